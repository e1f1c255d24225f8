/*
 * Runs the second sign-up step. It shows an OTP entry screen for the mobile number passed in from
 * the previous screen, runs a three-minute countdown, and listens for the code through the SMS
 * Retriever broadcast receiver. A code the user types or the receiver delivers goes to
 * VerifyOTPApiCall. A positive result starts the mobile-privilege check, whose callback either
 * loads the stored profile or reads the SIM's ICCID and asks the server whether that SIM is known.
 * Each outcome writes to encrypted preferences through the shared mEditor, creates a login session
 * and moves on to the home or salary-account screen. The implemented interfaces deliver these
 * results, so onCreate must have built the views, session, progressDialog and mEditor before any
 * callback runs.
 */
package com.privalio.tatpardelhipolice.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.mukesh.OtpView;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.EncryptionUtil;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.api.APIErrorResponce;
import com.privalio.tatpardelhipolice.callbackapi.CheckMobilePrivilageApiCall;
import com.privalio.tatpardelhipolice.callbackapi.SimIDApiCall;
import com.privalio.tatpardelhipolice.callbackapi.VerifyOTPApiCall;
import com.privalio.tatpardelhipolice.callbackapi.generateOTPApiCall;
import com.privalio.tatpardelhipolice.callbackinterface.CheckMobilePrivilageInterfaceCallBack;
import com.privalio.tatpardelhipolice.callbackinterface.IsSIMIDExists;
import com.privalio.tatpardelhipolice.callbackinterface.VerifyOTPCallBackInterface;
import com.privalio.tatpardelhipolice.callbackinterface.generateOTPCallBackInterface;
import com.privalio.tatpardelhipolice.custom.SessionManager;
import com.privalio.tatpardelhipolice.model.UserResponseModel;
import com.privalio.tatpardelhipolice.model.UserResponseStatusModel;
import com.privalio.tatpardelhipolice.smsreceiver.MySMSBroadcastReceiver;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The activity passes itself as the listener to each API helper and to the SMS receiver.
 * Verification, privilege, SIM-check, OTP-generation and server-error results therefore all return
 * through the override methods below, on this instance.
 */
public class SignUpTwo extends SecurityManagerBaseActivity implements IsSIMIDExists, CheckMobilePrivilageInterfaceCallBack, MySMSBroadcastReceiver.OTPReceiveListener, VerifyOTPCallBackInterface, generateOTPCallBackInterface, APIErrorResponce {

    /**
     * Encrypted preferences opened by getEncryptedSharedPrefs in onCreate. They hold UserMobile,
     * SIMID, UserType and MobilePrivilage.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * One editor shared by the verify, privilege and SIM callbacks. Each batch of puts is closed
     * by apply(), which writes asynchronously.
     */
    private SharedPreferences.Editor mEditor;

