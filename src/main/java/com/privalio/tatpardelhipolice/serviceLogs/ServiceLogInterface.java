/*
 * Retrofit endpoint that POSTs a prepared request body to service-count and parses the reply as
 * ServiceLogModels.
 */
package com.privalio.tatpardelhipolice.serviceLogs;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ServiceLogInterface {
    @POST("service-count")
    Call<ServiceLogModels> getServiceLogRequest(@Body RequestBody body);
}
