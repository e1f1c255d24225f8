/*
 * Searches for reported missing mobile phones by state, district, police station, IMEI, phone
 * number and a report date range. On creation the activity fetches the state list. Picking a state
 * fetches its districts, and picking a district fetches its police stations. Each list fills the
 * next spinner, and each spinner's first entry is a "--Select--" placeholder. The search button
 * needs a chosen state and a from date no later than the to date, then posts one JSON body to two
 * endpoints: one opens the results screen when records come back, the other shows a "No Records
 * Found." dialog when its status is 404.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The form's views and the three spinner backing lists are fields because the Retrofit callbacks
 * run later, on the main thread, and must read the form and refill the spinners after the method
 * that started the request has returned.
 */
public class MissingMobileSearchActivity extends AppCompatActivity {

    /**
     * The fully qualified class name is the log tag for most messages here, while the failure
     * callbacks log under the literal tag "LOG TAG" instead.
     */
    private String TAG = MissingMobileSearchActivity.class.getName();

    private Toolbar toolbar;
    /**
     * Set to the activity itself when the instance is built, and used only as the Intent context
     * when the results screen is opened.
     */
    private Context mContext = this;

    /**
     * The two date fields are filled by the picker click listeners below as day/month/year text
     * without leading zeros, and compateTwodate and parseDateToddMMyyyy3 read them in that form.
     */
    private EditText edtImeiNumber,edtMissingMobileNumber,edtDdFromDate,edtDdDateTo;
    /**
     * In all three spinners position 0 is the "--Select--" placeholder, so every listener and the
     * search code treat position 0, or a negative position, as no choice.
     */
    private Spinner spStateName,spDistrictName,spPoliceStationName;
    private Button btnSearch;
    private TextView tvRequiredFieldLine,tvStateNameTitle;

    private ScrollView svForm;
    /**
     * The visibility of the district and police station rows carries the cascade state: the
     * station row is shown only after a real district pick, and the search sends a station only
     * while that row is visible.
     */
    private LinearLayout linearState,linearDistrict,linearPoliceStation,linearImeiNumber,linearMissingMobileNumber,linearDdFromDate,linearDdDateTo;

    /**
     * Both date pickers share these fields, and each click resets them to today before a dialog
     * opens, so a picker always starts on the current date rather than on the last date picked.
     */
    private int mYear, mMonth, mDay;

    /**
     * The state list gets its placeholder only after a successful fetch, and the station list gets
     * it only in the success branch of its fetch.
     */
    ArrayList<String> stateList = new ArrayList<>();
    /**
     * The district list gets its placeholder before its request is sent, so after an empty or
     * missing server result it holds only "--Select--".
     */
    ArrayList<String> districtList = new ArrayList<>();
    ArrayList<String> policeStationNameList = new ArrayList<>();

