/*
 * Declares Retrofit calls to the app's server. Three multipart uploads go to the same complaint
 * endpoint, and the others are a form-encoded complaint list request, a JSON registration, a
 * signal fault submission and a dark-spot upload. Relative paths resolve against the base URL of
 * the Retrofit instance that creates this interface. Each method returns an unexecuted Call, which
 * the caller must enqueue or execute.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import com.privalio.tatpardelhipolice.model.DarkspotResponse;
import com.privalio.tatpardelhipolice.model.SignalFaultModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiResponse {

    /**
     * The file goes as an unnamed part and the RequestBody as a part named "video". The token and
     * all complaint details travel as URL query parameters, not in the multipart body.
     */
    @Multipart
    @POST("create-otw-complaint")
    Call<TraffiOtwResponse> getComplaintVideo(@Part MultipartBody.Part video, @Part("video") RequestBody description,
                                              @Query("token") String access_token,
                                              @Query("latitude") String lat,
                                              @Query("longitude") String lon,
                                              @Query("rc_number") String vehicle,
                                              @Query("address") String address,
                                              @Query("offences") String offance,
                                              @Query("survey_date") String date,
                                              @Query("photo") String photo);




    /**
     * Mirrors getComplaintVideo, with the photo as the named part and the video value sent as a
     * query string instead.
     */
    @Multipart
    @POST("create-otw-complaint")
    Call<TraffiOtwResponse> getComplaintPhoto(@Part MultipartBody.Part photo, @Part("photo") RequestBody description,
                                              @Query("token") String access_token,
                                              @Query("latitude") String lat,
                                              @Query("longitude") String lon,
                                              @Query("rc_number") String vehicle,
                                              @Query("address") String address,
                                              @Query("offences") String offance,
                                              @Query("survey_date") String date,
                                              @Query("video") String video);

    /**
     * Hits the same endpoint but sends neither a photo nor a video query parameter. The response
     * is declared as Object, so it is not mapped to a specific model.
     */
    @Multipart
    @POST("create-otw-complaint")
    Call<Object> getComplaintOtw(@Part MultipartBody.Part video, @Part("photo") RequestBody description,
                                 @Query("token") String access_token,
                                 @Query("latitude") String lat,
                                 @Query("longitude") String lon,
                                 @Query("rc_number") String vehicle,
                                 @Query("address") String address,
                                 @Query("offences") String offance,
                                 @Query("survey_date") String date);


    /**
     * Each map key becomes a form field name exactly as given, so the caller's map decides which
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("complaint-list")
    Call<OffenceListResponse> complaintList(@FieldMap Map<String, String> params);


    /**
     * The request object is serialized as the request body by the configured converter.
     */
    @POST("register-otw")
    Call<RegisterResponse> getTokenAccess(@Body TraffiSentinentRequest traffiSentinentRequest);


    /**
     * As with complaintList, the map's keys and values are sent unchanged as form fields.
     */
    @FormUrlEncoded
    @POST("signal_fault_service")
    Call<SignalFaultModel> submitSignalData(@FieldMap Map<String, String> params);

    /**
     * Each argument becomes a form field under the name in its annotation, for example road_name
     * and dark_status.
     */
    @FormUrlEncoded
    @POST("uploadDarkSpotAnalysisData")
    Call<DarkspotResponse> setDarkSpotDetails(@Field("lat") String lat,
                                              @Field("lon") String lon,
                                              @Field("road_name") String road_name,
                                              @Field("user_mobile_number") String user_mobile,
                                              @Field("dark_status") String dark_status,
                                              @Field("remark") String remrk);





}
