/*
 * Drives a search form for missing-person records: it fills the state, district, police station,
 * religion and height spinners from a JSON web API, builds the age spinners locally, and sends the
 * chosen filters as one JSON body. Choosing a state loads its districts, and choosing a district
 * loads its police stations, so each lower list depends on the choice above it. Date fields are
 * filled from pickers as day/month/year text, checked in pairs, then rewritten as yyyy/MM/dd for
 * the request. A search sends the same body to two endpoints: one opens the result list, the other
 * shows a no-records dialog.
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
import android.widget.ImageView;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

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
 * Holds every form widget, the loaded option lists and the last-built filter values as instance
 * state; the filter string fields are rewritten on each search that passes the date checks, so
 * they reflect only the most recent submission.
 */
public class MissingPersonSearchActivity extends AppCompatActivity {
    /**
     * Log tag built from the class's fully qualified name; the failure callbacks log under the
     * fixed "LOG TAG" string instead.
     */
    private String TAG = MissingPersonSearchActivity.class.getName();
    private Context mContext = this;

    //widgets
    private Toolbar toolbar;
    private ScrollView svForm;
    /**
     * Row containers whose visibility shapes the form: the district row appears only after a state
     * is picked, and the police station row only after a district; linearAdvanceFilter is the
     * panel shown or hidden by taps on linear_show_or_hide_advance_filter.
     */
    private LinearLayout linearState, linearDistrict, linearPoliceStation, linearDdDateFrom, linearDdDateTo, linearDdDateRange,
            linearDdDateRangeTitle, linearStatus, linearAdvanceFilter, linearFatherName, linearMissingDateRangeTitle, linearMissingDateRange,
            linearMissingDateFrom, linearMissingDateTo, linearSex, linearReligion, linearAgeRangeTitle, linearAgeRange, linearAgeFrom,
            linearAgeTo, linearHieghtRangeTitle, linearHieghtRange, linearHeightFrom, linearHeightTo, linearName, linear_show_or_hide_advance_filter;
    private TextView tvStateName, tvAdvanceFilter, tvRequiredFieldLine;
    /**
     * Except for spStatus, whose selected text is sent as is, the search reads position 0 of each
     * spinner as "not chosen" and sends an empty string; the lists filled here put a placeholder
     * at that position.
     */
    private Spinner spStateName, spDistrictName, spPoliceStationName, spStatus, spSex, spReligion, spHeightFrom, spHeightTo, spAgeRangeFrom,
            spAgeRangeTo;
    /**
     * The six date fields hold text written by the pickers in day/month/year order without zero
     * padding, for example 5/3/2024; an untouched date field stays empty, which skips both its
     * range check and its conversion.
     */
    private EditText edtDdFromDate, edtDdToDate, edtName, edtFatherName, edtMissingFromDate, edtMissingToDate, edtAgeFromDate, edtAgeToDate;
    private Button btnSearch;
    private ImageView ivAdvanceFilter;

    //get list data
    private static int ADVANCE_FILTER_FLAG;
    /**
     * Backing lists for the spinner adapters; each fetch method clears its list before refilling
     * it, so a repeated fetch does not append to the old entries.
     */
    private ArrayList<String> stateList = new ArrayList<>();
    private ArrayList<String> districtList = new ArrayList<>();
    private ArrayList<String> policeStationList = new ArrayList<>();
    private ArrayList<String> religionList = new ArrayList<>();
    private ArrayList<String> heightList = new ArrayList<>();
    /**
     * Built in onCreate by listofAllAge and shared by both age spinner adapters.
     */
    private ArrayList<String> getAgeList;

    //passing param
    private String stateName, districtName, policeStationName, DD_Date_From, DD_Date_To, status, name,
            fatherName, Missing_Date_From, Missing_Date_to, religion, sex, Age_Range_From, Age_Range_To,
            Height_From, Height_To;

    //time
    private int mYear, mMonth, mDay;

    /**
     * Parses the picker text; the dd and MM fields also accept single digits here because "/"
     * separates them, so 5/3/2024 reads as 5 March 2024.
     */
    private DateFormat targetDateFormateForParse;
    /**
     * Rewrites a parsed date for the request body: 5/3/2024, parsed with the format above, becomes
     * 2024/03/05.
     */
    private DateFormat targetDateFormatForApiCall;
    /**
     * date_dd_* and date_missing_* are set during a search from non-empty fields; each only
     * carries a value between the picker format and the request format.
     */
    private Date date_dd_from, date_dd_to, date_missing_from, date_missing_to, date_age_range_from, date_age_range_to;

