/*
 * Collects a relative's name, relation, address and phone number as one step of the multi-page
 * signup or edit form hosted by SignupActivity. It stores them in the activity's shared
 * UserDetailModel and, once every section is filled, sends the whole model to a SOAP web service.
 * The relation spinner is fed from the local relation table, with a "Select" placeholder at
 * position 0. In edit mode the fields are prefilled from the existing model. Requests go out
 * through BaseActivity.DevJitinRequest with this fragment as the callback, and replies come back
 * to IDevJitinJson with request code 0 for registration or 9 for update.
 */
package com.privalio.tatpardelhipolice.senior_citizen.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.BaseActivity;
import com.privalio.tatpardelhipolice.senior_citizen.SignupActivity;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.RelationCursorAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.model.HelpDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.PersonalDetailModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.RelativeDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.SpouseDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.UserDetailModel;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * fragment containing relative details
 */

public class RelativeDetails extends Fragment implements View.OnClickListener, IDevJitinResponse {
    private Button btn_save;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private ViewPager viewpager;
    private EditText et_address, et_relative, et_telnumber;
    /**
     * Progress dialog assigned by the send method that ran last. The response parsers and the send
     * failure paths dismiss it, so it must be created before the request is made.
     */
    private Dialog dialog;
    /**
     * Read only by this fragment's isAllDataFilled. The save path instead works on the model
     * returned by SignupActivity.getUserDetailModel().
     */
    private UserDetailModel userDetailModel;
    private AppSharedPreference preferences;
    private AppUtilMethods appUtilMethods;
    private Spinner spn_relation;
    /**
     * Set in setRelationsData and reused by getdata_foredit, so prefilling depends on the relation
     * list having been loaded first.
     */
    private PoliceStationListDbHelper dbHelper;
    /**
     * Wraps the merged placeholder-plus-relations cursor. Spinner positions map directly onto that
     * cursor's rows.
     */
    private RelationCursorAdapter mRelationCursorAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.relative_details, container, false);

        // The pager belongs to the host activity's layout, so it is looked up there rather than in
        // the inflated view.
        viewpager = (ViewPager) getActivity().findViewById(R.id.pager_path);
        et_relative = (EditText) view.findViewById(R.id.et_relative);
        spn_relation = (Spinner) view.findViewById(R.id.spn_relation);
        et_address = (EditText) view.findViewById(R.id.et_address);
        et_telnumber = (EditText) view.findViewById(R.id.et_telnumber);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(getActivity());
        // Opened here because parseUpdateResponse later writes through this adapter into the
        // citizen_details table.
        loginDataBaseAdapter.open();
        setRelationsData();
        appUtilMethods = new AppUtilMethods(getActivity());
        preferences = AppSharedPreference.getInstance(getActivity());


        // The cast assumes this fragment is always hosted by SignupActivity. Every other method
        // that calls getActivity() makes the same assumption.
        if (((SignupActivity) getActivity()).isEdit()) {
            getdata_foredit();

        }

        return view;
    }

    /**
     * Builds the spinner data from every row of the relation table, with one extra row placed in
     * front. Any failure is printed and swallowed, which leaves the spinner without an adapter.
     */
    private void setRelationsData() {
        try {
            dbHelper = PoliceStationListDbHelper.getInstance(getActivity());
            Cursor relationCursor = dbHelper.query("relation", null, null, null, null,
                    null, null);

            // placeholder row shown before the stored relations
            MatrixCursor extras = new MatrixCursor(new String[]{"_id", "relation_id", "relation_name"});
            // The placeholder has _id -1 and an empty relation_id. isValid rejects position 0, so
            // this row can never be saved.
            extras.addRow(new String[]{"-1", "", "Select"});
            Cursor[] cursors = {extras, relationCursor};
            // MergeCursor concatenates the cursors in array order, so the placeholder sits at
            // position 0 and the stored relations start at 1. For example, three stored relations
            // occupy positions 1, 2 and 3.
            Cursor extendedCursor = new MergeCursor(cursors);


            mRelationCursorAdapter = new RelationCursorAdapter(getActivity(), extendedCursor);


            spn_relation.setAdapter(mRelationCursorAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the stored relative details back into the fields when editing. Nothing happens when
     * the model has no relative section yet.
     */
    private void getdata_foredit() {
        SignupActivity signupActivity = (SignupActivity) getActivity();
        if (signupActivity.getUserDetailModel().getRelativedetailsmodel() != null) {

            String relative = signupActivity.getUserDetailModel().getRelativedetailsmodel().getR_name();
            String relation = signupActivity.getUserDetailModel().getRelativedetailsmodel().getRelation();
            String telNumber = signupActivity.getUserDetailModel().getRelativedetailsmodel().getR_tel_no();
            String address = signupActivity.getUserDetailModel().getRelativedetailsmodel().getR_address();

            et_relative.setText(relative);
            // The relation is skipped when it equals the literal text N\/A or "null", ignoring
            // case. In that case the spinner stays on the placeholder.
            if (!relation.equalsIgnoreCase("N\\/A") && !relation.equalsIgnoreCase("null")) {
                Cursor cursor;

                // A numeric value is treated as a relation_id, which is what onClick saves. Any
                // other value is matched against relation_name in upper case, so "son" is looked
                // up as "SON".
                if (isNumeric(relation))
                    cursor = dbHelper.query("relation", null, "relation_id = ? ",
                            new String[]{relation}, null, null, null);
                else
                    cursor = dbHelper.query("relation", null, "relation_name = ? ",
                            new String[]{relation.toUpperCase()}, null, null, null);


                if (cursor != null && cursor.moveToFirst()) {
                    // The matched row's _id is passed straight to setSelection as a spinner
                    // position. This assumes _id equals that row's place in the merged list, where
                    // the placeholder holds position 0.
                    int relationId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    spn_relation.setSelection(relationId);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }

            et_telnumber.setText(telNumber);
            et_address.setText(address);
        }
    }

    /**
     * Parsing is the whole test, and any exception counts as non-numeric. "12" gives true, while
     * "Son" gives false. "99999999999" also gives false because it overflows int, so it would be
     * looked up as a name.
     */
    private boolean isNumeric(String str) {
        try {
            int d = Integer.valueOf(str);
        } catch (Exception nfe) {
            return false;
        }
        return true;
    }

    /**
     * Checks the fields in a fixed order and shows only the first failing message. The checks are
     * name, relation, address, phone present, then phone length.
     */
    public boolean isValid() {
        if (et_relative.getText().toString().trim().isEmpty()) {
            appUtilMethods.showMsg(getActivity(), "Please enter relative name.", false);
            return false;
        } else if (spn_relation.getSelectedItemPosition() <= 0) {
            appUtilMethods.showMsg(getActivity(), "Please select type of relation.", false);
            return false;
        } else if (et_address.getText().toString().trim().isEmpty()) {
            appUtilMethods.showMsg(getActivity(), "Address of relative is required.", false);
            return false;
        } else if (et_telnumber.getText().toString().trim().length() == 0) {
            appUtilMethods.showMsg(getActivity(), "Contact Number of relative is required.", false);
            return false;
        } else if (et_telnumber.getText().toString().trim().length() < 8) {
            appUtilMethods.showMsg(getActivity(), "Contact Number cannot be less than 8 digit.", false);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (isValid()) {
                    String relative_name = et_relative.getText().toString();
                    String telnumber = et_telnumber.getText().toString();
                    String address = et_address.getText().toString();
                    // In edit mode the check is satisfied by isEdit() alone. Otherwise isValid
                    // runs a second time.
                    if (((SignupActivity) getActivity()).isEdit() || isValid()) {
                        SignupActivity signupActivity = (SignupActivity) getActivity();

                        RelativeDetailsModel model = new RelativeDetailsModel();
                        model.setR_name(relative_name);
                        // The cast relies on the adapter returning the MergeCursor built in
                        // setRelationsData as its item. moveToPosition then points that cursor at
                        // the chosen row.
                        MergeCursor relationCursor = (MergeCursor) spn_relation.getSelectedItem();
                        String relation = "";
                        if (relationCursor != null && relationCursor.moveToPosition(spn_relation.getSelectedItemPosition())) {
                            // The relation_id column is saved, not _id. When the form is edited
                            // later, getdata_foredit resolves it through the numeric branch.
                            relation = relationCursor.getString(relationCursor.getColumnIndexOrThrow("relation_id"));
                        }
                        model.setRelation(relation);
                        model.setR_tel_no(telnumber);
                        model.setR_address(address);
                        // The relative section is stored even when the request below is never
                        // sent, so moving to another page keeps it.
                        signupActivity.getUserDetailModel().setRelativedetailsmodel(model);

                        // This is the activity's completeness check, not this fragment's own
                        // isAllDataFilled.
                        if (signupActivity.isAllDataFilled()) {
                            NetworkStatus ns = new NetworkStatus(getActivity());
                            if (ns.isInternetOn()) {
                                // The flag is read directly from the field here, while elsewhere
                                // the isEdit() method is used. Both select update (code 9) over
                                // registration (code 0).
                                if (((SignupActivity) getActivity()).isEdit) {
                                    updatedata_foredit_web();
                                } else {
                                    saveAlldata_web();
                                }

                            } else {
                                appUtilMethods.showMsg(getActivity(), "Please connect to Internet for Registration.", false);
                            }
                        }
                    }
                }
                break;
        }

    }

    /**
     * Reports the first missing section in order: spouse, personal, help, relative. Any exception,
     * including a null userDetailModel field, is caught and gives false.
     */
    public boolean isAllDataFilled() {
        try {
            if (userDetailModel.getSpoudedetailsmodel() == null) {
                appUtilMethods.showMsg(getActivity(), "Please enter residing with details", false);
                return false;
            } else if (userDetailModel.getPersonaldetailmodel() == null) {
                appUtilMethods.showMsg(getActivity(), "Please enter personal details", false);
                return false;
            } else if (userDetailModel.getHelpdetailsmodel() == null) {
                appUtilMethods.showMsg(getActivity(), "Please enter help details", false);
                return false;
            } else if (userDetailModel.getRelativedetailsmodel() == null) {
                appUtilMethods.showMsg(getActivity(), "Please enter residing with details", false);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Flattens the four section models into the registration form fields and sends them with
     * request code 0. A null section or a null user type throws inside the try. That path
     * dismisses the dialog and shows the slow-internet message.
     */
    public void saveAlldata_web() {
        try {
            HashMap<String, String> map = new HashMap<>();
            // Shown before the map is built, so both the catch below and parseSignupResponse can
            // dismiss it.
            dialog = AppUtilMethods.createProgressDialog_signup(getActivity());
            dialog.show();

            AppSharedPreference preference = AppSharedPreference.getInstance(getActivity());
            String type = preference.getUserType();

            SpouseDetailsModel spouseDetail = ((SignupActivity) getActivity()).getUserDetailModel().getSpoudedetailsmodel();
            PersonalDetailModel personalDetail = ((SignupActivity) getActivity()).getUserDetailModel().getPersonaldetailmodel();
            HelpDetailsModel helpDetail = ((SignupActivity) getActivity()).getUserDetailModel().getHelpdetailsmodel();
            RelativeDetailsModel relativeDetail = ((SignupActivity) getActivity()).getUserDetailModel().getRelativedetailsmodel();

            map.put("p_age", spouseDetail.getAge());
            map.put("p_dob", spouseDetail.getDob());
            map.put("ResidingWith", spouseDetail.getResiding());

            // OtherCid is the citizen's own mobile number for citizen users and the logged-in
            // officer's mobile for SHO or BO users. For any other user type the key is omitted.
            if (type.equalsIgnoreCase(AppConstants.TYPE_CITIZEN)) {
                map.put("OtherCid", personalDetail.getMobileno());
            } else if (type.equalsIgnoreCase(AppConstants.TYPE_SHO) || type.equalsIgnoreCase(AppConstants.TYPE_BO)) {
                map.put("OtherCid", preference.getMobile());
            }

            // A null image path sends an empty string. Otherwise the file at that path is sent
            // Base64 encoded.
            if (personalDetail.getImagepath() == null) {
                map.put("CitizenImageData", "");
            } else {
                String f = AppUtilMethods.getBase64StringFromPath(personalDetail.getImagepath());

                map.put("CitizenImageData", f);
            }

            map.put("p_name", personalDetail.getName());

            map.put("p_gender", personalDetail.getGender());
            map.put("p_phone", personalDetail.getTelephoneno());
            // p_mob comes from preferences, not from the personal section.
            map.put("p_mob", preferences.getCitMobNo());
            map.put("resi_district", personalDetail.getDistrict());
            // A missing or empty police station code is sent as an empty string rather than null.
            if (personalDetail.getPolicestation() != null && !personalDetail.getPolicestation().isEmpty())
                map.put("resi_ps", personalDetail.getPolicestation());
            else
                map.put("resi_ps", "");

            map.put("p_address", personalDetail.getAddress());
            map.put("p_email", personalDetail.getEmailaddress());
            map.put("Occupation", personalDetail.getOccupation());
            map.put("Designation", personalDetail.getDesignation());
            map.put("s_name", personalDetail.getSpouseName());
            map.put("SpouseMobileNo", personalDetail.getSpouseMobno());
            map.put("adhaar", personalDetail.getAdhaar());


            map.put("servant", helpDetail.getServant());
            map.put("driver", helpDetail.getDriver());
            map.put("watchman", helpDetail.getWatchman());
            map.put("tenant", helpDetail.getTenant());

            map.put("r_name", relativeDetail.getR_name());
            map.put("r_relation", relativeDetail.getRelation());
            map.put("r_address", relativeDetail.getR_address());
            map.put("r_phone", relativeDetail.getR_tel_no());

            BaseActivity base = (BaseActivity) getActivity();

            // Request code 0 routes the reply to parseSignupResponse.
            base.DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/RegistrationDetails", map, 0);

        } catch (Exception e) {
            // The dialog may already be gone if the failure happened after dismissal, hence the
            // isShowing check.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            appUtilMethods.showMsg(getActivity(), "Internet is slow. Please try after some time.", false);
            e.printStackTrace();
        }
    }


    /**
     * Sends the edited record with request code 9. It keys the record by the stored CID and uses
     * fewer fields than registration: there is no OtherCid, p_mob, resi_district or adhaar.
     */
    public void updatedata_foredit_web() {
        try {
            HashMap<String, String> map = new HashMap<>();
            dialog = AppUtilMethods.createProgressDialog_update(getActivity());
            dialog.show();

            SpouseDetailsModel spouseDetail = ((SignupActivity) getActivity()).getUserDetailModel().getSpoudedetailsmodel();
            PersonalDetailModel personalDetail = ((SignupActivity) getActivity()).getUserDetailModel().getPersonaldetailmodel();
            HelpDetailsModel helpDetail = ((SignupActivity) getActivity()).getUserDetailModel().getHelpdetailsmodel();
            RelativeDetailsModel relativeDetail = ((SignupActivity) getActivity()).getUserDetailModel().getRelativedetailsmodel();

            map.put("cid", preferences.getCID());
            map.put("p_age", spouseDetail.getAge());

            // Image handling depends on the path. A path starting with "http" sends an empty
            // string. A path inside the app directory, or any other existing file, is sent Base64
            // encoded. Anything else, including null, sends an empty string.
            if (personalDetail.getImagepath() != null && personalDetail.getImagepath().startsWith("http")) {
                map.put("CitizenImageData", "");
            } else if (personalDetail.getImagepath() != null && personalDetail.getImagepath().contains(AppConstants.APP_DIRECTORY_PATH)) {
                String imginbyte = AppUtilMethods.getBase64StringFromPath(personalDetail.getImagepath());
                map.put("CitizenImageData", imginbyte);
            } else if (personalDetail.getImagepath() != null && new File(personalDetail.getImagepath()).exists()) {
                String imginbyte = AppUtilMethods.getBase64StringFromPath(personalDetail.getImagepath());
                map.put("CitizenImageData", imginbyte);
            } else {
                map.put("CitizenImageData", "");
            }
            map.put("ResidingWith", spouseDetail.getResiding());
            map.put("p_name", personalDetail.getName());
            map.put("p_phone", personalDetail.getTelephoneno());
            // A missing birth date is replaced by the fixed value 1800-10-10, so the field is
            // never empty.
            if (spouseDetail.getDob() != null && !spouseDetail.getDob().isEmpty())
                map.put("p_dob", spouseDetail.getDob());
            else
                map.put("p_dob", "1800-10-10");
            map.put("p_gender", personalDetail.getGender());
            map.put("p_address", personalDetail.getAddress());
            map.put("p_email", personalDetail.getEmailaddress());
            // "N/A" is treated like a missing police station and sent as an empty string.
            if (personalDetail.getPolicestation() != null && !personalDetail.getPolicestation().isEmpty() && !personalDetail.getPolicestation().equals("N/A"))
                map.put("resi_ps", personalDetail.getPolicestation());
            else
                map.put("resi_ps", "");

            if (personalDetail.getSpouseName() != null && !personalDetail.getSpouseName().isEmpty())
                map.put("s_name", personalDetail.getSpouseName());
            else
                map.put("s_name", "");

            map.put("r_name", relativeDetail.getR_name());
            map.put("r_address", relativeDetail.getR_address());
            map.put("r_relation", relativeDetail.getRelation());
            map.put("r_phone", relativeDetail.getR_tel_no());

            map.put("servant", helpDetail.getServant());
            map.put("driver", helpDetail.getDriver());
            map.put("watchman", helpDetail.getWatchman());
            map.put("tenant", helpDetail.getTenant());

            if (personalDetail.getSpouseMobno() != null && !personalDetail.getSpouseMobno().isEmpty())
                map.put("SpouseMobileNo", personalDetail.getSpouseMobno());
            else
                map.put("SpouseMobileNo", "");

            map.put("Occupation", personalDetail.getOccupation());
            map.put("Designation", personalDetail.getDesignation());

            BaseActivity base = (BaseActivity) getActivity();
            // Request code 9 routes the reply to parseUpdateResponse.
            base.DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/OtherCitizenUpdate", map, 9);

        } catch (Exception e) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            Toast.makeText(getActivity(), "Internet is slow. Please update after some time.", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void IDevJitinJson(JSONObject json, int reqcode) {

        if (json != null) {
            switch (reqcode) {
                case 0: {
                    parseSignupResponse(json);
                    break;
                }

                case 9: {
                    parseUpdateResponse(json);
                    break;
                }
            }
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Reads the SOAP result. On a true status it mirrors the edited data into the local
     * citizen_details row, shows a success dialog and marks the activity result as RESULT_OK. A
     * false status shows nothing. The finally block dismisses the progress dialog in every case.
     */
    private void parseUpdateResponse(JSONObject json) {
        try {
            AppUtilMethods.printRespone(json.toString());
            // The nesting follows the SOAP envelope: Envelope, then Body, then the operation's
            // Response, then its Result. A missing level throws and leads to the try-again dialog.
            JSONObject response = json.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
            JSONObject result = response.getJSONObject("OtherCitizenUpdateResponse").getJSONObject("OtherCitizenUpdateResult");

            Boolean status = result.getBoolean("status");

            if (status.equals(true)) {
                // The Message field is used as the new citizen_pic value.
                String image = result.getString("Message");

                SpouseDetailsModel spouseDetail = ((SignupActivity) getActivity()).getUserDetailModel().getSpoudedetailsmodel();
                PersonalDetailModel personalDetail = ((SignupActivity) getActivity()).getUserDetailModel().getPersonaldetailmodel();
                HelpDetailsModel helpDetail = ((SignupActivity) getActivity()).getUserDetailModel().getHelpdetailsmodel();
                RelativeDetailsModel relativeDetail = ((SignupActivity) getActivity()).getUserDetailModel().getRelativedetailsmodel();
                String station_name = "";
                // The station code is turned into a display name through the police_station table.
                // A missing row or a lookup failure leaves the name empty, and the code is still
                // saved.
                String station_code = personalDetail.getPolicestation();
                try {
                    PoliceStationListDbHelper policeStationListDbHelper = PoliceStationListDbHelper.getInstance(getActivity());
                    Cursor cursor = policeStationListDbHelper.query("police_station", null, "police_station_code =  ? ",
                            new String[]{station_code}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        station_name = cursor.getString(cursor.getColumnIndexOrThrow("police_station_name"));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                ContentValues registrationValues = new ContentValues();

                registrationValues.put("name", personalDetail.getName());
                // When the message is empty, citizen_pic is left out of the values, so the update
                // keeps the existing column value.
                if (image != null && !image.isEmpty())
                    registrationValues.put("citizen_pic", image);
                registrationValues.put("dob", appUtilMethods.getDateConvertyytodd(spouseDetail.getDob()));
                registrationValues.put("age", spouseDetail.getAge());
                registrationValues.put("gender", personalDetail.getGender());
                registrationValues.put("religion", "");
                registrationValues.put("tel_no", personalDetail.getTelephoneno());
                registrationValues.put("mob_no", personalDetail.getMobileno());
                String mobno = personalDetail.getMobileno();
                registrationValues.put("district", "");
                registrationValues.put("pol_station", station_name);
                registrationValues.put("pol_station_id", station_code);
                registrationValues.put("address", personalDetail.getAddress());
                registrationValues.put("email_adrs", personalDetail.getEmailaddress());
                registrationValues.put("year_retiremnt", "");
                registrationValues.put("field_speclztn", personalDetail.getOccupation());
                registrationValues.put("retriment_from", personalDetail.getDesignation());
                registrationValues.put("spouse_pic", "");
                registrationValues.put("s_name", personalDetail.getSpouseName());
                registrationValues.put("s_dob", "");
                registrationValues.put("s_mobno", personalDetail.getSpouseMobno());
                registrationValues.put("wed_date", "");

                registrationValues.put("servant", helpDetail.getServant());
                registrationValues.put("driver", helpDetail.getDriver());
                registrationValues.put("watchman", helpDetail.getWatchman());
                registrationValues.put("tenant", helpDetail.getTenant());
                registrationValues.put("no_children", "");
                // The family column receives the stored CID.
                registrationValues.put("family", preferences.getCID());

                registrationValues.put("health", "");
                registrationValues.put("last_po_visit", "");
                registrationValues.put("free_time", "");

                registrationValues.put("residing_visit", spouseDetail.getResiding());
                registrationValues.put("r_name", relativeDetail.getR_name());
                registrationValues.put("relation", relativeDetail.getRelation());
                registrationValues.put("r_adrs", relativeDetail.getR_address());
                registrationValues.put("r_tel_no", relativeDetail.getR_tel_no());
                registrationValues.put("remarks", "");
                registrationValues.put("status", 0);


                // Rows are matched on the personal mobile number. If no row has that number,
                // nothing is written and the success dialog still appears.
                loginDataBaseAdapter.update("citizen_details", registrationValues,
                        "mob_no = ? ", new String[]{mobno});


                appUtilMethods.resultDialog(getActivity(), "Your data has been updated successfully.", false);


                // The activity's own launching intent is returned with RESULT_OK to whatever
                // started it.
                Intent returnIntent = getActivity().getIntent();
                getActivity().setResult(Activity.RESULT_OK, returnIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
            appUtilMethods.resultDialog(getActivity(), getResources().getString(R.string.tryagain), false);
        } finally {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Checks the registration result and shows an exit dialog whose message and code depend on the
     * logged-in user type. Any other outcome shows a retry message. The finally block always
     * dismisses the progress dialog.
     */
    private void parseSignupResponse(JSONObject json) {
        try {
            AppUtilMethods.printRespone(json.toString());
            JSONObject response = json.getJSONObject("soap:Envelope").getJSONObject("soap:Body");
            JSONObject result = response.getJSONObject("RegistrationDetailsResponse").getJSONObject("RegistrationDetailsResult");
            // Registration reports "Status" as a string compared to "True" ignoring case. The
            // update result instead reads a boolean "status".
            String status = result.getString("Status");
            if (status.equalsIgnoreCase("True")) {

                // SHO and BO users get code 4 without the login prompt. Every other user type gets
                // code 2 and is asked to log in.
                if (preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_SHO)
                        || preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_BO))
                    AppUtilMethods.showMsgDialogExit(getActivity(), "Registration has been done successfully.", 4, "0");
                else
                    AppUtilMethods.showMsgDialogExit(getActivity(), "Registration has been done successfully. Please login to continue.", 2, "0");

            } else {
                appUtilMethods.showMsg(getActivity(), "Registration cannot be done. Please try again...", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            appUtilMethods.resultDialog(getActivity(), getResources().getString(R.string.tryagain), false);
        } finally {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }
}
