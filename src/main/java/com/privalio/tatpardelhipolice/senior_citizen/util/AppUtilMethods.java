/*
 * Static helpers shared by the senior-citizen screens. They turn stored option labels into spinner
 * positions and back, convert between Base64, bitmaps and PNG files under
 * AppConstants.APP_DIRECTORY_PATH, log long text in chunks, and reformat date strings. They also
 * build the progress, message, logout and police-station search dialogs. Most methods are static
 * and keep no state; the instance methods need an object built with a Context but read only their
 * arguments. The dialog helpers move the user on: message dialogs finish or start activities,
 * logout wipes stored session data, and the search dialogs hand the chosen station to a specific
 * fragment or activity.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.BOAddActivity;
import com.privalio.tatpardelhipolice.senior_citizen.BOEditActivity;
import com.privalio.tatpardelhipolice.senior_citizen.CitizenActivity;
import com.privalio.tatpardelhipolice.senior_citizen.HomeActivity;
import com.privalio.tatpardelhipolice.senior_citizen.LoginActivity;
import com.privalio.tatpardelhipolice.senior_citizen.SHOHomeActivity;
import com.privalio.tatpardelhipolice.senior_citizen.UnassignCitizenList;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.PoliceStationCursorAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.PersonalDetailsFragment;
import com.privalio.tatpardelhipolice.senior_citizen.location.SaveLocationBackground;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AppUtilMethods {

	private Context context;

	public AppUtilMethods(Context context) {
		this.context = context;
	}

	/**
	 * Lists the hidden .sampark folder in external storage and returns its entries oldest first by
	 * last-modified time. listFiles gives null when the folder is missing or cannot be listed, and
	 * that null is returned as is, so callers must check for it.
	 */
	public static File[] getFiles() {
		String ExternalStorageDirectoryPath = Environment
				.getExternalStorageDirectory().getAbsolutePath();

		String targetPath = ExternalStorageDirectoryPath + File.separator
				+ ".sampark";
		Log.d("Files", "Path: " + targetPath);
		File targetDirector = new File(targetPath);
		File[] files = targetDirector.listFiles();
		if (files != null) {
			Log.d("Files", "Size: " + files.length);
			for (int i = 0; i < files.length; i++) {
				Log.e("Files", "FileName:" + files[i].getName());
			}

			// Sorts ascending by lastModified, so index 0 is the oldest file and the last index
			// the newest; Long.compareTo avoids overflow from subtracting two timestamps.
			Arrays.sort(files, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					return Long.valueOf(f1.lastModified()).compareTo(
							f2.lastModified());
				}
			});
		}

		return files;

	}

	/**
	 * Matching ignores case. Any unlisted label falls back to 0, the same as Select, so an unknown
	 * value cannot be told apart from an unset one; a null argument throws NullPointerException.
	 * getGender is the reverse table.
	 */
	public static int getGenderPosition(String gender) {
		if (gender.equalsIgnoreCase("Select"))
			return 0;
		else if (gender.equalsIgnoreCase("Male"))
			return 1;
		else if (gender.equalsIgnoreCase("Female"))
			return 2;
		else if (gender.equalsIgnoreCase("Eunuch"))
			return 3;
		else if (gender.equalsIgnoreCase("Other"))
			return 4;
		return 0;
	}

	// "None" and any unknown value map to position 2
	public static int getTenantPosition(String tenant) {
		if (tenant.equalsIgnoreCase("Full-Time"))
			return 0;
		else if (tenant.equalsIgnoreCase("Part-Time"))
			return 1;
		return 2;
	}

	/**
	 * Same three-way table as getTenantPosition: Full-Time 0, Part-Time 1, and any other text 2,
	 * which is where getWatchman puts None.
	 */
	public static int getWatchmanPosition(String watchman) {
		if (watchman.equalsIgnoreCase("Full-Time"))
			return 0;
		else if (watchman.equalsIgnoreCase("Part-Time"))
			return 1;
		return 2;
	}

	/**
	 * Same Full-Time 0, Part-Time 1, otherwise 2 table, paired with getDriver.
	 */
	public static int getDriverPosition(String driver) {
		if (driver.equalsIgnoreCase("Full-Time"))
			return 0;
		else if (driver.equalsIgnoreCase("Part-Time"))
			return 1;
		return 2;
	}

	/**
	 * Same Full-Time 0, Part-Time 1, otherwise 2 table, paired with getServant.
	 */
	public static int getServantPosition(String servant) {
		if (servant.equalsIgnoreCase("Full-Time"))
			return 0;
		else if (servant.equalsIgnoreCase("Part-Time"))
			return 1;
		return 2;
	}


	/**
	 * Two different spouse labels both map to 1, and Alone during day time maps to 2. Unmatched
	 * text gives 0, the same as Alone.
	 */
	public static int getResidingwithPosition(String residing) {
		if (residing.equalsIgnoreCase("Alone"))
			return 0;
		else if (residing.equalsIgnoreCase("Only With Spouse(not with family)"))
			return 1;
		else if (residing.equalsIgnoreCase("With Spouse"))
			return 1;
		else if (residing.equalsIgnoreCase("Alone during day time"))
			return 2;
		return 0;
	}


	/**
	 * Labels are matched without spaces (VeryGood, UnderTreatment) but ignoring case. Unknown text
	 * gives 0, the same as Select.
	 */
	public static int getHealth(String health) {
		if (health.equalsIgnoreCase("Select"))
			return 0;
		else if (health.equalsIgnoreCase("Satisfactory"))
			return 1;
		else if (health.equalsIgnoreCase("VeryGood"))
			return 2;
		else if (health.equalsIgnoreCase("ill"))
			return 3;
		else if (health.equalsIgnoreCase("UnderTreatment"))
			return 4;
		else if (health.equalsIgnoreCase("Poor"))
			return 5;
		return 0;
	}

	/**
	 * Decodes the Base64 image, writes it as PNG named fileName plus .png in the app directory and
	 * returns the absolute path. It returns null when opening or writing the file fails.
	 */
	public static String getFilePathFromBase64(String base64, String fileName) {
		try {
			// Flag 0 is Base64.DEFAULT. Malformed text throws IllegalArgumentException, which the
			// IOException catch below does not handle, so it reaches the caller.
			byte[] imageByte = Base64.decode(base64, 0);
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0,
					imageByte.length);
			File dir = new File(AppConstants.APP_DIRECTORY_PATH);
			if (!dir.exists())
				dir.mkdirs();

			// FileOutputStream truncates an existing file, so a second call with the same fileName
			// replaces the earlier image.
			File file = new File(dir, fileName + ".png");
			FileOutputStream fOut = new FileOutputStream(file);
			// PNG is lossless, so the quality value 85 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			fOut.flush();
			fOut.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Performs the same write as getFilePathFromBase64, but for a ready bitmap. Catching Exception
	 * means any failure, including a null bitmap, returns null instead of propagating.
	 */
	public static String writeBitmapToFile(Bitmap bitmap, String fileName) {
		try {
			File dir = new File(AppConstants.APP_DIRECTORY_PATH);
			if (!dir.exists())
				dir.mkdirs();

			File file = new File(dir, fileName + ".png");
			FileOutputStream fOut = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
			fOut.flush();
			fOut.close();
			return file.getAbsolutePath();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * Returns null both when decoding throws and when BitmapFactory does not recognise the bytes
	 * as an image, so null means no picture either way.
	 */
	public static Bitmap getBitmapFromBase64(String base64) {
		try {
			byte[] imageByte = Base64.decode(base64, 0);
			return BitmapFactory.decodeByteArray(imageByte, 0,
					imageByte.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the raw decoded bytes, or null when the text is not valid Base64.
	 */
	public static byte[] getBytesFromBase64(String base64) {
		try {
			byte[] byteArray = Base64.decode(base64, 0);
			return byteArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Performs the same decoding as getBitmapFromBase64, with the same null results.
	 */
	public static Bitmap getShoBoBitmapFromBase64(String base64) {
		try {
			byte[] imageByte = Base64.decode(base64, 0);
			return BitmapFactory.decodeByteArray(imageByte, 0,
					imageByte.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// Logs the response in chunks of 4000 characters
	public static void printRespone(String response) {
		int maxLogSize = 4000;
		int start = 0;
		// Worked case: for 9000 characters it logs [0,4000) and [4000,8000). Then i=3 gives end
		// 12000, which is more than 9000, so [8000,9000) is logged and the loop stops. An exact
		// multiple such as 8000 ends with one empty log line, and an empty string logs nothing
		// because the loop never runs.
		for (int i = 1; i <= response.length(); i++) {
			int end = i * maxLogSize;
			if (response.length() < end) {
				Log.e("response", "" + response.substring(start, response.length()));
				break;
			}
			Log.e("response", "" + response.substring(start, end));
			start = end;
		}
	}

	/**
	 * Uses the same chunking as the one-argument form, but under the caller's tag. A null response
	 * throws NullPointerException at response.length().
	 */
	public static void printRespone(String TAG, String response) {
		int maxLogSize = 4000;
		int start = 0;
		for (int i = 1; i <= response.length(); i++) {
			int end = i * maxLogSize;
			if (response.length() < end) {
				Log.e(TAG, "" + response.substring(start, response.length()));
				break;
			}
			Log.e(TAG, "" + response.substring(start, end));
			start = end;
		}
	}

	/**
	 * Re-encodes the image at path as JPEG at quality 10, trading heavy quality loss for a small
	 * payload, then Base64-encodes it. decodeFile returns null for an unreadable path, and the
	 * compress call then throws, since nothing here is caught.
	 */
	public static String getBase64StringFromPath(String path) {
		Bitmap bm = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 10, baos);
		byte[] byteArrayImage = baos.toByteArray();
		// Base64.DEFAULT wraps the output with line breaks every 76 characters and ends it with a
		// newline.
		String encodedImage = Base64.encodeToString(byteArrayImage,
				Base64.DEFAULT);
		return encodedImage;
	}

	/**
	 * Method to create simple progress dialog for Login activity
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_login(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Authenticating User. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Like every createProgressDialog_ helper, this returns an unshown dialog that neither Back
	 * nor an outside tap can cancel. The caller must call show() and later dismiss() itself.
	 */
	public static Dialog createProgressDialog_sos(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Terminating SOS alert. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}


	public static Dialog createProgressDialog_BO(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Fetching beat officer. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Method to create simple progress dialog for verify OTP
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_otp(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Verifying otp. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Method to create simple progress dialog for Mobile number verify
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_mobile(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Verifying mobile number. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Method to create simple progress dialog for Resend otp
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_resendotp(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Resending OTP. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Method to create simple progress dialog for Sign UP
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_signup(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Registration is processing. Please wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	public static Dialog createProgressDialog_update(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Updating Details. Please wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	public static Dialog createProgressDialog_selfie(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Fetching Selfie Data. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}
	public static Dialog createProgressDialog_update_selfie(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Selfie Loading. Please Wait...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Method to create simple progress dialog for Fetching data
	 *
	 * @return Dialog
	 */
	public static Dialog createProgressDialog_fetching(Context context) {
		ProgressDialog progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("Please wait while getting data...");
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		return progressDialog;

	}

	/**
	 * Shows the popup layout with the message. OK finishes the calling activity before dismissing,
	 * so this fits results that end the screen. With touchCancel true, an outside tap closes the
	 * dialog and leaves the activity running.
	 */
	public void resultDialog(final Activity activity, String message, boolean touchCancel) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background hides the default dialog frame, so only the popup
		// layout is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(touchCancel);
		dialog.setContentView(R.layout.popup);
		// tv_msg and tv_ok come from R.layout.popup, which all three message dialogs here share.
		TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
		msg.setText(message);
		TextView txt_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		txt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Uses the same popup as resultDialog, but OK only dismisses and leaves the activity running.
	 */
	public void showMsg(final Activity activity, String message, boolean touchCancel) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(touchCancel);
		dialog.setContentView(R.layout.popup);
		TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
		msg.setText(message);
		TextView txt_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		txt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
}
	
	/**
	 * The popup ignores outside taps. On OK, from picks the follow-up: 1 opens CitizenActivity
	 * with the phone extra, 2 restarts LoginActivity in a fresh task, and 3, 6 and 7 open
	 * UnassignCitizenList, BOEditActivity and SHOHomeActivity and finish. 4 and 5 only finish, and
	 * any other value only dismisses. Back can still cancel the dialog, and then none of these
	 * actions run.
	 */
	public static void showMsgDialogExit(final Activity context, String message, final int from,
			final String mobileNo) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(R.layout.popup);
		TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
		msg.setText(message);
		TextView txt_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		txt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing first keeps the dialog from staying attached to the window of an
				// activity that is about to finish.
				dialog.dismiss();
				if (from == 1) {
					Intent intent = new Intent(context, CitizenActivity.class);
					intent.putExtra("phone", mobileNo);
					context.startActivity(intent);
					context.finish();

				} else if (from == 2) {
					Intent mm = new Intent(context, LoginActivity.class);
					// NEW_TASK with CLEAR_TASK removes every activity already in the task, so this
					// branch needs no finish() call.
					mm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(mm);
				} else if (from == 3) {
					Intent intent = new Intent(context,
							UnassignCitizenList.class);
					context.startActivity(intent);
					context.finish();

				} else if (from == 5) {
					context.finish();
				} else if (from == 4) {
					context.finish();
				} else if (from == 6) {
					Intent intent = new Intent(context,
							BOEditActivity.class);
					context.startActivity(intent);
					context.finish();
				}
				else if (from == 7) {
					Intent intent = new Intent(context,
							SHOHomeActivity.class);
					context.startActivity(intent);
					context.finish();
				}
			}
		});
		dialog.show();
	}

	/**
	 * On confirm, clears shared preferences and the login database and stops
	 * SaveLocationBackground. It then starts HomeActivity in a fresh task, so no screen from the
	 * session stays on the back stack. Cancel only dismisses.
	 */
	public static void showLogoutDialog(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage(R.string.alert_logout)
				.setPositiveButton(R.string.logout,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								AppSharedPreference.getInstance(activity).clearEditor();
								LoginDataBaseAdapter.getInstance(activity).cleardatabase();
								activity.stopService(new Intent(activity,SaveLocationBackground.class));
								Intent i = new Intent(activity, HomeActivity.class);
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								dialog.dismiss();
								activity.startActivity(i);
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dialog.dismiss();
							}
						}).create().show();
	}

	/**
	 * Creates a new Typeface from the asset file on each call; nothing is cached.
	 */
	public static Typeface getFontStyle_segoe(Context context) {
		Typeface font;
		font = Typeface.createFromAsset(context.getAssets(),
				"fonts/Quicksand_Bold.otf");
		return font;
	}

	public static Typeface getFontStyle_caviar(Context context) {
		Typeface font;
		font = Typeface.createFromAsset(context.getAssets(),
				"fonts/Quicksand_Regular.otf");
		return font;
	}

	/**
	 * Formats epoch milliseconds as day/month/year in the device's default time zone. The same
	 * instant can therefore show a different day on devices set to different zones.
	 */
	public static String getFormattedDate(long milisecond) {
		String dateFormat = "dd/MM/yyyy";
		Date date = new Date(milisecond);

		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,
				Locale.getDefault());

		return sdf.format(date);
	}

	public static String getFormattedTime(long milisecond) {
		// hh is the 12-hour clock and the pattern has no AM/PM marker. So 13:05:09 and 01:05:09
		// both print as 01:05:09.
		String dateFormat = "hh:mm:ss";
		Date date = new Date(milisecond);

		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat,
				Locale.getDefault());

		return sdf.format(date);
	}

	/**
	 * Rewrites dd-MM-yyyy text as yyyy-MM-dd. SimpleDateFormat is lenient by default, so a day
	 * such as 32 rolls into the next month instead of failing, and unparseable text returns an
	 * empty string. The input is parsed twice, once for the log and once for the result.
	 */
	public String getDateConvert(String time) {
		try {
			SimpleDateFormat originalFormat = new SimpleDateFormat("dd-MM-yyyy");
			SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");

			Log.e("Date", "-----> " + targetFormat.format(originalFormat.parseObject(time)));

			return targetFormat.format(originalFormat.parseObject(time));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";

	}

	/**
	 * Reverse of getDateConvert: turns yyyy-MM-dd text into dd-MM-yyyy, with the same lenient
	 * parsing and the same empty result on failure.
	 */
	public String getDateConvertyytodd(String time) {
		try {
			SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");

			Log.e("Date", "-----> " + targetFormat.format(originalFormat.parseObject(time)));

			return targetFormat.format(originalFormat.parseObject(time));

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";

	}

		/**
		 * Expects a timestamp with a 'T' separator and a '+' offset. The part before '+' is read
		 * and printed as dd-MM-yyyy in the device zone, so the date shows as the server wrote it,
		 * also for evening times. Input without '+' makes substring throw
		 * StringIndexOutOfBoundsException, which is not caught.
		 */
		public String getDateConvertyyyymmddhhmmsstoddmmyyyy(String time) {
			try {
				// Replacing the ISO T separator with a space lets the text match the
				// space-separated pattern below.
				String date= time.replace("T"," ");
				String a_date =  date.substring(0,date.indexOf("+"));
				Log.e("Date", "-----> " +a_date);
				SimpleDateFormat originalFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				// parse stops once the pattern is matched and accepts trailing text, so fractional
				// seconds before the plus sign are ignored.
				Date date1=originalFormat.parse(a_date);
				SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
				targetFormat.setTimeZone(TimeZone.getDefault());
				String formattedDate= targetFormat.format(date1);
				Log.e("Date", "-----> " +formattedDate);


				Log.e("time", "-->" +formattedDate);

				return formattedDate;

			} catch (ParseException e) {
				e.printStackTrace();
			}
			return "";

		}


		/**
		 * Reverse of getWatchmanPosition: 0 is Full-Time, 1 Part-Time and 2 None. Any other index
		 * gives an empty string, so the result is never null.
		 */
		public static String getWatchman(int check){
		String watchman=null;
		switch (check){
			case 0:
				 watchman="Full-Time";

				break;
			case 1:
				 watchman="Part-Time";
				break;
			case 2:
				 watchman="None";
				break;
			default:
				 watchman="";
				break;
		}
		return watchman;
	}

	/**
	 * Uses the same index-to-label table as getWatchman.
	 */
	public static String getTenant(int check){
		String tenant=null;
		switch (check){
			case 0:
				tenant="Full-Time";

				break;
			case 1:
				tenant="Part-Time";
				break;
			case 2:
				tenant="None";
				break;
			default:
				tenant="";
				break;
		}
		return tenant;
	}

	/**
	 * Uses the same index-to-label table as getWatchman.
	 */
	public static String getServant(int check){
		String servant=null;
		switch (check){
			case 0:
				servant="Full-Time";

				break;
			case 1:
				servant="Part-Time";
				break;
			case 2:
				servant="None";
				break;
			default:
				servant="";
				break;
		}
		return servant;
	}

	/**
	 * Uses the same index-to-label table as getWatchman.
	 */
	public static String getDriver(int check){
		String driver=null;
		switch (check){
			case 0:
				driver="Full-Time";

				break;
			case 1:
				driver="Part-Time";
				break;
			case 2:
				driver="None";
				break;
			default:
				driver="";
				break;
		}
		return driver;
	}


	/**
	 * Reverse of getGenderPosition. The default branch returns Other for 4 and also for any
	 * out-of-range index, negatives included.
	 */
	public static String getGender(int check){
		String gender;
		switch (check){
			case 0:
				gender="Select";
				break;
			case 1:
				gender="Male";
				break;
			case 2:
				gender="Female";
				break;
			case 3:
				gender="Eunuch";
				break;
			default:
				gender="Other";
				break;
		}
		return gender;
	}

	/**
	 * Turns an index from 0 to 3 into its residing-with label, and any other index into an empty
	 * string.
	 */
	public static String getResidingWith(int check){
		String residingWith;
		switch (check){
			case 0:
				residingWith = "Alone";
				break;
			case 1:
				residingWith = "Only With Spouse(not with family)";
				break;
			case 2:
				residingWith = "With Spouse and Children";
				break;
			case 3:
				residingWith = "Alone during day time";
				break;
			default:
				residingWith = "";
				break;
		}
		return residingWith;
	}

	/**
	 * Shows and returns a searchable list of every row in the police_station table. Typing filters
	 * through the adapter's filter. A tap passes the station's name and code to fragmentInstance,
	 * which must be a PersonalDetailsFragment or the cast throws ClassCastException.
	 */
	public static Dialog createSearchPoliceStationDialog(final Activity activity, final Fragment fragmentInstance){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_search_police_stn);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		final EditText et_search = (EditText) dialog.findViewById(R.id.et_search_police_stn);
		final ListView lv_PoliceStn = (ListView)dialog.findViewById(R.id.lv_police_stn);
		// Queries all columns and rows with no ordering requested; from here the adapter owns the
		// cursor.
		final Cursor cursor = PoliceStationListDbHelper.getInstance(activity).query("police_station",null, null, null, null, null, null);
		final PoliceStationCursorAdapter policeStnCursorAdapter = new PoliceStationCursorAdapter(activity, cursor);
		lv_PoliceStn.setAdapter(policeStnCursorAdapter);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				policeStnCursorAdapter.getFilter().filter(s);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		lv_PoliceStn.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
									final int position, final long id) {
				// Reads the adapter's current cursor rather than the one captured above. Filtering
				// swaps in a new cursor, and the tapped position indexes the filtered list.
				Cursor cursor = policeStnCursorAdapter.getCursor();
				cursor.moveToPosition(position);
				// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks either
				// column.
				String clickedPoliceStn = cursor.getString(cursor.getColumnIndexOrThrow("police_station_name"));
				String clickedPoliceStnCode = cursor.getString(cursor.getColumnIndexOrThrow("police_station_code"));
				((PersonalDetailsFragment) fragmentInstance).setPoliceStation(clickedPoliceStn,clickedPoliceStnCode);
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// changeCursor closes the cursor it replaces, so every way of closing the dialog,
				// Back included, releases the database cursor.
				policeStnCursorAdapter.changeCursor(null);
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Builds the same dialog as createSearchPoliceStationDialog, but the chosen station goes to
	 * the activity, which must be a BOAddActivity.
	 */
	public static Dialog searchPoliceStationDialog(final Activity activity){
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_search_police_stn);
		dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
		final EditText et_search = (EditText) dialog.findViewById(R.id.et_search_police_stn);
		final ListView lv_PoliceStn = (ListView)dialog.findViewById(R.id.lv_police_stn);
		final Cursor cursor = PoliceStationListDbHelper.getInstance(activity).query("police_station",null, null, null, null, null, null);
		final PoliceStationCursorAdapter policeStnCursorAdapter = new PoliceStationCursorAdapter(activity, cursor);
		lv_PoliceStn.setAdapter(policeStnCursorAdapter);
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				policeStnCursorAdapter.getFilter().filter(s);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		lv_PoliceStn.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, final View view,
									final int position, final long id) {
				Cursor cursor = policeStnCursorAdapter.getCursor();
				cursor.moveToPosition(position);
				String clickedPoliceStn = cursor.getString(cursor.getColumnIndexOrThrow("police_station_name"));
				String clickedPoliceStnCode = cursor.getString(cursor.getColumnIndexOrThrow("police_station_code"));
				((BOAddActivity) activity).setPoliceStation(clickedPoliceStn,clickedPoliceStnCode);
				dialog.dismiss();
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				policeStnCursorAdapter.changeCursor(null);
			}
		});
		dialog.show();
		return dialog;
	}

}
