/*
 * A full-screen retry screen shown when the device has no network. onCreate stores the int extra
 * "activity" in flagActivity, inflates a view stub into its container, and hooks the refresh
 * button to start callProgressDialog. That task shows a spinner, waits one second off the UI
 * thread, and then checks connectivity. If the device is still offline, the error panel comes
 * back. If it is online, the screen either opens DpContacts when flagActivity is 1 or simply
 * finishes, returning to whatever launched it.
 */
package com.privalio.tatpardelhipolice.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.DpContacts;

public class InternetConnection extends Activity {

	Button btnRefresh;

	RelativeLayout internetConnectionRelativeID,relativeLayoutForStubView;
	ViewStub stub = null;

	ProgressBar spinner;
	RelativeLayout spinnerRelative;

	String activity_string = "";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, otherwise the framework
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.internetproblem);

		if (getIntent().getExtras()!=null) {

			// getInt returns 0 when the key is missing, so only an explicit 1 later leads to
			// DpContacts.
			flagActivity = getIntent().getExtras().getInt("activity");

		}

		relativeLayoutForStubView = (RelativeLayout) findViewById(R.id.addLayoutScreen);
		relativeLayoutForStubView.setVisibility(View.VISIBLE);

		stub = (ViewStub) findViewById(R.id.stub_import);
		// inflate replaces the stub in the hierarchy with its layout and returns that layout's
		// root, which is why the button and panels below are looked up on inflated.
		View inflated = stub.inflate();
		stub.setVisibility(View.VISIBLE);
		relativeLayoutForStubView.addView(stub);

		btnRefresh=(Button) inflated.findViewById(R.id.refreshBtnID);

		spinner = (ProgressBar)inflated. findViewById(R.id.progressBar1);
		spinnerRelative=(RelativeLayout) inflated.findViewById(R.id.loadingLoginLayout);
		internetConnectionRelativeID=(RelativeLayout)inflated. findViewById(R.id.internetConnectionRelativeID);

		btnRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new callProgressDialog().execute("PARAMS");

			}
		});

	}



	/**
	 * onPreExecute and onPostExecute run on the UI thread and may touch views, while
	 * doInBackground runs on a worker thread.
	 */
	private class callProgressDialog extends AsyncTask<String,Void, String>{
		protected void onPreExecute() {
			spinnerRelative.setVisibility(View.VISIBLE);
			internetConnectionRelativeID.setVisibility(View.GONE);
			spinner.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		}
		protected String doInBackground(String... arg0) {
			
			try {
				// The one-second pause keeps the spinner visible before the recheck. An
				// interruption is only logged, and the check still runs.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			
			return null;
		}

		@Override
		protected void onPostExecute(String result) {

			// Offline: hide the spinner and show the error panel and refresh button again, so the
			// user can retry.
			if (!com.privalio.tatpardelhipolice.service.InternetConnection.isNetworkAvailable(InternetConnection.this)) {
				
				
					spinnerRelative.setVisibility(View.GONE);
					internetConnectionRelativeID.setVisibility(View.VISIBLE);
					btnRefresh.setVisibility(View.VISIBLE);
					
					relativeLayoutForStubView.setVisibility(View.VISIBLE);
					stub.setVisibility(View.VISIBLE);
					
					

			} else {

				// Online with flag 1: open DpContacts, then finish so this screen does not stay on
				// the back stack.
				if (flagActivity==1) {

					Intent intent = new Intent(InternetConnection.this,
							DpContacts.class);
					startActivity(intent);
					InternetConnection.this.finish();

				}
				else
                {
					InternetConnection.this.finish();
                }
               
			}

		}

	}

	int flagActivity;
}
