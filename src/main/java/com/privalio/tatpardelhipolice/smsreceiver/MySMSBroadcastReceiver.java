/*
 * Receives the SMS Retriever broadcast and turns it into calls on one registered listener. On a
 * successful status it reads the message text, finds the first run of six digits and passes it to
 * onOTPReceived, or passes the marker "nofound" when there is none. Every other listed status code
 * goes to onOTPTimeOut with a label naming that code. The listener has to be set through
 * initOTPListener before a broadcast arrives.
 */
package com.privalio.tatpardelhipolice.smsreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Stays null until initOTPListener runs; the success branch checks for null, so a code that
     * arrives before then is dropped.
     */
    private OTPReceiveListener otpReceiveListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the SMS Retriever action is handled; any other intent falls through with no
        // callback.
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                try {
                    // Exceptions from here on, including a missing status extra, end in the empty
                    // catch below, so no callback is made for them.
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    // Status codes with no case below produce no callback.
                    switch (status.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS:
                            // Get SMS message contents
                            String smsOTPReceived = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            // Extract the six-digit one-time code from the message
                            if (otpReceiveListener!=null){

                                // find() returns the first six consecutive digits anywhere in the
                                // text: "Code 482913 expires" yields "482913", and "1234567"
                                // yields "123456".
                                final Pattern pattern = Pattern.compile("\\d{6}");         // the pattern to search for

                                Matcher matcher = pattern.matcher(smsOTPReceived);
                                // if an occurrence if a pattern was found in a given string...
                                if (matcher.find())
                                {
                                    // ...then you can use group() methods.
                                    otpReceiveListener.onOTPReceived(matcher.group(0));
                                }else{
                                    // The marker goes through the same success callback, so the
                                    // listener must compare against "nofound" to tell it apart
                                    // from a real code.
                                    otpReceiveListener.onOTPReceived("nofound");
                                }

                            }
                            break;
                        case CommonStatusCodes.TIMEOUT:
                            // Waiting for SMS timed out
                            otpReceiveListener.onOTPTimeOut("Timeout");
                            break;
                        case CommonStatusCodes.ERROR:
                            otpReceiveListener.onOTPTimeOut("ERROR");
                            break;
                        case CommonStatusCodes.CANCELED:
                            otpReceiveListener.onOTPTimeOut("CANCELED");
                            break;
                        case CommonStatusCodes.INTERRUPTED:
                            otpReceiveListener.onOTPTimeOut("INTERRUPTED");
                            break;
                        case CommonStatusCodes.INTERNAL_ERROR:
                            otpReceiveListener.onOTPTimeOut("INTERNAL_ERROR");
                            break;
                        case CommonStatusCodes.DEVELOPER_ERROR:
                            otpReceiveListener.onOTPTimeOut("DEVELOPER_ERROR");
                            break;
                        case CommonStatusCodes.NETWORK_ERROR:
                            otpReceiveListener.onOTPTimeOut("NETWORK_ERROR");
                            break;
                        case CommonStatusCodes.API_NOT_CONNECTED:
                            otpReceiveListener.onOTPTimeOut("API_NOT_CONNECTED");
                            break;
                    }
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Returns its argument unchanged, so a caller can register the listener and keep a reference
     * to it in one expression.
     */
    public OTPReceiveListener initOTPListener(OTPReceiveListener listener) {
        this.otpReceiveListener = listener;
        return listener;
    }



    public interface OTPReceiveListener {
        public void onOTPReceived(String otp);
        public void onOTPTimeOut(String otp);
    }
}
