/*
 * Holds one offence record as Gson parses it from the server's list response. Each private field
 * is bound to a JSON key by @SerializedName and exposed through a getter and setter pair. Keys
 * missing from the JSON leave their field null, since every field is a reference type. Fields
 * typed Object take whatever Gson builds for the value. OffenceListActivity copies seven fields
 * (id, action, surveyDate, rcNumber, address, offences, photoPath) into fresh instances that feed
 * its adapter and detail screen.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so both Gson and the list screen start from the implicit no-argument
 * one and fill fields afterwards.
 */
public class OffenceListDatum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * Shown in a row's read-only EditText and passed to the detail screen under offence_vehicle.
     */
    @SerializedName("rc_number")
    @Expose
    private String rcNumber;
    /**
     * Passed to the detail screen under photo_video_path. The video_path key below is a separate
     * field kept as Object.
     */
    @SerializedName("photo_path")
    @Expose
    private String photoPath;
    /**
     * For Object fields Gson picks the Java type from the JSON value: a string becomes String, a
     * number Double, an object a LinkedTreeMap, an array an ArrayList, and null stays null. Code
     * reading these getters must check the type before casting.
     */
    @SerializedName("video_path")
    @Expose
    private Object videoPath;
    @SerializedName("mobile_number")
    @Expose
    private Object mobileNumber;
    /**
     * A numeric amount arrives as Double, so 500 becomes 500.0, because the field is Object rather
     * than a number type.
     */
    @SerializedName("amount")
    @Expose
    private Object amount;
    /**
     * Gson's String reader also accepts a bare JSON number and keeps its text, so 12.5 and "12.5"
     * both arrive as the String "12.5".
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Sent to the detail screen with Bundle.putInt under offence_name, which unboxes this Integer.
     */
    @SerializedName("offences")
    @Expose
    private Integer offences;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Passed on as offence_address; the list rows do not show it.
     */
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Integer fields go through Gson's integer reader. A value with a fractional part or outside
     * int range makes it throw, so the whole response fails to parse and Retrofit reports it
     * through onFailure, which closes the list screen.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * A separate String key from the Integer status above. The two are stored independently, and
     * nothing here relates them.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("is_evaluated")
    @Expose
    private Integer isEvaluated;
    @SerializedName("user_evaluation")
    @Expose
    private Object userEvaluation;
    @SerializedName("evaluated_at")
    @Expose
    private Object evaluatedAt;
    @SerializedName("survey_mode")
    @Expose
    private String surveyMode;
    /**
     * Shown verbatim as the row's date text; nothing here parses or formats it.
     */
    @SerializedName("survey_date")
    @Expose
    private String surveyDate;
    @SerializedName("manual_address")
    @Expose
    private Object manualAddress;
    @SerializedName("reward_point")
    @Expose
    private Integer rewardPoint;
    @SerializedName("is_android")
    @Expose
    private Integer isAndroid;
    @SerializedName("district")
    @Expose
    private Object district;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("pin_code")
    @Expose
    private String pinCode;
    /**
     * The adapter compares this exactly with "Rejected" to colour the action text red, and also
     * passes it on as offence_action.
     */
    @SerializedName("action")
    @Expose
    private String action;
    @SerializedName("action_comment")
    @Expose
    private Object actionComment;
    @SerializedName("action_at")
    @Expose
    private Object actionAt;
    @SerializedName("is_echallan")
    @Expose
    private Object isEchallan;
    @SerializedName("area_name")
    @Expose
    private Object areaName;
    @SerializedName("action_by")
    @Expose
    private Object actionBy;
    @SerializedName("is_forward")
    @Expose
    private Integer isForward;
    @SerializedName("is_print")
    @Expose
    private Integer isPrint;
    @SerializedName("circle_id")
    @Expose
    private Integer circleId;
    @SerializedName("is_open")
    @Expose
    private Integer isOpen;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("is_notify")
    @Expose
    private Integer isNotify;
    @SerializedName("is_active")
    @Expose
    private Integer isActive;
    @SerializedName("sms_response")
    @Expose
    private Object smsResponse;
    @SerializedName("sms_at")
    @Expose
    private Object smsAt;
    @SerializedName("notice_no")
    @Expose
    private Integer noticeNo;
    @SerializedName("data_entry_by")
    @Expose
    private Object dataEntryBy;
    @SerializedName("payment_by")
    @Expose
    private Object paymentBy;
    @SerializedName("payment_at")
    @Expose
    private Object paymentAt;
    @SerializedName("payment_source")
    @Expose
    private Object paymentSource;
    @SerializedName("receipt_no")
    @Expose
    private Object receiptNo;
    /**
     * The only key here in camelCase rather than snake_case. Gson matches keys exactly, and
     * transaction_id below is a separate field.
     */
    @SerializedName("transId")
    @Expose
    private Object transId;
    @SerializedName("status_updated_at")
    @Expose
    private Object statusUpdatedAt;
    @SerializedName("print_at")
    @Expose
    private Object printAt;
    @SerializedName("transaction_id")
    @Expose
    private Object transactionId;

    /**
     * The adapter unboxes this to int and shows it as "#" plus the number, so 17 becomes "#17".
     */
    public Integer getId() {
        return id;
    }

    /**
     * Setters store the given reference as is, with no checks. The list screen uses seven of them
     * to build each row's copy.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRcNumber() {
        return rcNumber;
    }

    public void setRcNumber(String rcNumber) {
        this.rcNumber = rcNumber;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Object getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(Object videoPath) {
        this.videoPath = videoPath;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getOffences() {
        return offences;
    }

    public void setOffences(Integer offences) {
        this.offences = offences;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Object mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * The record's own status, distinct from the response-level status that OffenceListActivity
     * checks for 1.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Integer getIsEvaluated() {
        return isEvaluated;
    }

    public void setIsEvaluated(Integer isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public Object getUserEvaluation() {
        return userEvaluation;
    }

    public void setUserEvaluation(Object userEvaluation) {
        this.userEvaluation = userEvaluation;
    }

    public Object getEvaluatedAt() {
        return evaluatedAt;
    }

    public void setEvaluatedAt(Object evaluatedAt) {
        this.evaluatedAt = evaluatedAt;
    }

    public String getSurveyMode() {
        return surveyMode;
    }

    public void setSurveyMode(String surveyMode) {
        this.surveyMode = surveyMode;
    }

    public String getSurveyDate() {
        return surveyDate;
    }

    public void setSurveyDate(String surveyDate) {
        this.surveyDate = surveyDate;
    }

    public Object getManualAddress() {
        return manualAddress;
    }

    public void setManualAddress(Object manualAddress) {
        this.manualAddress = manualAddress;
    }

    public Integer getRewardPoint() {
        return rewardPoint;
    }

    public void setRewardPoint(Integer rewardPoint) {
        this.rewardPoint = rewardPoint;
    }

    public Integer getIsAndroid() {
        return isAndroid;
    }

    public void setIsAndroid(Integer isAndroid) {
        this.isAndroid = isAndroid;
    }

    public Object getDistrict() {
        return district;
    }

    public void setDistrict(Object district) {
        this.district = district;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Object getActionComment() {
        return actionComment;
    }

    public void setActionComment(Object actionComment) {
        this.actionComment = actionComment;
    }

    public Object getActionAt() {
        return actionAt;
    }

    public void setActionAt(Object actionAt) {
        this.actionAt = actionAt;
    }

    public Object getIsEchallan() {
        return isEchallan;
    }

    public void setIsEchallan(Object isEchallan) {
        this.isEchallan = isEchallan;
    }

    public Object getAreaName() {
        return areaName;
    }

    public void setAreaName(Object areaName) {
        this.areaName = areaName;
    }

    public Object getActionBy() {
        return actionBy;
    }

    public void setActionBy(Object actionBy) {
        this.actionBy = actionBy;
    }

    public Integer getIsForward() {
        return isForward;
    }

    public void setIsForward(Integer isForward) {
        this.isForward = isForward;
    }

    public Integer getIsPrint() {
        return isPrint;
    }

    public void setIsPrint(Integer isPrint) {
        this.isPrint = isPrint;
    }

    public Integer getCircleId() {
        return circleId;
    }

    public void setCircleId(Integer circleId) {
        this.circleId = circleId;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(Integer isNotify) {
        this.isNotify = isNotify;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public Object getSmsResponse() {
        return smsResponse;
    }

    public void setSmsResponse(Object smsResponse) {
        this.smsResponse = smsResponse;
    }

    public Object getSmsAt() {
        return smsAt;
    }

    public void setSmsAt(Object smsAt) {
        this.smsAt = smsAt;
    }

    public Integer getNoticeNo() {
        return noticeNo;
    }

    public void setNoticeNo(Integer noticeNo) {
        this.noticeNo = noticeNo;
    }

    public Object getDataEntryBy() {
        return dataEntryBy;
    }

    public void setDataEntryBy(Object dataEntryBy) {
        this.dataEntryBy = dataEntryBy;
    }

    public Object getPaymentBy() {
        return paymentBy;
    }

    public void setPaymentBy(Object paymentBy) {
        this.paymentBy = paymentBy;
    }

    public Object getPaymentAt() {
        return paymentAt;
    }

    public void setPaymentAt(Object paymentAt) {
        this.paymentAt = paymentAt;
    }

    public Object getPaymentSource() {
        return paymentSource;
    }

    public void setPaymentSource(Object paymentSource) {
        this.paymentSource = paymentSource;
    }

    /**
     * A caller expecting a number gets a Double from Gson, or a String if the server quoted the
     * value.
     */
    public Object getAmount() {
        return amount;
    }

    public void setAmount(Object amount) {
        this.amount = amount;
    }

    public Object getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(Object receiptNo) {
        this.receiptNo = receiptNo;
    }

    public Object getTransId() {
        return transId;
    }

    public void setTransId(Object transId) {
        this.transId = transId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public Object getPrintAt() {
        return printAt;
    }

    public void setPrintAt(Object printAt) {
        this.printAt = printAt;
    }

    public Object getStatusUpdatedAt() {
        return statusUpdatedAt;
    }

    public void setStatusUpdatedAt(Object statusUpdatedAt) {
        this.statusUpdatedAt = statusUpdatedAt;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }
}
