/*
 * Lets a user send remarks about a chosen service. onCreate reads the stored user type and phone
 * number and the saved profile. If name, email or phone is blank, it shows a dialog leading to
 * RegisterProfileActivity. Otherwise it prefills the form fields. It then asks FeedbackApiCall for
 * the service list, which comes back through getAllServiceListData to fill the spinner and to
 * track the chosen name in Service_Name. Submit checks the spinner and the remarks, then sends
 * name, email, service, remarks and mobile in one asynchronous request that closes the screen on
 * HTTP 200.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.callbackapi.FeedbackApiCall;
import com.privalio.tatpardelhipolice.callbackinterface.FeedbackProvideApiCallback;
import com.privalio.tatpardelhipolice.model.AllServiceListModel;
import com.privalio.tatpardelhipolice.model.Feedback_model;
import com.privalio.tatpardelhipolice.model.SendEmailModel;
import com.privalio.tatpardelhipolice.profile.RegisterProfileActivity;
import com.privalio.tatpardelhipolice.profile.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackActivity extends AppCompatActivity implements FeedbackProvideApiCallback {

    private static final String TAG = "FeedbackActivity";
    /**
     * Shown from onCreate until getAllServiceListData arrives, or until the profile dialog
     * replaces it.
     */
    private KProgressHUD hud;
    /**
     * "G2C" when the stored UserType is 0 or missing, "G2B" for any other value. FeedbackApiCall
     * receives it when the service list is requested.
     */
    private String userType;
    private String contactNo;
    private String privalio_mobile_number;
    private EditText edtName, edtMobileNo, edtEmailId;
    private Button btn_submit;
    private Toolbar toolbar_feedback;
    private Spinner sp_service_type;
    private EditText edt_remarks;
    /**
     * Sent as the feed_com form value by sendFeedback_Complaints.
     */
    private String feed_com = "Feedback";
    private LinearLayout feedbackFooter;
    private RadioGroup radioGroup;
    private RelativeLayout feedbackRelative;
    /**
     * Spinner labels: position 0 is the placeholder, and position n is the nth service name from
     * the response.
     */
    private ArrayList<String> allServiceList;
    /**
     * Set only when a non-placeholder item is selected and null before that. The position check in
     * the submit handler keeps a null value from being sent.
     */
    private String Service_Name;
    private ProgressDialog mRegProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        edtName = findViewById(R.id.edt_name);
        edtMobileNo = findViewById(R.id.edt_mobile_no);
        edtEmailId = findViewById(R.id.edt_email_id);
        btn_submit = findViewById(R.id.btn_submit);
        toolbar_feedback = findViewById(R.id.toolbar_feedback);
        sp_service_type = findViewById(R.id.sp_service_type);
        edt_remarks = findViewById(R.id.edt_remarks);
        // Taken from the "mno" extra. sendFeedback_Complaints sends it as mob_no.
        contactNo = getIntent().getStringExtra("mno");
        feedbackRelative = findViewById(R.id.feedback_relative);
        feedbackFooter = findViewById(R.id.feedback_footer);

        hud = KProgressHUD.create(FeedbackActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        // UserType defaults to 0, which gives "G2C", and UserMobile defaults to an empty string.
        SharedPreferences preferences = MyApplication.getInstance().getEncryptedSharedPrefs();
        int userCategory = preferences.getInt("UserType", 0);
        privalio_mobile_number = preferences.getString("UserMobile", "");

        SharedPreferences preferences_prof = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
        String profile_name = preferences_prof.getString("user_name", "");
        String profile_email = preferences_prof.getString("email", "");
        String profile_contact_no = preferences_prof.getString("mob_no", "");


        // All three saved profile fields must be non-empty for the form to be prefilled. A single
        // blank field hides the HUD and shows the profile dialog instead.
        if (TextUtils.isEmpty(profile_name) || TextUtils.isEmpty(profile_email) || TextUtils.isEmpty(profile_contact_no)) {
            hud.dismiss();
            final Dialog dialog = new Dialog(FeedbackActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can't be cancelled, so the user has to choose. Yes opens the profile
            // screen and No closes this activity.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.proceed_to_profile);
            TextView textView = dialog.findViewById(R.id.txt_dia);
            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Passes the stored mobile number on as "mno". The finish below removes this
                    // screen, so back from the profile screen won't return here.
                    Intent intent = new Intent(FeedbackActivity.this, RegisterProfileActivity.class);
                    intent.putExtra("mno", privalio_mobile_number);
                    startActivity(intent);
                    finish();
                }
            });

            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            Window window = dialog.getWindow();
            // The dialog is laid out and shown only when it has a window. Otherwise nothing
            // appears and the HUD is already gone.
            if (window != null) {
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setAttributes(wlp);
                dialog.show();
            }
        } else {
            edtName.setText(profile_name);
            edtMobileNo.setText(profile_contact_no);
            edtEmailId.setText(profile_email);
        }

        // The button is enabled on both profile branches. The real checks happen in the click
        // handler.
        btn_submit.setEnabled(true);
        btn_submit.setBackground(getResources().getDrawable(R.drawable.defaultbutton));

        if (userCategory == 0) {
            userType = "G2C";
        } else {
            userType = "G2B";
        }

        toolbar_feedback.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs on every layout pass. It compares how much shorter this layout is than the root
        // view with a third of the root's height. For example, a root of 1800 px and a layout of
        // 1000 px gives 800, which is more than 600.
        feedbackRelative.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = feedbackRelative.getRootView().getHeight() - feedbackRelative.getHeight();
                if (heightDiff > feedbackRelative.getRootView().getHeight() / 3) {
                    // if more than 1/3 of the screen, its probably a keyboard...

                    feedbackFooter.setVisibility(View.GONE);

                } else {
                    feedbackFooter.setVisibility(View.GONE);

                }
            }
        });

        // userType must already be set here. The list arrives later through getAllServiceListData
        // on this activity, which also dismisses the HUD.
        FeedbackApiCall api = new FeedbackApiCall(FeedbackActivity.this, userType);
        api.getAllServicesList();

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Rejects the placeholder at position 0, and also -1, which the spinner reports
                // while it has no adapter or selection, as before the list loads.
                if (sp_service_type.getSelectedItemPosition() <= 0) {
                    Toast.makeText(FeedbackActivity.this, "Please Select Service Type", Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(edt_remarks.getText().toString().trim())) {
                    Toast.makeText(FeedbackActivity.this, "Please Enter Remarks", Toast.LENGTH_LONG).show();
                } else {

                    String name = edtName.getText().toString();
                    String mobile = edtMobileNo.getText().toString();
                    String email = edtEmailId.getText().toString();

                    // Sends the Service_Name saved by the selection listener, not a fresh read of
                    // the spinner. Name, mobile and email are sent untrimmed.
                    sentEmailServiceWiseToDelhiPolice(name, email, Service_Name, edt_remarks.getText().toString().trim(), mobile);

                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish is called after the default back handling, so the screen closes even where super
        // does not finish it.
        super.onBackPressed();
        finish();
    }

    /**
     * Builds its own Retrofit client and posts the feedback as a form map. The response's boolean
     * status decides whether the screen closes after the server's message is shown.
     */
    private void sendFeedback_Complaints() {
        Log.d(TAG, "sendFeedback_Complaints: ");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://api.backend.example/mob_data/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Response response = retrofit.create(Response.class);
        Map<String, String> params = new HashMap<>();
        params.put("mob_no", contactNo);
        params.put("identi_type", sp_service_type.getSelectedItem().toString());
        params.put("feed_com", feed_com);
        params.put("remarks", edt_remarks.getText().toString().trim());

        Call<Feedback_model> feedbackCall = response.sendFeedback(params);
        feedbackCall.enqueue(new Callback<Feedback_model>() {
            @Override
            public void onResponse(Call<Feedback_model> call, retrofit2.Response<Feedback_model> response) {
                if (response.code() == 200) {

                    Log.d(TAG, "onResponse: " + response.message());
                    if (response.body().getStatus()) {
                        Toast.makeText(FeedbackActivity.this, response.body().getResponce(), Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        Toast.makeText(FeedbackActivity.this, response.body().getResponce(), Toast.LENGTH_LONG).show();
                    }
                }
                mRegProgress.dismiss();
            }

            @Override
            public void onFailure(Call<Feedback_model> call, Throwable t) {
                mRegProgress.dismiss();
                Log.d(TAG, "onFailure: _______" + t.getMessage());
                Toast.makeText(FeedbackActivity.this, "Failed...", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void getAllServiceListData(final List<AllServiceListModel> allServiceListDataResponse) {
        hud.dismiss();
        // An empty response leaves the spinner without items and shows a retry message. Submit
        // then keeps rejecting at the position check.
        if (allServiceListDataResponse.size() > 0) {
            allServiceList = new ArrayList<>();
            allServiceList.clear();
            // The placeholder at index 0 moves each service up by one, so response item i ends up
            // at spinner position i+1.
            allServiceList.add(0, "----Select Service----");
            for (int i = 0; i < allServiceListDataResponse.size(); i++) {
                allServiceList.add(allServiceListDataResponse.get(i).getService_name());
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, allServiceList);
            adapter.setDropDownViewResource(R.layout.spinner_item);
            sp_service_type.setAdapter(adapter);

            sp_service_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Re-selecting the placeholder keeps the previous Service_Name, but submit
                    // rejects position 0 anyway.
                    if (position != 0) {
                        Service_Name = sp_service_type.getSelectedItem().toString().trim();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            Toast.makeText(this, "Please Try after some time", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a dialog that can't be cancelled, then enqueues the request. The dialog is closed in
     * each callback or in the catch block, so the user can't resubmit while a request is pending.
     */
    public void sentEmailServiceWiseToDelhiPolice(String name, String email, String serviceType, String remarks, String mobile) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // BODY level logs the headers and full bodies of each request and response.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Five-minute connect and read timeouts let a slow server hold the dialog open that
            // long before onFailure runs.
            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(httpLoggingInterceptor).build();

            // Lenient parsing lets Gson accept loosely formed JSON in the response body.
            final Gson gson = new GsonBuilder()
                    .setLenient()
                    .create();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://api.backend.example/mob_data/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build();
            Response api = retrofit.create(Response.class);
            Call<SendEmailModel> call = api.sent_Email_For_Feedback(name, email, serviceType, remarks, mobile);
            call.enqueue(new Callback<SendEmailModel>() {
                @Override
                public void onResponse(Call<SendEmailModel> call, retrofit2.Response<SendEmailModel> response) {
                    pDialog.dismiss();
                    // Only HTTP 200 counts as sent, and the body is not read. Any other code shows
                    // an error and leaves the form open.
                    if (response.code() == 200) {
                        Toast.makeText(FeedbackActivity.this, "Your feedback for improvement has been sent to Delhi Police...", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(FeedbackActivity.this, "Failed...", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<SendEmailModel> call, Throwable t) {
                    pDialog.dismiss();
                    // Shows the throwable's own message, for example a timeout or connection
                    // error, and leaves the form filled in so the user can retry.
                    Toast.makeText(FeedbackActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    Log.d(TAG, "onFailure: " + t.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            pDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Applies LocaleHelper to the base context before any resources are loaded.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
