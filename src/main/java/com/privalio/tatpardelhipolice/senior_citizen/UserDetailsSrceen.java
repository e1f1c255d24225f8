/*
 * Shows a senior citizen's profile, looked up by the "phone" intent extra, on a layout chosen by
 * the stored user type. The layout's lists are filled from the local database through three
 * queries. Two of them pick the selfie image and one reads the profile picture and details. The
 * user type also decides which edit, selfie, history, logout and beat-officer actions can be
 * tapped. Results from the edit and selfie screens, together with the from flag, decide where the
 * back button goes.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.KeyValueAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.model.KeyValueModel;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.widget.NonScrollListView;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class UserDetailsSrceen extends BaseActivity implements View.OnClickListener
{
    private TextView tvCitizenName,tvAge;
    private TextView tvPhoneNo,tvViewBo;


    private ImageView ivEdit,ivSelfie,ivLastSelfie,ivHistory,image_profile;
    private String name, age, mobileNo,pisNo,userType;
    private NonScrollListView list_contact;
    private NonScrollListView list_personal,list_spouse;
    private ArrayList<KeyValueModel> contactMap;
    private ArrayList<KeyValueModel> spouseMap;
    private ArrayList<KeyValueModel> personalMap;

    /**
     * Request code for the edit screen; a RESULT_OK from it makes the activity go back straight
     * away.
     */
    private static final int REQUEST_CODE=1;
    /**
     * Request code for SelfieActivity; its result carries the file path of the new selfie in the
     * "path" extra.
     */
    private static final int REQUEST_SELFIE=101;
    private ImageButton image_btn;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    /**
     * Set to 1 once a selfie has been taken here, so that onBackPressed sends an officer to
     * BOHomeActivity.
     */
    private int from=0;
    private AppUtilMethods appUtilMethods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user type is read before super.onCreate, because it decides which layout is
        // inflated.
        userType= AppSharedPreference.getInstance(this).getUserType();

        appUtilMethods=new AppUtilMethods(this);

        // Beat officers and SHOs get the full layout, and only they receive a "pisno" extra; for
        // citizen types pisNo stays null.
        if(userType.equals(AppConstants.TYPE_BO) || userType.equals(AppConstants.TYPE_SHO)) {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.user_details);

            pisNo = getIntent().getStringExtra("pisno");

        }
        else if(userType.equals(AppConstants.TYPE_OTHER_CITIZEN) || userType.equals(AppConstants.TYPE_CITIZEN)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.userdetails_oc);


        }


        // Views must be bound before initUserData, which writes into them and attaches the click
        // listeners.
        initViews();
        initUserData();
        // Only a plain citizen gets the visible logout button and a tappable beat-officer link;
        // other citizens see neither.
        if(userType.equals(AppConstants.TYPE_CITIZEN)) {
            image_btn.setVisibility(View.VISIBLE);

            tvViewBo.setOnClickListener(this);

        }

    }

    private void initViews() {

        // Every view is looked up in whichever layout onCreate inflated, so both layouts must
        // define these ids.
        list_personal =  (NonScrollListView)findViewById(R.id.list_personal);
        list_contact =  (NonScrollListView)findViewById(R.id.list_contact);
        list_spouse =  (NonScrollListView)findViewById(R.id.list_spouse);
        ivSelfie=(ImageView)findViewById(R.id.image_selfie);
        ivLastSelfie=(ImageView)findViewById(R.id.iv_lastselfie);

        ivHistory=(ImageView)findViewById(R.id.image_history);

        ivEdit = (ImageView)findViewById(R.id.image_edit);
        tvCitizenName =(TextView)findViewById(R.id.tv_citizenname);
        tvPhoneNo = (TextView)findViewById(R.id.tv_phonenumber);
        tvViewBo = (TextView)findViewById(R.id.tv_view_bo);
        tvAge = (TextView)findViewById(R.id.tv_age);

        image_profile =(ImageView) findViewById(R.id.image_profile);

        tvCitizenName = (TextView)findViewById(R.id.tv_citizenname);
        tvPhoneNo = (TextView)findViewById(R.id.tv_phonenumber);

        // The shared database adapter is opened here, and initUserData opens it again and closes
        // it when its queries are done.
        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        image_btn = (ImageButton)findViewById(R.id.image_btn);
        // The listener is attached for all user types, but onCreate only makes the button visible
        // for TYPE_CITIZEN.
        image_btn.setOnClickListener(this);
    }

    //get User data and populate into screen
    private void initUserData() {
        LoginDataBaseAdapter loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();
        Cursor cursor = null;

        // The mobile number is the key for all three queries below: selfie_id in citizen_selfie
        // and mob_no in citizen_details.
        mobileNo = getIntent().getStringExtra("phone");

        //get last updated selfie
        try {

            cursor =loginDataBaseAdapter.query("citizen_selfie", null, "selfie_id = ? ", new String[]{mobileNo}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                String selfie="" ;
                // A null or empty column leaves selfie as "", which falls through to the default
                // selfie drawable.
                if(cursor.getString(cursor.getColumnIndexOrThrow("selfie"))!=null && !cursor.getString(cursor.getColumnIndexOrThrow("selfie")).isEmpty()) {
                    selfie=cursor.getString(cursor.getColumnIndexOrThrow("selfie"));
                }


                // Stored values are classified in order: a path under external storage, then a
                // URL, then a string over 200 characters treated as Base64, and otherwise the
                // default drawable.
                if(selfie.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){

                    Glide.with(UserDetailsSrceen.this).load(new File(selfie)).transform(new CropCircleTransformation(UserDetailsSrceen.this)).into(ivLastSelfie);
                }
                else if (selfie.startsWith("http")) {
                    Glide.with(UserDetailsSrceen.this)
                            .load(selfie)
                            .transform(new CropCircleTransformation(UserDetailsSrceen.this))
                            .fallback(R.drawable.selfie)
                            .placeholder(R.drawable.selfie)
                            .into(ivLastSelfie);
                } else if (selfie.length()>200) {
                    Bitmap bitmapSelfie = AppUtilMethods.getBitmapFromBase64(selfie);

                    ivLastSelfie.setImageBitmap(bitmapSelfie);
                }
                else {
                    ivLastSelfie.setImageResource(R.drawable.selfie);
                }


            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Each block closes its own cursor before the variable is reused for the next query.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        try {

            cursor = loginDataBaseAdapter.query("citizen_details", null, "mob_no = ? ", new String[]{mobileNo}, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {

                String selfieImage = cursor.getString(cursor.getColumnIndexOrThrow("selfie_image"));

                // When selfie_image holds a URL or Base64 data, it overrides the citizen_selfie
                // image loaded above.
                if(selfieImage!=null && (selfieImage.startsWith("http") || selfieImage.length()>200)) {
                    if (selfieImage.startsWith("http")) {
                        Glide.with(UserDetailsSrceen.this)
                                .load(selfieImage)
                                .fallback(R.drawable.selfie)
                                .placeholder(R.drawable.selfie)
                                .into(ivLastSelfie);
                    } else {
                        Bitmap bitmapSelfie = AppUtilMethods.getBitmapFromBase64(selfieImage);

                        Glide.with(UserDetailsSrceen.this).load(bitmapSelfie)
                                .transform(new CropCircleTransformation(UserDetailsSrceen.this))
                                .into(ivLastSelfie);
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        try {

            // Same row as the previous query, read again for the profile picture and the text
            // details.
            cursor = loginDataBaseAdapter.query("citizen_details", null, "mob_no = ? ", new String[]{mobileNo}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {

                String profilePic = cursor.getString(cursor.getColumnIndexOrThrow("citizen_pic"));
                // A null picture becomes "", which fails every test below and shows the default
                // profile drawable.
                if (profilePic == null) {
                    profilePic = "";
                }


                if(profilePic.contains(Environment.getExternalStorageDirectory().getAbsolutePath())){
                    Glide.with(UserDetailsSrceen.this).load(new File(profilePic)).transform(new CropCircleTransformation(UserDetailsSrceen.this)).into(image_profile);
                }
                else if (profilePic.startsWith("http")) {
                    Glide.with(UserDetailsSrceen.this)
                            .load(profilePic)
                            .transform(new CropCircleTransformation(UserDetailsSrceen.this))
                            .fallback(R.drawable.profile)
                            .placeholder(R.drawable.profile)
                            .into(image_profile);
                } else if (profilePic.length()>200) {
                    Bitmap bitmapSelfie = AppUtilMethods.getBitmapFromBase64(profilePic);
                    Glide.with(UserDetailsSrceen.this).load(bitmapSelfie).transform(new CropCircleTransformation
                            (UserDetailsSrceen.this)).into(image_profile);

                }
                else {
                    image_profile.setImageResource(R.drawable.profile);
                }


                // The "family" column is saved as the CID preference as a side effect of showing
                // this screen.
                String cid = cursor.getString(cursor.getColumnIndexOrThrow("family"));
                AppSharedPreference.getInstance(this).setCID(cid);

                name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                age = cursor.getString(cursor.getColumnIndexOrThrow("age"));
                String dob = cursor.getString(cursor.getColumnIndexOrThrow("dob"));
                String gender = cursor.getString(cursor.getColumnIndexOrThrow("gender"));
                String presentPolicestation = cursor.getString(cursor.getColumnIndexOrThrow("pol_station"));
                cursor.getString(cursor.getColumnIndexOrThrow("pol_station_id"));
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                personalMap = new ArrayList<>();
                // Short values, up to 12 characters, are shown unchanged, and a null DOB is shown
                // as-is; longer values, such as a 19-character timestamp, go through the date
                // conversion helper.
                if (dob == null || dob.length() <= 12) {
                    put(personalMap, "D.O.B", dob);
                } else {
                    put(personalMap, "D.O.B", appUtilMethods.getDateConvertyyyymmddhhmmsstoddmmyyyy(dob));
                }
                put(personalMap, "Gender", gender);
                // The row is left out when the station is empty or reads "N/A", "N\/A" or "null",
                // in any letter case.
                if ((!TextUtils.isEmpty(presentPolicestation)) && (!presentPolicestation.equalsIgnoreCase("N/A")) &&
                        (!presentPolicestation.equalsIgnoreCase("N\\/A")) && (!presentPolicestation.equalsIgnoreCase("null"))) {
                    put(personalMap, "Police Station", presentPolicestation);
                }

                put(personalMap, "Address", address);
                String telno = cursor.getString(cursor.getColumnIndexOrThrow("tel_no"));
                String mobno = cursor.getString(cursor.getColumnIndexOrThrow("mob_no"));
                String emailaddress = cursor.getString(cursor.getColumnIndexOrThrow("email_adrs"));
                // The country code is added before the number is shown in the header and in the
                // contact list.
                mobno = "+91" + mobno;

                tvCitizenName.setText(name);
                tvPhoneNo.setText(mobno);
                tvAge.setText(age + " Yrs");

                telno = "+9111" + telno;
                contactMap = new ArrayList<>();
                // The prefix "+9111" is itself five characters, so an empty tel_no gives "+9111"
                // (length 5) and is skipped, while "23456789" gives "+911123456789" and is kept.
                if(telno.length()>5){
                    put(contactMap, "Tel. Number", telno);
                }
                put(contactMap, "Mobile Number", mobno);

                if (!TextUtils.isEmpty(emailaddress))
                    put(contactMap, "Email Address", emailaddress);

                String spouseName = cursor.getString(cursor.getColumnIndexOrThrow("s_name"));
                String spouseMobNo = cursor.getString(cursor.getColumnIndexOrThrow("s_mobno"));

                spouseMap = new ArrayList<>();

                // Without a usable spouse name the whole spouse section is hidden, even if a
                // spouse mobile number exists; the spouse list still gets an adapter over its
                // empty list.
                if ((!TextUtils.isEmpty(spouseName)) && (!spouseName.equalsIgnoreCase("null"))) {
                    put(spouseMap, "Spouse Name", spouseName);

                    // The spouse mobile row is skipped when it is empty or reads "null" or "NA".
                    if ((!TextUtils.isEmpty(spouseMobNo)) && (!spouseMobNo.equalsIgnoreCase("null")) && (!spouseMobNo.equalsIgnoreCase("NA"))) {
                        put(spouseMap, "Spouse Mobile Number", spouseMobNo);
                    }
                } else {
                    LinearLayout llSpouse = (LinearLayout) findViewById(R.id.ll_spouse);
                    llSpouse.setVisibility(View.GONE);
                }

                // Rows appear in the order put added them to each list.
                list_personal.setAdapter(new KeyValueAdapter(this, personalMap));
                list_contact.setAdapter(new KeyValueAdapter(this, contactMap));
                list_spouse.setAdapter(new KeyValueAdapter(this, spouseMap));

                // A beat officer can edit, take a selfie and view history, and an SHO can only
                // view history. A citizen can only edit, and TYPE_OTHER_CITIZEN gets none of these
                // listeners.
                if (userType.equals(AppConstants.TYPE_BO)) {
                    ivEdit.setOnClickListener(this);
                    ivSelfie.setOnClickListener(this);
                    ivHistory.setOnClickListener(this);
                } else if (userType.equals(AppConstants.TYPE_SHO)) {
                    ivEdit.setVisibility(View.GONE);
                    ivSelfie.setVisibility(View.GONE);
                    ivHistory.setOnClickListener(this);
                } else if (userType.equals(AppConstants.TYPE_CITIZEN)) {
                    ivEdit.setOnClickListener(this);
                }
            }


        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Closed once, after all three queries have used the adapter.
        loginDataBaseAdapter.close();


    }

    /**
     * Wraps one label and value pair as a KeyValueModel and appends it, so the list keeps the
     * order of the calls.
     */
    private void put(ArrayList<KeyValueModel> maps, String key, String value)
    {
        KeyValueModel map = new KeyValueModel();
        map.setKey(key);
        map.setValue(value);
        maps.add(map);
    }

    private void goToEditScreen() {

        // Opens the signup screen in edit mode for this mobile number; from_where 1 and the title
        // extra tell it to edit rather than register.
        Intent intent = new Intent(this, SignupActivity.class);
        intent.putExtra("actionbarTitle", "Edit Senior Citizen Details");
        intent.putExtra("phone", mobileNo);
        intent.putExtra("from_where",1);
        startActivityForResult(intent, REQUEST_CODE);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful selfie shows the new image file at once, without reloading from the
        // database, and marks from so that back returns an officer to the home screen.
        if(requestCode==REQUEST_SELFIE && resultCode==RESULT_OK) {

            if(data!=null) {
                String imagePath=data.getStringExtra("path");
                Bitmap myBitmap = BitmapFactory.decodeFile(imagePath);
                ivLastSelfie.setImageBitmap(myBitmap);
                from=1;

            }



        }
        else {
            // Returning OK from the edit screen leaves this screen through onBackPressed, so the
            // next visit reads the updated data.
            if (requestCode == REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    onBackPressed();
                }
            }

        }
    }

    @Override
    public void onClick(View view) {

        // Clicks are told apart by view id; each id only reaches here if a listener was attached
        // for the current user type.
        if (view.getId() == R.id.image_selfie) {
            Intent intent = new Intent(this, SelfieActivity.class);
            intent.putExtra("phone",mobileNo);
            startActivityForResult(intent,REQUEST_SELFIE);
        }
        else if (view.getId() == R.id.image_edit){
            goToEditScreen();
        }
        else if (view.getId() == R.id.image_history){
            Intent intent = new Intent(this, SelfieHistory.class);
            // pisNo is null unless this screen was opened by a beat officer or SHO.
            intent.putExtra("pisno", pisNo);
            intent.putExtra("phone", mobileNo);
            startActivity(intent);
        }
        else if(view.getId()==R.id.image_btn){
            // Only the logout button calls the shared logout dialog helper.
            AppUtilMethods.showLogoutDialog(this);
        }
        else if(view.getId()==R.id.tv_view_bo){
            Intent intent = new Intent(this,BOListActivity.class);
            intent.putExtra("actionbarTitle","Beat-Officer Details");
            intent.putExtra("phone",mobileNo);
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        // Both citizen types are always sent back to CitizenActivity with the same phone number.
        if(userType.equals(AppConstants.TYPE_OTHER_CITIZEN)||userType.equals(AppConstants.TYPE_CITIZEN)) {
            Intent i = new Intent(this, CitizenActivity.class);
            i.putExtra("phone", mobileNo);
            startActivity(i);
            finish();
        }
        else {
            // An officer who took a selfie here goes to BOHomeActivity, keyed by the officer's own
            // mobile from preferences rather than the citizen's.
            if (from == 1) {

                AppSharedPreference pref = AppSharedPreference.getInstance(UserDetailsSrceen.this);

                Intent i = new Intent(this, BOHomeActivity.class);
                i.putExtra("phone", pref.getMobile());
                startActivity(i);
                finish();
            }
        }

            // Runs in every case, after any explicit navigation above.
            super.onBackPressed();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.onAttach before the activity uses it, so
        // the resources follow the app's chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
