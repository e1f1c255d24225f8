/*
 * Gson model of the inner response object: a status, a message, a database error code and the list
 * of advertisement items. AdvertisementActivity compares getStatus with 200 and then reads
 * getDataResult to build its category lists.
 */
package com.privalio.tatpardelhipolice.advertise;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("DB_error_code")
    @Expose
    private Integer dBErrorCode;
    /**
     * Stays null when the JSON has no data_result key.
     */
    @SerializedName("data_result")
    @Expose
    private List<DataResult> dataResult = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getDBErrorCode() {
        return dBErrorCode;
    }

    public void setDBErrorCode(Integer dBErrorCode) {
        this.dBErrorCode = dBErrorCode;
    }

    public List<DataResult> getDataResult() {
        return dataResult;
    }

    public void setDataResult(List<DataResult> dataResult) {
        this.dataResult = dataResult;
    }

}
