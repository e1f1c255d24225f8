/*
 * Wraps the list of districts that Gson reads from the JSON "data" key.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DomesticDistrictListModel {

    /**
     * Nothing initializes this field, so it stays null, not empty, when the key is absent.
     */
    @SerializedName("data")
    private ArrayList<DomesticDistrictModel> domesticDistrictModelArrayList;

    public ArrayList<DomesticDistrictModel> getDomesticDistrictModelArrayList() {
        return domesticDistrictModelArrayList;
    }

    public void setDomesticDistrictModelArrayList(ArrayList<DomesticDistrictModel> domesticDistrictModelArrayList) {
        this.domesticDistrictModelArrayList = domesticDistrictModelArrayList;
    }
}
