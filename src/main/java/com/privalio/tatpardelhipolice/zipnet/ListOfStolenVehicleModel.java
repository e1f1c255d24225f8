/*
 * Holds the parsed reply of a stolen-vehicle search. Gson fills response, and the Response inside
 * carries the integer status and a list of DataResult records, each field read by its JSON key.
 * Each DataResult is Parcelable: writeToParcel and the Parcel constructor write and read its 19
 * strings in one shared order, and CREATOR rebuilds records on the receiving side. No value is
 * checked or converted, so every getter returns what the JSON held, or null when a key was absent.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the stolen-vehicle search reply, rooted at "response".
 */
public class ListOfStolenVehicleModel
{

    /**
     * If the reply has no "response" key, this stays null and getResponse() returns null.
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
         * As an ArrayList of Parcelable records, the list fits Bundle.putParcelableArrayList
         * without copying into another type. An empty JSON array gives an empty list, while an
         * absent key leaves null.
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
     * One stolen-vehicle record, every field kept as a string. Static, so CREATOR can build it
     * without an outer instance.
     */
    public static class DataResult implements Parcelable
    {

        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("district")
        @Expose
        private String district;
        @SerializedName("ps")
        @Expose
        private String policeStation;
        @SerializedName("control_room_no")
        @Expose
        private String controlRoomNo;
        @SerializedName("fir_no")
        @Expose
        private String fIRNo;
        @SerializedName("fir_date")
        @Expose
        private String fIRDate;
        @SerializedName("reg_no")
        @Expose
        private String regNo;
        @SerializedName("engine_no")
        @Expose
        private String engineNo;
        /**
         * The key is matched character for character, so the annotation must spell it exactly as
         * the server sends it. Changing only the Java name is harmless.
         */
        @SerializedName("chasis_no")
        @Expose
        private String chasisNo;
        /**
         * contact_no fills complainantPhoneNumber here, while the missing-person model stores the
         * same key as complainantPhoneNo.
         */
        @SerializedName("contact_no")
        @Expose
        private String complainantPhoneNumber;
        @SerializedName("complainant")
        @Expose
        private String complainant;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("make")
        @Expose
        private String make;
        @SerializedName("model")
        @Expose
        private String model;
        @SerializedName("color")
        @Expose
        private String color;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("stolen_from")
        @Expose
        private String stolenFrom;
        /**
         * This record-level "status" is a String, separate from the Integer status in Response.
         * The two sit at different depths of the JSON, so they never collide, and getStatus() on a
         * record returns this text, not the reply code.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("Created_On")
        @Expose
        private String createdOn;

        public String getState() {
            return state;
        }

        public String getDistrict() {
            return district;
        }

        public String getPoliceStation() {
            return policeStation;
        }

        public String getControlRoomNo() {
            return controlRoomNo;
        }

        public String getFIRNo() {
            return fIRNo;
        }

        public String getFIRDate() {
            return fIRDate;
        }

        public String getRegNo() {
            return regNo;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public String getChasisNo() {
            return chasisNo;
        }

        public String getComplainantPhoneNumber() {
            return complainantPhoneNumber;
        }

        public String getComplainant() {
            return complainant;
        }

        public String getType() {
            return type;
        }

        public String getMake() {
            return make;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getAddress() {
            return address;
        }

        public String getStolenFrom() {
            return stolenFrom;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        @Override
        public int describeContents() {
            // Zero: the parcel carries only strings and no file descriptors.
            return 0;
        }

        /**
         * The flags argument i is ignored, and the 19 fields are written in declaration order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Positional: the order must match DataResult(Parcel).
            parcel.writeString(this.state);
            parcel.writeString(this.district);
            parcel.writeString(this.policeStation);
            parcel.writeString(this.controlRoomNo);
            parcel.writeString(this.fIRNo);
            parcel.writeString(this.fIRDate);
            parcel.writeString(this.regNo);
            parcel.writeString(this.engineNo);
            parcel.writeString(this.chasisNo);
            parcel.writeString(this.complainantPhoneNumber);
            parcel.writeString(this.complainant);
            parcel.writeString(this.type);
            parcel.writeString(this.make);
            parcel.writeString(this.model);
            parcel.writeString(this.color);
            parcel.writeString(this.address);
            parcel.writeString(this.stolenFrom);
            parcel.writeString(this.status);
            // This is the last of the 19 writes. The parcel keeps no field names, so a swapped
            // pair (regNo and engineNo, say) would read back into each other's fields without
            // error. A null field is written and later read as null.
            parcel.writeString(this.createdOn);
        }

        /**
         * This is the only declared constructor, leaving no no-argument one, so Gson allocates
         * records without calling a constructor and sets the fields directly. Unparceling reaches
         * it through CREATOR and reads in the write order.
         */
        protected DataResult(Parcel in) {
            this.state = in.readString();
            this.district = in.readString();
            this.policeStation = in.readString();
            this.controlRoomNo = in.readString();
            this.fIRNo = in.readString();
            this.fIRDate = in.readString();
            this.regNo = in.readString();
            this.engineNo = in.readString();
            this.chasisNo = in.readString();
            this.complainantPhoneNumber = in.readString();
            this.complainant = in.readString();
            this.type = in.readString();
            this.make = in.readString();
            this.model = in.readString();
            this.color = in.readString();
            this.address = in.readString();
            this.stolenFrom = in.readString();
            this.status = in.readString();
            this.createdOn = in.readString();
        }

        /**
         * Android looks this field up by the exact name CREATOR, so it must stay public, static
         * and final. newArray returns an array of nulls of the given size.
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
