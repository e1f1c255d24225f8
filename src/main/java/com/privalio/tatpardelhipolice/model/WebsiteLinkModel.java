/*
 * Wraps one WebsiteLinkResponce value, which is null until setResponse stores it.
 */
package com.privalio.tatpardelhipolice.model;

public class WebsiteLinkModel {

    private WebsiteLinkResponce response;

    public WebsiteLinkResponce getResponse() {
        return response;
    }

    public void setResponse(WebsiteLinkResponce response) {
        this.response = response;
    }
}
