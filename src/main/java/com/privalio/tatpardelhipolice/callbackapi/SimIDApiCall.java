package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.api.APIErrorResponce;
import com.privalio.tatpardelhipolice.callbackinterface.IsSIMIDExists;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the privilege server (baseUrl + checkSimId) whether a SIM (its ICCID, or "999" when none
 * is read) is a known police SIM: {"status": 0|1}. The context must implement IsSIMIDExists and
 * APIErrorResponce; the latter hears of a failed call.
 */
public class SimIDApiCall {

    private final Context context;
    private final String baseUrl;

    public SimIDApiCall(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    public void getSimIDExistApiCall(final String simId) {
        SignUpRetrofit.create(baseUrl).checkSimId(simId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200 && response.body() != null && response.body().has("status")) {
                    ((IsSIMIDExists) context).isSimIDExist(response.body().get("status").getAsInt(), simId);
                } else {
                    ((APIErrorResponce) context).getServerIsNotResponding(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("SimIDApiCall", "onFailure: " + t.getMessage());
                ((APIErrorResponce) context).getServerIsNotResponding(true);
            }
        });
    }
}
