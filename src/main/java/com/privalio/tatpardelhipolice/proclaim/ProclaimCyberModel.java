package com.privalio.tatpardelhipolice.proclaim;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of proclaimedOffenders for the key cyber: a status, true on success, and the offenders.
 */
public class ProclaimCyberModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<CyberDatum> data;

    public Boolean getStatus() {
        return status;
    }

    public List<CyberDatum> getData() {
        return data;
    }

    /**
     * One proclaimed offender, with the same fields as the afs list's.
     */
    public static class CyberDatum extends ProclaimModel.ProclaimDatum {
    }
}
