/*
 * Runs a search form for unidentified persons who were found. On start it fills the form's
 * dropdowns with option lists fetched from a JSON web API. When Search is pressed it checks the
 * chosen date and age ranges, posts every field as one JSON object, and opens
 * ListOfUnidentifiedPersonsFoundActivity with the returned records. Each option loader follows one
 * pattern: clear the backing list, show a progress dialog, build a Retrofit client for
 * ZipInterface and enqueue the call. On a good reply the loader puts a "--Select--" placeholder at
 * index 0, then the server values, and binds a fresh adapter; the search maps index 0 of these
 * spinners to an empty string. State, district and police station form a cascade: choosing a state
 * loads its districts, and choosing a district loads its stations.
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

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.text.DateFormat;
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
 * Form state lives in fields: the view references from initView, one backing list per
 * server-filled spinner, and the string values gathered just before each search request. Nothing
 * here survives a configuration change, because onCreate rebuilds the lists and reissues every
 * request.
 */
public class UnidentifiedPersonsFoundActivity extends AppCompatActivity {
    /**
     * Row containers found in initView. Of these, the code changes visibility only on
     * linearDistrict, linearPoliceStation and linearAdvanceFilter, and listens for clicks on
     * linearShowOrHideAdvanceFilter. The search also reads linearPoliceStation's visibility to
     * decide whether a station is sent.
     */
    private LinearLayout linearState, linearDistrict, linearPoliceStation, linearSex, linearAdvanceFilter, linearDressUpper, linearDressUpperColor, linearDressLower, linearDressLowerColor, linearDressBuild, linearComplexion, linearFace, linearHair, linearEyes, linearBeard, linearMustaches, linearShowOrHideAdvanceFilter, linearName, linearDdDateRangeTitle,  linearAgeRangeTitle, linearAgeRange, linearHeightFrom, linearHeightTo, linearFoundDateRangeTitle, linearFoundDateRange, linearDdDateRange, linearDdDateFrom, linearDdDateTo, linearFoundDateFrom, linearFoundDateTo, linearAgeFrom, linearAgeTo, linearHieghtRangeTitle, linearHieghtRange;
    /**
     * Position 0 of each spinner holds a prompt or placeholder. The search turns a spinner into
     * its selected text when the position is above 0, and into "" otherwise.
     */
    private Spinner spStateName, spDistrictName, spPoliceStationName, spSex, spHeightFrom, spHeightTo, spDressUpper, spDressUpperColor, spDressLower, spDressLowerColor, spBuild, spComplexion, spFace, spHair, spEyes, spBeard, spMustaches, spAgeRangeFrom, spAgeRangeTo;
    /**
     * tvStateName gets a red " *" suffix and tvRequiredFieldLine gets a red "* " prefix in
     * initView. tvAdvanceFilter switches between the show and hide labels.
     */
    private TextView tvRequiredFieldLine, tvStateName, tvAdvanceFilter;
    /**
     * Used by most Log.d calls here. The onFailure handlers log under the literal tag "LOG TAG"
     * instead, so filter on both when tracing.
     */
    private String TAG = UnidentifiedPersonsFoundActivity.class.getName();
    /**
     * Set when the activity object is constructed and used as the adapter context inside the
     * Retrofit callbacks, where a bare `this` would mean the anonymous Callback rather than the
     * activity.
     */
    private Context mContext = this;
    private Button btnSearch;
    private ImageView ivAdvanceFilter;
    private Toolbar toolbar;
    private CardView cvForm;
    /**
     * 0 while the advanced filter section is hidden, 1 while it is shown. Only
     * visibleAdvanceFilter and hideAdvanceFilter write it; the toggle's click listener reads it to
     * choose which one to call.
     */
    private int ADVANCE_FILTER_FLAG = 0;
    /**
     * Each loader clears its list before the request and refills it in the response callback, with
     * "--Select--" first. The list handed to an adapter is therefore the same object the next load
     * clears.
     */
    private ArrayList<String> stateList = new ArrayList<>();
    private ArrayList<String> districtList = new ArrayList<>();
    private ArrayList<String> policeStationNameList = new ArrayList<>();
    private ArrayList<String> dressUpperList = new ArrayList<>();
    private ArrayList<String> dressColorList = new ArrayList<>();
    private ArrayList<String> dressLowerList = new ArrayList<>();
    private ArrayList<String> buildList = new ArrayList<>();
    private ArrayList<String> complexionList = new ArrayList<>();
    private ArrayList<String> faceList = new ArrayList<>();
    private ArrayList<String> hairList = new ArrayList<>();
    private ArrayList<String> eyesList = new ArrayList<>();
    private ArrayList<String> beardList = new ArrayList<>();
    private ArrayList<String> mustachesList = new ArrayList<>();
    /**
     * Entries read "feetInches - cms". One adapter over this list serves both height spinners.
     */
    private ArrayList<String> heightList = new ArrayList<>();
    /**
     * Created in onCreate rather than here, and filled locally by listofAllAge instead of by a
     * request.
     */
    private ArrayList<String> getAgeList;

    /**
     * Request values filled in getListOfUnidentifiedPersonsFound just before the search call.
     * stateName, districtName and policeStationName are also written by the spinner listeners, but
     * the search reassigns all three from the spinners before building the body.
     */
    private String stateName, districtName, policeStationName, name, found_date_from, found_date_to, sex, age_from, age_end, Height_From, Height_To, dressUpper, dressUpperColor, dressLower, dressLowerColor, build, complexion, face, hair, eyes, beard, dd_date_from, dd_date_to, mustaches;
    /**
     * edtAgeFromDate and edtAgeToDate are filled by date pickers and so hold dates, not ages. The
     * age numbers that go into the request come from spAgeRangeFrom and spAgeRangeTo.
     */
    private EditText edtName, edtDdFromDate, edtDdToDate, edtFoundFromDate, edtFoundToDate, edtAgeFromDate, edtAgeToDate;
    /**
     * Parsed forms of the date fields, assigned during the search only when the matching text is
     * not empty.
     */
    private Date date_dd_from, date_dd_to, date_found_from, date_found_to, date_age_from, date_age_to;
    /**
     * Shared by all six date pickers. Each click resets them to today before the dialog opens, so
     * the picker always starts on the current date. mMonth is zero-based, as Calendar returns it.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * The parse format matches the day/month/year text the pickers write. The API format reorders
     * that date to year/month/day with slashes before it is sent.
     */
    private DateFormat targetDateFormatForApiCall, targetDateFormateForParse;

