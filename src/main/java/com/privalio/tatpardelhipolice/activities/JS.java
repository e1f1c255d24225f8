package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JS {
    /**
     * Callable from page JavaScript once this object is added to a WebView.
     */
    @JavascriptInterface
    public void getPhoneNumber(){
        // No context is available here, so this lookup always fails
        Context context = null;
        context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
