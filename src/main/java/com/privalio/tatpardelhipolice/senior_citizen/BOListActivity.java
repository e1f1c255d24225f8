/*
 * Shows the beat officer assigned to a citizen's mobile number and that citizen's visit history,
 * both fetched from a SOAP service and cached in the local database. onCreate sets up an empty
 * SelfieStatusAdapter and calls getBOData. The reply to that request (code 1) is stored in
 * citizen_police and shown by setBoData, which then calls getVisitHistory. Its reply (code 2) is
 * written to citizen_selfie_history and shown by showVisitHistory. Both requests run on
 * BaseActivity's background task and return through IDevJitinJson, and the shared dialog field
 * holds whichever progress dialog is current. Back always returns to CitizenActivity with the same
 * phone number.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.SelfieStatusAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.io.File;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class BOListActivity extends BaseActivity implements IDevJitinResponse, View.OnClickListener {
    private LoginDataBaseAdapter loginDataBaseAdapter;
    /**
     * Starts with a null cursor; showVisitHistory swaps in the history cursor once matching rows
     * exist.
     */
    private SelfieStatusAdapter adapter;
    private ListView lvItems;
    private AppUtilMethods appUtilMethods;
    /**
     * The citizen's number from the "phone" extra. It is the request parameter for both calls, the
     * selfie_id stored on each visit row, and the extra passed back on exit.
     */
    private String mobileNo;
    private TextView tv_name, tv_mobile, tv_userType, tv_pisno,tv_actiontitle;
    private ImageView imageView;
    /**
     * Reassigned by each request. The code 1 handler copies it to a local first, because the
     * chained history request replaces it before that handler finishes.
     */
    private Dialog dialog;

    private ImageButton ibLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.bo_list_screen);
        super.onCreate(savedInstanceState);
        appUtilMethods = new AppUtilMethods(BOListActivity.this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        tv_userType = (TextView) findViewById(R.id.tv_userType);
        tv_pisno = (TextView) findViewById(R.id.tv_pisno);
        imageView = (ImageView) findViewById(R.id.imageView);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);

        lvItems = (ListView) findViewById(R.id.list_image);
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(BOListActivity.this);
        // Keeps the instance returned by open() for all later queries and inserts.
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        mobileNo = getIntent().getStringExtra("phone");

        ibLogout = (ImageButton) findViewById(R.id.image_btn);
        ibLogout.setVisibility(View.VISIBLE);
        ibLogout.setOnClickListener(this);

        adapter = new SelfieStatusAdapter(BOListActivity.this, null, loginDataBaseAdapter);
        // The list is attached empty here; rows only appear after both replies have been handled.
        lvItems.setAdapter(adapter);
        getBOData();

    }

    private void getBOData() {
        // The request is sent only when the device is online; otherwise a message is shown and
        // nothing loads.
        if (new NetworkStatus(BOListActivity.this).isInternetOn()) {

            dialog = AppUtilMethods.createProgressDialog_BO(BOListActivity.this);
            dialog.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("SSMobileNumber", mobileNo);
            // Request code 1 routes the reply to the officer branch of IDevJitinJson.
            DevJitinRequest(BOListActivity.this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/getBODetailsforSS", hashMap, 1);

        }
        else {
            appUtilMethods.showMsg(BOListActivity.this, "Please check your internet connection and try again.", false);
        }
    }

    private void setBoData() {

        // No selection is given, so the first row of citizen_police is shown, whatever number it
        // belongs to.
        Cursor cursor = loginDataBaseAdapter.query("citizen_police", null, null, null, null, null, null);

        if (cursor != null & cursor.moveToFirst()) {
            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            // An empty string stands in for a missing image so the checks below cannot fail on
            // null.
            if (image == null || image.isEmpty()) {
                image = "";
            }
            // A local file path is loaded from storage, a URL from the network
            if (image.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                Glide.with(BOListActivity.this)
                        .load(new File(image))
                        .transform(new CropCircleTransformation(this))
                        .into(imageView);

            } else if (image.startsWith("http")) {
                Glide.with(BOListActivity.this)
                        .load(image)
                        .transform(new CropCircleTransformation(this))
                        .fallback(R.drawable.profile)
                        .placeholder(R.drawable.profile)
                        .into(imageView);
            } else {
                // Neither a local path nor an http(s) URL, so the default drawable is used.
                imageView.setImageResource(R.drawable.profile);
            }

            // The same prefixed number is displayed and, through the span below, used as the dial
            // target.
            final String str = "+91" + cursor.getString(cursor.getColumnIndexOrThrow("p_mobno"));
            tv_name.setText(cursor.getString(cursor.getColumnIndexOrThrow("p_name")));
            tv_mobile.setText(str);

            tv_pisno.setText(cursor.getString(cursor.getColumnIndexOrThrow("pis_no")) + ", " + cursor.getString(cursor.getColumnIndexOrThrow("belt_no")));
            // The type line is fixed text plus the station name.
            tv_userType.setText("Beat Officer, " + cursor.getString(cursor.getColumnIndexOrThrow("p_station")));
            SpannableStringBuilder builder = new SpannableStringBuilder(str);

            // Tapping the number opens the dialer with it
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + tv_mobile.getText().toString()));
                    startActivity(intent);
                }
            };
            // The span covers the whole number. LinkMovementMethod is needed for the TextView to
            // pass taps to it.
            builder.setSpan(clickableSpan, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_mobile.setMovementMethod(LinkMovementMethod.getInstance());
            tv_mobile.setText(builder);

            // History is requested only after an officer row has been shown, which chains the
            // second request off the first reply.
            getVisitHistory();
        }
        // Closed after use whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }
    }

    private void getVisitHistory() {
        // Like getBOData, the request only goes out when the device is online.
        if (new NetworkStatus(BOListActivity.this).isInternetOn()) {
            dialog = AppUtilMethods.createProgressDialog_selfie(BOListActivity.this);
            dialog.show();
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("SSMobileNumber", mobileNo);
            // Request code 2 routes the reply to the history branch of IDevJitinJson.
            DevJitinRequest(BOListActivity.this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/getHistoryVisit", hashMap, 2);

        }
        else {
            appUtilMethods.showMsg(BOListActivity.this, "Please connect to Internet and try again...", false);
        }
    }


    @Override
    public void IDevJitinJson(JSONObject jsonObject, int position) {
        // A null reply from a failed request makes the first getJSONObject below throw, which
        // lands in that branch's catch.
        AppUtilMethods.printRespone(String.valueOf(jsonObject));
        if (position == 1) {
            // Captures the officer dialog before setBoData starts the history request and
            // overwrites the field, so the finally block dismisses only this one.
            final Dialog boDialog = dialog;
            try {
                // The path follows the XML-to-JSON conversion, where each element name, prefix
                // included, becomes a key. Any missing element throws and goes to the catch.
                JSONObject reqNode = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("getBODetailsforSSResponse").getJSONObject("getBODetailsforSSResult")
                        .getJSONObject("BODetilas");

                ContentValues values = new ContentValues();
                // Stored as rank and name joined by a space, e.g. Rank "SI" and Name "Kumar" give
                // "SI Kumar".
                values.put("p_name", reqNode.getString("Rank")+" "+reqNode.getString("Name"));
                values.put("p_mobno", reqNode.getString("MobileNumber"));
                values.put("pis_no", reqNode.getString("PISNumber"));
               values.put("desig", reqNode.getString("PSDISTCODE"));
                values.put("belt_no", reqNode.getString("BeltNo"));
                values.put("image", reqNode.getString("ImageURL"));
                values.put("type", AppConstants.TYPE_BO);
                values.put("p_station", reqNode.getString("PSName"));
                loginDataBaseAdapter.insert("citizen_police", values);
                // Dismissed before setBoData, which may show the history dialog in its place.
                dialog.dismiss();
                setBoData();
            } catch (Exception e) {
                // Every exception in parsing, storing or displaying ends here, so a missing
                // officer node, a null reply and a database error all show this same message.
                AppUtilMethods.showMsgDialogExit(BOListActivity.this, "Beat officer not assisgned.", 1, mobileNo);

                e.printStackTrace();
            } finally {
                if (boDialog != null && boDialog.isShowing()) {
                    boDialog.dismiss();
                }
            }
        } else if (position == 2) {
            try {
                // delete is called on the history table before any parsing, so that step runs even
                // when the reply then fails.
                loginDataBaseAdapter.delete("citizen_selfie_history");
                JSONObject reqNode = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("getHistoryVisitResponse").getJSONObject("getHistoryVisitResult");
                Object object = reqNode.get("HistroryVisit");
                JSONArray jsonArray = null;
                // A single visit comes back as an object instead of an array
                if (object != null && object instanceof JSONObject) {
                    // Wraps the single object as a one-element array, e.g.
                    // {"HealthStatus":"Good",...} becomes [{"HealthStatus":"Good",...}], so one
                    // loop handles both shapes.
                    String str = "[" + ((JSONObject) object).toString() + "]";
                    jsonArray = new JSONArray(str);
                } else if (object instanceof JSONArray) {
                    jsonArray = (JSONArray) object;
                }
                // Any other value type leaves jsonArray null, so nothing is inserted but the
                // history is still shown. A missing HistroryVisit key has already thrown at get.
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        ContentValues values = new ContentValues();
                        values.put("selfie_date", jsonObj.getString("VisitDateTime"));
                        values.put("health_status", jsonObj.getString("HealthStatus"));
                        values.put("selfie", jsonObj.getString("ImageURL"));
                        values.put("lat", jsonObj.getString("Lattitude"));
                        values.put("long", jsonObj.getString("Longitude"));
                        // Tags each visit with the citizen's number so showVisitHistory can select
                        // these rows back.
                        values.put("selfie_id", mobileNo);
                        loginDataBaseAdapter.insert("citizen_selfie_history", values);
                    }
                }
                dialog.dismiss();
                showVisitHistory();

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure in this branch, including a null reply or a missing key, is reported
                // as no visits yet.
                appUtilMethods.showMsg(BOListActivity.this, "Not yet visited by Beat Officer.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        }

    }


    private void showVisitHistory() {
        String[] columns = {"_id",
                "selfie_id",
                "selfie", "selfie_date", "selfie_time",
                "lat", "long",
                "health_status"};
        // Selects this citizen's visits ordered by _id.
        Cursor cursor = loginDataBaseAdapter.query("citizen_selfie_history", columns,
                "selfie_id = ? ", new String[]{mobileNo}, null, null, "_id");

        Log.e("No of Selfie", "-----> " + cursor.getCount());
        if (cursor != null & cursor.moveToFirst()) {
            // The adapter takes this cursor for display, so it is only closed here when it has no
            // rows.
            adapter.changeCursor(cursor);
            adapter.notifyDataSetChanged();
        } else if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(BOListActivity.this);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Opens CitizenActivity with the same number and finishes this screen, both before the
        // default back handling runs.
        Intent i = new Intent(BOListActivity.this, CitizenActivity.class);
        i.putExtra("phone", mobileNo);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Attaches the context returned by LocaleHelper, so resources resolve through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
