package com.privalio.tatpardelhipolice.sos;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for APIInterface: getClient for the SOS and driver services, getClient1 for the
 * mobile-data services (registration data, towed vehicles, offences), getClient2 for the
 * proclaimed-offender lists.
 */
public class APIClient {

    private static Retrofit retrofit, retrofit1, retrofit2;

    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build("https://himmat.delhipolice.nic.in/api/");
        }
        return retrofit;
    }

    public static synchronized Retrofit getClient1() {
        if (retrofit1 == null) {
            retrofit1 = build("https://delhipolice.ncog.gov.in/Delhi_police_mob_data/");
        }
        return retrofit1;
    }

    public static synchronized Retrofit getClient2() {
        if (retrofit2 == null) {
            retrofit2 = build("https://delhipolice.ncog.gov.in/DP_Traffic_Pit/");
        }
        return retrofit2;
    }

    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(ServerAddress.of(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
