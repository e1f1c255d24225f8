package com.privalio.tatpardelhipolice.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.privalio.tatpardelhipolice.Interface.SmsListener;

/**
 * Declared in the manifest for SMS_RECEIVED. The registration key is the last word of the message
 * (for example "Your registration key is 4821"); it goes to the one bound listener, if any.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder text = new StringBuilder();
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            text.append(message.getMessageBody());
        }
        String[] words = text.toString().trim().split("\\s+");
        if (mListener != null) {
            mListener.messageReceived(words[words.length - 1]);
        }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
