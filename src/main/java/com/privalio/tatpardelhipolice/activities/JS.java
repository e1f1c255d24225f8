package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.JavascriptInterface;

public class JS {
    private final Context context;

    public JS(Context context) {
        this.context = context;
    }

    /**
     * Callable from page JavaScript once this object is added to a WebView. Returns the SIM's phone
     * number, or null or empty where the SIM holds none.
     */
    @JavascriptInterface
    public String getPhoneNumber(){
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getLine1Number();
    }
}
