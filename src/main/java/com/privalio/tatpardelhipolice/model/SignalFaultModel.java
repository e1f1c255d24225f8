package com.privalio.tatpardelhipolice.model;

/**
 * The signal_fault_service reply: status true when the report was taken, and a message to show.
 */
public class SignalFaultModel {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
