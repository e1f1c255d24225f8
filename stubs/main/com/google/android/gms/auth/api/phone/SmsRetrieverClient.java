package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Stand-in for Play services' SmsRetrieverClient (see SmsRetriever): starting the retriever succeeds at once;
// an SMS comes later as the device's SMS_RETRIEVED broadcast.
public class SmsRetrieverClient {
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
