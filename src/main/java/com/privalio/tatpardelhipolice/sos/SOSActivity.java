/*
 * Runs the screen where a user registers or updates an SOS emergency contact against two remote
 * services. onCreate prefills the form through check_econtact. If a registration key is already
 * stored, Next sends the update directly; otherwise it asks the server for a key, which an SMS
 * listener can paste into the key field. Submit then runs GetKeyDetails, RegisterUserWS,
 * updateEmergencyNo_sos and updateEmergencyNo in turn, each started from the previous one's
 * success callback. Fields carry the numbers, name, gender and device id between steps, and the
 * encrypted registration preferences hold "r_key", "user_name", "emergencyNo" and "mob_no".
 */
package com.privalio.tatpardelhipolice.sos;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.Interface.SmsListener;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.SmsReceiver;
import com.privalio.tatpardelhipolice.model.UserEmergencyUpdateResponse;
import com.privalio.tatpardelhipolice.model.UserEmergencyUpdateSOSResponse;
import com.privalio.tatpardelhipolice.sos.pojo.GetKeyDetails;
import com.privalio.tatpardelhipolice.sos.pojo.RegisterUserFromAppWS;
import com.privalio.tatpardelhipolice.sos.pojo.RegisterUserWSResponse;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SOSActivity extends AppCompatActivity {

    /**
     * Built from APIClient.getClient() in initView and again lazily if null; used for the key
     * request, the key lookup, the key registration and the JSON emergency update.
     */
    APIInterface apiInterface;
    /**
     * Built lazily from APIClient.getClient1(); serves the contact lookup in check_econtact and
     * the final update in updateEmergencyNo.
     */
    APIInterface apiInterface1;
    private TextInputLayout layoutFirstName;
    private TextInputEditText tnlFirstName;
    private TextView set_key;
    private LinearLayout linearLayout;
    private TextInputLayout layoutEmeergencyCno;
    private TextInputEditText tnlEmeergencyCno;
    private TextView not_editable_name;
    private TextView tv_not_editable_name;
    private TextInputLayout layoutRegistrationKey;
    private TextInputEditText tnlRegistrationKey;
    private Button btnNext;
    private Button btnSubmit;
    /**
     * True when check_econtact found a name, from the server or the stored "user_name", in which
     * case the name is shown read-only and isValid stops requiring it.
     */
    private boolean isFname;
    /**
     * Shared by RegisterUserFromAppWS, RegisterUserWS, updateEmergencyNo_sos and
     * updateEmergencyNo; each creates and shows it only while the field is null, so after the
     * first creation later steps reuse that instance. check_econtact and GetKeyDetails use their
     * own local dialogs.
     */
    ProgressDialog progressDialog;

    private Toolbar toolbar;

   /**
    * fname is the user's name, gender falls back to the literal "gender", econtactNo is the
    * emergency number on record, contactNo is the user's own number and imeino is the device id
    * sent to the server.
    */
   String fname="",gender="",econtactNo="",contactNo="",imeino="";
    private String prefUserName;

    /**
     * rkey is the stored "r_key" read in initView; registrationKey is set only by
     * updateEmergencyNo_sos, to the key it was given.
     */
    String rkey, registrationKey;
    /**
     * True when a key is already stored, so Next updates the contact directly instead of
     * requesting a new key.
     */
    private boolean isUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_imergency_contact);

        toolbar = (Toolbar) findViewById(R.id.Account_Setting_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // initView must run before anything below, because the later steps use its views and the
        // apiInterface it creates.
        initView();

        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 131);
        } else {
            // imeino is a random UUID, not read from the device, and later checks may
            // replace it. Intent extras below overwrite it again when present.
            imeino = UUID.randomUUID().toString();
        }
        // Extras override what was set above. With no "mno" extra, contactNo becomes null, which
        // the isEmpty check below treats as empty and replaces from the stored "mob_no". imeino
        // may become null the same way, and later paths that see the permission granted regenerate
        // it.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contactNo = extras.getString("mno");
            imeino = extras.getString("imeino");
        }

        // Whatever text the SMS receiver hands to the listener replaces the registration key field
        // whole; no parsing happens here.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                tnlRegistrationKey.setText(messageText);
            }
        });
        if (TextUtils.isEmpty(contactNo)) {
            contactNo = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("mob_no", "");
        }

        // Masks the own number for the hint: for "9876543210" the last three digits give the base
        // message plus "+91XXXXXXX210". A number of three characters or fewer leaves only the base
        // message. The hint stays hidden until a key request succeeds.
        if (!TextUtils.isEmpty(contactNo)) {
            String hiddenno = getString(R.string.Registration_Key_has_been_sent_on);
            if (contactNo.length() > 3) {
                hiddenno = hiddenno + "+91XXXXXXX" +
                        contactNo.substring(contactNo.length() - 3);
            }
            set_key.setText(hiddenno);
        }
        // Runs with the resolved own number, which may be empty, and prefills the name, gender and
        // emergency number when the lookup answers.
        check_econtact(contactNo);
        // This local shadows the field of the same name but reads the same stored key; the Next
        // listener captures it and passes it on in update mode.
        String rkey = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes the emergencyNo field declared above isValid, not a local; only this
                // listener assigns that field.
                emergencyNo = layoutEmeergencyCno.getEditText().getText().toString().trim().trim();
                fname = layoutFirstName.getEditText().getText().toString().trim();
                if (!TextUtils.isEmpty(fname)) {
                    // Using the user's own number as the emergency contact is rejected here with
                    // its own message.
                    if (!emergencyNo.equalsIgnoreCase(contactNo)) {
                        // Only the length is checked: "9876543210" passes, while "+919876543210"
                        // (13 characters) or a nine-digit entry fall to the error branch;
                        // non-digit characters are not rejected.
                        if (!TextUtils.isEmpty(emergencyNo) && emergencyNo.length() == 10) {
                            // In update mode the stored key goes straight to
                            // updateEmergencyNo_sos. Otherwise RegisterUserFromAppWS asks for a
                            // new key, taking the typed emergency number first, the own number
                            // second, and gender as check_econtact left it.
                            if (isUpdate) {
                                updateEmergencyNo_sos(rkey, emergencyNo);
                            } else {
                                RegisterUserFromAppWS(emergencyNo, contactNo, fname, gender);
                            }
                            // The errors are cleared as soon as the request starts, before any
                            // reply arrives.
                            layoutFirstName.setError(null);
                            layoutEmeergencyCno.setError(null);
                        } else {
                            layoutEmeergencyCno.setError("Please Enter valid contact number");
                            layoutEmeergencyCno.requestFocus();
                            layoutEmeergencyCno.getEditText().setSelection(layoutEmeergencyCno.getEditText().getText().toString().trim().length());
                            layoutFirstName.setError(null);

                        }
                    } else {
                        layoutEmeergencyCno.setError("Please Enter different contact number");
                        layoutEmeergencyCno.requestFocus();
                        layoutEmeergencyCno.getEditText().setSelection(layoutEmeergencyCno.getEditText().getText().toString().trim().length());
                        layoutFirstName.setError(null);

                    }
                } else {
                    layoutFirstName.setError("Please Enter Valid Name");
                    layoutFirstName.requestFocus();
                    layoutFirstName.getEditText().setSelection(layoutFirstName.getEditText().getText().toString().trim().length());

                }

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local key is what GetKeyDetails receives; fname_var is read here, but the
                // later steps that send a name re-read it from layoutFirstName.
                String registrationKey = tnlRegistrationKey.getText().toString().trim();
                String fname_var = tnlFirstName.getText().toString().trim();
                String emergencyNo = tnlEmeergencyCno.getText().toString().trim();
                // isValid gates the whole chain; when it fails, the toast asks for a key even if
                // the missing item was the name.
                if (isValid()) {
                    SharedPreferences sharedPref = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                    // The emergency number is stored before any server call confirms it. The
                    // update chain stores the key and number on success.
                    sharedPref.edit().putString("emergencyNo", emergencyNo).apply();
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    // requestPermissions returns at once, so GetKeyDetails below runs with
                    // whatever imeino holds at this moment.
                    if (ContextCompat.checkSelfPermission(SOSActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(SOSActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 131);
                    } else if (TextUtils.isEmpty(imeino)) {
                        imeino = UUID.randomUUID().toString();
                    }
                    GetKeyDetails(imeino, registrationKey);
                } else {
                    Toast.makeText(SOSActivity.this, "Please Enter Registration Key", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    String emergencyNo;
    /**
     * Returns false when the key field is empty, or when no known name exists (isFname false) and
     * the name field is empty; only the second case sets an error on the layout. When a name is
     * known, the hidden name field is not checked.
     */
    public boolean isValid() {

        if (TextUtils.isEmpty(tnlRegistrationKey.getText().toString())) {
            tnlRegistrationKey.setFocusable(true);
            return false;
        } else if (!isFname && TextUtils.isEmpty(tnlFirstName.getText().toString())) {
            tnlFirstName.setFocusable(true);
            layoutFirstName.setError("Please Enter Valid Name");
            return false;
        }

        return true;
    }

    /**
     * Finds the views, builds apiInterface, and hides the key field, Submit button and hint so
     * that only the first step shows. A stored "r_key" switches the Next label to update and sets
     * isUpdate.
     */
    public void initView() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        layoutFirstName = (TextInputLayout) findViewById(R.id.layout_first_name);
        tnlFirstName = (TextInputEditText) findViewById(R.id.tnl_first_name);
        set_key = (TextView) findViewById(R.id.set_key);
        linearLayout = (LinearLayout) findViewById(R.id.activity_main);
        layoutEmeergencyCno = (TextInputLayout) findViewById(R.id.layout_emeergency_cno);
        tnlEmeergencyCno = (TextInputEditText) findViewById(R.id.tnl_emeergency_cno);
        layoutRegistrationKey = (TextInputLayout) findViewById(R.id.layout_registration_key);

        not_editable_name = (TextView) findViewById(R.id.not_editable_name);
        tv_not_editable_name = (TextView) findViewById(R.id.tv_not_editable_name);
        tnlRegistrationKey = (TextInputEditText) findViewById(R.id.tnl_registration_key);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        layoutRegistrationKey.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        set_key.setVisibility(View.GONE);

        rkey = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
        if (!TextUtils.isEmpty(rkey)) {
            btnNext.setText(R.string.update);
            isUpdate = true;
        } else {
            isUpdate = false;
        }


    }


    /**
     * Asks the server to issue a registration key for this user; a true status switches the form
     * to its second step.
     */
    public void RegisterUserFromAppWS(String mobileno, String str_econtactNo, String str_name, String gender) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 131);

        } else {
            // On granted permission imeino gets a fresh UUID unconditionally, replacing any value
            // from the intent. Later steps reuse this id because they regenerate it only when it
            // is empty.
            imeino = UUID.randomUUID().toString();
        }

        // Build.DEVICE is what goes out as the model parameter.
        String model = android.os.Build.DEVICE;
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        if (apiInterface == null) {
            apiInterface = APIClient.getClient().create(APIInterface.class);
        }
        try {
            // Created only while the shared field is null; once it exists, this step shows no new
            // dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            // The name comes from layoutFirstName even when that field is hidden, which works
            // because check_econtact copies a known name into it.
            String fname_var = layoutFirstName.getEditText().getText().toString().trim();
            // Arguments in order: mobileno (the typed emergency number), the name, str_econtactNo
            // (the own number), model, device id and gender.
            Call<RegisterUserFromAppWS> call1 = apiInterface.doGetListResources(mobileno, fname_var, str_econtactNo, model, imeino, gender);
            call1.enqueue(new Callback<RegisterUserFromAppWS>() {
                @Override
                public void onResponse(Call<RegisterUserFromAppWS> call, Response<RegisterUserFromAppWS> response) {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    // A true status reveals the key field, Submit button and masked-number hint
                    // and hides Next, moving the user to key entry. A false status only logs the
                    // error code and leaves the form as it was.
                    if (response.body() != null && response.body().getStatus()) {
                        layoutRegistrationKey.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                        set_key.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.GONE);
                    } else if (response.body() != null) {
                        Log.d("LOG TAG", "onResponse: " + response.body().getErrorCode());
                    }
                }

                @Override
                public void onFailure(Call<RegisterUserFromAppWS> call, Throwable t) {
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }

    }
    /**
     * Looks up the contact record for the given own number and prefills the form from the returned
     * list of strings.
     */
    public void check_econtact(String phoneno) {
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        if (apiInterface1 == null) {
            apiInterface1 = APIClient.getClient1().create(APIInterface.class);
        }
        try {
            // The reply is read by position: index 0 is the emergency number, 2 the name and 3 the
            // gender.
            Call<ArrayList<String>> call1 = apiInterface1.getEcontactdetails(phoneno);
            call1.enqueue(new Callback<ArrayList<String>>() {
                @Override
                public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                    try {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Log.d("LOG TAG", "Responce Data" + response.code());
                        // Non-empty entries overwrite fname, gender and econtactNo, and empty ones
                        // keep the earlier values. Any exception thrown while reading the body is
                        // caught below, which skips the rest of this setup.
                        if (response.body().size() > 0) {
                            if (!TextUtils.isEmpty(response.body().get(2))) {
                                fname = response.body().get(2);
                                Log.d("LOG TAG", "onResponse: " + response.body().get(2));
                            }
                            if (!TextUtils.isEmpty(response.body().get(3))) {
                                gender = response.body().get(3);
                                Log.d("LOG TAG", "onResponse: " + response.body().get(3));
                            }
                            if (!TextUtils.isEmpty(response.body().get(0))) {
                                econtactNo = response.body().get(0);
                                Log.d("LOG TAG", "onResponse: " + response.body().get(0));
                            }
                        }
                        // When the server gives no name, the stored "user_name" is tried next.
                        if (TextUtils.isEmpty(fname)) {
                            fname = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", "");
                        }

                        // With no name, the editable field is shown and focused, and isFname stays
                        // false so isValid requires a name. With a name, the editable field is
                        // hidden but still filled, because later steps read the name from it, and
                        // a read-only label shows it.
                        if (TextUtils.isEmpty(fname)) {
                            layoutFirstName.getEditText().setText(fname);
                            layoutFirstName.setVisibility(View.VISIBLE);
                            not_editable_name.setVisibility(View.GONE);
                            tv_not_editable_name.setVisibility(View.GONE);
                            isFname = false;
                            layoutFirstName.requestFocus();
                        } else {
                            layoutFirstName.setVisibility(View.GONE);
                            not_editable_name.setText(fname);
                            not_editable_name.setVisibility(View.VISIBLE);
                            tv_not_editable_name.setVisibility(View.VISIBLE);
                            layoutFirstName.getEditText().setText(fname);
                            isFname = true;
                        }
                        // The literal "gender" is the fallback that the key request sends when no
                        // gender is known.
                        if (TextUtils.isEmpty(gender)) {
                            gender = "gender";
                        }
                        if (TextUtils.isEmpty(econtactNo)) {
                            econtactNo = "";
                        }
                        // The emergency number is prefilled only when it differs from the own
                        // number, with the cursor placed at its end; an empty record writes an
                        // empty string.
                        if (!econtactNo.equalsIgnoreCase(phoneno)) {
                            layoutEmeergencyCno.getEditText().setText(econtactNo);
                            layoutEmeergencyCno.getEditText().setSelection(econtactNo.length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("TAG", "onResponse: " + e.getLocalizedMessage());
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            // Only exceptions from building or enqueueing the call reach this catch; the local
            // dialog is closed and the message logged.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }

    }
    /**
     * First step after Submit: it checks the device id with the server and, on a true status,
     * passes the same id and key to RegisterUserWS. A false status or a failure ends the chain
     * after logging.
     */
    public void GetKeyDetails(String imei, String registrationKey) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        try {
            Call<GetKeyDetails> call1 = apiInterface.doGetKeyDetails(imei);
            call1.enqueue(new Callback<GetKeyDetails>() {
                @Override
                public void onResponse(Call<GetKeyDetails> call, Response<GetKeyDetails> response) {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    if (response.body() != null && response.body().getStatus()) {
                        RegisterUserWS(imei, registrationKey);
                    } else if (response.body() != null) {
                        Log.d("LOG TAG", "onResponse: " + response.body().getErrorCode());
                    }
                }

                @Override
                public void onFailure(Call<GetKeyDetails> call, Throwable t) {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }

    }

    /**
     * Registers the typed key for the device id. A true status moves on to updateEmergencyNo_sos
     * with the key and the emergency number read when this method started. The success callback
     * here leaves the dialog open for the next step to close.
     */
    public void RegisterUserWS(String imei_no, String registrationKey) {
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            String emergencyNo = layoutEmeergencyCno.getEditText().getText().toString().trim();
            Call<RegisterUserWSResponse> call1 = apiInterface.doRegisterUserWS(imei_no, registrationKey);
            call1.enqueue(new Callback<RegisterUserWSResponse>() {
                @Override
                public void onResponse(Call<RegisterUserWSResponse> call, Response<RegisterUserWSResponse> response) {

                    Log.d("LOG TAG", "Responce Data" + response.code());
                    if (response.body() != null && response.body().getStatus()) {
                        updateEmergencyNo_sos(registrationKey,emergencyNo);
                    } else if (response.body() != null) {
                        Log.d("LOG TAG", "onResponse: " + response.body().getErrorCode());
                    }
                }

                @Override
                public void onFailure(Call<RegisterUserWSResponse> call, Throwable t) {
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if(progressDialog.isShowing() ){
                progressDialog.dismiss();
            }
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }

    }


    /**
     * Sends the key, emergency number and device id as one JSON body. On a true status it saves
     * the key, name and number, then calls updateEmergencyNo with the same key. It is reached
     * straight from Next in update mode, and otherwise from RegisterUserWS.
     */
    private void updateEmergencyNo_sos(String local_registrationKey,String emergencyNo) {
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Same rule as the Submit path: a new UUID is made only when permission is granted and
            // imeino is empty, so an id from an earlier step is kept.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 131);
            } else if (TextUtils.isEmpty(imeino)) {
                imeino = UUID.randomUUID().toString();
            }
            String fname_var = layoutFirstName.getEditText().getText().toString().trim();
            // The number sent is read from the field, not taken from the emergencyNo parameter.
            String emergency_contact = tnlEmeergencyCno.getText().toString().trim();
            // Stored exactly as given, even when empty; only the local registerKey below falls
            // back to the stored key.
            registrationKey = local_registrationKey;

            // fall back to the stored key when none is given
            String registerKey = local_registrationKey;
            // For example, an empty key from the caller with "K1" stored sends "K1" as
            // registerKey, while the preferences and updateEmergencyNo below still receive the
            // caller's key as given.
            if (TextUtils.isEmpty(local_registrationKey)) {
                registerKey = rkey;
            }
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("registerKey", registerKey);
            jsonObject.addProperty("mobileNumber", emergency_contact);
            jsonObject.addProperty("imei", imeino);

            if (apiInterface == null) {
                apiInterface = APIClient.getClient().create(APIInterface.class);
            }

            apiInterface.update_emergency_data_sos(jsonObject).enqueue(new Callback<UserEmergencyUpdateSOSResponse>() {

                @Override
                public void onResponse(Call<UserEmergencyUpdateSOSResponse> call, Response<UserEmergencyUpdateSOSResponse> response) {
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    if (response != null && response.body() != null) {
                        if (response.body().getStatus()) {
                            // The three values are saved with separate apply calls before the
                            // second update runs, so they persist even if that update later fails.
                            SharedPreferences sharedPref = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                            sharedPref.edit().putString("r_key", local_registrationKey).apply();
                            sharedPref.edit().putString("user_name", fname_var).apply();
                            sharedPref.edit().putString("emergencyNo", emergency_contact).apply();
                            updateEmergencyNo(local_registrationKey);
                            Log.d("TAG", "onResponse: " + response.body().getResponse());
                        } else {
                            Log.d("TAG", "onResponse: " + response.body().getResponse());
                        }

                    }
                }

                @Override
                public void onFailure(Call<UserEmergencyUpdateSOSResponse> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }

    }

    /**
     * Final step: sends the name, an empty second argument, the emergency number, the key and the
     * own contactNo through apiInterface1. A true status saves the same three values again, shows
     * a confirmation toast and closes the screen.
     */
    private void updateEmergencyNo(String himmat_plus_reg_key) {
        Log.d("LOG TAG", "RegisterUserFromAppWS: Started");
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
        try {

            String fname_var = layoutFirstName.getEditText().getText().toString().trim();
            String emergency_contact = tnlEmeergencyCno.getText().toString().trim();
            String mobileno = contactNo;
            if (apiInterface1 == null) {
                apiInterface1 = APIClient.getClient1().create(APIInterface.class);
            }
            Call<ArrayList<UserEmergencyUpdateResponse>> call1 = apiInterface1.update_emergency_data(fname_var, "", emergency_contact, himmat_plus_reg_key, mobileno);
            call1.enqueue(new Callback<ArrayList<UserEmergencyUpdateResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<UserEmergencyUpdateResponse>> call, Response<ArrayList<UserEmergencyUpdateResponse>> response) {
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    // Success needs a non-empty list whose first element has a non-null, true
                    // status; any other reply only logs or does nothing, and the screen stays
                    // open.
                    if (response != null && response.body() != null && response.body().size() > 0 && response.body().get(0).getStatus() != null && response.body().get(0) != null) {
                        if (response.body().get(0).getStatus()) {
                            SharedPreferences sharedPref = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
                            sharedPref.edit().putString("r_key", himmat_plus_reg_key).apply();
                            sharedPref.edit().putString("user_name", fname_var).apply();
                            sharedPref.edit().putString("emergencyNo", emergency_contact).apply();
                            Log.d("TAG", "onResponse: " + response.body().get(0).getResponce());
                            Toast.makeText(SOSActivity.this, "Emergency contact no is updated", Toast.LENGTH_SHORT).show();
                            // This is the only place in the chain that ends the activity after a
                            // completed update.
                            finish();
                        } else {
                            Log.d("LOG TAG", "onResponse: " + response.body().get(0).getResponce());
                        }

                    }
                }

                @Override
                public void onFailure(Call<ArrayList<UserEmergencyUpdateResponse>> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 131 is the request code that every permission request in this class uses.
        switch (requestCode) {
            case 131: {
                // A grant creates a new random id, replacing any earlier value of imeino.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    imeino = UUID.randomUUID().toString();
                } else {

                    // On denial, a non-cancelable dialog forces a choice: OK asks for the
                    // permission again, which brings a new result back here, and Cancel only
                    // closes the dialog and leaves imeino unchanged.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Permissions required!");
                    builder.setMessage("SOS need permission to work properly. You need to allow them.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    ActivityCompat.requestPermissions(SOSActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 131);
                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
                return;
            }
        }
    }

    /**
     * The base context passes through LocaleHelper.onAttach before the activity attaches it, so
     * resources resolve from the context that helper returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * The toolbar arrow also routes here, so both back paths end the screen through finish after
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
