package com.privalio.tatpardelhipolice.facebook.model;

import com.google.gson.annotations.SerializedName;

/**
 * One post: its message (absent for posts without text), created_time as the Graph writes it
 * (yyyy-MM-dd'T'HH:mm:ssZ, e.g. 2021-03-05T09:45:00+0000) and its attachments.
 */
public class Datum {
    @SerializedName("message")
    private String message;
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("attachments")
    private Attachments attachments;

    public String getMessage() {
        return message;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public Attachments getAttachments() {
        return attachments;
    }
}
