/*
 * Lets the user pick a beat officer for one senior citizen, whose station id, name and mobile
 * arrive as intent extras, and records that choice. onCreate shows the citizen and calls
 * getBOList, which sends a GetBOUnderSHO request with code 1. IDevJitinJson stores each returned
 * officer as a BO row in citizen_police, and set_bodata lists those rows behind a search filter.
 * Tapping a row fills boMobNo and boPisNo. The save button then sends an AssignedBeatOfficer
 * request with code 2, and a true result lets call_save_ocid write the officer's mobile onto the
 * citizen's local record.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.CustomCursorAdapterBO;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssignBOList extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener,
        IDevJitinResponse {

    private AppUtilMethods appUtilMethods;
    private TextView tvCitName, tvCitMobno, tv_assign_id;
    private ImageView imageView;

    private ListView list_view;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private Dialog dialog;
    /**
     * polStatId and citMobNo come from the launching intent; boMobNo and boPisNo are set only by
     * onItemClick and read when saving.
     */
    private String polStatId, citMobNo, boMobNo, boPisNo, citImage;
    /**
     * Stays null until set_bodata finds at least one BO row, which is why the search watcher
     * checks it before filtering.
     */
    private CustomCursorAdapterBO adapter;

    // Search EditText
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assign_bo_list);
        appUtilMethods = new AppUtilMethods(this);
        // Starting from an empty string means the save button reports "Please select Beat Officer"
        // until a row has been tapped.
        boMobNo="";
        list_view = (ListView) findViewById(R.id.list_view_citizen);
        tv_assign_id = (TextView) findViewById(R.id.tv_assign_id);
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // The database must be open before getBOList, because the response handler inserts rows
        // and queries through this adapter.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        list_view.setOnItemClickListener(this);
        findViewById(R.id.btn_assign_save).setOnClickListener(this);
        tvCitName = (TextView) findViewById(R.id.tv_citName);
        tvCitMobno = (TextView) findViewById(R.id.tv_citMobno);
        imageView = (ImageView) findViewById(R.id.imageView);
        ImageButton image_btn = (ImageButton) findViewById(R.id.image_btn);
        etSearch = (EditText) findViewById(R.id.et_search);

        image_btn.setOnClickListener(this);

        Intent intent = getIntent();
        polStatId = intent.getStringExtra("PolStatId");
        String citName = intent.getStringExtra("Name");
        citMobNo = intent.getStringExtra("MobileNumber");
        tvCitName.setText(citName);
        tvCitMobno.setText(citMobNo);

        citImage = intent.getStringExtra("Path");
        // The request is sent before the search watcher exists; typing before the list is bound
        // only logs, because adapter is still null.
        getBOList();

        etSearch.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence searchstr, int start,
                                      int before, int count) {
                System.out.println("Text [" + searchstr + "]");
                if (adapter != null) {
                    // The whole current text is filtered on every change, so deleting characters
                    // widens the match again.
                    adapter.getFilter().filter(searchstr.toString());
                }
            }

            public void beforeTextChanged(CharSequence searchstr, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Without connectivity only a message is shown, so the list stays empty and no officer can be
     * selected.
     */
    private void getBOList() {
        NetworkStatus networkStatus = new NetworkStatus(this);
        // check if you are connected or not
        if (networkStatus.isInternetOn()) {
            dialog = AppUtilMethods.createProgressDialog_BO(this);
            dialog.show();

            HashMap<String, String> parent_param = new HashMap<String, String>();
            parent_param.put("PSCode", polStatId);

            // Request code 1 routes the reply to the first branch of IDevJitinJson, which stores
            // and lists the officers.
            DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                    "http://tempuri.org/GetBOUnderSHO", parent_param, 1);

        } else {

            appUtilMethods.showMsg(this, "Please connect to Internet.", false);
        }
    }

    // Insert BO details in DB
    @Override
    public void IDevJitinJson(JSONObject objAll, int i1) {
        try {
            if (i1 == 1) {
                AppUtilMethods.printRespone(objAll.toString());
                // Any missing level of the SOAP envelope throws, and the catch below shows a
                // generic error instead.
                JSONObject objMain = objAll.getJSONObject("soap:Envelope")
                        .getJSONObject("soap:Body")
                        .getJSONObject("GetBOUnderSHOResponse")
                        .getJSONObject("GetBOUnderSHOResult");

                if (!objMain.isNull("BODetails")) {
                    // The reply holds an array for several officers or a bare object for one;
                    // wrapping the bare object in a one-element array lets a single loop handle
                    // both cases.
                    JSONArray arr = objMain.optJSONArray("BODetails") != null ? objMain.getJSONArray("BODetails") : new JSONArray().put(objMain.getJSONObject("BODetails"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);
                        ContentValues cv = new ContentValues();
                        cv.put("p_name", jsonObject.getString("Name"));
                        cv.put("p_mobno", jsonObject.getString("MobileNumber"));
                        cv.put("pis_no", jsonObject.getString("PISNumber"));
                        // The station code is kept in the desig column, the same column
                        // BOEditActivity reads back as the station id.
                        cv.put("desig", jsonObject.getString("PSCode"));
                        cv.put("belt_no", jsonObject.getString("BeltNo"));
                        cv.put("image", jsonObject.getString("ImageURL"));
                        cv.put("type", AppConstants.TYPE_BO);
                        cv.put("p_station", jsonObject.getString("PSName"));

                        // Each row is tagged TYPE_BO, which is the value set_bodata filters on.
                        loginDataBaseAdapter.insert("citizen_police", cv);
                    }
                }

                // Show BO List
                set_bodata();

            } else if (i1 == 2) {
                AppUtilMethods.printRespone(objAll.toString());
                JSONObject objMain = objAll.getJSONObject("soap:Envelope")
                        .getJSONObject("soap:Body")
                        .getJSONObject("AssignedBeatOfficerResponse");

               // Only a true result updates the local record; false leaves everything unchanged
               // apart from closing the dialog.
               boolean status=Boolean.valueOf(objMain.getBoolean("AssignedBeatOfficerResult"));
               if (status) {
                   call_save_ocid();
               }
            }
        } catch (Exception e) {
            e.printStackTrace();
            appUtilMethods.showMsg(this, "Something went wrong. Please try again.", false);

        } finally {
            // The finally block runs for both request codes and on errors, closing whichever
            // progress dialog was assigned last.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Sends the selected officer's PIS number and mobile together with the citizen's mobile; code
     * 2 routes the reply to the assignment branch.
     */
    private void call_assign_id() {
        HashMap<String, String> parent_param = new HashMap<String, String>();
        parent_param.put("PISNumber", boPisNo);
        parent_param.put("BOMobile",boMobNo);
        parent_param.put("SeniorCitizenMobile",citMobNo);

        dialog =  AppUtilMethods.createProgressDialog_fetching(this);
        dialog.show();

        DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                "http://tempuri.org/AssignedBeatOfficer", parent_param, 2);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These values come from tags that CustomCursorAdapterBO sets on each row view; another
        // tap replaces the previous selection.
        boMobNo = (String) view.getTag(R.id.tag_mobile);
        boPisNo = (String) view.getTag(R.id.tag_pisno);
        tv_assign_id.setText("Assign To:- "+boMobNo);

    }

    private void set_bodata() {
        Cursor cursorBO_DB = loginDataBaseAdapter.query("citizen_police",
                null,
                "type = ? ",
                new String[]{AppConstants.TYPE_BO},
                null,
                null,
                null);
        // With no rows the cursor is closed and the search box hidden; otherwise the adapter takes
        // the cursor and it stays open.
        if (cursorBO_DB.getCount() > 0) {
            adapter = new CustomCursorAdapterBO(this, cursorBO_DB);
            list_view.setAdapter(adapter);
        } else {
            cursorBO_DB.close();
            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the officer's mobile into attach_id on the citizen_details row whose mob_no equals
     * the citizen's mobile.
     */
    private void call_save_ocid() {
        ContentValues cv1 = new ContentValues();
        cv1.put("attach_id", boMobNo);
        loginDataBaseAdapter.update(
                "citizen_details",
                cv1,
                "mob_no = ? ",
                new String[]{citMobNo});
        AppUtilMethods.showMsgDialogExit(
                this,
                "Beat officer assigned to citizen.",
                3,
                boMobNo);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_assign_save:
                // Both null and empty count as no selection, so no request is sent.
                if (boMobNo != null && !boMobNo.isEmpty()) {
                    call_assign_id();
                } else {
                    appUtilMethods.showMsg(this, "Please select Beat Officer", false);
                }

                break;
            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;
        }
    }
}
