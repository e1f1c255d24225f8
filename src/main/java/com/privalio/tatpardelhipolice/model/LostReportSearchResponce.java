/*
 * Reads a lost-report search reply: the report number from "LR_NO", the outcome from "Status", and
 * the document from "pdfbytes".
 */
package com.privalio.tatpardelhipolice.model;

import com.google.gson.annotations.SerializedName;

public class LostReportSearchResponce {

    @SerializedName("LR_NO")
    private String LR_NO;
    /**
     * The document arrives as a String, not a byte array, so callers must convert it to bytes
     * before writing a file; it is null when the key is absent.
     */
    @SerializedName("pdfbytes")
    private String pdfbytes;

    @SerializedName("Status")
    private String Status;

    public String getLR_NO() {
        return LR_NO;
    }

    public void setLR_NO(String LR_NO) {
        this.LR_NO = LR_NO;
    }

    public String getPdfbytes() {
        return pdfbytes;
    }

    public void setPdfbytes(String pdfbytes) {
        this.pdfbytes = pdfbytes;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
