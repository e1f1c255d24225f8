/*
 * Landing screen for the station officer: reads the SHO row from the local `citizen_police` table
 * into the header and routes taps on its tiles to the other screens. `setShoData` runs once in
 * `onCreate` and stores the officer's mobile number, which later taps pass on as the "phone"
 * extra. `onClick` plays a shake animation on the tapped tile, then starts the matching activity
 * with a slide transition. Two of the routes also finish this screen. Back shows a toast the first
 * time and exits on any later press.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SHOHomeActivity extends Activity implements View.OnClickListener {
    private ImageView iv_enroll, iv_edit, ivAssignBO, ivViewCitizen, ivAddBO;
    private ImageButton image_btn;
    private TextView tv_userType, tvName, tv_phonenumber, tv_pisno;
    private ImageView imageView;
    private LoginDataBaseAdapter loginDataBaseAdapter;
    /**
     * Set only when an SHO row is found; otherwise it stays null and the launched screens receive
     * a null "phone" extra.
     */
    private String shoMobNo;
    /**
     * Starts at 0 and is only ever incremented, never reset.
     */
    private int backPressCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sho_landing_screen);

        tv_userType = (TextView) findViewById(R.id.tv_userType);
        image_btn = (ImageButton) findViewById(R.id.image_btn);
        tvName = (TextView) findViewById(R.id.tv_name);
        tv_phonenumber = (TextView) findViewById(R.id.tv_phonenumber);
        tv_pisno = (TextView) findViewById(R.id.tv_pisno);
        imageView = (ImageView) findViewById(R.id.imageView);
        iv_enroll = (ImageView) findViewById(R.id.iv_enroll);
        iv_edit = (ImageView) findViewById(R.id.iv_viewBO);
        ivAssignBO = (ImageView) findViewById(R.id.iv_assignbo);
        ivViewCitizen = (ImageView) findViewById(R.id.iv_view_citizen);
        ivAddBO = (ImageView) findViewById(R.id.iv_addbo);

        image_btn.setVisibility(View.VISIBLE);

        image_btn.setOnClickListener(this);
        iv_enroll.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        ivViewCitizen.setOnClickListener(this);
        ivAssignBO.setOnClickListener(this);
        ivAddBO.setOnClickListener(this);
        // The PIS number text doubles as a button that opens BOAddActivity.
        tv_pisno.setOnClickListener(this);

        loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
        loginDataBaseAdapter = loginDataBaseAdapter.open();

        // Fills the header and shoMobNo before any tap can read them.
        setShoData();
    }

    private void setShoData() {
        // query data from db
        Cursor cursor = loginDataBaseAdapter.query("citizen_police", null,
                "type = ? ",
                new String[]{AppConstants.TYPE_SHO}, null, null, null);

        // Only the first SHO row is used; on an empty result the header keeps its layout defaults.
        if (cursor != null && cursor.moveToFirst()) {
            System.out.println("PS Code: "
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("desig")));

            tvName.setText("Insp. "
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("p_name")));
            shoMobNo = cursor.getString(cursor
                    .getColumnIndexOrThrow("p_mobno"));
            tv_phonenumber.setText("+91-" + shoMobNo);
            tv_userType.setText("SHO, "
                    + cursor.getString(cursor
                    .getColumnIndexOrThrow("p_station")));
            tv_pisno.setText(cursor.getString(cursor
                    .getColumnIndexOrThrow("pis_no")));

            String imgUrl = "";

            // A null or empty image column leaves imgUrl as "", which matches neither branch below
            // and falls through to the default profile drawable.
            if (cursor.getString(cursor
                    .getColumnIndexOrThrow("image")) != null
                    && !cursor.getString(cursor.getColumnIndexOrThrow("image")).isEmpty()) {
                imgUrl = cursor.getString(cursor
                        .getColumnIndexOrThrow("image"));
            }

            // A path under external storage loads as a local File, and an "http" value loads
            // remotely with the profile drawable as placeholder and fallback.
            if (imgUrl.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                Glide.with(this).load(new File(imgUrl)).transform(new CropCircleTransformation(this)).into(imageView);
            } else if (imgUrl.startsWith("http")) {
                Glide.with(this).load(imgUrl).transform(new CropCircleTransformation(this)).fallback(R.drawable.profile)
                        .placeholder(R.drawable.profile).into(imageView);
            } else
                imageView.setImageResource(R.drawable.profile);
        }
        // Closed in both the found and not-found cases once the values are copied out.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_view_citizen:
                // The animation is started on the tapped view, but startActivity does not wait for
                // it to finish.
                Animation anim0 = AnimationUtils.loadAnimation(this, R.anim.shake);
                view.startAnimation(anim0);

                Intent intent = new Intent(this, UserListScreen.class);
                // UserListScreen is opened here with TYPE_SHO and the SHO's number, whereas
                // SHOBOListActivity opens it with TYPE_BO and an officer's number.
                intent.putExtra("from", AppConstants.TYPE_SHO);
                intent.putExtra("phone", shoMobNo);
                startActivity(intent);

                overridePendingTransition(R.anim.trans_right_in,
                        R.anim.trans_right_out);
                break;

            case R.id.iv_enroll:
                Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.shake);
                view.startAnimation(anim1);

                startActivity(new Intent(this, CitizenVerify.class));

                overridePendingTransition(R.anim.trans_right_in,
                        R.anim.trans_right_out);
                break;

            // The field iv_edit is bound to this id; the screen it opens runs its own SHO lookup
            // rather than receiving data from here.
            case R.id.iv_viewBO:
                Animation anim2 = AnimationUtils.loadAnimation(this, R.anim.shake);
                view.startAnimation(anim2);

                startActivity(new Intent(this, SHOBOListActivity.class));
                overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_left_out);
                break;

            case R.id.iv_assignbo:
                Animation anim3 = AnimationUtils.loadAnimation(this, R.anim.shake);
                view.startAnimation(anim3);

                Intent intent2 = new Intent(this, UnassignCitizenList.class);
                intent2.putExtra("phone", shoMobNo);
                startActivity(intent2);
                overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_left_out);
                break;

            case R.id.iv_addbo:
                Animation anim4 = AnimationUtils.loadAnimation(this, R.anim.shake);
                view.startAnimation(anim4);

                Intent intent3 = new Intent(this, BOEditActivity.class);
                intent3.putExtra("phone", shoMobNo);
                startActivity(intent3);
                overridePendingTransition(R.anim.trans_left_in,
                        R.anim.trans_left_out);
                // Finishing removes this screen from the back stack, so leaving BOEditActivity
                // does not return here.
                finish();
                break;

            case R.id.image_btn:
                AppUtilMethods.showLogoutDialog(this);
                break;

            case R.id.tv_pisno:
                Intent intent4 = new Intent(this, BOAddActivity.class);
                // The "from" extra here is the literal "sho" rather than an AppConstants value.
                intent4.putExtra("from", "sho");
                startActivity(intent4);
                // As with the add-officer route, this screen is finished, so BOAddActivity does
                // not return to it on back.
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Because the count is never reset, after the first toast any later back press exits,
        // however much time has passed.
        if (backPressCount == 0) {
            Toast.makeText(getApplicationContext(), "Press once again to exit", Toast.LENGTH_SHORT).show();
            backPressCount++;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by LocaleHelper before attachment, so this screen's
        // resources use the locale it selects.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
