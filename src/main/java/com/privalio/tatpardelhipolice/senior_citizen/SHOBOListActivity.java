/*
 * Shows the station officer's profile from the SHO row of the local `citizen_police` table, then
 * fetches the officers working under that station from a SOAP service and lists them with a
 * searchable cursor adapter. `onCreate` opens the database and calls `setShoData`, which fills the
 * header and passes the row's `desig` value to `showBOData`. `showBOData` shows a progress dialog
 * and sends the request with service id 1. The reply arrives in `IDevJitinJson`, which inserts
 * each returned officer as a `TYPE_BO` row, rebuilds the list through `showBOList` and dismisses
 * the dialog. Tapping a row opens `UserListScreen` for that officer's number, and `onDestroy`
 * releases the adapter's cursor.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.CustomCursorAdapterBO;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.model.UserModel;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class SHOBOListActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, IDevJitinResponse {
    /**
     * One shared database adapter, opened in onCreate and used for the SHO lookup, the officer
     * inserts and the list query.
     */
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private ListView list_view;
    private ArrayList<UserModel> list;
    private ImageView imageView;
    private TextView tvUserType, tvName, tvMobNo, tvPisno;
    private EditText etSearch;
    private Dialog dialog;
    private AppUtilMethods appUtilMethods;
    private ImageButton image_btn;
    /**
     * Null until the first successful response builds the list, so the search watcher and
     * onDestroy both check it before use.
     */
    private CustomCursorAdapterBO adapter;
    /**
     * Holds the SHO row's desig column, which is sent as the PSCode parameter; stays null when no
     * SHO row exists.
     */
    private String polStationId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sho_bo_list);

        appUtilMethods = new AppUtilMethods(this);

        // initialize all elements and texts
        list_view = ( ListView ) findViewById(R.id.list_view_sho);
        tvUserType = ( TextView ) findViewById(R.id.tv_userType);
        image_btn = ( ImageButton ) findViewById(R.id.image_btn);
        tvPisno = ( TextView ) findViewById(R.id.tv_pisno);
        image_btn.setVisibility(View.VISIBLE);
        image_btn.setOnClickListener(this);

        imageView = ( ImageView ) findViewById(R.id.imageView);
        tvName = ( TextView ) findViewById(R.id.tv_name);
        tvMobNo = ( TextView ) findViewById(R.id.tv_phonenumber);
        etSearch = ( EditText ) findViewById(R.id.et_search);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // The instance returned by open() is the one kept and used from here on.
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        list_view.setOnItemClickListener(this);

        // Must run after the views are bound and the database is open, because it fills the header
        // and starts the network request.
        setShoData();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                System.out.println("Text [" + s + "]");
                // Text typed before the first response arrives filters nothing, because no adapter
                // exists yet.
                if (adapter != null) {
                    adapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
    }

    private void setShoData() {
        // query data from db
        final Cursor cursor = loginDataBaseAdapter.query("citizen_police", null,
                "type = ? ",
                new String[]{AppConstants.TYPE_SHO}, null, null, null);

        // Only the first SHO row is read; on an empty result the header keeps its layout defaults
        // and polStationId stays null.
        if (cursor != null && cursor.moveToFirst()) {
            polStationId = cursor.getString(cursor
                    .getColumnIndexOrThrow("desig"));

            tvName.setText("Insp. "
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("p_name")));
            tvMobNo.setText("+91-"
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("p_mobno")));
            tvUserType.setText("SHO, "
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("p_station")));
            tvPisno.setText(cursor.getString(cursor
                    .getColumnIndexOrThrow("pis_no")));

            String imgUrl = "";

            // A null or empty image column leaves imgUrl as "", which matches neither branch below
            // and shows the default profile drawable.
            if (cursor.getString(cursor
                    .getColumnIndexOrThrow("image")) != null
                    && !cursor.getString(cursor.getColumnIndexOrThrow("image")).isEmpty()) {
                imgUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("image"));
            }

            // A path under external storage is loaded as a local File, and a value starting with
            // "http" is loaded remotely with the profile drawable as placeholder and fallback;
            // both are cropped to a circle.
            if (imgUrl.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                Glide.with(this).load(new File(imgUrl)).transform(new CropCircleTransformation(this)).into(imageView);
            } else if (imgUrl.startsWith("http")) {
                Glide.with(this).load(imgUrl).transform(new CropCircleTransformation(this)).fallback(R.drawable.profile)
                        .placeholder(R.drawable.profile).into(imageView);
            } else
                imageView.setImageResource(R.drawable.profile);
        }

        // Closed whether or not a row was found, since every value needed has already been copied
        // into views or fields.
        if (cursor != null) {
            cursor.close();
        }

        // Called even when no SHO row was found, in which case the request map carries a null
        // PSCode.
        showBOData(polStationId);
    }

    private void showBOData(String polStationId) {
        // When offline only a message is shown: no dialog opens and no request is sent, so the
        // list stays empty.
        if (new NetworkStatus(this).isInternetOn()) {
            // Kept in a field so the finally block of the response callback can dismiss it.
            dialog = AppUtilMethods.createProgressDialog_BO(this);
            dialog.show();

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("PSCode", polStationId);

            // The trailing 1 is the service id that IDevJitinJson checks, and the GetBOUnderSHO
            // action matches the response element chain parsed there.
            DevJitinRequest(this, ServerAddress.of("https://203.0.113.1:7002/Services.asmx"), "http://tempuri.org/GetBOUnderSHO", map, 1);
        } else {
            appUtilMethods.showMsg(this,
                    "Please connect to Internet.", false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The phone number is read from the tapped row view's tag rather than from the cursor at
        // that position.
        String strPhoneNo = ( String ) view.getTag(R.id.tag_mobile);

        Intent intent = new Intent(this, UserListScreen.class);
        intent.putExtra("phone", strPhoneNo);
        intent.putExtra("from", AppConstants.TYPE_BO);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;
        }
    }

    @Override
    public void IDevJitinJson(JSONObject result, int whichWebService) {
        // Responses with any other service id are ignored entirely, including the dialog
        // dismissal.
        if (whichWebService == 1)
            try {
                if (result != null) {
                    AppUtilMethods.printRespone(result.toString());

                    // A missing level anywhere in this chain throws, which lands in the catch
                    // below and shows the connection message.
                    JSONObject output = result.getJSONObject("soap:Envelope")
                            .getJSONObject("soap:Body")
                            .getJSONObject("GetBOUnderSHOResponse")
                            .getJSONObject("GetBOUnderSHOResult");

                    if (!output.isNull("BODetails")) {
                        // The service can return BODetails as an array or as a single object; a
                        // single object is wrapped in a one-element array so the loop handles
                        // both.
                        JSONArray jsonArr = output.optJSONArray("BODetails") != null ? output.getJSONArray("BODetails") : new JSONArray().put(output.getJSONObject("BODetails"));
                        ContentValues values;

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObject = jsonArr.getJSONObject(i);

                            values = new ContentValues();

                            // Every field uses getString, so a record missing any key throws
                            // mid-loop, and records inserted before it stay in the table.
                            values.put("p_name",
                                    jsonObject.getString("Name"));
                            values.put("p_rank",
                                    jsonObject.getString("Rank"));
                            values.put("p_mobno",
                                    jsonObject.getString("MobileNumber"));
                            values.put("pis_no",
                                    jsonObject.getString("PISNumber"));
                            values.put("desig",
                                    jsonObject.getString("PSCode"));
                            values.put("belt_no",
                                    jsonObject.getString("BeltNo"));
                            values.put("image",
                                    jsonObject.getString("ImageURL"));
                            values.put("type", AppConstants.TYPE_BO);
                            // Beat and station name are joined, e.g. BeatNo "3" and PSName
                            // "Central" give "3, Central".
                            values.put(
                                    "p_station",
                                    jsonObject.getString("BeatNo")
                                            + ", " + jsonObject.getString("PSName"));

                            loginDataBaseAdapter.insert(
                                    "citizen_police", values);

                            // Runs after each insert, so n records rebuild the list n times, each
                            // rebuild releasing the previous adapter's cursor.
                            showBOList();
                        }
                    }

                } else {
                    appUtilMethods.showMsg(this, "Error Occurred! Please try again.",
                            false);
                }

            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(this,
                        "There is some problem with internet connection. Please try again.",
                        false);
            } finally {
                // Runs on success, on a null result and after an exception, so the dialog never
                // outlives the response.
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
    }

    private void showBOList() {
        // Sorting by _id shows officers in insertion order; all TYPE_BO rows are included, also
        // ones stored by earlier responses.
        Cursor cursor = loginDataBaseAdapter.query("citizen_police",
                new String[]{"_id", "p_name",
                        "p_rank", "p_mobno",
                        "type", "belt_no",
                        "pis_no", "image",
                        "desig", "p_station"}, "type"
                        + " = ? ", new String[]{AppConstants.TYPE_BO}, null, null,
                "_id");

        // A non-empty cursor is handed to the new adapter, which then owns it; an empty one is
        // closed here and the search box is hidden.
        if (cursor.getCount() > 0) {
            if (adapter != null) {
                // changeCursor(null) closes the old adapter's cursor before the replacement is
                // created.
                adapter.changeCursor(null);
            }
            adapter = new CustomCursorAdapterBO(this, cursor);
            list_view.setAdapter(adapter);
        } else {
            cursor.close();
            etSearch.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (adapter != null) {
            // Releases the cursor owned by the adapter so it is not left open after the activity
            // ends.
            adapter.changeCursor(null);
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before attachment, so the activity's
        // resources follow the locale it returns.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
