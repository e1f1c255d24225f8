/*
 * Collects a salary account or I-card number plus a PIS number for the mobile number passed in the
 * launching intent, and submits them to a salary privilege check. The check reports back through
 * getSalaryPrivilageCheck, which records the outcome in encrypted preferences and a login session.
 * On a match, or after the user agrees to continue past a mismatch, getAllDataByNumber fetches the
 * profile for that mobile number. It copies the first record into the registration preferences
 * and, after a 200 ms delay, opens the home screen. onCreate must bind the views, preferences and
 * session before any listener or callback can fire. When isSecurutyCheck() reports true, none of
 * this is set up and only a blocking dialog that finishes the activity is shown.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.android.material.textfield.TextInputLayout;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.callbackapi.CheckSalaryPrivilageApiCall;
import com.privalio.tatpardelhipolice.callbackinterface.CheckSalaryPrivilageCallBack;
import com.privalio.tatpardelhipolice.custom.SessionManager;
import com.privalio.tatpardelhipolice.model.UserResponseModel;
import com.privalio.tatpardelhipolice.model.UserResponseStatusModel;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CheckSalaryPrivilageCallBack so that a CheckSalaryPrivilageApiCall built with this
 * activity can deliver its result to getSalaryPrivilageCheck.
 */
public class SalaryAccountDetails extends SecurityManagerBaseActivity implements CheckSalaryPrivilageCallBack {
    /**
     * The salary and I-card fields are alternatives chosen by the two radio buttons: only the
     * selected one is visible, and the other is cleared, so the value submitted for the unselected
     * option is empty. The PIS field is required in both modes.
     */
    private EditText mSalaryAccount_et, mI_card_number_et, mPIS_number_et;
    /**
     * Taken from the "mobileNumber" intent extra and stays null when the intent has no extras. It
     * is the identity used for the privilege check, the preference writes, the login session and
     * the profile fetch.
     */
    private String mobileNumber;
    private ImageView mBackbtn;
    private ProgressDialog progressDialog;
    /**
     * Reassigned by every ShowCheckDialog call, so dialog always refers to the most recently shown
     * validation or error dialog.
     */
    AlertDialog.Builder builder;
    AlertDialog dialog;
    private RadioButton salaryRadiobtn, CardRadiobtn;
    private Button btnSubmit;
    /**
     * One editor over the encrypted preferences, reused for every "UserType", "UserMobile" and
     * "A/c" write in this class. Each write group ends with apply(), so it is persisted
     * asynchronously.
     */
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;
    SessionManager session;
    private TextInputLayout salary_click;
    /**
     * Created while the activity is constructed on the main thread, so the delayed navigation
     * runnables also run on that thread.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the check reports true, no layout, preferences or session are set up. The OK button
        // must finish the activity, and setCancelable(false) keeps the dialog from being dismissed
        // any other way.
        if (isSecurutyCheck()) {
            AlertDialog.Builder builder =new AlertDialog.Builder(this);
            builder.setTitle("Malware Devices");
            builder.setMessage("detects malware and notifies you of any suspicious activity")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SalaryAccountDetails.this.finish();
                        }
                    });
            AlertDialog dialog=builder.create();
            dialog.setCancelable(false);
            dialog.show();

        }else {
            setContentView(R.layout.activity_salary_account_with_icard);
            // Must run before the radio button and submit listeners are attached below, because it
            // is what assigns those fields; otherwise they would be null and setOnClickListener
            // would throw.
            initilizeView();
            progressDialog = new ProgressDialog(SalaryAccountDetails.this);
            // getEncryptedSharedPrefs also assigns mSharedPreferences itself. The editor taken
            // here is the one every later write in this class uses.
            mSharedPreferences = getEncryptedSharedPrefs();
            mEditor = mSharedPreferences.edit();
            // Marks the sign-up stage as the salary page. getSalaryPrivilageCheck later overwrites
            // "A/c" with "salarymatch" or "no match", and the dialog's No button overwrites it
            // with "BackToLogin".
            mEditor.putString("A/c", "salary_page");
            mEditor.apply();
            session = new SessionManager(getApplicationContext());
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mobileNumber = bundle.getString("mobileNumber");
            }
            mBackbtn = findViewById(R.id.backbtn);
            // The back arrow goes through the overridden onBackPressed, so it returns to SignUpOne
            // instead of simply popping this screen.
            mBackbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
            // Switching to salary mode clears the I-card text as well as hiding it, so a value
            // typed earlier cannot be sent along with the salary account.
            salaryRadiobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mI_card_number_et.setVisibility(View.GONE);
                    mI_card_number_et.setText("");
                    mSalaryAccount_et.setVisibility(View.VISIBLE);
                }
            });
            // Mirror of the salary listener: shows the I-card field and clears and hides the
            // salary field.
            CardRadiobtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mI_card_number_et.setVisibility(View.VISIBLE);
                    mSalaryAccount_et.setText("");
                    mSalaryAccount_et.setVisibility(View.GONE);
                }
            });
            // Brings field visibility in line with the layout's initial radio state. If neither
            // button starts checked, the else branch applies, so the I-card field is shown.
            if (salaryRadiobtn.isChecked()) {
                mI_card_number_et.setVisibility(View.GONE);
                mI_card_number_et.setText("");
                mSalaryAccount_et.setVisibility(View.VISIBLE);
            } else {
                mI_card_number_et.setVisibility(View.VISIBLE);
                mSalaryAccount_et.setText("");
                mSalaryAccount_et.setVisibility(View.GONE);

            }
            // Validation runs in a fixed order: the selected number must be non-empty and exactly
            // 6 characters, then PIS must be non-empty and exactly 8. The first failure shows its
            // dialog and nothing is sent. For example, salary "12345" gives "Please Enter 6 digits
            // Salary Account." Lengths count characters, not digits, so "abc123" passes.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These values are read before the unselected field is cleared and are used
                    // only for validation. The values actually sent are read again and trimmed
                    // further down.
                    String salaryNo = mSalaryAccount_et.getText().toString();
                    String Icard_NO = mI_card_number_et.getText().toString();
                    String mPIS_No = mPIS_number_et.getText().toString();
                    if (salaryRadiobtn.isChecked()) {
                        mI_card_number_et.setText("");
                        mI_card_number_et.setVisibility(View.GONE);
                        if (!salaryNo.equals("")) {
                            if (salaryNo.length() == 6) {
                                // salary radio btn is checked
                                if (!mPIS_No.equals("")) {
                                    if (mPIS_No.length() == 8) {
                                        // Trimming happens after the length check, so "12345 "
                                        // passes as 6 characters but is submitted as "12345".
                                        String salaryAcNumber = mSalaryAccount_et.getText().toString().trim();
                                        String iCardNumber = mI_card_number_et.getText().toString().trim();   // always empty here
                                        String pisNumber = mPIS_number_et.getText().toString().trim();
                                        String mobileNumber = SalaryAccountDetails.this.mobileNumber;
                                        // A new call object is built for each valid submit, with
                                        // this activity as the callback that receives the result.
                                        CheckSalaryPrivilageApiCall checkSalaryPrivilageApiCall =
                                                new CheckSalaryPrivilageApiCall(SalaryAccountDetails.this, "https://203.0.113.24/dpuserrole/api/Delhi_police_mob_data/");
                                        // The argument order is salary account, PIS, I-card,
                                        // mobile, with the I-card argument empty in this branch.
                                        checkSalaryPrivilageApiCall.getSalaryPrivilageCheck(salaryAcNumber, pisNumber, iCardNumber, mobileNumber);
                                    } else {
                                        ShowCheckDialog("Please Enter PIS Number.");
                                    }
                                } else {
                                    ShowCheckDialog("Please Enter PIS Number.");
                                }
                            } else {
                                ShowCheckDialog("Please Enter 6 digits Salary Account.");
                            }
                        } else {
                            ShowCheckDialog("Please Enter 6 digits Salary Account.");
                        }
                    } else if (CardRadiobtn.isChecked()) {
                        mSalaryAccount_et.setText("");
                        mSalaryAccount_et.setVisibility(View.GONE);
                        if (!Icard_NO.equals("")) {
                            if (Icard_NO.length() == 6) {
                                //Get Data By I-card radio btn is checked
                                if (!mPIS_No.equals("")) {
                                    if (mPIS_No.length() == 8) {
                                        // Empty in this branch, because the salary field was
                                        // cleared a few lines above.
                                        String salaryAcNumber = mSalaryAccount_et.getText().toString().trim();
                                        String iCardNumber = mI_card_number_et.getText().toString().trim();
                                        String pisNumber = mPIS_number_et.getText().toString().trim();
                                        String mobileNumber = SalaryAccountDetails.this.mobileNumber;
                                        CheckSalaryPrivilageApiCall checkSalaryPrivilageApiCall = new CheckSalaryPrivilageApiCall(SalaryAccountDetails.this, "https://203.0.113.24/dpuserrole/api/Delhi_police_mob_data/");
                                        checkSalaryPrivilageApiCall.getSalaryPrivilageCheck(salaryAcNumber, pisNumber, iCardNumber, mobileNumber);
                                    } else {
                                        ShowCheckDialog("Please Enter PIS Number.");
                                    }
                                } else {
                                    ShowCheckDialog("Please Enter PIS Number.");
                                }
                            } else {
                                ShowCheckDialog("Please Enter 6 digits I-Card.");
                            }
                        } else {
                            ShowCheckDialog("Please Enter 6 digits I-Card.");
                        }
                    }


                }

            });

        }
    }
    /**
     * Applies the same rules as the submit handler as a single boolean check: salary or I-card
     * must be exactly 6 characters and PIS exactly 8. It shows the matching dialog on the first
     * failure and returns true when neither radio button is checked.
     */
    private Boolean sanityUserCheck() {

        String salaryNo = mSalaryAccount_et.getText().toString();
        String Icard_NO = mI_card_number_et.getText().toString();
        String mPIS_No = mPIS_number_et.getText().toString();
        if (salaryRadiobtn.isChecked()) {
            if (salaryNo.equals("") || salaryNo.length() != 6) {
                ShowCheckDialog("Please Enter 6 digits Salary Account.");
                return false;
            } else if (mPIS_No.equals("") || mPIS_No.length() != 8) {
                ShowCheckDialog("Please Enter PIS Number.");
                return false;
            }
        } else if (CardRadiobtn.isChecked()) {
            if (Icard_NO.equals("") || Icard_NO.length() != 6) {
                ShowCheckDialog("Please Enter 6 digits I-Card.");
                return false;
            } else if (mPIS_No.equals("") || mPIS_No.length() != 8) {
                ShowCheckDialog("Please Enter PIS Number.");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a new dialog on every call and stores both the builder and the dialog in fields. The
     * OK handler dismisses whichever dialog the field holds at that moment, and then the clicked
     * dialog too.
     */
    public void ShowCheckDialog(String message) {
        builder = new AlertDialog.Builder(SalaryAccountDetails.this);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // If the dialog held in the field is no longer showing, this block is skipped, but
                // an AlertDialog button still closes its own dialog when pressed.
                if (SalaryAccountDetails.this.dialog.isShowing()) {
                    SalaryAccountDetails.this.dialog.dismiss();
                    dialog.cancel();
                    dialog.dismiss();
                }
            }
        });

        dialog = builder.create();
        dialog.show();

    }

