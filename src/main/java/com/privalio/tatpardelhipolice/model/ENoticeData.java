/*
 * Maps one e-notice record from JSON: vehicle and owner details, the circle it belongs to, and the
 * offence with its date, place, source, act and amount. Gson fills each field from the key named
 * in its @SerializedName. Every field also carries @Expose, so the record parses the same whether
 * or not the Gson instance excludes fields without that annotation. Values are kept as received:
 * dates and codes are plain Strings, and nothing here validates or converts them.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ENoticeData {
    /**
     * Numeric ids use boxed Integer, so a missing or null key leaves null rather than 0. Unboxing
     * such a getter result into an int throws NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("complaint_id")
    @Expose
    private Integer complaintId;
    /**
     * The vehicle and owner fields are free text taken as-is from the response.
     */
    @SerializedName("vehicle_no")
    @Expose
    private String vehicleNo;
    @SerializedName("owner_name")
    @Expose
    private String ownerName;

    @SerializedName("owner_address")
    @Expose
    private String ownerAddress;

    @SerializedName("owner_father_name")
    @Expose
    private String ownerFatherName;

    @SerializedName("vehicle_class")
    @Expose
    private String vehicleClass;

    @SerializedName("pincode")
    @Expose
    private Integer pincode;

    @SerializedName("rc_mobile_number")
    @Expose
    private String rcMobileNumber;

    @SerializedName("circle_name")
    @Expose
    private String circleName;

    /**
     * circleName and circleCode are Strings, while circle_id further down is a number. The three
     * are set independently, and nothing here keeps them consistent.
     */
    @SerializedName("circle_code")
    @Expose
    private String circleCode;
    @SerializedName("notice_no")
    @Expose
    private Integer noticeNo;
    @SerializedName("offence_location")
    @Expose
    private String offenceLocation;
    /**
     * Kept as the raw String from the response; no date format is parsed or checked here.
     */
    @SerializedName("offence_date")
    @Expose
    private String offenceDate;
    @SerializedName("source")
    @Expose
    private String source;
    /**
     * An Integer, so only whole amounts fit; a missing key leaves it null.
     */
    @SerializedName("amount")
    @Expose
    private Integer amount;
    @SerializedName("offence")
    @Expose
    private String offence;

    @SerializedName("offence_id")
    @Expose
    private Integer offenceId;

    @SerializedName("act")
    @Expose
    private String act;
    /**
     * Unlike the other numbers this is a primitive int, so an absent key leaves 0, which cannot be
     * told apart from a real circle id of 0. Its accessors also keep the underscore name:
     * getCircle_id and setCircle_id.
     */
    @SerializedName("circle_id")
    @Expose
    private int circle_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(Integer complaintId) {
        this.complaintId = complaintId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public String getOwnerFatherName() {
        return ownerFatherName;
    }

    public void setOwnerFatherName(String ownerFatherName) {
        this.ownerFatherName = ownerFatherName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public Integer getPincode() {
        return pincode;
    }

    public void setPincode(Integer pincode) {
        this.pincode = pincode;
    }

    public String getRcMobileNumber() {
        return rcMobileNumber;
    }

    public void setRcMobileNumber(String rcMobileNumber) {
        this.rcMobileNumber = rcMobileNumber;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public Integer getNoticeNo() {
        return noticeNo;
    }

    public void setNoticeNo(Integer noticeNo) {
        this.noticeNo = noticeNo;
    }

    public String getOffenceLocation() {
        return offenceLocation;
    }

    public void setOffenceLocation(String offenceLocation) {
        this.offenceLocation = offenceLocation;
    }

    public String getOffenceDate() {
        return offenceDate;
    }

    public void setOffenceDate(String offenceDate) {
        this.offenceDate = offenceDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Returns null when the response had no amount, so callers that add or format it must check
     * first.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getOffence() {
        return offence;
    }

    public void setOffence(String offence) {
        this.offence = offence;
    }

    public Integer getOffenceId() {
        return offenceId;
    }

    public void setOffenceId(Integer offenceId) {
        this.offenceId = offenceId;
    }

    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }
    public int getCircle_id() {
        return circle_id;
    }
    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

}
