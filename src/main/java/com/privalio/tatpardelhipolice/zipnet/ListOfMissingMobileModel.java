/*
 * Describes a JSON reply for Gson. The top-level object holds a "response" object, and that
 * object's data_result array is read into DataResult records with fields such as mobile_no,
 * imei_no, fir_no and stolen_date. Each @SerializedName ties a Java field to its JSON key, so a
 * key that is absent leaves the field null. DataResult also implements Parcelable: it writes and
 * reads its fourteen strings in one fixed order, so a list of records can be put into an Intent
 * and rebuilt on the receiving side.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListOfMissingMobileModel implements Parcelable
{

    /**
     * Gson fills this from the "response" key; it stays null when the reply has no such key, so
     * callers of getResponse must check before use.
     */
    @SerializedName("response")
    @Expose
    private Response3 response;

    protected ListOfMissingMobileModel(Parcel in) {
    }

    /**
     * Parcelable needs this public static CREATOR field; Android looks it up by name to rebuild
     * instances and typed arrays of this class.
     */
    public static final Creator<ListOfMissingMobileModel> CREATOR = new Creator<ListOfMissingMobileModel>() {
        @Override
        public ListOfMissingMobileModel createFromParcel(Parcel in) {
            return new ListOfMissingMobileModel(in);
        }

        @Override
        public ListOfMissingMobileModel[] newArray(int size) {
            return new ListOfMissingMobileModel[size];
        }
    };

    public Response3 getResponse() {
        return response;
    }

    public void setResponse3(Response3 response) {
        this.response = response;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Inner wrapper for the reply's status, message, DB_error_code and data_result keys. The
     * Integer fields are boxed, so a missing key reads as null, not 0; comparing getStatus() or
     * getDBErrorCode() to an int unboxes the value and throws NullPointerException when it is
     * null.
     */
    public class Response3 {

        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("DB_error_code")
        @Expose
        private Integer dBErrorCode;
        /**
         * Left null when the reply has no data_result key, so callers must null-check
         * getDataResult() before looping over it.
         */
        @SerializedName("data_result")
        @Expose
        private ArrayList<DataResult> dataResult = null;

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public Integer getDBErrorCode() {
            return dBErrorCode;
        }

        public void setDBErrorCode(Integer dBErrorCode) {
            this.dBErrorCode = dBErrorCode;
        }

        public ArrayList<DataResult> getDataResult() {
            return dataResult;
        }

        public void setDataResult(ArrayList<DataResult> dataResult) {
            this.dataResult = dataResult;
        }

    }

    /**
     * Static nested class, so it needs no enclosing ListOfMissingMobileModel instance and can
     * declare the static CREATOR field that Parcelable requires; each instance is one entry of
     * data_result.
     */
    public static class DataResult implements Parcelable
    {

        /**
         * Key casing differs between fields (State and Created_On against lower-case keys
         * elsewhere); Gson matches keys case-sensitively, so each annotation value must match the
         * server's key exactly or that field stays null.
         */
        @SerializedName("State")
        @Expose
        private String State;
        @SerializedName("district")
        @Expose
        private String district;
        @SerializedName("ps")
        @Expose
        private String ps;
        @SerializedName("mobile_no")
        @Expose
        private String mobile_no;
        @SerializedName("imei_no")
        @Expose
        private String imei_no;
        @SerializedName("contact_no")
        @Expose
        private String contact_no;
        @SerializedName("Created_On")
        @Expose
        private String Created_On;
        @SerializedName("fir_no")
        @Expose
        private String fir_no;
        @SerializedName("fir_date")
        @Expose
        private String fir_date;
        @SerializedName("stolen_date")
        @Expose
        private String stolen_date;
        @SerializedName("make")
        @Expose
        private String make;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("complainant")
        @Expose
        private String complainant;

        public String getState() {
            return State;
        }

        public void setState(String state) {
            this.State = state;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPs() {
            return ps;
        }

        public void setPs(String ps) {
            this.ps = ps;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getImei_no() {
            return imei_no;
        }

        public void setImei_no(String imei_no) {
            this.imei_no = imei_no;
        }

        public String getContact_no() {
            return contact_no;
        }

        public void setContact_no(String contact_no) {
            this.contact_no = contact_no;
        }

        public String getCreated_On() {
            return Created_On;
        }

        public void setCreated_On(String created_On) {
            this.Created_On = created_On;
        }

        public String getFir_no() {
            return fir_no;
        }

        public void setFir_no(String fir_no) {
            this.fir_no = fir_no;
        }

        public String getFir_date() {
            return fir_date;
        }

        public void setFir_date(String fir_date) {
            this.fir_date = fir_date;
        }

        public String getStolen_date() {
            return stolen_date;
        }

        public void setStolen_date(String stolen_date) {
            this.stolen_date = stolen_date;
        }

        public String getMake() {
            return make;
        }

        public void setMake(String make) {
            this.make = make;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getComplainant() {
            return complainant;
        }

        public void setComplainant(String complainant) {
            this.complainant = complainant;
        }

        /**
         * Returns the static CREATOR field itself, not a new Creator.
         */
        public static Creator<DataResult> getCREATOR() {
            return CREATOR;
        }

        /**
         * Returns 0 because none of the fields is a file descriptor, which is the only thing this
         * flag reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fourteen strings in a fixed order, and the Parcel constructor below reads
         * them back in that same order. A Parcel stores values by position, not by name, so
         * adding, removing or moving a field here without the same change there shifts every later
         * value. For example, dropping ps here would load mobile_no into ps and leave complainant
         * reading past the end. writeString accepts null, and readString returns it as null.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.State);
            parcel.writeString(this.district);
            parcel.writeString(this.ps);
            parcel.writeString(this.mobile_no);
            parcel.writeString(this.imei_no);
            parcel.writeString(this.contact_no);
            parcel.writeString(this.Created_On);
            parcel.writeString(this.fir_no);
            parcel.writeString(this.fir_date);
            parcel.writeString(this.stolen_date);
            parcel.writeString(this.make);
            parcel.writeString(this.type);
            parcel.writeString(this.status);
            parcel.writeString(this.complainant);
        }

        /**
         * Reads the fields by position, mirroring writeToParcel one for one; keep the two
         * sequences aligned when fields change.
         */
        protected DataResult(Parcel in) {
            this.State = in.readString();
            this.district = in.readString();
            this.ps = in.readString();
            this.mobile_no = in.readString();
            this.imei_no = in.readString();
            this.contact_no = in.readString();
            this.Created_On = in.readString();
            this.fir_no = in.readString();
            this.fir_date = in.readString();
            this.stolen_date = in.readString();
            this.make = in.readString();
            this.type = in.readString();
            this.status = in.readString();
            this.complainant = in.readString();
        }

        /**
         * Android finds this field by name when unparcelling; createFromParcel delegates to the
         * Parcel constructor above, and newArray returns an array of the given size whose slots
         * are all null.
         */
        public static final Creator<DataResult> CREATOR = new Creator<DataResult>() {
            @Override
            public DataResult createFromParcel(Parcel in) {
                return new DataResult(in);
            }

            @Override
            public DataResult[] newArray(int size) {
                return new DataResult[size];
            }
        };

    }

}
