/*
 * Declares the single Retrofit call that posts a form of string fields to "advertisement" and
 * returns the parsed advertisement reply.
 */
package com.privalio.tatpardelhipolice.advertise;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdvertiseInterface {

    @FormUrlEncoded
    @POST("advertisement")
    Call<AdvertiseResponse> getAdvertisement(@FieldMap Map<String, String> mHashMap);

}
