/*
 * Verifies a six-digit one-time code against the expected code taken from the launching intent,
 * then loads the user's profile by mobile number and opens the home screen. onCreate wires the
 * code field, a five-minute countdown, the resend link and the verify button. When a countdown
 * ends, the expected code is blanked and resend becomes clickable; a resend posts through a lazily
 * created Volley queue, adopts the response as the new code and restarts the countdown. A matching
 * code starts a Retrofit lookup, copies the first record into encrypted registration preferences,
 * and after a two-second delay creates the login session and moves on.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mukesh.OtpView;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.custom.SessionManager;
import com.privalio.tatpardelhipolice.model.UserResponseStatusModel;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second sign-up step; it expects the "generatedOTP" and "mobileNumber" extras from the step that
 * starts it.
 */
public class SignUpTwo_bisag extends AppCompatActivity {

    Button btn_verify_otp;
    /**
     * Expected code, shared by the verify button, both countdowns and the resend response; it is
     * set to "" when a countdown expires, so the earlier code stops matching.
     */
    String otp_generated;
    OtpView otpView;
    TextView txt_wrong_number, timer_txt, txt_resend_sms, txt_auto_detect;
    String mobileNumber;

    SessionManager session;
    private ProgressDialog progressDialog;
    /**
     * Holds the most recently started countdown, which is the one onDestroy cancels.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created on the first resend and reused after that; it stays null, and onDestroy skips it, if
     * resend is never used.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_two);

        session = new SessionManager(getApplicationContext());
        progressDialog = new ProgressDialog(this);
        btn_verify_otp = findViewById(R.id.btn_verify_otp);
        otpView = findViewById(R.id.otp_view);
        txt_wrong_number = findViewById(R.id.txt_wrong_number);
        timer_txt = findViewById(R.id.timer_txt);
        txt_resend_sms = findViewById(R.id.txt_resend_sms);
        txt_auto_detect = findViewById(R.id.txt_auto_detect);


        // Without extras both fields stay null, so the prompt shows "null" and no typed code can
        // equal the expected one.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            otp_generated = extras.getString("generatedOTP");
            mobileNumber = extras.getString("mobileNumber");
        }


        // Only the length is checked here; the code's value is compared later, when the verify
        // button is pressed.
        otpView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing disables the button again when digits are deleted, so once six
                // characters have been typed it stays enabled.
                if (s.length() == 6) {
                    hideSoftKeyboard();
                    btn_verify_otp.setEnabled(true);
                    btn_verify_otp.setClickable(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        txt_auto_detect.setText("Please enter OTP sent to " + mobileNumber);


        // 300000 ms is five minutes, ticking once per 1000 ms to refresh the mm:ss label.
        countDownTimer = new CountDownTimer(300000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole hours are subtracted from the minutes and whole minutes from the seconds;
                // for 125000 ms left, the minutes are 2 - 0 = 2 and the seconds 125 - 120 = 5,
                // shown as "02:05".
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                timer_txt.setText(hms);
            }

            // On expiry, resend is turned blue and re-enabled, and the old code is dropped.
            public void onFinish() {
                timer_txt.setText("00:00");
                txt_resend_sms.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                txt_resend_sms.setClickable(true);
                txt_resend_sms.setEnabled(true);

                otp_generated = "";


            }

        }.start();

        // The link is greyed and disabled before the request is sent, so repeated taps cannot
        // queue extra resends; the response and error listeners both dismiss the dialog.
        txt_resend_sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                progressDialog.setMessage("Resending OTP");
                progressDialog.show();
                txt_resend_sms.setTextColor(getResources().getColor(android.R.color.darker_gray));
                txt_resend_sms.setClickable(false);
                txt_resend_sms.setEnabled(false);
                getOTP_again(mobileNumber);

            }
        });


        txt_wrong_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCurrentFocus() can return null, and the resulting NullPointerException is
                // swallowed here so that verification still runs.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }

                // String.equals is null-safe on its argument, so a null expected code simply
                // counts as a wrong code.
                if (otpView.getText().toString().equals(otp_generated)) {
                    Toast.makeText(SignUpTwo_bisag.this, "OTP Verified Successfully !", Toast.LENGTH_SHORT).show();
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                    getAllDataByNumber(mobileNumber);


                } else {
                    Toast.makeText(SignUpTwo_bisag.this, "Wrong OTP\nPlease Try Again...", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Unlike the verify button, this checks focus for null instead of catching the exception.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The call is asynchronous; Retrofit on Android runs these callbacks on the main thread, where
     * touching views and the dialog is allowed.
     */
    public void getAllDataByNumber(final String mobileNumber) {
        try {

            APIInterface apiInterface = APIClient.getClient1().create(APIInterface.class);
            Call<ArrayList<UserResponseStatusModel>> call = apiInterface.get_all_data(mobileNumber);
            call.enqueue(new Callback<ArrayList<UserResponseStatusModel>>() {
                @Override
                public void onResponse(Call<ArrayList<UserResponseStatusModel>> call, Response<ArrayList<UserResponseStatusModel>> response) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Set to true in two cases: a first record with status true and at least one
                    // data row, or a first record with status false; every other shape of reply
                    // ends in the error toast.
                    boolean dataStored = false;
                    if (response != null) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                if (response.body().get(0).getStatus() != null) {
                                    if (response.body().get(0).getStatus()) {
                                        // Each key is written with its own edit() and apply(), and
                                        // apply persists in the background. Several keys share one
                                        // source value: r_key and himmat_plus_reg_key, user_name
                                        // and fname, country and contry, emergencyNo and
                                        // emergency_contact.
                                        SharedPreferences editor = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();

                                        // When the status is true but the data list is empty,
                                        // dataStored stays false and the user sees the error
                                        // toast.
                                        if (response.body().get(0).getData().size() > 0) {
                                            editor.edit().putString("r_key", response.body().get(0).getData().get(0).getHimmat_plus_reg_key()).apply();
                                            editor.edit().putString("user_name", response.body().get(0).getData().get(0).getFname()).apply();
                                            editor.edit().putString("emergencyNo", response.body().get(0).getData().get(0).getEmergency_contact()).apply();
                                            editor.edit().putString("fname", response.body().get(0).getData().get(0).getFname()).apply();
                                            editor.edit().putString("lname", response.body().get(0).getData().get(0).getLname()).apply();
                                            editor.edit().putString("email", response.body().get(0).getData().get(0).getEmail()).apply();
                                            editor.edit().putString("gender", response.body().get(0).getData().get(0).getGender()).apply();
                                            editor.edit().putString("occupation", response.body().get(0).getData().get(0).getOccupation()).apply();
                                            editor.edit().putString("pin", response.body().get(0).getData().get(0).getPin()).apply();
                                            editor.edit().putString("image", response.body().get(0).getData().get(0).getImage()).apply();
                                            editor.edit().putString("datetime", response.body().get(0).getData().get(0).getDatetime()).apply();
                                            editor.edit().putString("country", response.body().get(0).getData().get(0).getContry()).apply();
                                            editor.edit().putString("state", response.body().get(0).getData().get(0).getState()).apply();
                                            editor.edit().putString("area", response.body().get(0).getData().get(0).getArea()).apply();
                                            editor.edit().putString("address", response.body().get(0).getData().get(0).getAddress()).apply();
                                            editor.edit().putString("ps_name", response.body().get(0).getData().get(0).getPs_name()).apply();
                                            editor.edit().putString("dob", response.body().get(0).getData().get(0).getDob()).apply();
                                            editor.edit().putString("dob_type", response.body().get(0).getData().get(0).getDob_type()).apply();
                                            editor.edit().putString("rel_name", response.body().get(0).getData().get(0).getRel_name()).apply();
                                            editor.edit().putString("mobile", response.body().get(0).getData().get(0).getMobile()).apply();
                                            editor.edit().putString("relation", response.body().get(0).getData().get(0).getRelation()).apply();
                                            editor.edit().putString("add_relative", response.body().get(0).getData().get(0).getAdd_relative()).apply();
                                            editor.edit().putString("dom_help", response.body().get(0).getData().get(0).getDom_help()).apply();
                                            editor.edit().putString("driver", response.body().get(0).getData().get(0).getDriver()).apply();
                                            editor.edit().putString("watchman", response.body().get(0).getData().get(0).getWatchman()).apply();
                                            editor.edit().putString("tenant", response.body().get(0).getData().get(0).getTenant()).apply();
                                            editor.edit().putString("mob_no", response.body().get(0).getData().get(0).getMob_no()).apply();
                                            editor.edit().putString("senior_checkbox", response.body().get(0).getData().get(0).getSenior_checkbox()).apply();
                                            editor.edit().putString("relative", response.body().get(0).getData().get(0).getRelative()).apply();
                                            editor.edit().putString("relative_name", response.body().get(0).getData().get(0).getRelative_name()).apply();
                                            editor.edit().putString("uploaded_doc", response.body().get(0).getData().get(0).getUploaded_doc()).apply();
                                            editor.edit().putString("contry", response.body().get(0).getData().get(0).getContry()).apply();
                                            editor.edit().putString("emergency_contact", response.body().get(0).getData().get(0).getEmergency_contact()).apply();
                                            editor.edit().putString("himmat_plus_reg_key", response.body().get(0).getData().get(0).getHimmat_plus_reg_key()).apply();
                                            dataStored = true;
                                        }
                                    } else {
                                        // No record: a new user goes on to the home, as in SignUpTwo.
                                        dataStored = true;
                                    }
                                }
                            }
                        }
                    }

                    // Returning here leaves the user on this screen with the expected code
                    // unchanged, so pressing verify again repeats the lookup.
                    if (!dataStored) {
                        Toast.makeText(SignUpTwo_bisag.this, "Something went wrong...\nPlease try again", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The two-second delay runs on the main-thread handler; the login session is
                    // created only on this path, after storage has succeeded or the lookup found
                    // no record.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //create the login session and go to the home page

                            session.createLoginSession(mobileNumber);
                            Intent iHomePage = new Intent(SignUpTwo_bisag.this, HomeNewActivity.class);
                            iHomePage.putExtra("mobileNumber", mobileNumber);
                            startActivity(iHomePage);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            finish();
                            progressDialog.dismiss();
                        }
                    }, 2000);

                }

                // Network or parsing failures arrive here; the activity stays open so the user can
                // retry verification.
                @Override
                public void onFailure(Call<ArrayList<UserResponseStatusModel>> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                    Toast.makeText(getApplicationContext(), "Something went wrong...\nPlease check your Network Connection", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "getAllDataByNumber: " + e.getLocalizedMessage());
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the delayed navigation runs there.
     */
    final Handler handler = new Handler();

    /**
     * Stops the current countdown so its callbacks don't touch views after destruction, and stops
     * the Volley queue if it was ever created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Finishes this step directly rather than relying on the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The whole response body is taken as the new expected code, with no parsing.
     */
    public void getOTP_again(String mobile_number) {

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        RequestQueue queue = requestQueue;
        // The mobile number is appended to the query string as it is.
        String url = ServerAddress.of("https://otp-service.example/mob_data/getotp?mob_no=") + mobile_number;
        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Result handling
                        Log.e("Mobile_OTP_Resend -- > ", "OTP received");
                        otp_generated = response;

                        // A new timer replaces the reference in countDownTimer and restarts the
                        // five-minute window for the new code.
                        countDownTimer = new CountDownTimer(300000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                String hms = String.format("%02d:%02d",
                                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                timer_txt.setText(hms);
                            }

                            public void onFinish() {
                                timer_txt.setText("00:00");
                                txt_resend_sms.setTextColor(getResources().getColor(android.R.color.holo_blue_light));
                                txt_resend_sms.setClickable(true);
                                txt_resend_sms.setEnabled(true);
                                otp_generated = "";
                            }

                        }.start();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Something went wrong...\nPlease check your Network Connection", Toast.LENGTH_LONG).show();

            }
        });

        // 120000 ms timeout with one retry; with multiplier 1.0 Volley's DefaultRetryPolicy raises
        // the retry timeout to 120000 + 120000 × 1.0 = 240000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));

// Add the request to the RequestQueue.
        queue.add(stringRequest);
    }
}
