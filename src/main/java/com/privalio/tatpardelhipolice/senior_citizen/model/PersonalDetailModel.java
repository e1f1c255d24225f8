/*
 * Carries one person's personal details as plain strings, each read and written through its own
 * getter and setter with no checks, so any field stays null until it is set. Phone numbers, the
 * identity number and the police station id are strings as well, so leading zeros and blanks pass
 * through unchanged, and nothing here validates their length or format. Both the station's name
 * and its id are stored, and the spouse's name and mobile number sit on this model too.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * Personal page of the signup form; also filled from a stored citizen_details row.
 */
public class PersonalDetailModel {
    /**
     * A path string only; nothing here checks that a file exists at it.
     */
    private String imagepath;
    private String name;
    private String gender;
    private String adhaar;
    private String telephoneno;
    private String mobileno;
    private String district;
    /**
     * The station's display name; its id is kept apart in policestationId, and nothing in this
     * class keeps the two in step, so a caller changing one must set the other.
     */
    private String policestation;
    private String policestationId;
    private String address;
    private String emailaddress;
    private String designation;
    private String occupation;
    /**
     * The spouse's name and number live on this model, not on SpouseDetailsModel, which holds date
     * of birth, age and residing-with instead.
     */
    private String spouseName;
    private String spouseMobno;

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAdhaar() {
        return adhaar;
    }

    public void setAdhaar(String adhaar) {
        this.adhaar = adhaar;
    }

    public String getTelephoneno() {
        return telephoneno;
    }

    public void setTelephoneno(String telephoneno) {
        this.telephoneno = telephoneno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPolicestation() {
        return policestation;
    }

    public void setPolicestation(String policestation) {
        this.policestation = policestation;
    }

    public String getPolicestationId() {
        return policestationId;
    }

    public void setPolicestationId(String policestationId) {
        this.policestationId = policestationId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmailaddress() {
        return emailaddress;
    }

    public void setEmailaddress(String emailaddress) {
        this.emailaddress = emailaddress;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseMobno() {
        return spouseMobno;
    }

    public void setSpouseMobno(String spouseMobno) {
        this.spouseMobno = spouseMobno;
    }
}
