/*
 * Posts the four fields as one form to the salary check. Only once a usable reply arrives is the
 * context cast to CheckSalaryPrivilageCallBack and given the code, status and message.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.callbackinterface.CheckSalaryPrivilageCallBack;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the salary server (baseUrl + checkSalaryPrivilage) whether a salary account or I-card
 * number with its PIS number is a police officer's: {"code": 0|1, "status": ..., "message": ...}.
 * The context must implement CheckSalaryPrivilageCallBack; a failed call only shows a message.
 */
public class CheckSalaryPrivilageApiCall {

    private final Context context;
    private final String baseUrl;

    public CheckSalaryPrivilageApiCall(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
    }

    /**
     * mobileNumber is sent as mob_no beside the three identity fields, each as its own form field.
     */
    public void getSalaryPrivilageCheck(String salaryAcNumber, String pisNumber, String iCardNumber, String mobileNumber) {
        SignUpRetrofit.create(baseUrl).checkSalaryPrivilage(salaryAcNumber, pisNumber, iCardNumber, mobileNumber).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Only "code" is required; a missing "status" or "message" is passed as "", so a
                // body of {"code": 1} reaches the listener as (1, "", "").
                if (response.code() == 200 && body != null && body.has("code")) {
                    ((CheckSalaryPrivilageCallBack) context).getSalaryPrivilageCheck(body.get("code").getAsInt(),
                            body.has("status") ? body.get("status").getAsString() : "",
                            body.has("message") ? body.get("message").getAsString() : "");
                } else {
                    // Here the listener gets no call; the user sees only this toast, the same one
                    // onFailure shows.
                    Toast.makeText(context, "Server is not responding. Please try after some time.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.d("CheckSalaryPrivilage", "onFailure: " + t.getMessage());
                Toast.makeText(context, "Server is not responding. Please try after some time.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
