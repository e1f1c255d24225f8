/*
 * Wraps one TrafficSafetyGuidelinesResponce value; getResponse returns null until setResponse has
 * stored one.
 */
package com.privalio.tatpardelhipolice.model;

public class TrafficSafetyGuidelinesModel {

    private TrafficSafetyGuidelinesResponce response;

    public TrafficSafetyGuidelinesResponce getResponse() {
        return response;
    }

    public void setResponse(TrafficSafetyGuidelinesResponce response) {
        this.response = response;
    }
}
