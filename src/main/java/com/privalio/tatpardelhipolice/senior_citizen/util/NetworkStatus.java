/*
 * Answers whether the device's active network is connected, looking it up afresh on each call
 * through the context given at construction.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device's active network is connected.
 */
public class NetworkStatus {

    private Context context;

    public NetworkStatus(Context context) {
        this.context = context;
    }

    public boolean isInternetOn() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network gives false rather than an exception.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
