package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

/** The register-otw reply as Response names it; the same keys as RegisterResponse. */
public class TraffiSentinentResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;
}
