/*
 * Plain holder for one traffic offence, filled by Gson from JSON keys named in the annotations.
 * All four values are kept as text, amounts included. A key missing from the response leaves its
 * field null, which the adapter shows as blank or "0".
 */
package com.privalio.tatpardelhipolice.towed_vehicle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OffencesDataModels {
    @Expose
    @SerializedName("offence")
    private String offence;
    @Expose
    @SerializedName("penal_section")
    private String penalSection;
    @Expose
    @SerializedName("fine_amount")
    private String fineAmount;
    @Expose
    @SerializedName("subsequent_fine_amount")
    private String subsequentFineAmount;

    public String getOffence() {
        return offence;
    }

    public void setOffence(String offence) {
        this.offence = offence;
    }

    public String getPenalSection() {
        return penalSection;
    }

    public void setPenalSection(String penalSection) {
        this.penalSection = penalSection;
    }

    public String getFineAmount() {
        return fineAmount;
    }

    public void setFineAmount(String fineAmount) {
        this.fineAmount = fineAmount;
    }

    public String getSubsequentFineAmount() {
        return subsequentFineAmount;
    }

    public void setSubsequentFineAmount(String subsequentFineAmount) {
        this.subsequentFineAmount = subsequentFineAmount;
    }
}
