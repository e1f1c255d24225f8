package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

/** The register-otw request body (JSON): the reporter's name and mobile number. */
public class TraffiSentinentRequest {
    @SerializedName("name")
    private String name;
    @SerializedName("mobile_number")
    private String mobileNumber;

    public TraffiSentinentRequest(String name, String mobileNumber) {
        this.name = name;
        this.mobileNumber = mobileNumber;
    }
}
