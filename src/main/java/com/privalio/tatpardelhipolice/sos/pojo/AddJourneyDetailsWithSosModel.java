package com.privalio.tatpardelhipolice.sos.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of addJourneyDetailsWithSos: a status, true on success, and the errors the callers only log.
 */
public class AddJourneyDetailsWithSosModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("errorList")
    @Expose
    private List<String> errorList;

    public Boolean getStatus() {
        return status;
    }

    public List<String> getErrorList() {
        return errorList;
    }
}
