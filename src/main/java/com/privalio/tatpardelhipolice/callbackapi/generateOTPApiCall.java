/*
 * Requests an OTP for a mobile number from SignUpRetrofit's OTP_BASE service and reports back to
 * the hosting context through two interfaces. A 200 reply with a body passes its trimmed text to
 * OTPgeneratedValue. A non-200 code, a missing body, a read error or a network failure each call
 * getServerIsNotResponding(true) instead. The context is cast only when the reply arrives, so it
 * must implement both interfaces or that cast throws ClassCastException.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;

import com.privalio.tatpardelhipolice.api.APIErrorResponce;
import com.privalio.tatpardelhipolice.callbackinterface.generateOTPCallBackInterface;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the OTP service to issue an OTP for a mobile number (mob_data/getotp?mob_no=, plain-text
 * reply). The context must implement generateOTPCallBackInterface and APIErrorResponce; the latter
 * hears of a failed call.
 */
public class generateOTPApiCall {

    /**
     * Receives both the OTP and the error signal.
     */
    private final Context context;

    public generateOTPApiCall(Context context) {
        this.context = context;
    }

    public void getGeneratedOTP(String mobileNumber) {
        SignUpRetrofit.create(SignUpRetrofit.OTP_BASE).getOTP(mobileNumber).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        ((generateOTPCallBackInterface) context).OTPgeneratedValue(response.body().string().trim());
                        // Returning here skips the error report below, which every other path
                        // through onResponse reaches.
                        return;
                    }
                } catch (IOException e) {
                    // A body that cannot be read falls through to the error report, so the caller
                    // still hears back.
                    Log.d("generateOTPApiCall", "onResponse: " + e.getMessage());
                }
                ((APIErrorResponce) context).getServerIsNotResponding(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("generateOTPApiCall", "onFailure: " + t.getMessage());
                ((APIErrorResponce) context).getServerIsNotResponding(true);
            }
        });
    }
}
