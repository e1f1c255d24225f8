package com.privalio.tatpardelhipolice.trafficsentinel;

import com.google.gson.annotations.SerializedName;

/** A filed complaint's number: its id, shown as "#id" like the complaint lists show it. */
public class ComplaintNumber {
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }
}
