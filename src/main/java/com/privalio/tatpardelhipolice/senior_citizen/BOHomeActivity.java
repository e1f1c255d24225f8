/*
 * Shows the signed-in user's home screen. It fills a profile header from the local database row
 * that matches the "phone" intent extra, and routes taps to enrolment, the user list or logout.
 * onCreate opens the shared database adapter, reads the user type from shared preferences and
 * calls setBoData or setOtherCitizenData; onDestroy closes the adapter. The phone number read
 * there is kept in a field and forwarded when the list screen opens. Leaving by back takes two
 * presses, and LocaleHelper wraps the base context before the activity is created.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class BOHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Obtained as a singleton and opened in onCreate, closed in onDestroy, so queries through it
     * are valid only between those two calls.
     */
    private LoginDataBaseAdapter loginDataBaseAdapter;
    private TextView tvBoName, tvBoMobNo, tvUserType, tvPisno;
    private ImageView imageView;
    private String mPsCode;
    private String userType;
    /**
     * Filled from the "phone" extra by whichever data method runs. It stays null when the user
     * type matches neither constant, and it is forwarded to UserListScreen on iv_viewBO taps.
     */
    private String phone;
    /**
     * Only ever incremented, so after the first warning toast every later back press exits.
     */
    private int backPressCount;
    private ImageButton image_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bo_home);
        tvBoName = (TextView) findViewById(R.id.tv_BO_name);
        tvBoMobNo = (TextView) findViewById(R.id.tv_mobno);
        tvUserType = (TextView) findViewById(R.id.tv_userType);
        tvPisno = (TextView) findViewById(R.id.tv_pisno);
        imageView = (ImageView) findViewById(R.id.imageView);
        findViewById(R.id.iv_enroll).setOnClickListener(this);
        findViewById(R.id.iv_viewBO).setOnClickListener(this);
        image_btn = (ImageButton)findViewById(R.id.image_btn);
        image_btn.setVisibility(View.VISIBLE);
        // The logout button is made visible here and routed through this class's onClick to the
        // logout dialog.
        image_btn.setOnClickListener(this);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(BOHomeActivity.this);
        loginDataBaseAdapter.open();
        // The stored user type decides which table the header is read from; a type matching
        // neither constant leaves the header as laid out.
        userType = AppSharedPreference.getInstance(this).getUserType();

        if (userType.equals(AppConstants.TYPE_BO)) {
            setBoData();
        } else if (userType.equals(AppConstants.TYPE_OTHER_CITIZEN)) {
            // The PIS line is hidden because only the officer path fills it.
            tvPisno.setVisibility(View.GONE);
            setOtherCitizenData();
        }


    }

    private void setBoData() {
        phone = getIntent().getStringExtra("phone");
        // Looks up officer rows whose p_mobno equals the phone extra; only the first match is
        // displayed.
        Cursor cursor = loginDataBaseAdapter.query("citizen_police", null, "p_mobno = ? ", new String[]{phone}, null, null, null);

        if (cursor.moveToFirst() & cursor != null) {

            String image = cursor.getString(cursor.getColumnIndexOrThrow("image"));

            String pis = cursor.getString(cursor.getColumnIndexOrThrow("pis_no"));
            String beltNo = cursor.getString(cursor.getColumnIndexOrThrow("belt_no"));
            String designation = cursor.getString(cursor.getColumnIndexOrThrow("desig"));
            tvBoName.setText(cursor.getString(cursor.getColumnIndexOrThrow("p_name")));
            tvBoMobNo.setText("+91" + cursor.getString(cursor.getColumnIndexOrThrow("p_mobno")));
            // The PIS number is saved to shared preferences as well as shown.
            AppSharedPreference.getInstance(BOHomeActivity.this).setPIS(pis);
            // Shown as "PIS, belt", e.g. pis "1234" and belt "56" give "1234, 56".
            tvPisno.setText(pis + ", " + beltNo);
            mPsCode = designation;
            tvUserType.setText(cursor.getString(cursor.getColumnIndexOrThrow("p_station")));

            // A missing image becomes an empty string so the contains and startsWith checks below
            // cannot fail on null, and it falls through to the default drawable.
            if (image == null || image.isEmpty()) {
                image = "";
            }
            // A local file path is loaded from storage, a URL from the network
            if (image.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                Glide.with(BOHomeActivity.this)
                        .load(new File(image))
                        .transform(new CropCircleTransformation(this))
                        .into(imageView);

            } else if (image.startsWith("http")) {
                Glide.with(BOHomeActivity.this)
                        .load(image)
                        .transform(new CropCircleTransformation(this))
                        .fallback(R.drawable.profile)
                        .placeholder(R.drawable.profile)
                        .into(imageView);
            } else {
                // Neither a path under external storage nor an http(s) URL, so the bundled profile
                // drawable is shown.
                imageView.setImageResource(R.drawable.profile);
            }

        }
        // Closed whether or not a row was found.
        cursor.close();
    }

    private void setOtherCitizenData() {
        phone = getIntent().getStringExtra("phone");
        // Same lookup against citizen_others by o_mobno; the type label is fixed text rather than
        // a column value.
        Cursor cursor = loginDataBaseAdapter.query("citizen_others", null, "o_mobno = ? ", new String[]{phone}, null, null, null);

        if (cursor.moveToFirst() & cursor != null) {

            tvBoName.setText(cursor.getString(cursor.getColumnIndexOrThrow("o_name")));
            tvBoMobNo.setText("91" + cursor.getString(cursor.getColumnIndexOrThrow("o_mobno")));
            tvUserType.setText("Citizen");

        }
        cursor.close();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_enroll) {
            // Both tiles play the shake animation before opening their screen; enrolment and the
            // list slide in from opposite directions.
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            Intent intent = new Intent(BOHomeActivity.this, CitizenVerify.class);
            startActivity(intent);
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

        } else if (v.getId() == R.id.iv_viewBO) {
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            Intent intent = new Intent(BOHomeActivity.this, UserListScreen.class);
            // Tells UserListScreen it was opened from the officer home and hands over the same
            // phone number used for the header.
            intent.putExtra("from", AppConstants.TYPE_BO);
            intent.putExtra("phone", phone);
            startActivity(intent);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        } else if (v.getId() == R.id.image_btn) {
            AppUtilMethods.showLogoutDialog(BOHomeActivity.this);
        }
    }

    @Override
    protected void onDestroy() {

        if (loginDataBaseAdapter != null) {
            // Releases the database opened in onCreate before the activity is torn down.
            loginDataBaseAdapter.close();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and arms the counter; the next one reaches the
        // default handling, which finishes the activity.
        if (backPressCount == 0) {
            Toast.makeText(getApplicationContext(), "Press once again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper is what gets attached, so this activity's resources
        // are resolved through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
