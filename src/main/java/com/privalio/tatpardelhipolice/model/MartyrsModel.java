/*
 * Holds one martyr entry as an image string, a name and a flag telling whether a brief exists; the
 * class only stores and returns these values and does no checking.
 */
package com.privalio.tatpardelhipolice.model;

public class MartyrsModel {

    private String martyrImage;
    private String martyrName;
    private boolean isBriefAvailable;

    public MartyrsModel(String martyrImage, String martyrName, boolean isBriefAvailable) {
        this.martyrImage = martyrImage;
        this.martyrName = martyrName;
        this.isBriefAvailable = isBriefAvailable;
    }

    public String getMartyrImage() {
        return martyrImage;
    }

    public void setMartyrImage(String martyrImage) {
        this.martyrImage = martyrImage;
    }

    public String getMartyrName() {
        return martyrName;
    }

    public void setMartyrName(String martyrName) {
        this.martyrName = martyrName;
    }

    /**
     * Leaves isBriefAvailable at the Java default of false, so an entry built this way reports no
     * brief until setBriefAvailable(true) is called.
     */
    public MartyrsModel(String martyrImage, String martyrName) {
        this.martyrImage = martyrImage;
        this.martyrName = martyrName;
    }

    public boolean isBriefAvailable() {
        return isBriefAvailable;
    }

    public void setBriefAvailable(boolean briefAvailable) {
        isBriefAvailable = briefAvailable;
    }
}
