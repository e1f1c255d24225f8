/*
 * Builds the body of a lost-report registration: who is reporting, how to reach them, where and
 * when the loss happened, free text in Other, the lost property and mobile entries, and the
 * sender's IP address. Every field carries @SerializedName with its own name plus @Expose, so Gson
 * writes keys that match the capitalised field names, such as "ComplaintantName". The date and
 * time arrive as five separate Strings rather than one value. toString renders the whole request
 * as readable text.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LostReportRegistrationModelRequest {

    @SerializedName("ComplaintantName")
    @Expose
    private String ComplaintantName;

    @SerializedName("ParentageName")
    @Expose
    private String ParentageName;

    @SerializedName("Address")
    @Expose
    private String Address;

    @SerializedName("Mobile")
    @Expose
    private String Mobile;

    @SerializedName("EmailId")
    @Expose
    private String EmailId;

    @SerializedName("Place")
    @Expose
    private String Place;

    /**
     * Date, Month, Year, Hour and Minute are independent Strings, and nothing here checks that
     * they form a real moment: for example, Date "31" with Month "2" is stored as given.
     */
    @SerializedName("Date")
    @Expose
    private String Date;

    @SerializedName("Month")
    @Expose
    private String Month;

    @SerializedName("Year")
    @Expose
    private String Year;

    @SerializedName("Hour")
    @Expose
    private String Hour;

    @SerializedName("Minute")
    @Expose
    private String Minute;

    @SerializedName("Other")
    @Expose
    private String Other;

    /**
     * Each list is serialised element by element, so its entries need their own Gson mapping. By
     * default Gson leaves a null list out of the output.
     */
    @SerializedName("propertyLists")
    @Expose
    private List<PropertyList> propertyLists;

    @SerializedName("mobileLists")
    @Expose
    private List<MobileList> mobileLists;

    @SerializedName("IPAddress")
    @Expose
    private String IPAddress;

    /**
     * The only constructor takes all fifteen values in field order. Thirteen of them are Strings,
     * so swapping two, such as place and date, still compiles and sends each value under the
     * other's key. The two lists are stored as passed, not copied, so later changes by the caller
     * show up in this request.
     */
    public LostReportRegistrationModelRequest(String complaintantName, String parentageName, String address, String mobile, String emailId, String place, String date, String month, String year, String hour, String minute, String other, List<PropertyList> propertyLists, List<MobileList> mobileLists, String IPAddress) {
        ComplaintantName = complaintantName;
        ParentageName = parentageName;
        Address = address;
        Mobile = mobile;
        EmailId = emailId;
        Place = place;
        Date = date;
        Month = month;
        Year = year;
        Hour = hour;
        Minute = minute;
        Other = other;
        this.propertyLists = propertyLists;
        this.mobileLists = mobileLists;
        this.IPAddress = IPAddress;
    }

    public String getComplaintantName() {
        return ComplaintantName;
    }

    public void setComplaintantName(String complaintantName) {
        ComplaintantName = complaintantName;
    }

    public String getParentageName() {
        return ParentageName;
    }

    public void setParentageName(String parentageName) {
        ParentageName = parentageName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPlace() {
        return Place;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public String getMinute() {
        return Minute;
    }

    public void setMinute(String minute) {
        Minute = minute;
    }

    public String getOther() {
        return Other;
    }

    public void setOther(String other) {
        Other = other;
    }

    public List<PropertyList> getPropertyLists() {
        return propertyLists;
    }

    public void setPropertyLists(List<PropertyList> propertyLists) {
        this.propertyLists = propertyLists;
    }

    public List<MobileList> getMobileLists() {
        return mobileLists;
    }

    public void setMobileLists(List<MobileList> mobileLists) {
        this.mobileLists = mobileLists;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }


    /**
     * Concatenates every field as name='value' pairs wrapped in braces, quoting Strings with
     * single quotes. A null String prints as null, and the two lists print through their own
     * toString. For example, Place "Market" and Hour "10" appear as Place='Market' and Hour='10'.
     */
    @Override
    public String toString() {
        return "{" +
                "ComplaintantName='" + ComplaintantName + '\'' +
                ",ParentageName='" + ParentageName + '\'' +
                ",Address='" + Address + '\'' +
                ",Mobile='" + Mobile + '\'' +
                ",EmailId='" + EmailId + '\'' +
                ",Place='" + Place + '\'' +
                ",Date='" + Date + '\'' +
                ",Month='" + Month + '\'' +
                ",Year='" + Year + '\'' +
                ",Hour='" + Hour + '\'' +
                ",Minute='" + Minute + '\'' +
                ",Other='" + Other + '\'' +
                ",propertyLists=" + propertyLists +
                ",mobileLists=" + mobileLists +
                ",IPAddress='" + IPAddress + '\'' +
                '}';
    }
}
