/*
 * Signs the user up for offence reporting. The button checks the name, then the ten-digit mobile,
 * and only when both pass does it call register, which posts them as a TraffiSentinentRequest.
 * register shows a progress dialog until a callback runs. A status-1 reply writes the flag and
 * token that the complaint screens read, then replaces this screen with SentinelHome; anything
 * else leaves the user on the form with a toast.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Registers the user for reporting traffic offences (register-otw) with a name and a mobile number. On
 * success it keeps the "registered" flag (sentinel_register, which TrafficActivity checks) and the
 * token the complaint calls send (sentinel_token), both in the "sentinel_token_1" preferences, and
 * opens SentinelHome.
 */
public class TrafficregisterActivity extends AppCompatActivity {

    private EditText edtName, edtMobile;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper.onAttach so resources resolve through the
        // returned context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_register);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtName = findViewById(R.id.edt_sentinel_name);
        edtMobile = findViewById(R.id.edt_sentinel_mobile);
        Button btnRegister = findViewById(R.id.btn_sentinel_register);
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                // Only the first failing field is marked, with the name checked before the mobile.
                // After trimming, a name made only of spaces counts as empty.
                if (name.isEmpty()) {
                    edtName.setError(getString(R.string.traffic_error_name));
                } else if (!mobile.matches("[0-9]{10}")) {
                    edtMobile.setError(getString(R.string.traffic_error_mobile));
                } else {
                    register(name, mobile);
                }
            }
        });
    }

    private void register(String name, String mobile) {
        // Shown before the call is queued and dismissed in whichever callback runs.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Sends a body that Gson builds from TraffiSentinentRequest, with the keys name and
        // mobile_number, and parses the reply into RegisterResponse.
        retrofit.create(ApiResponse.class).getTokenAccess(new TraffiSentinentRequest(name, mobile)).enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                progressDialog.dismiss();
                // Non-2xx replies have a null body in Retrofit and reach the generic toast; a
                // parsed reply with another status shows the server's message.
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 1) {
                    SharedPreferences.Editor editor = getSharedPreferences("sentinel_token_1", MODE_PRIVATE).edit();
                    editor.putString("sentinel_register", "1");
                    editor.putString("sentinel_token", response.body().getToken());
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the screen opened next already sees the token.
                    editor.apply();
                    startActivity(new Intent(TrafficregisterActivity.this, SentinelHome.class));
                    // Finishing removes this screen from the back stack, so pressing back from
                    // SentinelHome does not return to the form.
                    finish();
                } else if (response.body() != null) {
                    Toast.makeText(TrafficregisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(TrafficregisterActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                // Covers network and conversion failures; the user stays on the form and can tap
                // register again.
                progressDialog.dismiss();
                Toast.makeText(TrafficregisterActivity.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
