/*
 * Wraps one TrafficFAQResponce value, which is null until setResponse stores one.
 */
package com.privalio.tatpardelhipolice.model;

public class TrafficFAQModel {

    private TrafficFAQResponce response;

    public TrafficFAQResponce getResponse() {
        return response;
    }

    public void setResponse(TrafficFAQResponce response) {
        this.response = response;
    }
}
