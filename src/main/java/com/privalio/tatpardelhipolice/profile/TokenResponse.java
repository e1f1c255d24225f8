package com.privalio.tatpardelhipolice.profile;

/** The profile save reply (one element of a list): status "true" when the profile was saved. */
public class TokenResponse {
    private String status;

    public String getStatus() {
        return status;
    }
}