    /**
     * Prepares the two date formats and the age list before initView, because initView binds the
     * age spinners to getAgeList and starts the network fetches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_missing_person_search);

        targetDateFormatForApiCall = new SimpleDateFormat("yyyy/MM/dd");//required format for api call
        targetDateFormateForParse = new SimpleDateFormat("dd/MM/yyyy");//default format generated from datepicker

        getAgeList = new ArrayList<>();
        // Must run before initView: getAllAgeList, called from there, hands this same list to both
        // age adapters.
        listofAllAge();

        initView();
    }

    /**
     * Rebuilds the age options with "Select Age" at index 0 followed by the numbers as text, so an
     * option's position equals its age; position 30 holds "30".
     */
    private void listofAllAge() {
        getAgeList.clear();
        getAgeList.add(0, "Select Age");
        // The upper bound is exclusive, so 99 is the last age offered and the list holds 100
        // entries in all.
        for (int i = 1; i < 100; i++) {
            getAgeList.add(String.valueOf(i));
        }
    }

    /**
     * Binds every view, then installs the toolbar, marks the required text, hides the advance
     * panel and starts the option fetches; the listeners are attached afterwards, and since the
     * fetches only enqueue requests, their responses arrive after this method has returned.
     */
    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        svForm = findViewById(R.id.svForm);
        linearState = findViewById(R.id.linear_state);
        tvStateName = findViewById(R.id.tvStateName);
        spStateName = findViewById(R.id.spStateName);
        linearDistrict = findViewById(R.id.linear_district);
        spDistrictName = findViewById(R.id.spDistrictName);
        linearPoliceStation = findViewById(R.id.linear_police_station);
        spPoliceStationName = findViewById(R.id.spPoliceStationName);
        linearDdDateRangeTitle = findViewById(R.id.linear_dd_date_range_title);
        linearDdDateRange = findViewById(R.id.linear_dd_date_range);
        linearDdDateFrom = findViewById(R.id.linear_dd_date_from);
        edtDdFromDate = findViewById(R.id.edt_dd_from_date);
        linearDdDateTo = findViewById(R.id.linear_dd_date_to);
        edtDdToDate = findViewById(R.id.edt_dd_to_date);
        linearStatus = findViewById(R.id.linear_status);
        spStatus = findViewById(R.id.spStatus);
        linearName = findViewById(R.id.linear_name);
        edtName = findViewById(R.id.edt_name);
        linearAdvanceFilter = findViewById(R.id.linear_advance_filter);
        linearFatherName = findViewById(R.id.linear_father_name);
        edtFatherName = findViewById(R.id.edt_father_name);
        linearMissingDateRangeTitle = findViewById(R.id.linear_missing_date_range_title);
        linearMissingDateRange = findViewById(R.id.linear_missing_date_range);
        linearMissingDateFrom = findViewById(R.id.linear_missing_date_from);
        edtMissingFromDate = findViewById(R.id.edt_missing_from_date);
        linearMissingDateTo = findViewById(R.id.linear_missing_date_to);
        edtMissingToDate = findViewById(R.id.edt_missing_to_date);
        linearReligion = findViewById(R.id.linear_religion);
        spReligion = findViewById(R.id.spReligion);
        linearSex = findViewById(R.id.linear_sex);
        spSex = findViewById(R.id.spSex);
        linearAgeRangeTitle = findViewById(R.id.linear_age_range_title);
        linearAgeRange = findViewById(R.id.linear_age_range);
        linearAgeFrom = findViewById(R.id.linear_age_from);
        edtAgeFromDate = findViewById(R.id.edt_age_from_date);
        linearAgeTo = findViewById(R.id.linear_age_to);
        edtAgeToDate = findViewById(R.id.edt_age_to_date);
        linearHieghtRangeTitle = findViewById(R.id.linear_Hieght_range_title);
        linearHieghtRange = findViewById(R.id.linear_Hieght_range);
        linearHeightFrom = findViewById(R.id.linear_height_from);
        spHeightFrom = findViewById(R.id.spHeightFrom);
        linearHeightTo = findViewById(R.id.linear_height_to);
        spHeightTo = findViewById(R.id.spHeightTo);
        spAgeRangeFrom = findViewById(R.id.spAgeFrom);
        spAgeRangeTo = findViewById(R.id.spAgeRangeTo);
        ivAdvanceFilter = findViewById(R.id.iv_advance_filter);
        tvAdvanceFilter = findViewById(R.id.tvAdvanceFilter);
        linear_show_or_hide_advance_filter = findViewById(R.id.linear_show_or_hide_advance_filter);
        tvRequiredFieldLine = findViewById(R.id.tvRequiredFieldLine);
        btnSearch = findViewById(R.id.btnSearch);

