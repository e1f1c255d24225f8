/*
 * Runs one form screen in three modes chosen by the "from" intent extra: adding a beat officer,
 * editing one, or updating the SHO's own details. onCreate sets up the fields for the mode. In SHO
 * mode it also pre-fills them from the local citizen_police table and the police station list
 * database. A save click runs getData, then saveDataOnSever, which validates through isValid and
 * posts a parameter map with DevJitinRequest under a numbered request code. The reply arrives in
 * IDevJitinJson, which unwraps the SOAP envelope for that code, shows the outcome and moves to the
 * next screen. The mode string, the field copies, the progress dialog and the selected station
 * code are shared state across these calls.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.PoliceStationCursorAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;
import com.privalio.tatpardelhipolice.senior_citizen.views.CustomTypefaceEditText;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Adds or edits a beat officer, or updates the SHO details.
 */
public class BOAddActivity extends BaseActivity implements View.OnClickListener,
        IDevJitinResponse {

    /**
     * Input fields for every mode; onCreate hides the ones that do not apply, and getData reads
     * only those shown for the current mode.
     */
    private EditText etName, etRank, etPisno, etBeatno, etMobileno, etRangeNo, etEmail, etBeltno;
    private Button btnSave;
    /**
     * from holds the mode string ("add", "edit" or "sho"). The other strings are trimmed copies of
     * the inputs made by getData just before each save; copies for fields outside the current mode
     * stay null.
     */
    private String from, name, mobileno, beatno, pisno, rank, email, beltno, rangeNo;
    private ImageView ivBack;
    /**
     * Set by the officer lookup reply to 0, 1 or 2 depending on the Flag and Pscode values; the
     * starting value 3 is one that no branch assigns.
     */
    private int addBO = 3;
    /**
     * Station code taken from the intent in add and edit mode and sent as PSCode or PsCode. In SHO
     * mode it is filled from the local desig column, but the SHO request sends
     * selectedPoliceStationCode instead.
     */
    private String polStationId;
    private PoliceStationListDbHelper mDbHelper;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private ImageView iv_search;
    /**
     * Holds the Pscode returned by the officer lookup, kept after the comparison with the SHO's
     * own station code.
     */
    private String psCodeService = "";
    private TextView tvPolicesStat;
    private ImageButton imgLogout;
    /**
     * Progress dialog shown when a request starts and dismissed in IDevJitinJson; the reply
     * handler relies on this field still pointing at the dialog it showed.
     */
    private Dialog dialog;
    private AppUtilMethods appUtilMethods;
    private AppSharedPreference preference;
    /**
     * Station code sent with the SHO update. It comes from setPoliceStation when a station is
     * picked, or from a name lookup in setPoliceStationOnEdit if nothing was picked.
     */
    private String selectedPoliceStationCode;
    /**
     * Station name, first read from the local SHO row and later replaced by a picked station; it
     * is sent as PsName and stored as p_station after a successful SHO update.
     */
    private String policeStationName;
    private PoliceStationCursorAdapter mPoliceStationCursorAdapter;
    private TextView tvSearchPoliceStation;
    private Spinner spn_policestation;
    private ScrollView scrollMain;
    private ImageButton ib_search;
    private LinearLayout linear_search;
    private CustomTypefaceEditText et_searchPISno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bo);

        appUtilMethods = new AppUtilMethods(this);
        preference = AppSharedPreference.getInstance(this);
        TextView header = (TextView) findViewById(R.id.tv_title);
        tvPolicesStat = (TextView) findViewById(R.id.tv_policestation);
        tvSearchPoliceStation = (TextView) findViewById(R.id.tv_search_police_stn);
        spn_policestation = (Spinner) findViewById(R.id.spn_policestation);
        etName = (EditText) findViewById(R.id.et_name);
        etRank = (EditText) findViewById(R.id.et_rank);
        etPisno = (EditText) findViewById(R.id.et_pisno);
        etBeltno = (EditText) findViewById(R.id.et_beltno);
        etBeatno = (EditText) findViewById(R.id.et_beatno);
        etMobileno = (EditText) findViewById(R.id.et_mobile);
        etRangeNo = (EditText) findViewById(R.id.et_rangeno);
        etEmail = (EditText) findViewById(R.id.et_email);
        btnSave = (Button) findViewById(R.id.btn_save);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        scrollMain = (ScrollView) findViewById(R.id.scrollMain);
        et_searchPISno = findViewById(R.id.et_searchPISno);
        ib_search = findViewById(R.id.ib_search);
        ib_search.setOnClickListener(this);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setOnClickListener(BOAddActivity.this);

        linear_search.setVisibility(View.GONE);
        imgLogout = (ImageButton) findViewById(R.id.image_btn);
        ivBack.setOnClickListener(this);
        imgLogout.setOnClickListener(this);
        ivBack.setVisibility(View.VISIBLE);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // The login database must be open before setShoData queries citizen_police further down in
        // SHO mode.
        loginDataBaseAdapter.open();
        // Get Intent to retrieve data from them

        Intent i = getIntent();
        // The intent must carry a "from" extra, because each equalsIgnoreCase call below would
        // throw on a null value.
        from = i.getStringExtra("from");

        if (from.equalsIgnoreCase("add")) {
            header.setText("Add Beat Officer");
            polStationId = i.getStringExtra("polStationCode");

        } else if (from.equalsIgnoreCase("edit")) {
            header.setText("Edit Beat Officer");

            etName.setText(i.getStringExtra("name"));
            etRank.setText(i.getStringExtra("rank"));
            etMobileno.setText(i.getStringExtra("mob"));
            // In edit mode the mobile number shows the value passed in and cannot be focused for
            // typing, yet it is still read and sent as Mobile.
            etMobileno.setFocusable(false);
            etBeltno.setText(i.getStringExtra("beltno"));
            etBeatno.setText(i.getStringExtra("beatno"));
            etPisno.setText(i.getStringExtra("pisno"));
            polStationId = i.getStringExtra("polStationCode");

        } else if (from.equalsIgnoreCase("sho")) {
            header.setText("Update SHO");

            // SHO mode hides rank, beat and belt and shows range, email and the station picker;
            // getData and isValid follow the same split.
            etRank.setVisibility(View.GONE);
            etBeatno.setVisibility(View.GONE);
            etBeltno.setVisibility(View.GONE);
            tvPolicesStat.setVisibility(View.VISIBLE);
            tvSearchPoliceStation.setVisibility(View.VISIBLE);
            etRangeNo.setVisibility(View.VISIBLE);
            etEmail.setVisibility(View.VISIBLE);
            // The range number comes from shared preferences, where a successful SHO update stores
            // it again.
            etRangeNo.setText(preference.getShoRangeNo());
            etMobileno.setEnabled(false);
            // Must run after the views above are found, since it writes into them and builds the
            // station spinner.
            setShoData();

        }

        // adding listener on button
        btnSave.setOnClickListener(this);
        // The station label opens the search dialog through AppUtilMethods; setPoliceStation is
        // the public method that records a chosen station and updates this label.
        tvSearchPoliceStation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save: {
                // getData has to run first: isValid and the parameter maps read the string fields
                // it fills.
                getData();
                saveDataOnSever();
            }
            break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;

            case R.id.tv_search_police_stn:
                AppUtilMethods.searchPoliceStationDialog(this);
                break;
        }
    }

    /**
     * Copies only the fields that belong to the current mode. In SHO mode rank, beat and belt keep
     * whatever value they had, which is null on a fresh screen.
     */
    private void getData() {
        name = etName.getText().toString().trim();
        mobileno = etMobileno.getText().toString().trim();
        pisno = etPisno.getText().toString().trim();

        if (from.equalsIgnoreCase("add") || from.equalsIgnoreCase("edit")) {
            rank = etRank.getText().toString().trim();
            beatno = etBeatno.getText().toString().trim();
            beltno = etBeltno.getText().toString().trim();
        } else if (from.equalsIgnoreCase("sho")) {
            rangeNo = etRangeNo.getText().toString().trim();
            email = etEmail.getText().toString().trim();
        }
    }

    /**
     * Nothing is sent and no progress dialog appears if there is no connection or validation
     * fails. The three modes use different key spellings for the same data, for example PISNumber
     * against PisNo and MobileNumber against Mobile, matching their separate endpoints.
     */
    private void saveDataOnSever() {
        if (new NetworkStatus(BOAddActivity.this).isInternetOn()) {
            if (isValid()) {
                dialog = AppUtilMethods.createProgressDialog_update(this);
                dialog.show();

                HashMap<String, String> params = new HashMap<>();
                if (from.equalsIgnoreCase("add")) {
                    params.put("Name", name);
                    params.put("Rank", rank);
                    params.put("PISNumber", pisno);
                    params.put("MobileNumber", mobileno);
                    params.put("BeatNo", beatno);
                    params.put("BeltNo", beltno);
                    params.put("PSCode", polStationId);
                    // New officers are always created with empty image data and Status "1".
                    params.put("ImageData", "");
                    params.put("Status", "1");

                    // Request code 1 selects the IDevJitinJson branch that parses
                    // CreateBeatOfficerResponse.
                    DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                            "http://tempuri.org/CreateBeatOfficer", params, 1);

                } else if (from.equalsIgnoreCase("edit")) {
                    params.put("Name", name);
                    params.put("PisNo", pisno);
                    params.put("Mobile", mobileno);
                    params.put("BeltNo", beltno);
                    params.put("PsCode", polStationId);
                    // Beat number and rank are read straight from the fields here, untrimmed,
                    // rather than from the copies getData made.
                    params.put("BeatNo", etBeatno.getText().toString());
                    params.put("RANK", etRank.getText().toString());
                    params.put("Status", "1");

                    // Request code 2 selects the branch that parses UpdateBOResponse.
                    DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                            "http://tempuri.org/UpdateBO", params, 2);

                } else if (from.equalsIgnoreCase("sho")) {
                    params.put("Mobile", mobileno);
                    params.put("Name", name);
                    params.put("PisNo", pisno);
                    params.put("RangeNo", rangeNo);
                    // The SHO update sends selectedPoliceStationCode, not polStationId.
                    params.put("PsCode", selectedPoliceStationCode);
                    params.put("PsName", policeStationName);
                    params.put("Email", email);

                    // Request code 3 selects the branch that parses UpdateSHOResponse.
                    DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                            "http://tempuri.org/UpdateSHO", params, 3);
                }

            }
        } else {
            appUtilMethods.showMsg(this, "Please connect to Internet and try again...", false);
        }

    }

    /**
     * Checks run in order, and the first failure shows its message and returns false. The checks
     * are lower bounds on length only: a name of "Ab" (2 characters) fails, and a mobile number of
     * 11 digits passes the 10-character check.
     */
    private boolean isValid() {
        if (name.length() < 3) {
            appUtilMethods.showMsg(this, "Please enter proper name.", false);
            return false;
        }

        if (mobileno.length() < 10) {
            appUtilMethods.showMsg(this, "Please enter valid mobile number.", false);
            return false;
        }

        if (pisno.length() < 4) {
            appUtilMethods.showMsg(this, "Please enter correct PIS Number.", false);
            return false;
        }

        // The belt number is required only when editing and the beat number only when adding; add
        // mode accepts any belt number, including an empty one.
        if (from.equalsIgnoreCase("edit")) {
            if (beltno.length() < 4) {
                appUtilMethods.showMsg(this, "Please enter belt number.", false);
                return false;
            }
        }

        if (from.equalsIgnoreCase("add")) {
            if (beatno.length() < 1) {
                appUtilMethods.showMsg(this, "Please enter beat number.", false);
                return false;
            }
        }

        if (from.equalsIgnoreCase("sho")) {
            if (rangeNo.length() < 1) {
                appUtilMethods.showMsg(this, "Please enter range number.", false);
                return false;
            }
        }

        if (from.equalsIgnoreCase("sho")) {
            if ((!Patterns.EMAIL_ADDRESS.matcher(email).matches()) || (email.length() < 10 && !email.endsWith(".com"))) {
                appUtilMethods.showMsg(this, "Please enter valid email address.", false);
                return false;
            }
        }

        return true;
    }

    /**
     * Shows a one-button popup whose from argument, which shadows the mode field, picks what OK
     * does. The codes are: 1 opens CitizenActivity with the phone, 2 opens login clearing the
     * task, 3 opens UnassignCitizenList, 4 and 5 just finish, 6 reopens BOEditActivity with
     * refresh flags, and 7 opens SHOHomeActivity. Any other value only dismisses the popup.
     */
    public void showMsgDialogExit(final Activity context,
                                  String strMsgToDisplay, final int from, final String mobileNo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Colour 0 is fully transparent, so only the popup layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Tapping outside does not close the popup, so the navigation tied to OK is not bypassed
        // that way.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.popup);

        TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
        tvMsg.setText(strMsgToDisplay);

        TextView ok = (TextView) dialog.findViewById(R.id.tv_ok);

        // if button is clicked, close the custom dialog
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (from == 1) {
                    Intent intent = new Intent(context, CitizenActivity.class);
                    intent.putExtra("phone", mobileNo);
                    context.startActivity(intent);
                    context.finish();
                } else if (from == 2) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // These flags start login in a fresh task and remove the existing task's
                    // activities, which is why context is not finished explicitly here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                } else if (from == 3) {
                    Intent intent = new Intent(context,
                            UnassignCitizenList.class);
                    context.startActivity(intent);
                    context.finish();
                } else if (from == 4 || from == 5) {
                    context.finish();
                } else if (from == 6) {
                    Intent intent = new Intent(context, BOEditActivity.class);
                    // BOEditActivity receives both extras as the string "true", not as booleans.
                    intent.putExtra("Refresh", "true");
                    intent.putExtra("IsFromAdd", "true");
                    context.startActivity(intent);
                    context.finish();
                } else if (from == 7) {
                    Intent intent = new Intent(context, SHOHomeActivity.class);
                    context.startActivity(intent);
                    context.finish();
                }

            }
        });

        dialog.show();
    }

    /**
     * Chooses a branch by the request code. Each branch digs through soap:Envelope, soap:Body, the
     * action's Response and its Result, then re-parses that object. A null jobj or any missing key
     * throws into the branch's catch, which shows a generic error, and finally closes the progress
     * dialog if it is still up.
     */
    @Override
    public void IDevJitinJson(JSONObject jobj, int from) {
        // Only logging depends on this check; a null jobj still reaches the branch below and fails
        // inside its try.
        if (jobj != null) {
            AppUtilMethods.printRespone(jobj.toString());
        }
        if (from == 1) {
            // Add BO Response
            try {

                JSONObject response = new JSONObject(jobj.getJSONObject(
                        "soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("CreateBeatOfficerResponse")
                        .getJSONObject("CreateBeatOfficerResult").toString());

                boolean status = response.getBoolean("IsSuccess");

                // A successful add leads through popup code 6 back to BOEditActivity with its
                // refresh extras.
                if (status) {
                    showMsgDialogExit(BOAddActivity.this,
                            "Beat officer is added.", 6, "");

                } else {
                    appUtilMethods.showMsg(this, "Beat officer is not added. Please try again.", false);
                }
                // This dismissal covers the normal path; finally repeats it for the exception
                // path, and the isShowing check keeps the second call harmless.
                dialog.dismiss();

            } catch (Exception e) {
                appUtilMethods.showMsg(this, "Some issue has occurred. Please contact administrator.", false);
                e.printStackTrace();
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (from == 2) {
            // UpdateBO
            try {
                JSONObject response = new JSONObject(jobj.getJSONObject(
                        "soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("UpdateBOResponse")
                        .getJSONObject("UpdateBOResult").toString());

                boolean status = response.getBoolean("IsSuccess");

                if (status) {
                    // Only the update path sets this preference flag; a successful add does not.
                    preference.setAddBO(true);
                    showMsgDialogExit(BOAddActivity.this,
                            "Beat officer is updated.", 6, "");

                } else {
                    appUtilMethods.showMsg(this, "Beat officer is not updated. Please try again.", false);
                }
                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(this, "Some issue has occurred. Please contact administrator.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (from == 3) {
            // UpdateSHO
            try {

                JSONObject response = new JSONObject(jobj.getJSONObject(
                        "soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("UpdateSHOResponse")
                        .getJSONObject("UpdateSHOResult").toString());

                // UpdateSHO success is read from the Message string compared with "True", ignoring
                // case, not from an IsSuccess boolean.
                String status = response.getString("Message");

                if (status.equalsIgnoreCase("True")) {
                    // Writes the SHO row with the same column mapping setShoData reads back: the
                    // email goes into belt_no and the station code into desig.
                    ContentValues cv = new ContentValues();
                    cv.put("p_name", name);
                    cv.put("p_mobno", mobileno);
                    cv.put("pis_no", pisno);
                    cv.put("belt_no", email);
                    cv.put("type", AppConstants.TYPE_SHO);
                    cv.put("desig", selectedPoliceStationCode);
                    cv.put("p_station", policeStationName);

                    loginDataBaseAdapter.insert(
                            "citizen_police", cv);
                    preference.setShoRangeNo(rangeNo);
                    // Uses the static AppUtilMethods.showMsgDialogExit, not this class's method,
                    // with code 7.
                    AppUtilMethods.showMsgDialogExit(BOAddActivity.this,
                            "SHO details is updated.", 7, "");

                } else {
                    appUtilMethods.showMsg(this, "SHO details is not updated. Please try again.", false);
                }
                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(this, "Some issue has occurred. Please contact administrator.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (from == 4) {
            // GetBO
            try {

                // Officer lookup (code 4). IsSuccess true reveals the form, and Flag then decides
                // the mode. "0" clears every field and makes it editable for a new entry. "1"
                // fills the fields read-only from the reply and compares the officer's Pscode with
                // the SHO's station code.
                JSONObject response = new JSONObject(jobj.getJSONObject(
                        "soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("GetBOWithPISResponse")
                        .getJSONObject("GetBOWithPISResult").toString());

                boolean status = response.getBoolean("IsSuccess");

                if (status) {

                    scrollMain.setVisibility(View.VISIBLE);
                    iv_search.setVisibility(View.VISIBLE);
                    // getString throws if Flag is absent, so a reply without Flag ends in the
                    // catch block rather than in either branch.
                    if (response.getString("Flag") != null
                            && response.getString("Flag").equalsIgnoreCase("0")) {
                        etName.setText("");
                        etName.setFocusable(true);
                        etRank.setText("");
                        etRank.setFocusable(true);
                        etPisno.setText("");
                        etPisno.setFocusable(true);
                        etBeltno.setText("");
                        etBeltno.setFocusable(true);
                        etBeatno.setText("");
                        etBeatno.setFocusable(true);
                        etMobileno.setText("");
                        etMobileno.setFocusable(true);

                        // 0 - Officer does not exist, the form is left empty for a new entry
                        addBO = 0;
                        btnSave.setVisibility(View.VISIBLE);
                        btnSave.setText("Submit");

                    } else if (response.getString("Flag") != null
                            && response.getString("Flag")
                            .equalsIgnoreCase("1")) {
                        // The adapter is opened again before the query and the returned instance
                        // kept, so the lookup works even if the connection was closed since
                        // onCreate.
                        loginDataBaseAdapter = loginDataBaseAdapter.open();
                        String policeStationCode = "";
                        // The SHO's own station code is the desig column of the first row of type
                        // SHO. If there is no such row, the code stays "" and the comparison below
                        // can only match an empty Pscode.
                        Cursor cursor = loginDataBaseAdapter.query(
                                "citizen_police", null,
                                "type = ? ", new String[]{AppConstants.TYPE_SHO}, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            policeStationCode = cursor
                                    .getString(cursor
                                            .getColumnIndexOrThrow("desig"));
                            System.out.println("PS Code: " + policeStationCode);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        etName.setText(response.getString("Name"));
                        etName.setFocusable(false);
                        etRank.setText(response.getString("RANK"));
                        etRank.setFocusable(false);
                        etPisno.setText(response.getString("PisNo"));
                        etPisno.setFocusable(false);
                        etBeltno.setText(response.getString("BeltNo"));
                        etBeltno.setFocusable(false);
                        etBeatno.setText(response.getString("BeatNo"));
                        etBeatno.setFocusable(false);
                        etMobileno.setText(response.getString("Mobile"));
                        etMobileno.setFocusable(false);

                        // A matching Pscode (ignoring case) means addBO 2 and a release button;
                        // any other code means addBO 1 and an add button.
                        if (response.getString("Pscode") != null) {
                            psCodeService = response.getString("Pscode");
                            if (response.getString("Pscode").equalsIgnoreCase(
                                    policeStationCode)) {
                                // 2 - Officer exists in the same police station
                                addBO = 2;
                                btnSave.setVisibility(View.VISIBLE);
                                btnSave.setText("Release Beat Officer");
                            } else {
                                // 1 - Officer exists but not assigned in the
                                // same police station
                                addBO = 1;
                                btnSave.setVisibility(View.VISIBLE);
                                btnSave.setText("Add Beat Officer");
                            }
                        }
                    }

                } else {
                    // When IsSuccess is false the form stays as it was and only an error message
                    // appears.
                    appUtilMethods.showMsg(this, "Error Occurred! Please try again.", false);
                }
                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                // After a parse failure the search button is made visible again so another lookup
                // can be tried.
                ib_search.setVisibility(View.VISIBLE);
                appUtilMethods.showMsg(this, "Some issue has occurred. Please contact administrator.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } else if (from == 5) {// Release BO
            // Release reply (code 5). The server's own Message is shown through the static popup
            // with code 8, and IsSuccess false gives a fixed failure text.
            try {
                JSONObject response = new JSONObject(jobj.getJSONObject(
                        "soap:Envelope").getJSONObject("soap:Body")
                        .getJSONObject("ReleaseBoResponse")
                        .getJSONObject("ReleaseBoResult").toString());

                boolean status = response.getBoolean("IsSuccess");

                if (status) {
                    if (response.getString("Message") != null) {
                        AppUtilMethods.showMsgDialogExit(BOAddActivity.this,
                                response.getString("Message"), 8, "");
                    } else {
                        appUtilMethods.showMsg(this, "BO has not been released. Please try again.", false);
                    }

                } else {
                    appUtilMethods.showMsg(this, "BO has not been released. Please try again.", false);
                }
                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
                appUtilMethods.showMsg(this, "Some issue has occurred. Please contact administrator.", false);
            } finally {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and the mode then decides which parent screen
        // is started in its place.
        super.onBackPressed();
        if (from.equalsIgnoreCase("add") || from.equalsIgnoreCase("edit")) {
            startActivity(new Intent(BOAddActivity.this, BOEditActivity.class));
            finish();
        } else if (from.equalsIgnoreCase("sho")) {
            startActivity(new Intent(BOAddActivity.this, SHOHomeActivity.class));
            finish();
        }
    }

    /**
     * Reads the first SHO row from citizen_police. belt_no supplies the email and desig the
     * station code, matching how the SHO update branch writes them.
     */
    private void setShoData() {
        Cursor cursor = loginDataBaseAdapter.query(
                "citizen_police", null,
                "type = ? ", new String[]{AppConstants.TYPE_SHO}, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            etName.setText(cursor
                    .getString(cursor.getColumnIndexOrThrow("p_name")));
            etMobileno.setText(cursor
                    .getString(cursor.getColumnIndexOrThrow("p_mobno")));
            polStationId = cursor.getString(cursor
                    .getColumnIndexOrThrow("desig"));
            policeStationName = cursor.getString(cursor
                    .getColumnIndexOrThrow("p_station"));
            etPisno.setText(cursor.getString(cursor
                    .getColumnIndexOrThrow("pis_no")));
            etEmail.setText(cursor.getString(cursor
                    .getColumnIndexOrThrow("belt_no")));
        }
        if (cursor != null) {
            cursor.close();
        }
        // Called only after policeStationName is set above, because setSpinnerData ends in
        // setPoliceStationOnEdit, which looks the station up by that name.
        setSpinnerData();
    }

    private void setSpinnerData() {
        mDbHelper = PoliceStationListDbHelper.getInstance(this);
        Cursor mCursor = mDbHelper.query("police_station",
                null, null, null, null, null, null);
        // A one-row MatrixCursor with _id -1, an empty code and "Select" is placed before the
        // station table. The MergeCursor therefore shows the placeholder at position 0 and the
        // real stations from position 1.
        MatrixCursor extras = new MatrixCursor(new String[]{"_id",
                "police_station_code", "police_station_name"});
        extras.addRow(new String[]{"-1", "", "Select"});
        Cursor[] cursorsix = {extras, mCursor};
        MergeCursor extendedCursor = new MergeCursor(cursorsix);
        mPoliceStationCursorAdapter = new PoliceStationCursorAdapter(this,
                extendedCursor);
        spn_policestation.setAdapter(mPoliceStationCursorAdapter);
        setPoliceStationOnEdit();
    }

    /**
     * Stores both values used by the SHO update and shows the name on the picker label; the code
     * is not checked against the station table here.
     */
    public void setPoliceStation(String policeStationName, String selectedPoliceStationCode) {
        this.selectedPoliceStationCode = selectedPoliceStationCode;
        this.policeStationName = policeStationName;
        tvSearchPoliceStation.setText(policeStationName);
        Log.e("POLID", "--->" + this.selectedPoliceStationCode);
        Log.e("POL Name", "--->" + policeStationName);
    }

    /**
     * Sets the picker label from the stored name. The name is first shown uppercased, then
     * replaced by the table's spelling if a row matches exactly. An empty name, "N\/A" or the text
     * "null" shows "Select" instead.
     */
    private void setPoliceStationOnEdit() {
        tvSearchPoliceStation.setText(policeStationName != null ? policeStationName.toUpperCase() : "");
        // The Java literal "N\\/A" is the four characters N\/A, so only that exact text, ignoring
        // case, counts as a placeholder.
        if (!TextUtils.isEmpty(policeStationName) && !policeStationName.equalsIgnoreCase("N\\/A")
                && !policeStationName.equalsIgnoreCase("null")) {
            Cursor cursor = mDbHelper.query("police_station", null,
                    "police_station_name" + " =  ? ", new String[]{policeStationName},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String sName = cursor.getString(cursor.getColumnIndexOrThrow("police_station_name"));
                tvSearchPoliceStation.setText(sName);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            tvSearchPoliceStation.setText("Select");
        }
        // Fills the station code from the name only when no code has been chosen yet, so a station
        // picked through setPoliceStation is not overwritten.
        if ((selectedPoliceStationCode == null || selectedPoliceStationCode.isEmpty()) && policeStationName != null) {
            Cursor cursor = mDbHelper.query("police_station", null,
                    "police_station_name" + " =  ? ", new String[]{policeStationName},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                selectedPoliceStationCode = cursor.getString(cursor.getColumnIndexOrThrow("police_station_code"));
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Sends the PIS number typed in the search box as "pis" under request code 4; its reply is
     * handled by the GetBOWithPIS branch, which fills or clears the form.
     */
    private void getBoDetails() {
        if (new NetworkStatus(this).isInternetOn()) {
            dialog = AppUtilMethods.createProgressDialog_BO(this);
            dialog.show();

            HashMap<String, String> params = new HashMap<>();
            params.put("pis", et_searchPISno.getText().toString());

            DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"),
                    "http://tempuri.org/GetBOWithPIS", params, 4);
        } else {
            appUtilMethods.showMsg(this, "Please connect to Internet.", false);
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity attaches to
        // it, so resource lookups go through the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
