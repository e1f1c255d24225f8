/*
 * Builds a Retrofit client on each getAllServicesList call and asks for the services of the stored
 * user type. It always ends by handing the context one list: the server's own, or a new empty one.
 */
package com.privalio.tatpardelhipolice.callbackapi;

import android.content.Context;
import android.util.Log;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.callbackinterface.FeedbackProvideApiCallback;
import com.privalio.tatpardelhipolice.model.AllServiceListModel;
import com.privalio.tatpardelhipolice.profile.Response;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Loads the services of one user type ("G2C" for citizens, "G2B" otherwise) that feedback can be
 * given on. The context must implement FeedbackProvideApiCallback; it hears back exactly once, with
 * an empty list when the call fails.
 */
public class FeedbackApiCall {

    private static final String TAG = "FeedbackApiCall";
    private final FeedbackProvideApiCallback callback;
    private final String userType;

    public FeedbackApiCall(Context context, String userType) {
        // The cast happens here, so a context without FeedbackProvideApiCallback fails at
        // construction with a ClassCastException rather than when the reply arrives.
        this.callback = (FeedbackProvideApiCallback) context;
        this.userType = userType;
    }

    public void getAllServicesList() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://api.backend.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(Response.class).getAllServicesList(userType).enqueue(new Callback<ArrayList<AllServiceListModel>>() {
            @Override
            public void onResponse(Call<ArrayList<AllServiceListModel>> call, retrofit2.Response<ArrayList<AllServiceListModel>> response) {
                // A non-200 code and a null body both give an empty list, so the listener cannot
                // tell a failed request from a user type with no services.
                if (response.code() == 200 && response.body() != null) {
                    callback.getAllServiceListData(response.body());
                } else {
                    callback.getAllServiceListData(new ArrayList<AllServiceListModel>());
                }
            }

            @Override
            public void onFailure(Call<ArrayList<AllServiceListModel>> call, Throwable t) {
                Log.d(TAG, "onFailure: " + t.getMessage());
                // The failure is logged and mapped to the same empty list.
                callback.getAllServiceListData(new ArrayList<AllServiceListModel>());
            }
        });
    }
}
