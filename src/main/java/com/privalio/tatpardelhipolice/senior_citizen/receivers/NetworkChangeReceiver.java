/*
 * On each broadcast, checks that the action is the connectivity-change action and that
 * NetworkStatus reports the Internet as on. Only then does it call performSyncSelfie on a new
 * SyncSelfieUtils, passing the receiver's context.
 */
package com.privalio.tatpardelhipolice.senior_citizen.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;
import com.privalio.tatpardelhipolice.senior_citizen.util.SyncSelfieUtils;

/**
 * NetworkChangeReceiver that listens for connectivity changes and syncs selfies when the Internet is on.
 */

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        NetworkStatus networkStatus = new NetworkStatus(context);
        // The action test comes first and && short-circuits, so any other action is ignored
        // without querying connectivity.
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) && networkStatus.isInternetOn()) {
            SyncSelfieUtils syncSelfieUtils = new SyncSelfieUtils();
            syncSelfieUtils.performSyncSelfie(context);
        }

    }
}
