package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of updateEmergencyContact: a status, true on success, and a message the caller only logs.
 */
public class UserEmergencyUpdateSOSResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("response")
    @Expose
    private String response;

    public Boolean getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }
}