    /**
     * Wires the screen in a fixed order: layout, local age list, view lookup, date formats and
     * collapsed filter, then all the option requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, whose findViewById calls return null without the inflated
        // layout.
        setContentView(R.layout.activity_unidentified_persons_found);
        // Created and filled before getAllAgeList binds it to the two age spinners.
        getAgeList =new ArrayList<>();
        listofAllAge();
        // initView must run before getAllAgeList and hideAdvanceFilter, because both touch views
        // it looks up.
        initView();
        // The formats are set here so they exist before the Search button, wired in initView, can
        // be pressed.
        targetDateFormatForApiCall = new SimpleDateFormat("yyyy/MM/dd");
        targetDateFormateForParse = new SimpleDateFormat("dd/MM/yyyy");
        // Starts with the advanced section collapsed, which sets ADVANCE_FILTER_FLAG to 0 and
        // shows the expand-more icon and the show label.
        hideAdvanceFilter();
        //AllApiCall
        getAllStateList();
        getDressUpperList();
        getDressColorList();
        getDressLowerList();
        getBuildList();
        getComplexionList();
        getFaceList();
        getHairList();
        getEyesList();
        getBeardList();
        getMustachesList();
        getHeightList();
        // Needs no request: it binds the locally built age list to both age spinners.
        getAllAgeList();
    }

    /**
     * Builds exactly 100 entries: the "Select Age" prompt at index 0, then ages 1 to 99. A spinner
     * position therefore equals the age it shows; for example, position 25 shows "25". Clearing
     * first keeps a repeat call from appending a second run of ages.
     */
    private void listofAllAge() {
        getAgeList.clear();
        getAgeList.add(0,"Select Age");
        // The bound i < 100 stops at 99, so 99 is the highest age on offer.
        for (int i=1; i<100; i++){
            getAgeList.add(String.valueOf(i));
        }
    }

