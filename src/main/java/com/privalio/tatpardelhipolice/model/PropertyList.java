/*
 * Gson maps a JSON object with PropertyName and Description keys onto two strings here, with a
 * getter and setter for each.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PropertyList {

    /**
     * The key casing must match the JSON exactly, because SerializedName fixes the key.
     */
    @SerializedName("PropertyName")
    @Expose
    private String PropertyName;

    @SerializedName("Description")
    @Expose
    private String Description;

    public String getPropertyName() {
        return PropertyName;
    }

    public void setPropertyName(String propertyName) {
        PropertyName = propertyName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }
}
