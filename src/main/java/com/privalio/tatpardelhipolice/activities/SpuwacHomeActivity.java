/*
 * Pre-fills the enrolment form from the registration preferences, checks it field by field in
 * enrol(), and posts the trimmed values through APIInterface.selfDefenceEnrolment while a progress
 * dialog is open. enrol() stops at the first invalid field and marks just that field with
 * setError, so the user fixes one error at a time. The reply takes one of three paths. A confirmed
 * enrolment shows a dialog that closes the screen, and a refusal that carries a server message
 * shows that message. Anything else, including a network failure, shows the generic try-later
 * text.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.model.SelfDefenceEnrolmentModel;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Self-defence training enrolment: signs the user up for the self-defence training of the women
 * and children unit. Name, mobile and email start from the registration; the form goes to
 * selfDefenceEnrolment as form fields.
 */
public class SpuwacHomeActivity extends AppCompatActivity {

    private EditText edtName, edtAge, edtMobile, edtEmail, edtAddress, edtInstitution;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spuwac_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtName = findViewById(R.id.edt_name);
        edtAge = findViewById(R.id.edt_age);
        edtMobile = findViewById(R.id.edt_mobile);
        edtEmail = findViewById(R.id.edt_email);
        edtAddress = findViewById(R.id.edt_address);
        edtInstitution = findViewById(R.id.edt_institution);

        // Missing keys fall back to "", so a user with no saved name or email starts with empty
        // fields; age, address and institution are always typed in.
        SharedPreferences registration = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
        edtName.setText(registration.getString("user_name", ""));
        edtMobile.setText(registration.getString("mob_no", ""));
        edtEmail.setText(registration.getString("email", ""));

        findViewById(R.id.btn_enrol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enrol();
            }
        });
    }

    /**
     * Trims the text before it is checked and before it is sent, so "  12 " is checked and posted
     * as "12".
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void enrol() {
        if (text(edtName).isEmpty()) {
            edtName.setError(getString(R.string.self_defence_enrolment_error_name));
            return;
        }
        // One or two digits: "7" and "99" pass, while "100", "" and "7a" fail.
        if (!text(edtAge).matches("[0-9]{1,2}")) {
            edtAge.setError(getString(R.string.self_defence_enrolment_error_age));
            return;
        }
        // Exactly ten digits, with no spaces or prefix: "9876543210" passes and "+919876543210"
        // fails.
        if (!text(edtMobile).matches("[0-9]{10}")) {
            edtMobile.setError(getString(R.string.self_defence_enrolment_error_mobile));
            return;
        }
        // Email is optional: an empty field skips the pattern check and is sent as an empty
        // string.
        if (!text(edtEmail).isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(text(edtEmail)).matches()) {
            edtEmail.setError(getString(R.string.self_defence_enrolment_error_email));
            return;
        }
        if (text(edtAddress).isEmpty()) {
            edtAddress.setError(getString(R.string.self_defence_enrolment_error_address));
            return;
        }

        // Institution has no check, so it may be empty; all six keys are put in the map every
        // time.
        Map<String, String> params = new HashMap<>();
        params.put("name", text(edtName));
        params.put("age", text(edtAge));
        params.put("mobile", text(edtMobile));
        params.put("email", text(edtEmail));
        params.put("address", text(edtAddress));
        params.put("institution", text(edtInstitution));

        // The dialog is final so the callback can close it, and both outcomes dismiss it before
        // they do anything else.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Please wait...");
        APIClient.getClient1().create(APIInterface.class).selfDefenceEnrolment(params).enqueue(new Callback<SelfDefenceEnrolmentModel>() {
            @Override
            public void onResponse(Call<SelfDefenceEnrolmentModel> call, Response<SelfDefenceEnrolmentModel> response) {
                progressDialog.dismiss();
                // All three must hold: HTTP 200, a parsed body, and getStatus() true. A 200 with
                // getStatus() false falls to the next branch, which shows the server's message
                // when the body has one.
                if (response.code() == 200 && response.body() != null && response.body().getStatus()) {
                    new AlertDialog.Builder(SpuwacHomeActivity.this)
                            .setTitle(R.string.self_defence_enrolment_enrolled)
                            .setMessage(response.body().getMessage())
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The dialog cannot be cancelled, so the screen closes only
                                    // from this button, after the user has seen the message.
                                    finish();
                                }
                            })
                            .show();
                } else if (response.body() != null && response.body().getMessage() != null) {
                    Toast.makeText(SpuwacHomeActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SpuwacHomeActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SelfDefenceEnrolmentModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SpuwacHomeActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
