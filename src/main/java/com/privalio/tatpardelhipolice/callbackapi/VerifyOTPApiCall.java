/*
 * Posts the number and the typed OTP, and reports back through callBack, which receives exactly
 * one call per request.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;

import com.privalio.tatpardelhipolice.callbackinterface.VerifyOTPCallBackInterface;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks the typed OTP with the OTP service (mob_data/verifyotp). The reply, encrypted (see
 * EncryptionUtil), goes to VerifiedEncryptedOTPValue; a failed call gives VerifiedOTPValue(false).
 */
public class VerifyOTPApiCall {

    private final VerifyOTPCallBackInterface callBack;

    public VerifyOTPApiCall(Context context, VerifyOTPCallBackInterface callBack) {
        this.callBack = callBack;
    }

    public void VerifiedOTPCall(String mobileNumber, String otp) {
        SignUpRetrofit.create(SignUpRetrofit.OTP_BASE).verifyOTP(mobileNumber, otp).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body().string() reads the whole reply and closes it, so it can be read only
                    // once. The return keeps the success path from also reaching
                    // VerifiedOTPValue(false).
                    if (response.code() == 200 && response.body() != null) {
                        callBack.VerifiedEncryptedOTPValue(response.body().string().trim());
                        return;
                    }
                } catch (IOException e) {
                    // A body that cannot be read is logged and falls through to the failure report
                    // below.
                    Log.d("VerifyOTPApiCall", "onResponse: " + e.getMessage());
                }
                // Reached for a non-200 code, a null body or a read error.
                callBack.VerifiedOTPValue(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("VerifyOTPApiCall", "onFailure: " + t.getMessage());
                callBack.VerifiedOTPValue(false);
            }
        });
    }
}
