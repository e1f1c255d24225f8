/*
 * Holds one relative's name, relation, address, telephone number and remarks as plain strings set
 * through setters, with no checks, so any field stays null until set.
 */
package com.privalio.tatpardelhipolice.senior_citizen.model;

/**
 * Relative page of the signup form.
 */
public class RelativeDetailsModel {
    private String r_name;
    /**
     * Free text; nothing here ties it to the relation table's ids or names.
     */
    private String relation;
    private String r_address;
    /**
     * A string, so leading zeros and separators are kept as given.
     */
    private String r_tel_no;
    private String remarks;

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getR_address() {
        return r_address;
    }

    public void setR_address(String r_address) {
        this.r_address = r_address;
    }

    public String getR_tel_no() {
        return r_tel_no;
    }

    public void setR_tel_no(String r_tel_no) {
        this.r_tel_no = r_tel_no;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
