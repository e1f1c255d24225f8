package com.privalio.tatpardelhipolice.model;

/**
 * The uploadDarkSpotAnalysisData reply: status true when the dark spot was taken, and a message.
 */
public class DarkspotResponse {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
