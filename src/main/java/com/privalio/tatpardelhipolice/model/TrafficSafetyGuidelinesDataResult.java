/*
 * Holds one safety guideline as a title string and a description string, both null on a new
 * instance until their setters are called.
 */
package com.privalio.tatpardelhipolice.model;

public class TrafficSafetyGuidelinesDataResult {

    private String guideline_title;
    private String guideline_description;

    public String getGuideline_title() {
        return guideline_title;
    }

    public void setGuideline_title(String guideline_title) {
        this.guideline_title = guideline_title;
    }

    public String getGuideline_description() {
        return guideline_description;
    }

    public void setGuideline_description(String guideline_description) {
        this.guideline_description = guideline_description;
    }
}
