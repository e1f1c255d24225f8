package com.privalio.tatpardelhipolice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.tatpardelhipolice.service.InternetConnection;

/**
 * Registered by screens for connectivity changes; tells the listener that MyApplication holds
 * whether the device is online now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(InternetConnection.isNetworkAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
