/*
 * Wraps the police station entries that Gson reads from the JSON "data" key, each parsed as a
 * PoliceStationListModel.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DomesticPoliceStationListModel {



    /**
     * Stays null when the response has no "data" key, since nothing initializes it.
     */
    @SerializedName("data")
    private ArrayList<PoliceStationListModel> ArrPoliceStationListModels;

    public ArrayList<PoliceStationListModel> getArrPoliceStationListModels() {
        return ArrPoliceStationListModels;
    }

    public void setArrPoliceStationListModels(ArrayList<PoliceStationListModel> arrPoliceStationListModels) {
        ArrPoliceStationListModels = arrPoliceStationListModels;
    }
}
