/*
 * Holds one district's name, filled by Gson from the "district_name" JSON key; the field stays
 * null if that key is missing.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

public class DomesticDistrictModel {

    @SerializedName("district_name")
    private String district_name;

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }
}
