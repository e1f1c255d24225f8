package com.privalio.tatpardelhipolice.zipnet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the "no records" calls, which repeat a search request. When a search matches nothing
 * the server sends {"response":{"status":404,"message":"No Record Found","data_result":"No Record
 * Found"}}. The list call's model then fails to parse, because data_result is not an array, so
 * only this model sees status 404 and the screen shows "No Records Found.". For that reason it
 * must not declare data_result.
 */
public class NoDataFoundResponseModel
{

    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * status is a boxed Integer: callers use equals(404) as well as == and !=.
     */
    public class Response {

        @SerializedName("status")
        @Expose
        private Integer status;
        @SerializedName("message")
        @Expose
        private String message;

        public Integer getStatus() {
            return status;
        }

    }

}
