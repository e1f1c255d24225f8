/*
 * Runs the senior-citizen sign-up check. The user gives a mobile number, prefilled from encrypted
 * preferences, and a birth date at least 60 years back, and a validation request is sent. On
 * success a logged-in user goes straight to SignupActivity; anyone else sees an OTP panel, and the
 * OTP is then sent for verification, while the resend link repeats the validation call. Each
 * request shows a progress dialog that IDevJitinJson dismisses. The age kept in diff is recomputed
 * whenever the date text changes and is used by both isValid and the saved profile.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class CitizenVerify extends BaseActivity implements View.OnClickListener, IDevJitinResponse {

    private EditText etDob, etMobileNo, etOTP;
    private AppUtilMethods appUtilMethods;
    /**
     * mobno and dob hold the values sent by the last validation or resend request. The OTP request
     * reuses mobno, so it only carries a number once one of those calls has run.
     */
    private String mobno, dob, otp;
    private Calendar mFromDateCalendar;
    /**
     * Holds the progress dialog of the latest request so that the response handler can dismiss it.
     */
    private Dialog dialog;
    private LinearLayout llVerify, llOTP;
    private TextView tvResend;
    private AppSharedPreference preference;
    /**
     * Age in whole years from the chosen birth date to today, kept by calculateAge. It is 0 until
     * a date has been entered.
     */
    private int diff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_verify);
        appUtilMethods = new AppUtilMethods(this);
        preference = AppSharedPreference.getInstance(this);

        etDob = findViewById(R.id.et_dob);
        etMobileNo = findViewById(R.id.et_mobilenumber);
        etOTP = findViewById(R.id.et_otp);
        tvResend = findViewById(R.id.tv_resend);
        Button btnNext = findViewById(R.id.btn_signup);
        btnNext.setOnClickListener(this);
        etDob.setOnClickListener(this);
        Button btnVerify = findViewById(R.id.btn_verify);
        btnVerify.setOnClickListener(this);
        tvResend.setOnClickListener(this);
        llVerify = findViewById(R.id.ll_verify);
        llOTP = findViewById(R.id.ll_otp);

        // This local only prefills the mobile field; the mobno field stays unset until a request
        // is sent.
        String mobno = MyApplication.getInstance().getEncryptedSharedPrefs().getString("UserMobile", "");

        etMobileNo.setText(mobno);

        etDob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String edittext = s.toString().trim();
                int len = edittext.length();
                // Each date picked writes a full dd-MM-yyyy string, so diff is updated here before
                // isValid reads it.
                if (len > 1) {
                    calculateAge();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_signup:
                if (isValid()) {
                    if (new NetworkStatus(CitizenVerify.this).isInternetOn()) {
                        mobno = etMobileNo.getText().toString().trim();
                        dob = etDob.getText().toString().trim();
                        HashMap<String, String> map = new HashMap<>();
                        // The birth date is sent after getDateConvert, not in the dd-MM-yyyy form
                        // the field displays.
                        map.put("dob", appUtilMethods.getDateConvert(dob));
                        map.put("mobile", mobno);
                        dialog = AppUtilMethods.createProgressDialog_signup(CitizenVerify.this);
                        dialog.show();
                        // The trailing 1 tags this reply for the first branch of IDevJitinJson,
                        // which either moves on to SignupActivity or shows the OTP panel.
                        DevJitinRequest(CitizenVerify.this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                                "http://tempuri.org/SeniorCitizenValidation", map, 1);

                    } else {
                        appUtilMethods.showMsg(CitizenVerify.this, "Please check your Internet connection.", false);
                    }
                }
                break;
            case R.id.btn_verify:
                if (new NetworkStatus(CitizenVerify.this).isInternetOn()) {
                    otp = etOTP.getText().toString().trim();
                    // An empty OTP and one shorter than six characters get separate messages; six
                    // or more characters are sent.
                    if (otp.length() == 0) {
                        appUtilMethods.showMsg(CitizenVerify.this, "Please enter OTP.", false);

                    } else if (otp.length() < 6) {
                        appUtilMethods.showMsg(CitizenVerify.this, "OTP cannot be less than six(6) digit.", false);

                    } else {
                        if (etOTP.getText().toString().trim().length() > 0) {
                            HashMap<String, String> map = new HashMap<>();
                            // mobno is the field captured by the last validation or resend, not
                            // the current text of the mobile field.
                            map.put("mobile", mobno);
                            map.put("OTP", otp);
                            map.put("Role", "Citizen");
                            dialog = AppUtilMethods.createProgressDialog_signup(CitizenVerify.this);
                            dialog.show();
                            DevJitinRequest(CitizenVerify.this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                                    "http://tempuri.org/VerifyOTP", map, 2);
                        }
                    }
                } else {
                    appUtilMethods.showMsg(CitizenVerify.this, "Please check your Internet connection.", false);
                }
                break;

            case R.id.et_dob:
                openDatePickerDialog();
                break;

            case R.id.tv_resend:
                // The OTP box is cleared before revalidating, so an old code is not left in place
                // after a resend.
                dob = etDob.getText().toString();
                mobno = etMobileNo.getText().toString();
                etOTP.setText("");
                if (isValid()) {
                    if (new NetworkStatus(CitizenVerify.this).isInternetOn()) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("dob", appUtilMethods.getDateConvert(dob));
                        map.put("mobile", mobno);
                        dialog = AppUtilMethods.createProgressDialog_signup(CitizenVerify.this);
                        dialog.show();
                        // Tag 3 sends the same validation call as sign-up, but its reply only
                        // confirms the OTP was sent and shows the OTP panel; it never opens
                        // SignupActivity.
                        DevJitinRequest(CitizenVerify.this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                                "http://tempuri.org/SeniorCitizenValidation", map, 3);
                    } else {
                        appUtilMethods.showMsg(CitizenVerify.this, "Please check your Internet connection.", false);
                    }
                }
                break;
        }

    }


    @Override
    public void IDevJitinJson(JSONObject jsonObject, int new_users) {
        // new_users is the tag given to DevJitinRequest: 1 for the first validation, 2 for OTP
        // verification, 3 for a resend. Each branch unwraps soap:Envelope and soap:Body, then the
        // operation's Result object. A missing key or a parse error falls into catch with a
        // generic network message, and finally dismisses the dialog either way.
        if (new_users == 1) {
            try {
                AppUtilMethods.printRespone(jsonObject.toString());
                JSONObject object = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
                JSONObject obj = object.getJSONObject("SeniorCitizenValidationResponse").getJSONObject("SeniorCitizenValidationResult");
                Boolean status = obj.getBoolean("status");
                String message = obj.getString("Message");
                if (!status) {
                    // Only the message "User already registered" (case ignored) gets specific
                    // wording, chosen by whether a login is stored. Any other failure gets the
                    // mobile-number message.
                    if (message.equalsIgnoreCase("User already registered")) {
                        if (preference.getIsLogin()) {
                            appUtilMethods.showMsg(CitizenVerify.this,
                                    "User is already registered with provided mobile number.", false);
                        } else {
                            appUtilMethods.showMsg(CitizenVerify.this,
                                    "User already registered. Please login to continue.", false);
                        }
                    } else {
                        appUtilMethods.showMsg(CitizenVerify.this, "Please check mobile number and try again.", false);
                    }
                } else {
                    // A logged-in user skips the OTP step: the number, birth date and age are
                    // saved and SignupActivity opens at once. Otherwise the verify panel is
                    // swapped for the OTP panel.
                    if (preference.getIsLogin()) {
                        Intent i = new Intent(CitizenVerify.this, SignupActivity.class);
                        preference.setCitMobNo(mobno);
                        preference.setDOB(dob);
                        preference.setAge(String.valueOf(diff));
                        startActivity(i);
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                        // Finishing removes this screen, so pressing back in SignupActivity does
                        // not return here.
                        finish();
                    } else {
                        llVerify.setVisibility(View.GONE);
                        llOTP.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(CitizenVerify.this, "Network error. Please try after some time.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (new_users == 2) {
            try {
                AppUtilMethods.printRespone(jsonObject.toString());
                JSONObject object = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
                JSONObject obj = object.getJSONObject("VerifyOTPResponse").getJSONObject("VerifyOTPResult");
                Boolean status = obj.getBoolean("status");
                if (!status) {
                    appUtilMethods.showMsg(CitizenVerify.this, "Incorrect OTP. Please try again or resend OTP.", false);
                } else {
                    // A correct OTP saves the same profile values and also the citizen user type,
                    // which the logged-in path under tag 1 does not set.
                    Intent i = new Intent(CitizenVerify.this, SignupActivity.class);
                    preference.setCitMobNo(mobno);
                    preference.setDOB(dob);
                    preference.setAge(String.valueOf(diff));
                    preference.setUserType(AppConstants.TYPE_CITIZEN);
                    startActivity(i);
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(CitizenVerify.this, "Network error. Please try after some time.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
        // The tags are distinct values, so only one of the three branches runs for a reply.
        if (new_users == 3) {
            try {
                AppUtilMethods.printRespone(jsonObject.toString());
                JSONObject object = jsonObject.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
                JSONObject obj = object.getJSONObject("SeniorCitizenValidationResponse").getJSONObject("SeniorCitizenValidationResult");
                Boolean status = obj.getBoolean("status");
                if (!status) {
                    appUtilMethods.showMsg(CitizenVerify.this, "Please check mobile number and try again.", false);
                } else {
                    appUtilMethods.showMsg(CitizenVerify.this, "OTP sent successfully. Please verify.", false);
                    llVerify.setVisibility(View.GONE);
                    llOTP.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(CitizenVerify.this, "Network error. Please try after some time.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    private void openDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        // calculateAge parses the same dd-MM-yyyy pattern; if one pattern changes without the
        // other, parsing fails and the age becomes 0.
        final SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                mFromDateCalendar = Calendar.getInstance();
                mFromDateCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // DatePicker months are zero-based like Calendar.MONTH, so the value is set
                // directly. Only the date part is formatted into the field.
                mFromDateCalendar.set(Calendar.MONTH, monthOfYear);
                mFromDateCalendar.set(Calendar.YEAR, year);
                etDob.setText(format.format(mFromDateCalendar.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Latest selectable birth date is 60 years ago
        Calendar minDate = Calendar.getInstance();
        minDate.add(Calendar.YEAR, -60);
        datePickerDialog.getDatePicker().setMaxDate(minDate.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Checks in order and stops at the first failure, showing one message: mobile empty, mobile
     * under 10 characters (longer passes), birth date empty, then age under 60. The OTP branch
     * does not call it.
     */
    public boolean isValid() {
        if (etMobileNo.getText().toString().trim().length() == 0) {
            appUtilMethods.showMsg(CitizenVerify.this, "Mobile Number is required.", false);
            return false;
        } else if (etMobileNo.getText().toString().trim().length() < 10) {
            appUtilMethods.showMsg(CitizenVerify.this, "Please enter valid Mobile Number.", false);
            return false;
        } else if (etDob.getText().toString().trim().length() == 0) {
            appUtilMethods.showMsg(CitizenVerify.this, "Date of birth is required.", false);
            return false;
        } else if (diff < 60) {
            appUtilMethods.showMsg(CitizenVerify.this,
                    "Age cannot be less than 60 years. Please select today date or below date.", false);
            return false;
        }
        return true;
    }

    /**
     * Today is formatted and parsed again with the same pattern to drop the time of day. If the
     * birth date text does not parse, dob stays the current moment, diff becomes 0, and isValid
     * rejects it.
     */
    private void calculateAge() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        String todayDate = format.format(calendar.getTime());
        Date today = new Date();
        Date dob = new Date();
        try {
            today = format.parse(todayDate);
            dob = format.parse(etDob.getText().toString().trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        diff = getDiffYears(dob, today);
    }

    /**
     * Counts completed years by subtracting calendar years, then taking one off when last falls
     * before first's month and day. For example, first 15-08-1960 and last 10-03-2024 give 64, and
     * since month 7 is greater than month 2 the result is 63; with last 15-08-2024 it stays 64.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