        // setDisplayHomeAsUpEnabled needs the toolbar installed as the action bar first; the
        // resulting up-arrow press is handled in onOptionsItemSelected.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Appends a red " *" to the state label, marking state as the one field the search button
        // requires.
        setMendatoryField(tvStateName);
        // Prefixes a red "* " to the note line that goes with that star.
        setRedAsteriskWithText(tvRequiredFieldLine);

        //hide advance filter
        hideAdvanceFilter();

        //call function
        getAllStateList();
        // getAllStateList above, getHeightList and getReligionList each show their own loading
        // dialog and run as separate asynchronous calls, so several dialogs can be up at once;
        // getAllAgeList needs no network and binds at once.
        getAllAgeList();
        getHeightList();
        getReligionList();

        //click listener
        linear_show_or_hide_advance_filter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The static flag is shared by every instance of this activity and records the
                // panel state: 0 after hideAdvanceFilter, 1 after visibleAdvanceFilter, so each
                // tap flips between the two.
                if (ADVANCE_FILTER_FLAG == 0) {
                    //SHOW ADVANCE FILTER
                    visibleAdvanceFilter();
                } else {
                    //HIDE ADVANCE FILTER
                    hideAdvanceFilter();
                }
            }
        });

        spStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is "--Select--"; a real state shows the district row and loads that
                // state's districts, while the placeholder hides both the district and police
                // station rows.
                if (position != 0) {
                    linearDistrict.setVisibility(View.VISIBLE);
                    stateName = spStateName.getSelectedItem().toString();
                    // Every change of state sends a fresh district request; getAllDistrictList
                    // clears districtList first, so districts of an earlier state don't mix in.
                    getAllDistrictList(stateName);
                } else {
                    linearDistrict.setVisibility(View.GONE);
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spDistrictName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A real district shows the police station row and loads its stations; the
                // placeholder hides that row, which also makes the search send an empty police
                // station.
                if (position != 0) {
                    linearPoliceStation.setVisibility(View.VISIBLE);
                    districtName = spDistrictName.getSelectedItem().toString().trim();
                    // The trimmed display text is what the request sends under district_name.
                    getAllPoliceStationName(districtName);
                } else {
                    linearPoliceStation.setVisibility(View.GONE);
                }

            }

            // When the spinner reports no selection, the current item is still read and its police
            // stations fetched.
            public void onNothingSelected(AdapterView<?> parent) {
                districtName = spDistrictName.getSelectedItem().toString().trim();
                getAllPoliceStationName(districtName);
            }
        });

        spPoliceStationName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Keeps the latest pick, placeholder included; the search recomputes this value from
            // the spinner position and the row's visibility anyway.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                policeStationName = spPoliceStationName.getSelectedItem().toString().trim();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Opens a date picker starting at today; the chosen date is written into the field as
        // day/month/year text, which compateTwodate and the search later parse with dd/MM/yyyy.
        edtDdFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // The shared mYear, mMonth and mDay fields only carry today's date into the
                // dialog; mMonth is zero-based, as Calendar returns it and as DatePickerDialog
                // expects.
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayName;
                                // Prefixing "0" and parsing back yields the same int, so day 5
                                // stays 5; the month test below behaves the same way, and the
                                // resulting text has no leading zeros.
                                if (dayOfMonth < 10) {
                                    dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                }
                                if (monthOfYear < 10) {
                                    monthOfYear = Integer.parseInt("0" + monthOfYear);
                                }
                                // DatePicker months are zero-based, so March arrives as 2 and is
                                // written as 3; trace: year 2024, month 2, day 5 gives "5/3/2024".
                                ++monthOfYear;
                                edtDdFromDate.setText(dayOfMonth + "/" + monthOfYear + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                // The latest selectable date is the moment the dialog opens, so future dates can't
                // be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Back presses and outside taps don't close the picker; only its own buttons do.
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Same picker flow as the from-date field, writing the end of the first date range into
        // edtDdToDate.
        edtDdToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                String dayName;
                                if (dayOfMonth < 10) {
                                    dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                }
                                if (monthOfYear < 10) {
                                    monthOfYear = Integer.parseInt("0" + monthOfYear);
                                }
                                ++monthOfYear;
                                edtDdToDate.setText(dayOfMonth + "/" + monthOfYear + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Start of the missing-date range; it is compared with edtMissingToDate before any search
        // is sent.
        edtMissingFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                String dayName;
                                if (dayOfMonth < 10) {
                                    dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                }
                                if (monthOfYear < 10) {
                                    monthOfYear = Integer.parseInt("0" + monthOfYear);
                                }
                                ++monthOfYear;
                                edtMissingFromDate.setText(dayOfMonth + "/" + monthOfYear + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // This picker and the two age-date pickers add 1 to the zero-based month inside the text
        // rather than incrementing the variable, which gives the same result.
        edtMissingToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // For days below 10 the text is set inside this block and then set
                                // again below with the identical string, so the field ends with
                                // the same value either way; month index 11 shows as 12.
                                if (dayOfMonth < 10) {
                                    String dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtMissingToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                                edtMissingToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // edtAgeFromDate and edtAgeToDate use the same picker flow, and their texts are checked as
        // a pair in getMissingPersonsSearchList.
        edtAgeFromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                if (dayOfMonth < 10) {
                                    String dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                                edtAgeFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });
        // Closing date of the age-date pair; a date before edtAgeFromDate's blocks the search with
        // the range toast.
        edtAgeToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(MissingPersonSearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                if (dayOfMonth < 10) {
                                    String dayName = "0" + dayOfMonth;
                                    dayOfMonth = Integer.parseInt(dayName);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                                edtAgeToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });


        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The state spinner is the only required filter: position 0 means no state, so
                    // just a toast is shown and no request is made.
                    if (spStateName.getSelectedItemPosition() > 0) {
                        getMissingPersonsSearchList();
                    } else {
                        Toast.makeText(MissingPersonSearchActivity.this, "Please Select State First !",Toast.LENGTH_LONG).show();
                    }
                } catch (ParseException e) {
                    // A ParseException while converting a date field ends the search with no
                    // request sent; the stack trace goes to the log.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Gives each age spinner its own adapter over the same getAgeList, so both offer "Select Age"
     * and then 1 to 99.
     */
    private void getAllAgeList() {
        ArrayAdapter<String> ageAdapter = new ArrayAdapter<String>(this
                , android.R.layout.simple_spinner_item, getAgeList);
        ageAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeFrom.setAdapter(ageAdapter);

        ArrayAdapter<String> ageAdapters = new ArrayAdapter<String>(this
                , android.R.layout.simple_spinner_item, getAgeList);
        ageAdapters.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeTo.setAdapter(ageAdapters);
    }

    //back arrow functionality
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts as back; the method still
        // returns the superclass result below.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends " *" to the label and colors the two added characters red: for a five-character
     * label the text grows to seven characters, and the red span runs from index 5 to 7.
     */
    public void setMendatoryField(TextView textView) {
        String star = "" + " *";
        SpannableString spannable = new SpannableString(textView.getText() + star);
        // This size span starts and ends at the same index and scales by 1, so the text size stays
        // the same.
        spannable.setSpan(new RelativeSizeSpan(1f), spannable.length() - 1, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), textView.getText().length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }


    //ERROR MSG
    public void setRedAsteriskWithText(TextView redAsterisk) {
        String star = "* ";/*Set Text placed at the begining*/
        // Puts "* " before the existing text and colors indices 0 to 2, the star and its space,
        // red; the size span again scales by 1 and so keeps the size.
        SpannableString spannable = new SpannableString(star + redAsterisk.getText());
        spannable.setSpan(new RelativeSizeSpan(1f), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, star.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        redAsterisk.setText(spannable);
    }

    //SHOW ADVANCE FILTER
    private void visibleAdvanceFilter() {

        // Showing the panel also switches the arrow icon and label to their hide forms and sets
        // the flag to 1, which the header's click listener reads on the next tap.
        linearAdvanceFilter.setVisibility(View.VISIBLE);
        ADVANCE_FILTER_FLAG = 1;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_less);
        tvAdvanceFilter.setText(R.string.hide_advance_filter);
    }

    //CONVERT dd/MM/yyyy TO yyyy-MM-dd
    public String parseDateToddMMyyyy3(String time) {
        // Turns dd/MM/yyyy text into yyyy-MM-dd, for example 05/03/2024 into 2024-03-05; if
        // parsing fails the stack trace is printed and null is returned.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = null;
        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    //HIDE ADVANCE FILTER
    private void hideAdvanceFilter() {

        // Hiding resets the flag to 0 and swaps the icon and label back; initView calls this
        // before anything else touches the flag, so each new screen starts with the panel closed.
        linearAdvanceFilter.setVisibility(View.GONE);
        ADVANCE_FILTER_FLAG = 0;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_more);
        tvAdvanceFilter.setText(R.string.show_advance_filter);
    }

    //GET STATE LIST
    public void getAllStateList() {
        // Called from initView; clearing first keeps a repeated call from duplicating names, and
        // "--Select--" is added only after a successful response.
        stateList.clear();
        //Progress dialog Show
        final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // The base URL comes from ServerAddress.of; Retrofit rejects a base URL that doesn't end
        // with "/", because relative endpoint paths are resolved under it.
        String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BODY level makes the interceptor log full request and response bodies, which for the
            // search includes every submitted filter.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Only this client sets five-minute connect and read timeouts; the other fetches build
            // clients with OkHttp's default timeouts.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .addInterceptor(logging)
                    .build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            // Retrofit generates the ZipInterface implementation; getStateList and the religion
            // and height calls send no body.
            ZipInterface zip = retrofit.create(ZipInterface.class);
            Call<StateListModel> listCall = zip.getStateList();
            // enqueue runs the request off the main thread and delivers onResponse or onFailure
            // back on it, so the callbacks can update spinners and show dialogs directly.
            listCall.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    // The loading dialog is dismissed before any branch runs; the later guarded
                    // dismiss is then skipped because isShowing is already false.
                    pd.dismiss();

                    // Two levels of status: HTTP 200 is needed first, then the body's own status
                    // field is read; a body status of 404 leads to the same error dialog as a
                    // non-200 reply.
                    if (response.code() == 200) {
                        //STATUS CHECK
                        if (response.body().getResponse().getStatus() == 404) {
                            // The dialog can't be cancelled and its OK button finishes this
                            // activity, so a rejected option fetch closes the search screen.
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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

                            Log.d(TAG, "onResponse: " + response);
                            // The placeholder goes in at index 0 before the names, matching the
                            // position-0 checks in the state listener and the search button.
                            stateList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                stateList.add(response.body().getResponse().getDataResult().get(i).getStateName());
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            // A new adapter replaces any earlier one on every successful fetch,
                            // which also resets the spinner's selection.
                            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(MissingPersonSearchActivity.this
                                    , android.R.layout.simple_spinner_item, stateList);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spStateName.setAdapter(stateAdapter);

                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                    // A network or conversion failure is only logged; the spinner keeps whatever
                    // adapter it had before.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building the client or the call; problems after
            // enqueue arrive in onFailure instead.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getAllStateList: " + e.getLocalizedMessage());
        }
    }

    //GET DISTRICT LIST
    private void getAllDistrictList(String stateName) {
        // Unlike the other fetches, the placeholder is added before the request, so a body status
        // of 404 leaves districtList holding only "--Select--" and no new adapter is bound.
        districtList.clear();
        districtList.add("--Select--");
        //Progress dialog Show
        final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // This and the remaining clients use OkHttp's default timeouts, unlike the state
            // fetch.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            ZipInterface zip = retrofit.create(ZipInterface.class);

            // The body is a JSON object with the single key state_name, holding the chosen state's
            // display text.
            JSONObject data = new JSONObject();
            try {
                data.put("state_name", stateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                // data + "" serializes the object, which is parsed and serialized again, so the
                // body carries the same JSON text with a JSON UTF-8 media type.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data + "")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<DistrictListModel> listCall = zip.getDistrictList(body);
            listCall.enqueue(new Callback<DistrictListModel>() {
                @Override
                public void onResponse(Call<DistrictListModel> call, Response<DistrictListModel> response) {
                    pd.dismiss();
                    // error responses carry no body
                    if (response.body() != null) {
                        Log.d(TAG, "onResponse: " + response.body().getResponse().getStatus());
                    }
                    if (response.code() == 200) {
                        //STATUS CHECK
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                            // Null or empty results leave only the placeholder, and the adapter is
                            // still bound, so the spinner then shows just "--Select--".
                            if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size()>0) {
                                for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                    districtList.add(response.body().getResponse().getDataResult().get(i).getDistrictName());
                                }
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(MissingPersonSearchActivity.this
                                    , android.R.layout.simple_spinner_item, districtList);
                            // Districts and police stations use the standard spinner dropdown row,
                            // while states, religions and heights use a selectable list row.
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spDistrictName.setAdapter(stateAdapter);

                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getAllDistrictList: " + e.getLocalizedMessage());
        }
    }

    //GET POLICE STATION NAME LIST
    private void getAllPoliceStationName(String districtName) {
        // Police stations are fetched by district name; the list is cleared before the call and
        // "--Select--" is added only after a successful response.
        policeStationList.clear();
        //Progress dialog Show
        final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            ZipInterface zip = retrofit.create(ZipInterface.class);

            JSONObject data = new JSONObject();
            try {
                data.put("district_name", districtName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data + "")).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Same JSON encoding as the district request, keyed district_name.
            Call<PoliceStationNameListModel> listCall = zip.getPoliceStationNameList(body);
            listCall.enqueue(new Callback<PoliceStationNameListModel>() {
                @Override
                public void onResponse(Call<PoliceStationNameListModel> call, Response<PoliceStationNameListModel> response) {
                    pd.dismiss();

                    if (response.code() == 200) {
                        //STATUS CHECK
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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

                            Log.d(TAG, "onResponse: " + response);
                            policeStationList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                policeStationList.add(response.body().getResponse().getDataResult().get(i).getPoliceStationName());
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(MissingPersonSearchActivity.this
                                    , android.R.layout.simple_spinner_item, policeStationList);
                            stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Binding a new adapter resets the police station spinner to position
                            // 0, so a change of district drops any earlier station pick.
                            spPoliceStationName.setAdapter(stateAdapter);

                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getAllPoliceStationNameList: " + e.getLocalizedMessage());
        }
    }

    //GET RELIGION LIST
    private void getReligionList() {
        // Religions are fetched once from initView with no request body; the list gets its
        // placeholder only after a successful response.
        religionList.clear();
        //Progress dialog Show
        final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            ZipInterface zip = retrofit.create(ZipInterface.class);
            Call<ReligionListModel> listCall = zip.getReligionList();
            listCall.enqueue(new Callback<ReligionListModel>() {
                @Override
                public void onResponse(Call<ReligionListModel> call, Response<ReligionListModel> response) {
                    pd.dismiss();

                    if (response.code() == 200) {
                        //STATUS CHECK
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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

                            // Index 0 stays "--Select--", which the search maps to an empty
                            // religion.
                            religionList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                religionList.add(response.body().getResponse().getDataResult().get(i).getReligions());
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ArrayAdapter<String> religionAdapter = new ArrayAdapter<String>(MissingPersonSearchActivity.this
                                    , android.R.layout.simple_spinner_item, religionList);
                            religionAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spReligion.setAdapter(religionAdapter);

                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                public void onFailure(Call<ReligionListModel> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getReligionList: " + e.getLocalizedMessage());
        }
    }

    //GET HEIGHT LIST
    private void getHeightList() {
        // Heights are fetched once from initView; both height spinners are filled from this one
        // list.
        heightList.clear();
        //Progress dialog Show
        final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
        try {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

            Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            ZipInterface zip = retrofit.create(ZipInterface.class);
            Call<HeightListModel> listCall = zip.getHeightList();
            listCall.enqueue(new Callback<HeightListModel>() {
                @Override
                public void onResponse(Call<HeightListModel> call, Response<HeightListModel> response) {
                    pd.dismiss();

                    if (response.code() == 200) {
                        //STATUS CHECK
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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

                            Log.d(TAG, "onResponse: " + response);
                            heightList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                // Each height option joins two result fields with " - ", and this
                                // whole label is what the search later sends as height_from or
                                // height_end.
                                heightList.add(response.body().getResponse().getDataResult().get(i).getFeetInches() + " - " + response.body().getResponse().getDataResult().get(i).getCms());
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ArrayAdapter<String> heightAdapter = new ArrayAdapter<String>(MissingPersonSearchActivity.this
                                    , android.R.layout.simple_spinner_item, heightList);
                            heightAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // Both height spinners share one adapter over heightList; each spinner
                            // still keeps its own selected position.
                            spHeightFrom.setAdapter(heightAdapter);
                            spHeightTo.setAdapter(heightAdapter);

                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                public void onFailure(Call<HeightListModel> call, Throwable t) {
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });
        } catch (Exception e) {

            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getHeightList: " + e.getLocalizedMessage());
        }

    }

    //LIST OF MISSING PERSONS
    private void getMissingPersonsSearchList() throws ParseException {



        // Checks the three date pairs in order and stops at the first reversed pair;
        // compateTwodate passes when either side is empty or the two dates are equal.
        if (!compateTwodate(edtDdFromDate.getText().toString(), edtDdToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();

        } else if (!compateTwodate(edtMissingFromDate.getText().toString(), edtMissingToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();

        } else if (!compateTwodate(edtAgeFromDate.getText().toString(), edtAgeToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();

        } else {
            //do search functionality

            stateName = spStateName.getSelectedItemPosition() > 0 ? spStateName.getSelectedItem().toString() : "";
            districtName = spDistrictName.getSelectedItemPosition() > 0 ? spDistrictName.getSelectedItem().toString() : "";
            // Police station counts only when its row is visible and a real entry is picked;
            // otherwise the empty string is sent.
            policeStationName = linearPoliceStation.getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition() > 0 ? spPoliceStationName.getSelectedItem().toString() : "";

            // equals(null) is false for any String, so the empty-text test decides whether the
            // field is converted or sent as "".
            if (!edtDdFromDate.getText().toString().equals(null) && !edtDdFromDate.getText().toString().equals("")) {

                // Trace: "5/3/2024" parses to 5 March 2024 and is sent as "2024/03/05"; a parse
                // failure throws ParseException out to the button listener.
                date_dd_from = targetDateFormateForParse.parse(edtDdFromDate.getText().toString());
                DD_Date_From = targetDateFormatForApiCall.format(date_dd_from);
            } else {
                DD_Date_From = "";
            }

            if (!edtDdToDate.getText().toString().equals(null) && !edtDdToDate.getText().toString().equals("")) {

                date_dd_to = targetDateFormateForParse.parse(edtDdToDate.getText().toString());
                DD_Date_To = targetDateFormatForApiCall.format(date_dd_to);
            } else {
                DD_Date_To = "";
            }

            // Status is sent as the spinner's visible text with no position check, so whatever
            // entry sits at position 0 is sent too.
            status = spStatus.getSelectedItem().toString();
            name = edtName.getText().toString();
            fatherName = edtFatherName.getText().toString();

            if (!edtMissingFromDate.getText().toString().equals(null) && !edtMissingFromDate.getText().toString().equals("")) {

                date_missing_from = targetDateFormateForParse.parse(edtMissingFromDate.getText().toString());
                Missing_Date_From = targetDateFormatForApiCall.format(date_missing_from);
            } else {
                Missing_Date_From = "";
            }

            if (!edtMissingToDate.getText().toString().equals(null) && !edtMissingToDate.getText().toString().equals("")) {

                date_missing_to = targetDateFormateForParse.parse(edtMissingToDate.getText().toString());
                Missing_Date_to = targetDateFormatForApiCall.format(date_missing_to);
            } else {
                Missing_Date_to = "";
            }

            // Each of these sends "" for position 0 and the display text otherwise; for age, text
            // and position match, so position 25 sends "25".
            religion = spReligion.getSelectedItemPosition() > 0 ? spReligion.getSelectedItem().toString() : "";
            sex = spSex.getSelectedItemPosition() > 0 ? spSex.getSelectedItem().toString() : "";
            Age_Range_From = spAgeRangeFrom.getSelectedItemPosition() > 0 ? spAgeRangeFrom.getSelectedItem().toString() : "";
            Age_Range_To = spAgeRangeTo.getSelectedItemPosition() > 0 ? spAgeRangeTo.getSelectedItem().toString() : "";
            // Heights are sent as the full joined label built in getHeightList.
            Height_From = spHeightFrom.getSelectedItemPosition() > 0 ? spHeightFrom.getSelectedItem().toString() : "";
            Height_To = spHeightTo.getSelectedItemPosition() > 0 ? spHeightTo.getSelectedItem().toString() : "";

            // The range is only checked when both ages are chosen. The comparison is strict: From
            // 30 with To 30 is rejected with the toast below, and From 25 with To 30 passes.
            if (Age_Range_From.equals("") || Age_Range_To.equals("") || Integer.parseInt(Age_Range_From) < Integer.parseInt(Age_Range_To)) {
                //Progress dialog Show
                final ProgressDialog pd = new ProgressDialog(MissingPersonSearchActivity.this);
                // Shown only after validation passes; the main search response dismisses it, and
                // either call's failure callback also does.
                pd.setMessage("Loading...");
                pd.setCanceledOnTouchOutside(false);
                pd.show();
                String url = ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/");
                try {

                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                    OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging).build();

                    Retrofit retrofit = new Retrofit.Builder().baseUrl(url)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(okHttpClient)
                            .build();

                    ZipInterface zip = retrofit.create(ZipInterface.class);

                    // Every filter goes into the body, with "" for anything unset; limit and
                    // limit_start are always sent empty.
                    JSONObject data = new JSONObject();
                    try {
                        data.put("missing_date_from", Missing_Date_From);
                        data.put("missing_date_to", Missing_Date_to);
                        data.put("dd_date_from", DD_Date_From);
                        data.put("dd_date_to", DD_Date_To);
                        data.put("name", name);
                        // The father-name field is sent under the key Guardian_Name.
                        data.put("Guardian_Name", fatherName);
                        data.put("age_from", Age_Range_From);
                        data.put("age_end", Age_Range_To);
                        data.put("height_from", Height_From);
                        data.put("height_end", Height_To);
                        data.put("religion", religion);
                        data.put("gender", sex);
                        data.put("state", stateName);
                        data.put("district", districtName);
                        data.put("police_station", policeStationName);
                        data.put("tracing_status", status);
                        data.put("limit", "");
                        data.put("limit_start", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody body = null;
                    try {
                        // Same double serialization as the list requests; this one body is then
                        // used for both search calls.
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data + "")).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The same body is also sent to a second endpoint below; the two calls are
                    // independent and their responses may arrive in either order.
                    Call<ListOfMissingPersonsModel> listCall = zip.getMissingPersonsSearchModel(body);
                    listCall.enqueue(new Callback<ListOfMissingPersonsModel>() {
                        @Override
                        public void onResponse(Call<ListOfMissingPersonsModel> call, Response<ListOfMissingPersonsModel> response) {
                            pd.dismiss();
                            // error responses carry no body
                            if (response.body() != null) {
                                Log.d(TAG, "onResponse: " + response.body().getResponse().getStatus());
                            }
                            // Starts empty and is replaced by the server's list only when results
                            // exist.
                            ArrayList<ListOfMissingPersonsModel.DataResult> modelArrayList = new ArrayList<>();
                            // For this call a body status of 404 shows the server-error dialog
                            // that closes the screen, while the second call shows its own
                            // no-records dialog on its own 404 status.
                            if (response.code() == 200) {
                                //STATUS CHECK
                                if (response.body().getResponse().getStatus() == 404) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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

                                    // Only a non-empty result opens ListOfMissingPersonsActivity;
                                    // an empty or missing list opens nothing from this callback.
                                    if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size()>0) {
                                        modelArrayList = response.body().getResponse().getDataResult();

                                        Intent intent = new Intent(MissingPersonSearchActivity.this, ListOfMissingPersonsActivity.class);
                                        // The whole result list is put into the intent under the
                                        // key "modelData".
                                        intent.putExtra("modelData", modelArrayList);
                                        startActivity(intent);

                                    }

                                    if (pd != null && pd.isShowing()) {
                                        pd.dismiss();
                                    }
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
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
                            }
                        }

                        @Override
                        public void onFailure(Call<ListOfMissingPersonsModel> call, Throwable t) {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                            call.cancel();
                            Log.d("LOG TAG", "onFailure: " + t.toString());
                        }
                    });

                    // Second request with the same body, decoded into NoDataFoundResponseModel;
                    // its body status, after an HTTP 200, decides whether the no-records dialog
                    // appears.
                    Call<NoDataFoundResponseModel>noDataFoundResponseModelCall=zip.getNullMissingPersonsSearchModel(body);
                    noDataFoundResponseModelCall.enqueue(new Callback<NoDataFoundResponseModel>() {
                        @Override
                        public void onResponse(Call<NoDataFoundResponseModel> call, Response<NoDataFoundResponseModel> response) {
                            Log.d(TAG, "onResponse_no_data: " + response.body());
                            if (response.code() == 200) {
                                //STATUS CHECK
                                if (response.body().getResponse().getStatus().equals(404))
                                {
                                    // This dialog only dismisses itself and leaves the form open,
                                    // unlike the server-error dialogs that finish the activity.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MissingPersonSearchActivity.this);
                                    builder.setMessage("No Records Found.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                                    AlertDialog alert = builder.create();
                                    alert.setCancelable(false);
                                    alert.show();
                                    Log.e("no result found ","no result found");
                                    Log.e("no result found ","no result found");
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call<NoDataFoundResponseModel> call, Throwable t) {
                            // A failure of this call also closes the shared loading dialog if it
                            // is still showing.
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                            call.cancel();
                            Log.d("LOG TAG", "onFailure: " + t.toString());
                        }
                    });
                } catch (Exception e) {

                    // Catches errors raised while building the client, body or calls, and closes
                    // the loading dialog so the form stays usable.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    Log.d(TAG, "getListOfMissingPersons: " + e.getLocalizedMessage());
                }
            } else {
                // This appears when both ages are set and From is not below To.
                Toast.makeText(MissingPersonSearchActivity.this, "Age from should be less than Age To", Toast.LENGTH_SHORT).show();
            }
        }

    }

    //CHECK STARTDATE<ENDDATE
    public boolean compateTwodate(String s1, String s2) {
        // Returns false only when both texts are non-empty and the first date is after the second;
        // an empty side, an earlier first date or equal dates give true. Example: 10/3/2024
        // against 5/3/2024 returns false.
        if (!s1.equals("") && !s2.equals("")) {
            Date date1 = null;
            Date date2 = null;
            // A new formatter on each call, using the same day/month/year pattern the pickers
            // write.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            try {
                date1 = sdf.parse(s1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                date2 = sdf.parse(s2);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // These println calls only print the parsed dates to standard output.
            System.out.println("Date1 : " + sdf.format(date1));
            System.out.println("Date2 : " + sdf.format(date2));

            // compareTo orders the two instants: positive means the first is later, which is the
            // one case that rejects the pair.
            if (date1.compareTo(date2) > 0) {
                System.out.println("Date1 is after Date2");
                return false;
            } else if (date1.compareTo(date2) < 0) {
                System.out.println("Date1 is before Date2");
                return true;
            } else if (date1.compareTo(date2) == 0) {
                // Equal dates only print here and fall through to the final return true.
                System.out.println("Date1 is equal to Date2");
            }
        }
        return true;
    }


    /**
     * The context returned by LocaleHelper.onAttach becomes this activity's base context, so
     * resource and string lookups go through it.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
