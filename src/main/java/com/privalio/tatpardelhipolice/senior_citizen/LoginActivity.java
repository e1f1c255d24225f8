/*
 * Runs a three-step phone login: the server checks the entered mobile number and returns a role,
 * then checks the typed OTP, then returns the user's profile. The profile is stored in the local
 * database and preferences, and the screen for the user's role is opened. Each step sends a
 * request through the inherited DevJitinRequest with a code of 1, 2 or 3, and IDevJitinJson
 * branches on that code. The fields mobno, role, cid, dob, age and dialog carry state between
 * steps, and role is only filled by the step-1 reply before steps 2 and 3 send it.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, IDevJitinResponse {
	private EditText etOTP, et_mobilenumber;
	/**
	 * mobno is re-read from the input field on every click, so each request uses the number
	 * currently typed. role comes from the step-1 reply. cid, dob and age are filled only in the
	 * citizen branch and saved to preferences before navigating.
	 */
	private String mobno, role, dob, age, cid,mMobileNumber;
	private LoginDataBaseAdapter loginDataBaseAdapter;
	private AppSharedPreference preference;
	private AppUtilMethods appUtilMethods;
	private LinearLayout llMobNo, llOtp;
	private TextView tvResend;
	/**
	 * Holds whichever progress dialog was shown last; each new request replaces it and the reply
	 * handlers dismiss it.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_main);
		Button btnGetOTP = (Button) findViewById(R.id.btn_getotp);
		Button btnLogin = (Button) findViewById(R.id.btn_login);
		etOTP = (EditText) findViewById(R.id.et_otp);
		tvResend = (TextView) findViewById(R.id.tv_resend);
		et_mobilenumber = (EditText) findViewById(R.id.et_mobilenumber);

		btnGetOTP.setOnClickListener(LoginActivity.this);
		btnLogin.setOnClickListener(LoginActivity.this);

		loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
		// The shared adapter is opened here, before IDevJitinJson inserts rows through it.
		loginDataBaseAdapter.open();
		preference = AppSharedPreference.getInstance(this);
		appUtilMethods = new AppUtilMethods(this);
		llMobNo = (LinearLayout) findViewById(R.id.ll_mobno);
		llOtp = (LinearLayout) findViewById(R.id.ll_otp);

		tvResend.setOnClickListener(this);

		// Prefills the number field from the encrypted preferences; with no stored value the
		// default "" leaves the field blank.
		mMobileNumber = MyApplication.getInstance().getEncryptedSharedPrefs()
				.getString("UserMobile", "");
		et_mobilenumber.setText(mMobileNumber);
		Log.e("all Mobile", mMobileNumber);
	}

	@Override
	public void onClick(View v) {
		// Read once before the switch so the get-OTP, login and resend branches all see the same
		// trimmed text.
		mobno = et_mobilenumber.getText().toString().trim();
		switch (v.getId()) {
			case R.id.btn_getotp:
				if (new NetworkStatus(LoginActivity.this).isInternetOn()) {
					// An empty input or one shorter than ten characters only shows a message, so
					// "98765" gets the ten-digit message. Any input of ten or more characters
					// reaches getOTP, since a non-empty string always has length > 0; there is no
					// upper limit or digit check.
					if (mobno.isEmpty()) {
						appUtilMethods.showMsg(LoginActivity.this, "Please enter mobile number.", false);
					} else if (mobno.length() < 10) {
						appUtilMethods.showMsg(LoginActivity.this, "Mobile Number cannot be less than ten(10) digit.", false);
					} else if (mobno.length() > 0) {
						getOTP(1);
					}
				} else {
					appUtilMethods.showMsg(LoginActivity.this, "Please connect to Internet for Login.", false);
				}
				break;
			case R.id.btn_login:
				if (new NetworkStatus(LoginActivity.this).isInternetOn()) {
					// The OTP must be non-empty and at least six characters; longer input is
					// accepted and sent as typed.
					if (etOTP.getText().toString().trim().isEmpty()) {
						appUtilMethods.showMsg(LoginActivity.this, "Please enter OTP.", false);
					} else if (etOTP.getText().toString().trim().length() < 6) {
						appUtilMethods.showMsg(LoginActivity.this, "OTP cannot be less than six(6) digit.", false);
					} else {
						verifyOTP();
					}
				} else {
					appUtilMethods.showMsg(LoginActivity.this, "Please connect to Internet for verifying OTP.", false);
				}
				break;
			case R.id.tv_resend:
				// Uses the same checks as the get-OTP button but passes 2, which changes only the
				// progress dialog; the request and its reply code stay 1.
				if (new NetworkStatus(LoginActivity.this).isInternetOn()) {
					if (mobno.isEmpty()) {
						appUtilMethods.showMsg(LoginActivity.this, "Please enter mobile number.", false);
					} else if (mobno.length() < 10) {
						appUtilMethods.showMsg(LoginActivity.this, "Mobile Number cannot be less than ten(10) digit.", false);
					} else if (mobno.length() > 0) {
						getOTP(2);
					}
				} else {
					appUtilMethods.showMsg(LoginActivity.this, "Please connect to Internet for Login.", false);
				}
				break;
			default:
				break;
		}
	}

	private void getOTP(int otp) {
		// The argument only picks the dialog variant; the request is the same for both.
		if (otp == 1)
			dialog = AppUtilMethods.createProgressDialog_mobile(LoginActivity.this);
		else
			dialog = AppUtilMethods.createProgressDialog_resendotp(LoginActivity.this);
		HashMap<String, String> params = new HashMap<>();
		params.put("MobileNumber", mobno);
		// The dialog is shown before the request so the reply handler has something to dismiss.
		dialog.show();
		// The final argument 1 matches the what == 1 branch of IDevJitinJson.
		DevJitinRequest(LoginActivity.this, ServerAddress.of("https://203.0.113.1:7002/Services.asmx"), "http://tempuri.org/CitizenLoginNew", params, 1);
	}

	private void verifyOTP() {
		HashMap<String, String> params = new HashMap<>();
		params.put("mobile", mobno);
		params.put("OTP", etOTP.getText().toString().trim());
		// role is whatever the step-1 reply stored; it is sent again with the OTP.
		params.put("Role", role);
		dialog = AppUtilMethods.createProgressDialog_otp(LoginActivity.this);
		dialog.show();
		DevJitinRequest(LoginActivity.this, ServerAddress.of("https://203.0.113.1:7002/Services.asmx"), "http://tempuri.org/VerifyOTP", params, 2);
	}

	private void chk_user_type_web() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("MobileNumber", mobno);
		params.put("Role", role);

		dialog = AppUtilMethods.createProgressDialog_login(LoginActivity.this);
		dialog.show();
		// Code 3 routes the profile reply to the last branch of IDevJitinJson.
		DevJitinRequest(LoginActivity.this, ServerAddress.of("https://203.0.113.1:7002/Services.asmx"), "http://tempuri.org/CitizenLogin", params, 3);
	}

	@Override
	public void IDevJitinJson(JSONObject obj, int what) {
		JSONObject jobj;
		if (what == 1) {
			try {
				// Parsing Response for Login
				AppUtilMethods.printRespone(obj.toString());
				// Walks the SOAP envelope down to the result object; a missing key throws, and the
				// catch shows the check-number message.
				jobj = obj.getJSONObject("soap:Envelope").getJSONObject("soap:Body").getJSONObject("CitizenLoginNewResponse").getJSONObject("CitizenLoginNewResult");
				Boolean status = jobj.getBoolean("status");
				// Role is read before status is tested, so a reply without Role fails in the catch
				// even when status is true.
				role = jobj.getString("Role");
				if (status) {
					// Swapping the layouts moves the user to OTP entry. The number field is hidden
					// but still read by later clicks.
					llMobNo.setVisibility(View.GONE);
					llOtp.setVisibility(View.VISIBLE);
				} else {
					appUtilMethods.showMsg(LoginActivity.this, "Mobile number is not resgistered. Please register yourself.", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				appUtilMethods.showMsg(LoginActivity.this, "Please check mobile number and try again.", false);
			} finally {
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		} else if (what == 2) {
			// Keeps the OTP dialog before chk_user_type_web replaces the field with the login
			// dialog. The early dismiss and this finally close only the OTP dialog, so the login
			// dialog stays up until reply 3 arrives.
			Dialog otpDialog = dialog;
			try {
				// Parsing Response for OTP

				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				AppUtilMethods.printRespone(obj.toString());
				jobj = obj.getJSONObject("soap:Envelope").getJSONObject("soap:Body").getJSONObject("VerifyOTPResponse").getJSONObject("VerifyOTPResult");
				Boolean status = jobj.getBoolean("status");
				if (status) {
					// The profile request is sent only after a true status.
					chk_user_type_web();
				} else {
					appUtilMethods.showMsg(LoginActivity.this, "Incorrect OTP. Please try again...", false);
				}
			} catch (Exception e) {
				e.printStackTrace();
				appUtilMethods.showMsg(LoginActivity.this, "Please check OTP and try again..", false);
			} finally {
				if (otpDialog != null && otpDialog.isShowing()) {
					otpDialog.dismiss();
				}
			}
		} else if (what == 3) {
			try {
				// Parsing Response for Citizen, SHO or BO Credentials

				AppUtilMethods.printRespone(obj.toString());
				// The result's NewDataSet holds the status in Table1 and the user record in Table.
				jobj = obj.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
						.getJSONObject("CitizenLoginResponse").getJSONObject("CitizenLoginResult").getJSONObject("NewDataSet");
				String status = jobj.getJSONObject("Table1").getString("Status");


				String mobile = "";
				/* INVALID CREDENTIAL */
				{
					// Statuses are compared case-insensitively. Only "True" logs in; the
					// invalid-credential text gives a toast, and any other value asks the user to
					// contact the administrator.
					if (status.equalsIgnoreCase("Invalid UserId and Password")) {
						Toast.makeText(LoginActivity.this, "UserId and Password don't match", Toast.LENGTH_SHORT).show();
					} /* VALID CREDENTIAL */
					else if (status.equalsIgnoreCase("True")) {
						// dataSet keeps NewDataSet because jobj is reassigned to Table; the
						// citizen branch reads Table again from it.
						JSONObject dataSet = jobj;
						jobj = jobj.getJSONObject("Table");
						/* SHO WEB CREDENTIAL */
						if (jobj.getString("Role").equalsIgnoreCase(AppConstants.TYPE_SHO)) {
							preference.setUserType(AppConstants.TYPE_SHO);
							mobile = jobj.getString("SHO_Mobile_Number");
							ContentValues cv = new ContentValues();
							cv.put("p_name", jobj.getString("Name"));
							cv.put("p_mobno", jobj.getString("SHO_Mobile_Number"));
							cv.put("belt_no", jobj.getString("EmailID"));
							cv.put("type", AppConstants.TYPE_SHO);
							cv.put("desig", jobj.getString("PSDISTCODE"));
							cv.put("p_station", jobj.getString("psname"));
							cv.put("pis_no", jobj.getString("PISNo"));
							// The SHO and BO rows use getString, so any missing key throws and
							// aborts the login through the outer catch.
							loginDataBaseAdapter.insert("citizen_police", cv);
						}
						/* BO WEB CREDENTIAL */
						else if (jobj.getString("Role").equalsIgnoreCase(AppConstants.TYPE_BO)) {
							preference.setUserType(AppConstants.TYPE_BO);
							mobile = jobj.getString("MobileNumber");
							ContentValues cv = new ContentValues();
							cv.put("p_name", jobj.getString("Name"));
							cv.put("p_rank", jobj.getString("RANK"));
							cv.put("p_mobno", mobile);
							cv.put("belt_no", jobj.getString("BeltNo"));
							cv.put("type", AppConstants.TYPE_BO);
							cv.put("p_station", jobj.getString("PSName"));
							cv.put("desig", jobj.getString("PSDISTCODE"));
							cv.put("image", jobj.getString("ImageURL"));
							cv.put("pis_no", jobj.getString("PisNumber"));
							loginDataBaseAdapter.insert("citizen_police", cv);
						}
						/* CITIZEN WEB CREDENTIAL */
						else if (jobj.getString("Role").equalsIgnoreCase(AppConstants.TYPE_CITIZEN)) {
							preference.setUserType(AppConstants.TYPE_CITIZEN);
							try {
								jobj = dataSet.getJSONObject("Table");
								JSONArray employeeArray;
								// The single "Table" record is wrapped into an array
								employeeArray = new JSONArray("[" + jobj.toString() + "]");
								JSONObject c;
								for (int i = 0; i < employeeArray.length(); i++) {
									c = employeeArray.getJSONObject(i);
									// optString returns "" for missing keys, so absent citizen
									// fields are stored as empty instead of aborting.
									cid = c.optString("sno");
									mobile = c.optString("p_mob");
									dob = c.optString("p_dob");
									age = c.optString("p_age");
									String citizenImage = c.optString("CitizenImageUrl");
									// An image value equal to this fixed string or to the text
									// "null" is stored as "NULL".
									if (citizenImage.equalsIgnoreCase("/////w==") || citizenImage.equalsIgnoreCase("null")) {
										citizenImage = "NULL";
									}
									String selfi_image = c.optString("SelfiPicUrl");
									if (selfi_image.equalsIgnoreCase("/////w==") || selfi_image.equalsIgnoreCase("null")) {
										selfi_image = "NULL";
									}

									ContentValues cv = new ContentValues();
									cv.put("family", c.optString("sno"));
									cv.put("citizen_pic", citizenImage);
									cv.put("name", c.optString("p_name"));
									cv.put("email_adrs", c.optString("p_email"));
									cv.put("mob_no", mobile);
									cv.put("dob", dob);
									cv.put("age", age);
									cv.put("gender", c.optString("p_gender"));
									cv.put("religion", c.optString("adhhar"));
									cv.put("tel_no", c.optString("p_phone"));
									cv.put("district", c.optString("District"));
									cv.put("pol_station", c.optString("PS"));
									cv.put("address", c.optString("p_address"));
									cv.put("field_speclztn", c.optString("Occupation"));
									cv.put("retriment_from", c.optString("Designation"));
									cv.put("s_name", c.optString("s_name"));
									cv.put("s_mobno", c.optString("SpouseMobileNo"));
									cv.put("servant", c.optString("servant"));
									cv.put("driver", c.optString("driver"));
									cv.put("watchman", c.optString("watchman"));
									cv.put("tenant", c.optString("tenant"));
									cv.put("residing_visit", c.optString("ResidingWith"));
									cv.put("r_name", c.optString("r_name"));
									cv.put("relation", c.optString("relation"));
									cv.put("r_adrs", c.optString("r_address"));
									cv.put("r_tel_no", c.optString("r_phone"));
									cv.put("free_time", c.optString("BOMobile"));
									// BOMobile is written both to the free_time column and to
									// preferences.
									preference.setBOMobCit(c.optString("BOMobile"));
									cv.put("selfie_image", selfi_image);
									loginDataBaseAdapter.insert("citizen_details", cv);
								}
							} catch (Exception e) {
								e.printStackTrace();
								// The rethrow sends the error to the outer catch, so the user sees
								// the connection message and no screen is opened.
								throw e;
							}
						}

						// Each branch marks the user logged in, saves the mobile and calls
						// finish(), so Back from the home screen does not return here.
						if (preference.getUserType().equalsIgnoreCase(AppConstants.TYPE_SHO)) {
							preference.setIsLogin(true);
							preference.setMobile(mobile);
							startActivity(new Intent(LoginActivity.this, SHOHomeActivity.class));
							overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
							finish();
						} else if (preference.getUserType().equalsIgnoreCase(AppConstants.TYPE_BO)) {
							preference.setIsLogin(true);
							preference.setMobile(mobile);
							Intent intent = new Intent(LoginActivity.this, BOHomeActivity.class);
							intent.putExtra("phone", mobile);
							startActivity(intent);
							overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
							finish();
						} else if (preference.getUserType().equalsIgnoreCase(AppConstants.TYPE_CITIZEN)) {
							preference.setIsLogin(true);
							preference.setMobile(mobile);
							// Only citizens also save cid, dob and age from the parsed record.
							preference.setCID(cid);
							preference.setDOB(dob);
							preference.setAge(age);
							Intent intent = new Intent(LoginActivity.this, CitizenActivity.class);
							intent.putExtra("phone", mobile);
							startActivity(intent);
							overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
							finish();
						}
					} else {
						appUtilMethods.showMsg(LoginActivity.this, "Please contact administrator.", false);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Catches any parse failure in this step, including the rethrown citizen error.
				appUtilMethods.showMsg(LoginActivity.this, "There is some problem with internet connection. Please try again.", false);
			} finally {
				// Closes the login dialog opened by chk_user_type_web.
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens HomeActivity and finishes this screen before the default back handling runs.
		startActivity(new Intent(LoginActivity.this, HomeActivity.class));
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Passes the base context through LocaleHelper.onAttach before the activity uses it, so
		// this screen's resources come from the returned context.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}
}