    /**
     * Both age spinners read the same list, but each gets its own adapter, so changing one
     * selection never moves the other.
     */
    private void getAllAgeList() {
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getAgeList);
        // simple_selectable_list_item is the dropdown row layout for most spinners here; the
        // district and station spinners use simple_spinner_dropdown_item instead.
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeFrom.setAdapter(dataAdapter1);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getAgeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        spAgeRangeTo.setAdapter(dataAdapter);
    }

    /**
     * Reorders picker text such as "5/3/2024" into "2024-03-05". The result uses dashes, unlike
     * the slash format the search request uses.
     */
    public String parseDateToddMMyyyy3(String time) {
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            // If parsing throws, the stack trace is printed and str stays null, so unparsable text
            // returns null rather than throwing.
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Looks up every view, makes the toolbar the action bar, marks the required state field and
     * attaches all listeners: the state-district-station cascade, six date pickers, the
     * advanced-filter toggle and the Search button.
     */
    private void initView() {
        //Initilize All Controls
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
        linearDdDateRangeTitle = findViewById(R.id.linear_dd_date_range_title);
        linearDdDateRange = findViewById(R.id.linear_dd_date_range);
        linearDdDateFrom = findViewById(R.id.linear_dd_date_from);
        edtDdFromDate = findViewById(R.id.edt_dd_from_date);
        linearDdDateTo = findViewById(R.id.linear_dd_date_to);
        edtDdToDate = findViewById(R.id.edt_dd_to_date);
        linearFoundDateRangeTitle = findViewById(R.id.linear_found_date_range_title);
        linearFoundDateRange = findViewById(R.id.linear_found_date_range);
        linearFoundDateFrom = findViewById(R.id.linear_found_date_from);
        edtFoundFromDate = findViewById(R.id.edt_found_from_date);
        linearFoundDateTo = findViewById(R.id.linear_found_date_to);
        edtFoundToDate = findViewById(R.id.edt_found_to_date);
        linearSex = findViewById(R.id.linear_sex);
        spSex = findViewById(R.id.spSex);
        linearAdvanceFilter = findViewById(R.id.linear_advance_filter);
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
        linearDressUpper = findViewById(R.id.linear_dress_upper);
        spDressUpper = findViewById(R.id.spDressUpper);
        linearDressUpperColor = findViewById(R.id.linear_dress_upper_color);
        spDressUpperColor = findViewById(R.id.spDressUpperColor);
        linearDressLower = findViewById(R.id.linear_dress_lower);
        spDressLower = findViewById(R.id.spDressLower);
        linearDressLowerColor = findViewById(R.id.linear_dress_lower_color);
        spDressLowerColor = findViewById(R.id.spDressLowerColor);

        linearDressBuild = findViewById(R.id.linear_dress_build);
        spBuild = findViewById(R.id.spBuild);
        linearComplexion = findViewById(R.id.linear_complexion);
        spComplexion = findViewById(R.id.spComplexion);
        linearFace = findViewById(R.id.linear_face);
        spFace = findViewById(R.id.spFace);
        linearHair = findViewById(R.id.linear_hair);
        spHair = findViewById(R.id.spHair);
        linearEyes = findViewById(R.id.linear_eyes);
        spEyes = findViewById(R.id.spEyes);
        linearBeard = findViewById(R.id.linear_beard);
        spBeard = findViewById(R.id.spBeard);
        linearMustaches = findViewById(R.id.linear_mustaches);
        spMustaches = findViewById(R.id.spMustaches);

        linearShowOrHideAdvanceFilter = findViewById(R.id.linear_show_or_hide_advance_filter);

        ivAdvanceFilter = findViewById(R.id.iv_advance_filter);
        tvAdvanceFilter = findViewById(R.id.tvAdvanceFilter);
        tvRequiredFieldLine = findViewById(R.id.tvRequiredFieldLine);
        btnSearch = findViewById(R.id.btnSearch);
        spAgeRangeFrom = findViewById(R.id.spAgeFrom);
        spAgeRangeTo = findViewById(R.id.spAgeRangeTo);

        // The toolbar must become the action bar before getSupportActionBar is called, or that
        // call has no bar to return. The up arrow enabled next reaches onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Decorates the existing label text, so it must run after the layout has set that text.
        setMendatoryField(tvStateName);
        setRedAsteriskWithText(tvRequiredFieldLine);

        // Position 0 is the "--Select--" placeholder once the state list is bound, and binding a
        // new adapter leaves the selection there.
        spStateName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // A real state shows the district row and fetches that state's districts using the
                // trimmed name. The placeholder hides both the district row and the station row,
                // and the search sends a station only while its row is visible.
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
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Second step of the cascade; it is driven by whatever list getAllDistrictList last bound.
        spDistrictName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                // A real district shows the station row and fetches its stations. The placeholder
                // hides only the station row, leaving the district row as it is.
                if (position != 0) {
                    linearPoliceStation.setVisibility(View.VISIBLE);
                    districtName = spDistrictName.getSelectedItem().toString().trim();
                    getAllPoliceStationName(districtName);
                } else {
                    linearPoliceStation.setVisibility(View.GONE);
                }
            }

            // Falls back to fetching stations for whatever the district spinner reports as
            // selected.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                districtName = spDistrictName.getSelectedItem().toString().trim();
                getAllPoliceStationName(districtName);
            }
        });

        spPoliceStationName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Stores the trimmed text even when the placeholder is chosen. The search overwrites
            // policeStationName from the spinner and row visibility anyway.
            @Override
            public void onItemSelected(AdapterView<?> arg0, View v, int position, long id) {
                policeStationName = spPoliceStationName.getSelectedItem().toString().trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Opens a date picker on today's date. The chosen date is written into edtDdFromDate as
        // day/month/year text with a one-based month.
        edtDdFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refreshes the shared mYear, mMonth and mDay, so the picker opens on today rather
                // than on a date left by another picker.
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                // Integer.parseInt("0" + n) gives back n itself, so neither day
                                // nor month gets a leading zero. Picking 5 March 2024 passes
                                // monthOfYear 2 and writes "5/3/2024", the same text the else
                                // branch would produce. The dd/MM/yyyy parser used at search time
                                // accepts these single-digit fields.
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    // monthOfYear counts from 0, so adding 1 gives the calendar
                                    // month: 2 becomes 3 for March.
                                    edtDdFromDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    edtDdFromDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Capping the picker at the current moment keeps future dates out of the field.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // Back and outside taps cannot close the dialog; only its own buttons can.
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });
        // Same picker as the one above, writing into edtDdToDate. That text is later checked
        // against edtDdFromDate by compateTwodate.
        edtDdToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtDdToDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
                                } else {
                                    edtDdToDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                                }
                            }
                        }, mYear, mMonth, mDay);
                // Future dates are blocked here too, so both ends of this range are today or
                // earlier.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.setCancelable(false);
                datePickerDialog.show();
            }
        });

        // Picker for the start of the found-date range. Its text feeds Found_Date_from after being
        // reordered to year/month/day.
        edtFoundFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtFoundFromDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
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
        // Picker for the end of the found-date range, checked against edtFoundFromDate before the
        // search runs.
        edtFoundToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtFoundToDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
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

        // Fills edtAgeFromDate with a date, not an age. At search time the text is only compared
        // against edtAgeToDate, and no key built from it goes into the request.
        edtAgeFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeFromDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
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
        // Fills edtAgeToDate. An empty value here or in edtAgeFromDate lets that comparison pass.
        edtAgeToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(UnidentifiedPersonsFoundActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                if (dayOfMonth < 10) {
                                    int d = Integer.parseInt("0" + dayOfMonth);
                                    if (monthOfYear < 10) {
                                        monthOfYear = Integer.parseInt("0" + monthOfYear);
                                    }
                                    edtAgeToDate.setText(d + "/" + (monthOfYear + 1) + "/" + year);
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

        // Toggles the advanced section, using ADVANCE_FILTER_FLAG to tell which state it is in.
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


        // State is the one required field. A search runs only when a real state, not the
        // placeholder, is selected.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder, and it is also the position while the state list
                // is still loading.
                if (spStateName.getSelectedItemPosition() > 0) {
                    getListOfUnidentifiedPersonsFound();
                } else {
                    Toast.makeText(UnidentifiedPersonsFoundActivity.this, "Please Select State First !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Maps the toolbar's up arrow to the same behavior as the back button. The item is still
     * passed to super, and super's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends " *" and colors the space and asterisk red. For a label "State" (length 5), the new
     * text "State *" has length 7, and the red span covers indices 5 to 7.
     */
    public void setMendatoryField(TextView textView) {

        String text = textView.getText().toString() + " " + "*";
        Spannable spannable = new SpannableString(text);
        // The start and end are equal, so this span covers no characters; a factor of 1 would
        // leave the size unchanged in any case.
        spannable.setSpan(new RelativeSizeSpan(1f), spannable.length() - 1, spannable.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Starts at the original text length, so only the appended space and star turn red and the
        // label keeps its color.
        spannable.setSpan(new ForegroundColorSpan(Color.RED), textView.getText().length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);

    }

    /**
     * Prefixes "* " and colors those two characters red. For example, "Note" becomes "* Note" with
     * indices 0 to 2 in red, whatever text follows.
     */
    public void setRedAsteriskWithText(TextView textView) {

        String text = "*" + " " + textView.getText();
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(1f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * Shows the advanced fields and flips the flag, icon and label together, so the next toggle
     * click hides them again.
     */
    private void visibleAdvanceFilter() {
        linearAdvanceFilter.setVisibility(View.VISIBLE);
        ADVANCE_FILTER_FLAG = 1;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_less);
        tvAdvanceFilter.setText(R.string.hide_advance_filter);
    }

    /**
     * Mirror of visibleAdvanceFilter. The spinners inside stay bound and keep their selections
     * while hidden, and the search reads them either way.
     */
    private void hideAdvanceFilter() {
        linearAdvanceFilter.setVisibility(View.GONE);
        ADVANCE_FILTER_FLAG = 0;
        ivAdvanceFilter.setImageResource(R.mipmap.ic_expand_more);
        tvAdvanceFilter.setText(R.string.show_advance_filter);
    }

    /**
     * Fetches the state names and binds them to spStateName; this list seeds the whole cascade. On
     * the 404 and non-200 branches the progress dialog is left showing, and the alert's OK closes
     * the screen.
     */
    public void getAllStateList() {
        // Cleared before the request so a reload cannot duplicate names. The placeholder is added
        // later, in the callback.
        stateList.clear();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // setCancelable(false) also stops the back button from dismissing this dialog, whereas
        // most other loaders only block outside touches with setCanceledOnTouchOutside(false).
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

            // At BODY level, OkHttp's logging interceptor writes the headers and full body of
            // every request and response to the log.
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // A new OkHttpClient and Retrofit instance are built for each request, so no client
            // state is shared between loaders.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            // The base address goes through ServerAddress.of, and Gson converts the JSON reply
            // into StateListModel.
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<StateListModel> call = apiInterface.getStateList();
            // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on
            // the main thread, so the callbacks can touch views directly.
            call.enqueue(new Callback<StateListModel>() {
                @Override
                public void onResponse(Call<StateListModel> call, Response<StateListModel> response) {
                    // Two layers of status: the HTTP code must be 200, and then the status field
                    // inside the body decides between error and data.
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Closing the screen is the only way out of this
                                            // alert, because it cannot be cancelled.
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: "+response);

                            // The placeholder goes first so index 0 means "no state" and server
                            // names start at index 1 in server order.
                            stateList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                stateList.add(response.body().getResponse().getDataResult().get(i).getStateName());
                            }
                            // Dismissed only on this success path and in onFailure or the catch
                            // block.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, stateList);
                            dataAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // A new adapter leaves the spinner on the placeholder, so the state
                            // listener's position-0 branch keeps the district and station rows
                            // hidden.
                            spStateName.setAdapter(dataAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                // Covers network errors and replies that cannot be converted. The dialog closes
                // and the failure is logged without a message to the user, so the state spinner
                // stays empty and Search keeps refusing.
                @Override
                public void onFailure(Call<StateListModel> call, Throwable t) {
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
            Log.d(TAG, "getAllStateList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the districts of the given state and binds them to spDistrictName. It runs on each
     * real state choice, so switching states clears and reloads this list.
     */
    private void getAllDistrictList(String stateName) {
        districtList.clear();
        // Unlike the other loaders, this one adds the placeholder before the request. If the call
        // fails, the list holds just "--Select--", but no new adapter is bound.
        districtList.add("--Select--");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);
            // The request body is a single JSON field, {"state_name": "<chosen state>"}.
            JSONObject obj = new JSONObject();
            try {
                obj.put("state_name", stateName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                // obj is turned into text, parsed back and turned into text again, which gives the
                // same JSON. It is sent as application/json in UTF-8, and a parse failure would
                // leave body null.
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(String.valueOf(obj)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Call<DistrictListModel> call = apiInterface.getDistrictList(body);
            call.enqueue(new Callback<DistrictListModel>() {
                @Override
                public void onResponse(Call<DistrictListModel> call, Response<DistrictListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // Guards against a missing body, a null data list and an empty list.
                            // With no districts, only the placeholder is shown.
                            if (response.body() != null) {
                                if (response.body().getResponse().getDataResult() != null) {
                                    if (response.body().getResponse().getDataResult().size() > 0) {
                                        for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                            districtList.add(response.body().getResponse().getDataResult().get(i).getDistrictName());
                                        }
                                    }
                                }
                            }

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, districtList);
                            // Dropdown rows here use simple_spinner_dropdown_item rather than the
                            // simple_selectable_list_item most other spinners use.
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // The new adapter starts on the placeholder, so the district
                            // listener's position-0 branch hides the station row until a district
                            // is picked.
                            spDistrictName.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<DistrictListModel> call, Throwable t) {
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
            Log.d(TAG, "getAllDistrictList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the police stations of the given district and binds them to spPoliceStationName. It
     * runs on each real district choice, and the body is {"district_name": "<chosen district>"}.
     */
    private void getAllPoliceStationName(String districtName) {
        // Cleared before the request, with the placeholder added in the callback, as in the state
        // loader rather than the district loader.
        policeStationNameList.clear();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);
            JSONObject obj = new JSONObject();
            try {
                obj.put("district_name", districtName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = null;
            try {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(String.valueOf(obj)).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<PoliceStationNameListModel> call = apiInterface.getPoliceStationNameList(body);
            call.enqueue(new Callback<PoliceStationNameListModel>() {
                @Override
                public void onResponse(Call<PoliceStationNameListModel> call, Response<PoliceStationNameListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                           finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);


                            // Index 0 stays the placeholder, which the search maps to "" even
                            // while the station row is visible.
                            policeStationNameList.add("--Select--");

                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                policeStationNameList.add(response.body().getResponse().getDataResult().get(i).getPoliceStationName());
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, policeStationNameList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // The search reads this spinner only while linearPoliceStation is
                            // visible, so hiding the row is enough to drop a station from the
                            // query.
                            spPoliceStationName.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<PoliceStationNameListModel> call, Throwable t) {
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
            Log.d(TAG, "getAllPoliceStationNameList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the height choices and binds one adapter to both height spinners.
     */
    private void getHeightList() {
        heightList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<HeightListModel> call = apiInterface.getHeightList();
            call.enqueue(new Callback<HeightListModel>() {
                @Override
                public void onResponse(Call<HeightListModel> call, Response<HeightListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            heightList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                // Each entry joins the two server values with " - "; for example,
                                // "5'6" and "168" become "5'6 - 168". The whole joined string is
                                // what the search sends as height_from and height_end.
                                heightList.add(response.body().getResponse().getDataResult().get(i).getFeetInches() + " - " + response.body().getResponse().getDataResult().get(i).getCms());
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> heightAdapter = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, heightList);
                            heightAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // Both spinners share this adapter and list but keep separate
                            // selections, so From and To can differ.
                            spHeightFrom.setAdapter(heightAdapter);
                            spHeightTo.setAdapter(heightAdapter);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<HeightListModel> call, Throwable t) {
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
            Log.d(TAG, "getHeightList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the upper-garment choices for spDressUpper. The search sends the chosen text as
     * dress_uppr.
     */
    private void getDressUpperList() {
        dressUpperList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<DressUpperListModel> call = apiInterface.getDressUpperList();
            call.enqueue(new Callback<DressUpperListModel>() {
                @Override
                public void onResponse(Call<DressUpperListModel> call, Response<DressUpperListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            dressUpperList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                // Each item of the data list is an object; only its upper-dress
                                // text is kept.
                                dressUpperList.add(response.body().getResponse().getDataResult().get(i).getDressUpper());
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, dressUpperList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spDressUpper.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<DressUpperListModel> call, Throwable t) {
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
            Log.d(TAG, "getDressUpperList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches one color list that serves both the upper and the lower garment color spinners.
     */
    private void getDressColorList() {
        dressColorList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<DressColorListModel> call = apiInterface.getDressColorList();
            call.enqueue(new Callback<DressColorListModel>() {
                @Override
                public void onResponse(Call<DressColorListModel> call, Response<DressColorListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            dressColorList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                dressColorList.add(response.body().getResponse().getDataResult().get(i).getDressColor());
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, dressColorList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            // One adapter over dressColorList is shared by both color spinners,
                            // each with its own selection. A reload therefore refreshes both at
                            // once.
                            spDressLowerColor.setAdapter(stateAdapter2);
                            spDressUpperColor.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<DressColorListModel> call, Throwable t) {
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
            Log.d(TAG, "getDressColorList: " + e.getLocalizedMessage());
        }
    }


    /**
     * Fetches the lower-garment choices for spDressLower. The search sends the chosen text as
     * dress_lowr.
     */
    private void getDressLowerList() {
        dressLowerList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<DressLowerListModel> call = apiInterface.getDressLowerList();
            call.enqueue(new Callback<DressLowerListModel>() {
                @Override
                public void onResponse(Call<DressLowerListModel> call, Response<DressLowerListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            dressLowerList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().size(); i++) {
                                dressLowerList.add(response.body().getResponse().getDataResult().get(i).getDressLower());
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, dressLowerList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spDressLower.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<DressLowerListModel> call, Throwable t) {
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
            Log.d(TAG, "getDressLowerList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the body-build choices for spBuild. Here getDataResult() returns an object whose
     * getBuild() is a list of plain strings, unlike the state, district and station replies, whose
     * lists hold objects read through getters.
     */
    private void getBuildList() {
        buildList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<BuildListModel> call = apiInterface.getBuildList();
            call.enqueue(new Callback<BuildListModel>() {
                @Override
                public void onResponse(Call<BuildListModel> call, Response<BuildListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            buildList.add("--Select--");
                            // The strings are copied as they are after the placeholder, so a
                            // position above 0 maps straight to a server value.
                            for (int i = 0; i < response.body().getResponse().getDataResult().getBuild().size(); i++) {
                                buildList.add(response.body().getResponse().getDataResult().getBuild().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, buildList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spBuild.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<BuildListModel> call, Throwable t) {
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
            Log.d(TAG, "getBuildList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the complexion choices for spComplexion. Like the state loader, it uses
     * setCancelable(false), so back cannot close its progress dialog.
     */
    private void getComplexionList() {
        complexionList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<ComplexionListModel> call = apiInterface.getComplexionList();
            call.enqueue(new Callback<ComplexionListModel>() {
                @Override
                public void onResponse(Call<ComplexionListModel> call, Response<ComplexionListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            complexionList.add("--Select--");
                            // Reads the list from getComplexion() on the data object, the same
                            // string-list shape as the build reply.
                            for (int i = 0; i < response.body().getResponse().getDataResult().getComplexion().size(); i++) {
                                complexionList.add(response.body().getResponse().getDataResult().getComplexion().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, complexionList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spComplexion.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<ComplexionListModel> call, Throwable t) {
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
            // This log line uses a lowercase "getcomplexionList" prefix, which matters when
            // searching the log for it.
            Log.d(TAG, "getcomplexionList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the face-shape choices for spFace, using the same string-list reply shape through
     * getFace().
     */
    private void getFaceList() {
        faceList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<FaceListModel> call = apiInterface.getFaceList();
            call.enqueue(new Callback<FaceListModel>() {
                @Override
                public void onResponse(Call<FaceListModel> call, Response<FaceListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            faceList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().getFace().size(); i++) {
                                faceList.add(response.body().getResponse().getDataResult().getFace().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, faceList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spFace.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<FaceListModel> call, Throwable t) {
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
            Log.d(TAG, "getFaceList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the hair choices for spHair; the strings come from getHair() on the data object.
     */
    private void getHairList() {
        hairList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<HairListModel> call = apiInterface.getHairList();
            call.enqueue(new Callback<HairListModel>() {
                @Override
                public void onResponse(Call<HairListModel> call, Response<HairListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            hairList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().getHair().size(); i++) {
                                hairList.add(response.body().getResponse().getDataResult().getHair().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, hairList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spHair.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<HairListModel> call, Throwable t) {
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
            Log.d(TAG, "getHairList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the eye choices for spEyes; the strings come from getEyes() on the data object.
     */
    private void getEyesList() {
        eyesList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<EyesListModel> call = apiInterface.getEyesList();
            call.enqueue(new Callback<EyesListModel>() {
                @Override
                public void onResponse(Call<EyesListModel> call, Response<EyesListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            eyesList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().getEyes().size(); i++) {
                                eyesList.add(response.body().getResponse().getDataResult().getEyes().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, eyesList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spEyes.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<EyesListModel> call, Throwable t) {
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
            Log.d(TAG, "getEyesList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the beard choices for spBeard; the strings come from getBeard() on the data object.
     */
    private void getBeardList() {
        beardList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<BeardListModel> call = apiInterface.getBeardList();
            call.enqueue(new Callback<BeardListModel>() {
                @Override
                public void onResponse(Call<BeardListModel> call, Response<BeardListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            beardList.add("--Select--");
                            for (int i = 0; i < response.body().getResponse().getDataResult().getBeard().size(); i++) {
                                beardList.add(response.body().getResponse().getDataResult().getBeard().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, beardList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spBeard.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<BeardListModel> call, Throwable t) {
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
            Log.d(TAG, "getBeardList: " + e.getLocalizedMessage());
        }
    }

    /**
     * Fetches the mustache choices for spMustaches, the last of the loaders started in onCreate.
     */
    private void getMustachesList() {
        mustachesList.clear();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        try {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            Retrofit retrofit = null;
            retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build();
            ZipInterface apiInterface = retrofit.create(ZipInterface.class);

            Call<MustachesListModel> call = apiInterface.getMustachesList();
            call.enqueue(new Callback<MustachesListModel>() {
                @Override
                public void onResponse(Call<MustachesListModel> call, Response<MustachesListModel> response) {
                    if (response.code() == 200) {
                        if (response.body().getResponse().getStatus() == 404) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                            builder.setTitle("Server Error!");
                            builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            finish();
                                        }
                                    });
                            AlertDialog dialog = builder.create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            Log.d(TAG, "onResponse: " + response);

                            mustachesList.add("--Select--");
                            // Strings come from getMustaches() on the data object and follow the
                            // placeholder in server order.
                            for (int i = 0; i < response.body().getResponse().getDataResult().getMustaches().size(); i++) {
                                mustachesList.add(response.body().getResponse().getDataResult().getMustaches().get(i));
                            }
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ArrayAdapter<String> stateAdapter2 = new ArrayAdapter<>(mContext,
                                    android.R.layout.simple_spinner_item, mustachesList);
                            stateAdapter2.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            spMustaches.setAdapter(stateAdapter2);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                        builder.setTitle("Server Error!");
                        builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        finish();
                                    }
                                });
                        AlertDialog dialog = builder.create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }

                @Override
                public void onFailure(Call<MustachesListModel> call, Throwable t) {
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
            Log.d(TAG, "getMustachesList: " + e.getLocalizedMessage());
        }
    }


    /**
     * Runs the search. It checks three date ranges and the age range, reads every field into the
     * request strings, posts the JSON body to two endpoints, and opens the result list or reports
     * no records.
     */
    private void getListOfUnidentifiedPersonsFound() {


        // The three date checks run in order, and the first failure shows its toast and stops.
        // Each check passes when either of its two fields is empty.
        if (!compateTwodate(edtDdFromDate.getText().toString(), edtDdToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
        } else if (!compateTwodate(edtFoundFromDate.getText().toString(), edtFoundToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
        } else if (!compateTwodate(edtAgeFromDate.getText().toString(), edtAgeToDate.getText().toString())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
        } else {
            // Ages are read here for the range check and read again below into the same fields
            // before the body is built.
            age_from = spAgeRangeFrom.getSelectedItemPosition() > 0 ? spAgeRangeFrom.getSelectedItem().toString() : "";
            age_end = spAgeRangeTo.getSelectedItemPosition() > 0 ? spAgeRangeTo.getSelectedItem().toString() : "";
        // The range is only checked when both ages are chosen. Equal ages do not pass: From 20 and
        // To 20 shows the toast, while From 20 and To 30 goes on to the search.
        if (age_from.equals("") || age_end.equals("") || Integer.parseInt(age_from) < Integer.parseInt(age_end)) {
                // Shared by both requests below. The main callback dismisses it as soon as any
                // reply arrives.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                try {
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Retrofit retrofit = null;
                    retrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                            .addConverterFactory(GsonConverterFactory.create()).client(client).build();
                    ZipInterface apiInterface = retrofit.create(ZipInterface.class);
                    // The Search button already ensures a state is chosen, but the same position
                    // test maps any placeholder to "".
                    stateName = spStateName.getSelectedItemPosition() > 0 ? spStateName.getSelectedItem().toString() : "";
                    districtName = spDistrictName.getSelectedItemPosition() > 0 ? spDistrictName.getSelectedItem().toString() : "";
                    // A station is sent only when its row is visible and a real station is
                    // selected; otherwise "" is sent, even if an older station was picked.
                    policeStationName = linearPoliceStation.getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition() > 0 ? spPoliceStationName.getSelectedItem().toString() : "";
                    // The typed name is sent as entered, without trimming; an empty field gives
                    // "".
                    name = TextUtils.isEmpty(edtName.getText().toString()) ? "" : edtName.getText().toString();

                    // String.equals(null) returns false, so the empty-string test alone picks the
                    // branch.
                    if (!edtDdFromDate.getText().toString().equals(null) && !edtDdFromDate.getText().toString().equals("")) {
                        // Picker text such as "5/3/2024" parses to 5 March 2024 and is sent as
                        // "2024/03/05". A ParseException here jumps to the catch at the end, which
                        // closes the dialog and sends nothing.
                        date_dd_from = targetDateFormateForParse.parse(edtDdFromDate.getText().toString());
                        dd_date_from = targetDateFormatForApiCall.format(date_dd_from);
                    } else {
                        dd_date_from = "";
                    }

                    // Same conversion for the end of the DD date range; empty text gives "".
                    if (!edtDdToDate.getText().toString().equals(null) && !edtDdToDate.getText().toString().equals("")) {
                        date_dd_to = targetDateFormateForParse.parse(edtDdToDate.getText().toString());
                        dd_date_to = targetDateFormatForApiCall.format(date_dd_to);
                    } else {
                        dd_date_to = "";
                    }

                    // Same conversion for the found-date range start, sent as Found_Date_from.
                    if (!edtFoundFromDate.getText().toString().equals(null) && !edtFoundFromDate.getText().toString().equals("")) {
                        date_found_from = targetDateFormateForParse.parse(edtFoundFromDate.getText().toString());
                        found_date_from = targetDateFormatForApiCall.format(date_found_from);
                    } else {
                        found_date_from = "";
                    }

                    // Same conversion for the found-date range end, sent as Found_Date_to.
                    if (!edtFoundToDate.getText().toString().equals(null) && !edtFoundToDate.getText().toString().equals("")) {
                        date_found_to = targetDateFormateForParse.parse(edtFoundToDate.getText().toString());
                        found_date_to = targetDateFormatForApiCall.format(date_found_to);
                    } else {
                        found_date_to = "";
                    }

                    // Position 0 of the sex spinner maps to "", like the other spinners.
                    sex = spSex.getSelectedItemPosition() > 0 ? spSex.getSelectedItem().toString() : "";
                    age_from = spAgeRangeFrom.getSelectedItemPosition() > 0 ? spAgeRangeFrom.getSelectedItem().toString() : "";
                    age_end = spAgeRangeTo.getSelectedItemPosition() > 0 ? spAgeRangeTo.getSelectedItem().toString() : "";
                    // Height values go out as the full displayed text, for example "5'6 - 168",
                    // not as separate numbers.
                    Height_From = spHeightFrom.getSelectedItemPosition() > 0 ? spHeightFrom.getSelectedItem().toString() : "";
                    Height_To = spHeightTo.getSelectedItemPosition() > 0 ? spHeightTo.getSelectedItem().toString() : "";
                    dressUpper = spDressUpper.getSelectedItemPosition() > 0 ? spDressUpper.getSelectedItem().toString() : "";
                    dressUpperColor = spDressUpperColor.getSelectedItemPosition() > 0 ? spDressUpperColor.getSelectedItem().toString() : "";
                    dressLower = spDressLower.getSelectedItemPosition() > 0 ? spDressLower.getSelectedItem().toString() : "";
                    dressLowerColor = spDressLowerColor.getSelectedItemPosition() > 0 ? spDressLowerColor.getSelectedItem().toString() : "";
                    build = spBuild.getSelectedItemPosition() > 0 ? spBuild.getSelectedItem().toString() : "";
                    complexion = spComplexion.getSelectedItemPosition() > 0 ? spComplexion.getSelectedItem().toString() : "";
                    face = spFace.getSelectedItemPosition() > 0 ? spFace.getSelectedItem().toString() : "";
                    hair = spHair.getSelectedItemPosition() > 0 ? spHair.getSelectedItem().toString() : "";
                    eyes = spEyes.getSelectedItemPosition() > 0 ? spEyes.getSelectedItem().toString() : "";
                    beard = spBeard.getSelectedItemPosition() > 0 ? spBeard.getSelectedItem().toString() : "";
                    mustaches = spMustaches.getSelectedItemPosition() > 0 ? spMustaches.getSelectedItem().toString() : "";

                    // Every key is put each time: a filter left unset is sent as "" rather than
                    // left out.
                    JSONObject obj = new JSONObject();

                    try {
                        obj.put("DD_Date_from", dd_date_from);
                        obj.put("DD_Date_to", dd_date_to);
                        obj.put("Found_Date_from", found_date_from);
                        obj.put("Found_Date_to", found_date_to);
                        obj.put("name", name);
                        obj.put("age_from", age_from);
                        obj.put("age_end", age_end);
                        obj.put("height_from", Height_From);
                        obj.put("height_end", Height_To);

                        obj.put("dress_uppr", dressUpper);
                        obj.put("dress_uppr_clr", dressUpperColor);
                        obj.put("dress_lowr", dressLower);
                        obj.put("dress_lowr_clr", dressLowerColor);
                        obj.put("build_type", build);
                        obj.put("complextion", complexion);
                        obj.put("face", face);
                        obj.put("hair", hair);
                        obj.put("eyes", eyes);
                        obj.put("beard", beard);
                        obj.put("mustaches", mustaches);

                        obj.put("gender", sex);
                        obj.put("state", stateName);
                        obj.put("district", districtName);
                        obj.put("police_station", policeStationName);
                        // Paging fields are sent empty, so the body gives the server no page size
                        // or offset.
                        obj.put("limit", "");
                        obj.put("limit_start", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    RequestBody body = null;
                    try {
                        // obj is written out and re-parsed before going into an application/json
                        // UTF-8 body. If the re-parse throws, the error is printed and body stays
                        // null.
                        body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                new JSONObject(String.valueOf(obj)).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The two requests that share this body run concurrently. This one handles
                    // found records, and call2 below handles the server's no-data reply.
                    Call<ListUnidentifiedPersonsFoundModel> call = apiInterface.getUnidentifiedPersonsFoundList(body);
                    call.enqueue(new Callback<ListUnidentifiedPersonsFoundModel>() {
                        @Override
                        public void onResponse(Call<ListUnidentifiedPersonsFoundModel> call, Response<ListUnidentifiedPersonsFoundModel> response) {
                            // An unsuccessful response carries no body
                            if (response.body() != null) {
                                Log.d(TAG, "onResponse: " + response.body().getResponse().getStatus());
                            }
                            // Starts empty and is replaced by the server list only when there are
                            // records to show.
                            ArrayList<ListUnidentifiedPersonsFoundModel.DataResult> dataResultArrayList = new ArrayList<>();
                            // Closed before any branch runs, so the dialog goes away whatever the
                            // reply was.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (response.code() == 200) {
                                // A 404 status inside a 200 reply is treated as a server error
                                // here: the alert's OK closes the search screen.
                                if (response.body().getResponse().getStatus() == 404) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                                    builder.setTitle("Server Error!");
                                    builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    finish();
                                                }
                                            });
                                    AlertDialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                } else {
                                    if (response.body() != null) {
                                        // The list screen opens only for a non-empty result; an
                                        // empty or null list does nothing in this callback.
                                        if (response.body().getResponse().getDataResult() != null
                                                && response.body().getResponse().getDataResult().size() > 0) {
                                            dataResultArrayList = response.body().getResponse().getDataResult();
                                            Intent intent = new Intent(UnidentifiedPersonsFoundActivity.this, ListOfUnidentifiedPersonsFoundActivity.class);
                                            // An ArrayList goes through the Serializable overload
                                            // of putExtra, under the key "modelData" that the list
                                            // screen reads.
                                            intent.putExtra("modelData", dataResultArrayList);
                                            startActivity(intent);
                                        }
                                    }
                                    // The dialog was already dismissed above, so this check
                                    // normally finds it closed.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                                builder.setTitle("Server Error!");
                                builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                // Closes the alert and then the activity, unlike the
                                                // loader alerts, which only call finish.
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                                AlertDialog dialog = builder.create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }

                        // A network or conversion failure closes the shared dialog and is only
                        // logged; the user sees no message from this path.
                        @Override
                        public void onFailure(Call<ListUnidentifiedPersonsFoundModel> call, Throwable t) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            call.cancel();
                            Log.d("LOG TAG", "onFailure: " + t.toString());

                        }
                    });


                    // Sends the same body to a second endpoint whose reply model carries only a
                    // status. Its callback acts only on a 404 status.
                    Call<NoDataFoundResponseModel> call2 = apiInterface.getNullUnidentifiedPersonsFoundList(body);
                    call2.enqueue(new Callback<NoDataFoundResponseModel>() {
                        @Override
                        public void onResponse(Call<NoDataFoundResponseModel> call2, Response<NoDataFoundResponseModel> response) {
                            // Logs the converted body object, which may be null on unsuccessful
                            // replies.
                            Log.d(TAG, "onResponse_no_data: " + response.body());
                            if (response.code() == 200) {
                                // Only an HTTP 200 whose body status is 404 produces the "No
                                // Records Found" alert; any other reply is ignored here.
                                if (response.body().getResponse().getStatus() == 404) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(UnidentifiedPersonsFoundActivity.this);
                                    // This alert only closes itself, so the user stays on the form
                                    // and can change the filters.
                                    builder.setMessage("No Records Found.")
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    AlertDialog dialog = builder.create();
                                    dialog.setCancelable(false);
                                    dialog.show();
                                    Log.e("no result found ", "no result found");
                                    Log.e("no result found ", "no result found");
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<NoDataFoundResponseModel> call, Throwable t) {
                            // Failure of this second call also closes the shared progress dialog,
                            // even if the main call is still pending.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            call.cancel();
                            Log.d("LOG TAG", "onFailure: " + t.toString());

                        }
                    });
                } catch (Exception e) {
                    // Reached by a ParseException from the date fields or an error while building
                    // the request; nothing is sent in that case.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.d(TAG, "getListUnidentifiedPersonsFoundModel: " + e.getLocalizedMessage());
                }
            } else {
                // Shown when both ages are chosen and From is not below To, for example From 40
                // and To 30.
                Toast.makeText(this, "Age from should be less than Age To", Toast.LENGTH_SHORT).show();

            }
    }
    }

    /**
     * Returns false only when both texts are non-empty and the first date is after the second. It
     * returns true when either text is empty, or when the first date is on or before the second.
     * For example, "10/3/2024" against "5/3/2024" gives false, and "5/3/2024" against itself gives
     * true.
     */
    public boolean compateTwodate(String date1, String date2) {

        if (!date1.equals("") && !date2.equals("")) {
            // Parses with the same day/month/year pattern the pickers write, so single-digit days
            // and months are accepted.
            SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy");

            Date Date1 = null, Date2 = null;

            try {
                Date1 = dates.parse(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                Date2 = dates.parse(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // These traces go to standard output, which on Android ends up in the system log.
            System.out.println("Date1 : " + dates.format(Date1));
            System.out.println("Date2 : " + dates.format(Date2));

            // compareTo is positive when Date1 is later; only this branch rejects the range.
            if (Date1.compareTo(Date2) > 0) {
                System.out.println("Date1 is after Date2");
                return false;
            } else if (Date1.compareTo(Date2) < 0) {
                System.out.println("Date1 is before Date2");
                return true;
            } else if (Date1.compareTo(Date2) == 0) {
                System.out.println("Date1 is equal to Date2");
                return true;
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Hands super the context returned by LocaleHelper.onAttach instead of newBase, so resources
     * and strings the activity loads later come from that context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
