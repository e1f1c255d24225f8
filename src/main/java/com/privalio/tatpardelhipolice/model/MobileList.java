/*
 * Gson maps one JSON object with the keys PropertyName, MobileNo, IMEI, Date, Make and Type onto
 * six strings here, and each has a plain getter and setter with no validation.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileList {

    /**
     * SerializedName fixes the JSON key, so renaming the field does not change the wire format;
     * Expose keeps the field when Gson is built to exclude fields without that annotation.
     */
    @SerializedName("PropertyName")
    @Expose
    private String PropertyName;

    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;

    @SerializedName("IMEI")
    @Expose
    private String IMEI;

    /**
     * Kept as the raw string from JSON; no date parsing or format check happens here.
     */
    @SerializedName("Date")
    @Expose
    private String Date;

    @SerializedName("Make")
    @Expose
    private String Make;

    @SerializedName("Type")
    @Expose
    private String Type;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getIMEI() {
        return IMEI;

    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMake() {
        return Make;
    }

    public void setMake(String make) {
        Make = make;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }
}
