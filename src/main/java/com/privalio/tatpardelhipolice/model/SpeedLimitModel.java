/*
 * Wraps a single SpeedLimitResponce value, which stays null until setResponse is called.
 */
package com.privalio.tatpardelhipolice.model;

public class SpeedLimitModel {

    private SpeedLimitResponce response;

    public SpeedLimitResponce getResponse() {
        return response;
    }

    public void setResponse(SpeedLimitResponce response) {
        this.response = response;
    }
}
