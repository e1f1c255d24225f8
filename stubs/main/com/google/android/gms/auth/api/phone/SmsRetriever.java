package com.google.android.gms.auth.api.phone;

import android.app.Activity;
import android.content.Context;

// Stand-in for Play services' SMS retriever (play-services-auth-api-phone), whose client needs play-services-base and
// the Google Play services app, neither of which is here. Same action and extras; the device delivers the
// SMS_RETRIEVED broadcast when an SMS arrives, so until then nothing is received.
public final class SmsRetriever {
    public static final String SMS_RETRIEVED_ACTION = "com.google.android.gms.auth.api.phone.SMS_RETRIEVED";
    public static final String EXTRA_SMS_MESSAGE = "com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE";
    public static final String EXTRA_STATUS = "com.google.android.gms.auth.api.phone.EXTRA_STATUS";
    public static final String SEND_PERMISSION = "com.google.android.gms.auth.api.phone.permission.SEND";

    private SmsRetriever() {
    }

    public static SmsRetrieverClient getClient(Context context) {
        return new SmsRetrieverClient();
    }

    public static SmsRetrieverClient getClient(Activity activity) {
        return new SmsRetrieverClient();
    }
}
