/*
 * Holds one police station name, which Gson reads from the JSON key police_station.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

public class PoliceStationListModel {

    @SerializedName("police_station")
    private String police_station;

    public String getPolice_station() {
        return police_station;
    }

    public void setPolice_station(String police_station) {
        this.police_station = police_station;
    }
}
