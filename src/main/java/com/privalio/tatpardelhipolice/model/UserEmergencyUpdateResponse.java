/*
 * Gson maps a JSON reply holding a responce message string and a status flag onto this class.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserEmergencyUpdateResponse {

    @SerializedName("responce")
    @Expose
    private String responce;

    /**
     * This is a boxed Boolean, so it stays null when the JSON has no status, and unboxing
     * getStatus() into a boolean then throws.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getResponce() {
        return responce;
    }

    public void setResponce(String responce) {
        this.responce = responce;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
