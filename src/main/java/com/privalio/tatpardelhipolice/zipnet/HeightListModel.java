/*
 * Gson model for a height lookup reply. The top-level "response" object carries a status, a
 * message, a database error code and a list of entries. Each entry pairs a feet-and-inches string
 * with a centimetre string. Values are stored as text, so nothing here converts between the two
 * units.
 */
package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HeightListModel {

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public class Response {

        /**
         * Boxed Integer is used, so if the key is absent, status stays null instead of becoming 0.
         */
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
         * The list stays null unless the reply contains data_result, so callers should check it
         * before iterating.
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

    public class DataResult {

        @SerializedName("feet_inches")
        @Expose
        private String feetInches;
        @SerializedName("cms")
        @Expose
        private String cms;

        public String getFeetInches() {
            return feetInches;
        }

        public void setFeetInches(String feetInches) {
            this.feetInches = feetInches;
        }

        public String getCms() {
            return cms;
        }

        public void setCms(String cms) {
            this.cms = cms;
        }

    }
}