    /**
     * Binds the three inputs, the submit button and the two radio buttons. The back button is
     * bound separately in onCreate.
     */
    private void initilizeView() {
        mSalaryAccount_et = (EditText) findViewById(R.id.salary_et);
        mI_card_number_et = (EditText) findViewById(R.id.i_card_et);
        mPIS_number_et = (EditText) findViewById(R.id.i_pis_et);
        btnSubmit = (Button) findViewById(R.id.submit_btn);
        salaryRadiobtn = (RadioButton) findViewById(R.id.salartRadiobtn);
        CardRadiobtn = (RadioButton) findViewById(R.id.I_card_radiobtn);
    }

    /**
     * The lifecycle overrides only pass through to the superclass and add no behaviour of their
     * own.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Replaces the default back behaviour: it opens SignUpOne and finishes this activity, so this
     * screen is not kept on the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent callIntent = new Intent(SalaryAccountDetails.this, SignUpOne.class);
        startActivity(callIntent);
        finish();
    }


    /**
     * Only codes 1 and 0 are handled, and any other code leaves the screen as it is. The status
     * and message arguments are not read. Both handled paths store the user type and mobile and
     * start a login session before going further.
     */
    @Override
    public void getSalaryPrivilageCheck(int code, String status, String message) {
        if (code == 1) {

            // A match records UserType 1. The same mobile is passed to the session and then to the
            // profile fetch, which handles navigation.
            mEditor.putInt("UserType", 1);
            mEditor.putString("UserMobile", mobileNumber);
            mEditor.putString("A/c", "salarymatch");
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            getAllDataByNumber(mobileNumber);
        } else if (code == 0) {
            // A mismatch records UserType 0 and the "no match" stage. Whether the profile fetch
            // happens at all is left to the user's answer in the dialog.
            mEditor.putInt("UserType", 0);
            mEditor.putString("UserMobile", mobileNumber);
            mEditor.putString("A/c", "no match");
            mEditor.apply();
            session.createLoginSession(mobileNumber);
            showSalaryDialogCheck(mobileNumber, "Data you have provided is not matched in our database.\n Do you want  to proceed as Citizen?");
        }
    }

