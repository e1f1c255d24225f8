/*
 * Plain holder for an int, a name string and a boolean flag, all set together by the constructor
 * and each replaceable through its own setter with no checks.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

public class OffenceModel {
    private  int imageName;
    private  String serviceName;
    private boolean isOffence;

    /**
     * Takes the three values in field order.
     */
    public OffenceModel(int imageName, String serviceName,boolean isOffence) {
        this.imageName = imageName;
        this.serviceName = serviceName;
        this.isOffence=isOffence;
    }

    public int getImageName() {
        return imageName;
    }

    public void setImageName(int imageName) {
        this.imageName = imageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isOffence() {
        return isOffence;
    }

    public void setOffence(boolean offence) {
        isOffence = offence;
    }
}
