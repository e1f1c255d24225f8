package com.privalio.tatpardelhipolice;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The application: gives the encrypted preference files to every screen and holds the listener
 * that ConnectivityReceiver tells.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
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
        return encryptedPrefs("himmat_registration");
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
