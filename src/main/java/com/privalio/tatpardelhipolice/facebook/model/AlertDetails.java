package com.privalio.tatpardelhipolice.facebook.model;

import java.util.ArrayList;

/** One row of the feed screens: a post's message, its time-ago text and its image addresses. */
public class AlertDetails {
    private String message;
    private String createTime;
    private ArrayList<String> imageList;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }
}
