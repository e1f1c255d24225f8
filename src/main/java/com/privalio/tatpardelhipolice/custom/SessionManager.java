package com.privalio.tatpardelhipolice.custom;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session: set once the sign-in has passed the OTP check, read by the launcher to open
 * the home instead of the sign-in.
 */
public class SessionManager {

    private static final String PREF_NAME = "LoginSession";
    private static final String KEY_IS_LOGIN = "IsLoggedIn";
    private static final String KEY_MOBILE = "mobileNumber";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void createLoginSession(String mobileNumber) {
        pref.edit().putBoolean(KEY_IS_LOGIN, true).putString(KEY_MOBILE, mobileNumber).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGIN, false);
    }

    public String getMobileNumber() {
        return pref.getString(KEY_MOBILE, "");
    }
}
