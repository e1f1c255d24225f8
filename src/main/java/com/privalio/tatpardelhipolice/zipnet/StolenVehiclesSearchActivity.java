/*
 * Builds a stolen-vehicle search form that loads its choices from a remote API through Retrofit:
 * state and vehicle-type lists load on start, and picking a state or district loads the next
 * level. The spinners therefore fill in a chain from state to district to police station. When
 * Search is pressed, the registration, engine and chassis numbers and an optional from/to date
 * pair are read, the date order is checked, and all of it is sent as one JSON body. Two calls with
 * that body run in parallel: one hands matches to ListOfStolenVehiclesActivity, the other shows a
 * no-records message. Each network method shows its own progress dialog and builds its own client.
 * An HTTP 200 reply carrying an inner status of 404, or any other HTTP code, shows a
 * non-cancelable error dialog whose OK finishes the activity.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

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
 * Holds the form views, the current selections and the lists behind the four spinners. Views and
 * Retrofit's Android callbacks both run on the main thread, so these fields are read and written
 * from that thread.
 */
public class StolenVehiclesSearchActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout linearState;
    private Context mContext;
    /**
     * Selected names. The listeners set some of them as the user picks, but
     * getListOfStolenVehicleModel recomputes each one from its spinner before building the
     * request, using the empty string for no choice.
     */
    private String stateName, districtName, vehicleType, policeStationName;
    private Button btnSearch;
    /**
     * Log tag for most messages; the failure callbacks log under a fixed literal tag instead.
     */
    private String TAG = StolenVehiclesSearchActivity.class.getName();
    private LinearLayout linearRegistartionNumber, linearEngineNumber, linearChasisNumber, linearFirDcrFromDate, linearFirDcrToDate;
    private LinearLayout linearDistrict, linearPoliceStation, linearVehicleType;
    private ScrollView svForm;
    private TextView tvStateNameTitle, tvRequiredFieldLine;
    private EditText edtRegNumber, edtEngNumber, edtChasisNumber, edtFirDcrDateFrom, edtFirDcrDateTo;
    private Spinner spStateName, spDistrictName, spPoliceStationName, spVehicleType;
    /**
     * Items behind the four spinners. Each list gets --Select-- at index 0 before its names, which
     * is why the listeners and the search treat position 0 as no choice.
     */
    ArrayList<String> stateList = new ArrayList<>();
    ArrayList<String> districtList = new ArrayList<>();
    ArrayList<String> policeStationNameList = new ArrayList<>();
    ArrayList<String> vehicleTypeList = new ArrayList<>();
    /**
     * Today's date, refreshed on every date-field tap and used as the picker's starting day; both
     * pickers share these fields.
     */
    private int mYear, mMonth, mDay;

    /**
     * The layout must be inflated before initView, which looks up every view by id and starts the
     * first network loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stolen_vehicles);
        initView();
    }


    /**
     * The toolbar's up arrow, enabled in initView, arrives as android.R.id.home and is handled
     * like the back key. The call still falls through to the superclass for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Binds the views, installs the toolbar and the required-field markers, and starts the state
     * and vehicle-type loads. It then wires the spinner cascade, the two date pickers and the
     * search button. The two loads run at once, each with its own progress dialog.
     */
    private void initView() {
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        svForm = (ScrollView) findViewById(R.id.svForm);
        linearState = (LinearLayout) findViewById(R.id.linear_state);
        tvStateNameTitle = (TextView) findViewById(R.id.tvStateNameTitle);
        spStateName = findViewById(R.id.spStateName);
        linearDistrict = (LinearLayout) findViewById(R.id.linear_district);
        spDistrictName = findViewById(R.id.spDistrictName);
        linearPoliceStation = (LinearLayout) findViewById(R.id.linear_police_station);
        spPoliceStationName = findViewById(R.id.spPoliceStationName);
        linearVehicleType = (LinearLayout) findViewById(R.id.linear_vehicle_type);
        spVehicleType = findViewById(R.id.spVehicleType);
        linearRegistartionNumber = (LinearLayout) findViewById(R.id.linear_registartion_number);
        edtRegNumber = (EditText) findViewById(R.id.edt_reg_number);
        linearEngineNumber = (LinearLayout) findViewById(R.id.linear_engine_number);
        edtEngNumber = (EditText) findViewById(R.id.edt_eng_number);
        linearChasisNumber = (LinearLayout) findViewById(R.id.linear_chasis_number);
        edtChasisNumber = (EditText) findViewById(R.id.edt_chasis_number);
        linearFirDcrFromDate = (LinearLayout) findViewById(R.id.linear_fir_dcr_from_date);
        edtFirDcrDateFrom = (EditText) findViewById(R.id.edt_fir_dcr_date_from);
        linearFirDcrToDate = (LinearLayout) findViewById(R.id.linear_fir_dcr_to_date);
        edtFirDcrDateTo = (EditText) findViewById(R.id.edt_fir_dcr_date_to);
        tvRequiredFieldLine = (TextView) findViewById(R.id.tvRequiredFieldLine);
        btnSearch = (Button) findViewById(R.id.btnSearch);

        // getSupportActionBar returns the toolbar only after it is installed here, so this order
        // must stay.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Marks the state title with a red trailing asterisk and the hint line with a red leading
        // one. State is the only filter the search button insists on.
        setMendatoryField(tvStateNameTitle);
        setRedAsteriskWithText(tvRequiredFieldLine);

        getAllStateList();
        getAllVehicleTypeList();

        // Position 0 is the placeholder: it hides the district and station rows but leaves their
        // spinners' contents as they were. A real state shows the district row and reloads that
        // state's districts, which replaces the district adapter.
        spStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    linearDistrict.setVisibility(View.VISIBLE);
                    stateName = spStateName.getSelectedItem().toString().trim();
                    getAllDistrictList(stateName);
                } else {
                    linearDistrict.setVisibility(View.GONE);
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same pattern one level down: a real district shows the station row and reloads the
        // stations for that district, while the placeholder hides the row.
        spDistrictName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    linearPoliceStation.setVisibility(View.VISIBLE);
                    districtName = spDistrictName.getSelectedItem().toString().trim();
                    getAllPoliceStationName(districtName);
                } else {
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            // When the spinner reports no selection, the stations are reloaded for whatever item
            // it currently returns.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                districtName = spDistrictName.getSelectedItem().toString().trim();
                getAllPoliceStationName(districtName);
            }
        });

        // Remembers the chosen station text, including the placeholder at position 0. The search
        // reads the spinner again anyway, so this value is overwritten there.
        spPoliceStationName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                policeStationName = spPoliceStationName.getSelectedItem().toString().trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Each tap opens a fresh picker that starts at today. The picker is capped at the current
        // moment, and it cannot be dismissed with back or an outside touch.
        edtFirDcrDateFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                final DatePickerDialog datePickerDialog = new DatePickerDialog(StolenVehiclesSearchActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Prefixing 0 and parsing back to int gives the same number, so the text
                        // carries no zero padding. DatePicker months are zero-based, hence the +1.
                        // For example, dayOfMonth 5 and monthOfYear 2 set 5/3/ followed by the
                        // year, which the dd/MM/yyyy parsers below still accept.
                        if (dayOfMonth < 10) {
                            int day = Integer.parseInt("0" + dayOfMonth);
                            if (monthOfYear < 10) {
                                int month = Integer.parseInt("0" + monthOfYear);
                                edtFirDcrDateFrom.setText(day + "/" + (month + 1) + "/" + year);
                            } else {
                                edtFirDcrDateFrom.setText(day + "/" + (monthOfYear + 1) + "/" + year);
                            }
                        } else {
                            edtFirDcrDateFrom.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        }
                    }
                }, mYear, mMonth, mDay);

                // setMaxDate takes epoch milliseconds, so passing now blocks every day after
                // today.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Same picker for the end of the range, writing into the to-field with the same formatting
        // rules.
        edtFirDcrDateTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                final DatePickerDialog datePickerDialog = new DatePickerDialog(StolenVehiclesSearchActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth < 10) {
                            int day = Integer.parseInt("0" + dayOfMonth);
                            if (monthOfYear < 10) {
                                int month = Integer.parseInt("0" + monthOfYear);
                                edtFirDcrDateTo.setText(day + "/" + (month + 1) + "/" + year);
                            } else {
                                edtFirDcrDateTo.setText(day + "/" + (monthOfYear + 1) + "/" + year);
                            }
                        } else {
                            edtFirDcrDateTo.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                        }
                    }
                }, mYear, mMonth, mDay);

                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Only a real state enables the search; all other filters may stay empty.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spStateName.getSelectedItemPosition() >0) {
                    getListOfStolenVehicleModel();
                } else {
                    Toast.makeText(StolenVehiclesSearchActivity.this, "Please Select State First !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Appends " *" and colors the space and asterisk red. For a title "State" (5 chars) the text
     * becomes "State *" (7 chars), and the red span covers indices 5 to 7. The start index comes
     * from the current text, so each call adds another marker; call it once.
     */
    public void setMendatoryField(TextView tv) {
        SpannableString str = new SpannableString(tv.getText() + " *");
        str.setSpan(new RelativeSizeSpan(1f), str.length() - 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.RED), tv.getText().length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(str);
    }

    /**
     * Prepends "* " and colors indices 0 to 2, the asterisk and its space, red. Like the method
     * above, repeated calls stack further prefixes.
     */
    public void setRedAsteriskWithText(TextView tv) {
        SpannableString str = new SpannableString("* " + tv.getText());
        str.setSpan(new RelativeSizeSpan(1f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(str);
    }

    /**
     * Validates the date range, collects every filter into one JSON body, and fires the two
     * parallel calls. Their replies decide between opening the results screen and showing No
     * Records Found.
     */
    private void getListOfStolenVehicleModel() {

        // compateTwodate returns false only when both dates are present and the start is later
        // than the end; in that case nothing is sent.
        if (!compateTwodate(edtFirDcrDateFrom.getText().toString().trim(), edtFirDcrDateTo.getText().toString().trim())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
        } else {
            // One progress dialog serves the whole search. It is closed in the match callback
            // after results are handled, or in either onFailure.
            final ProgressDialog progress = new ProgressDialog(StolenVehiclesSearchActivity.this);
            progress.setMessage("Loading...");
            progress.setCanceledOnTouchOutside(false);
            progress.show();
            try {

                // Every call builds a new OkHttpClient that logs full request and response bodies,
                // and a new Retrofit instance whose base URL comes from ServerAddress.of.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient httpClient = new OkHttpClient.Builder()
                        .addInterceptor(logging).build();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                        .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                        .build();

                ZipInterface licenceNumberIdCardNumberModelInterface = retrofit.create(ZipInterface.class);

                // The button already requires a state, so this normally takes the first branch.
                // Unset filters are sent as empty strings rather than left out.
                if (spStateName.getSelectedItemPosition() > 0) {
                    stateName = spStateName.getSelectedItem().toString();
                } else {
                    stateName = "";
                }

                if (spDistrictName.getSelectedItemPosition() > 0) {
                    districtName = spDistrictName.getSelectedItem().toString();
                } else {
                    districtName = "";
                }

                // A station is sent only while its row is visible. Picking the state placeholder
                // hides the row but can leave an old station selected.
                if (linearPoliceStation.getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition() > 0) {
                    policeStationName = spPoliceStationName.getSelectedItem().toString();
                } else {
                    policeStationName = "";
                }

                if (spVehicleType.getSelectedItemPosition() > 0) {
                    vehicleType = spVehicleType.getSelectedItem().toString();
                } else {
                    vehicleType = "";
                }

                // Keys are the server's field names. Dates are turned from the on-screen
                // dd/MM/yyyy into yyyy-MM-dd. An empty or unparsable date gives null, and
                // org.json's put with a null value removes the key, so that bound is left out. The
                // page size is fixed at 200, and limit_start is sent empty.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("vehtype", vehicleType);
                    jsonObject.put("rg_no", edtRegNumber.getText().toString().trim());
                    jsonObject.put("engine_no", edtEngNumber.getText().toString().trim());
                    jsonObject.put("chasis_no", edtChasisNumber.getText().toString().trim());
                    jsonObject.put("fir_date_from", parseDateToddMMyyyy3(edtFirDcrDateFrom.getText().toString().trim()));
                    jsonObject.put("fir_date_to", parseDateToddMMyyyy3(edtFirDcrDateTo.getText().toString().trim()));
                    jsonObject.put("state", stateName);
                    jsonObject.put("district", districtName);
                    jsonObject.put("police_station", policeStationName);
                    jsonObject.put("limit", "200");
                    jsonObject.put("limit_start", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The object is turned to text, parsed back and turned to text again, so the body
                // carries the same fields. If that parse threw, body would stay null.
                JSONObject json = null;
                RequestBody body = null;
                try {
                    json = new JSONObject(String.valueOf(jsonObject));
                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // First of two calls sharing this body; any matches it reads go to the results
                // screen.
                Call<ListOfStolenVehicleModel> listOfStolenVehicleModelCall = licenceNumberIdCardNumberModelInterface.getListOfStolenVehicleModel(body);
                listOfStolenVehicleModelCall.enqueue(new Callback<ListOfStolenVehicleModel>() {
                    @Override
                    public void onResponse(Call<ListOfStolenVehicleModel> call, Response<ListOfStolenVehicleModel> response) {
                        // The inner status is logged only when a body was parsed.
                        if (response.body() != null) {
                            Log.d(TAG, "onResponse: " + response.body().getResponse().getStatus());
                        }
                        // HTTP 200 with an inner status of 404 counts as a server outage. In that
                        // branch the progress dialog stays up under the alert, and OK finishes the
                        // activity.
                        if (response.code() == 200) {
                            if (response.body().getResponse().getStatus() == 404) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                                builder.setTitle("Server Error!");
                                builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                finish();
                                            }
                                        });

                                AlertDialog alertDialog = builder.create();
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                            } else {
                                // A non-empty result list goes whole to
                                // ListOfStolenVehiclesActivity as the modelData extra. A null or
                                // empty list opens nothing here and leaves the outcome to the
                                // second call.
                                if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size() > 0) {
                                    ArrayList<ListOfStolenVehicleModel.DataResult> dataResult = response.body().getResponse().getDataResult();
                                    Intent intent = new Intent(StolenVehiclesSearchActivity.this, ListOfStolenVehiclesActivity.class);
                                    intent.putExtra("modelData", dataResult);
                                    startActivity(intent);
                                }
                                if (progress != null && progress.isShowing()) {
                                    progress.dismiss();
                                }
                            }
                        } else {
                            // Any HTTP code other than 200 gets the same closing error dialog.
                            AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListOfStolenVehicleModel> call, Throwable t) {
                        // A failure dismisses the progress dialog and logs. A network error also
                        // shows a message; a reply that does not parse (no match) does not.
                        if (t instanceof IOException) Toast.makeText(StolenVehiclesSearchActivity.this, "Unable to search. Please check your connection and try again.", Toast.LENGTH_LONG).show();
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });

                // Same request again, read as the "no records" response
                Call<NoDataFoundResponseModel> listOfStolenVehicleModelCallNoData = licenceNumberIdCardNumberModelInterface.getNullListOfStolenVehicleModel(body);
                // Runs alongside the first call without waiting for it, so the two replies can
                // arrive in either order.
                listOfStolenVehicleModelCallNoData.enqueue(new Callback<NoDataFoundResponseModel>() {
                    @Override
                    public void onResponse(Call<NoDataFoundResponseModel> call, Response<NoDataFoundResponseModel> response) {
                        Log.d(TAG, "onResponse_no_data: " + response.body());
                        if (response.code() == 200) {
                            // getStatus here returns an object and is compared with equals to 404.
                            // Only that status shows the message, and its OK just closes the
                            // dialog and keeps the form open.
                            if (response.body().getResponse().getStatus().equals(404)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                                builder.setMessage("No Records Found.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                                Log.e("no result found ", "no result found");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NoDataFoundResponseModel> call, Throwable t) {
                        // A failure of this call also closes the shared progress dialog.
                        if (progress.isShowing()) {
                            progress.dismiss();
                        }
                        call.cancel();
                        Log.d("LOG TAG", "onFailure: " + t.toString());
                    }
                });
            } catch (Exception e) {
                // Reached only by exceptions thrown while building the requests; callbacks run
                // later and never land here.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Log.d(TAG, "getListOfStolenVehicleModel: " + e.getLocalizedMessage());
            }
        }

    }

    /**
     * Loads the vehicle types. On success the list becomes --Select-- followed by every type name
     * in server order, and a new adapter replaces the old one.
     */
    private void getAllVehicleTypeList() {
        // The list is cleared before the request, so a repeated load cannot double the entries.
        vehicleTypeList.clear();
        final ProgressDialog progress = new ProgressDialog(StolenVehiclesSearchActivity.this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                    .build();

            ZipInterface vehicleTypeListInterface = retrofit.create(ZipInterface.class);

            // A bodyless request; the reply is converted into VehicleTypeListModel by Gson.
            Call<VehicleTypeListModel> vehicleTypeListModelCall = vehicleTypeListInterface.getVehicleTypeList();
            vehicleTypeListModelCall.enqueue(new Callback<VehicleTypeListModel>() {
                @Override
                public void onResponse(Call<VehicleTypeListModel> call, Response<VehicleTypeListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);
                            // The placeholder goes first, so position 0 means no type, and the
                            // search sends that as an empty string.
                            vehicleTypeList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                VehicleTypeListModel.DataResult dataResult = response.body().getResponse().getDataResult().get(i);
                                vehicleTypeList.add(dataResult.getVehicleType());
                            }
                            // The progress dialog closes only here or in onFailure; the error
                            // branches finish the activity instead.
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(StolenVehiclesSearchActivity.this, android.R.layout.simple_spinner_item, vehicleTypeList);
                            // Drop-down rows use the selectable list-item layout, which the state
                            // spinner shares and the district and station spinners do not.
                            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spVehicleType.setAdapter(adapter);
                        }
                    } else {
                        // For a non-200 code, OK dismisses the alert and then finishes the
                        // activity.
                        AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<VehicleTypeListModel> call, Throwable t) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.d(TAG, "getAllVehicleTypeList: " + e.getLocalizedMessage());
        }
    }


    /**
     * Same flow as the vehicle-type loader, filling stateList from each entry's state name. Once
     * the new adapter sits at position 0, the state listener keeps the district and station rows
     * hidden until a real state is picked.
     */
    public void getAllStateList() {
        stateList.clear();
        final ProgressDialog progress = new ProgressDialog(StolenVehiclesSearchActivity.this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                    .build();

            ZipInterface stateListInterface = retrofit.create(ZipInterface.class);

            // Takes no request body, unlike the district and station loaders.
            Call<StateListModel> stateListModelCall = stateListInterface.getStateList();
            stateListModelCall.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);
                            // The placeholder sits at index 0, which the state listener and the
                            // search button both test against.
                            stateList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                StateListModel.DataResult dataResult = response.body().getResponse().getDataResult().get(i);
                                stateList.add(dataResult.getStateName());
                            }
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(StolenVehiclesSearchActivity.this, android.R.layout.simple_spinner_item, stateList);
                            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spStateName.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.d(TAG, "getAllStateList: " + e.getLocalizedMessage());
        }
    }


    /**
     * Fetches the districts for the given state name. The placeholder is added before the request,
     * so a reply with a null or empty result still yields a spinner holding only --Select--.
     */
    private void getAllDistrictList(String state) {
        districtList.clear();
        districtList.add("--Select--");
        final ProgressDialog progress = new ProgressDialog(StolenVehiclesSearchActivity.this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                    .build();

            ZipInterface districtListInterface = retrofit.create(ZipInterface.class);

            // The state goes under state_name, and the body is built through the same text round
            // trip as the search.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("state_name", state);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = null;
            RequestBody body = null;
            try {
                json = new JSONObject(String.valueOf(jsonObject));
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<DistrictListModel> districtListModelCall = districtListInterface.getDistrictList(body);
            districtListModelCall.enqueue(new Callback<DistrictListModel>() {
                @Override
                public void onResponse(Call<DistrictListModel> call, Response<DistrictListModel> response) {
                    // Every reply first closes the progress dialog before the code is checked; the
                    // later isShowing check then finds it already closed.
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    if (response.body() != null) {
                        Log.d(TAG, "onResponse: " + response.body().getResponse().getStatus());
                    }
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            // Null or empty results add nothing, leaving just the placeholder.
                            if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size() > 0) {
                                for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                    DistrictListModel.DataResult dataResult = response.body().getResponse().getDataResult().get(i);
                                    districtList.add(dataResult.getDistrictName());
                                }
                            }
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(StolenVehiclesSearchActivity.this, android.R.layout.simple_spinner_item, districtList);
                            // The new adapter replaces the old one and brings the spinner back to
                            // its first item. The district listener then hides the station row
                            // until a real district is picked.
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spDistrictName.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<DistrictListModel> call, Throwable t) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.d(TAG, "getAllDistrictList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the stations for a district sent as district_name, then rebuilds the station spinner
     * as --Select-- plus every name. Unlike the district loader, the placeholder is added only
     * after a good reply.
     */
    private void getAllPoliceStationName(String district) {
        policeStationNameList.clear();
        final ProgressDialog progress = new ProgressDialog(StolenVehiclesSearchActivity.this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(httpClient)
                    .build();

            ZipInterface policeStationNameListInterface = retrofit.create(ZipInterface.class);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("district_name", district);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject json = null;
            RequestBody body = null;
            try {
                json = new JSONObject(String.valueOf(jsonObject));
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Uses the same Retrofit setup and text-round-trip body as the district loader.
            Call<PoliceStationNameListModel> policeStationNameListModelCall = policeStationNameListInterface.getPoliceStationNameList(body);
            policeStationNameListModelCall.enqueue(new Callback<PoliceStationNameListModel>() {
                @Override
                public void onResponse(Call<PoliceStationNameListModel> call, Response<PoliceStationNameListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.setCancelable(false);
                            alertDialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);
                            // The placeholder goes in at index 0, so the search, which checks
                            // position > 0, sends an empty station for it.
                            policeStationNameList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                PoliceStationNameListModel.DataResult dataResult = response.body().getResponse().getDataResult().get(i);
                                policeStationNameList.add(dataResult.getPoliceStationName());
                            }
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(StolenVehiclesSearchActivity.this, android.R.layout.simple_spinner_item, policeStationNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spPoliceStationName.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(StolenVehiclesSearchActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();
                    }
                }

                @Override
                public void onFailure(Call<PoliceStationNameListModel> call, Throwable t) {
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            Log.d(TAG, "getAllPoliceStationNameList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Converts day/month/year text to year-month-day with two SimpleDateFormat objects made per
     * call in the default locale. Text of 5/3/ followed by a year Y becomes Y-03-05, because the
     * output pattern pads to two digits. Parsing is lenient by default, so an out-of-range day
     * rolls into the next month.
     */
    public String parseDateToddMMyyyy3(String time) {
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        // Stays null when parsing fails, as with an empty field; the caller then gets null, and
        // the JSON key is dropped.
        String str = null;
        try {
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Returns true when either date is empty or the start is on or before the end, and false only
     * when the start is strictly later. Both strings are read as dd/MM/yyyy, the format the
     * pickers write.
     */
    public boolean compateTwodate(String startdate, String enddate) {
        boolean b = true;
        // A single empty field skips the comparison, so a one-sided range passes the check.
        if (!startdate.equals("") && !enddate.equals("")) {
            String strDate1 = startdate;
            String strDate2 = enddate;


            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            Date date1 = null;
            try {
                date1 = sdf.parse(strDate1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date date2 = null;
            try {
                date2 = sdf.parse(strDate2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // These prints go to standard output, which Android forwards to the log.
            System.out.println("Date1 : " + sdf.format(date1));
            System.out.println("Date2 : " + sdf.format(date2));

            // compareTo works on the parsed instants. For a start of 10/3 and an end of 9/3 in the
            // same year it is positive, so false is returned; equal dates keep the initial true.
            if (date1.compareTo(date2) > 0) {
                System.out.println("Date1 is after Date2");
                b = false;
            } else if (date1.compareTo(date2) < 0) {
                System.out.println("Date1 is before Date2");
                b = true;
            } else if (date1.compareTo(date2) == 0) {
                System.out.println("Date1 is equal to Date2");
            }
        } else {
            b = true;
        }
        return b;
    }

    /**
     * The context returned by LocaleHelper.onAttach becomes the activity's base before onCreate,
     * so resources and strings load through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
