/*
 * Collects four household-help answers (domestic help, driver, watchman, tenant) as radio group
 * choices on one page of the signup pager. In edit mode the groups are pre-checked from the
 * activity's help details. Save finds the checked child index in each group and validates these
 * only for a new signup. It then stores each group's checked label in a new help details object on
 * the activity's user model and moves the pager to page 3.
 */
package com.privalio.tatpardelhipolice.senior_citizen.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.SignupActivity;
import com.privalio.tatpardelhipolice.senior_citizen.model.HelpDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

public class HelpDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Child index of the checked button in each group, set by saveData; -1 means that group has
     * nothing checked.
     */
    private int servantIndex, driverIndex, watchmanIndex, tenantIndex;
    private RadioGroup radio_grp_servant, radio_grp_driver, radio_grp_watchman, radio_grp_tenant;
    private AppUtilMethods appUtilMethods;
    private ViewPager viewpager;
    /**
     * Each group's three buttons are looked up only so that the shared typeface can be applied.
     */
    private RadioButton radiodriver_full,radiodriver_part,radiodriver_none;
    private RadioButton radioservant_full,radioservant_part,radioservant_none;
    private RadioButton radiowatchman_full,radiowatchman_part,radiowatchman_none;
    private RadioButton radiotenant_full,radiotenant_part,radiotenant_none;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.help_fragment, container, false);
        viewpager = (ViewPager) getActivity().findViewById(R.id.pager_path);
        appUtilMethods = new AppUtilMethods(getContext());

        radio_grp_servant = (RadioGroup) rootView.findViewById(R.id.radio_grp_servant);
        radio_grp_driver = (RadioGroup) rootView.findViewById(R.id.radio_grp_driver);
        radio_grp_watchman = (RadioGroup) rootView.findViewById(R.id.radio_grp_watchman);
        radio_grp_tenant = (RadioGroup) rootView.findViewById(R.id.radio_grp_tenant);
        Button btn_save = (Button) rootView.findViewById(R.id.btn_save);

        radiodriver_full = (RadioButton) rootView.findViewById(R.id.radiodriver_full);
        radiodriver_part = (RadioButton) rootView.findViewById(R.id.radiodriver_part);
        radiodriver_none = (RadioButton) rootView.findViewById(R.id.radiodriver_none);

        radioservant_full = (RadioButton) rootView.findViewById(R.id.radioservant_full);
        radioservant_part = (RadioButton) rootView.findViewById(R.id.radioservant_part);
        radioservant_none = (RadioButton) rootView.findViewById(R.id.radioservant_none);

        radiowatchman_full = (RadioButton) rootView.findViewById(R.id.radiowatchman_full);
        radiowatchman_part = (RadioButton) rootView.findViewById(R.id.radiowatchman_part);
        radiowatchman_none = (RadioButton) rootView.findViewById(R.id.radiowatchman_none);

        radiotenant_full = (RadioButton) rootView.findViewById(R.id.radiotenant_full);
        radiotenant_part = (RadioButton) rootView.findViewById(R.id.radiotenant_part);
        radiotenant_none = (RadioButton) rootView.findViewById(R.id.radiotenant_none);

        btn_save.setOnClickListener(this);

        Typeface typeface = AppUtilMethods.getFontStyle_segoe(getActivity());
        radiodriver_full.setTypeface(typeface);
        radiodriver_part.setTypeface(typeface);
        radiodriver_none.setTypeface(typeface);

        radioservant_full.setTypeface(typeface);
        radioservant_part.setTypeface(typeface);
        radioservant_none.setTypeface(typeface);

        radiowatchman_full.setTypeface(typeface);
        radiowatchman_part.setTypeface(typeface);
        radiowatchman_none.setTypeface(typeface);

        radiotenant_full.setTypeface(typeface);
        radiotenant_part.setTypeface(typeface);
        radiotenant_none.setTypeface(typeface);

        // Only edit mode pre-checks the groups; in a new signup they start as the layout defines
        // them.
        if (((SignupActivity) getActivity()).isEdit()) {
            getdata_foredit();
        }
        return rootView;
    }

    /**
     * Reads the four stored answers from the user model's help details and maps each one through
     * its own position helper to a child index of the matching group.
     */
    private void getdata_foredit() {
        SignupActivity signupActivity = (SignupActivity) getActivity();
        String driver = signupActivity.getUserDetailModel().getHelpdetailsmodel().getDriver();
        String servant = signupActivity.getUserDetailModel().getHelpdetailsmodel().getServant();
        String watchman = signupActivity.getUserDetailModel().getHelpdetailsmodel().getWatchman();
        String tenant = signupActivity.getUserDetailModel().getHelpdetailsmodel().getTenant();
        int position_driver = AppUtilMethods.getDriverPosition(driver);
        ((RadioButton) radio_grp_driver.getChildAt(position_driver)).setChecked(true);
        int position_servant = AppUtilMethods.getServantPosition(servant);
        ((RadioButton) radio_grp_servant.getChildAt(position_servant)).setChecked(true);
        int position_watchman = AppUtilMethods.getWatchmanPosition(watchman);
        ((RadioButton) radio_grp_watchman.getChildAt(position_watchman)).setChecked(true);
        int position_tenant = AppUtilMethods.getTenantPosition(tenant);
        ((RadioButton) radio_grp_tenant.getChildAt(position_tenant)).setChecked(true);

    }

    /**
     * Checks the groups in order domestic help, driver, watchman, tenant. It shows a message for
     * the first one with nothing checked and returns false.
     */
    private boolean isValid() {
        if (servantIndex == -1) {
            appUtilMethods.showMsg(getActivity(), "Please select Domestic Help option.", false);
            return false;
        } else if (driverIndex == -1) {
            appUtilMethods.showMsg(getActivity(), "Please select Driver option.", false);
            return false;
        } else if (watchmanIndex == -1) {
            appUtilMethods.showMsg(getActivity(), "Please select Watchman option.", false);
            return false;
        } else if (tenantIndex == -1) {
            appUtilMethods.showMsg(getActivity(), "Please select Tenant option.", false);
            return false;
        }
        return true;
    }

    private void saveData() {
        View view = getView();
        // With nothing checked, the group returns id -1, the lookup finds no view and indexOfChild
        // gives -1, which is the value isValid tests.
        servantIndex = radio_grp_servant.indexOfChild(view.findViewById(radio_grp_servant.getCheckedRadioButtonId()));
        driverIndex = radio_grp_driver.indexOfChild(view.findViewById(radio_grp_driver.getCheckedRadioButtonId()));
        watchmanIndex = radio_grp_watchman.indexOfChild(view.findViewById(radio_grp_watchman.getCheckedRadioButtonId()));
        tenantIndex = radio_grp_tenant.indexOfChild(view.findViewById(radio_grp_tenant.getCheckedRadioButtonId()));
        // Edit mode skips validation, so the label reads below run with whatever the groups hold.
        if (!((SignupActivity) getActivity()).isEdit()) {
            if (!isValid()) return;
        }
        SignupActivity signupActivity = (SignupActivity) getActivity();
        HelpDetailsModel helpDetailsModel = new HelpDetailsModel();
        // Each answer is stored as the visible label of the checked button, in the same form
        // getdata_foredit passes to the position helpers.
        helpDetailsModel.setServant(((RadioButton) getView().findViewById(radio_grp_servant.getCheckedRadioButtonId())).getText().toString());
        helpDetailsModel.setDriver(((RadioButton) getView().findViewById(radio_grp_driver.getCheckedRadioButtonId())).getText().toString());
        helpDetailsModel.setWatchman(((RadioButton) getView().findViewById(radio_grp_watchman.getCheckedRadioButtonId())).getText().toString());
        helpDetailsModel.setTenant(((RadioButton) getView().findViewById(radio_grp_tenant.getCheckedRadioButtonId())).getText().toString());
        signupActivity.getUserDetailModel().setHelpdetailsmodel(helpDetailsModel);
        // Moves the shared pager to page 3 after the model is replaced.
        viewpager.setCurrentItem(3);

    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener.
        switch (v.getId()) {
            case R.id.btn_save:
                saveData();
                break;
        }

    }

}
