/*
 * Holds the parsed reply of a missing-person search. Gson fills the outer model's response field,
 * and the Response inside carries the integer status and a list of DataResult records, each field
 * read by its JSON key. DataResult is also Parcelable: writeToParcel and the Parcel constructor
 * write and read its 40 strings in one shared order, and CREATOR is how Android rebuilds a record
 * from a parcel. No value is checked or converted, so every getter returns exactly what the JSON
 * held, or null when a key was absent. Reaching a record goes getResponse(), then getDataResult(),
 * and either step can return null.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the missing-person search reply, rooted at "response".
 */
public class ListOfMissingPersonsModel
{

    /**
     * This is the only top-level key. If the reply has no "response" object, the field stays null
     * and getResponse() returns null, so code reaching records must check both this value and
     * getDataResult().
     */
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Status wrapper. status is a boxed Integer, so a missing key leaves null rather than 0. A
     * data_result that is not an array (the no-match reply) makes Gson fail on this model.
     */
    public class Response {

        /**
         * Comparing getStatus() with an int through == unboxes it, which throws
         * NullPointerException when the key was absent, so check for null or use equals first.
         */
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
         * The field is declared as ArrayList rather than List, so Gson builds an ArrayList and the
         * result is the type Bundle.putParcelableArrayList accepts (ArrayList<? extends
         * Parcelable>). An empty JSON array gives an empty list, while an absent or null key
         * leaves null.
         */
        @SerializedName("data_result")
        @Expose
        private ArrayList<DataResult> dataResult = null;

        public Integer getStatus() {
            return status;
        }

        public ArrayList<DataResult> getDataResult() {
            return dataResult;
        }

    }

    /**
     * One missing-person record, every field kept as a string. dd_date, reporting_date and
     * date_from are yyyy-MM-dd. Static, so CREATOR can build it without an outer instance.
     */
    public static class DataResult implements Parcelable
    {

        @SerializedName("image_name")
        @Expose
        private String imageName;
        /**
         * The key has a capital S. Gson matches names exactly, so a record sending "state" in
         * lower case would leave this field null.
         */
        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("district")
        @Expose
        private String district;
        /**
         * The key "ps" fills policeStation. When matching this class against a server reply, look
         * for the key, not the field name.
         */
        @SerializedName("ps")
        @Expose
        private String policeStation;
        @SerializedName("fir_no")
        @Expose
        private String firNo;
        @SerializedName("dd_no")
        @Expose
        private String dDNo;
        @SerializedName("dd_date")
        @Expose
        private String dDDate;
        @SerializedName("serial_no")
        @Expose
        private String serialNumber;
        @SerializedName("missing_from")
        @Expose
        private String missingFrom;
        @SerializedName("reporting_date")
        @Expose
        private String reportingDate;
        @SerializedName("date_from")
        @Expose
        private String dateFrom;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("guardian_name")
        @Expose
        private String guardianName;
        @SerializedName("guardian_occupation")
        @Expose
        private String guardianOccupation;
        /**
         * The value is kept as text. Gson's String adapter also accepts a JSON number here and
         * stores its digits, so 1990 and "1990" both arrive as the string "1990", and any
         * arithmetic needs the caller to parse it.
         */
        @SerializedName("birth_year")
        @Expose
        private String birthYear;
        @SerializedName("community")
        @Expose
        private String community;
        @SerializedName("religion")
        @Expose
        private String religion;
        @SerializedName("category")
        @Expose
        private String category;
        @SerializedName("sex")
        @Expose
        private String sex;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("build")
        @Expose
        private String build;
        @SerializedName("complexion")
        @Expose
        private String complexion;
        @SerializedName("face")
        @Expose
        private String face;
        @SerializedName("hair")
        @Expose
        private String hair;
        @SerializedName("eyes")
        @Expose
        private String eyes;
        @SerializedName("dress_upper")
        @Expose
        private String dressUpper;
        @SerializedName("dress_upper_color")
        @Expose
        private String dressUpperColor;
        @SerializedName("dress_lower")
        @Expose
        private String dressLower;
        @SerializedName("dress_lower_color")
        @Expose
        private String dressLowerColor;
        @SerializedName("tracing_date")
        @Expose
        private String tracingDate;
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("police_post")
        @Expose
        private String policePost;
        @SerializedName("personal_details")
        @Expose
        private String personalDetails;
        @SerializedName("physical_details")
        @Expose
        private String physicalDetails;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("report_information_to")
        @Expose
        private String reportInformationTo;
        /**
         * The key contact_no fills complainantPhoneNo. The stolen-vehicle model reads the same key
         * into a field with a different name.
         */
        @SerializedName("contact_no")
        @Expose
        private String complainantPhoneNo;
        /**
         * Like birth_year, a numeric reward_amt is stored as its text and is not converted to a
         * number.
         */
        @SerializedName("reward_amt")
        @Expose
        private String rewardAmt;
        @SerializedName("notification_no")
        @Expose
        private String notificationNo;