    /**
     * Names are copied from the spinners on each selection; stateName and districtName become the
     * arguments of the district and station fetches, while the search reads the spinners directly.
     */
    String stateName,districtName,policeStationName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_mobile_search);

        // Views and listeners are bound first because the state fetch callback writes an adapter
        // into spStateName, and that spinner's listener drives the rest of the cascade.
        initView();

        // Only the state list is loaded up front; districts and stations wait for a selection in
        // the spinner above them.
        getAllStateList();
    }

    /**
     * Binds every view, installs the toolbar with an up arrow, marks the state title and the
     * required-field note with red asterisks, and attaches the date, search and spinner listeners.
     */
    private void initView() {

        toolbar = findViewById(R.id.toolbar);

        svForm = findViewById(R.id.svForm);
        linearState = findViewById(R.id.linear_state);
        tvStateNameTitle = findViewById(R.id.tvStateNameTitle);
        spStateName = findViewById(R.id.spStateName);
        linearDistrict = findViewById(R.id.linear_district);
        spDistrictName = findViewById(R.id.spDistrictName);
        linearPoliceStation = findViewById(R.id.linear_police_station);
        spPoliceStationName = findViewById(R.id.spPoliceStationName);
        linearImeiNumber = findViewById(R.id.linear_imei_number);
        edtImeiNumber = findViewById(R.id.edt_imei_number);
        linearMissingMobileNumber = findViewById(R.id.linear_missing_mobile_number);
        edtMissingMobileNumber = findViewById(R.id.edt_missing_mobile_number);
        linearDdFromDate = findViewById(R.id.linear_dd_from_date);
        edtDdFromDate = findViewById(R.id.edt_dd_from_date);
        linearDdDateTo = findViewById(R.id.linear_dd_date_to);
        edtDdDateTo = findViewById(R.id.edt_dd_date_to);
        tvRequiredFieldLine = findViewById(R.id.tvRequiredFieldLine);
        btnSearch = findViewById(R.id.btnSearch);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar that was just installed, and the up arrow it
        // enables is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // State is the only field marked mandatory, which matches the single check the search
        // button makes.
        setMendatoryField(tvStateNameTitle);
        setRedAsteriskWithText(tvRequiredFieldLine);

        edtDdFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.getInstance gives the current moment in the default time zone and
                // locale, and its year, zero-based month and day seed the dialog.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingMobileSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // DatePicker months are zero-based, hence the +1. A day below 10
                                // goes through parseInt("0" + day), which gives back the same
                                // number, so no leading zero is written. Picking 5 March 2024
                                // gives dayOfMonth 5 and monthOfYear 2, and the text becomes
                                // "5/3/2024"; 15 November 2024 becomes "15/11/2024".
                                if (dayOfMonth < 10) {
                                    int datess = Integer.parseInt("0" + dayOfMonth);
                                    int monthInFormat;
                                    if (monthOfYear < 10) {
                                        monthInFormat = Integer.parseInt("0" + monthOfYear);
                                        // The parentheses make monthInFormat + 1 an integer sum
                                        // before concatenation. Without them a month index of 2
                                        // would be written as "2" followed by "1", giving "21"
                                        // instead of 3.
                                        edtDdFromDate.setText(datess + "/" + (monthInFormat + 1) + "/" + year);
                                    } else {
                                        edtDdFromDate.setText(datess + "/" + (monthOfYear + 1) + "/" + year);
                                    }
                                } else {
                                    edtDdFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // The max date stops the user from choosing a future day. There is no min date,
                // and the from and to pickers are not linked, so their order is checked only at
                // search time by compateTwodate.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // With setCancelable(false) the back key and outside touches do not close the
                // picker, but its own cancel button still does, and then the field keeps its
                // previous text.
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Fills the end of the date range the same way the from-date picker does, and uses the
        // same shared mYear, mMonth and mDay fields.
        edtDdDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingMobileSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // The text uses the same day/month/year form without leading zeros
                                // as the from date, because compateTwodate parses both fields with
                                // one pattern.
                                if (dayOfMonth < 10) {
                                    int datess = Integer.parseInt("0" + dayOfMonth);
                                    int monthInFormat;
                                    if (monthOfYear < 10) {
                                        monthInFormat = Integer.parseInt("0" + monthOfYear);
                                        edtDdDateTo.setText(datess + "/" + (monthInFormat + 1) + "/" + year);
                                    } else {
                                        edtDdDateTo.setText(datess + "/" + (monthOfYear + 1) + "/" + year);
                                    }
                                } else {
                                    edtDdDateTo.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // The to date is also capped at today, so both ends of the range are past or
                // present days.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();

            }
        });

        // Position 0 is the placeholder, and before the state list arrives the spinner has no
        // adapter and reports -1. Either case blocks the search with a toast, and the date check
        // runs only after this one passes.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spStateName.getSelectedItemPosition() > 0){
                    getListOfMissingMobiles();
                }else {
                    Toast.makeText(MissingMobileSearchActivity.this, "Please Select State First !", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Spinner calls onItemSelected when an adapter is installed and when the choice changes.
        // So each new state list first lands on the placeholder and hides the lower rows, and a
        // real state choice shows the district row and starts a district fetch.
        spStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0){
                    linearDistrict.setVisibility(View.VISIBLE);
                    stateName = spStateName.getSelectedItem().toString().trim();
                    // Each changed state choice sends a new district request and replaces the
                    // district adapter when the reply arrives.
                    getAllDistrictList(stateName);
                }else {
                    linearDistrict.setVisibility(View.GONE);
                    // Both lower rows are hidden so that a station picked under an earlier state
                    // stops counting, because the search sends a station only while its row is
                    // visible.
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // When a new district adapter is installed it lands on the placeholder and hides the
        // station row. A real district shows the row and fetches that district's stations.
        spDistrictName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0){
                    linearPoliceStation.setVisibility(View.VISIBLE);
                    districtName = spDistrictName.getSelectedItem().toString().trim();

                    getAllPoliceStationName(districtName);
                }else {
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // When nothing is selected, this re-fetches stations for whatever item the spinner
                // still reports, trimmed the same way as a normal selection.
                districtName = spDistrictName.getSelectedItem().toString().trim();

                getAllPoliceStationName(districtName);

            }
        });

        spPoliceStationName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the station text on every selection, including the "--Select--"
                // placeholder; the search itself decides by spinner position and row visibility,
                // not by this field.
                policeStationName = spPoliceStationName.getSelectedItem().toString().trim();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives with the id android.R.id.home and is treated as a back
        // press. The superclass result is returned in every case.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends " *" to the view's current text and colours everything from the old length to the
     * end red. For "State" (5 characters) the result is "State *" with indexes 5 to 7, the space
     * and the asterisk, in red. The text is read back from the view, so a second call would add a
     * second asterisk.
     */
    public void setMendatoryField(TextView textView) {
        Spannable wordtoSpan = new SpannableString(textView.getText() + " *");
        wordtoSpan.setSpan(new RelativeSizeSpan(1.0f), wordtoSpan.length() - 1, wordtoSpan.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), textView.getText().length(), wordtoSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);
    }

    /**
     * Puts "* " in front of the view's text and colours the first two characters red. "Required
     * fields" becomes "* Required fields" with only the asterisk and the space in red.
     */
    public void setRedAsteriskWithText(TextView textView) {
        Spannable wordtoSpan = new SpannableString("* " + textView.getText());
        wordtoSpan.setSpan(new RelativeSizeSpan(1.0f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        wordtoSpan.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(wordtoSpan);
    }

    /**
     * Turns the pickers' day/month/year text into the year/month/day form sent to the server. The
     * output pattern pads to two digits, so "5/3/2024" becomes "2024/03/05". Empty or unparseable
     * input raises a ParseException that is caught and logged, and the method returns null.
     */
    public String parseDateToddMMyyyy3(String time) {
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "yyyy/MM/dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Runs only after the state check in the search button. It checks the date order, builds one
     * JSON filter body, and sends it to two endpoints whose callbacks share a single progress
     * dialog.
     */
    private void getListOfMissingMobiles() {

        // compateTwodate returns true when either date is empty, so the date range is optional; it
        // returns false only when the from date is after the to date.
        if (compateTwodate(edtDdFromDate.getText().toString(), edtDdDateTo.getText().toString())) {

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            // Touches outside the dialog do not close it, but the back key still can, since only
            // outside-touch cancelling is turned off.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            try {

                // At BODY level the interceptor logs the headers and full bodies of every request
                // and response this client makes. The client and its Retrofit instance are built
                // fresh for each search.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
                httpBuilder.addInterceptor(logging);
                OkHttpClient okHttpClient = httpBuilder.build();

                // Retrofit resolves the relative paths declared in ZipInterface against the base
                // URL returned by ServerAddress.of, and Gson turns the replies into the response
                // model classes.
                Retrofit.Builder builder = new Retrofit.Builder()
                        .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(okHttpClient);
                Retrofit retrofit = builder.build();
                ZipInterface client = retrofit.create(ZipInterface.class);

                // Empty strings are the defaults, so the three location keys are always present in
                // the body and a "--Select--" placeholder is never sent as a value.
                String state_name = "", district = "", police_station = "";

                if (spStateName.getSelectedItemPosition() > 0) {
                    state_name = spStateName.getSelectedItem().toString();
                }

                // The district is read by spinner position alone, without checking whether its row
                // is visible.
                if (spDistrictName.getSelectedItemPosition() > 0) {
                    district = spDistrictName.getSelectedItem().toString();
                }

                // The station is read only while its row is visible. A choice left behind after
                // the district or state went back to the placeholder, which hides the row, is
                // therefore not sent.
                if (linearPoliceStation.getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition() > 0) {
                    police_station = spPoliceStationName.getSelectedItem().toString();
                }

                JSONObject jsonObject = new JSONObject();

                try {
                    // The IMEI and the missing number are sent exactly as typed, and an empty
                    // field goes out as an empty string.
                    jsonObject.put("imei", edtImeiNumber.getText().toString());
                    // parseDateToddMMyyyy3 returns null for an empty date field, and org.json's
                    // put with a null value removes the key, so an unset date leaves fir_date_from
                    // or fir_date_to out of the body instead of sending it empty.
                    jsonObject.put("fir_date_from", parseDateToddMMyyyy3(edtDdFromDate.getText().toString()));
                    jsonObject.put("fir_date_to", parseDateToddMMyyyy3(edtDdDateTo.getText().toString()));
                    jsonObject.put("state", state_name);
                    jsonObject.put("district", district);
                    jsonObject.put("police_station", police_station);
                    jsonObject.put("missing_mobile", edtMissingMobileNumber.getText().toString());
                    // The paging keys are always sent as empty strings.
                    jsonObject.put("limit", "");
                    jsonObject.put("limit_start", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                RequestBody request_body = null;
                try {
                    // The body is the object's JSON text, re-parsed and printed again, with a
                    // UTF-8 JSON content type. The same RequestBody instance goes to both calls
                    // below.
                    request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            new JSONObject(jsonObject.toString()).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first of two calls sent concurrently with the same body; this one handles a
                // non-empty result and server errors, and the order in which the two replies
                // arrive is not fixed.
                Call<ListOfMissingMobileModel> call = client.getListOfMissingMobile(request_body);
                call.enqueue(new Callback<ListOfMissingMobileModel>() {
                    @Override
                    public void onResponse(Call<ListOfMissingMobileModel> call, Response<ListOfMissingMobileModel> response) {
                        Log.d(TAG, "onResponse: " + response.code());
                        List<ListOfMissingMobileModel.DataResult> mAlCMissingMobileList = new ArrayList<>();
                        // There are two levels of status: the HTTP code must be 200, and then the
                        // status field inside the body decides between a server error and data.
                        if (response.code() == 200) {
                            // A status of 404 inside the body is shown as a server error. The
                            // dialog cannot be cancelled by the back key, and its OK button closes
                            // the activity.
                            if (response.body().getResponse().getStatus() == 404) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                                builder.setTitle("Server Error!");
                                builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                AlertDialog alert = builder.create();
                                alert.setCancelable(false);
                                alert.show();
                            } else {
                                // Only a non-null, non-empty result opens the results screen. An
                                // empty result does nothing here, and the "No Records Found."
                                // dialog comes from the second call's handler.
                                if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size() > 0) {
                                    mAlCMissingMobileList = response.body().getResponse().getDataResult();

                                    Intent intent = new Intent(mContext, ListOfMissingMobileActivity.class);
                                    // The list travels as a Serializable extra under the key
                                    // "modelData", so the runtime list and its DataResult elements
                                    // must be serializable for the Intent to be delivered.
                                    intent.putExtra("modelData", (Serializable) mAlCMissingMobileList);

                                    startActivity(intent);
                                }

                                // The progress dialog is closed here, or on a non-200 reply, or on
                                // failure; the second call's success path leaves it to this
                                // callback.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        } else if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListOfMissingMobileModel> call, Throwable t) {
                        // Covers network errors and replies that Gson cannot turn into the model:
                        // the dialog is closed and the error is logged, and the form stays as it
                        // was.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Log error here since request failed
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });

                // The second call posts the same filters to another endpoint whose reply is read
                // into NoDataFoundResponseModel; it exists only to detect and report an empty
                // search.
                Call<NoDataFoundResponseModel> call1 = client.getNullListOfMissingMobile(request_body);
                call1.enqueue(new Callback<NoDataFoundResponseModel>() {
                    @Override
                    public void onResponse(Call<NoDataFoundResponseModel> call, Response<NoDataFoundResponseModel> response) {
                        Log.d(TAG, "onResponse_no_data: " + response.body());
                        if (response.code() == 200) {
                            // Only a 200 HTTP reply whose inner status is 404 produces the "No
                            // Records Found." dialog; any other inner status is ignored here.
                            if (response.body().getResponse().getStatus() != 200) {
                                if (response.body().getResponse().getStatus() == 404) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                                    builder.setMessage("No Records Found.")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Unlike the server-error dialogs, OK here only
                                                    // closes the dialog, so the user stays on the form
                                                    // and can change the filters.
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog alert = builder.create();
                                    alert.setCancelable(false);
                                    alert.show();
                                    Log.e("no result found ", "no result found");
                                    Log.e("no result found ", "no result found");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoDataFoundResponseModel> call, Throwable t) {
                        // Also closes the shared progress dialog, so a failure of either call
                        // clears it.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Log error here since request failed
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });

            } catch (Exception e) {
                // Catches exceptions thrown while building the client or the body or while
                // queueing the calls, before any callback can run, so the dialog must be closed
                // here.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d(TAG, "getAllDistrictList: " + e.getLocalizedMessage());
            }
        } else {
            // Shown only when both dates are set and the from date is later than the to date, as
            // compateTwodate reports.
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called once from onCreate. It clears the backing list, fetches every state, and on success
     * installs a new adapter whose position 0 is the placeholder.
     */
    public void getAllStateList() {
        stateList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.addInterceptor(logging);
            OkHttpClient okHttpClient = httpBuilder.build();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient);
            Retrofit retrofit = builder.build();
            ZipInterface client = retrofit.create(ZipInterface.class);


            Call<StateListModel> call = client.getStateList();
            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    Log.d(TAG, "onResponse: " + response);
                    if (response.code() == 200) {
                        // An inner 404 means the form cannot be used, so OK on this
                        // non-cancellable dialog closes the activity.
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        }else {
                            // The placeholder goes first so that position 0 stays the "no choice"
                            // slot the listeners and search check expect; the state names follow
                            // in server order.
                            stateList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                stateList.add(response.body().getResponse().getDataResult().get(i).getStateName());
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The adapter is created over the same stateList object each time.
                            // Installing it makes the spinner select position 0, which the
                            // listener treats as no choice and answers by hiding the lower rows.
                            ArrayAdapter<String> aa = new ArrayAdapter<String>(MissingMobileSearchActivity.this, android.R.layout.simple_spinner_item, stateList);
                            //Set layout to use when the list of choices appear
                            aa.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            //Set Adapter to Spinner
                            spStateName.setAdapter(aa);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.show();
                    }
                }

                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
                    // A failure leaves the spinner without an adapter, so its position stays -1
                    // and the search button keeps showing its toast.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Log error here since request failed
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d(TAG, "getAllStateList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the districts of the given state and installs them in spDistrictName. The
     * placeholder is added before the request so the list always starts with it.
     */
    private void getAllDistrictList(String stateName) {
        districtList.clear();
        districtList.add("--Select--");

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.addInterceptor(logging);
            OkHttpClient okHttpClient = httpBuilder.build();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient);
            Retrofit retrofit = builder.build();
            ZipInterface client = retrofit.create(ZipInterface.class);
            JSONObject jsonObject = new JSONObject();

            try {
                // The request body is {"state_name": <name>}, using the trimmed text of the chosen
                // state.
                jsonObject.put("state_name", stateName);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody request_body = null;
            try {
                request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(jsonObject.toString()).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<DistrictListModel> call = client.getDistrictList(request_body);
            call.enqueue(new Callback<DistrictListModel>() {
                @Override
                public void onResponse(Call<DistrictListModel> call, Response<DistrictListModel> response) {
                    Log.d(TAG, "onResponse: " + response.code());
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {
                            // A null or empty district list from the server leaves only the
                            // placeholder, so the user can still search by state alone.
                            if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size() > 0) {
                                for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                    districtList.add(response.body().getResponse().getDataResult().get(i).getDistrictName());
                                }
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The new adapter makes the district spinner fall back to position 0,
                            // and its listener then hides the station row until a real district is
                            // chosen.
                            ArrayAdapter<String> aa = new ArrayAdapter<String>(MissingMobileSearchActivity.this, android.R.layout.simple_spinner_item, districtList);
                            //Set layout to use when the list of choices appear
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //Set Adapter to Spinner
                            spDistrictName.setAdapter(aa);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.show();
                    }
                }

                @Override
                public void onFailure(Call<DistrictListModel> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Log error here since request failed
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d(TAG, "getAllDistrictList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the police stations of the given district and installs them in spPoliceStationName.
     * The list is cleared first, and the placeholder is added only when a reply with data arrives.
     */
    private void getAllPoliceStationName(String districtName) {
        policeStationNameList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.addInterceptor(logging);
            OkHttpClient okHttpClient = httpBuilder.build();

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient);
            Retrofit retrofit = builder.build();
            ZipInterface client = retrofit.create(ZipInterface.class);
            JSONObject jsonObject = new JSONObject();

            try {
                // The request body is {"district_name": <name>}, using the trimmed text of the
                // chosen district.
                jsonObject.put("district_name", districtName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody request_body = null;
            try {
                request_body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(jsonObject.toString()).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<PoliceStationNameListModel> call = client.getPoliceStationNameList(request_body);
            call.enqueue(new Callback<PoliceStationNameListModel>() {
                @Override
                public void onResponse(Call<PoliceStationNameListModel> call, Response<PoliceStationNameListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        }else {
                            Log.d(TAG, "onResponse: " + response);
                            // The placeholder keeps position 0 as "no station", which the search
                            // treats as no station filter.
                            policeStationNameList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                policeStationNameList.add(response.body().getResponse().getDataResult().get(i).getPoliceStationName());
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Dropdown rows use simple_spinner_dropdown_item here and in the
                            // district list, while the state list uses
                            // simple_selectable_list_item.
                            ArrayAdapter<String> aa = new ArrayAdapter<String>(MissingMobileSearchActivity.this, android.R.layout.simple_spinner_item, policeStationNameList);
                            //Set layout to use when the list of choices appear
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            //Set Adapter to Spinner
                            spPoliceStationName.setAdapter(aa);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingMobileSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });

                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.show();
                    }
                }

                @Override
                public void onFailure(Call<PoliceStationNameListModel> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Log error here since request failed
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Log.d(TAG, "getAllPoliceStationNameList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Returns false only when both strings are set and the start date is after the end date. Empty
     * input on either side, an earlier start, or equal dates return true. "1/3/2024" against
     * "5/3/2024" returns true, the same pair reversed returns false, and two copies of "5/3/2024"
     * fall through to the final true.
     */
    public boolean compateTwodate(String startDateStr,String endDateStr){
        if(!startDateStr.equals("") && !endDateStr.equals("")) {
            // When parsing, SimpleDateFormat does not require the two digits this pattern shows,
            // so the single-digit day and month the pickers write, as in "5/3/2024", parse
            // normally.
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            Date startDate = null, endDate = null;
            try {
                startDate = df.parse(startDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                endDate = df.parse(endDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("Date1 : " + df.format(startDate));
            System.out.println("Date2 : " + df.format(endDate));

            // Each parsed date is midnight of its day, so compareTo orders them by day alone, and
            // the equal case deliberately falls through to the final true.
            if (startDate.compareTo(endDate) > 0) {
                System.out.println("Date1 is after Date2");
                return false;
            } else if (startDate.compareTo(endDate) < 0) {
                System.out.println("Date1 is before Date2");
                return true;
            } else if (startDate.compareTo(endDate) == 0) {
                System.out.println("Date1 is equal to Date2");
            }
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The framework's context is passed through LocaleHelper.onAttach, and whatever it returns
        // is attached as this activity's base context before onCreate loads any layout or string.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