    /**
     * Yes runs the same profile fetch as a match, and that fetch navigates on success. No records
     * UserType 0 and the "BackToLogin" stage and starts a session, but the user stays on this
     * screen. The mobileNumber parameter shadows the field of the same name.
     */
    public void showSalaryDialogCheck(String mobileNumber,String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                getAllDataByNumber(mobileNumber);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                mEditor.putInt("UserType", 0);
                mEditor.putString("UserMobile", mobileNumber);
                mEditor.putString("A/c", "BackToLogin");
                mEditor.apply();
                session.createLoginSession(mobileNumber);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Queues an asynchronous Retrofit request for the profile of the given mobile number. On
     * Android, Retrofit runs these callbacks on the main thread, so the dialogs and navigation
     * below work from there. Exceptions thrown while building or queueing the call are only
     * logged.
     */
    public void getAllDataByNumber(String mobile) {

        try {
            APIInterface apiInterface = APIClient.getClient1().create(APIInterface.class);

            Call<ArrayList<UserResponseStatusModel>> call_registration = apiInterface.get_all_data(mobile);

            call_registration.enqueue(new Callback<ArrayList<UserResponseStatusModel>>() {
                @Override
                public void onResponse(Call<ArrayList<UserResponseStatusModel>> call1, Response<ArrayList<UserResponseStatusModel>> response1) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The profile values go into the application's registration preferences, not
                    // into the salary-page preferences held by mEditor.
                    SharedPreferences mSharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                    getSharedPreferences("himmat_registration_key", MODE_PRIVATE);
                    // Only the first element of the response list is examined. When its status is
                    // true and it has data, the profile is copied and the app navigates. When its
                    // status is false, only the mobile is stored and the app still navigates. A
                    // null body, an empty list, a null status, or a true status with empty data
                    // falls through to the error dialog.
                    if (response1 != null && response1.body() != null && response1.body().size() > 0) {
                        if (response1.body().get(0).getStatus() != null) {
                            if (response1.body().get(0).getStatus()) {
                                if (response1.body().get(0).getData().size() > 0) {

                                    // Every key is written with its own edit and apply. Some
                                    // values are stored under more than one key: the first name as
                                    // "firstName", "user_name" and "fname"; the country as
                                    // "country" and "contry"; the registration key as "r_key" and
                                    // "himmat_plus_reg_key". The cast shows that getData() items
                                    // must be UserResponseModel.
                                    mSharedPreferences.edit().putString("firstName", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    // "lastName" is always stored empty, while the real last name
                                    // goes to "lname" a few lines below.
                                    mSharedPreferences.edit().putString("lastName", "").apply();

                                    mSharedPreferences.edit().putString("r_key", ((UserResponseModel) response1.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();
                                    mSharedPreferences.edit().putString("user_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    // The emergency contact is stored under both "emergencyNo" and
                                    // "emergency_contact".
                                    mSharedPreferences.edit().putString("emergencyNo", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmergency_contact()).apply();

                                    mSharedPreferences.edit().putString("fname", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    mSharedPreferences.edit().putString("lname", ((UserResponseModel) response1.body().get(0).getData().get(0)).getLname()).apply();

                                    mSharedPreferences.edit().putString("email", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmail()).apply();

                                    mSharedPreferences.edit().putString("gender", ((UserResponseModel) response1.body().get(0).getData().get(0)).getGender()).apply();

                                    mSharedPreferences.edit().putString("occupation", ((UserResponseModel) response1.body().get(0).getData().get(0)).getOccupation()).apply();

                                    mSharedPreferences.edit().putString("pin", ((UserResponseModel) response1.body().get(0).getData().get(0)).getPin()).apply();

                                    mSharedPreferences.edit().putString("image", ((UserResponseModel) response1.body().get(0).getData().get(0)).getImage()).apply();

                                    mSharedPreferences.edit().putString("datetime", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDatetime()).apply();

                                    mSharedPreferences.edit().putString("country", ((UserResponseModel) response1.body().get(0).getData().get(0)).getContry()).apply();

                                    mSharedPreferences.edit().putString("state", ((UserResponseModel) response1.body().get(0).getData().get(0)).getState()).apply();

                                    mSharedPreferences.edit().putString("area", ((UserResponseModel) response1.body().get(0).getData().get(0)).getArea()).apply();

                                    mSharedPreferences.edit().putString("address", ((UserResponseModel) response1.body().get(0).getData().get(0)).getAddress()).apply();

                                    mSharedPreferences.edit().putString("ps_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getPs_name()).apply();

                                    mSharedPreferences.edit().putString("dob", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDob()).apply();

                                    mSharedPreferences.edit().putString("dob_type", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDob_type()).apply();

                                    mSharedPreferences.edit().putString("rel_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRel_name()).apply();

                                    mSharedPreferences.edit().putString("mobile", ((UserResponseModel) response1.body().get(0).getData().get(0)).getMobile()).apply();

                                    mSharedPreferences.edit().putString("relation", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelation()).apply();

                                    mSharedPreferences.edit().putString("add_relative", ((UserResponseModel) response1.body().get(0).getData().get(0)).getAdd_relative()).apply();

                                    mSharedPreferences.edit().putString("dom_help", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDom_help()).apply();

                                    mSharedPreferences.edit().putString("driver", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDriver()).apply();

                                    mSharedPreferences.edit().putString("watchman", ((UserResponseModel) response1.body().get(0).getData().get(0)).getWatchman()).apply();

                                    mSharedPreferences.edit().putString("tenant", ((UserResponseModel) response1.body().get(0).getData().get(0)).getTenant()).apply();

                                    mSharedPreferences.edit().putString("mob_no", ((UserResponseModel) response1.body().get(0).getData().get(0)).getMob_no()).apply();

                                    mSharedPreferences.edit().putString("senior_checkbox", ((UserResponseModel) response1.body().get(0).getData().get(0)).getSenior_checkbox()).apply();

                                    mSharedPreferences.edit().putString("relative", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelative()).apply();

                                    mSharedPreferences.edit().putString("relative_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelative_name()).apply();

                                    mSharedPreferences.edit().putString("uploaded_doc", ((UserResponseModel) response1.body().get(0).getData().get(0)).getUploaded_doc()).apply();

                                    mSharedPreferences.edit().putString("contry", ((UserResponseModel) response1.body().get(0).getData().get(0)).getContry()).apply();

                                    mSharedPreferences.edit().putString("emergency_contact", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmergency_contact()).apply();

                                    mSharedPreferences.edit().putString("himmat_plus_reg_key", ((UserResponseModel) response1.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();

                                    // After 200 ms the session is created again, HomeNewActivity
                                    // is opened with the mobile as its "mobileNumber" extra, and
                                    // this activity finishes.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            session.createLoginSession(mobile);
                                            Intent intent = new Intent(SalaryAccountDetails.this, HomeNewActivity.class);
                                            intent.putExtra("mobileNumber", mobile);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                            finish();
                                            progressDialog.dismiss();
                                        }
                                    }, 200);
                                    // Returning here skips the error dialog at the end of
                                    // onResponse; without it, a successful fetch would also show
                                    // that dialog.
                                    return;


                                }
                            } else {
                                // A false status is treated as a user with no stored profile: only
                                // the entered mobile is saved, and navigation goes ahead exactly
                                // as on success.
                                mSharedPreferences.edit().putString("mob_no", mobile).apply();

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        session.createLoginSession(mobile);
                                        Intent intent = new Intent(SalaryAccountDetails.this, HomeNewActivity.class);
                                        intent.putExtra("mobileNumber", mobile);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                                        finish();
                                        progressDialog.dismiss();
                                    }
                                }, 200);
                                // Same reason as the earlier return: it keeps this path from
                                // reaching the error dialog.
                                return;


                            }
                        }

                    }
                    // Reached only when no navigation was scheduled, so the user stays on this
                    // screen and can retry through the dialog or the submit button.
                    ShowCheckDialog("Unable to fetch user details. Please try again.");
                }

                @Override
                public void onFailure(Call<ArrayList<UserResponseStatusModel>> call1, Throwable t) {
                    // Unlike onResponse, this has no null check on progressDialog, so it depends
                    // on onCreate having created it.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Cancels the failed call object, logs the throwable, and then tells the user
                    // to retry.
                    call1.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                    ShowCheckDialog("Unable to fetch user details. Please try again.");
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "getAllDataByNumber: " + e.getLocalizedMessage());
        }
    }
    /**
     * Sends the same request and copies the same keys as getAllDataByNumber. It does not start a
     * session, navigate, or show an error dialog, so a failed or empty response changes nothing
     * except through the preferences it writes.
     */
    public void getDataByNumber(String mobile) {

        try {
            APIInterface apiInterface = APIClient.getClient1().create(APIInterface.class);

            Call<ArrayList<UserResponseStatusModel>> call_registration = apiInterface.get_all_data(mobile);

            call_registration.enqueue(new Callback<ArrayList<UserResponseStatusModel>>() {
                @Override
                public void onResponse(Call<ArrayList<UserResponseStatusModel>> call1, Response<ArrayList<UserResponseStatusModel>> response1) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    SharedPreferences mSharedPreferences = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                    getSharedPreferences("himmat_registration_key", MODE_PRIVATE);
                    if (response1 != null && response1.body() != null && response1.body().size() > 0) {
                        if (response1.body().get(0).getStatus() != null) {
                            if (response1.body().get(0).getStatus()) {
                                if (response1.body().get(0).getData().size() > 0) {

                                    mSharedPreferences.edit().putString("firstName", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    mSharedPreferences.edit().putString("lastName", "").apply();

                                    mSharedPreferences.edit().putString("r_key", ((UserResponseModel) response1.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();
                                    mSharedPreferences.edit().putString("user_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    mSharedPreferences.edit().putString("emergencyNo", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmergency_contact()).apply();

                                    mSharedPreferences.edit().putString("fname", ((UserResponseModel) response1.body().get(0).getData().get(0)).getFname()).apply();

                                    mSharedPreferences.edit().putString("lname", ((UserResponseModel) response1.body().get(0).getData().get(0)).getLname()).apply();

                                    mSharedPreferences.edit().putString("email", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmail()).apply();

                                    mSharedPreferences.edit().putString("gender", ((UserResponseModel) response1.body().get(0).getData().get(0)).getGender()).apply();

                                    mSharedPreferences.edit().putString("occupation", ((UserResponseModel) response1.body().get(0).getData().get(0)).getOccupation()).apply();

                                    mSharedPreferences.edit().putString("pin", ((UserResponseModel) response1.body().get(0).getData().get(0)).getPin()).apply();

                                    mSharedPreferences.edit().putString("image", ((UserResponseModel) response1.body().get(0).getData().get(0)).getImage()).apply();

                                    mSharedPreferences.edit().putString("datetime", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDatetime()).apply();

                                    mSharedPreferences.edit().putString("country", ((UserResponseModel) response1.body().get(0).getData().get(0)).getContry()).apply();

                                    mSharedPreferences.edit().putString("state", ((UserResponseModel) response1.body().get(0).getData().get(0)).getState()).apply();

                                    mSharedPreferences.edit().putString("area", ((UserResponseModel) response1.body().get(0).getData().get(0)).getArea()).apply();

                                    mSharedPreferences.edit().putString("address", ((UserResponseModel) response1.body().get(0).getData().get(0)).getAddress()).apply();

                                    mSharedPreferences.edit().putString("ps_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getPs_name()).apply();

                                    mSharedPreferences.edit().putString("dob", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDob()).apply();

                                    mSharedPreferences.edit().putString("dob_type", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDob_type()).apply();

                                    mSharedPreferences.edit().putString("rel_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRel_name()).apply();

                                    mSharedPreferences.edit().putString("mobile", ((UserResponseModel) response1.body().get(0).getData().get(0)).getMobile()).apply();

                                    mSharedPreferences.edit().putString("relation", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelation()).apply();

                                    mSharedPreferences.edit().putString("add_relative", ((UserResponseModel) response1.body().get(0).getData().get(0)).getAdd_relative()).apply();

                                    mSharedPreferences.edit().putString("dom_help", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDom_help()).apply();

                                    mSharedPreferences.edit().putString("driver", ((UserResponseModel) response1.body().get(0).getData().get(0)).getDriver()).apply();

                                    mSharedPreferences.edit().putString("watchman", ((UserResponseModel) response1.body().get(0).getData().get(0)).getWatchman()).apply();

                                    mSharedPreferences.edit().putString("tenant", ((UserResponseModel) response1.body().get(0).getData().get(0)).getTenant()).apply();

                                    mSharedPreferences.edit().putString("mob_no", ((UserResponseModel) response1.body().get(0).getData().get(0)).getMob_no()).apply();

                                    mSharedPreferences.edit().putString("senior_checkbox", ((UserResponseModel) response1.body().get(0).getData().get(0)).getSenior_checkbox()).apply();

                                    mSharedPreferences.edit().putString("relative", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelative()).apply();

                                    mSharedPreferences.edit().putString("relative_name", ((UserResponseModel) response1.body().get(0).getData().get(0)).getRelative_name()).apply();

                                    mSharedPreferences.edit().putString("uploaded_doc", ((UserResponseModel) response1.body().get(0).getData().get(0)).getUploaded_doc()).apply();

                                    mSharedPreferences.edit().putString("contry", ((UserResponseModel) response1.body().get(0).getData().get(0)).getContry()).apply();

                                    mSharedPreferences.edit().putString("emergency_contact", ((UserResponseModel) response1.body().get(0).getData().get(0)).getEmergency_contact()).apply();

                                    mSharedPreferences.edit().putString("himmat_plus_reg_key", ((UserResponseModel) response1.body().get(0).getData().get(0)).getHimmat_plus_reg_key()).apply();

                                }
                            } else {
                                // As in getAllDataByNumber, a false status stores only the given
                                // mobile under "mob_no".
                                mSharedPreferences.edit().putString("mob_no", mobile).apply();
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<ArrayList<UserResponseStatusModel>> call1, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call1.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAG", "getAllDataByNumber: " + e.getLocalizedMessage());
        }
    }

    /**
     * Wraps the base context through LocaleHelper.onAttach before anything else, so resources and
     * strings on this screen follow the locale it chooses.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Creates or reuses a master key from MasterKeys.AES256_GCM_SPEC, then opens the encrypted
     * preferences with AES256_SIV for keys and AES256_GCM for values. It assigns
     * mSharedPreferences as a side effect and returns that field.
     */
    public SharedPreferences getEncryptedSharedPrefs() {
        String masterKeyAlias = null;
        try {
            // If key creation throws, the exception is only printed and masterKeyAlias stays null,
            // which is then passed to the create call below.
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // If creation throws, the exception is printed and the method returns whatever
            // mSharedPreferences already held; on the first call from onCreate that is null.
            mSharedPreferences = EncryptedSharedPreferences.create(
                    "Privalio",
                    masterKeyAlias,
                    SalaryAccountDetails.this,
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
