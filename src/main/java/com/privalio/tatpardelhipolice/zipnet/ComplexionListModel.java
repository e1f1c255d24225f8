package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the complexion list reply, rooted at "response". Its data_result is an object, not an
 * array: {"complexion": ["...", ...]}.
 */
public class ComplexionListModel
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
        private DataResult dataResult;

        public Integer getStatus() {
            return status;
        }

        public DataResult getDataResult() {
            return dataResult;
        }

    }

    /**
     * Holds the choices as plain strings, in server order.
     */
    public class DataResult {

        @SerializedName("complexion")
        @Expose
        private List<String> complexion = null;

        public List<String> getComplexion() {
            return complexion;
        }

    }

}
