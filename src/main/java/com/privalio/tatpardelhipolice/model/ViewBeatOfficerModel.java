/*
 * Holds one beat officer's record: name, PIS number, rank, belt number, role, mobile number, image
 * URL, the PSDISTCODE and PSName values, and a found flag. No constructor is declared, so every
 * field starts null and is filled only through the setters, and none of them does any checking.
 */
package com.privalio.tatpardelhipolice.model;

public class ViewBeatOfficerModel {

    private String Name;
    private String PISNumber;
    private String Rank;
    private String BeltNo;
    private String Role;
    private String MobileNumber;
    private String ImageURL;
    private String PSDISTCODE;
    private String PSName;
    /**
     * A boxed Boolean, so it can be null as well as true or false; its accessors are named
     * getFound and setFound, not after the field.
     */
    private Boolean IsFound;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPISNumber() {
        return PISNumber;
    }

    public void setPISNumber(String PISNumber) {
        this.PISNumber = PISNumber;
    }

    public String getBeltNo() {
        return BeltNo;
    }

    public void setBeltNo(String beltNo) {
        BeltNo = beltNo;
    }

    public String getRank() {
        return Rank;
    }

    public void setRank(String rank) {
        Rank = rank;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getPSDISTCODE() {
        return PSDISTCODE;
    }

    public void setPSDISTCODE(String PSDISTCODE) {
        this.PSDISTCODE = PSDISTCODE;
    }

    public String getPSName() {
        return PSName;
    }

    public void setPSName(String PSName) {
        this.PSName = PSName;
    }

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
    }

    /**
     * Returns null when no found value was set, so unboxing the result into a primitive boolean
     * throws a NullPointerException.
     */
    public Boolean getFound() {
        return IsFound;
    }

    public void setFound(Boolean found) {
        IsFound = found;
    }
}
