/*
 * Shows the signed-in senior citizen's home screen. It fills a profile row from the local
 * citizen_details table using the "phone" extra, and wires buttons that start or stop an SOS
 * location service, open the details or beat-officer screens, dial numbers, or log out. The SOS
 * button toggles: when SaveLocationBackground is not running, it checks internet, location
 * permissions and both location providers before starting it; when it is running, this class stops
 * it only after the SOAP stop request reports success. The running-service check in initViews and
 * a broadcast receiver registered from onResume to onPause keep the SOS icon's selected state,
 * animation and status text in step with the service.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.location.SaveLocationBackground;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;
import com.privalio.tatpardelhipolice.senior_citizen.util.PermissionUtils;

import java.io.File;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class CitizenActivity extends BaseActivity implements View.OnClickListener, IDevJitinResponse {
    private ImageView ivViewDetail, ivViewBO, ivSOS, image_profile, ivHelpline, ivBO;
    private ImageButton ibLogout;
    private Dialog dialog;
    private TextView tvName, tvMobno, tvAge, tv_msg;
    private AppSharedPreference preference;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private String mobile;
    private Animation animFadein;
    /**
     * Starts at 0; the first back press only shows a toast and raises it to 1, so any later press
     * exits.
     */
    private int backPressCount;
    private Location mLocation;
    private boolean isUploadData;
    private Double latitude, longitude;
    private AppUtilMethods appUtilMethods;
    /**
     * Mobile number read back from the database row, unlike the raw intent extra in mobile; it is
     * the value sent in the stop request and passed on to other screens.
     */
    private String mobileNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen);
        // Shared preferences hold the SOS status text and the beat officer's number, both read
        // later in this class.
        preference= AppSharedPreference.getInstance(this);
        appUtilMethods=new AppUtilMethods(this);
        initViews();
    }

    private void initViews() {
        tv_msg = findViewById(R.id.tv_msg);
        tvName = findViewById(R.id.tv_citizenname);
        tvMobno = findViewById(R.id.tv_phonenumber);
        tvAge = findViewById(R.id.tv_age);
        ivViewDetail = findViewById(R.id.iv_update);
        ivViewBO = findViewById(R.id.iv_view);
        ivSOS = findViewById(R.id.iv_sos);
        image_profile = findViewById(R.id.imageView);
        ibLogout = findViewById(R.id.image_btn);
        ibLogout.setVisibility(View.VISIBLE);
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        ivViewDetail.setOnClickListener(this);
        ivViewBO.setOnClickListener(this);
        ibLogout.setOnClickListener(this);
        ivSOS.setOnClickListener(this);

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.blur);

        // The service may still be running from an earlier visit, and the receiver is not
        // registered until onResume, so the SOS state is restored here directly.
        if (isMyServiceRunning(this)) {
            ivSOS.setSelected(true);
            ivSOS.startAnimation(animFadein);
            tv_msg.setText(preference.getServiceText());
        }
        initUserData();

        ivHelpline=findViewById(R.id.iv_helpline);
        ivBO=findViewById(R.id.iv_bo);
        ivHelpline.setOnClickListener(this);
        ivBO.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try{
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; the receiver only
            // updates the screen while it is in the foreground.
            registerReceiver(mMessageReceiver, new IntentFilter("com.pcsolutions.samparkorsampadan.Update.View"),RECEIVER_NOT_EXPORTED);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try{
            // Unregistering a receiver that was never registered, e.g. when registration failed in
            // onResume, throws IllegalArgumentException, which is caught here.
            unregisterReceiver(mMessageReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initUserData() {
        LoginDataBaseAdapter loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        mobile = getIntent().getStringExtra("phone");

        Cursor cur = null;
        try {
            cur = loginDataBaseAdapter.query("citizen_details", null, "mob_no = ? ",
                    new String[]{mobile}, null, null, null);
            // When no row matches the number, the views keep their layout defaults.
            if (cur != null && cur.moveToFirst()) {
                String image = "";
                if (cur.getString(cur.getColumnIndexOrThrow("citizen_pic")) != null
                        && !cur.getString(cur.getColumnIndexOrThrow("citizen_pic")).isEmpty()) {
                    image = cur.getString(cur.getColumnIndexOrThrow("citizen_pic"));
                }
                // A path under external storage is loaded as a local file, an http(s) value as a
                // URL with the default picture as placeholder and fallback, and anything else,
                // including an empty or null column, shows the default picture.
                if (image.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    Glide.with(CitizenActivity.this).load(new File(image))
                            .transform(new CropCircleTransformation(CitizenActivity.this)).into(image_profile);
                } else if (image.startsWith("http")) {
                    Glide.with(CitizenActivity.this).load(image)
                            .transform(new CropCircleTransformation(CitizenActivity.this))
                            .fallback(R.drawable.profile)
                            .placeholder(R.drawable.profile)
                            .into(image_profile);
                } else {
                    image_profile.setImageResource(R.drawable.profile);
                }

                String name = cur.getString(cur.getColumnIndexOrThrow("name"));
                String age = cur.getString(cur.getColumnIndexOrThrow("age"));
                mobileNo = cur.getString(cur.getColumnIndexOrThrow("mob_no"));

                // Capitalises only the first letter, e.g. "ramesh" becomes "Ramesh"; an empty name
                // throws here, and the catch below leaves the name, number and age unset.
                String s = name.substring(0, 1).toUpperCase() + name.substring(1);
                tvName.setText(s);
                // Prefixes the country code and suffixes the unit, e.g. "9876543210" shows
                // "+919876543210" and "70" shows "70Yrs".
                tvMobno.setText("+91" + mobileNo);
                tvAge.setText(age + "Yrs");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor even when reading a column throws.
            if(cur!=null && !cur.isClosed())
                cur.close();
        }
        loginDataBaseAdapter.close();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sos:
                // Internet is required for both directions of the toggle, since stopping goes
                // through the server.
                if(new NetworkStatus(CitizenActivity.this).isInternetOn()) {
                    if (isMyServiceRunning(this)) {
                        uploadSTOPData();
                    } else {
                        String[] list = {
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION
                        };
                        // The request code passed here is the one onRequestPermissionsResult
                        // checks before it starts the service.
                        if (PermissionUtils.hasPermissions(this, AppConstants.RC_ASK_PERMISSIONS_GPS, list)) {
                            // When location is off, checkGPS shows a settings dialog and returns
                            // false, so the user must tap SOS again after enabling it.
                            if (checkGPS()) {
                                Toast.makeText(this, "SOS started", Toast.LENGTH_LONG).show();
                                Intent in = new Intent(this, SaveLocationBackground.class);
                                startService(in);
                            }
                        }
                    }
                }else{
                    appUtilMethods.showMsg(CitizenActivity.this,"Please check your internet connection.",false);
                }
                break;
            case R.id.iv_update:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                startActivity(new Intent(this, UserDetailsSrceen.class).putExtra("phone",mobileNo));
                // finish removes this screen from the back stack, so returning needs a fresh
                // launch of the activity.
                finish();
                break;

            case R.id.iv_view:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                startActivity(new Intent(this, BOListActivity.class).putExtra("actionbarTitle", "Beat-Officer Details").putExtra("phone",mobileNo));
                finish();
                break;
            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;
            case R.id.iv_helpline:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                 Intent intent = new Intent(Intent.ACTION_DIAL);
                 // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                 // so no call permission is needed.
                 intent.setData(Uri.parse("tel:" + "1291"));
                startActivity(intent);
                break;
            case R.id.iv_bo:
                v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
                String Mn=preference.getBOMobCit();
                // "NA", null and empty all mean no beat officer is assigned, so a message is shown
                // instead of the dialer.
                if (Mn != null && !Mn.isEmpty() && !Mn.equalsIgnoreCase("NA")) {
                    intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + Mn));
                    startActivity(intent);
                } else {
                    appUtilMethods.showMsg(CitizenActivity.this,
                            "Mobile number is not available as Beat officer is not assigned.",false);
                }
                break;

        }
    }

    private void callHelp() {
    }

    /**
     * Sends the stored mobile number to the server's stop method under request id 2; the progress
     * dialog stays up until IDevJitinJson dismisses it.
     */
    private void uploadSTOPData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobileno", mobileNo);
        dialog = AppUtilMethods.createProgressDialog_sos(this);
        dialog.show();
        DevJitinRequest(CitizenActivity.this, ServerAddress.of("https://203.0.113.21:7002/Services.asmx"),
                "http://tempuri.org/UppdateStatusStop", map, 2);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            try {
                // The extra defaults to false when absent, so a broadcast without it clears the
                // animation and selection.
                boolean isTerminate = intent.getBooleanExtra("BOOLEAN_VIEW", false);
                if (isTerminate) {
                    ivSOS.startAnimation(animFadein);
                    ivSOS.setSelected(true);
                } else {
                    ivSOS.clearAnimation();
                    ivSOS.setSelected(false);
                }
                // The status text comes from preferences rather than the intent, so the service
                // must have stored it before broadcasting.
                tv_msg.setText(preference.getServiceText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which matches coarse location, the first entry of the
        // array requested in onClick.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == AppConstants.RC_ASK_PERMISSIONS_GPS) {
                if (checkGPS()) {
                    Intent in = new Intent(this, SaveLocationBackground.class);
                    startService(in);
                }
            }
        } else {
            Toast.makeText(this, "Permission denied, can't perform action.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void IDevJitinJson(JSONObject response, int requestId) {
        try {
            AppUtilMethods.printRespone(response.toString());
            // The dialog is dismissed before parsing so it closes even when the response has an
            // unexpected shape.
            dialog.dismiss();
            // Expects soap:Envelope, then soap:Body, then UppdateStatusStopResponse holding a
            // boolean UppdateStatusStopResult; any missing key throws, is caught, and leaves the
            // service running.
            JSONObject jsonObject = response.getJSONObject("soap:Envelope");
            jsonObject = jsonObject.getJSONObject("soap:Body");
            jsonObject = jsonObject.getJSONObject("UppdateStatusStopResponse");
            Boolean b = Boolean.valueOf(jsonObject.getBoolean("UppdateStatusStopResult"));
            // A false result also leaves the service running and the icon selected, so the user
            // can try stopping again.
            if (b) {
                stopService(new Intent(this, SaveLocationBackground.class));
                ivSOS.clearAnimation();
                // The stored text is cleared too, so the next visit does not show a stale status.
                preference.setServiceText("");
                tv_msg.setText("");
                ivSOS.setSelected(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            Toast.makeText(getApplicationContext(), "Press once again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        } else {
            super.onBackPressed();
        }
    }

    public boolean isMyServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE sets no limit on the list; the match is by the service's class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (SaveLocationBackground.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private boolean checkGPS() {
        boolean isLocationEnabled;
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Both GPS and network providers must be enabled; if either is off, the dialog is shown
        // and false is returned.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) && manager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            isLocationEnabled = true;
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Location Services Not Active");
            alertDialogBuilder.setMessage("Please enable Location Services and GPS");
            alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent callGPSSettingIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                }
            });
            Dialog alertDialog = alertDialogBuilder.create();
            // Touching outside does not dismiss the dialog, though the back key still can.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            isLocationEnabled = false;
        }
        return isLocationEnabled;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper so this screen's resources resolve in the
        // app's chosen language.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
