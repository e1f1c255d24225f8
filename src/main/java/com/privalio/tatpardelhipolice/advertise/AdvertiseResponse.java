package com.privalio.tatpardelhipolice.advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the advertisement call: the folder address the image names are relative to, and the
 * data block holding the status and the list.
 */
public class AdvertiseResponse {

    @SerializedName("image_path")
    @Expose
    private String imagePath;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getImagePath() {
        return imagePath;
    }

    public Data getData() {
        return data;
    }
}
