/*
 * Holds a lost-item list response: Gson fills the item list from the JSON "data" key and the
 * status from "status".
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LostItemListModel {

    @SerializedName("data")
    private List<LostItemNameModel> lostItemNameModelList;

    /**
     * A String here, unlike the boolean status in AccidentZoneModel, so callers compare its text
     * rather than test a flag.
     */
    @SerializedName("status")
    private String status;

    public List<LostItemNameModel> getLostItemNameModelList() {
        return lostItemNameModelList;
    }

    public void setLostItemNameModelList(List<LostItemNameModel> lostItemNameModelList) {
        this.lostItemNameModelList = lostItemNameModelList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
