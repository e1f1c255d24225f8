/*
 * Gson model with one complaint_number object, filled through the @SerializedName key and read or
 * replaced through its getter and setter.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintData {

    @SerializedName("complaint_number")
    @Expose
    private ComplaintNumber complaint_number;

    public ComplaintNumber getComplaint_number() {
        return complaint_number;
    }

    public void setComplaint_number(ComplaintNumber complaint_number) {
        this.complaint_number = complaint_number;
    }

}
