/*
 * Carries the details of a lost mobile phone as plain strings: IMEI, number, loss date, maker and
 * type. The single constructor sets all five together, and the setters can change them afterwards.
 */
package com.privalio.tatpardelhipolice.model;

public class MobileLostReportModel {

    private String IMEI;
    private String lost_mobile_no;
    /**
     * Stored exactly as given, with no date format enforced.
     */
    private String lost_date;
    private String mobile_manufacturer;
    private String mobile_type;

    /**
     * Arguments come in the fixed order IMEI, mobile number, date, manufacturer, type; since all
     * five are strings, swapping two still compiles and puts the values into the wrong fields.
     */
    public MobileLostReportModel(String IMEI, String lost_mobile_no, String lost_date, String mobile_manufacturer, String mobile_type) {
        this.IMEI = IMEI;
        this.lost_mobile_no = lost_mobile_no;
        this.lost_date = lost_date;
        this.mobile_manufacturer = mobile_manufacturer;
        this.mobile_type = mobile_type;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getLost_mobile_no() {
        return lost_mobile_no;
    }

    public void setLost_mobile_no(String lost_mobile_no) {
        this.lost_mobile_no = lost_mobile_no;
    }

    public String getLost_date() {
        return lost_date;
    }

    public void setLost_date(String lost_date) {
        this.lost_date = lost_date;
    }

    public String getMobile_manufacturer() {
        return mobile_manufacturer;
    }

    public void setMobile_manufacturer(String mobile_manufacturer) {
        this.mobile_manufacturer = mobile_manufacturer;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }
}
