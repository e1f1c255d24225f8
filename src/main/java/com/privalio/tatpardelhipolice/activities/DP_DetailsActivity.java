/*
 * Shows one officer's contact card by looking up the phone number passed in the "number" extra in
 * the contact list returned by a SOAP web service. onCreate shows a loading dialog. When online it
 * starts the request through WebServiceUtils; with no network it opens the offline screen instead.
 * IDpContactJson walks the reply, keeps the "Public" records and copies the one whose mobile
 * number matches into the dp_* fields and text views. The SMS, dial and email handlers read those
 * dp_* fields, so they have data only after a match. Without a match the screen shows a toast and
 * finishes.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.ConnectivityReceiver;
import com.privalio.tatpardelhipolice.IDpContactResponse;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.WebServiceUtils;
import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;
import com.privalio.tatpardelhipolice.service.InternetConnection;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DP_DetailsActivity extends AppCompatActivity implements IDpContactResponse, ConnectivityReceiver.ConnectivityReceiverListener {
    private Toolbar mToolbar;
    private ImageView mBackbtn;
    private ImageView Dp_profile_dp;
    private ImageView dp_messaging;
    private TextView dp_area_name;
    private TextView dp_name;
    private TextView dp_phone_number;
    private TextView dp_email;
    private TextView dp_mobile_no;
    /**
     * The dp_* strings hold the matched contact. They stay null until IDpContactJson finds a
     * match, which is why the SMS handler checks dp_Mobile for null.
     */
    private String dp_area;
    private String dp_Mobile;
    private String dp_Name;
    private String dp_Phone;
    private String dp_Email;
    private String dp_imageUrl;
    ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList;
    /**
     * Compared with each record's mobile number using equalsIgnoreCase. If the extra is missing
     * this is null, equalsIgnoreCase(null) returns false for every record, and the screen reports
     * "Details Not Found".
     */
    String navigation_phone_number;
    /**
     * Last number picked by a tap, kept so onRequestPermissionsResult can dial it again.
     */
    private String phone_number;
    ConnectivityReceiver connectivityReceiver;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp__details);

        //toolbar and back arrow :
        mToolbar = findViewById(R.id.home_toolbar);
        setSupportActionBar(mToolbar);
        mBackbtn = (ImageView) findViewById(R.id.backbtn);
        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Must run before the listeners below are attached, since they dereference the views it
        // looks up.
        initilizeView();

        //loader
        progressDialog = DialogsUtils.showProgressDialog(DP_DetailsActivity.this, "Loading...");


        navigation_phone_number = getIntent().getStringExtra("number");
        delhiPoliceInfoModelArrayList = new ArrayList<>();
        connectivityReceiver=new ConnectivityReceiver();
        //internet connection
        if (!InternetConnection.isNetworkAvailable(this)) {
            Intent i=new Intent(DP_DetailsActivity.this,com.privalio.tatpardelhipolice.ui.InternetConnection.class);
            startActivity(i);
            // No reply will arrive in this branch, so the dialog is closed here.
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        } else {
            // The request carries a single "Date" parameter with an empty value.
            HashMap<String, String> map = new HashMap<>();
            map.put("Date", "");
            new WebServiceUtils().hitService(DP_DetailsActivity.this, ServerAddress.of("https://203.0.113.24/dpwebapp/contactsservice.asmx?wsdl"), "http://tempuri.org/GetPisInfoContactsNew", map, 6);
        }

        // ACTION_SENDTO with an sms: URI opens a messaging app addressed to the officer's mobile.
        // Before a match the tap does nothing.
        dp_messaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dp_Mobile == null) {
                    return;
                }
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", dp_Mobile, null)));
            }
        });

        dp_mobile_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone_number = dp_Mobile;
            }
        });
        dp_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dp_Phone already has the leading 0 added during parsing when it is not empty.
                phone_number = "" + dp_Phone;
                onCallBtnClick(phone_number);
            }
        });
        dp_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // EXTRA_EMAIL expects an array, so the single address is wrapped.
                composeEmail(new String[]{dp_Email});

            }
        });
    }

    /**
     * The intent is pinned to the Gmail package. If that app is missing, resolveActivity returns
     * null and the tap silently does nothing.
     */
    public void composeEmail(String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void initilizeView() {
        Dp_profile_dp = (ImageView) findViewById(R.id.dp_photo);
        dp_area_name = (TextView) findViewById(R.id.dp_area_name);
        dp_name = (TextView) findViewById(R.id.dp_name);
        dp_mobile_no = (TextView) findViewById(R.id.dp_mobile_no);
        dp_phone_number = (TextView) findViewById(R.id.dp_landline_number);
        dp_email = (TextView) findViewById(R.id.dp_email);
        dp_messaging = (ImageView) findViewById(R.id.message_img);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards straight to phoneCall.
     */
    private void onCallBtnClick(String mobile_no) {
        phoneCall(mobile_no);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // True only when the request code is 9 and the first result is granted. The stored
        // phone_number is then dialed.
        boolean isPermissionGranted = requestCode == 9 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (isPermissionGranted) {
            phoneCall(phone_number);
        } else {
            Toast.makeText(DP_DetailsActivity.this, "You don't assign permission.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * ACTION_DIAL opens the dialer pre-filled rather than placing the call; for example "12345"
     * becomes the URI "tel:12345".
     */
    public void phoneCall(String mobile_no) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + mobile_no));
        startActivity(intent);
    }

    /**
     * Required by IDpContactResponse. It has an empty body, so this class ignores results
     * delivered here.
     */
    @Override
    public void IDetails_Police(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModel) {

    }

    @Override
    public void IDpContactJson(JSONObject jsonObject, int requestcode) {
        // Cleared so that a second reply does not stack records on top of the first.
        delhiPoliceInfoModelArrayList.clear();
        try {
            // Each getJSONObject throws JSONException if its key is missing, which lands in the
            // catch block below.
            JSONObject object = jsonObject.getJSONObject("soap:Envelope");
            JSONObject body = object.getJSONObject("soap:Body");
            JSONObject responceData = body.getJSONObject("GetPisInfoContactsNewResponse");
            JSONObject getPisInfoContactsNewResult = responceData.getJSONObject("GetPisInfoContactsNewResult");
            JSONObject newDataSet = getPisInfoContactsNewResult.getJSONObject("NewDataSet");
            // One contact comes as an object, several as an array.
            JSONArray dataArray = newDataSet.optJSONArray("data") != null ? newDataSet.getJSONArray("data") : new JSONArray().put(newDataSet.getJSONObject("data"));

            for (int i = 0; i < dataArray.length(); i++) {
                DelhiPoliceInfoModel delhiPoliceInfoModel = new DelhiPoliceInfoModel();
                // Only records whose trimmed UserType is exactly "Public" are kept. A missing
                // field in any record throws and aborts the whole parse.
                String userType = dataArray.getJSONObject(i).getString("UserType").trim();
                if (userType.equals("Public")) {

                    String Contact_id = dataArray.getJSONObject(i).getString("Contact_id").trim();
                    String PISNO = dataArray.getJSONObject(i).getString("PISNO").trim();
                    String ImageUrl = dataArray.getJSONObject(i).getString("ImageUrl").trim();
                    String Officer_Name = dataArray.getJSONObject(i).getString("Officer_Name").trim();
                    String Posting_unit = dataArray.getJSONObject(i).getString("Posting_unit").trim();
                    String Designation = dataArray.getJSONObject(i).getString("Designation").trim();
                    String Call_sign = dataArray.getJSONObject(i).getString("Call_sign").trim();
                    String Mail_Id = dataArray.getJSONObject(i).getString("Mail_Id").trim();
                    String UserType = dataArray.getJSONObject(i).getString("UserType").trim();
                    String Mobile_phone = dataArray.getJSONObject(i).getString("Mobile_phone").trim();
                    String Office_Phone = dataArray.getJSONObject(i).getString("Office_Phone").trim();

                    delhiPoliceInfoModel.setDesignation(Designation);// Area Name
                    delhiPoliceInfoModel.setMobile_phone(Mobile_phone);//Mobile No.
                    delhiPoliceInfoModel.setImageUrl(ImageUrl);
                    delhiPoliceInfoModel.setOfficer_Name(Officer_Name);
                    // A leading 0 is added only to non-empty office numbers, so "23456789" becomes
                    // "023456789" while "" stays "" instead of a lone "0".
                    delhiPoliceInfoModel.setOffice_Phone(Office_Phone.isEmpty() ? "" : "0" + Office_Phone);
                    delhiPoliceInfoModel.setMail_Id(Mail_Id);
                    delhiPoliceInfoModel.setCall_sign(Call_sign);
                    delhiPoliceInfoModel.setPISNO(PISNO);
                    delhiPoliceInfoModel.setUserType(UserType);
                    delhiPoliceInfoModel.setPosting_unit(Posting_unit);
                    delhiPoliceInfoModel.setContact_id(Contact_id);

                    delhiPoliceInfoModelArrayList.add(delhiPoliceInfoModel);
                }
            }
            // Records whether any kept record matched the requested number.
            boolean dataFlag = false;

            for (int j = 0; j < delhiPoliceInfoModelArrayList.size(); j++) {
                // The loop does not stop at a match, so if several records share the number the
                // last one fills the screen.
                if (delhiPoliceInfoModelArrayList.get(j).getMobile_phone().equalsIgnoreCase(navigation_phone_number)) {
                    dataFlag = true;
                    dp_imageUrl = delhiPoliceInfoModelArrayList.get(j).getImageUrl();
                    dp_area = delhiPoliceInfoModelArrayList.get(j).getDesignation();
                    dp_Name = delhiPoliceInfoModelArrayList.get(j).getOfficer_Name();
                    dp_Mobile = delhiPoliceInfoModelArrayList.get(j).getMobile_phone();
                    dp_Phone = delhiPoliceInfoModelArrayList.get(j).getOffice_Phone();
                    dp_Email = delhiPoliceInfoModelArrayList.get(j).getMail_Id();


                    dp_area_name.setText(dp_area);
                    dp_name.setText(dp_Name);
                    dp_mobile_no.setText(dp_Mobile);
                    dp_phone_number.setText(dp_Phone);
                    dp_email.setText(dp_Email);

                    // Picasso is skipped for an empty URL.
                    if (!"".equals(dp_imageUrl)) {
                        Picasso.with(this).load(dp_imageUrl).into(Dp_profile_dp);
                    }

                    // The dialog is dismissed on the first pass whichever branch runs; the
                    // isShowing check makes later passes no-ops.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } else {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            // When no record matched, the user sees a toast and the screen closes.
            if (!dataFlag) {
                Toast.makeText(this, "Details Not Found", Toast.LENGTH_SHORT).show();
                finish();
            }

        } catch (JSONException e) {
            // After a malformed reply the screen stays open with empty views, unlike the no-match
            // case, which finishes.
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(this, "Details Not Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a loss of connectivity is handled; regaining it does nothing here.
        if (!isConnected) {
            // Opens the offline screen, as onCreate does, and closes this one.
            Intent i = new Intent(DP_DetailsActivity.this, com.privalio.tatpardelhipolice.ui.InternetConnection.class);
            i.putExtra("activity", 10);
            startActivity(i);
            // Finishing keeps this screen from remaining in the back stack behind the offline
            // screen.
            finish();
        }
    }
}
