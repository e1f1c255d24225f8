package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of the get_all_data reply: a status (null when absent) and the user's records.
 */
public class UserResponseStatusModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private List<UserResponseModel> data;

    public Boolean getStatus() {
        return status;
    }

    public List<UserResponseModel> getData() {
        return data;
    }
}
