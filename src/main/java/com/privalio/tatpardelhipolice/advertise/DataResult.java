package com.privalio.tatpardelhipolice.advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One advertisement: its category ("Women Safety", "Senior Citizen", "Cyber Security" or "General
 * Services") and its image's file name under the reply's image_path.
 */
public class DataResult {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("image_name")
    @Expose
    private String imageName;

    public String getCategoryName() {
        return categoryName;
    }

    public String getImageName() {
        return imageName;
    }
}
