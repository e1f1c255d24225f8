/*
 * Declares the Retrofit endpoints for registering and for filing complaints, resolved against the
 * base URL the caller gives the Retrofit builder. getTokenAccess posts a request object as the
 * JSON body and gets the registration reply. The two complaint methods post to the same multipart
 * path with the same query fields. They differ only in which form part carries the upload:
 * getComplaintPhoto names it "photo" and sends "video" as a query string, while getComplaintVideo
 * does the reverse.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface Response {

    @POST("register-otw")
    Call<TraffiSentinentResponse> getTokenAccess(@Body TraffiSentinentRequest body);

    @Multipart
    @POST("create-otw-complaint")
    Call<TraffiOtwResponse> getComplaintPhoto(@Part MultipartBody.Part file, @Part("photo")RequestBody body,
                                                     @Query("token") String token, @Query("latitude")String latitude,
                                                     @Query("longitude") String longitude, @Query("rc_number")String rcNumber,
                                                     @Query("address") String address, @Query("offences")String offences,
                                                     @Query("survey_date") String surveyDate, @Query("video")String videoSentinel);
    @Multipart
    @POST("create-otw-complaint")
    Call<TraffiOtwResponse> getComplaintVideo(@Part MultipartBody.Part file, @Part("video")RequestBody body,
                                                     @Query("token") String token, @Query("latitude")String latitude,
                                                     @Query("longitude") String longitude, @Query("rc_number")String rcNumber,
                                                     @Query("address") String address, @Query("offences")String offences,
                                                     @Query("survey_date") String surveyDate, @Query("photo")String photoSentinel);

}
