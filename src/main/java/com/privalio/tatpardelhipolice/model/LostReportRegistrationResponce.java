/*
 * Reads the registration reply: the lost report number from the "LR_NO" key and the outcome from
 * "Status", both as text that callers compare or display.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

public class LostReportRegistrationResponce {

    @SerializedName("LR_NO")
    private String LR_NO;

    @SerializedName("Status")
    private String Status;

    public String getLR_NO() {
        return LR_NO;
    }

    public void setLR_NO(String LR_NO) {
        this.LR_NO = LR_NO;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
