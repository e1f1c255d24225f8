/*
 * Declares the sign-in endpoints for Retrofit. A raw ResponseBody keeps the plain-text OTP replies
 * unparsed, while JsonObject replies go through the Gson converter.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import com.google.gson.JsonObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The sign-in calls: the OTP service (plain-text replies) and the privilege, SIM and salary checks
 * (JSON replies).
 */
interface SignUpApi {

    @POST("getotp")
    Call<ResponseBody> getOTP(@Query("mob_no") String mobNo);

    @FormUrlEncoded
    @POST("verifyotp")
    Call<ResponseBody> verifyOTP(@Field("mob_no") String mobNo, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("checkMobilePrivilage")
    Call<JsonObject> checkMobilePrivilage(@Field("mob_no") String mobNo);

    @FormUrlEncoded
    @POST("checkSimId")
    Call<JsonObject> checkSimId(@Field("sim_id") String simId);

    @FormUrlEncoded
    @POST("checkSalaryPrivilage")
    Call<JsonObject> checkSalaryPrivilage(@Field("salary_ac_no") String salaryAcNo, @Field("pis_no") String pisNo,
                                          @Field("icard_no") String iCardNo, @Field("mob_no") String mobNo);
}
