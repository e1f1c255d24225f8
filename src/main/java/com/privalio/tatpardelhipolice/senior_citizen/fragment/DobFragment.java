/*
 * Collects the spouse's date of birth, age and living arrangement as one page of the signup pager.
 * The view is first filled from stored preferences, and in edit mode it is then overwritten from
 * the activity's spouse details. Tapping the date field opens a date picker that only allows dates
 * at least 60 years back, and the chosen date is written into the date field and turned into an
 * age in whole years. Save checks the input, writes a new spouse details object onto the
 * activity's user model and moves the pager to page 1.
 */
package com.privalio.tatpardelhipolice.senior_citizen.fragment;

import android.app.DatePickerDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.SignupActivity;
import com.privalio.tatpardelhipolice.senior_citizen.model.SpouseDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DobFragment extends Fragment implements View.OnClickListener {
    private EditText etDOB, etAge;
    private Button btn_save;
    private AppUtilMethods appUtilMethods;
    /**
     * Holds the date last chosen in the picker, built from the current moment with day, month and
     * year replaced.
     */
    private Calendar mFromDateCalendar;
    /**
     * Checked radio button id, captured in onClick just before saveData; -1 means no residing
     * option is checked.
     */
    private int id;
    /**
     * Flag exposed through the getter and setter below; nothing in this class reads it.
     */
    private boolean isBackPressed;
    private RadioGroup radio_grp;
    private ViewPager viewpager;
    private RadioButton rbAlone, rbAloneDaytime, rbSpouse;
    /**
     * Last age in years computed by calculateAge.
     */
    private int diff;
    private AppSharedPreference preferences;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dob_fragment, container, false);
        viewpager = (ViewPager) getActivity().findViewById(R.id.pager_path);
        appUtilMethods = new AppUtilMethods(getActivity());
        preferences = AppSharedPreference.getInstance(getActivity());
        etDOB = (EditText) rootView.findViewById(R.id.et_dob);
        etAge = (EditText) rootView.findViewById(R.id.etAge);
        radio_grp = (RadioGroup) rootView.findViewById(R.id.radio_grp_resd);
        rbAlone = (RadioButton) rootView.findViewById(R.id.rb_alone);
        rbAloneDaytime = (RadioButton) rootView.findViewById(R.id.rb_alone_day);
        rbSpouse = (RadioButton) rootView.findViewById(R.id.rb_spouse);

        Typeface typeface = AppUtilMethods.getFontStyle_segoe(getActivity());
        rbAlone.setTypeface(typeface);
        rbAloneDaytime.setTypeface(typeface);
        rbSpouse.setTypeface(typeface);

        btn_save = (Button) rootView.findViewById(R.id.btn_save);

        btn_save.setOnClickListener(this);
        etDOB.setOnClickListener(this);
        // Start from the stored preference values; in edit mode getdata_foredit may then replace
        // these texts.
        etDOB.setText(preferences.getDOB());
        etAge.setText(preferences.getAge());

        if (((SignupActivity) getActivity()).isEdit()) {
            getdata_foredit();
        }


        return rootView;
    }


    /**
     * Fills the form from the spouse details already on the activity's user model, and does
     * nothing when that model has none.
     */
    private void getdata_foredit() {
        SignupActivity signupActivity = (SignupActivity) getActivity();
        if (signupActivity.getUserDetailModel().getSpoudedetailsmodel() != null) {


            // For the SHO and BO user types, both age and date come from the model, and the
            // model's date is converted to the display form.
            if (preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_SHO) || preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_BO)) {
                etAge.setText(signupActivity.getUserDetailModel().getSpoudedetailsmodel().getAge());
                etDOB.setText(appUtilMethods.getDateConvertyyyymmddhhmmsstoddmmyyyy(signupActivity.getUserDetailModel().getSpoudedetailsmodel().getDob()));
            } else {

                // Other user types keep the preference values; text of 12 characters or fewer (a
                // dd-MM-yyyy value is 10) is reset from preferences, and longer text is run
                // through the conversion helper.
                if (etDOB.getText().toString().trim().length() <= 12)
                    etDOB.setText(preferences.getDOB());
                else
                    etDOB.setText(appUtilMethods.getDateConvertyyyymmddhhmmsstoddmmyyyy(etDOB.getText().toString().trim()));
            }
            // The stored residing label is mapped to a child index of the radio group; with no
            // stored label, the first option is checked.
            if (signupActivity.getUserDetailModel().getSpoudedetailsmodel().getResiding() != null) {
                int position = AppUtilMethods.getResidingwithPosition(signupActivity.getUserDetailModel().getSpoudedetailsmodel().getResiding());
                ((RadioButton) radio_grp.getChildAt(position)).setChecked(true);
            } else {
                ((RadioButton) radio_grp.getChildAt(0)).setChecked(true);
            }
        }
    }

    /**
     * Requires a residing choice for every user type, and a non-blank date of birth only for the
     * SHO and BO user types. It shows a message and returns false on the first failed check.
     */
    private boolean isValid() {
        if (id == -1) {
            appUtilMethods.showMsg(getActivity(), "Plese select option in Residing With.", false);
            return false;
        } else if (preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_SHO) || preferences.getUserType().equalsIgnoreCase(AppConstants.TYPE_BO)) {
            if (etDOB.getText().toString().trim().length() == 0) {
                appUtilMethods.showMsg(getActivity(), "Date of birth is required.", false);
                return false;
            }
        }
        return true;
    }

    private void saveData() {
        View view = getView();
        // Validation runs for a new signup, and in edit mode when no residing option is checked.
        if (!((SignupActivity) getActivity()).isEdit() || id == -1) {
            if (!isValid()) {
                return;
            }
        }
        SignupActivity signupActivity = (SignupActivity) getActivity();
        SpouseDetailsModel spouseDetailsModel = new SpouseDetailsModel();
        // The displayed date is converted by getDateConvert before it is stored.
        spouseDetailsModel.setDob(appUtilMethods.getDateConvert(etDOB.getText().toString().trim()));
        spouseDetailsModel.setAge(etAge.getText().toString().trim());
        // Stores the visible label of the checked button, not its index.
        spouseDetailsModel.setResiding(((RadioButton) getView().findViewById(radio_grp.getCheckedRadioButtonId())).getText().toString());
        spouseDetailsModel.setHealth("");
        // Replaces any earlier spouse details on the user model with this new object; health is
        // always stored empty.
        signupActivity.getUserDetailModel().setSpoudedetailsmodel(spouseDetailsModel);

        // Moves the shared pager to page 1 after the data is stored.
        viewpager.setCurrentItem(1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Read here so that saveData and isValid both see the selection at the time of the
                // tap.
                id = radio_grp.getCheckedRadioButtonId();
                saveData();
                break;
            case R.id.et_dob:
                openDatePickerDialog();
                break;

        }

    }


    public boolean isBackPressed() {
        return isBackPressed;
    }

    public void setBackPressed(boolean backPressed) {
        isBackPressed = backPressed;
    }

    /**
     * The dialog opens on today's year, month and day, but the max-date limit set below stops any
     * date later than 60 years before now from being chosen.
     */
    private void openDatePickerDialog() {

        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                mFromDateCalendar = Calendar.getInstance();
                mFromDateCalendar.set(Calendar.DATE, dayOfMonth);
                mFromDateCalendar.set(Calendar.MONTH, monthOfYear);
                mFromDateCalendar.set(Calendar.YEAR, year);
                // The date is shown as dd-MM-yyyy, the same pattern that calculateAge parses back.
                etDOB.setText(sdf.format(mFromDateCalendar.getTime()));
                calculateAge();
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        // Only dates at least 60 years back can be picked
        Calendar cal60 = Calendar.getInstance();
        cal60.add(Calendar.YEAR,-60);
        datePickerDialog.getDatePicker().setMaxDate(cal60.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Both dates are formatted or parsed with dd-MM-yyyy, so times of day are dropped. If the date
     * field does not parse, the stack trace is printed and date2 stays at the current moment; the
     * result is then an age of 0.
     */
    private void calculateAge() {
        final Calendar cal = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentdate = sdf.format(cal.getTime());
        Date date1 = new Date();
        Date date2 = new Date();

        try {
            date1 = sdf.parse(currentdate);
            date2 = sdf.parse(etDOB.getText().toString().trim());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        int year = getDiffYears(date2, date1);
        diff = year;
        etAge.setText(String.valueOf(year));
    }

    /**
     * Gives the number of whole years from first to last. The year difference is reduced by one
     * when last falls before the anniversary of first in its year; for example, 15-08-1960 to
     * 10-03-2025 gives 65 - 1 = 64.
     */
    public static int getDiffYears(Date first, Date last) {
        Calendar a = getCalendar(first);
        Calendar b = getCalendar(last);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }

    /**
     * Builds a US-locale calendar at the given date so that fields can be compared.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }


}
