package com.privalio.tatpardelhipolice.model;

/**
 * The selfDefenceEnrolment reply: status true when the enrolment was taken, and a message to show.
 */
public class SelfDefenceEnrolmentModel {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
