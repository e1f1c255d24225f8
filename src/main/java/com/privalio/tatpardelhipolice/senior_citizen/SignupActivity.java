/*
 * Runs a four-page signup or edit form in a ViewPager, with one fragment per page. The pages share
 * one UserDetailModel through getUserDetailModel and setUserDetailModel. When started with the
 * extra "from_where" equal to 1, the activity enters edit mode and, during onCreate, fills that
 * model from the local "citizen_details" row whose mob_no matches the "phone" extra. Camera,
 * gallery and permission results arrive here and go to the personal-details page, but only while
 * it is the current page. isAllDataFilled checks the model's four parts in a fixed order and
 * reports the first missing one in a toast.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.DobFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.HelpDetailsFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.PersonalDetailsFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.RelativeDetails;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.model.HelpDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.PersonalDetailModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.RelativeDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.SpouseDetailsModel;
import com.privalio.tatpardelhipolice.senior_citizen.model.UserDetailModel;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignupActivity extends BaseActivity implements IDevJitinResponse {

    /**
     * Tab titles. The entry at index i titles the fragment at index i of fragmentList, so the two
     * lists must keep the same length and order.
     */
    private ArrayList<String> list;
    /**
     * The four page fragments, created once in onCreate. The adapter, the page listener and the
     * result handlers all index this list with the pager position.
     */
    private List<Fragment> fragmentList;
    private SignupAdapter fragmentadapter;
    private ViewPager viewpager;
    /**
     * Set to true only when the launch intent carries "from_where" == 1; other code reads it
     * through isEdit().
     */
    public boolean isEdit;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private AppSharedPreference preference;
    /**
     * Holds the "phone" extra in edit mode and is the key for the citizen_details lookup.
     */
    private String mobileNo;
    /**
     * Starts as a new UserDetailModel in onCreate. In edit mode get_data_current_citizen sets its
     * four parts, and isAllDataFilled treats any null part as not entered.
     */
    private UserDetailModel userDetailModel;

    private TextView tv_actiontitle;

    private PagerTabStrip tabs;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.singup_screen);
        // Titles are added in the same order as the fragments below: residing-with, personal,
        // help, then emergency contacts.
        list = new ArrayList<>();
        list.add("Residing With");
        list.add("Personal Details");
        list.add("Help Details");
        list.add("Contact Details, In case of Emergency");

        fragmentList = new ArrayList<>();
        fragmentList.add(new DobFragment());
        fragmentList.add(new PersonalDetailsFragment());
        fragmentList.add(new HelpDetailsFragment());
        fragmentList.add(new RelativeDetails());

        viewpager = (ViewPager) findViewById(R.id.pager_path);
        tv_actiontitle = (TextView) findViewById(R.id.tv_actiontitle);

        Intent intent = getIntent();

        String TitleAction = intent.getStringExtra("actionbarTitle");
        // Without an "actionbarTitle" extra the title falls back to a fixed default.
        if (TitleAction == null) {

            tv_actiontitle.setText("Senior Citizen");
        } else {
            tv_actiontitle.setText("" + TitleAction);
        }
        userDetailModel = new UserDetailModel();
        tabs = (PagerTabStrip) findViewById(R.id.tabs);
        fragmentadapter = new SignupAdapter(getSupportFragmentManager());
        viewpager.setAdapter(fragmentadapter);
        // A limit of 4 with four pages keeps every page alive at once, up to four on each side of
        // the current page. No page is destroyed and rebuilt while the user swipes.
        viewpager.setOffscreenPageLimit(4);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the personal-details page is notified on selection; it re-applies which of
                // its views are visible each time it is shown. The other pages get no callback.
                if (fragmentList.get(position) instanceof PersonalDetailsFragment) {
                    ((PersonalDetailsFragment) fragmentList.get(position)).setVisibilityBasedOnStatus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        preference = AppSharedPreference.getInstance(getApplicationContext());
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        // open() returns the adapter that is kept. get_data_current_citizen queries through it, so
        // this must run before the edit-mode branch below.
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        Typeface typeface = AppUtilMethods.getFontStyle_caviar(this);

        // Restyles the tab strip's title TextViews with the app font at size 14. Only children
        // that already exist at this point are changed.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof TextView) {
                ((TextView) tabs.getChildAt(i)).setTypeface(typeface);
                ((TextView) tabs.getChildAt(i)).setTextSize(14);
            }
        }
        // A missing "from_where" reads as 0, which means a new signup. A value of 1 switches to
        // edit mode and loads the stored record into userDetailModel.
        if (intent.getIntExtra("from_where", 0) == 1) {
            setEdit(true);
            mobileNo = intent.getStringExtra("phone");
            get_data_current_citizen();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    public void get_data_current_citizen() {

        // Selects every column of citizen_details whose mob_no equals mobileNo. Only the first
        // matching row is read.
        Cursor cursor = loginDataBaseAdapter.query("citizen_details", null, "mob_no = ? ", new String[]{mobileNo}, null, null, null);


        // With no matching row the model keeps its empty parts. getColumnIndexOrThrow throws
        // IllegalArgumentException if any named column is absent from the table.
        if (cursor != null && cursor.moveToFirst()) {
            PersonalDetailModel personalDetailModel = new PersonalDetailModel();
            personalDetailModel.setImagepath(cursor.getString(cursor.getColumnIndexOrThrow("citizen_pic")));
            personalDetailModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            personalDetailModel.setGender(cursor.getString(cursor.getColumnIndexOrThrow("gender")));
            personalDetailModel.setAdhaar(cursor.getString(cursor.getColumnIndexOrThrow("religion")));
            personalDetailModel.setTelephoneno(cursor.getString(cursor.getColumnIndexOrThrow("tel_no")));
            // The mobile number comes from the intent extra, not from the row, so it always equals
            // the lookup key.
            personalDetailModel.setMobileno(mobileNo);
            personalDetailModel.setDistrict(cursor.getString(cursor.getColumnIndexOrThrow("district")));
            personalDetailModel.setPolicestation(cursor.getString(cursor.getColumnIndexOrThrow("pol_station")));
            personalDetailModel.setPolicestationId(cursor.getString(cursor.getColumnIndexOrThrow("pol_station_id")));
            personalDetailModel.setAddress(cursor.getString(cursor.getColumnIndexOrThrow("address")));
            personalDetailModel.setEmailaddress(cursor.getString(cursor.getColumnIndexOrThrow("email_adrs")));
            personalDetailModel.setDesignation(cursor.getString(cursor.getColumnIndexOrThrow("retriment_from")));
            personalDetailModel.setOccupation(cursor.getString(cursor.getColumnIndexOrThrow("field_speclztn")));
            personalDetailModel.setSpouseName(cursor.getString(cursor.getColumnIndexOrThrow("s_name")));
            personalDetailModel.setSpouseMobno(cursor.getString(cursor.getColumnIndexOrThrow("s_mobno")));
            userDetailModel.setPersonaldetailmodel(personalDetailModel);


            // The health, dob, age and residing_visit columns fill the spouse part; all other
            // parts are built from the same row.
            SpouseDetailsModel spouseDetailsModel = new SpouseDetailsModel();
            spouseDetailsModel.setHealth(cursor.getString(cursor.getColumnIndexOrThrow("health")));
            spouseDetailsModel.setDob(cursor.getString(cursor.getColumnIndexOrThrow("dob")));
            spouseDetailsModel.setAge(cursor.getString(cursor.getColumnIndexOrThrow("age")));
            spouseDetailsModel.setResiding(cursor.getString(cursor.getColumnIndexOrThrow("residing_visit")));
            userDetailModel.setSpoudedetailsmodel(spouseDetailsModel);

            HelpDetailsModel helpDetailsModel = new HelpDetailsModel();
            helpDetailsModel.setServant(cursor.getString(cursor.getColumnIndexOrThrow("servant")));
            helpDetailsModel.setDriver(cursor.getString(cursor.getColumnIndexOrThrow("driver")));
            helpDetailsModel.setWatchman(cursor.getString(cursor.getColumnIndexOrThrow("watchman")));
            helpDetailsModel.setTenant(cursor.getString(cursor.getColumnIndexOrThrow("tenant")));
            userDetailModel.setHelpdetailsmodel(helpDetailsModel);

            RelativeDetailsModel relativeDetailsModel = new RelativeDetailsModel();
            relativeDetailsModel.setR_name(cursor.getString(cursor.getColumnIndexOrThrow("r_name")));
            relativeDetailsModel.setRelation(cursor.getString(cursor.getColumnIndexOrThrow("relation")));
            relativeDetailsModel.setR_address(cursor.getString(cursor.getColumnIndexOrThrow("r_adrs")));
            relativeDetailsModel.setR_tel_no(cursor.getString(cursor.getColumnIndexOrThrow("r_tel_no")));
            relativeDetailsModel.setRemarks(cursor.getString(cursor.getColumnIndexOrThrow("remarks")));
            userDetailModel.setRelativedetailsmodel(relativeDetailsModel);

        }
        // The cursor is closed whether or not a row was found.
        if (cursor != null) {
            cursor.close();
        }

    }

    public UserDetailModel getUserDetailModel() {
        return userDetailModel;
    }

    public void setUserDetailModel(UserDetailModel userDetailModel) {
        this.userDetailModel = userDetailModel;
    }

    /**
     * Checks the parts in the order personal, spouse, help, relative, stops at the first null and
     * shows that part's message. For example, if personal is set but spouse is null, it shows
     * "Please enter spouse details" and returns false without checking help or relative.
     */
    public boolean isAllDataFilled() {
        if (userDetailModel.getPersonaldetailmodel() == null) {
            Toast.makeText(SignupActivity.this, "Please enter personal details", Toast.LENGTH_SHORT).show();
            return false;
        } else if (userDetailModel.getSpoudedetailsmodel() == null) {
            Toast.makeText(SignupActivity.this, "Please enter spouse details", Toast.LENGTH_SHORT).show();
            return false;
        } else if (userDetailModel.getHelpdetailsmodel() == null) {
            Toast.makeText(SignupActivity.this, "Please select options in Help details", Toast.LENGTH_SHORT).show();
            return false;
        } else if (userDetailModel.getRelativedetailsmodel() == null) {
            Toast.makeText(SignupActivity.this, "Please enter relative details", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void IDevJitinJson(JSONObject json, int responseCode) {
        // Only response code 0 is handled, by printing the JSON; every other code is ignored.
        switch (responseCode) {
            case 0:
                System.out.println("response is" + json);

        }
    }

    /**
     * Re-encodes the image as JPEG at quality 30 out of 100. Base64.DEFAULT breaks the output into
     * lines. A missing or undecodable file gives "", as no image is sent.
     */
    public String getBase64StringFromPath(String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        if (bm == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 30, baos); //bm is the bitmap object
        byte[] byteArrayImage = baos.toByteArray();
        return Base64.encodeToString(byteArrayImage, Base64.DEFAULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the returned content Uri is turned into a file path through the
        // MediaStore DATA column, and that path is passed to the personal-details page.
        if (requestCode == AppConstants.REQUEST_GALLERY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picked image is applied only if the personal-details page is still
                    // current; otherwise it is dropped without a message.
                    if (fragmentList.get(viewpager.getCurrentItem()) instanceof PersonalDetailsFragment) {
                        PersonalDetailsFragment personalFragment = (PersonalDetailsFragment) fragmentadapter.getItem(viewpager.getCurrentItem());
                        Uri selectedImage = data.getData();

                        String[] filePathColumn = {MediaStore.Images.Media.DATA};

                        Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        String picturePath = cursor.getString(columnIndex);
                        cursor.close();
                        personalFragment.setImage(picturePath);
                    }
                } else {
                    Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == AppConstants.REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // The camera result carries no path here. The path is read from
                // AppSharedPreference, so it must already hold the capture's path when this result
                // arrives.
                if (fragmentList.get(viewpager.getCurrentItem()) instanceof PersonalDetailsFragment) {
                    PersonalDetailsFragment personalFragment = (PersonalDetailsFragment) fragmentadapter.getItem(viewpager.getCurrentItem());
                    personalFragment.setImage(preference.getImagePath());
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the permission request was interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Once the first requested permission is granted, the camera or gallery launch is
            // retried on the personal-details page, if that page is current.
            switch (requestCode) {
                case AppConstants.RC_ASK_PERMISSIONS_CAMERA:
                    if (fragmentList.get(viewpager.getCurrentItem()) instanceof PersonalDetailsFragment) {
                        PersonalDetailsFragment personalFragment = (PersonalDetailsFragment) fragmentadapter.getItem(viewpager.getCurrentItem());
                        personalFragment.launchCamera();
                    }
                    break;
                case AppConstants.RC_ASK_PERMISSIONS_STORAGE:
                    if (fragmentList.get(viewpager.getCurrentItem()) instanceof PersonalDetailsFragment) {
                        PersonalDetailsFragment personalFragment = (PersonalDetailsFragment) fragmentadapter.getItem(viewpager.getCurrentItem());
                        personalFragment.launchGallery();
                    }
                    break;
            }
        } else {
            // Covers both a denial and an interrupted request with empty results.
            Toast.makeText(this, "Permission denied, can't perform action.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from any page other than the first jumps straight to page 0, not one page back. For
        // example, back on page 3 goes to page 0, and a second back closes the activity with the
        // slide-right animation.
        if (viewpager.getCurrentItem() != 0) {
            viewpager.setCurrentItem(0);
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is the one LocaleHelper.onAttach returns, so resources load through it
        // from the start.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Pages and titles come from the activity's fragmentList and list. getItem hands back the
     * existing instance instead of building a new one, so fragmentadapter.getItem(i) and
     * fragmentList.get(i) give the same fragment.
     */
    private class SignupAdapter extends FragmentStatePagerAdapter {

        public SignupAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, which is why list must be as long as
            // fragmentList.
            return list.get(position);
        }

        @Override
        public void notifyDataSetChanged() {

            super.notifyDataSetChanged();
        }
    }
}
