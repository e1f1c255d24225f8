/*
 * Describes one officer contact record as fifteen nullable String fields and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields in a fixed sequence, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same sequence. The two
 * lists must stay aligned field for field, because Parcel strings carry no names and one mismatch
 * shifts every later value into the wrong field. Objects can also be built empty and filled
 * through setters, or built through the thirteen-value constructor.
 */
package com.privalio.tatpardelhipolice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DelhiPoliceInfoModel implements Parcelable {

    private String Contact_id;
    private String Last_Updated;
    private String PISNO;
    private String ImageUrl;
    private String CompressedImageUrl;
    private String SENIORITY_CODE;
    private String Officer_Name;
    private String Posting_unit;
    private String Designation;
    private String Call_sign;
    private String Mail_Id;
    private String UserType;
    private String Mobile_phone;
    private String Office_Phone;
    private String BELTNO;

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public DelhiPoliceInfoModel() {
    }

    /**
     * Takes thirteen of the fifteen fields. Last_Updated and CompressedImageUrl are not parameters
     * and stay null until their setters run. The parameters are adjacent Strings, so swapping two
     * arguments still compiles.
     */
    public DelhiPoliceInfoModel(String contact_id, String PISNO, String imageUrl, String SENIORITY_CODE, String officer_Name, String posting_unit, String designation, String call_sign, String mail_Id, String userType, String mobile_phone, String office_Phone, String BELTNO) {
        Contact_id = contact_id;
        this.PISNO = PISNO;
        this.ImageUrl = imageUrl;
        this.SENIORITY_CODE = SENIORITY_CODE;
        Officer_Name = officer_Name;
        Posting_unit = posting_unit;
        Designation = designation;
        Call_sign = call_sign;
        Mail_Id = mail_Id;
        UserType = userType;
        Mobile_phone = mobile_phone;
        Office_Phone = office_Phone;
        this.BELTNO = BELTNO;
    }

    /**
     * Reads strings in exactly the order writeToParcel writes them, from Contact_id through
     * BELTNO, and a null written for a field comes back as null. Adding a field means adding it at
     * the same position in both methods.
     */
    protected DelhiPoliceInfoModel(Parcel in) {
        Contact_id = in.readString();
        Last_Updated = in.readString();
        PISNO = in.readString();
        ImageUrl = in.readString();
        CompressedImageUrl = in.readString();
        SENIORITY_CODE = in.readString();
        Officer_Name = in.readString();
        Posting_unit = in.readString();
        Designation = in.readString();
        Call_sign = in.readString();
        Mail_Id = in.readString();
        UserType = in.readString();
        Mobile_phone = in.readString();
        Office_Phone = in.readString();
        BELTNO = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DelhiPoliceInfoModel> CREATOR = new Creator<DelhiPoliceInfoModel>() {
        @Override
        public DelhiPoliceInfoModel createFromParcel(Parcel in) {
            return new DelhiPoliceInfoModel(in);
        }

        @Override
        public DelhiPoliceInfoModel[] newArray(int size) {
            return new DelhiPoliceInfoModel[size];
        }
    };

    public String getContact_id() {
        return Contact_id;
    }

    public void setContact_id(String contact_id) {
        Contact_id = contact_id;
    }

    public String getLast_Updated() {
        return Last_Updated;
    }

    public void setLast_Updated(String last_Updated) {
        Last_Updated = last_Updated;
    }

    public String getPISNO() {
        return PISNO;
    }

    public void setPISNO(String PISNO) {
        this.PISNO = PISNO;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getCompressedImageUrl() {
        return CompressedImageUrl;
    }

    public void setCompressedImageUrl(String compressedImageUrl) {
        CompressedImageUrl = compressedImageUrl;
    }

    public String getSENIORITY_CODE() {
        return SENIORITY_CODE;
    }

    public void setSENIORITY_CODE(String SENIORITY_CODE) {
        this.SENIORITY_CODE = SENIORITY_CODE;
    }

    public String getOfficer_Name() {
        return Officer_Name;
    }

    public void setOfficer_Name(String officer_Name) {
        Officer_Name = officer_Name;
    }

    public String getPosting_unit() {
        return Posting_unit;
    }

    public void setPosting_unit(String posting_unit) {
        Posting_unit = posting_unit;
    }

    public String getDesignation() {
        return Designation;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public String getCall_sign() {
        return Call_sign;
    }

    public void setCall_sign(String call_sign) {
        Call_sign = call_sign;
    }

    public String getMail_Id() {
        return Mail_Id;
    }

    public void setMail_Id(String mail_Id) {
        Mail_Id = mail_Id;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getMobile_phone() {
        return Mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        Mobile_phone = mobile_phone;
    }

    public String getOffice_Phone() {
        return Office_Phone;
    }

    public void setOffice_Phone(String office_Phone) {
        Office_Phone = office_Phone;
    }

    public String getBELTNO() {
        return BELTNO;
    }

    public void setBELTNO(String BELTNO) {
        this.BELTNO = BELTNO;
    }

    @Override
    public int describeContents() {
        // Zero, because the object writes only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(Contact_id);
        parcel.writeString(Last_Updated);
        parcel.writeString(PISNO);
        parcel.writeString(ImageUrl);
        parcel.writeString(CompressedImageUrl);
        parcel.writeString(SENIORITY_CODE);
        parcel.writeString(Officer_Name);
        parcel.writeString(Posting_unit);
        parcel.writeString(Designation);
        parcel.writeString(Call_sign);
        parcel.writeString(Mail_Id);
        parcel.writeString(UserType);
        parcel.writeString(Mobile_phone);
        parcel.writeString(Office_Phone);
        parcel.writeString(BELTNO);
    }
}
