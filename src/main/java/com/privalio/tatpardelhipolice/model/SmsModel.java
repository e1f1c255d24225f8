/*
 * Holds an SMS text and an optional image path string.
 */
package com.privalio.tatpardelhipolice.model;

public class SmsModel {

    private String img_path;
    private String sms;

    public SmsModel(String img_path, String sms) {
        this.img_path = img_path;
        this.sms = sms;
    }

    /**
     * Leaves img_path null, as does the no-argument constructor, which also leaves sms null until
     * setSms is called.
     */
    public SmsModel(String sms) {
        this.sms = sms;
    }

    public SmsModel() {
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
