/*
 * Wraps a single HelplineNumberResponce object, which is null until setResponse is called or a
 * parser fills it.
 */
package com.privalio.tatpardelhipolice.model;

public class HelplineNumberModel {
    private HelplineNumberResponce response;

    public HelplineNumberResponce getResponse() {
        return response;
    }

    public void setResponse(HelplineNumberResponce response) {
        this.response = response;
    }
}
