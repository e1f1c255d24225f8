/*
 * Describes one lost item by name, description and an optional type, all as text.
 */
package com.privalio.tatpardelhipolice.model;

public class LostReportModel {
    private String lost_item;
    private String lost_item_description;
    private String lost_item_type;

    /**
     * lost_item_type stays null with this constructor. There is no no-argument constructor, so
     * each instance starts with at least a name and a description.
     */
    public LostReportModel(String lost_item, String lost_item_description) {
        this.lost_item = lost_item;
        this.lost_item_description = lost_item_description;
    }

    /**
     * Sets all three fields; the first two parameters keep the same order as in the two-argument
     * form.
     */
    public LostReportModel(String lost_item,  String lost_item_description, String lost_item_type) {
        this.lost_item = lost_item;
        this.lost_item_description = lost_item_description;
        this.lost_item_type = lost_item_type;
    }

    public String getLost_item() {
        return lost_item;
    }

    public void setLost_item(String lost_item) {
        this.lost_item = lost_item;
    }

    public String getLost_item_description() {
        return lost_item_description;
    }

    public void setLost_item_description(String lost_item_description) {
        this.lost_item_description = lost_item_description;
    }

    public String getLost_item_type() {
        return lost_item_type;
    }

    public void setLost_item_type(String lost_item_type) {
        this.lost_item_type = lost_item_type;
    }
}
