package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

/**
 * The create-otw-complaint reply: status 1 with data.complaint_number for a filed complaint;
 * otherwise a message saying why it was refused.
 */
public class TraffiOtwResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ComplaintData data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ComplaintData getData() {
        return data;
    }
}
