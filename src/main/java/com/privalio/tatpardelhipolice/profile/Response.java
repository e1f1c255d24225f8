package com.privalio.tatpardelhipolice.profile;

import com.privalio.tatpardelhipolice.model.AllServiceListModel;
import com.privalio.tatpardelhipolice.model.Feedback_model;
import com.privalio.tatpardelhipolice.model.NavigatePrepaidBoothModel;
import com.privalio.tatpardelhipolice.model.NavigateTrafficCircleModel;
import com.privalio.tatpardelhipolice.model.SendEmailModel;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the mobile-data services (profile, feedback, prepaid booths) and of the
 * traffic pit service. Each path is relative to the base URL of the Retrofit that creates it.
 */
public interface Response {

    /** Mobile-data service: the prepaid booth nearest to the position. */
    @FormUrlEncoded
    @POST("getPrepaidBooths")
    Call<NavigatePrepaidBoothModel> getPrepaidBooths(@Field("lat") String lat, @Field("lon") String lon);

    /** Traffic pit service: the traffic circle (pit) nearest to the position. */
    @FormUrlEncoded
    @POST("getNavigateTrafficCircle")
    Call<NavigateTrafficCircleModel> getNavigateTrafficCircle(@Field("lat") String lat, @Field("lon") String lon);

    /** The services of one user type ("G2C" or "G2B") that feedback can be given on. */
    @FormUrlEncoded
    @POST("getAllServicesList")
    Call<ArrayList<AllServiceListModel>> getAllServicesList(@Field("user_type") String userType);

    @FormUrlEncoded
    @POST("sendFeedback")
    Call<Feedback_model> sendFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("sent_Email_For_Feedback")
    Call<SendEmailModel> sent_Email_For_Feedback(@Field("name") String name, @Field("email") String email,
                                                 @Field("service_type") String serviceType, @Field("remarks") String remarks,
                                                 @Field("mobile") String mobile);

    /** Saves the profile given as form fields; the reply is a one-element list. */
    @FormUrlEncoded
    @POST("getTokenAccess")
    Call<ArrayList<TokenResponse>> getTokenAccess(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("getProfileDetail")
    Call<ArrayList<ProfileResponse>> getProfileDetail(@FieldMap Map<String, String> params);

    @GET("getCountry")
    Call<ArrayList<String>> getCountry();

    /** State names, each followed by another entry (the list holds pairs). */
    @GET("getstate")
    Call<ArrayList<String>> getstate();
}
