package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

/**
 * The register-otw reply: status 1 with the token the complaint calls carry; otherwise a message
 * saying why the registration was refused.
 */
public class RegisterResponse {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    @SerializedName("token")
    private String token;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}
