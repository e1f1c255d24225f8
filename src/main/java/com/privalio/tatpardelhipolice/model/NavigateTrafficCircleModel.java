package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

/**
 * The nearest traffic pit (circle) reply. status 0 carries a pit; 1 and 2 carry only a message to
 * show; 3 means the service is down. telephone is the circle's landline without the 011 prefix, and
 * the number the towed-vehicle rows carry as circle_no.
 */
public class NavigateTrafficCircleModel {
    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("circle_name")
    private String circleName;
    @SerializedName("pit_location")
    private String pitLocation;
    @SerializedName("range")
    private String range;
    @SerializedName("lat")
    private String lat;
    @SerializedName("lon")
    private String lon;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getPitLocation() {
        return pitLocation;
    }

    public String getRange() {
        return range;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
