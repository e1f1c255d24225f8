/*
 * Gson-mapped wrapper for the service-count reply, holding the nested response object with its
 * status and message.
 */
package com.privalio.tatpardelhipolice.serviceLogs;

public class ServiceLogModels {
    private ServiceLogResponce response;

    public ServiceLogResponce getResponse() {
        return response;
    }

    public void setResponse(ServiceLogResponce response) {
        this.response = response;
    }
}
