/*
 * Gson model for a reply listing vehicle types. The "response" object holds status, message,
 * DB_error_code and a data_result array, and each entry maps the JSON key "Vehicle_type" to a
 * vehicleType string. A caller reads getResponse().getDataResult() and each entry's
 * getVehicleType(). Any key missing from the reply leaves its field null.
 */
package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleTypeListModel
{
    @SerializedName("response")
    @Expose
    private Response4 response;

    public Response4 getResponse() {
        return response;
    }

    public void setResponse(Response4 response) {
        this.response = response;
    }

    public class DataResult {

        /**
         * The JSON key starts with a capital V; Gson matches keys case-sensitively, so
         * "vehicle_type" from the server would leave this field null.
         */
        @SerializedName("Vehicle_type")
        @Expose
        private String vehicleType;

        public String getVehicleType() {
            return vehicleType;
        }

        public void setVehicleType(String vehicleType) {
            this.vehicleType = vehicleType;
        }

    }

    public class Response4 {

        /**
         * Boxed Integer, so an absent status is null rather than 0, and unboxing it into an int
         * throws.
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
         * Null, not an empty list, when data_result is absent; callers must guard before
         * iterating.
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
