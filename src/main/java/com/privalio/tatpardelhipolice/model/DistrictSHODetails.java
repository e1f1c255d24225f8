/*
 * Holds one police station name with optional sho and email text. Four constructors let callers
 * supply the station alone, the station with sho, all three values, or nothing.
 */
package com.privalio.tatpardelhipolice.model;

public class DistrictSHODetails {
    private String police_sta;
    private String sho;
    private String email;

    /**
     * With this constructor sho and email stay null, and the two-argument form also leaves email
     * null, so readers must allow null.
     */
    public DistrictSHODetails(String police_sta) {
        this.police_sta = police_sta;
    }

    public DistrictSHODetails() {
    }

    public DistrictSHODetails(String police_sta, String sho, String email) {
        this.police_sta = police_sta;
        this.sho = sho;
        this.email = email;
    }

    public DistrictSHODetails(String police_sta, String sho) {
        this.police_sta = police_sta;
        this.sho = sho;
    }

    public String getPolice_sta() {
        return police_sta;
    }

    public void setPolice_sta(String police_sta) {
        this.police_sta = police_sta;
    }

    public String getSho() {
        return sho;
    }

    public void setSho(String sho) {
        this.sho = sho;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