    public MySMSBroadcastReceiver mySMSBroadcastReceiver;
    OtpView otpView;
    TextView txt_wrong_number, timer_txt, txt_resend_sms, txt_auto_detect;
    Button btn_verify_otp;
    SessionManager session;
    /**
     * The expected code, first taken from the intent extras and later replaced by
     * OTPgeneratedValue. When a countdown finishes it is moved into Otp_generatedExpired and set
     * to "", so after expiry it never matches a typed code.
     */
    String otp_generated;
    /**
     * Holds the code that was current when the countdown last ran out. It is used only to choose
     * between the "expired" and "wrong" messages.
     */
    String Otp_generatedExpired;
    String mobileNumber;
    private ProgressDialog progressDialog;
    /**
     * Posts the 200 ms delayed navigation to the home screen after the profile lookup completes.
     */
    final Handler handler = new Handler();
    /**
     * ICCID chosen from the active subscriptions, or the literal "999" when none is readable.
     * isSimIDExist stores this field, not its own parameter.
     */
    String simId;
    /**
     * Keeps the receiver from being registered twice. onPause clears it after unregistering so
     * that onResume registers a fresh receiver.
     */
    private boolean isMyReceiverRegister = false;
    private String message_OTP;
    /**
     * Kept in a field so OTPgeneratedValue can restart the countdown after a resend and onDestroy
     * can cancel it.
     */
    private CountDownTimer otpTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isSecurutyCheck comes from the base class. When it returns true, only a non-cancelable
        // alert is shown, and its OK button finishes the activity. No layout, session or listener
        // is set up in that case.
        boolean isSecurityCheck=isSecurutyCheck();
        if(isSecurityCheck){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Malware Devices");
            builder.setMessage("detects malware and notifies you of any suspicious activity")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            SignUpTwo.this.finish();

                        }
                    });

            AlertDialog alert = builder.create();
            // With cancel disabled, back or an outside tap cannot dismiss the alert, so the only
            // way out is OK, which finishes the activity.
            alert.setCancelable(false);
            alert.show();
        }else {
            // Everything below must run before any callback, because the callbacks use session,
            // progressDialog, mEditor and the views without null checks.
            setContentView(R.layout.activity_sign_up_two);
            session = new SessionManager(getApplicationContext());
            progressDialog = new ProgressDialog(SignUpTwo.this);
            btn_verify_otp = (Button) findViewById(R.id.btn_verify_otp);
            otpView = (OtpView) findViewById(R.id.otp_view);
            txt_wrong_number = (TextView) findViewById(R.id.txt_wrong_number);
            timer_txt = (TextView) findViewById(R.id.timer_txt);
            txt_resend_sms = (TextView) findViewById(R.id.txt_resend_sms);
            txt_auto_detect = (TextView) findViewById(R.id.txt_auto_detect);
            // The encrypted preferences and their editor are created here, once, and every
            // privilege and SIM callback reuses them.
            mSharedPreferences = getEncryptedSharedPrefs();
            mEditor = mSharedPreferences.edit();
            // SignUpOne supplies the mobile number and the first generated code. Without extras,
            // both fields stay null.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                otp_generated = extras.getString("generatedOTP");
                mobileNumber = extras.getString("mobileNumber");
            }
            // After 6 seconds the verify button is shown and enabled whether or not the SMS
            // arrived. This lets the user type the code by hand when auto-read is slow or fails.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_verify_otp.setVisibility(View.VISIBLE);
                    btn_verify_otp.setEnabled(true);
                    btn_verify_otp.setClickable(true);
                }

            }, 6000);
            // Registers the receiver before startSmsListener starts the retriever, so the
            // broadcast has a listener as soon as the retriever can deliver.
            registerMyReceiver();
            otpView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reaching exactly six characters hides the keyboard and enables the button.
                    // Deleting characters afterwards does not disable it again.
                    if (s.length() == 6) {
                        hideSoftKeyboard();
                        btn_verify_otp.setEnabled(true);
                        btn_verify_otp.setClickable(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            startSmsListener();
            // The label shows the number the code was sent to, taken from the intent extras.
            txt_auto_detect.setText(getString(R.string.Please_enter_OTP_sent_to) + " " + mobileNumber);

            // three minute timer start
            otpTimer = new CountDownTimer(180000, 1000) {

                // Splits the remaining time into minutes and seconds within the current hour. For
                // example, 125000 ms gives 2 minutes minus 0 and 125 seconds minus 120, which
                // prints "02:05".
                public void onTick(long millisUntilFinished) {
                    String text = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    timer_txt.setText(text);
                }

                // The "00:00" text is what the verify button later checks to detect expiry. The
                // resend link turns blue and becomes clickable only at this point.
                public void onFinish() {
                    timer_txt.setText("00:00");
                    txt_resend_sms.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                    txt_resend_sms.setClickable(true);
                    txt_resend_sms.setEnabled(true);

                    // The current code is kept only for the expired-versus-wrong message.
                    // otp_generated is then blanked so it no longer matches anything.
                    Otp_generatedExpired = otp_generated;
                    otp_generated = "";
                }
            };
            otpTimer.start();
            // Resend clears the entry and greys out and disables the link until the next countdown
            // ends. The reply arrives in OTPgeneratedValue, which dismisses this dialog and
            // restarts otpTimer.
            txt_resend_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    progressDialog.setMessage("Resending OTP");
                    progressDialog.show();
                    otpView.setText("");
                    txt_resend_sms.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    txt_resend_sms.setClickable(false);
                    txt_resend_sms.setEnabled(false);
                    generateOTP(mobileNumber);
                }
            });

            // Going back to SignUpOne and finishing discards this screen's timer and receiver
            // through onDestroy.
            txt_wrong_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(SignUpTwo.this, SignUpOne.class));
                    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                    finish();
                }
            });

            btn_verify_otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getCurrentFocus() can return null when no view holds focus. The empty catch
                    // absorbs the resulting exception so that verification still proceeds.
                    try {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                    }

                    // Blank or whitespace-only input only shows a toast. Exactly six characters go
                    // to the server for verification. Any other length is judged locally: for
                    // example, "1234" after the timer reads "00:00" is compared with
                    // Otp_generatedExpired to choose between the expired and wrong messages.
                    if (otpView.getText().toString().trim().equalsIgnoreCase("")) {
                        Toast.makeText(SignUpTwo.this, "Please enter OTP", Toast.LENGTH_SHORT).show();
                    } else if (otpView.getText().toString().length() == 6) {
                        new VerifyOTPApiCall(SignUpTwo.this, SignUpTwo.this).VerifiedOTPCall(mobileNumber, otpView.getText().toString());
                    } else {
                        // Expiry is detected from the timer's displayed text rather than from a
                        // stored flag, so this branch depends on onFinish setting exactly "00:00".
                        if (timer_txt.getText().toString().equalsIgnoreCase("00:00")) {
                            if (Otp_generatedExpired.equalsIgnoreCase(otpView.getText().toString())) {
                                Toast.makeText(SignUpTwo.this, "OTP expired.\nPress Resend OTP...", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(SignUpTwo.this, "Wrong OTP.\nPlease Try Again...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(SignUpTwo.this, "Wrong OTP.\nPlease Try Again...", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });
        }
    }

    /**
     * Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach the receiver. The
     * receiver is exported because Google Play services, not this app, sends SMS_RETRIEVED_ACTION.
     * Each call while the flag is false creates a new receiver instance.
     */
    public void registerMyReceiver() {
        if (!isMyReceiverRegister){
            mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
            mySMSBroadcastReceiver.initOTPListener(this);

            registerReceiver(mySMSBroadcastReceiver,
                    new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);

            isMyReceiverRegister = true;
        }
    }

    /**
     * getCurrentFocus() is checked first because hiding needs a window token from a focused view.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Used when the profile lookup succeeds but returns no records. It stores only the mobile
     * number as mob_no, then opens the home screen with a login session.
     */
    private void continueWithoutUserData() {
        MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().edit().putString("mob_no", mobileNumber).apply();
        session.createLoginSession(mobileNumber);
        Intent homeIntent = new Intent(SignUpTwo.this, HomeNewActivity.class);
        homeIntent.putExtra("mobileNumber", mobileNumber);
        startActivity(homeIntent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    /**
     * Asynchronously fetches the stored profile for the number through Retrofit. Only the first
     * status object and its first data record are used. The callbacks run on the main thread, so
     * they can touch views and start activities directly.
     */
    public void getAllDataByNumber(String mobileNumber) {
        try {


            Retrofit retrofit = APIClient.getClient1();
            APIInterface apiInterface = retrofit.create(APIInterface.class);

            Call<ArrayList<UserResponseStatusModel>> call = apiInterface.get_all_data(mobileNumber);
            call.enqueue(new Callback<ArrayList<UserResponseStatusModel>>() {
                @Override
                public void onResponse(@NonNull Call<ArrayList<UserResponseStatusModel>> call, @NonNull Response<ArrayList<UserResponseStatusModel>> response) {
                    // The null check covers the case where the dialog was never shown on this
                    // path.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    SharedPreferences sharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                    SharedPreferences prefs1 = getSharedPreferences("himmat_registration_key", MODE_PRIVATE);
                    // A missing body, an empty list or a null status shows a toast and leaves the
                    // user on this screen. In that case no session navigation happens here,
                    // although the privilege callbacks have already created a session.
                    if (response != null && response.body() != null && response.body().size() > 0 && response.body().get(0).getStatus() != null) {
                        if (response.body().get(0).getStatus()) {

                            // Copies the first record field by field into the registration
                            // preferences. Some keys share a getter: firstName, fname and
                            // user_name all take getFname; country and contry both take getContry;
                            // r_key and himmat_plus_reg_key share a value, as do emergencyNo and
                            // emergency_contact. lastName is always written as "".
                            if (response.body().get(0).getData().size() > 0) {
                                sharedPreferences.edit().putString("firstName", ((UserResponseModel) response.body().get(0).getData().get(0)).getFname()).apply();
                                sharedPreferences.edit().putString("lastName", "").apply();
                                sharedPreferences.edit().putString("r_key", ((UserResponseModel) response.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();
                                sharedPreferences.edit().putString("user_name", ((UserResponseModel) response.body().get(0).getData().get(0)).getFname()).apply();
                                sharedPreferences.edit().putString("emergencyNo", ((UserResponseModel) response.body().get(0).getData().get(0)).getEmergency_contact()).apply();

                                sharedPreferences.edit().putString("fname", ((UserResponseModel) response.body().get(0).getData().get(0)).getFname()).apply();
                                sharedPreferences.edit().putString("lname", ((UserResponseModel) response.body().get(0).getData().get(0)).getLname()).apply();
                                sharedPreferences.edit().putString("email", ((UserResponseModel) response.body().get(0).getData().get(0)).getEmail()).apply();
                                sharedPreferences.edit().putString("gender", ((UserResponseModel) response.body().get(0).getData().get(0)).getGender()).apply();
                                sharedPreferences.edit().putString("occupation", ((UserResponseModel) response.body().get(0).getData().get(0)).getOccupation()).apply();
                                sharedPreferences.edit().putString("pin", ((UserResponseModel) response.body().get(0).getData().get(0)).getPin()).apply();
                                sharedPreferences.edit().putString("image", ((UserResponseModel) response.body().get(0).getData().get(0)).getImage()).apply();
                                sharedPreferences.edit().putString("datetime", ((UserResponseModel) response.body().get(0).getData().get(0)).getDatetime()).apply();
                                sharedPreferences.edit().putString("country", ((UserResponseModel) response.body().get(0).getData().get(0)).getContry()).apply();
                                sharedPreferences.edit().putString("state", ((UserResponseModel) response.body().get(0).getData().get(0)).getState()).apply();
                                sharedPreferences.edit().putString("area", ((UserResponseModel) response.body().get(0).getData().get(0)).getArea()).apply();
                                sharedPreferences.edit().putString("address", ((UserResponseModel) response.body().get(0).getData().get(0)).getAddress()).apply();
                                sharedPreferences.edit().putString("ps_name", ((UserResponseModel) response.body().get(0).getData().get(0)).getPs_name()).apply();
                                sharedPreferences.edit().putString("dob", ((UserResponseModel) response.body().get(0).getData().get(0)).getDob()).apply();
                                sharedPreferences.edit().putString("dob_type", ((UserResponseModel) response.body().get(0).getData().get(0)).getDob_type()).apply();
                                sharedPreferences.edit().putString("rel_name", ((UserResponseModel) response.body().get(0).getData().get(0)).getRel_name()).apply();
                                sharedPreferences.edit().putString("mobile", ((UserResponseModel) response.body().get(0).getData().get(0)).getMobile()).apply();
                                sharedPreferences.edit().putString("relation", ((UserResponseModel) response.body().get(0).getData().get(0)).getRelation()).apply();
                                sharedPreferences.edit().putString("add_relative", ((UserResponseModel) response.body().get(0).getData().get(0)).getAdd_relative()).apply();
                                sharedPreferences.edit().putString("dom_help", ((UserResponseModel) response.body().get(0).getData().get(0)).getDom_help()).apply();
                                sharedPreferences.edit().putString("driver", ((UserResponseModel) response.body().get(0).getData().get(0)).getDriver()).apply();
                                sharedPreferences.edit().putString("watchman", ((UserResponseModel) response.body().get(0).getData().get(0)).getWatchman()).apply();
                                sharedPreferences.edit().putString("tenant", ((UserResponseModel) response.body().get(0).getData().get(0)).getTenant()).apply();
                                sharedPreferences.edit().putString("mob_no", ((UserResponseModel) response.body().get(0).getData().get(0)).getMob_no()).apply();
                                sharedPreferences.edit().putString("senior_checkbox", ((UserResponseModel) response.body().get(0).getData().get(0)).getSenior_checkbox()).apply();
                                sharedPreferences.edit().putString("relative", ((UserResponseModel) response.body().get(0).getData().get(0)).getRelative()).apply();
                                sharedPreferences.edit().putString("relative_name", ((UserResponseModel) response.body().get(0).getData().get(0)).getRelative_name()).apply();
                                sharedPreferences.edit().putString("uploaded_doc", ((UserResponseModel) response.body().get(0).getData().get(0)).getUploaded_doc()).apply();
                                sharedPreferences.edit().putString("contry", ((UserResponseModel) response.body().get(0).getData().get(0)).getContry()).apply();
                                sharedPreferences.edit().putString("emergency_contact", ((UserResponseModel) response.body().get(0).getData().get(0)).getEmergency_contact()).apply();
                                sharedPreferences.edit().putString("himmat_plus_reg_key", ((UserResponseModel) response.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();


                                // After 200 ms the login session is created and the home screen is
                                // opened with the number. This activity is then finished.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        session.createLoginSession(mobileNumber);
                                        Intent homeIntent = new Intent(SignUpTwo.this, HomeNewActivity.class);
                                        homeIntent.putExtra("mobileNumber", mobileNumber);
                                        startActivity(homeIntent);
                                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                        finish();
                                        progressDialog.dismiss();
                                    }
                                }, 200);

                            } else {
                                continueWithoutUserData();
                            }

                        } else {
                            // here user data can't found or has some error
                            sharedPreferences.edit().putString("mob_no", mobileNumber).apply();
                            // A false status still logs the user in. Only the mobile number is
                            // saved, and navigation is the same as for a found profile.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    session.createLoginSession(mobileNumber);
                                    Intent homeIntent = new Intent(SignUpTwo.this, HomeNewActivity.class);
                                    homeIntent.putExtra("mobileNumber", mobileNumber);
                                    startActivity(homeIntent);
                                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                    finish();
                                    progressDialog.dismiss();
                                }
                            }, 200);

                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "Something went wrong...\nPlease try again", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<UserResponseStatusModel>> call, Throwable t) {
                    // Network or parsing failures dismiss the dialog and show a toast. The user
                    // stays on the screen and can press verify again.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                    Toast.makeText(getApplicationContext(), "Something went wrong...\nPlease check your Network Connection", Toast.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {
            // Synchronous errors while building the client or call are only logged. The progress
            // dialog is not dismissed here.
            e.printStackTrace();
            Log.d("TAG", "getAllDataByNumber: " + e.getLocalizedMessage());
        }
    }

    /**
     * Performs the same status handling as getCheckMobilePrivilageInterfaceCallBack, with two
     * differences. Status 0 opens the home screen directly instead of loading the profile. Status
     * 1 reads the subscription list without first checking that the permission was granted.
     */
    private void setUserPrivilage(int status, String strMob) {
        if (status == 0) {

            mEditor.putString("UserMobile", mobileNumber);
            mEditor.putString("SIMID", "");
            mEditor.putInt("UserType", 0);
            mEditor.putInt("MobilePrivilage", status);
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            Intent callHomeIntent = new Intent(SignUpTwo.this, HomeNewActivity.class);
            callHomeIntent.putExtra("mobileNumber", mobileNumber);
            startActivity(callHomeIntent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();

        } else if (status == 1) {
            SubscriptionManager sm = SubscriptionManager.from(getApplicationContext());
            // requestPermissions is asynchronous. The list below is read straight away, before the
            // user has answered the prompt.
            if (ActivityCompat.checkSelfPermission(SignUpTwo.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignUpTwo.this, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 1);
            }
            List<SubscriptionInfo> activeSubscriptionInfoList = sm.getActiveSubscriptionInfoList();
            Log.d("Test", "Current list = " + activeSubscriptionInfoList);
            // Each iteration overwrites simId, so with two SIMs the last subscription's ICCID is
            // the one kept.
            for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                String number = subscriptionInfo.getNumber();
                simId = subscriptionInfo.getIccId();
                Log.e("SIM ID", " Number is  " + simId);
            }

            session.createLoginSession(mobileNumber);

            mEditor.putString("UserMobile", mobileNumber);
            // A missing ICCID is replaced by the literal "999" before it is stored and sent.
            if (simId == null || simId.equals("")) {
                simId = "999";
                mEditor.putString("SIMID", simId);
            } else {
                mEditor.putString("SIMID", simId);
            }
            mEditor.apply();
            String simNumber = simId;
            new SimIDApiCall(SignUpTwo.this, "https://203.0.113.24/userrole/api/mob_data/").getSimIDExistApiCall(simNumber);

        }
    }

    /**
     * Back always restarts SignUpOne and finishes this screen, instead of returning to whatever is
     * on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(SignUpTwo.this, SignUpOne.class);
        startActivity(i);
        finish();
    }

    /**
     * The new code is delivered asynchronously to OTPgeneratedValue.
     */
    public void generateOTP(String mobileNumber) {
        new generateOTPApiCall(SignUpTwo.this).getGeneratedOTP(mobileNumber);
    }

    /**
     * Requests a new code with a Volley POST and treats the whole response body as the code. It
     * then starts a separate three-minute countdown that is not stored in otpTimer.
     */
    public void getOTP_again(String number) {
        RequestQueue queue = Volley.newRequestQueue(this);
        // The number is appended unencoded after the mob_no query key of the address returned by
        // ServerAddress.of.
        String url = ServerAddress.of("https://api.example/mob_data/getotp?mob_no=") + number;
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String OTPResponse) {
                        Log.e("Mobile_OTP_Resend -- > ", "OTP received");
                        otp_generated = OTPResponse;
                        // three minute timer start
                        new CountDownTimer(180000, 1000) {

                            public void onTick(long millisUntilFinished) {
                                String text = String.format("%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                timer_txt.setText(text);
                            }

                            public void onFinish() {
                                timer_txt.setText("00:00");
                                txt_resend_sms.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                                txt_resend_sms.setClickable(true);
                                txt_resend_sms.setEnabled(true);
                                Otp_generatedExpired = otp_generated;
                                otp_generated = "";
                            }
                        }.start();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something went wrong...\nPlease check your Network Connection", Toast.LENGTH_LONG).show();
                    }
                }
        );
        // Each attempt may take up to 120000 ms (two minutes) before it times out. Retry count and
        // backoff use Volley's defaults.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(120000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(postRequest);
    }

    /**
     * Status 0 saves user type 0 with an empty SIMID and goes straight to the profile lookup.
     * Status 1 picks a SIM ICCID and asks the server about it. Any other status only logs and does
     * nothing.
     */
    @Override
    public void getCheckMobilePrivilageInterfaceCallBack(int status, String strMob) {
        Log.e("status", status + " " + strMob);
        if (status == 0) {

            mEditor.putString("UserMobile", mobileNumber);
            mEditor.putString("SIMID", "");
            mEditor.putInt("UserType", 0);
            mEditor.putInt("MobilePrivilage", status);
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            getAllDataByNumber(mobileNumber);

        } else if (status == 1) {
            SubscriptionManager sm = SubscriptionManager.from(getApplicationContext());
            if (ActivityCompat.checkSelfPermission(SignUpTwo.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SignUpTwo.this, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                }, 1);
            }
            // The list is queried only when the permission is already granted. Otherwise it is
            // null, and simId becomes "999".
            List<SubscriptionInfo> activeSubscriptionInfoList = ActivityCompat.checkSelfPermission(SignUpTwo.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? sm.getActiveSubscriptionInfoList() : null;
            Log.d("Test", "Current list = " + activeSubscriptionInfoList);
            if (activeSubscriptionInfoList != null) {
                // With one SIM, its ICCID is used. With several, slot 0 is tried first and slot 1
                // only when slot 0's ICCID is null or "". For example, with ICCIDs "" and "8991",
                // simId ends as "8991"; if both are empty, the check below sets "999". An empty
                // list leaves simId unchanged.
                if (activeSubscriptionInfoList.size() == 1) {
                    for (SubscriptionInfo subscriptionInfo : activeSubscriptionInfoList) {
                        String number = subscriptionInfo.getNumber();
                        simId = subscriptionInfo.getIccId();
                        Log.e("SIM ID", " Number is  " + simId);
                    }
                } else if (activeSubscriptionInfoList.size() > 1) {
                    String number = activeSubscriptionInfoList.get(0).getNumber();
                    simId = activeSubscriptionInfoList.get(0).getIccId();
                    Log.e("SIM ID", " Number is  " + simId);
                    // fall back to the second SIM when the first has no ICCID
                    if (simId == null || simId.equals("")) {
                        number = activeSubscriptionInfoList.get(1).getNumber();
                        simId = activeSubscriptionInfoList.get(1).getIccId();
                        Log.e("SIM ID", " Number is  " + simId);
                    }
                }
            } else if (activeSubscriptionInfoList == null) {
                simId = "999";
            }

            // The session is created before the SIM check answers, so even the unknown-status
            // branch of isSimIDExist leaves the user logged in.
            session.createLoginSession(mobileNumber);

            mEditor.putString("UserMobile", mobileNumber);
            // Covers an empty ICCID and an empty subscription list alike, so SIMID is never stored
            // blank on this path.
            if (simId == null || simId.equals("")) {
                simId = "999";
                mEditor.putString("SIMID", simId);

            } else {
                mEditor.putString("SIMID", simId);
            }
            mEditor.apply();
            String simNumber = simId;
            // The server's answer arrives in isSimIDExist.
            new SimIDApiCall(SignUpTwo.this, "https://203.0.113.24/userrole/api/mob_data/").getSimIDExistApiCall(simNumber);
        }
    }

    /**
     * Status 0 marks user type 0 and opens SalaryAccountDetails. Status 1 marks user type 1 and
     * loads the profile. Any other status records user type 2 and the status, then stays on this
     * screen. The parameter shadows the field, so this.simId refers to the value chosen in the
     * privilege callback.
     */
    @Override
    public void isSimIDExist(int status, String simId) {
        if (status == 0) {
            mEditor.putInt("MobilePrivilage", status);
            mEditor.putInt("UserType", 0);
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            Intent callHomeIntent = new Intent(SignUpTwo.this, SalaryAccountDetails.class);
            callHomeIntent.putExtra("mobileNumber", mobileNumber);
            startActivity(callHomeIntent);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            finish();
        } else if (status == 1) {
            mEditor.putString("SIMID", this.simId);
            mEditor.putInt("UserType", 1);
            mEditor.putInt("MobilePrivilage", status);
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            getAllDataByNumber(mobileNumber);

        } else {
            mEditor.putInt("UserType", 2);
            mEditor.putInt("MobilePrivilage", status);
            mEditor.apply();
        }

    }

    /**
     * Makes sure a receiver is registered, then starts the retriever. Its result comes back
     * through the receiver as onOTPReceived or onOTPTimeOut. Start failures are ignored, so the
     * user falls back to the verify button revealed after six seconds.
     */
    public void startSmsListener() {
        if (!isMyReceiverRegister) {
            registerMyReceiver();
        }
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // API successfully started
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Fail to start API
            }
        });
    }

    /**
     * The dialog stays up until a verify callback dismisses it, except on "nofound". That string
     * means the receiver extracted no code, so the verify button is revealed for manual entry
     * instead.
     */
    @Override
    public void onOTPReceived(String otp) {
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (otp.equals("nofound")) {
            progressDialog.dismiss();
            btn_verify_otp.setVisibility(View.VISIBLE);
            btn_verify_otp.setEnabled(true);
            btn_verify_otp.setClickable(true);

        } else {
            // After a one-second delay the code is shown in the view. Every branch sends the
            // received otp to the server, so the local comparison with otp_generated only decides
            // what the view displays.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    otpView.setText(otp);
                    if (otpView.getText().toString().equals(otp_generated)) {
                        new VerifyOTPApiCall(SignUpTwo.this, SignUpTwo.this).VerifiedOTPCall(mobileNumber, otp);
                    } else if (!otp.equals("")) {
                        otpView.setText(otp);
                        new VerifyOTPApiCall(SignUpTwo.this, SignUpTwo.this).VerifiedOTPCall(mobileNumber, otp);
                    } else {
                        otpView.setText(otp_generated);
                        new VerifyOTPApiCall(SignUpTwo.this, SignUpTwo.this).VerifiedOTPCall(mobileNumber, otp);
                    }

                }
            }, 1000);

        }
    }

    /**
     * "Timeout" adds a toast. The listed error strings only reveal the button. Any other message
     * is ignored.
     */
    @Override
    public void onOTPTimeOut(String message) {
        if (message.equals("Timeout")) {
            Toast.makeText(SignUpTwo.this, "You have not received OTP so please try after some time", Toast.LENGTH_SHORT).show();
            btn_verify_otp.setVisibility(View.VISIBLE);
            btn_verify_otp.setEnabled(true);
            btn_verify_otp.setClickable(true);
        } else if (message.equals("ERROR") || message.equals("INTERNAL_ERROR") || message.equals("NETWORK_ERROR") ||
                message.equals("DEVELOPER_ERROR") || message.equals("CANCELED") || message.equals("API_NOT_CONNECTED") ||
                message.equals("INTERRUPTED")) {
            btn_verify_otp.setVisibility(View.VISIBLE);
            btn_verify_otp.setEnabled(true);
            btn_verify_otp.setClickable(true);
        }
    }

    /**
     * Cancelling the timer stops onFinish from touching views after the activity is gone. The
     * receiver may already have been unregistered in onPause, and unregisterReceiver throws
     * IllegalArgumentException for an unregistered receiver, which the catch absorbs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (otpTimer != null) {
            otpTimer.cancel();
        }

        try {
            if (mySMSBroadcastReceiver != null) {
                this.unregisterReceiver(mySMSBroadcastReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unregistering in onPause means an SMS arriving while the screen is hidden is not delivered
     * to this activity.
     */
    @Override
    protected void onPause() {

        try {
            if (mySMSBroadcastReceiver != null) {
                this.unregisterReceiver(mySMSBroadcastReceiver);
            }
        } catch (Exception e) {
        }
        // allow onResume to register the receiver again
        isMyReceiverRegister = false;

        super.onPause();
    }

    /**
     * On the first resume the flag is still true from onCreate, so nothing happens. After any
     * pause, the flag is false and a new receiver is registered.
     */
    @Override
    protected void onResume() {

        registerMyReceiver();
        super.onResume();
    }

    /**
     * Plain-boolean verification result. On success it saves the number and starts the privilege
     * check, whose answer arrives in getCheckMobilePrivilageInterfaceCallBack.
     */
    @Override
    public void VerifiedOTPValue(Boolean status) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (status) {
            mEditor.putString("UserMobile", mobileNumber);
            mEditor.apply();
            String checkMobileNumber = mobileNumber;
            Log.e("checkMobileNumber", checkMobileNumber);
            new CheckMobilePrivilageApiCall(this, "https://203.0.113.24/userrole/api/mob_data/").getCheckMobilePrivilage(checkMobileNumber);
        } else {
            Toast.makeText(this, "Something went Wrong...Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decrypts the reply with EncryptionUtil and reads its boolean "status" field. A false status
     * shows the session toast. Any decryption or JSON failure, such as a missing status key, shows
     * the generic toast, and the flow does not continue.
     */
    @Override
    public void VerifiedEncryptedOTPValue(String status) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            String response = EncryptionUtil.decrypt(status);
            JSONObject jsonObject = new JSONObject(response);
            boolean rstatus = jsonObject.getBoolean("status");
            if (rstatus) {
                mEditor.putString("UserMobile", mobileNumber);
                mEditor.apply();
                String checkMobileNumber = mobileNumber;
                Log.e("checkMobileNumber", checkMobileNumber);
                new CheckMobilePrivilageApiCall(this, "https://203.0.113.24/userrole/api/mob_data/").getCheckMobilePrivilage(checkMobileNumber);
            } else {
                Toast.makeText(this, "Invalid Session...Please try after some time", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Toast.makeText(this, "Something went Wrong...Please try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The new code replaces the expected one. Calling start() on the existing timer restarts it
     * from three minutes, and the SMS retriever is re-armed for the new message.
     */
    @Override
    public void OTPgeneratedValue(String status) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        otp_generated = status;
        if (otpTimer != null) {
            otpTimer.start();
        }
        startSmsListener();
    }

    /**
     * The non-cancelable dialog forces the user back to SignUpOne, so the flow restarts from the
     * number-entry screen.
     */
    @Override
    public void getServerIsNotResponding(boolean isNotResponding) {
        if (isNotResponding) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Server Error!");
            builder1.setMessage("Example Server is not responding. Please try after some time.");
            builder1.setPositiveButton(
                    "OK",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i;
                            i = new Intent(SignUpTwo.this, SignUpOne.class);
                            startActivity(i);
                            finish();
                        }
                    });

            AlertDialog alert11 = builder1.create();
            alert11.setCancelable(false);
            alert11.show();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context passes through LocaleHelper.onAttach before the activity uses it, so
        // resources resolve through the context that helper returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Gets or creates an AES-256-GCM master key, then opens the named preference file. Keys are
     * encrypted with AES256_SIV and values with AES256_GCM. If either step throws, the stack trace
     * is printed and the field keeps its previous value, which is null on the first call from
     * onCreate.
     */
    public SharedPreferences getEncryptedSharedPrefs() {
        String masterKeyAlias = null;
        try {
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }

        try {
            mSharedPreferences = EncryptedSharedPreferences
                    .create(
                            "Privalio",
                            masterKeyAlias,
                            SignUpTwo.this,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mSharedPreferences;
    }
}
