package com.privalio.tatpardelhipolice.zipnet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model for the unidentified-dead-body search reply, rooted at "response".
 */
public class ListOfUnidentifiedDeadBodyModel
{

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
     * One unidentified-dead-body record, every field kept as a string. dd_date and
     * found_date_time are yyyy-MM-dd. Static, so CREATOR can build it without an outer instance.
     */
    public static class DataResult implements Parcelable
    {

        @SerializedName("image_name")
        @Expose
        private String imageName;
        @SerializedName("State")
        @Expose
        private String state;
        @SerializedName("district")
        @Expose
        private String district;
        @SerializedName("ps")
        @Expose
        private String policeStation;
        @SerializedName("dd_no")
        @Expose
        private String dDNo;
        @SerializedName("dd_date")
        @Expose
        private String dDDate;
        @SerializedName("serial_no")
        @Expose
        private String serialNum;
        @SerializedName("found_date_time")
        @Expose
        private String foundDateTime;
        @SerializedName("found_place")
        @Expose
        private String foundPlace;
        @SerializedName("kept_place")
        @Expose
        private String keptPlace;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("religion")
        @Expose
        private String religion;
        @SerializedName("sex")
        @Expose
        private String sex;
        @SerializedName("height")
        @Expose
        private String height;
        @SerializedName("built")
        @Expose
        private String built;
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
        @SerializedName("remarks")
        @Expose
        private String remarks;
        @SerializedName("police_post")
        @Expose
        private String policePost;
        @SerializedName("post_mortem_result")
        @Expose
        private String postMortemResult;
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

        public String getDDNo() {
            return dDNo;
        }

        public String getDDDate() {
            return dDDate;
        }

        public String getSerialNum() {
            return serialNum;
        }

        public String getFoundDateTime() {
            return foundDateTime;
        }

        public String getFoundPlace() {
            return foundPlace;
        }

        public String getKeptPlace() {
            return keptPlace;
        }

        public String getName() {
            return name;
        }

        public String getAge() {
            return age;
        }

        public String getReligion() {
            return religion;
        }

        public String getSex() {
            return sex;
        }

        public String getHeight() {
            return height;
        }

        public String getBuilt() {
            return built;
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

        public String getRemarks() {
            return remarks;
        }

        public String getPolicePost() {
            return policePost;
        }

        public String getPostMortemResult() {
            return postMortemResult;
        }

        public String getRewardAmt() {
            return rewardAmt;
        }

        public String getNotificationNo() {
            return notificationNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Positional: the order must match DataResult(Parcel).
            parcel.writeString(this.imageName);
            parcel.writeString(this.state);
            parcel.writeString(this.district);
            parcel.writeString(this.policeStation);
            parcel.writeString(this.dDNo);
            parcel.writeString(this.dDDate);
            parcel.writeString(this.serialNum);
            parcel.writeString(this.foundDateTime);
            parcel.writeString(this.foundPlace);
            parcel.writeString(this.keptPlace);
            parcel.writeString(this.name);
            parcel.writeString(this.age);
            parcel.writeString(this.religion);
            parcel.writeString(this.sex);
            parcel.writeString(this.height);
            parcel.writeString(this.built);
            parcel.writeString(this.complexion);
            parcel.writeString(this.face);
            parcel.writeString(this.hair);
            parcel.writeString(this.eyes);
            parcel.writeString(this.dressUpper);
            parcel.writeString(this.dressUpperColor);
            parcel.writeString(this.dressLower);
            parcel.writeString(this.dressLowerColor);
            parcel.writeString(this.remarks);
            parcel.writeString(this.policePost);
            parcel.writeString(this.postMortemResult);
            parcel.writeString(this.rewardAmt);
            parcel.writeString(this.notificationNo);
        }

        protected DataResult(Parcel in) {
            this.imageName = in.readString();
            this.state = in.readString();
            this.district = in.readString();
            this.policeStation = in.readString();
            this.dDNo = in.readString();
            this.dDDate = in.readString();
            this.serialNum = in.readString();
            this.foundDateTime = in.readString();
            this.foundPlace = in.readString();
            this.keptPlace = in.readString();
            this.name = in.readString();
            this.age = in.readString();
            this.religion = in.readString();
            this.sex = in.readString();
            this.height = in.readString();
            this.built = in.readString();
            this.complexion = in.readString();
            this.face = in.readString();
            this.hair = in.readString();
            this.eyes = in.readString();
            this.dressUpper = in.readString();
            this.dressUpperColor = in.readString();
            this.dressLower = in.readString();
            this.dressLowerColor = in.readString();
            this.remarks = in.readString();
            this.policePost = in.readString();
            this.postMortemResult = in.readString();
            this.rewardAmt = in.readString();
            this.notificationNo = in.readString();
        }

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
