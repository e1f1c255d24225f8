package com.privalio.tatpardelhipolice.advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" block of the advertisement reply; it wraps the status block.
 */
public class Data {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }
}
