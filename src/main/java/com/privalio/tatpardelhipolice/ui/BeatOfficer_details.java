/*
 * Shows a beat officer's profile using values passed in the launching intent's extras. onCreate
 * loads the layout and installs the toolbar. It wires the back image to onBackPressed and binds
 * the view fields through initilizeView. It then copies each string extra into a bo_ field and
 * writes the fields into the text views, with role and police-station name joined into one area
 * line. The lifecycle overrides at the end only call the superclass.
 */
package com.privalio.tatpardelhipolice.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;


public class BeatOfficer_details extends AppCompatActivity {


    private ImageView mBackbtn;

    /**
     * Text views for the profile fields. They stay null until initilizeView assigns them, so every
     * setText in onCreate depends on that call coming first.
     */
    private TextView mName, mPISNumber, mBeltNo, mRank, mMobileNumber, mPSDISTCODE, mPSName, mBOArea;
    private ImageView mImageURL;

    /**
     * Values read from the intent extras. When a bundle is present, each key that is missing falls
     * back to an empty string rather than null.
     */
    private String bo_Name, bo_PISNumber, bo_BeltNo, bo_Rank, bo_MobileNumber, bo_ImageURL, bo_PSDISTCODE, bo_PSName, bo_Role;
    private Toolbar mToolbar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beat_officer_profile_details);
        mToolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(mToolbar);
        mBackbtn = (ImageView) findViewById(R.id.backbtn);

        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // This must run before the setText calls below, because it is the only place the TextView
        // fields are assigned.
        initilizeView();

        // getExtras returns null when the starting intent carried no extras, so the reads are
        // guarded as a group.
        Bundle extras = getIntent().getExtras();
        if(extras != null) {

            bo_Name = extras.getString("Name","");
            bo_PISNumber = extras.getString("PISNumber","");
            bo_BeltNo = extras.getString("BeltNo","");
            bo_Rank = extras.getString("Rank","");
            bo_MobileNumber = extras.getString("MobileNumber","");
            bo_ImageURL = extras.getString("ImageURL","");
            bo_PSDISTCODE = extras.getString("PSDISTCODE","");
            bo_PSName = extras.getString("PSName","");
            bo_Role = extras.getString("Role","");
        }


        mName.setText(bo_Name);
        mPISNumber.setText(bo_PISNumber);
        mBeltNo.setText(bo_BeltNo);
        mRank.setText(bo_Rank);
        mMobileNumber.setText(bo_MobileNumber);

        // The role comes first and the station name second, separated by a comma and a space. For
        // example, role "Constable" and station "Central" give "Constable, Central".
        String area = bo_Role + ", " + bo_PSName;

        mPSDISTCODE.setText(bo_PSDISTCODE);
        mPSName.setText(bo_PSName);
        mBOArea.setText(area);

        }

    /**
     * Looks up each field by its id in beat_officer_profile_details. The image view is bound here
     * as well, alongside the text views.
     */
    private void initilizeView() {
        mName = (TextView) findViewById(R.id.bo_name);
        mPISNumber = (TextView) findViewById(R.id.bo_PISNumber);
        mBeltNo = (TextView) findViewById(R.id.bo_BeltNO);
        mRank = (TextView) findViewById(R.id.bo_rank);
        mMobileNumber = (TextView) findViewById(R.id.bo_mobile_no);
        mImageURL = (ImageView) findViewById(R.id.bo_photo);
        mPSDISTCODE = (TextView) findViewById(R.id.bo_PSDistCode);
        mPSName = (TextView) findViewById(R.id.bo_PSName);
        mBOArea = (TextView) findViewById(R.id.bo_area_name);
         }


    /**
     * This override, and those that follow, add nothing beyond the superclass lifecycle call.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
