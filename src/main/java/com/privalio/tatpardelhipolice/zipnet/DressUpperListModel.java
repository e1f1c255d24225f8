package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the upper-dress list reply, rooted at "response".
 */
public class DressUpperListModel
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
     * One upper garment, from the JSON key "dress_upper".
     */
    public class DataResult {

        @SerializedName("dress_upper")
        @Expose
        private String dressUpper;

        public String getDressUpper() {
            return dressUpper;
        }

    }

}
