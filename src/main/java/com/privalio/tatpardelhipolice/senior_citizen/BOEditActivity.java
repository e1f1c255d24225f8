/*
 * Shows the SHO's own profile, read from the local SHO row, above a name-sorted list of beat
 * officers, and fetches officers from the server when needed. onCreate opens the database and
 * calls setShoData, which fills the header, sets polStationId and then calls showBOList.
 * showBOList either binds the local BO rows or sends GetBOUnderSHO with code 1. IDevJitinJson
 * inserts the returned officers, clears the add flag and rebuilds the list. Tapping a row or the
 * add icon opens BOAddActivity with extras and finishes this screen, and back returns to
 * SHOHomeActivity. polStationId has to be set before any request, because it is sent as PSCode.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.CustomCursorAdapterBO;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.io.File;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class BOEditActivity extends BaseActivity implements View.OnClickListener, IDevJitinResponse, AdapterView.OnItemClickListener {

    private AppUtilMethods appUtilMethods;
    private TextView tvName, tvMobNo, tvUserType, tvPisno;
    private ImageView imageView, ivBack, ivAdd;
    private ImageButton imgLogout;
    private ListView list_view;
    /**
     * Both values are read from the first SHO row in setShoData; with no SHO row polStationId
     * stays null and every request sends a null PSCode.
     */
    private String shoMobNo, polStationId;
    /**
     * dialog belongs to requests started by showBOList and dialog1 to the one started by
     * callServiceAgain; the response handler dismisses both.
     */
    private Dialog dialog, dialog1;
    private AppSharedPreference preference;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private boolean isFromAdd = false;

    private CustomCursorAdapterBO adapter;
    /**
     * Holds the cursor currently bound to the list so it can be closed when a newer cursor
     * replaces it.
     */
    private Cursor boCursor;
    private int backPressCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bo_edit);

        appUtilMethods = new AppUtilMethods(this);
        preference = AppSharedPreference.getInstance(this);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvMobNo = (TextView) findViewById(R.id.tv_mobile);
        tvUserType = (TextView) findViewById(R.id.tv_userType);
        tvPisno = (TextView) findViewById(R.id.tv_pisno);
        imageView = (ImageView) findViewById(R.id.imageView);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        imgLogout = (ImageButton) findViewById(R.id.image_btn);
        ivBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        imgLogout.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.VISIBLE);

        list_view = (ListView) findViewById(R.id.list_bo);
        list_view.setOnItemClickListener(this);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // The database must be open before setShoData, which queries it directly and through
        // showBOList.
        loginDataBaseAdapter.open();

        // setShoData also calls showBOList, so a fetch may already be in progress before
        // callServiceAgain below sends another one.
        setShoData();

        Intent intent = getIntent();

        if (intent != null) {
            // Compared ignoring case, so "TRUE" also counts; a forced refresh also needs the
            // Refresh extra, which callServiceAgain checks.
            if (intent.getStringExtra("IsFromAdd") != null && intent.getStringExtra("IsFromAdd").equalsIgnoreCase("true")) {

                isFromAdd = true;
                callServiceAgain();
            }
        }


    }

    private void setShoData() {
            Cursor cursor = loginDataBaseAdapter.query("citizen_police",
                    null,
                    "type = ? ",
                    new String[]{AppConstants.TYPE_SHO},
                    null,
                    null,
                    null);
            // Only the first SHO row is used; if none exists the header stays empty and the fields
            // above stay null.
            if (cursor != null && cursor.moveToFirst()) {

                tvName.setText("Insp. "+cursor.getString(cursor.getColumnIndexOrThrow("p_name")));

                shoMobNo = cursor.getString(cursor.getColumnIndexOrThrow("p_mobno"));
                tvMobNo.setText("+91-"+shoMobNo);
                // The station code lives in the desig column, which is also where the officer rows
                // store PSCode.
                polStationId = cursor.getString(cursor.getColumnIndexOrThrow("desig"));
                tvUserType.setText("SHO, "+cursor.getString(cursor.getColumnIndexOrThrow("p_station")));
                tvPisno.setText(cursor.getString(cursor.getColumnIndexOrThrow("pis_no")));

                // Defaulting to an empty string keeps the contains and startsWith checks below
                // from failing on a null image.
                String path = "";
                if (cursor.getString(cursor.getColumnIndexOrThrow("image")) != null
                        && !cursor.getString(cursor.getColumnIndexOrThrow("image")).isEmpty()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                }

                // A path under external storage loads as a local file, a path starting with "http"
                // loads as a URL with the profile drawable as placeholder and fallback, and
                // anything else, including empty, shows the profile drawable directly.
                if (path.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    Glide.with(this)
                            .load(new File(path))
                            .transform(new CropCircleTransformation(this))
                            .into(imageView);
                } else if (path.startsWith("http")) {
                    Glide.with(this)
                            .load(path)
                            .transform(new CropCircleTransformation(this))
                            .fallback(R.drawable.profile)
                            .placeholder(R.drawable.profile)
                            .into(imageView);

                } else {
                    imageView.setImageResource(R.drawable.profile);
                }
            }

        if (cursor != null) {
            cursor.close();
        }

        showBOList();
    }

    // Show BO List
    private void showBOList() {
        // Reads only BO rows, sorted by p_name, with the columns the row adapter uses.
        Cursor cursorBO = loginDataBaseAdapter.query("citizen_police",
                new String[]{"_id",
                        "p_name",
                        "p_rank",
                        "p_mobno",
                        "type",
                        "belt_no",
                        "pis_no",
                        "image",
                        "desig",
                        "p_station"},
                "type = ? ",
                new String[]{AppConstants.TYPE_BO},
                null,
                null,
                "p_name");
        if (cursorBO != null) {
            // The server is asked when the add-BO preference is set or no local rows exist. For
            // example, 0 rows always triggers a fetch, while 5 rows with the flag cleared just
            // bind locally. The cursor is closed here because it is not bound.
            if (preference.getAddBO() || cursorBO.getCount() <= 0) {
                cursorBO.close();
                NetworkStatus networkStatus = new NetworkStatus(this);
                // check if you are connected or not
                if (networkStatus.isInternetOn()) {
                    dialog = AppUtilMethods.createProgressDialog_BO(this);
                    dialog.show();

                    HashMap<String, String> parent_param = new HashMap<String, String>();
                    parent_param.put("PSCode", polStationId);

                    DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                            "http://tempuri.org/GetBOUnderSHO", parent_param, 1);
                } else {
                    appUtilMethods.showMsg(this, "Please connect to Internet.", false);
                }
            } else {
                adapter = new CustomCursorAdapterBO(this, cursorBO);
                list_view.setAdapter(adapter);
                // Closing only a different, older cursor avoids closing the one just handed to the
                // adapter.
                if (boCursor != null && boCursor != cursorBO) {
                    boCursor.close();
                }
                boCursor = cursorBO;
            }
        } else {
            // A null cursor takes the same path as an empty one: fetch from the server when
            // online.
            NetworkStatus networkStatus = new NetworkStatus(this);
            // check if you are connected or not
            if (networkStatus.isInternetOn()) {
                dialog = AppUtilMethods.createProgressDialog_BO(this);
                dialog.show();

                HashMap<String, String> parent_param = new HashMap<String, String>();
                parent_param.put("PSCode", polStationId);

                DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                        "http://tempuri.org/GetBOUnderSHO", parent_param, 1);
            } else {
                appUtilMethods.showMsg(this, "Please connect to Internet.", false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_add:
                // Passes "add" and the station code so BOAddActivity knows the mode and the
                // station; this screen is finished.
                isFromAdd = true;
                Intent intent = new Intent(this, BOAddActivity.class);
                intent.putExtra("from", "add");
                intent.putExtra("polStationCode", polStationId);
                startActivity(intent);
                finish();
                break;

            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;
        }
    }

    /**
     * Sends a second fetch only when the Refresh extra is also "true", and shows its own dialog1.
     */
    private void callServiceAgain() {
        Intent intent = getIntent();

        if (intent != null) {
            if (intent.getStringExtra("Refresh") != null && intent.getStringExtra("Refresh").equalsIgnoreCase("true")) {

                NetworkStatus networkStatus = new NetworkStatus(this);
                // check if you are connected or not
                if (networkStatus.isInternetOn()) {
                    dialog1 = AppUtilMethods.createProgressDialog_BO(this);
                    dialog1.show();

                    HashMap<String, String> parent_param = new HashMap<String, String>();
                    parent_param.put("PSCode", polStationId);

                    DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                            "http://tempuri.org/GetBOUnderSHO", parent_param, 1);

                } else {
                    appUtilMethods.showMsg(this, "Please connect to Internet.", false);
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Closes the shared database adapter when the screen is destroyed.
        if (loginDataBaseAdapter != null) {
            loginDataBaseAdapter.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Whenever back runs, SHOHomeActivity is started explicitly and this screen finished, so
        // the user lands on SHO home rather than on the previous screen.
        super.onBackPressed();
        Intent intent = new Intent(this, SHOHomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void IDevJitinJson(JSONObject objAll, int i1) {
        if (i1 == 1) {
            try {

                AppUtilMethods.printRespone(objAll.toString());
                JSONObject objMain = objAll.getJSONObject("soap:Envelope")
                        .getJSONObject("soap:Body")
                        .getJSONObject("GetBOUnderSHOResponse")
                        .getJSONObject("GetBOUnderSHOResult");

                if (!objMain.isNull("BODetails")) {
                    // Normalizes the reply as in AssignBOList: a bare object for one officer
                    // becomes a one-element array.
                    JSONArray arr = objMain.optJSONArray("BODetails") != null ? objMain.getJSONArray("BODetails") : new JSONArray().put(objMain.getJSONObject("BODetails"));
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);
                        ContentValues cv = new ContentValues();
                        cv.put("p_name", jsonObject.getString("Name"));
                        cv.put("p_rank", jsonObject.getString("Rank"));
                        cv.put("p_mobno", jsonObject.getString("MobileNumber"));
                        cv.put("pis_no", jsonObject.getString("PISNumber"));
                        cv.put("desig", jsonObject.getString("PSCode"));
                        cv.put("belt_no", jsonObject.getString("BeltNo"));
                        cv.put("image", jsonObject.getString("ImageURL"));
                        cv.put("type", AppConstants.TYPE_BO);
                        // Unlike AssignBOList, p_station combines beat and station, so BeatNo "7"
                        // with PSName "X" is stored as "7, X".
                        cv.put("p_station", jsonObject.getString("BeatNo")+", "+jsonObject.getString("PSName"));

                        loginDataBaseAdapter.insert("citizen_police", cv);

                        // Clearing the flag first makes showBOList bind the local rows instead of
                        // fetching again. The rebuild runs once per inserted row, and each rebind
                        // closes the cursor it replaces.
                        preference.setAddBO(false);
                        showBOList();
                    }
                }

                // Dismissed here and again in finally; the isShowing check makes the second call
                // harmless.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or database error ends here; the finally block still closes both
                // dialogs.
                appUtilMethods.showMsg(this, "There is some problem with internet connection. Please try again.", false);

            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (dialog1 != null && dialog1.isShowing()) {
                    dialog1.dismiss();
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each extra comes from a tag the row adapter set on the tapped view; "from" set to "edit"
        // marks the edit path, unlike "add" from the add icon.
        Intent intent = new Intent(this, BOAddActivity.class);
        intent.putExtra("name", (String) view.getTag(R.id.tag_name));
        intent.putExtra("mob", (String) view.getTag(R.id.tag_mobile));
        intent.putExtra("pisno", (String) view.getTag(R.id.tag_pisno));
        intent.putExtra("beltno", (String) view.getTag(R.id.tag_beltno));
        intent.putExtra("rank", (String) view.getTag(R.id.tag_rank));
        intent.putExtra("polStationCode", polStationId);
        intent.putExtra("beatno", (String) view.getTag(R.id.tag_beatno));
        intent.putExtra("from", "edit");
        startActivity(intent);
        finish();
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is first passed through LocaleHelper.onAttach, so this screen's
        // resources use the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
