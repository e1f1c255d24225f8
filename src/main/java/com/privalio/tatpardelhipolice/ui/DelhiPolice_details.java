/*
 * Displays a police contact's area, name, mobile and office phone, email, call sign and photo, all
 * taken from intent extras. It turns those fields into actions: an SMS compose screen, the phone
 * dialer, or an email app. The int "UserType" read from encrypted shared prefs controls which user
 * sees what. Value 0 hides the call sign, hides the calling rows and blocks calls from the mobile
 * field, while any other value shows them. Every call path stores the chosen number in
 * phone_number and passes it to onCallBtnClick, which drops empty numbers before phoneCall opens
 * the dialer.
 */
package com.privalio.tatpardelhipolice.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

@SuppressWarnings("ALL")
public class DelhiPolice_details extends AppCompatActivity {

    private ImageView mBackbtn;
    private TextView dp_area_name, dp_name, dp_mobile_no, dp_phone_number, dp_email, dp_call_sign_tv;
    /**
     * Photo view, filled by Picasso only when a non-empty image URL arrives.
     */
    private ImageView Dp_profile_dp;

    private String dp_imageUrl;
    private String dp_area;
    private String dp_Name;
    private String dp_Mobile;
    private String dp_Phone;
    private String dp_Email;
    private String dp_call_sign;
    /**
     * Number most recently picked by a click handler. It is shared by every call listener and is
     * overwritten on each tap.
     */
    private String phone_number;
    private ImageView dp_messaging, dp_callimg;
    private RelativeLayout dp_calling_mobile_no, dp_calling_landline_no;
    private Toolbar mToolbar;
    private String img_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delhi_profile_details);
        mToolbar = (Toolbar) findViewById(R.id.home_toolbar);
        setSupportActionBar(mToolbar);
        mBackbtn = (ImageView) findViewById(R.id.backbtn);

        mBackbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Fade transitions on enter and exit, plus a shared-element transition that animates
        // bounds over 500 ms.
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());

        ChangeBounds changedBounds = new ChangeBounds();
        changedBounds.setDuration(500);
        getWindow().setSharedElementEnterTransition(changedBounds);

        initilizeView();
        // When "UserType" is not stored, getInt returns 0, so a missing value is treated the same
        // as 0.
        int flagIsOfficer = MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0);
        if (flagIsOfficer == 0) {
            dp_call_sign_tv.setVisibility(View.GONE);
        } else {
            dp_call_sign_tv.setVisibility(View.VISIBLE);
        }

        img_url = ServerAddress.of("http://203.0.113.10:8080/images/11860001.jpg");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Each key defaults to "" when absent, so the empty-string checks below treat a
            // missing key the same as a blank one.
            dp_imageUrl = extras.getString("dp_imageUrl", "");
            dp_area = extras.getString("dp_area_name", "");
            dp_Name = extras.getString("dp_name", "");
            dp_Mobile = extras.getString("dp_mobile", "");
            dp_Phone = extras.getString("dp_office_phone", "");
            dp_Email = extras.getString("dp_email", "");
            dp_call_sign = extras.getString("call_sign", "");
        }

        dp_area_name.setText(dp_area);
        dp_name.setText(dp_Name);
        // An empty mobile number removes the message icon and both calling rows with GONE, so they
        // take no space. Otherwise the message icon shows, and the calling rows are INVISIBLE for
        // UserType 0, which keeps their layout space, or VISIBLE for any other type.
        if (dp_Mobile.equals("")) {
            dp_messaging.setVisibility(View.GONE);
            dp_calling_mobile_no.setVisibility(View.GONE);
            dp_calling_landline_no.setVisibility(View.GONE);
        } else {
            dp_messaging.setVisibility(View.VISIBLE);
            if (MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0) == 0) {
                dp_calling_mobile_no.setVisibility(View.INVISIBLE);
                dp_calling_landline_no.setVisibility(View.INVISIBLE);
            } else {
                dp_calling_mobile_no.setVisibility(View.VISIBLE);
                dp_calling_landline_no.setVisibility(View.VISIBLE);
            }
        }
        dp_mobile_no.setText(dp_Mobile);
        dp_phone_number.setText(dp_Phone);
        dp_email.setText(dp_Email);
        dp_call_sign_tv.setText(dp_call_sign);

        // If the URL is empty, Picasso is skipped and the image view keeps whatever the layout
        // sets.
        if (!"".equals(dp_imageUrl)) {
            Picasso.with(this).load(dp_imageUrl).into(Dp_profile_dp);
        }

        dp_messaging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = null;
                // The "sms" URI has the mobile number as recipient, which opens a messaging app's
                // compose screen addressed to that number.
                sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", dp_Mobile, null));
                DelhiPolice_details.this.startActivity(sendIntent );
            }
        });

        // For UserType 0, tapping the mobile number only reapplies the invisible state and places
        // no call. For other types it shows the rows and dials the mobile.
        dp_mobile_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone_number = dp_Mobile;
                if (MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0) == 0) {
                    dp_calling_mobile_no.setVisibility(View.INVISIBLE);
                    dp_calling_landline_no.setVisibility(View.INVISIBLE);
                } else {
                    dp_calling_mobile_no.setVisibility(View.VISIBLE);
                    dp_calling_landline_no.setVisibility(View.VISIBLE);
                    onCallBtnClick(phone_number);
                }


            }
        });

        // The landline dials for any user type. An empty office number is dropped inside
        // onCallBtnClick.
        dp_phone_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone_number = dp_Phone;
                onCallBtnClick(phone_number);
            }
        });

        dp_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                composeEmail(new String[]{dp_Email});
            }
        });

        // The call icon always dials the mobile number, with no UserType check.
        dp_callimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_number = dp_Mobile;
                onCallBtnClick(phone_number);
            }
        });

        dp_calling_landline_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone_number =dp_Phone;
                onCallBtnClick(phone_number);
            }
        });
    }

    /**
     * Builds an ACTION_SEND with the given recipients, limited to one app package. The
     * resolveActivity check means nothing happens if that package cannot handle the intent,
     * instead of startActivity throwing.
     */
    public void composeEmail(String[] addresses) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Binds every view field by id. onCreate calls this before the UserType check, because that
     * check already uses dp_call_sign_tv.
     */
    public void initilizeView() {
        Dp_profile_dp = (ImageView) findViewById(R.id.dp_photo);
        dp_area_name = (TextView) findViewById(R.id.dp_area_name);
        dp_name = (TextView) findViewById(R.id.dp_name);
        dp_mobile_no = (TextView) findViewById(R.id.dp_mobile_no);
        dp_phone_number = (TextView) findViewById(R.id.dp_landline_number);
        dp_email = (TextView) findViewById(R.id.dp_email);
        dp_messaging = (ImageView) findViewById(R.id.message_img);

        dp_call_sign_tv = findViewById(R.id.dp_call_sign);
        dp_calling_mobile_no = findViewById(R.id.RL_calling);
        dp_calling_landline_no = findViewById(R.id.LLine_calling);
        dp_callimg = findViewById(R.id.dp_callimg);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The toolbar's home item behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ignores null or empty numbers. For example, if dp_Phone is "", a landline tap does nothing.
     */
    private void onCallBtnClick(final String num) {

        if (num != null && !num.equals("")) {
            phoneCall(num);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. For
     * example, "12345" becomes "tel:12345".
     */
    public void phoneCall(String phoneNumber) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);

    }

}
