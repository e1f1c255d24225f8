/*
 * Gates the mobile-number step on isSecurutyCheck(): when it returns true the screen shows only a
 * warning that cannot be cancelled, and its OK closes the activity; otherwise the form is built. A
 * click stores the trimmed number in mobileNumber, shows progressDialog and starts
 * generateOTPApiCall with this activity as its listener. The reply comes back through
 * OTPgeneratedValue, which reads mobileNumber again and moves on to SignUpTwo. A failed call comes
 * back through getServerIsNotResponding, which leaves the form open for another try.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.api.APIErrorResponce;
import com.privalio.tatpardelhipolice.callbackapi.generateOTPApiCall;
import com.privalio.tatpardelhipolice.callbackinterface.generateOTPCallBackInterface;

/**
 * Sign-in, first step: the mobile number. The server issues an OTP for it, and SignUpTwo takes
 * the OTP (extras generatedOTP and mobileNumber).
 */
public class SignUpOne extends SecurityManagerBaseActivity implements generateOTPCallBackInterface, APIErrorResponce {

    private EditText etMobileNumber;
    private ProgressDialog progressDialog;
    /**
     * Set on each valid click and read when the OTP reply arrives, so a second click before the
     * reply replaces it and SignUpTwo gets the last number sent.
     */
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSecurutyCheck()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Malware Devices");
            builder.setMessage("detects malware and notifies you of any suspicious activity")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            SignUpOne.this.finish();
                        }
                    });
            AlertDialog alert = builder.create();
            // Without this, back could dismiss the dialog and leave an activity with no layout,
            // since setContentView runs only in the else branch.
            alert.setCancelable(false);
            alert.show();
        } else {
            setContentView(R.layout.activity_sign_up_one);
            progressDialog = new ProgressDialog(this);
            etMobileNumber = findViewById(R.id.et_mobile_number);
            Button btnGetOtp = findViewById(R.id.btn_get_otp);
            btnGetOtp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mobileNumber = etMobileNumber.getText().toString().trim();
                    // Only the trimmed length is checked: "9876543210" passes, while "987654321"
                    // (nine characters) shows a toast and makes no call.
                    if (mobileNumber.length() != 10) {
                        Toast.makeText(SignUpOne.this, R.string.sign_up_one_enter_valid_mobile_number, Toast.LENGTH_SHORT).show();
                    } else {
                        progressDialog.setMessage(getString(R.string.sign_up_one_sending_otp));
                        progressDialog.show();
                        new generateOTPApiCall(SignUpOne.this).getGeneratedOTP(mobileNumber);
                    }
                }
            });
        }
    }

    @Override
    public void OTPgeneratedValue(String status) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // status is handed on unchanged as generatedOTP, and finish() takes this step off the back
        // stack so back from SignUpTwo does not return here.
        Intent intent = new Intent(SignUpOne.this, SignUpTwo.class);
        intent.putExtra("generatedOTP", status);
        intent.putExtra("mobileNumber", mobileNumber);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        finish();
    }

    @Override
    public void getServerIsNotResponding(boolean isNotResponding) {
        // isNotResponding is not read; every call dismisses the dialog and shows the same toast,
        // and the typed number stays in the field for a retry.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(this, R.string.sign_up_one_server_not_responding, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
