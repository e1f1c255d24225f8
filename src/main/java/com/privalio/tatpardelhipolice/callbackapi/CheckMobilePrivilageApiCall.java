/*
 * Sends one form-encoded number to the privilege server. The stored context is cast to one of two
 * listener interfaces only when the reply arrives, and that interface receives the result.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.api.APIErrorResponce;
import com.privalio.tatpardelhipolice.callbackinterface.CheckMobilePrivilageInterfaceCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the privilege server (baseUrl + checkMobilePrivilage) whether a mobile number is a police
 * officer's: {"status": 0|1}. The context must implement CheckMobilePrivilageInterfaceCallBack and
 * APIErrorResponce; the latter hears of a failed call.
 */
public class CheckMobilePrivilageApiCall {

    private final Context context;
    private final String baseUrl;

    public CheckMobilePrivilageApiCall(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public void getCheckMobilePrivilage(final String mobileNumber) {
        // A new SignUpApi client is built on every call.
        SignUpRetrofit.create(baseUrl).checkMobilePrivilage(mobileNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A 200 without a "status" key is treated like a server failure. The sent number
                // is passed back so the listener knows which request answered.
                if (response.code() == 200 && response.body() != null && response.body().has("status")) {
                    ((CheckMobilePrivilageInterfaceCallBack) context).getCheckMobilePrivilageInterfaceCallBack(response.body().get("status").getAsInt(), mobileNumber);
                } else {
                    ((APIErrorResponce) context).getServerIsNotResponding(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Logged, then reported the same way as a bad reply.
                Log.d("CheckMobilePrivilage", "onFailure: " + t.getMessage());
                ((APIErrorResponce) context).getServerIsNotResponding(true);
            }
        });
    }
}
