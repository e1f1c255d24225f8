/*
 * Loads the visit history of one senior citizen, identified by the "phone" extra, from the
 * getHistoryVisit SOAP service and shows it in a list. Each reply replaces the contents of the
 * local citizen_selfie_history table. The rows for this phone number are then queried and handed
 * to SelfieStatusAdapter. Without internet only a message is shown, and the list stays empty.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.SelfieStatusAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelfieHistory extends BaseActivity implements IDevJitinResponse {

	private ListView lvItems;
	private LoginDataBaseAdapter loginDataBaseAdapter;
	private String pisNo;
	private String mobileNo;
	/**
	 * Progress dialog for the history request; IDevJitinJson dismisses it in its finally block.
	 */
	private Dialog dialog;
	private SelfieStatusAdapter adapter;
	private AppUtilMethods appUtilMethods;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.selfiehistory_db);

		lvItems = (ListView) findViewById(R.id.list_image);
		loginDataBaseAdapter = LoginDataBaseAdapter.getInstance(this);
		loginDataBaseAdapter = loginDataBaseAdapter.open();

		appUtilMethods = new AppUtilMethods(this);
		Intent intent = getIntent();
		pisNo = intent.getStringExtra("pisno");
		mobileNo = intent.getStringExtra("phone");

		displayListView_web();

	}

	/**
	 * Sends SSMobileNumber with request id 1; the progress dialog stays up until IDevJitinJson
	 * runs.
	 */
	private void displayListView_web() {
		if (new NetworkStatus(this).isInternetOn()) {
			dialog = AppUtilMethods.createProgressDialog_selfie(SelfieHistory.this);
			dialog.show();

			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("SSMobileNumber", mobileNo);

			DevJitinRequest(SelfieHistory.this, ServerAddress.of("https://203.0.113.21:7002/Services.asmx"), "http://tempuri.org/getHistoryVisit",
					hashMap, 1);

		} else {
			appUtilMethods.showMsg(this, "Please connect to Internet and try again...", false);
		}
	}

	/**
	 * Parses the reply into citizen_selfie_history and then displays it; any parse error,
	 * including a missing key in one visit, shows an exit dialog saying no visit has happened.
	 */
	@Override
	public void IDevJitinJson(JSONObject response, int requestId) {

		try {
			// The delete names only the table, so rows for every phone number are removed before
			// the new ones go in; if parsing then fails, the table is left empty.
			loginDataBaseAdapter.delete("citizen_selfie_history");

			AppUtilMethods.printRespone(response.toString());

			JSONObject jDomain_Envelope = response.getJSONObject("soap:Envelope");
			JSONObject jDomain_Body = jDomain_Envelope.getJSONObject("soap:Body");
			JSONObject jDomain_MakeLoginResponse = jDomain_Body.getJSONObject("getHistoryVisitResponse");
			JSONObject jDomain_MakeLoginResult = jDomain_MakeLoginResponse.getJSONObject("getHistoryVisitResult");

			// The key is spelled HistroryVisit as in the reply; if it is missing, get throws and
			// control goes to the catch.
			Object jsonObject = jDomain_MakeLoginResult.get("HistroryVisit");

			// A single visit comes as an object, several as an array
			JSONArray jArray = null;
			if (jsonObject != null) {
				if (jsonObject instanceof JSONObject) {
					JSONObject localJSONObject = (JSONObject) jsonObject;
					// A lone visit {...} becomes "[{...}]" and parses to an array of length 1, so
					// the loop below handles both shapes.
					String str = "[" + localJSONObject.toString() + "]";
					jArray = new JSONArray(str);
				} else if (jsonObject instanceof JSONArray) {
					jArray = (JSONArray) jsonObject;
				}
			}

			if(jArray != null){
				for (int i = 0; i < jArray.length(); i++) {
					JSONObject jObj = jArray.getJSONObject(i);

					ContentValues setValues = new ContentValues();
					setValues.put("selfie_date", jObj.getString("VisitDateTime"));
					setValues.put("health_status", jObj.getString("HealthStatus"));
					// Here the selfie column holds the image URL from the server rather than
					// base64 data, and selfie_time is left unset.
					setValues.put("selfie", jObj.getString("ImageURL"));
					setValues.put("lat", jObj.getString("Lattitude"));
					setValues.put("long", jObj.getString("Longitude"));
					// selfie_id comes from this screen's phone number so the query in
					// displayListView_afterWeb finds these rows.
					setValues.put("selfie_id", mobileNo);

					loginDataBaseAdapter.insert("citizen_selfie_history", setValues);
				}
			}


			displayListView_afterWeb();
		} catch (Exception e) {

			e.printStackTrace();
			AppUtilMethods.showMsgDialogExit(this, "Not yet visited by Beat Officer.", 5, mobileNo);
		}finally {
			if(dialog != null && dialog.isShowing())
				dialog.dismiss();
		}

	}

	private void displayListView_afterWeb() {

		Cursor cursor = loginDataBaseAdapter.query("citizen_selfie_history", new String[] { "_id", "selfie_id", "selfie",
				"selfie_date", "selfie_time", "lat", "long", "health_status" }, "selfie_id = ? ",
				new String[] { mobileNo }, null, null, "_id");

		Log.e("No of Selfie", "-----> " + cursor.getCount());

		if (cursor != null && cursor.moveToFirst()) {

			// The cursor stays open for the adapter to read; it is closed here only when it has no
			// rows.
			adapter = new SelfieStatusAdapter(this, cursor, loginDataBaseAdapter);
			lvItems.setAdapter(adapter);

		} else {
			if (cursor != null)
				cursor.close();
			appUtilMethods.showMsg(this, "Not yet visited by Beat Officer.", false);
		}
	}

	/**
	 * Shows locally captured selfies from citizen_selfie for this phone number with the same
	 * adapter; with no rows it leaves the list unchanged and shows no message.
	 */
	private void displayListView_selfie() {

		Cursor cursor = loginDataBaseAdapter.query("citizen_selfie", new String[] { "_id", "selfie_id", "selfie",
				"selfie_date", "selfie_time", "lat", "long", "health_status" }, "selfie_id = ? ",
				new String[] { mobileNo }, null, null, "_id");

		Log.e("No of Selfie", "-----> " + cursor.getCount());

		if (cursor != null && cursor.moveToFirst()) {

			adapter = new SelfieStatusAdapter(this, cursor, loginDataBaseAdapter);
			lvItems.setAdapter(adapter);

		}
	}

	/**
	 * Passes the base context through LocaleHelper.onAttach.
	 */
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

}
