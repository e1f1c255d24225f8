/*
 * Holds one towed-vehicle contact record, which Gson fills from the JSON keys named in the
 * annotations. TowVehicleActivity receives a list of these from the tow-vehicle request and passes
 * the list whole to TowedVehicleAdapter. Every field, numbers included, is stored as text, so
 * values stay exactly as the server sent them. A key absent from the JSON leaves its field null.
 */
package com.privalio.tatpardelhipolice.towed_vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TowVehicleModel {
    @Expose
    @SerializedName("sl_no")
    private String slNo;
    @Expose
    @SerializedName("mobile_no")
    private String mobileNo;
    @Expose
    @SerializedName("pit_location")
    private String pitLocation;
    @Expose
    @SerializedName("circle_no")
    private String circleNo;
    @Expose
    @SerializedName("call_sign")
    private String callSign;
    @Expose
    @SerializedName("circle")
    private String circle;

    public String getSlNo() {
        return slNo;
    }

    public void setSlNo(String slNo) {
        this.slNo = slNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getPitLocation() {
        return pitLocation;
    }

    public void setPitLocation(String pitLocation) {
        this.pitLocation = pitLocation;
    }

    public String getCircleNo() {
        return circleNo;
    }

    public void setCircleNo(String circleNo) {
        this.circleNo = circleNo;
    }

    public String getCallSign() {
        return callSign;
    }

    public void setCallSign(String callSign) {
        this.callSign = callSign;
    }

    public String getCircle() {
        return circle;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }
}
