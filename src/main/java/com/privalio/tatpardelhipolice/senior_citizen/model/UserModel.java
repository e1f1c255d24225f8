/*
 * Holds an officer's name, mobile number, status and PIS number as strings with plain accessors
 * and no checks.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * An officer: name, mobile number, role and PIS number.
 */
public class UserModel {
    private String name;
    /**
     * A string, so leading zeros are kept.
     */
    private String mobileNumber;
    private String status;
    /**
     * Kept as text, with no numeric parsing or format check.
     */
    private String pis;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPis() {
        return pis;
    }

    public void setPis(String pis) {
        this.pis = pis;
    }
}
