/*
 * Drives a search form for unidentified dead body records. On open it fills the age spinners
 * locally and fetches the state, height and religion lists from the server. Choosing a state then
 * fetches its districts, and choosing a district fetches its police stations. Six date fields are
 * filled from date pickers, and a toggle shows or hides the advanced filter block. On search, the
 * date pairs and the age pair are checked for order and the form is flattened into one JSON body
 * of strings that is sent in two requests: a non-empty result opens the result list screen, a
 * not-found status shows a dialog, and server errors close this screen.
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
import android.text.TextUtils;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.text.DateFormat;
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
 * Every request builds its own Retrofit instance inside the method that sends it. Retrofit
 * delivers callbacks on the Android main thread, so the callbacks below change views, spinners and
 * the shared list fields directly.
 */
public class UnIdentifiedDeadbodySearchActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CardView cvForm;
    private ConstraintLayout constraintLayoutAdvanceFilterForm;
    /**
     * Row containers from the layout. Only linearDistrict, linearPoliceStation and
     * linearAdvanceFilter change visibility in this class, and linearShowOrHideAdvanceFilter takes
     * the show/hide click. The visibility of linearPoliceStation also decides whether a police
     * station name goes into the search body.
     */
    private LinearLayout linearState, linearDistrict, linearPoliceStation, linearName, linearSex,linearHeightFrom,linearHeightTo,
            linearReligion,
            linearDdDateRangeTitle, linearDdDateRange, linearDdDateFrom, linearDdDateTo, linearAdvanceFilter,
            linearFoundDateRangeTitle, linearFoundDateRange, linearFoundDateFrom, linearFoundDateTo,
            linearAgeRangeTitle, linearAgeRange, linearAgeFrom, linearAgeTo,
            linearHieghtRangeTitle, linearHieghtRange,
            linearShowOrHideAdvanceFilter;
    /**
     * tvStateName gets a red " *" appended and tvRequiredFieldLine gets a red "* " prefix in
     * initView; tvAdvanceFilter's text switches with the advanced filter state.
     */
    private TextView tvStateName,tvRequiredFieldLine ,tvAdvanceFilter;
    /**
     * The six date EditTexts are filled by date pickers as day/month/year text. The search reads
     * them back with the dd/MM/yyyy format, and each from/to pair goes through compateTwodate
     * before any request is sent.
     */
    private EditText edtName, edtDdFromDate, edtDdToDate,
            edtFoundFromDate, edtFoundToDate, edtAgeFromDate, edtAgeToDate;
    /**
     * For every spinner, position 0 is treated as "no choice" when the search body is built. spSex
     * gets no adapter in this class.
     */
    private Spinner spStateName, spDistrictName, spPoliceStationName, spSex, spHeightFrom, spHeightTo,spReligion, spAgeRangeFrom, spAgeRangeTo;

    private Button btnSearch;
    private ImageView ivAdvanceFilter;
    /**
     * Today's year, zero-based month and day, refreshed on every picker click and used as the
     * picker's starting date.
     */
    private int mYear, mMonth, mDay;
    private Context mContext;
    /**
     * Holds 0 while the advanced filter block is hidden and 1 while it is shown. It is static, so
     * every instance of this activity shares it, and onCreate resets it to 0 through
     * hideAdvanceFilter.
     */
    private static int ADVANCE_FILTER_FLAG;
    /**
     * targetDateFormateForParse reads the picker text (dd/MM/yyyy) and targetDateFormatForApiCall
     * writes the value sent to the server (yyyy/MM/dd). Both are created in onCreate and used only
     * when searching.
     */
    private DateFormat targetDateFormatForApiCall, targetDateFormateForParse;
    /**
     * Parsed forms of the picker dates, overwritten on each search. The age pair is declared but
     * never assigned here.
     */
    private Date date_dd_from, date_dd_to, date_found_from, date_found_to,date_age_from,date_age_to;
    /**
     * Search values read from the spinners. getListOfUnidentifiedDeadBodies reassigns them with ""
     * for any spinner left at position 0, so they always match the current form when the body is
     * built.
     */
    private String stateName, districtName, policeStationName, sex,Height_From,Height_To,religion;

    /**
     * Backing lists for the three location spinners. Each is cleared before its fetch, and after a
     * successful response it holds "--Select--" at index 0 followed by the server's names.
     */
    ArrayList<String> stateList = new ArrayList<>(), districtList = new ArrayList<>(),
                      policeStationNameList = new ArrayList<>();
    /**
     * Backing lists for the religion and height spinners, filled the same way with a "--Select--"
     * first entry.
     */
    private ArrayList<String> religionList = new ArrayList<>(), heightList = new ArrayList<>();

    /**
     * The four date values sent to the server, in yyyy/MM/dd form or "" when the matching field is
     * empty.
     */
    private String dd_date_from;
    private String dd_date_to;
    private String found_date_from;
    private String found_date_to;
    /**
     * Selected ages as text, or "" when a spinner is at its "Select Age" entry.
     */
    private String age_from, age_end;

    /**
     * Age choices shared by both age spinners, filled once by listofAllAge.
     */
    private ArrayList<String> getAgeList;

    /**
     * Log tag: the fully qualified class name.
     */
    private String TAG = UnIdentifiedDeadbodySearchActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unidentified_deadbody_search);
        // Kept so the alert dialogs built inside network callbacks, where this would mean the
        // callback, can reach the activity.
        mContext = this;
        getAgeList = new ArrayList<>();
        // Must run before getAllAgeList, because the age adapters wrap this list and would
        // otherwise show nothing.
        listofAllAge();
        // Binds every view and installs the listeners. It must come before hideAdvanceFilter and
        // the fetches below, since they all touch the bound views.
        initView();
        // The API format writes zero-padded fields, so a picker text such as 5/3/YYYY is sent as
        // YYYY/03/05.
        targetDateFormatForApiCall = new SimpleDateFormat("yyyy/MM/dd");//output comes in this format
        targetDateFormateForParse = new SimpleDateFormat("dd/MM/yyyy");// string date get from UI in this format
        // The form opens with the advanced filter collapsed, which also puts the static flag back
        // to 0.
        hideAdvanceFilter();
        // The state, height and religion fetches run in parallel, and each shows its own progress
        // dialog until its response arrives.
        getAllStateList();
        getHeightList();
        getReligionList();
        getAllAgeList();
    }

    /**
     * Builds 100 entries: index 0 is the "Select Age" placeholder and index i holds the text of
     * age i, for i from 1 to 99. Because of this, a selected position greater than 0 is always a
     * real age whose text parses as an int in the search check.
     */
    private void listofAllAge() {
        // Clearing first keeps the count at 100 if this runs again.
        getAgeList.clear();
        getAgeList.add(0, "Select Age");
        for (int i = 1; i < 100; i++) {
            getAgeList.add(String.valueOf(i));
        }
    }

    /**
     * Gives each age spinner its own adapter over the same getAgeList. The list is not changed
     * after onCreate, so sharing it does no harm.
     */
    private void getAllAgeList() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                android.R.layout.simple_spinner_item, getAgeList);
        adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeFrom.setAdapter(adapter);

        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                android.R.layout.simple_spinner_item, getAgeList);
        adapter1.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeTo.setAdapter(adapter1);
    }

    /**
     * Converts day/month/year text into yyyy-MM-dd with dashes, unlike the slash form used for the
     * search body. For example, 07/11/YYYY becomes YYYY-11-07. When the input does not parse, the
     * exception is printed and null is returned.
     */
    public String parseDateToddMMyyyy3(String time) {
        String inputPattern = "dd/MM/yyyy";
        String outputPattern = "yyyy-MM-dd";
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
     * Looks up all views, then wires the cascading location spinners, the six date pickers, the
     * filter toggle and the search button. Views are looked up once here, so later code relies on
     * these fields being non-null.
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        cvForm = findViewById(R.id.cvForm);
        linearState = findViewById(R.id.linear_state);
        tvStateName = findViewById(R.id.tvStateName);
        spStateName = findViewById(R.id.spStateName);
        linearDistrict = findViewById(R.id.linear_district);
        spDistrictName = findViewById(R.id.spDistrictName);
        linearPoliceStation = findViewById(R.id.linear_police_station);
        spPoliceStationName = findViewById(R.id.spPoliceStationName);
        linearName = findViewById(R.id.linear_name);
        edtName = findViewById(R.id.edt_name);
        linearSex = findViewById(R.id.linear_sex);
        spSex = findViewById(R.id.spSex);
        linearDdDateRangeTitle = findViewById(R.id.linear_dd_date_range_title);
        linearDdDateRange = findViewById(R.id.linear_dd_date_range);
        linearDdDateFrom = findViewById(R.id.linear_dd_date_from);
        edtDdFromDate = findViewById(R.id.edt_dd_from_date);
        linearDdDateTo = findViewById(R.id.linear_dd_date_to);
        edtDdToDate = findViewById(R.id.edt_dd_to_date);
        linearAdvanceFilter = findViewById(R.id.linear_advance_filter);
        linearFoundDateRangeTitle = findViewById(R.id.linear_found_date_range_title);
        linearFoundDateRange = findViewById(R.id.linear_found_date_range);
        linearFoundDateFrom = findViewById(R.id.linear_found_date_from);
        edtFoundFromDate = findViewById(R.id.edt_found_from_date);
        linearFoundDateTo = findViewById(R.id.linear_found_date_to);
        edtFoundToDate = findViewById(R.id.edt_found_to_date);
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
        spAgeRangeTo  = findViewById(R.id.spAgeRangeTo);

        linearReligion = findViewById(R.id.linear_religion);
       spReligion = findViewById(R.id.spReligion);

        linearShowOrHideAdvanceFilter = findViewById(R.id.linear_show_or_hide_advance_filter);
        ivAdvanceFilter = findViewById(R.id.iv_advance_filter);
        tvAdvanceFilter = findViewById(R.id.tvAdvanceFilter);
        tvRequiredFieldLine = findViewById(R.id.tvRequiredFieldLine);
        btnSearch = findViewById(R.id.btnSearch);

        //Toolbar
        setSupportActionBar(toolbar);
        // setSupportActionBar on the line above installs the toolbar, so the action bar exists
        // here. The up arrow it enables is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Appends a red " *" to the state label; state is the only field the search button insists
        // on.
        setMendatoryField(tvStateName);
        // Puts a red "* " in front of the note line, matching the marker used on the state label.
        setRedAsteriskWithText(tvRequiredFieldLine);

        //Select State Name
        spStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "--Select--" placeholder that getAllStateList puts first. A
                // real state shows the district row and fetches that state's districts. Returning
                // to the placeholder hides both the district and police station rows.
                if (position != 0) {
                    linearDistrict.setVisibility(View.VISIBLE);
                    // Stored in the field and passed straight to the district request; the search
                    // later re-reads the spinner anyway.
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

        //Select District Name
        spDistrictName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // As with state: a real district shows the police station row and fetches its
                // stations, while the placeholder hides that row. A hidden row means no police
                // station is sent with the search.
                if (position != 0) {
                    linearPoliceStation.setVisibility(View.VISIBLE);
                    districtName = spDistrictName.getSelectedItem().toString().trim();
                    getAllPoliceStationName(districtName);
                } else {
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // If the spinner reports no selection, it still reads the current item and
                // requests stations for it.
                districtName = spDistrictName.getSelectedItem().toString().trim();
                getAllPoliceStationName(districtName);
            }
        });

        // Select PoliceStationName
        spPoliceStationName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position is stored here, including the placeholder. The search recomputes
                // the value and drops position 0.
                policeStationName = spPoliceStationName.getSelectedItem().toString().trim();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The same picker pattern repeats for all six date fields: open a picker on today, block
        // future dates, and write the chosen date back as day/month/year text.
        edtDdFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar on every click makes the picker start on the current day
                // instead of the last value chosen.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Integer.parseInt("0" + n) gives back n itself, for example "05"
                                // parses to 5, so days and months appear without a leading zero.
                                // The dd/MM/yyyy parser used at search time still reads such text.
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    // monthOfYear is zero-based, so 1 is added for display: index
                                    // 2 is written as 3.
                                    edtDdFromDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtDdFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // The picker's upper bound is the current moment, so no future date can be chosen.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Without cancel, the dialog closes only through its own buttons.
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Same picker behaviour as the field above, writing to the "to" date of the first range.
        edtDdToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Same zero-prefix parse and zero-based month handling as the
                                // "from" picker.
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtDdToDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtDdToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Picker for the start of the found-date range.
        edtFoundFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Same day and month handling as above; the text is later parsed
                                // as dd/MM/yyyy.
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtFoundFromDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtFoundFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Picker for the end of the found-date range.
        edtFoundToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtFoundToDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtFoundToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Picker for the first field of the third date pair. That pair is checked for order before
        // searching.
        edtAgeFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeFromDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtAgeFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Picker for the second field of the third date pair.
        edtAgeToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(UnIdentifiedDeadbodySearchActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Same text building as the other pickers: unpadded day, month
                                // index plus 1, then the four-digit year.
                                if (dayOfMonth < 10) {
                                    int set = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeToDate.setText(set + "/" + (monthOfYear + 1) + "/" + year);

                                } else {
                                    edtAgeToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // The flag decides the direction: 0 expands the block, and anything else collapses it.
        linearShowOrHideAdvanceFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ADVANCE_FILTER_FLAG == 0) {
                    visibleAdvanceFilter();
                } else {
                    hideAdvanceFilter();
                }
            }
        });

        // Searching needs a real state; position 0 is the placeholder, or no item at all before
        // the state list has loaded.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSelectedItemPosition returns -1 when the spinner has no adapter yet, which
                // also falls to the toast.
                if (spStateName.getSelectedItemPosition() > 0){
                    getListOfUnidentifiedDeadBodies();
                }else{
                    Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                            "Please Select State First !", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is treated like the back button. The
     * call still falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends " *" and colours those two characters red. For a label "State" the text becomes
     * "State *" with the red span covering offsets 5 to 7. The RelativeSizeSpan uses a factor of 1
     * over an empty range, so the text size stays the same.
     */
    public void setMendatoryField(TextView editText) {
        // The original length is read again on the next lines, before setText changes the view, so
        // the red span starts exactly where the old text ended.
        Spannable span = new SpannableString(editText.getText() + " *");
        span.setSpan(new RelativeSizeSpan(1f), span.length() - 1, span.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), editText.getText().length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(span);
    }

    /**
     * Prefixes "* " and colours those first two characters red. The size span, with factor 1,
     * covers the same two characters and leaves their size unchanged.
     */
    public void setRedAsteriskWithText(TextView editText) {
        Spannable span = new SpannableString("* " + editText.getText());
        span.setSpan(new RelativeSizeSpan(1f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setText(span);
    }

    /**
     * Shows the block, records 1 in the shared flag, and swaps the arrow icon and label to their
     * "hide" forms.
     */
    private void visibleAdvanceFilter() {
        linearAdvanceFilter.setVisibility(View.VISIBLE);
        ADVANCE_FILTER_FLAG = 1;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_less);
        tvAdvanceFilter.setText(R.string.hide_advance_filter);
    }

    /**
     * Hides the block with GONE so it takes no layout space, records 0, and restores the "show"
     * icon and label.
     */
    private void hideAdvanceFilter() {
        linearAdvanceFilter.setVisibility(View.GONE);
        ADVANCE_FILTER_FLAG = 0;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_more);
        tvAdvanceFilter.setText(R.string.show_advance_filter);
    }

    // Get the state List
    public void getAllStateList() {
        // Cleared first so a repeat call does not append a second copy. The placeholder is added
        // only once a successful response arrives.
        stateList.clear();

        // Unlike the other loaders, this dialog is fully non-cancelable, so the back key cannot
        // dismiss it while states load.
        final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();
        try {
            // BODY level logs full request and response bodies, including headers, to logcat for
            // every call made with this client.
            HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
            mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
            // The base URL comes from ServerAddress.of, and Gson maps the JSON response onto
            // StateListModel.
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            // Retrofit builds an implementation of ZipInterface whose methods return Call objects
            // for the endpoints it declares.
            ZipInterface zipInterface = retrofit.create(ZipInterface.class);

            Call<StateListModel> call =
                    zipInterface.getStateList();

            // enqueue runs the request in the background and returns at once, so the spinner is
            // filled only inside onResponse.
            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {

                    // There are two levels of status: the HTTP code must be 200, and the body
                    // carries its own status, where 404 is treated as a server error.
                    if (response.code() == 200) {

                        // Pressing OK in this dialog finishes the activity, so the form closes
                        // rather than showing without states.
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            // The placeholder at index 0 is what makes position 0 mean "no state"
                            // in the listener and the search check.
                            stateList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                String stateName = response.body().getResponse().getDataResult().get(i).getStateName();
                                stateList.add(stateName);
                            }

                            // The dialog is dismissed before the adapter is attached.
                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            // Attaching the adapter selects position 0, and the state listener
                            // then keeps the district and police station rows hidden.
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                                    android.R.layout.simple_spinner_item, stateList);
                            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spStateName.setAdapter(adapter);
                        }
                    } else {
                        // Any HTTP code other than 200 gets the same closing dialog as a
                        // body-level 404.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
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
                    // On a transport or conversion failure the dialog is dismissed and the error
                    // logged. The state spinner keeps whatever adapter it had, which on first load
                    // is none.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    // Cancelling the call after it has already failed has no further effect on the
                    // result.
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());
                }
            });

        } catch (Exception e) {
            // Catches errors thrown while building the client or the call, before anything is
            // enqueued.
            if (pd.isShowing()) {
                pd.dismiss();
            }
            Log.d(TAG, "getAllStateList: " + e.getLocalizedMessage());
        }
    }

    // Get the District List
    private void getAllDistrictList(final String stateName) {
        // Here the placeholder goes in before the request, so the district list always starts with
        // "--Select--" even if the response carries no districts.
        districtList.clear();
        districtList.add("--Select--");
        final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
        pd.setMessage("Loading...");
        // Only touches outside are blocked; the back key can still dismiss this dialog.
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        try {
            HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
            mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            ZipInterface zipInterface = retrofit.create(ZipInterface.class);

            // The request body is a single field, for example {"state_name":"<chosen state>"}.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("state_name", stateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // The JSON is turned to text, parsed again and turned back to text, so the body
                // carries the same single field.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<DistrictListModel> call = zipInterface.getDistrictList(body);

            call.enqueue(new Callback<DistrictListModel>() {
                @Override
                public void onResponse(Call<DistrictListModel> call, Response<DistrictListModel> response) {

                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {
                            // A null or empty result leaves only the placeholder, so the district
                            // spinner still gets an adapter with one entry.
                            if (response.body().getResponse().getDataResult() != null &&
                                    response.body().getResponse().getDataResult().size() > 0) {
                                for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                    districtList.add(response.body().getResponse().getDataResult().get(i).getDistrictName());
                                }
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                                    android.R.layout.simple_spinner_item, districtList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Setting a new adapter selects position 0, which hides the police
                            // station row until a district is chosen.
                            spDistrictName.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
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

    // Get PoliceStationName List
    private void getAllPoliceStationName(String districtName) {
        // Cleared before the request; the placeholder is added only after a successful response.
        policeStationNameList.clear();
        final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        try {
            HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
            mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            ZipInterface zipInterface = retrofit.create(ZipInterface.class);
            JSONObject jsonObject = new JSONObject();
            try {
                // The body carries just the district name, under the key district_name.
                jsonObject.put("district_name", districtName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<PoliceStationNameListModel> call = zipInterface.getPoliceStationNameList(body);

            call.enqueue(new Callback<PoliceStationNameListModel>() {
                @Override
                public void onResponse(Call<PoliceStationNameListModel> call, Response<PoliceStationNameListModel> response) {

                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            // Index 0 is the placeholder, so the search sends a police station
                            // only for positions greater than 0.
                            policeStationNameList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                String policeStationName = response.body().getResponse().getDataResult().get(i).getPoliceStationName();
                                policeStationNameList.add(policeStationName);
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                                    android.R.layout.simple_spinner_item, policeStationNameList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Each new district replaces the adapter, so stations from an earlier
                            // district are not kept.
                            spPoliceStationName.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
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


    //Get Religion List
    private void getReligionList() {
        // Same load pattern as the states: clear, fetch, then put the placeholder first and the
        // server values after it.
        religionList.clear();
        final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        try {
            HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
            mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            ZipInterface zipInterface = retrofit.create(ZipInterface.class);

            Call<ReligionListModel> call =
                    zipInterface.getReligionList();

            call.enqueue(new Callback<ReligionListModel>() {
                @Override
                public void onResponse(Call<ReligionListModel> call, Response<ReligionListModel> response) {

                    if (response.code() == 200) {

                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            religionList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                // Each religion entry is stored exactly as the server sends it,
                                // and the search sends the chosen text back unchanged.
                                String religion = response.body().getResponse().getDataResult().get(i).getReligions();
                                religionList.add(religion);
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                                    android.R.layout.simple_spinner_item, religionList);
                            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // The selected religion text, or "" at position 0, becomes the body's
                            // religion value.
                            spReligion.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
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
    //Get Height List
    private void getHeightList() {
        // Cleared first; this list backs both height spinners.
        heightList.clear();
        final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
        pd.setMessage("Loading...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        try {
            HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
            mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client);

            Retrofit retrofit = builder.build();
            ZipInterface zipInterface = retrofit.create(ZipInterface.class);

            Call<HeightListModel> call =
                    zipInterface.getHeightList();

            call.enqueue(new Callback<HeightListModel>() {
                @Override
                public void onResponse(Call<HeightListModel> call, Response<HeightListModel> response) {

                    if (response.code() == 200) {
                        // The whole Response object is logged before its body status is checked.
                        Log.d(TAG, "onResponse: " + response);
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.setCancelable(false);
                            alert.show();
                        } else {

                            heightList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                // Each entry joins the feet/inches text and the centimetre text
                                // with " - ". That joined string is exactly what the search sends
                                // as height_from or height_end.
                                String feetInch = response.body().getResponse().getDataResult().get(i).getFeetInches();
                                String cms = response.body().getResponse().getDataResult().get(i).getCms();
                                heightList.add(feetInch + " - " + cms);
                            }

                            if (pd != null && pd.isShowing()) {
                                pd.dismiss();
                            }

                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(UnIdentifiedDeadbodySearchActivity.this,
                                    android.R.layout.simple_spinner_item, heightList);
                            adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // One adapter serves both height spinners, so they always offer the
                            // same entries in the same order.
                            spHeightFrom.setAdapter(adapter);
                            spHeightTo.setAdapter(adapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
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


    /**
     * Runs the checks in a fixed order: first date pair, found-date pair, third date pair, then
     * age order. Only when all pass does it build the body and send the two search requests. Each
     * failed check shows a toast and sends nothing.
     */
    private void getListOfUnidentifiedDeadBodies() {
            // compateTwodate returns true when either field is empty, so a range with only one end
            // filled is never blocked.
            if (compateTwodate(edtDdFromDate.getText().toString(), edtDdToDate.getText().toString())) {
                if (compateTwodate(edtFoundFromDate.getText().toString(), edtFoundToDate.getText().toString())) {
                    if (compateTwodate(edtAgeFromDate.getText().toString(), edtAgeToDate.getText().toString())) {
                        // The age texts are read here for the order check and read again further
                        // down, with the same result.
                        age_from = spAgeRangeFrom.getSelectedItemPosition()>0 ? spAgeRangeFrom.getSelectedItem().toString() : "";
                        age_end = spAgeRangeTo.getSelectedItemPosition()>0 ? spAgeRangeTo.getSelectedItem().toString() : "";
                        // the range is only checked when both ages are chosen
                        if (age_from.equals("") || age_end.equals("") || Integer.parseInt(age_from) < Integer.parseInt(age_end)) {
                            // One dialog is shared by both requests below. It is dismissed when
                            // results arrive or when either request fails.
                            final ProgressDialog pd = new ProgressDialog(UnIdentifiedDeadbodySearchActivity.this);
                            pd.setMessage("Loading...");
                            pd.setCanceledOnTouchOutside(false);
                            pd.show();
                            try {
                                HttpLoggingInterceptor mLogging = new HttpLoggingInterceptor();
                                mLogging.setLevel(HttpLoggingInterceptor.Level.BODY);
                                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mLogging).build();
                                Retrofit.Builder builder = new Retrofit.Builder()
                                        .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                                        .addConverterFactory(GsonConverterFactory.create())
                                        .client(client);

                                Retrofit retrofit = builder.build();
                                ZipInterface zipInterface = retrofit.create(ZipInterface.class);

                                // A state was required before this method ran, so this is normally
                                // a real name. The position check still guards against the
                                // placeholder.
                                stateName = spStateName.getSelectedItemPosition()>0 ? spStateName.getSelectedItem().toString() : "";
                                districtName = spDistrictName.getSelectedItemPosition()>0 ? spDistrictName.getSelectedItem().toString() : "";
                                // A police station counts only while its row is visible, so one
                                // picked under an earlier state or district that has since been
                                // reset to the placeholder is left out.
                                policeStationName = linearPoliceStation.getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition()>0 ? spPoliceStationName.getSelectedItem().toString() : "";
                                religion = spReligion.getSelectedItemPosition()>0 ? spReligion.getSelectedItem().toString() : "";
                                Height_From = spHeightFrom.getSelectedItemPosition()>0 ? spHeightFrom.getSelectedItem().toString() : "";
                                Height_To = spHeightTo.getSelectedItemPosition()>0 ? spHeightTo.getSelectedItem().toString() : "";

                                // Gender is sent as the spinner's text, or "" when nothing beyond
                                // position 0 is chosen.
                                sex = spSex.getSelectedItemPosition()>0 ? spSex.getSelectedItem().toString() : "";

                                // to get DDDateFrom and yyyy/mm/dd
                                if (edtDdFromDate.getText().toString().equals(null) || edtDdFromDate.getText().toString().equals("")) {
                                    dd_date_from = "";
                                } else {
                                    // Parses the picker text and reformats it into the API form.
                                    // If the text does not parse, the ParseException jumps to the
                                    // outer catch, after the progress dialog is already showing
                                    // and before any request is sent.
                                    date_dd_from = targetDateFormateForParse.parse(edtDdFromDate.getText().toString());
                                    dd_date_from = targetDateFormatForApiCall.format(date_dd_from);
                                }

                                // to get DDDateTo and yyyy/mm/dd
                                if (edtDdToDate.getText().toString().equals(null) || edtDdToDate.getText().toString().equals("")) {
                                    dd_date_to = "";
                                } else {
                                    // Same conversion for the end of the first range.
                                    date_dd_to = targetDateFormateForParse.parse(edtDdToDate.getText().toString());
                                    dd_date_to = targetDateFormatForApiCall.format(date_dd_to);
                                }

                                // to get FoundDateFrom and yyyy/mm/dd
                                if (edtFoundFromDate.getText().toString().equals(null) || edtFoundFromDate.getText().toString().equals("")) {
                                    found_date_from = "";
                                } else {
                                    // Same conversion for the start of the found-date range.
                                    date_found_from = targetDateFormateForParse.parse(edtFoundFromDate.getText().toString());
                                    found_date_from = targetDateFormatForApiCall.format(date_found_from);
                                }

                                // to get FoundDateTo and yyyy/mm/dd
                                if (edtFoundToDate.getText().toString().equals(null) || edtFoundToDate.getText().toString().equals("")) {
                                    found_date_to = "";
                                } else {
                                    // Same conversion for the end of the found-date range.
                                    date_found_to = targetDateFormateForParse.parse(edtFoundToDate.getText().toString());
                                    found_date_to = targetDateFormatForApiCall.format(date_found_to);
                                }

                                age_from = spAgeRangeFrom.getSelectedItemPosition()>0 ? spAgeRangeFrom.getSelectedItem().toString() : "";
                                age_end = spAgeRangeTo.getSelectedItemPosition()>0 ? spAgeRangeTo.getSelectedItem().toString() : "";

                                //To pass the value in API
                                JSONObject jsonObject = new JSONObject();
                                // The body always holds the same sixteen keys. Every value is a
                                // string, and unused filters are sent as "" rather than left out.
                                try {
                                    jsonObject.put("DD_Date_from", dd_date_from);
                                    jsonObject.put("DD_Date_to", dd_date_to);
                                    jsonObject.put("Found_Date_from", found_date_from);
                                    jsonObject.put("Found_Date_to", found_date_to);
                                    // Name is free text; an empty field is sent as "".
                                    jsonObject.put("name", TextUtils.isEmpty(edtName.getText().toString()) ? "" : edtName.getText().toString());
                                    jsonObject.put("age_from", age_from);
                                    jsonObject.put("age_end", age_end);
                                    jsonObject.put("height_from", Height_From);
                                    jsonObject.put("height_end", Height_To);
                                    jsonObject.put("religion", religion);
                                    jsonObject.put("gender", sex);
                                    jsonObject.put("state", stateName);
                                    jsonObject.put("district", districtName);
                                    jsonObject.put("police_station", policeStationName);
                                    // Both paging values are sent empty.
                                    jsonObject.put("limit", "");
                                    jsonObject.put("limit_start", "");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                RequestBody body = null;
                                try {
                                    // Same JSON-to-text round trip as in the list loaders. If it
                                    // failed, body would stay null and both calls would get null.
                                    body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(String.valueOf(jsonObject)).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // First request: reads the response as a list of records.
                                Call<ListOfUnidentifiedDeadBodyModel> call =
                                        zipInterface.getListOfUnidentifiedDeadBodyModel(body);

                                call.enqueue(new Callback<ListOfUnidentifiedDeadBodyModel>() {
                                    @Override
                                    public void onResponse(Call<ListOfUnidentifiedDeadBodyModel> call,
                                                           Response<ListOfUnidentifiedDeadBodyModel> response) {
                                        Log.d(TAG, "onResponse: " + response.code());
                                        // Starts empty and is replaced only when the response
                                        // carries records.
                                        ArrayList<ListOfUnidentifiedDeadBodyModel.DataResult> dataResultArrayList = new ArrayList<>();
                                        if (response.code() == 200) {
                                            // A body-level 404 here shows the closing server-error
                                            // dialog. The second request's 404 check handles the
                                            // "no records" message.
                                            if (response.body().getResponse().getStatus() == 404) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                                builder.setTitle("Server Error!");
                                                builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                finish();
                                                            }
                                                        });
                                                AlertDialog alert = builder.create();
                                                alert.setCancelable(false);
                                                alert.show();
                                            } else {
                                                // Only a non-empty result opens the list screen; an
                                                // empty one just dismisses the progress dialog.
                                                if (response.body().getResponse().getDataResult() != null &&
                                                        response.body().getResponse().getDataResult().size() > 0) {

                                                    dataResultArrayList = response.body().getResponse().getDataResult();

                                                    //Passing model class and data to next activity i.e. ListOfUnidentifiedDeadbodyActivity
                                                    Intent listOfUnidentifiedDeadbodyIntent = new Intent(UnIdentifiedDeadbodySearchActivity.this, ListOfUnidentifiedDeadbodyActivity.class);
                                                    // An ArrayList goes through the Serializable
                                                    // overload of putExtra, so its elements must be
                                                    // serializable for the extra to be written. The
                                                    // receiving screen must read the key "modelData".
                                                    listOfUnidentifiedDeadbodyIntent.putExtra("modelData", dataResultArrayList);
                                                    startActivity(listOfUnidentifiedDeadbodyIntent);
                                                }

                                                // Dismissed after startActivity, so the dialog is
                                                // gone if the user comes back to this form.
                                                if (pd != null && pd.isShowing()) {
                                                    pd.dismiss();
                                                }

                                            }
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                            builder.setTitle("Server Error!");
                                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            // Closes the dialog and then the whole search
                                                            // screen.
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
                                    public void onFailure(Call<ListOfUnidentifiedDeadBodyModel> call, Throwable t) {
                                        if (pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                        call.cancel();
                                        Log.d("LOG TAG", "onFailure: " + t.toString());
                                        // Network-level failures reach here as IOException and get
                                        // a retry hint. Other failures, such as response
                                        // conversion errors, are only logged.
                                        if (t instanceof IOException)
                                            Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                                                    "Unable to connect. Please try again.", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // Second request: the same body is sent through a separate
                                // interface method and read as NoDataFoundResponseModel. The two
                                // calls run at the same time, and neither callback waits for the
                                // other.
                                Call<NoDataFoundResponseModel> call1 =
                                        zipInterface.getNullListOfUnidentifiedDeadBodyModel(body);
                                call1.enqueue(new Callback<NoDataFoundResponseModel>() {
                                    @Override
                                    public void onResponse(Call<NoDataFoundResponseModel> call, Response<NoDataFoundResponseModel> response) {
                                        Log.d(TAG, "onResponse_no_data: " + response.body());
                                        if (response.code() == 200) {
                                            // getStatus in this model returns an object, so it is
                                            // compared to the boxed 404 with equals.
                                            if (response.body().getResponse().getStatus().equals(404)) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(UnIdentifiedDeadbodySearchActivity.this);
                                                builder.setMessage("No Records Found.")
                                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // This dialog only closes itself; the form stays
                                                                // open for another search.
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
                                        // A failure of this second call also dismisses the shared
                                        // progress dialog, even if the first call is still
                                        // running.
                                        if (pd.isShowing()) {
                                            pd.dismiss();
                                        }
                                        call.cancel();
                                        Log.d("LOG TAG", "onFailure: " + t.toString());
                                    }
                                });

                            } catch (Exception e) {
                                // Reached mostly through date parse failures or errors while
                                // building the client. Nothing is sent in that case.
                                if (pd.isShowing()) {
                                    pd.dismiss();
                                }
                                Log.d(TAG, "getListOfMissingPersons: " + e.getLocalizedMessage());
                            }
                        }else{
                            // Shown when both ages are chosen and "from" is not strictly less than
                            // "to". For example, 30 and 30 is rejected, while 20 and 30 passes.
                            Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                                    "Age from should be less than Age To", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Failure of the third date pair.
                        Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                                "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Failure of the found-date pair.
                    Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                            "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Failure of the first date pair.
                Toast.makeText(UnIdentifiedDeadbodySearchActivity.this,
                        "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
            }
    }

    //this method is used to compare the two dates
    public boolean compateTwodate(String date1, String date2) {
        // Returns false only when both texts are non-empty and the first date is later than the
        // second. For example, day 12 against day 3 of the same month and year returns false,
        // while equal dates or any empty field return true.
        if (!date1.equals("") && !date2.equals("")) {
            // A new formatter is made on each call, so nothing here shares parse state with the
            // activity's format fields.
            SimpleDateFormat sdfo = new SimpleDateFormat("dd/MM/yyyy");
            Date d1 = null;
            try {
                d1 = sdfo.parse(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date d2 = null;
            try {
                d2 = sdfo.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both dates are printed back in day/month/year form to standard output.
            System.out.println("Date1 : " + sdfo.format(d1));
            System.out.println("Date2 : " + sdfo.format(d2));

            // Date.compareTo orders by time in milliseconds; a positive result means the first
            // date is later.
            if (d1.compareTo(d2) > 0) {
                System.out.println("Date1 is after Date2");
                return false;
            } else if (d1.compareTo(d2) < 0) {
                System.out.println("Date1 is before Date2");
                return true;
            } else if (d1.compareTo(d2) == 0) {
                System.out.println("Date1 is equal to Date2");
            }
        }
        // Reached for empty input and for equal dates.
        return true;
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The activity is created on the context returned by LocaleHelper.onAttach, so its
        // resources come from that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
