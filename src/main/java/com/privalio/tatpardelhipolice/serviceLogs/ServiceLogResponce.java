package com.privalio.tatpardelhipolice.serviceLogs;

/**
 * The "response" object of the service-count reply: status (a numeric string, "200" on success)
 * and message. The keys are the field names.
 */
public class ServiceLogResponce {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
