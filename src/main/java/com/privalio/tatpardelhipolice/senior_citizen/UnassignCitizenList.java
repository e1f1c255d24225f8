/*
 * Shows the station officer's profile header and the list of citizens that the server reports for
 * that officer's station. onCreate resolves the officer's mobile number and reads the officer's
 * row from the local citizen_police table. If the device is online, it then asks the SOAP service
 * for the station's citizens. The asynchronous reply replaces every row of the local
 * citizen_details table and then fills the list from that table through a cursor adapter. Tapping
 * a row opens AssignBOList with that citizen's details and the station value.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.UnassignCitizenAdapter;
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

public class UnassignCitizenList extends BaseActivity implements  AdapterView.OnItemClickListener, IDevJitinResponse, View.OnClickListener {

    /**
     * Single shared database helper, opened in onCreate before setSHOData runs any query or
     * delete.
     */
    private LoginDataBaseAdapter loginDataBaseAdapter;
    /**
     * Filled from the officer row's desig column in setSHOData. It is sent as PSCode in the
     * request and passed on as PolStatId when a row is tapped, so it stays null if no officer row
     * matched.
     */
    private String pol_station;
    private ImageView imageView;
    private ListView list_view;
    private TextView tvMobNo, tvUserType,tvDesig,tvPisNo;
    private AppUtilMethods appUtilMethods;
    private EditText etSearch;
    /**
     * Mobile number from the "phone" extra, or from shared preferences when the extra is absent or
     * empty.
     */
    private String shoMobNo;
    /**
     * Stays null until chk_database finds at least one matching row, so search input and item taps
     * depend on the reply having arrived.
     */
    private UnassignCitizenAdapter adapter;
    /**
     * Created in getcitizendata and dismissed when the reply is handled, so the progress dialog
     * spans the network round trip.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unassign_citizen_list);
        appUtilMethods = new AppUtilMethods(this);
        list_view = (ListView) findViewById(R.id.list_view_citizen);
        tvMobNo = (TextView) findViewById(R.id.tv_mobno);
        tvUserType = (TextView) findViewById(R.id.tv_userType);
        tvDesig = (TextView) findViewById(R.id.tv_desig);
        tvPisNo = (TextView) findViewById(R.id.tv_pisno);
        imageView = (ImageView) findViewById(R.id.imageView);

        ImageButton imageButton = findViewById(R.id.image_btn);
        imageButton.setOnClickListener(this);

        etSearch = (EditText) findViewById(R.id.et_search);
        // The helper must be opened before setSHOData runs its query a few lines below.
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        list_view.setOnItemClickListener(this);

        // check mobile_no
        Intent intent = getIntent();
        shoMobNo = intent.getStringExtra("phone");
        // Runs after the views are bound, because it writes to the header views and may start the
        // network fetch.
        setSHOData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                System.out.println("Text [" + charSequence + "]");
                // Text typed before the reply has built the adapter is not filtered, and that text
                // is not applied once the list appears.
                if (adapter != null) {
                    adapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    private void setSHOData() {
        AppSharedPreference sharedPreference = AppSharedPreference.getInstance(this);
        // An empty string counts as missing, so the stored login number replaces it.
        if (shoMobNo == null || shoMobNo.isEmpty()) {
            shoMobNo = sharedPreference.getMobile();
        }

        String whereClause = "p_mobno = ? ";
        String whereArgs[] = {shoMobNo};
        // Looks up the officer row whose p_mobno equals the resolved number. If no row matches,
        // the header stays empty, but the fetch below still runs.
        Cursor c1 = loginDataBaseAdapter.query("citizen_police", null, whereClause, whereArgs, null, null, null);
        if (c1 != null & c1.moveToFirst()) {
            pol_station = c1.getString(c1.getColumnIndexOrThrow("desig"));
            // The header adds fixed labels around the stored values, for example a p_mobno value
            // is shown with "+91" in front of it.
            tvDesig.setText("Insp. " + c1.getString(c1.getColumnIndexOrThrow("p_name")));
            tvMobNo.setText("+91" + c1.getString(c1.getColumnIndexOrThrow("p_mobno")));
            tvUserType.setText("SHO, " + c1.getString(c1.getColumnIndexOrThrow("p_station")));
            tvPisNo.setText(c1.getString(c1.getColumnIndexOrThrow("pis_no")));
            // Starts as an empty string so that the checks below never see null, and an empty
            // value falls through to the default drawable.
            String image = "";
            if(c1.getString(c1.getColumnIndexOrThrow("image")) != null &&
                    !c1.getString(c1.getColumnIndexOrThrow("image")).isEmpty())
                image = c1.getString(c1.getColumnIndexOrThrow("image"));
            // A value containing the external storage root path is loaded as a local file. A value
            // starting with "http" is fetched remotely with the default drawable as placeholder.
            // Anything else shows the default drawable directly.
            if (image.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                RequestBuilder<Drawable> genericRequest = Glide.with(this)
                        .load(new File(image))
                        .transform(new CropCircleTransformation(this));
                genericRequest.into(imageView);
            } else if (image.startsWith("http")) {
                RequestBuilder<Drawable> genericRequest = Glide.with(this)
                        .load(image)
                        .transform(new CropCircleTransformation(this))
                        .fallback(R.drawable.profile)
                        .placeholder(R.drawable.profile);
                genericRequest.into(imageView);
            } else {
                imageView.setImageResource(R.drawable.profile);
            }
        }
        if (c1 != null) {
            c1.close();
        }
        // Without a connection no request is sent and the existing citizen_details rows are left
        // as they are. The list stays empty because chk_database runs only after a reply.
        NetworkStatus net = new NetworkStatus(this);
        if (net.isInternetOn()) {
            getcitizendata();
        } else {
            appUtilMethods.showMsg(this, "Please connect to Internet for fetching citizen.", false);

        }
    }

    private void getcitizendata() {
        // Clears the table before the request, so rows from an earlier fetch are gone even if this
        // request fails.
        loginDataBaseAdapter.delete("citizen_details");
        HashMap<String, String> hashMapData2 = new HashMap<>();
        hashMapData2.put("PSCode", pol_station);

        dialog = AppUtilMethods.createProgressDialog_fetching(UnassignCitizenList.this);
        dialog.show();

        // Uses request id 1. The reply arrives in IDevJitinJson, which ignores the id.
        DevJitinRequest(UnassignCitizenList.this, ServerAddress.of("https://203.0.113.21:7002/Services.asmx"),
                "http://tempuri.org/GetSSListForBOAssigned", hashMapData2, 1);
    }

    @Override
    public void IDevJitinJson(JSONObject jsonObject, int reqId) {

        try {
            AppUtilMethods.printRespone(jsonObject.toString());
            // Walks the SOAP envelope down to NewDataSet. A missing level throws, which is caught
            // below, so nothing is inserted and the dialog is still dismissed.
            JSONObject okbody = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
            JSONObject getAssignDataResponse = okbody.getJSONObject("GetSSListForBOAssignedResponse");
            JSONObject resultTable = getAssignDataResponse.getJSONObject("GetSSListForBOAssignedResult");
            JSONObject data = resultTable.getJSONObject("NewDataSet");
            JSONObject table1 = data.getJSONObject("Table1");
            String status = table1.getString("Status");

            // Any status other than "true", compared ignoring case, leaves the table empty and the
            // list unset.
            if (status.equalsIgnoreCase("true")) {
                try {
                    if (!data.isNull("Table")) {
                        // The converted XML gives an array for several rows but a single object
                        // for one row. For example, one citizen arrives as an object and is
                        // wrapped into a one-element array, so the loop inserts one row.
                        JSONArray array = data.optJSONArray("Table") != null ? data.getJSONArray("Table") : new JSONArray().put(data.getJSONObject("Table"));
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject temp = array.getJSONObject(i);
                            ContentValues contentValues11 = new ContentValues();
                            // optString returns an empty string for a missing key, so absent
                            // fields are stored as "" rather than failing the row.
                            contentValues11.put("citizen_pic", temp.optString("CitizenImageUrl"));
                            contentValues11.put("name", temp.optString("p_name"));
                            contentValues11.put("email_adrs", temp.optString("p_email"));
                            contentValues11.put("mob_no", temp.optString("p_mob"));
                            contentValues11.put("dob", temp.optString("p_dob"));
                            contentValues11.put("age", temp.optString("p_age"));
                            contentValues11.put("gender", temp.optString("p_gender"));
                            contentValues11.put("tel_no", temp.optString("p_phone"));
                            contentValues11.put("district", temp.optString("District"));
                            contentValues11.put("address", temp.optString("p_address"));
                            contentValues11.put("field_speclztn", temp.optString("Occupation"));
                            contentValues11.put("retriment_from", temp.optString("Designation"));
                            contentValues11.put("s_name", temp.optString("s_name"));
                            contentValues11.put("s_mobno", temp.optString("SpouseMobileNo"));
                            contentValues11.put("servant", temp.optString("servant"));
                            contentValues11.put("driver", temp.optString("driver"));
                            contentValues11.put("watchman", temp.optString("watchman"));
                            contentValues11.put("tenant", temp.optString("tenant"));
                            contentValues11.put("residing_visit", temp.optString("ResidingWith"));
                            contentValues11.put("r_name", temp.optString("r_name"));
                            contentValues11.put("relation", temp.optString("relation"));
                            contentValues11.put("r_adrs", temp.optString("r_address"));
                            contentValues11.put("r_tel_no", temp.optString("r_phone"));
                            contentValues11.put("selfie_image", temp.optString("SelfiPicUrl"));
                            // Each new row is stored with attach_id "0". chk_database then selects
                            // only rows matching AppConstants.attach_id_chk.
                            contentValues11.put("attach_id", "0");
                            loginDataBaseAdapter.insert("citizen_details", contentValues11);
                        }
                        // Called only when Table is present. A true status with no Table leaves
                        // the search box visible over an empty list.
                        chk_database();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and on every caught failure, so the progress dialog does not stay on
            // screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void chk_database() {

        String attach_id = AppConstants.attach_id_chk;

        // Rows are ordered by _id, which keeps the list in insertion order.
        Cursor cursor = loginDataBaseAdapter.query("citizen_details", null,
                "attach_id = ? ", new String[]{attach_id}, null, null,
                "_id");

        if (cursor.getCount() > 0) {
            // The cursor is kept open because the adapter reads from it. It is closed here only
            // when no rows match.
            adapter = new UnassignCitizenAdapter(this, cursor);
            list_view.setAdapter(adapter);
        } else {
            cursor.close();
            // Hides the search box when there is nothing to filter.
            etSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // onCreate registers this listener on image_btn, whose case opens the logout dialog.
        switch (view.getId()) {
            case R.id.tv_un_status:
                startActivity(new Intent(UnassignCitizenList.this, AssignBOList.class));
                break;
            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Reads the mobile number, name and image path stored as tags on the tapped row view,
        // instead of reading the cursor position.
        String mobileNo = (String) view.getTag(R.id.tag_mobile);
        String name = (String) view.getTag(R.id.tag_name);
        String path = (String) view.getTag(R.id.tag_image);
        Intent intent = new Intent(UnassignCitizenList.this, AssignBOList.class);
        intent.putExtra("MobileNumber",mobileNo);
        intent.putExtra("Name",name);
        intent.putExtra("Path",path);
        intent.putExtra("PolStatId",pol_station);
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LocaleHelper.onAttach before the activity builds on it,
        // so resources are resolved against the returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
