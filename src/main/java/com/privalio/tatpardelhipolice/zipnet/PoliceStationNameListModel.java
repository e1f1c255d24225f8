/*
 * Gson model for a reply listing police station names. The top-level "response" object carries
 * status, message, DB_error_code and a data_result array, and each entry holds one "ps_name"
 * string. A caller reads getResponse().getDataResult() and then getPoliceStationName() on each
 * entry. None of these classes is Parcelable.
 */
package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoliceStationNameListModel
{

    @SerializedName("response")
    @Expose
    private Response3 response;

    public Response3 getResponse() {
        return response;
    }

    public void setResponse3(Response3 response) {
        this.response = response;
    }

    public class DataResult {

        /**
         * Gson matches on the annotation value ps_name, not on the field name, so the field can be
         * renamed freely but the annotation must match the server key.
         */
        @SerializedName("ps_name")
        @Expose
        private String policeStationName;

        public String getPoliceStationName() {
            return policeStationName;
        }

        public void setPoliceStationName(String policeStationName) {
            this.policeStationName = policeStationName;
        }

    }

    public class Response3 {

        /**
         * Boxed, so a missing key reads as null rather than 0; unboxing a null status into an int
         * throws NullPointerException.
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
         * Stays null when the reply lacks data_result, so check for null before looping over
         * getDataResult().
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

}
