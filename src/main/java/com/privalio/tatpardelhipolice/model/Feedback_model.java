package com.privalio.tatpardelhipolice.model;

/** The sendFeedback reply: status true when the feedback was taken, and responce, the text to show. */
public class Feedback_model {
    private boolean status;
    private String responce;

    public boolean getStatus() {
        return status;
    }

    public String getResponce() {
        return responce;
    }
}
