package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The notice search reply: status 1 when data holds the notices found (possibly none), anything
 * else with a message saying why the search failed.
 */
public class ENoticeResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<ENoticeData> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ENoticeData> getData() {
        return data;
    }
}
