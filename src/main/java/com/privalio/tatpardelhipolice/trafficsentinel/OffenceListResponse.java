package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The complaint-list reply: status 1 when data holds the user's complaints (each with its own
 * status: 0 in progress, 1 done), anything else when there are none to show.
 */
public class OffenceListResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("data")
    private List<OffenceListDatum> data;

    public Integer getStatus() {
        return status;
    }

    public List<OffenceListDatum> getData() {
        return data;
    }
}
