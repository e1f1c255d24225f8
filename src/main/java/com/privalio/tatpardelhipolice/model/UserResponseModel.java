/*
 * Gson fills this record from a JSON object by reflection, matching each field to its
 * @SerializedName key. With no setters and no declared constructor, the values are fixed once
 * parsing ends. A key missing from the JSON leaves its field null, and the getters return that
 * null as is, so callers must check before use. Every field carries @Expose, so all are read both
 * by a plain Gson and by one built to skip fields without that annotation.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A registered user's record from get_all_data. Every value is a string, keyed as the field is named.
 */
public class UserResponseModel {

    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("pin")
    @Expose
    private String pin;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("datetime")
    @Expose
    private String datetime;
    /**
     * The annotation pins the key, spelled contry; renaming the field keeps parsing working, but
     * editing the string stops this value from being read.
     */
    @SerializedName("contry")
    @Expose
    private String contry;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("ps_name")
    @Expose
    private String ps_name;
    /**
     * The value arrives as text and is not parsed here, so any format check falls to the caller;
     * dob_type below is a separate key, read independently.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("dob_type")
    @Expose
    private String dob_type;
    @SerializedName("rel_name")
    @Expose
    private String rel_name;
    /**
     * mobile and mob_no further down are separate keys held in separate fields; neither getter
     * falls back to the other when its own key is absent.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("relation")
    @Expose
    private String relation;
    @SerializedName("add_relative")
    @Expose
    private String add_relative;
    @SerializedName("dom_help")
    @Expose
    private String dom_help;
    @SerializedName("driver")
    @Expose
    private String driver;
    @SerializedName("watchman")
    @Expose
    private String watchman;
    @SerializedName("tenant")
    @Expose
    private String tenant;
    @SerializedName("mob_no")
    @Expose
    private String mob_no;
    /**
     * Held as a string, not a boolean, so callers must compare against the exact text the server
     * sends.
     */
    @SerializedName("senior_checkbox")
    @Expose
    private String senior_checkbox;
    @SerializedName("relative")
    @Expose
    private String relative;
    @SerializedName("relative_name")
    @Expose
    private String relative_name;
    @SerializedName("uploaded_doc")
    @Expose
    private String uploaded_doc;
    /**
     * One string; if the server packs several contacts into it, splitting them is left to the
     * caller.
     */
    @SerializedName("emergency_contact")
    @Expose
    private String emergency_contact;
    @SerializedName("himmat_plus_reg_key")
    @Expose
    private String himmat_plus_reg_key;

    /**
     * Getters return the stored reference with no default or trimming, so null and empty strings
     * reach the caller unchanged.
     */
    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getPin() {
        return pin;
    }

    public String getImage() {
        return image;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getContry() {
        return contry;
    }

    public String getState() {
        return state;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getPs_name() {
        return ps_name;
    }

    public String getDob() {
        return dob;
    }

    public String getDob_type() {
        return dob_type;
    }

    public String getRel_name() {
        return rel_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRelation() {
        return relation;
    }

    public String getAdd_relative() {
        return add_relative;
    }

    public String getDom_help() {
        return dom_help;
    }

    public String getDriver() {
        return driver;
    }

    public String getWatchman() {
        return watchman;
    }

    public String getTenant() {
        return tenant;
    }

    public String getMob_no() {
        return mob_no;
    }

    public String getSenior_checkbox() {
        return senior_checkbox;
    }

    public String getRelative() {
        return relative;
    }

    public String getRelative_name() {
        return relative_name;
    }

    public String getUploaded_doc() {
        return uploaded_doc;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }

    /**
     * Like the other getters, this returns null when the reply omits its key.
     */
    public String getHimmat_plus_reg_key() {
        return himmat_plus_reg_key;
    }
}
