package com.privalio.tatpardelhipolice.proclaim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of proclaimedOffenders for the key eow: a status, true on success, and the offenders.
 */
public class ProclaimEowModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Boolean getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * One proclaimed offender, with the same fields as the afs list's.
     */
    public static class Datum extends ProclaimModel.ProclaimDatum {
    }
}
