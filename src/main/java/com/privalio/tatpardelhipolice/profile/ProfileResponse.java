package com.privalio.tatpardelhipolice.profile;

/**
 * One stored profile (an element of the getProfileDetail list): status "true" when found, then the
 * profile fields. The keys are the field names.
 */
public class ProfileResponse {
    private String status;
    private String fname;
    private String email;
    private String address;
    private String area;
    private String occupation;
    private String dob;
    private String gender;
    private String state;

    public String getStatus() {
        return status;
    }

    public String getFname() {
        return fname;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getState() {
        return state;
    }
}
