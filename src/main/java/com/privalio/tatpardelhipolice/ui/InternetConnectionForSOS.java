/*
 * The offline screen for the SOS path, with a retry button and a text-message fallback. Refresh
 * runs callProgressDialog, which shows a spinner, waits one second, and then checks the network.
 * When the device is back online it opens DpContacts if flagActivity is 1, and otherwise finishes.
 * Tapping the dialll layout calls sendSMS. That method gathers the GPS position, the stored
 * registration key, a timestamp and a random id into one pipe-separated body, then opens the
 * messaging app addressed to a fixed number.
 */
package com.privalio.tatpardelhipolice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.activities.DpContacts;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class InternetConnectionForSOS extends Activity {

	Button btnRefresh,dial100;

	RelativeLayout internetConnectionRelativeID;
	ProgressBar spinner;
	RelativeLayout spinnerRelative;

	String activity_string = "";
	private LinearLayout dialll;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.internetproblemsos);
		
		if (getIntent().getExtras()!=null) {
			
			// A missing "activity" key yields 0, which makes a successful retry simply finish.
			flagActivity = getIntent().getExtras().getInt("activity");
			
		}

		btnRefresh=findViewById(R.id.refreshBtnID);
		dial100=findViewById(R.id.dial100);
		
		spinner = findViewById(R.id.progressBar1);
		spinnerRelative=findViewById(R.id.loadingLoginLayout);
		internetConnectionRelativeID=findViewById(R.id.internetConnectionRelativeID);
		dialll = findViewById(R.id.dialll);
		
		btnRefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				new callProgressDialog().execute("PARAMS");
				
			}
		});

		// This layout sends the SOS text rather than placing a call.
		dialll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sendSMS();

			}
		});

	}

	/**
	 * The coordinates come from GPSTracker, built with the application context and this activity,
	 * and are turned into text with String.valueOf. The registration key falls back to "" if it
	 * was never stored.
	 */
	public void sendSMS() {
		GPSTracker gpsTracker = new GPSTracker(getApplicationContext(),InternetConnectionForSOS.this);
		String r_key = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
		String lat = String.valueOf(gpsTracker.getLatitude());
		String lon = String.valueOf(gpsTracker.getLongitude());

		TelephonyManager telephonyManager= (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		// A random UUID makes every message carry a distinct id, even when two are sent within the
		// same second.
		String uuid=UUID.randomUUID().toString();
		Calendar c = Calendar.getInstance();
		// The timestamp uses the device's current time zone and default locale, to one-second
		// precision.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		final String DPSMSTO = "9223166166";
		Uri smsToUri = Uri.parse("smsto:" + DPSMSTO);
		// ACTION_SENDTO with an "smsto" URI opens a messaging app with the recipient and body
		// already filled in. The user still has to send it.
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
		// SOS message: prefix|latitude|longitude|registration key|timestamp|message id
		intent.putExtra("sms_body", "DP CPCR New|" + lat + "|" + lon + "|" + r_key + "|" + formattedDate + "|" + uuid);
		startActivity(intent);
	}

	/**
	 * Works like the retry task on the plain offline screen, except that the offline branch only
	 * restores the error panel and refresh button.
	 */
	private class callProgressDialog extends AsyncTask<String,Void, String> {
		protected void onPreExecute() {
			spinnerRelative.setVisibility(View.VISIBLE);
			internetConnectionRelativeID.setVisibility(View.GONE);
			spinner.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		}
		protected String doInBackground(String... arg0) {
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			if (!com.privalio.tatpardelhipolice.service.InternetConnection.isNetworkAvailable(InternetConnectionForSOS.this)) {
				
				
					spinnerRelative.setVisibility(View.GONE);
					internetConnectionRelativeID.setVisibility(View.VISIBLE);
					btnRefresh.setVisibility(View.VISIBLE);

			} else {

				// Online with flag 1: open DpContacts, then finish. Any other flag just finishes.
				if (flagActivity==1) {

					Intent intent = new Intent(InternetConnectionForSOS.this,
							DpContacts.class);
					startActivity(intent);
					InternetConnectionForSOS.this.finish();

				}
				else
                {
					InternetConnectionForSOS.this.finish();
                }
               
			}

		}

	}

	int flagActivity;
}
