/*
 * Lets a user photograph a senior citizen, pick a health status and record the visit. The visit is
 * stored first as a local row in citizen_selfie and then, when online, sent as a SOAP call to
 * InsertSelfieHealthStatus. The camera intent writes a file whose name is kept in imagePath, and
 * onActivityResult rotates, rescales and shows that image, then sets selectedImagePath. Pressing
 * upload runs save_selfie_db, which needs a location fix; if none is known yet it sets
 * isSaveSelfieInDb and lets onLocationFound finish the save. A successful server reply marks the
 * row synced and returns the image path to the caller with RESULT_OK.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.SimpleSpinAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.location.ILocationCallbacks;
import com.privalio.tatpardelhipolice.senior_citizen.location.LocationUtils;
import com.privalio.tatpardelhipolice.senior_citizen.location.MyLocation;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.Hardcodedata;
import com.privalio.tatpardelhipolice.senior_citizen.util.ImageUtils;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;
import com.privalio.tatpardelhipolice.senior_citizen.util.PermissionUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class SelfieActivity extends BaseActivity implements View.OnClickListener, IDevJitinResponse, ILocationCallbacks {

	private int health;

	private Spinner spin_health;
	private ImageView image_selfie;
	private Button btn_selfie, btn_upload;
	/**
	 * Progress dialog shown while the upload request is in flight; IDevJitinJson dismisses it in
	 * its finally block.
	 */
	private Dialog dialog;
	private LoginDataBaseAdapter loginDataBaseAdapter;
	/**
	 * Phone number from the launching intent's "phone" extra, used in the image file name, as
	 * selfie_id of the stored row and as SSMobileNo in the upload.
	 */
	private String mobileNo;
	private String formattedDate;
	private String formattedTime;
	private String bo_id;
	private double lat;
	private double lng;
	/**
	 * Latest fix from onLocationFound, null until the first non-null location arrives; whether it
	 * is null decides if a save runs now or waits.
	 */
	private Location mLocation;
	private long date;
	private long time;
	/**
	 * Relative file name (separator, phone number, underscore, current date-time text, .png)
	 * chosen when the camera is launched, so it is already set even if the capture is cancelled.
	 */
	private String imagePath;
	/**
	 * Full path of the captured and re-saved image, set only after the camera returns RESULT_OK;
	 * it is the source of the base64 payload and of the path returned to the caller.
	 */
	private String selectedImagePath;
	/**
	 * Request code that onActivityResult matches to recognise the camera result.
	 */
	private static final int REQUEST_CAMERA = 1888;
	private AppUtilMethods appUtilMethods;
	private String healthStatus;
	/**
	 * Set when a save is requested before any location is known; onLocationFound clears it and
	 * performs the pending save.
	 */
	private boolean isSaveSelfieInDb;

	@SuppressWarnings("ResultOfMethodCallIgnored")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selfie);

		appUtilMethods = new AppUtilMethods(this);
		Intent intent = getIntent();
		mobileNo = intent.getStringExtra("phone");

		spin_health = (Spinner) findViewById(R.id.spin_health);

		// onClick treats spinner position 0 as no health chosen.
		spin_health.setAdapter(new SimpleSpinAdapter(SelfieActivity.this, Hardcodedata.getHealthList()));

		image_selfie = (ImageView) findViewById(R.id.image_selfie);
		btn_selfie = (Button) findViewById(R.id.btn_selfie);
		health = spin_health.getSelectedItemPosition();

		btn_upload = (Button) findViewById(R.id.btn_upload);
		loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();
		btn_selfie.setOnClickListener(this);
		btn_upload.setOnClickListener(this);

		ImageButton imageBtn = (ImageButton) findViewById(R.id.image_btn);
		imageBtn.setVisibility(View.GONE);

		// Starts the fix early so it may already be set when upload is pressed; without location
		// permission nothing is fetched here.
		fetchLocation();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_selfie) {
			// Both storage and camera permissions must be held before the camera is launched;
			// otherwise only a message appears, and onRequestPermissionsResult has no case that
			// relaunches it, so the user must tap again.
			if(PermissionUtils.hasPermissions(SelfieActivity.this, AppConstants.RC_ASK_PERMISSIONS_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
				take_image_option();
			} else {
				appUtilMethods.showMsg(this, "Please allow permission.", false);
			}

		} else if (v.getId() == R.id.btn_upload) {
			// Position 0, or -1 for an empty spinner, means no health was chosen; on a fresh
			// screen the position is 0, so the message shows.
			if (spin_health.getSelectedItemPosition() <= 0) {
				appUtilMethods.showMsg(this, "Please select Health.", false);
			} else if (imagePath != null && !imagePath.isEmpty()) {
				// A non-null healthStatus also tells onRequestPermissionsResult that upload was
				// pressed.
				healthStatus = (String) spin_health.getSelectedItem();
				save_selfie_db();
			} else {
				appUtilMethods.showMsg(this, "Please take selfie.", false);
			}
		}
	}

	private void fetchLocation() {
		if(PermissionUtils.hasPermissions(this, AppConstants.RC_ASK_PERMISSIONS_GPS,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
			// Results arrive in onLocationFound or onLocationServicesDisabled, since this activity
			// is passed as the callback.
			MyLocation.getInstance().fetchLocation(this, this, false);
		}
	}

	@SuppressWarnings("ResultOfMethodCallIgnored")
	private void take_image_option() {
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		File ss = new File(AppConstants.APP_DIRECTORY_PATH);

		if (!ss.isDirectory()) {
			ss.mkdir();
		}

		String timestamp = DateFormat.getDateTimeInstance().format(new Date());

		imagePath = File.separator + mobileNo + "_" + timestamp + ".png";

		Log.e("image path", "-----> " + imagePath);

		// With EXTRA_OUTPUT the camera writes the full image to this file instead of returning it
		// in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(Environment.getExternalStorageDirectory(), ".sampark" + imagePath)));
		try {

			intent.putExtra("return-data", true);
			// The result comes back to onActivityResult under REQUEST_CAMERA; if no camera app
			// exists the exception is only logged and the user sees nothing.
			startActivityForResult(intent, REQUEST_CAMERA);

		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves only when location permission is held; without it nothing happens here, and a granted
	 * GPS permission result calls this method again because healthStatus is already set.
	 */
	private void save_selfie_db() {
		if(PermissionUtils.hasPermissions(this, AppConstants.RC_ASK_PERMISSIONS_GPS,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
			// A known fix is copied into lat/lng and saved at once; otherwise a fetch starts and
			// the save is deferred to onLocationFound.
			if (mLocation != null) {
				Log.e("LATITUDE -----> " + mLocation.getLatitude(), "LONGITUDE -----> " + mLocation.getLongitude());
				lat = mLocation.getLatitude();
				lng = mLocation.getLongitude();
				saveSelfieInDb();
			} else {
				// Save once the location arrives in onLocationFound
				MyLocation.getInstance().fetchLocation(this, this, false);
				isSaveSelfieInDb = true;
			}
		}
	}

	private void saveSelfieInDb() {
		String userSelectedCroppedImagePath;
		try {
			// The image is embedded as a base64 string; a null result skips the whole save with no
			// message, and any exception shows a toast instead.
			userSelectedCroppedImagePath = AppUtilMethods.getBase64StringFromPath(selectedImagePath);
			if (userSelectedCroppedImagePath != null) {
				bo_id = AppSharedPreference.getInstance(SelfieActivity.this).getMobile();
				// One timestamp feeds both the date and time columns, so they describe the same
				// instant; save_selfie_web later reuses formattedTime.
				time = System.currentTimeMillis();
				formattedDate = AppUtilMethods.getFormattedDate(time);
				formattedTime = AppUtilMethods.getFormattedTime(time);
				ContentValues setValues = new ContentValues();
				setValues.put("bo_id", bo_id);
				setValues.put("selfie_id", mobileNo);
				setValues.put("selfie", userSelectedCroppedImagePath);
				setValues.put("selfie_date", formattedDate);
				setValues.put("selfie_time", formattedTime);
				setValues.put("lat", lat);
				setValues.put("long", lng);
				setValues.put("health_status", healthStatus);
				// is_sync 0 marks the row as not yet on the server; only a successful reply in
				// IDevJitinJson sets it to 1.
				setValues.put("is_sync", "0");
				setValues.put("last_sync", "0");

				loginDataBaseAdapter.insert("citizen_selfie", setValues);

				if (selectedImagePath != null) {
					Bitmap myBitmap = BitmapFactory.decodeFile(selectedImagePath);
					// Online, a progress dialog shows and the upload finishes later in
					// IDevJitinJson; offline, the row stays at is_sync 0 and the activity returns
					// the image path with RESULT_OK right away.
					if (new NetworkStatus(SelfieActivity.this).isInternetOn()) {
						dialog = AppUtilMethods.createProgressDialog_update_selfie(SelfieActivity.this);
						dialog.show();
						save_selfie_web();
					} else {
						Toast.makeText(SelfieActivity.this, "Selfie uploaded", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();
						intent.putExtra("path", selectedImagePath);
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
				} else {
					appUtilMethods.showMsg(this, "Please take selfie.", false);
				}
			}
		} catch (Exception e) {
			Toast.makeText(SelfieActivity.this, "Please take selfie to proceed.", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	/**
	 * Re-encodes the image and posts it with the PIS number from preferences, phone number, health
	 * status and coordinates; it must run after saveSelfieInDb, which sets formattedTime, lat and
	 * lng.
	 */
	public void save_selfie_web() {
		String userSelectedCroppedImagePath = AppUtilMethods.getBase64StringFromPath(selectedImagePath);

		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("PISNumber", AppSharedPreference.getInstance(this).getPIS());
		hashMap.put("SSMobileNo", mobileNo);
		hashMap.put("ImageData", userSelectedCroppedImagePath);
		hashMap.put("HealthStatus", healthStatus);
		// The locationName field carries the formatted capture time, not a place name.
		hashMap.put("locationName", String.valueOf(formattedTime));
		hashMap.put("Lattitude", String.valueOf(lat));
		hashMap.put("Longitude", String.valueOf(lng));

		// Request id 8 is passed through to the response handler, which does not check it.
		DevJitinRequest(SelfieActivity.this, ServerAddress.of("https://203.0.113.21:7002/Services.asmx"),
				"http://tempuri.org/InsertSelfieHealthStatus", hashMap, 8);

	}

	/**
	 * Walks soap:Envelope, soap:Body and InsertSelfieHealthStatusResponse down to the boolean
	 * InsertSelfieHealthStatusResult; a missing key or parse error lands in the catch and shows
	 * the connection message.
	 */
	@Override
	public void IDevJitinJson(JSONObject response, int requestId) {
		try {
			AppUtilMethods.printRespone(response.toString());

			JSONObject jDomain_Envelope = response.getJSONObject("soap:Envelope");

			JSONObject jDomain_Body = jDomain_Envelope.getJSONObject("soap:Body");

			JSONObject jDomain_FirebaseRegistrationResponse = jDomain_Body
					.getJSONObject("InsertSelfieHealthStatusResponse");

			Boolean status = jDomain_FirebaseRegistrationResponse.getBoolean("InsertSelfieHealthStatusResult");

			// A false result leaves the row unsynced and the activity open, though finally still
			// dismisses the dialog.
			if (status) {
				DateFormat.getDateTimeInstance().format(new Date());

				ContentValues updateValues = new ContentValues();
				updateValues.put("is_sync", 1);
				// The update matches on selfie_id alone, so every stored row for this phone number
				// is marked synced, not only the one just inserted.
				loginDataBaseAdapter.update("citizen_selfie", updateValues, "selfie_id = ? ", new String[] { mobileNo });

				Intent intent = new Intent();
				intent.putExtra("path", selectedImagePath);
				setResult(Activity.RESULT_OK, intent);
				finish();

			}
		} catch (Exception e) {
			e.printStackTrace();
			appUtilMethods.showMsg(this, "Please check your internet connection and try again..", false);
		} finally {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * On a successful capture, builds a rotation matrix from the file's orientation and scales the
	 * image to the screen width with ImageUtils. It then shows the image and overwrites the file
	 * with the adjusted bitmap.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {

			String f = AppConstants.APP_DIRECTORY_PATH + imagePath;

			Matrix rotationMatrix = ImageUtils.getRotationMatrix(ImageUtils.getOrientation(f));

			int screenWidth = getResources().getDisplayMetrics().widthPixels;

			Bitmap imageBitmap = ImageUtils.getProfileImageBitmap(f, rotationMatrix, screenWidth);

			this.image_selfie = (ImageView) findViewById(R.id.image_selfie);

			String userSelectedOriginalImagePath = AppConstants.APP_DIRECTORY_PATH + imagePath;

			Matrix rotationMatrix2 = ImageUtils.getRotationMatrix(ImageUtils
					.getOrientation(userSelectedOriginalImagePath));

			int screenWidth2 = getResources().getDisplayMetrics().widthPixels;

			Bitmap imageBitmap2 = ImageUtils.getProfileImageBitmap(userSelectedOriginalImagePath, rotationMatrix2,
					screenWidth2);

			image_selfie.setImageBitmap(imageBitmap2);

			// From here on, upload encodes this saved, adjusted file.
			selectedImagePath = userSelectedOriginalImagePath;

			ImageUtils.saveImageToFile(imageBitmap2, userSelectedOriginalImagePath);

		} else if (requestCode == 100) {
			MyLocation.getInstance().fetchLocation(this, this, false);
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Shows the LocationUtils error dialog; a pending save is not resumed from here.
	 */
	@Override
	public void onLocationServicesDisabled() {
		LocationUtils.getErrorDialog(this).show();
	}

	/**
	 * A null location starts another fetch instead of being stored, so mLocation never goes back
	 * to null. A pending save runs on the first real fix, and the flag is cleared first so it runs
	 * once.
	 */
	@Override
	public void onLocationFound(Location location) {
		if (location == null) {
			MyLocation.getInstance().fetchLocation(this, this, false);
			return;
		}
		mLocation = location;
		Log.e("LATITUDE -----> " + mLocation.getLatitude(), "LONGITUDE -----> " + mLocation.getLongitude());
		lat = mLocation.getLatitude();
		lng = mLocation.getLongitude();
		if(isSaveSelfieInDb) {
			isSaveSelfieInDb = false;
			saveSelfieInDb();
		}
	}

	/**
	 * Only the first grant result is checked. A granted GPS request either resumes the save, when
	 * healthStatus shows upload was pressed, or just fetches a fix; other request codes do
	 * nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// If request is cancelled, the result arrays are empty.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			switch (requestCode) {
				case AppConstants.RC_ASK_PERMISSIONS_GPS:
					if (healthStatus != null) {
						save_selfie_db();
					} else {
						MyLocation.getInstance().fetchLocation(this, this, false);
					}
					break;
			}
		} else {
			Toast.makeText(this, "Permission denied, can't perform action.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops the shared MyLocation instance, which was given this activity as its callback, before
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
		MyLocation.getInstance().stopLocation();
		super.onDestroy();
	}

	/**
	 * Passes the base context through LocaleHelper.onAttach before anything reads resources.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}
}
