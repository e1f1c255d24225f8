package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

/**
 * One kind of lost article in the LostItemListModel list ("data"), keyed "item_name".
 */
public class LostItemNameModel {

    @SerializedName("item_name")
    private String item_name;

    public String getItem_name() {
        return item_name;
    }
}
