package com.privalio.tatpardelhipolice;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.privalio.tatpardelhipolice.activities.CrashReportActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The application: gives the encrypted preference files to every screen, holds the listener that
 * ConnectivityReceiver tells, and shows an uncaught exception's report in CrashReportActivity.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Intent intent = new Intent(MyApplication.this, CrashReportActivity.class);
                intent.putExtra("error_report", Log.getStackTraceString(e));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The platform's handler then ends the process; the report screen starts anew.
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, e);
                }
            }
        });
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * The same "Privalio" file that DpContacts, SignUpTwo and SalaryAccountDetails open themselves.
     */
    public SharedPreferences getEncryptedSharedPrefs() {
        return encryptedPrefs("Privalio");
    }

    /**
     * The registered user's profile (r_key, user_name, emergencyNo, ...).
     */
    public SharedPreferences getEncryptedRegistrationSharedPrefs() {
        return encryptedPrefs("registration");
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    private SharedPreferences encryptedPrefs(String fileName) {
        try {
            return EncryptedSharedPreferences.create(
                    fileName,
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    this,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
