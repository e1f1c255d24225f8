package com.privalio.tatpardelhipolice.Utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.Telephony;

import androidx.core.content.ContextCompat;

import com.privalio.tatpardelhipolice.model.SmsModel;
import com.privalio.tatpardelhipolice.smsInterface.IsmsInterface;

import java.util.ArrayList;

/**
 * Reads the device's SMS inbox, newest first, and hands the message texts to an IsmsInterface.
 * Without the READ_SMS permission, or when the device has no SMS store, the list is empty.
 */
public class SmsUtils {

    private final Context context;

    public SmsUtils(Context context) {
        this.context = context;
    }

    public void getSMS(IsmsInterface receiver) {
        ArrayList<SmsModel> smsList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            Cursor cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms.BODY}, null, null, Telephony.Sms.Inbox.DEFAULT_SORT_ORDER);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    smsList.add(new SmsModel(cursor.getString(0)));
                }
                cursor.close();
            }
        }
        receiver.getAllSms(smsList);
    }
}
