/*
 * Wraps a single LawsAndActResponse object, which stays null until setResponse is called or a
 * parser fills it.
 */
package com.privalio.tatpardelhipolice.model;

public class LawsAndActModel {
    private LawsAndActResponse response;

    public LawsAndActResponse getResponse() {
        return response;
    }

    public void setResponse(LawsAndActResponse response) {
        this.response = response;
    }
}
