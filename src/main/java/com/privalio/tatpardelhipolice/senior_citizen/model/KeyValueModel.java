/*
 * Holds one label and its value as a mutable pair of strings that are null until set; nothing
 * checks or converts them.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * One label/value row of the citizen details lists.
 */
public class KeyValueModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
