package com.privalio.tatpardelhipolice.sos.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of registerUserWS: a status, true on success, and an error code the callers only log.
 */
public class RegisterUserWSResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    public Boolean getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
