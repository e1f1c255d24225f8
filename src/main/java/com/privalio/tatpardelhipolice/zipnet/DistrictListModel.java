package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the district list of one state, rooted at "response".
 */
public class DistrictListModel
{

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Reply wrapper. status is a boxed Integer, so a missing key leaves null rather than 0.
     */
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
        @SerializedName("data_result")
        @Expose
        private List<DataResult> dataResult = null;

        public Integer getStatus() {
            return status;
        }

        public List<DataResult> getDataResult() {
            return dataResult;
        }

    }

    /**
     * One district, from the JSON key "district_name".
     */
    public class DataResult {

        @SerializedName("district_name")
        @Expose
        private String districtName;

        public String getDistrictName() {
            return districtName;
        }

    }

}