        public String getImageName() {
            return imageName;
        }

        public String getState() {
            return state;
        }

        public String getDistrict() {
            return district;
        }

        public String getPoliceStation() {
            return policeStation;
        }

        public String getFirNo() {
            return firNo;
        }

        public String getDDNo() {
            return dDNo;
        }

        public String getDDDate() {
            return dDDate;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getMissingFrom() {
            return missingFrom;
        }

        public String getReportingDate() {
            return reportingDate;
        }

        public String getDateFrom() {
            return dateFrom;
        }

        public String getName() {
            return name;
        }

        public String getGuardianName() {
            return guardianName;
        }

        public String getGuardianOccupation() {
            return guardianOccupation;
        }

        public String getBirthYear() {
            return birthYear;
        }

        public String getCommunity() {
            return community;
        }

        public String getReligion() {
            return religion;
        }

        public String getCategory() {
            return category;
        }

        public String getSex() {
            return sex;
        }

        public String getAddress() {
            return address;
        }

        public String getHeight() {
            return height;
        }

        public String getBuild() {
            return build;
        }

        public String getComplexion() {
            return complexion;
        }

        public String getFace() {
            return face;
        }

        public String getHair() {
            return hair;
        }

        public String getEyes() {
            return eyes;
        }

        public String getDressUpper() {
            return dressUpper;
        }

        public String getDressUpperColor() {
            return dressUpperColor;
        }

        public String getDressLower() {
            return dressLower;
        }

        public String getDressLowerColor() {
            return dressLowerColor;
        }

        public String getTracingDate() {
            return tracingDate;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getPolicePost() {
            return policePost;
        }

        public String getPersonalDetails() {
            return personalDetails;
        }

        public String getPhysicalDetails() {
            return physicalDetails;
        }

        public String getDescription() {
            return description;
        }

        public String getReportInformationTo() {
            return reportInformationTo;
        }

        public String getComplainantPhoneNo() {
            return complainantPhoneNo;
        }

        public String getRewardAmt() {
            return rewardAmt;
        }

        public String getNotificationNo() {
            return notificationNo;
        }

        @Override
        public int describeContents() {
            // Zero means the CONTENTS_FILE_DESCRIPTOR flag is not set. Every field is a String, so
            // the parcel holds no file descriptors.
            return 0;
        }

        /**
         * The flags argument i is not consulted, so the output is the same whatever flags are
         * passed. Forty strings are written, one per field, in declaration order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Positional: the order must match DataResult(Parcel).
            parcel.writeString(this.imageName);
            // writeString accepts null and readString gives it back as null, so a field that was
            // absent from the JSON comes through the parcel as null rather than as an empty
            // string.
            parcel.writeString(this.state);
            parcel.writeString(this.district);
            parcel.writeString(this.policeStation);
            parcel.writeString(this.firNo);
            parcel.writeString(this.dDNo);
            parcel.writeString(this.dDDate);
            parcel.writeString(this.serialNumber);
            parcel.writeString(this.missingFrom);
            parcel.writeString(this.reportingDate);
            parcel.writeString(this.dateFrom);
            parcel.writeString(this.name);
            parcel.writeString(this.guardianName);
            parcel.writeString(this.guardianOccupation);
            parcel.writeString(this.birthYear);
            parcel.writeString(this.community);
            parcel.writeString(this.religion);
            parcel.writeString(this.category);
            parcel.writeString(this.sex);
            parcel.writeString(this.address);
            parcel.writeString(this.height);
            parcel.writeString(this.build);
            parcel.writeString(this.complexion);
            parcel.writeString(this.face);
            parcel.writeString(this.hair);
            parcel.writeString(this.eyes);
            parcel.writeString(this.dressUpper);
            parcel.writeString(this.dressUpperColor);
            parcel.writeString(this.dressLower);
            parcel.writeString(this.dressLowerColor);
            parcel.writeString(this.tracingDate);
            parcel.writeString(this.remarks);
            parcel.writeString(this.policePost);
            parcel.writeString(this.personalDetails);
            parcel.writeString(this.physicalDetails);
            parcel.writeString(this.description);
            parcel.writeString(this.reportInformationTo);
            parcel.writeString(this.complainantPhoneNo);
            parcel.writeString(this.rewardAmt);
            // This is the last of the 40 writes. A Parcel stores values without field names, so if
            // two writes were swapped (state and district, say), reading back would silently put
            // the district into state and the state into district. A new field needs a write here
            // and a read at the same position in the constructor.
            parcel.writeString(this.notificationNo);
        }

        /**
         * This is the only declared constructor, so the class has no no-argument one. Gson
         * therefore allocates DataResult without running any constructor and fills the fields
         * directly. Unparceling comes here through CREATOR and reads the strings back in the order
         * writeToParcel wrote them.
         */
        protected DataResult(Parcel in) {
            this.imageName = in.readString();
            this.state = in.readString();
            this.district = in.readString();
            this.policeStation = in.readString();
            this.firNo = in.readString();
            this.dDNo = in.readString();
            this.dDDate = in.readString();
            this.serialNumber = in.readString();
            this.missingFrom = in.readString();
            this.reportingDate = in.readString();
            this.dateFrom = in.readString();
            this.name = in.readString();
            this.guardianName = in.readString();
            this.guardianOccupation = in.readString();
            this.birthYear = in.readString();
            this.community = in.readString();
            this.religion = in.readString();
            this.category = in.readString();
            this.sex = in.readString();
            this.address = in.readString();
            this.height = in.readString();
            this.build = in.readString();
            this.complexion = in.readString();
            this.face = in.readString();
            this.hair = in.readString();
            this.eyes = in.readString();
            this.dressUpper = in.readString();
            this.dressUpperColor = in.readString();
            this.dressLower = in.readString();
            this.dressLowerColor = in.readString();
            this.tracingDate = in.readString();
            this.remarks = in.readString();
            this.policePost = in.readString();
            this.personalDetails = in.readString();
            this.physicalDetails = in.readString();
            this.description = in.readString();
            this.reportInformationTo = in.readString();
            this.complainantPhoneNo = in.readString();
            this.rewardAmt = in.readString();
            this.notificationNo = in.readString();
        }

        /**
         * Android finds this field by reflection under the exact name CREATOR, so it must stay
         * public, static and final and keep that name. Creator resolves unqualified because
         * DataResult implements Parcelable and inherits its nested interface.
         */
        public static final Creator<DataResult> CREATOR = new Creator<DataResult>() {
            @Override
            public DataResult createFromParcel(Parcel in) {
                // Each call builds a new record, and the parcel's read position moves past the 40
                // strings it consumes.
                return new DataResult(in);
            }

            @Override
            public DataResult[] newArray(int size) {
                // This returns an array of the requested size filled with nulls, which the
                // platform uses to hold arrays of records; a size of 0 gives an empty array.
                return new DataResult[size];
            }
        };

    }

}
