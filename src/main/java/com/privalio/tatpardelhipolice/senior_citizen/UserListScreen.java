/*
 * onCreate reads the officer's row from citizen_police to get the PIS number. When online, it
 * clears citizen_details and sends the officer's mobile number and role in a GetSSListForOfficer
 * request. IDevJitinJson walks the SOAP reply, writes each returned citizen as a row of
 * citizen_details, and then calls showCitizenList, which lists that table through
 * CustomCursorAdapter. The fetch and the list share the citizen_details table, so the delete, the
 * inserts and the query must run in that order.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.CustomCursorAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Senior citizens of an officer: "from" is the officer's role (AppConstants.TYPE_SHO or TYPE_BO)
 * and "phone" the officer's mobile number. The list is fetched with GetSSListForOfficer into
 * citizen_details; a tap opens UserDetailsSrceen with the citizen's number and the officer's PIS
 * number.
 */
public class UserListScreen extends BaseActivity implements AdapterView.OnItemClickListener, IDevJitinResponse {

    /**
     * Opened once in onCreate and used by every later step.
     */
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private ListView list_view;
    private AppUtilMethods appUtilMethods;
    private Dialog dialog;
    /**
     * pisNo stays null when no citizen_police row has the officer's number.
     */
    private String from, phone, pisNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_list_screen);
        appUtilMethods = new AppUtilMethods(this);
        list_view = (ListView) findViewById(R.id.list_view_citizen);
        list_view.setOnItemClickListener(this);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // open() returns the adapter to use, so its result is kept.
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        from = getIntent().getStringExtra("from");
        phone = getIntent().getStringExtra("phone");

        // The officer's own row gives the PIS number passed on to the details screen.
        Cursor cursor = loginDataBaseAdapter.query("citizen_police", null, "p_mobno = ? ", new String[]{phone}, null, null, null);
        // If no row matches, pisNo stays null and onItemClick passes a null "pisno" extra.
        if (cursor != null && cursor.moveToFirst()) {
            pisNo = cursor.getString(cursor.getColumnIndexOrThrow("pis_no"));
        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }

        if (new NetworkStatus(this).isInternetOn()) {
            getCitizenList();
        } else {
            // When offline no adapter is set, so the list stays blank even if citizen_details
            // still holds rows from an earlier fetch.
            appUtilMethods.showMsg(this, getString(R.string.user_list_no_internet), false);
        }
    }

    private void getCitizenList() {
        // The table is cleared before the request so that it holds only this reply. If the reply
        // cannot be read, the table stays empty.
        loginDataBaseAdapter.delete("citizen_details");
        HashMap<String, String> map = new HashMap<>();
        map.put("MobileNo", phone);
        map.put("Role", from);

        dialog = AppUtilMethods.createProgressDialog_fetching(this);
        dialog.show();

        // This is the only request the screen sends, and IDevJitinJson does not check reqId.
        DevJitinRequest(this, ServerAddress.of("https://203.0.113.21:7002/Services.asmx"),
                "http://tempuri.org/GetSSListForOfficer", map, 1);
    }

    @Override
    public void IDevJitinJson(JSONObject jsonObject, int reqId) {
        try {
            AppUtilMethods.printRespone(jsonObject.toString());
            // Every level must be present. A missing key throws JSONException, which the catch
            // below logs, and the table stays empty.
            JSONObject data = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                    .getJSONObject("GetSSListForOfficerResponse").getJSONObject("GetSSListForOfficerResult")
                    .getJSONObject("NewDataSet");
            // The status comes from Table1 and the citizens from Table.
            String status = data.getJSONObject("Table1").getString("Status");

            // A "true" status with a missing or null Table inserts nothing and ends with the
            // empty-list message.
            if (status.equalsIgnoreCase("true") && !data.isNull("Table")) {
                // One row arrives as an object, several as an array
                JSONArray array = data.optJSONArray("Table") != null ? data.getJSONArray("Table") : new JSONArray().put(data.getJSONObject("Table"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject temp = array.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    // Reply keys map to differently named columns, for example sno to family and
                    // PS to pol_station. optString gives "" for a missing key, so a row is still
                    // stored when fields are missing.
                    values.put("family", temp.optString("sno"));
                    values.put("citizen_pic", temp.optString("CitizenImageUrl"));
                    values.put("name", temp.optString("p_name"));
                    values.put("email_adrs", temp.optString("p_email"));
                    values.put("mob_no", temp.optString("p_mob"));
                    values.put("dob", temp.optString("p_dob"));
                    values.put("age", temp.optString("p_age"));
                    values.put("gender", temp.optString("p_gender"));
                    values.put("tel_no", temp.optString("p_phone"));
                    values.put("district", temp.optString("District"));
                    values.put("pol_station", temp.optString("PS"));
                    values.put("pol_station_id", temp.optString("PSCode"));
                    values.put("address", temp.optString("p_address"));
                    values.put("field_speclztn", temp.optString("Occupation"));
                    values.put("retriment_from", temp.optString("Designation"));
                    values.put("s_name", temp.optString("s_name"));
                    values.put("s_mobno", temp.optString("SpouseMobileNo"));
                    values.put("servant", temp.optString("servant"));
                    values.put("driver", temp.optString("driver"));
                    values.put("watchman", temp.optString("watchman"));
                    values.put("tenant", temp.optString("tenant"));
                    values.put("residing_visit", temp.optString("ResidingWith"));
                    values.put("r_name", temp.optString("r_name"));
                    values.put("relation", temp.optString("relation"));
                    values.put("r_adrs", temp.optString("r_address"));
                    values.put("r_tel_no", temp.optString("r_phone"));
                    values.put("selfie_image", temp.optString("SelfiPicUrl"));
                    values.put("last_po_visit", temp.optString("LastPoliceVisit"));
                    // One insert per citizen, in reply order.
                    loginDataBaseAdapter.insert("citizen_details", values);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The dialog is dismissed in finally so that a parse failure does not leave the
            // progress dialog showing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        // Runs after both success and failure, so a failed parse still reaches showCitizenList.
        showCitizenList();
    }

    private void showCitizenList() {
        Cursor cursor = loginDataBaseAdapter.query("citizen_details", null, null, null, null, null, "_id");
        list_view.setAdapter(new CustomCursorAdapter(this, cursor, loginDataBaseAdapter));
        // Zero rows covers a false status, a missing Table and a failed parse alike.
        if (cursor.getCount() == 0) {
            appUtilMethods.showMsg(this, getString(R.string.user_list_empty), false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // CustomCursorAdapter tags each row with the citizen's mobile number.
        Intent intent = new Intent(this, UserDetailsSrceen.class);
        intent.putExtra("phone", (String) view.getTag());
        // pisNo was read from citizen_police in onCreate and may be null.
        intent.putExtra("pisno", pisNo);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base, so resources read later,
        // such as the getString messages, go through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
