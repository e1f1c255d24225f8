package com.privalio.tatpardelhipolice.callbackapi;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds SignUpApi on a base address, through ServerAddress. The OTP service's base is OTP_BASE.
 */
final class SignUpRetrofit {

    static final String OTP_BASE = "https://api.example/mob_data/";

    private SignUpRetrofit() {
    }

    static SignUpApi create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.of(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SignUpApi.class);
    }
}
