/*
 * Uploads locally stored selfie records that are not yet synced and marks each one synced once the
 * server confirms it. performSyncSelfie reads every citizen_selfie row with is_sync = 0 and sends
 * one request per row through WebServiceUtils, with this object as the response handler.
 * IDevJitinJson later updates the matching row by selfie_id. mContext is shared between the two
 * methods, so performSyncSelfie must run before any response arrives.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * This class sync selfie image and health status
 */


public class SyncSelfieUtils implements IDevJitinResponse {

    /**
     * Set by performSyncSelfie and read in the response callback to reopen the database. It holds
     * the context from the most recent sync call.
     */
    private Context mContext;

    public void performSyncSelfie(Context context) {
//        Get all rows from CitizenSelfie table from DB who having is_sync = 0 (i.e. Don't upload on server)

        LoginDataBaseAdapter dbAdapter = LoginDataBaseAdapter.getInstance(context);
        dbAdapter.open();
        mContext = context;
        Cursor cursor = dbAdapter.query("citizen_selfie", new String[]{
                        "bo_id", "selfie_id",
                        "selfie", "selfie_date",
                        "selfie_time",
                        "lat",
                        "long",
                        "health_status",
                }, "is_sync = ? ",
                new String[]{"0"}, null, null, null);


        // Nothing is sent when the query returns no rows, and the cursor is closed after the loop
        // in either case.
        if (cursor != null && cursor.moveToFirst()) {
            do {
//                Get particular row values from Cursor which has not been uploaded on the server
                String pol_id = cursor.getString(cursor.getColumnIndexOrThrow("bo_id"));
                String selfie_id = cursor.getString(cursor.getColumnIndexOrThrow("selfie_id"));
                String selfie_image = cursor.getString(cursor.getColumnIndexOrThrow("selfie"));
                String selfie_date = cursor.getString(cursor.getColumnIndexOrThrow("selfie_date"));
                String selfie_time = cursor.getString(cursor.getColumnIndexOrThrow("selfie_time"));
                String lat = cursor.getString(cursor.getColumnIndexOrThrow("lat"));
                String lon = cursor.getString(cursor.getColumnIndexOrThrow("long"));
                String health_status = cursor.getString(cursor.getColumnIndexOrThrow("health_status"));

//                Create hashmap for passing parameters to the web service
    
                HashMap<String, String> upload_selfie = new HashMap<>();
                upload_selfie.put("BO_ID", pol_id);
                // The server's EmailId field carries the local selfie_id, and the response echoes
                // it back so the callback can find the row to mark.
                upload_selfie.put("EmailId", selfie_id);
                upload_selfie.put("Pic", selfie_image);
                upload_selfie.put("Date", String.valueOf(selfie_date));
                upload_selfie.put("Time", String.valueOf(selfie_time));
                upload_selfie.put("Latitude", lat);
                upload_selfie.put("Longitude", lon);
                upload_selfie.put("H_Status",health_status);

//                For each selfie (which is not uploaded already), call the service

                new WebServiceUtils().hitService(this,ServerAddress.of("https://203.0.113.10:8091/WebService.asmx"),"http://tempuri.org/UploadSelfieCitizen",upload_selfie,6);

            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void IDevJitinJson(JSONObject json, int id) {
        if (json == null) {
            return;
        }
        AppUtilMethods.printRespone(json.toString());
        try {
            LoginDataBaseAdapter dbAdapter = LoginDataBaseAdapter.getInstance(mContext);
            dbAdapter.open();
            // The reply must nest Envelope, Body, response, result, NewDataSet and Table1. If any
            // level is missing, a JSONException is thrown and only printed, the row keeps is_sync
            // at 0, and a later sync sends it again.
            JSONObject object = json.getJSONObject("soap:Envelope").getJSONObject("soap:Body").getJSONObject("UploadSelfieCitizenResponse").getJSONObject("UploadSelfieCitizenResult").getJSONObject("NewDataSet").getJSONObject("Table1");
            // Only this exact message counts as success, and any other text leaves the row
            // unsynced.
            if (object.getString("Message").equals("Selfie Uploaded Successfully")) {
                String date = DateFormat.getDateTimeInstance().format(new Date());
                String emailId = object.getString("EmailId");
                ContentValues selfie_replace = new ContentValues();
                selfie_replace.put("is_sync", 1);
                selfie_replace.put("last_sync", date);
                dbAdapter.update("citizen_selfie", selfie_replace, "selfie_id = ? ", new String[]{emailId});// calling update method
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
