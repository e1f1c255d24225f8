/*
 * Wraps one SharedPreferences file opened in private mode and gives typed getters and setters for
 * login, profile, role, SOS and sync values. getInstance builds the single instance on first call
 * from the given context and ignores the context on later calls. One Editor is created at
 * construction and reused by every write, and each setter puts its key and commits at once.
 */
package com.privalio.tatpardelhipolice.senior_citizen.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * AppShared preference class that is used to handle all the operation of shared preference.
 * Used to set shared preference and commit values in shared preference and also used to clear the shared preference.
 */

public class AppSharedPreference {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private static AppSharedPreference appSharedPrefrence;

    public static AppSharedPreference getInstance(Context context) {
        if (appSharedPrefrence == null)
            appSharedPrefrence = new AppSharedPreference(context);
        return appSharedPrefrence;
    }

    private AppSharedPreference(Context context) {
        // Every key used below lives in this one named file, and MODE_PRIVATE limits access to the
        // calling app.
        sharedPreferences = context.getSharedPreferences("samparkorsampadan_prefs", Context.MODE_PRIVATE);
        // Kept as a field so all writes share one Editor. Edits staged through getEditor are also
        // written by the next commit that any setter makes.
        editor = sharedPreferences.edit();
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * commit writes synchronously and returns a boolean, which neither this method nor any setter
     * uses.
     */
    public void commitEditor() {
        editor.commit();
    }

    /**
     * Removes every key in the file, not only staged ones, then commits. Afterwards getters return
     * their defaults, for example false from getIsLogin and an empty string from getEmail.
     */
    public void clearEditor() {
        editor.clear();
        editor.commit();
    }

    public void setEmail(String email) {
        editor.putString("email", email);
        editor.commit();
    }

    public String getEmail() {
        // A missing key reads as an empty string for most text values in this class, so callers
        // can test isEmpty without a null check.
        return sharedPreferences.getString("email", "");
    }

    public void setMobile(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String getMobile() {
        return sharedPreferences.getString("mobile", "");
    }


    public void setDOB(String dob) {
        editor.putString("dob", dob);
        editor.commit();
    }

    public String getDOB() {
        return sharedPreferences.getString("dob", "");
    }

    public void setAge(String age) {
        editor.putString("age", age);
        editor.commit();
    }

    public String getAge() {
        return sharedPreferences.getString("age", "");
    }

    public void setImagePath(String imagePath) {
        editor.putString("imagePath", imagePath);
        editor.commit();
    }

    public String getImagePath() {
        // Unlike most text getters here, this returns null when nothing was stored; getUserType
        // does the same.
        return sharedPreferences.getString("imagePath", null);
    }

    public void setIsLogin(boolean isLogin) {
        editor.putBoolean("isLogin", isLogin);
        editor.commit();
    }

    public boolean getIsLogin() {
        // Reads false until setIsLogin(true) has been stored.
        return sharedPreferences.getBoolean("isLogin", false);
    }

    public void setUserType(String type) {
        editor.putString("userType", type);
        editor.commit();
    }

    public String getUserType() {
        return sharedPreferences.getString("userType", null);
    }

    public void setLastSyncTime(long time) {
        editor.putLong("lastSyncTime", time);
        editor.commit();
    }

    public long getLastSyncTime() {
        // Returns 0 when nothing was stored, so a missing value cannot be told apart from a stored
        // 0.
        return sharedPreferences.getLong("lastSyncTime", 0);
    }


    public void setPIS(String pis) {
        editor.putString("PIS", pis);
        editor.commit();
    }

    public String getPIS() {
        return sharedPreferences.getString("PIS", "");
    }

    public void setCID(String cid) {
        editor.putString("cid", cid);
        editor.commit();
    }

    public String getCID() {
        return sharedPreferences.getString("cid", "");
    }

    public void setIsSOSstart(boolean isSOSstart) {
        editor.putBoolean("isSOSstart", isSOSstart);
        editor.commit();
    }

    public boolean getIsSOSstart() {
        return sharedPreferences.getBoolean("isSOSstart", false);
    }

    public String getServiceText() {
        return sharedPreferences.getString("ServiceText", "");
    }

    public void setServiceText(String Text) {
        editor.putString("ServiceText", Text);
        editor.commit();
    }

    /**
     * Despite the parameter name cid, the string is stored under key boMobCit; setCitMobNo and
     * setShoRangeNo reuse that parameter name for their own keys.
     */
    public void setBOMobCit(String cid) {
        editor.putString("boMobCit", cid);
        editor.commit();
    }

    public String getBOMobCit() {
        return sharedPreferences.getString("boMobCit", "");
    }

    public void setCitMobNo(String cid) {
        editor.putString("CitMobNo", cid);
        editor.commit();
    }

    public String getCitMobNo() {
        return sharedPreferences.getString("CitMobNo", "");
    }

    public void setShoRangeNo(String cid) {
        editor.putString("ShoRangeNo", cid);
        editor.commit();
    }

    public String getShoRangeNo() {
        return sharedPreferences.getString("ShoRangeNo", "");
    }

    public void setAddBO(boolean isAddBO) {
        editor.putBoolean("isAddBO", isAddBO);
        editor.commit();
    }

    public boolean getAddBO() {
        return sharedPreferences.getBoolean("isAddBO", false);
    }
}
