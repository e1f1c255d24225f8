/*
 * Carries one service name. Gson fills service_name from the JSON key of the same name through
 * @SerializedName, so renaming the field keeps the mapping.
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

public class AllServiceListModel {

    @SerializedName("service_name")
    private String service_name;

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
