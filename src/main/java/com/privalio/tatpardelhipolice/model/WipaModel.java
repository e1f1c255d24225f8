/*
 * Pairs a count string with a wipatext string, both set by the constructor.
 */
package com.privalio.tatpardelhipolice.model;

public class WipaModel {

    private String count;
    private String wipatext;

    public WipaModel(String count, String wipatext) {
        this.count = count;
        this.wipatext = wipatext;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getWipaText() {
        return wipatext;
    }

    /**
     * This setter is named setText while the getter is getWipaText, so callers must use both names
     * as they stand.
     */
    public void setText(String wipatext) {
        this.wipatext = wipatext;
    }
}
