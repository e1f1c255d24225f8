/*
 * Shows a searchable list of police contacts, taken from the local database when it holds rows and
 * otherwise fetched from a SOAP contacts service. onCreate picks the source: cached rows go
 * straight into a DelhiPoliceAdapter, an empty cache with no network opens the no-internet screen,
 * and an empty cache with a network starts a service request. IDpContactJson parses the JSON form
 * of the service reply into delhiPoliceInfoModelArrayList, filtering by the UserType stored in
 * encrypted preferences. It then rebuilds the list view and hands the same list to a background
 * task that replaces the stored contacts. The sync icon repeats that request on demand, and
 * connectivity callbacks fall back to cached rows when the network drops.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.ConnectivityReceiver;
import com.privalio.tatpardelhipolice.IDpContactResponse;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.WebServiceUtils;
import com.privalio.tatpardelhipolice.adapter.DelhiPoliceAdapter;
import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;
import com.privalio.tatpardelhipolice.service.InternetConnection;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;

import java.io.IOException;
import java.io.StringReader;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as its own listener for three things: contact service replies, search text changes and
 * connectivity changes reported through MyApplication.
 */
public class DpContacts extends AppCompatActivity implements IDpContactResponse, SearchView.OnQueryTextListener, ConnectivityReceiver.ConnectivityReceiverListener {

        /**
         * SOAP_ACTION, METHOD_NAME, NAMESPACE and BASE_URL are read only by CallWebService; the
         * requests made through WebServiceUtils pass their own endpoint and action strings.
         */
        private static final String SOAP_ACTION = "http://tempuri.org/GetPisInfoContactsNew";
        private static final String METHOD_NAME = "GetPisInfoContactsNew";
        private static final String NAMESPACE = "http://tempuri.org/";
        private static final String BASE_URL = ServerAddress.of("https://203.0.113.24/dpwebapp/contactsservice.asmx?wsdl");
        /**
         * Filled by IDpContactJson and cleared at the start of each parse; the same list object is
         * given to the adapter and read by insertPublicPoliceDataInsertion, so a later parse
         * changes what both of them see.
         */
        ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList;
        /**
         * xml_responce is written only by CallWebService; the phone fields hold the values of the
         * last record parsed and are overwritten on every loop pass.
         */
        private String xml_responce, office_phone_police, Mobile_phone_police, Mobile_phone_public, office_phone_public;
        private View mWaitingView;
        RecyclerView recyclerView;
        DelhiPoliceAdapter delhiPoliceAdapter;
        private TextView dp_tv;
        private SharedPreferences mSharedPreferences;
        private RelativeLayout relativeLayoutSnakbar;
        private SearchView searchView;
        private ImageView sync_img;
        private Toolbar mToolbar;
        /**
         * Shown by the sync icon and cancelled at the end of either parsing branch in
         * IDpContactJson, including when parsing throws.
         */
        ProgressDialog progressDialog;
        private PrivalioDatabaseManager privalioDatabaseManager;
        /**
         * Rows read back from the local database; used whenever the cache is not empty, both on
         * first load and after the network drops.
         */
        private ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelsforDB;
        ConnectivityReceiver connectivityReceiver;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_dp_contacts);
            mWaitingView = findViewById(R.id.listView_spinner_views);
            sync_img = (ImageView)findViewById(R.id.sync_img);
            dp_tv = (TextView)findViewById(R.id.delhipolice_tv);
            progressDialog = new ProgressDialog(DpContacts.this);
            mToolbar = findViewById(R.id.home_toolbar);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            // Created once here so that onStart and onStop register and unregister the same
            // instance, which unregisterReceiver requires.
            connectivityReceiver = new ConnectivityReceiver();
            relativeLayoutSnakbar = findViewById(R.id.snackbar_text);
            delhiPoliceInfoModelArrayList = new ArrayList<>();
            privalioDatabaseManager = PrivalioDatabaseManager.getDBAdapterInstance(DpContacts.this);
            // First load: a non-empty cache is shown whether or not there is a network, and the
            // service is called only when the cache is empty and a network is available.
            if (!InternetConnection.isNetworkAvailable(DpContacts.this)) {

                // getPolicePersonalData is called twice, once for the size test and once for the
                // rows that are displayed.
                if(privalioDatabaseManager.getPolicePersonalData().size() > 0) {
                    delhiPoliceInfoModelsforDB = privalioDatabaseManager.getPolicePersonalData();
                    delhiPoliceAdapter = new DelhiPoliceAdapter(delhiPoliceInfoModelsforDB, DpContacts.this, this);
                    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(delhiPoliceAdapter);
                    relativeLayoutSnakbar.setVisibility(View.GONE);
                    stopWaitingView();
                } else {
                    // No cache and no network: the no-internet screen opens with the extra
                    // "activity" set to 1, and this activity stays on the back stack, unlike the
                    // same path in showSnack, which finishes it.
                    Intent intent = new Intent(DpContacts.this, com.privalio.tatpardelhipolice.ui.InternetConnection.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("activity", 1);
                    startActivity(intent);
                }

            } else {
                // Even online, a non-empty cache is displayed instead of fetching, so newer server
                // data arrives only through the sync icon.
                if(privalioDatabaseManager.getPolicePersonalData().size() > 0) {
                    delhiPoliceInfoModelsforDB = privalioDatabaseManager.getPolicePersonalData();
                    delhiPoliceAdapter = new DelhiPoliceAdapter(delhiPoliceInfoModelsforDB, DpContacts.this, this);
                    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(delhiPoliceAdapter);
                    relativeLayoutSnakbar.setVisibility(View.GONE);
                    stopWaitingView();

                } else {
                    // Empty cache and online: the request carries an empty "Date" value; the
                    // waiting spinner is shown first and IDpContactJson hides it once parsing ends
                    // or fails.
                    HashMap<String, String> param = new HashMap<String, String>();
                    param.put("Date", "");
                    showWaitingView();
                    new WebServiceUtils().hitService(DpContacts.this, ServerAddress.of("https://203.0.113.24/dpwebapp/contactsservice.asmx"), "http://tempuri.org/GetPisInfoContactsNew", param, 6);
                }
            }
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) findViewById(R.id.search_view);
            searchView.setVisibility(View.VISIBLE);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setMaxWidth(Integer.MAX_VALUE);
            // The text field inside the SearchView is reached by the AppCompat internal id
            // search_src_text so its text, hint and background can be styled directly.
            EditText searchEditText = (EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchEditText.setTextColor(Color.BLACK);
            searchEditText.setBackground(this.getResources().getDrawable(android.R.color.transparent));
            searchEditText.setHintTextColor(Color.BLACK);
            searchEditText.setHint("Search");
            searchView.setQueryHint(getString(R.string.home_filter_placeholder_home));
            searchView.setSubmitButtonEnabled(false);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            searchView.setIconifiedByDefault(false);
            // Every typed character reaches onQueryTextChange, so the list is filtered live
            // without pressing submit.
            searchView.setOnQueryTextListener(this);
            // Tapping the search area opens the soft keyboard for whatever view currently has
            // focus, then moves focus into the search view.
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showKeyboard();
                    searchView.requestFocus();
                }
            });
            sync_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offline sync: a non-cancelable alert must be closed with OK, and no request
                    // is made.
                    if (!InternetConnection.isNetworkAvailable(DpContacts.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DpContacts.this);
                        builder.setTitle("No Internet Connection");
                        builder.setMessage("Please check your internet connectivity and try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.setCancelable(false);
                        alert.show();
                    } else {
                        // Online sync: the progress dialog cannot be dismissed with back because
                        // of setCancelable(false); it stays up until IDpContactJson cancels it.
                        progressDialog.setMessage("Updating Contacts...");
                        progressDialog.show();
                        progressDialog.setCancelable(false);
                        // The background step of this task does nothing; the service request is
                        // sent from its onPostExecute on the main thread.
                        new deleteTableAsynTask().execute();
                    }
                }
            });
        }


    @Override
    protected void onStart() {
        // The receiver listens for CONNECTIVITY_ACTION only while the activity is started; onStop
        // must unregister it, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
    }


    /**
     * Setting an empty query with submit false still fires onQueryTextChange, which passes empty
     * text to the adapter filter before focus and keyboard are dropped.
     */
    private void resetFilter() {
        searchView.setQuery("", false);
        searchView.clearFocus();
        hideKeyboard();
    }

    /**
     * Both keyboard helpers act only on the view that currently has focus and do nothing when no
     * view has it.
     */
    private void hideKeyboard() {
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        View focusView = this.getCurrentFocus();
        if (focusView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(focusView, 0);
        }
    }

        /**
         * Required by IDpContactResponse; this activity fills its list through IDpContactJson
         * instead, so contacts passed here are ignored.
         */
        @Override
        public void IDetails_Police(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModels) {

        }

        /**
         * Parses the service reply according to the stored UserType, which defaults to 0 when the
         * key is missing. For any value other than 0 or 1, neither branch runs, the list keeps its
         * previous contents and the adapter below is still rebuilt from it.
         */
        @Override
        public void IDpContactJson(JSONObject response, int statuscode) {

            int userType = getEncryptedSharedPrefs().getInt("UserType", 0);
            if(userType == 0) {
                delhiPoliceInfoModelArrayList.clear();
                try {
                                // Walks soap:Envelope, soap:Body, the response and result objects
                                // down to NewDataSet; a missing level throws JSONException, which
                                // is caught below with the list already cleared.
                                JSONObject newDataSet = response.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                                        .getJSONObject("GetPisInfoContactsNewResponse")
                                        .getJSONObject("GetPisInfoContactsNewResult").getJSONObject("NewDataSet");
                                // One contact comes as an object, several as an array.
                                JSONArray jsonArray = newDataSet.optJSONArray("data") != null ? newDataSet.getJSONArray("data") : new JSONArray().put(newDataSet.getJSONObject("data"));
                                // A "data" value that is neither an array nor an object also
                                // throws JSONException when wrapped above, so the loop never runs
                                // in that case.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DelhiPoliceInfoModel policeInfoModel = new DelhiPoliceInfoModel();
                                    String pis_no = jsonArray.getJSONObject(i).getString("PISNO").trim();
                                    // Records whose PISNO is exactly "99999999" after trimming are
                                    // dropped in both branches.
                                    if (!pis_no.equals("99999999")) {
                                                String usertype = jsonArray.getJSONObject(i).getString("UserType").trim();
                                                // public users only see numbers the officer allowed to be shown
                                                if (usertype.equals("Public")) {
                                                    // Read before the MOB_SHOW check, so a record
                                                    // lacking SENIORITY_CODE aborts the parse even when
                                                    // its numbers would be hidden.
                                                    String seniority = jsonArray.getJSONObject(i).getString("SENIORITY_CODE").trim();

                                                    // Only the exact trimmed value "Y" shows the number;
                                                    // "y", "N" or an empty value all store an empty
                                                    // mobile number.
                                                    if (jsonArray.getJSONObject(i).getString("MOB_SHOW").trim().equals("Y")) {
                                                        Mobile_phone_public = jsonArray.getJSONObject(i).getString("Mobile_phone").trim();
                                                        policeInfoModel.setMobile_phone(Mobile_phone_public);
                                                    } else {
                                                        Mobile_phone_public = "";
                                                        policeInfoModel.setMobile_phone("");
                                                    }
                                                    if (jsonArray.getJSONObject(i).getString("LANDLINE_SHOW").trim().equals("Y")) {
                                                        office_phone_public = jsonArray.getJSONObject(i).getString("Office_Phone").trim();
                                                        // A non-empty office number gets a leading zero, so
                                                        // "23456789" is stored as "023456789", while an
                                                        // empty one stays empty instead of becoming a lone
                                                        // "0".
                                                        policeInfoModel.setOffice_Phone(office_phone_public.isEmpty() ? "" : "0" + office_phone_public);
                                                    } else {
                                                        office_phone_public = "";
                                                        policeInfoModel.setOffice_Phone("");
                                                    }

                                                    // Each getString throws on a missing key. Records
                                                    // added before the failing one stay in the list and
                                                    // are displayed, but the database is not rewritten,
                                                    // because the insertion task starts only after the
                                                    // loop finishes.
                                                    String contact_id = jsonArray.getJSONObject(i).getString("Contact_id").trim();
                                                    String image = jsonArray.getJSONObject(i).getString("ImageUrl").trim();
                                                    String name = jsonArray.getJSONObject(i).getString("Officer_Name").trim();
                                                    String posting_unit = jsonArray.getJSONObject(i).getString("Posting_unit").trim();
                                                    String designation = jsonArray.getJSONObject(i).getString("Designation").trim();
                                                    String call_sign = jsonArray.getJSONObject(i).getString("Call_sign").trim();
                                                    String mail_id = jsonArray.getJSONObject(i).getString("Mail_Id").trim();
                                                    String user_type = jsonArray.getJSONObject(i).getString("UserType").trim();

                                                    policeInfoModel.setSENIORITY_CODE(seniority);
                                                    policeInfoModel.setDesignation(designation);
                                                    policeInfoModel.setImageUrl(image);
                                                    policeInfoModel.setOfficer_Name(name);
                                                    policeInfoModel.setMail_Id(mail_id);
                                                    policeInfoModel.setCall_sign(call_sign);
                                                    policeInfoModel.setPISNO(pis_no);
                                                    policeInfoModel.setUserType(user_type);
                                            policeInfoModel.setPosting_unit(posting_unit);

                                                    policeInfoModel.setContact_id(contact_id);
                                                    delhiPoliceInfoModelArrayList.add(policeInfoModel);
                                                }

                                            }

                                        }
                                 // The database is replaced on a background thread while the list
                                 // is shown at once; only this branch shows the synchronized
                                 // toast.
                                 insertPublicPoliceDataInsertion publicPoliceDataInsertion = new insertPublicPoliceDataInsertion();
                                publicPoliceDataInsertion.execute(delhiPoliceInfoModelArrayList);
                                stopWaitingView();
                                Toast.makeText(this, "Delhi Police Contacts has been synchronized", Toast.LENGTH_SHORT).show();
                                progressDialog.cancel();
                    } catch (JSONException e) {
                    e.printStackTrace();
                    stopWaitingView();
                    progressDialog.cancel();
                }
            } else if(userType == 1) {
                // For UserType 1, every record except the excluded PISNO is kept whatever its
                // UserType, and both numbers are stored regardless of the show flags.
                delhiPoliceInfoModelArrayList.clear();
                try {
                    JSONObject newDataSet = response.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                            .getJSONObject("GetPisInfoContactsNewResponse")
                            .getJSONObject("GetPisInfoContactsNewResult").getJSONObject("NewDataSet");
                    // One contact comes as an object, several as an array.
                    JSONArray jsonArray = newDataSet.optJSONArray("data") != null ? newDataSet.getJSONArray("data") : new JSONArray().put(newDataSet.getJSONObject("data"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DelhiPoliceInfoModel policeInfoModel = new DelhiPoliceInfoModel();
                        String pis_no = jsonArray.getJSONObject(i).getString("PISNO").trim();
                        if (!pis_no.equals("99999999")) {
                            String usertype = jsonArray.getJSONObject(i).getString("UserType").trim();

                                String seniority = jsonArray.getJSONObject(i).getString("SENIORITY_CODE").trim();

                            String mob_show = jsonArray.getJSONObject(i).getString("MOB_SHOW").trim();
                                policeInfoModel.setMobile_phone(jsonArray.getJSONObject(i).getString("Mobile_phone").trim());
                                office_phone_police = jsonArray.getJSONObject(i).getString("Office_Phone").trim();
                                // Same leading-zero rule as the public branch: "23456789" becomes
                                // "023456789" and an empty value stays empty.
                                policeInfoModel.setOffice_Phone(office_phone_police.isEmpty() ? "" : "0" + office_phone_police);

                            String contact_id = jsonArray.getJSONObject(i).getString("Contact_id").trim();
                            String image = jsonArray.getJSONObject(i).getString("ImageUrl").trim();
                            String name = jsonArray.getJSONObject(i).getString("Officer_Name").trim();
                            String posting_unit = jsonArray.getJSONObject(i).getString("Posting_unit").trim();
                            String designation = jsonArray.getJSONObject(i).getString("Designation").trim();
                            String call_sign = jsonArray.getJSONObject(i).getString("Call_sign").trim();
                            String mail_id = jsonArray.getJSONObject(i).getString("Mail_Id").trim();
                            String user_type = jsonArray.getJSONObject(i).getString("UserType").trim();

                            policeInfoModel.setSENIORITY_CODE(seniority);
                            policeInfoModel.setDesignation(designation);
                            policeInfoModel.setImageUrl(image);
                            policeInfoModel.setOfficer_Name(name);
                            policeInfoModel.setMail_Id(mail_id);
                            policeInfoModel.setCall_sign(call_sign);
                            policeInfoModel.setPISNO(pis_no);
                            policeInfoModel.setUserType(user_type);
                            policeInfoModel.setPosting_unit(posting_unit);

                            policeInfoModel.setContact_id(contact_id);
                            delhiPoliceInfoModelArrayList.add(policeInfoModel);

                        }

                    }
                    // Starts the same replace-all database task as the other branch, but without a
                    // toast.
                    insertPublicPoliceDataInsertion publicPoliceDataInsertion = new insertPublicPoliceDataInsertion();
                    publicPoliceDataInsertion.execute(delhiPoliceInfoModelArrayList);
                    stopWaitingView();
                    progressDialog.cancel();
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopWaitingView();
                    progressDialog.cancel();
                }
            }
            // Runs after either branch, including after a caught exception, so the view shows
            // whatever was parsed; a query already typed in the search view is not reapplied to
            // this new adapter.
            delhiPoliceAdapter = new DelhiPoliceAdapter(delhiPoliceInfoModelArrayList, DpContacts.this, this);
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(delhiPoliceAdapter);
            relativeLayoutSnakbar.setVisibility(View.GONE);
        }

        /**
         * Builds a TreeSet with a comparator that compares the mobile_phone strings, then refills
         * the given list with the set's contents and returns that same list object.
         */
        private ArrayList<DelhiPoliceInfoModel> removeDuplicatefromList(ArrayList<DelhiPoliceInfoModel> list) {
            TreeSet<DelhiPoliceInfoModel> treeSet = new TreeSet<>(new Comparator<DelhiPoliceInfoModel>() {
                @Override
                public int compare(DelhiPoliceInfoModel delhiPoliceInfoModel, DelhiPoliceInfoModel delhiPoliceInfoModel1) {

                    String str1 = delhiPoliceInfoModel.getMobile_phone();
                    String str2 = delhiPoliceInfoModel1.getMobile_phone();
                    if (str1.equals(str2))
                        return 0;
                    return 1;

                }
            });
            treeSet.addAll(list);
            list.clear();
            list.addAll(treeSet);
            return list;
        }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Both query callbacks return false until an adapter exists, so text typed while the first
        // service request is still pending filters nothing.
        if (delhiPoliceAdapter != null) {
            delhiPoliceAdapter.getFilter().filter(s);
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (delhiPoliceAdapter != null) {
            delhiPoliceAdapter.getFilter().filter(s);
            return true;
        }
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Only a lost connection triggers any change; a restored connection passes through
        // showSnack without effect.
        showSnack(isConnected);
    }

    /**
     * On disconnect, a non-empty cache replaces whatever list is shown, including one just parsed
     * from the service; with an empty cache the no-internet screen opens and this activity
     * finishes.
     */
    private void showSnack(boolean isConnected) {
        if(!isConnected) {
            if(privalioDatabaseManager.getPolicePersonalData().size() > 0) {
                delhiPoliceInfoModelsforDB = privalioDatabaseManager.getPolicePersonalData();
                delhiPoliceAdapter = new DelhiPoliceAdapter(delhiPoliceInfoModelsforDB, DpContacts.this, this);
                recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(delhiPoliceAdapter);
                relativeLayoutSnakbar.setVisibility(View.GONE);
                stopWaitingView();
            } else {
                Intent intent = new Intent(DpContacts.this, com.privalio.tatpardelhipolice.ui.InternetConnection.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("activity", 1);
                startActivity(intent);
                finish();
            }
        }
    }

        /**
         * Makes a .NET-style SOAP 1.1 call with ksoap2 using the class constants, treats the first
         * property of the reply body as an XML string and parses it into a DOM; the string is
         * returned and logged in onPostExecute.
         */
        class CallWebService extends AsyncTask< String, Void, String > {

            @Override
            protected void onPostExecute(String result) {
                Log.e("xmlmsg",""+xml_responce);

            }
            @Override
            protected String doInBackground(String... params) {

                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME );
                SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet = true makes ksoap2 encode the request the way ASP.NET web services
                // expect.
                soapEnvelope.dotNet = true;
                soapEnvelope.setOutputSoapObject(request);
                HttpTransportSE transport = new HttpTransportSE(BASE_URL);
                transport.debug = true;
                transport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                try {
                    transport.call(SOAP_ACTION, soapEnvelope);
                    SoapObject response = (SoapObject)soapEnvelope.bodyIn;
                    // If the call, the cast or the parse throws, the exception is caught and the
                    // method returns whatever xml_responce already held, which is null if no
                    // earlier call succeeded.
                    xml_responce = response.getProperty(0).toString();
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // Turns off expansion of entity references while the reply text is parsed.
                    factory.setExpandEntityReferences(false);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document doc = builder.parse(new InputSource(new StringReader(xml_responce)));
                    doc.getDocumentElement().normalize();
                    NodeList nodeList = doc.getElementsByTagName("NewDataSet");
                    for(int i = 0; i < nodeList.getLength(); i++){
                        Element node = (Element) nodeList.item(i);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return xml_responce;

            }

        }

    // Logs the response in chunks of 4000 characters
    public static void printRespone(String response) {
        // For a 9000-character response: the first pass logs 0 to 4000, the second 4000 to 8000,
        // and the third sees 9000 < 12000, logs 8000 to 9000 and stops; an empty response logs
        // nothing because the loop never starts.
        int maxLogSize = 4000;
        int start = 0;
        // The bound of response.length() only ensures there are enough passes; the break ends the
        // loop once the last chunk is logged.
        for (int i = 1; i <= response.length(); i++) {
            int end = i * maxLogSize;
            if (response.length() < end) {
                Log.e("response",""+(response.substring(start, response.length())));
                break;
            }
            Log.e("response",""+(response.substring(start, end)));
            start = end;
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar navigation icon also routes here, so both back paths behave the same.
        super.onBackPressed();
    }

    /**
     * Both spinner helpers check for null so they do nothing if the layout has no spinner view.
     */
    public void showWaitingView() {
        if (mWaitingView != null) {
            mWaitingView.setVisibility(View.VISIBLE);
        }
    }

    public void stopWaitingView() {
        if (mWaitingView != null) {
            mWaitingView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new EncryptedSharedPreferences over the file "Privalio" on every call, with a
     * master key kept in the Android Keystore. Keys are encrypted deterministically with
     * AES256_SIV so that the same key name can be looked up again, and values with AES256_GCM. If
     * create throws, the method returns whatever the field held from an earlier call.
     */
    public SharedPreferences getEncryptedSharedPrefs() {
        String masterKeyAlias = null;

        try {
            masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mSharedPreferences = EncryptedSharedPreferences
                    .create(
                            // passing a file name to share a preferences
                            "Privalio",
                            masterKeyAlias,
                            DpContacts.this,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mSharedPreferences;
    }

    /**
     * Started by the sync icon after the progress dialog is shown; its onPostExecute sends the
     * same request as the empty-cache path in onCreate.
     */
    public class deleteTableAsynTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Picasso picasso = Picasso.with(DpContacts.this);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("Date", "");
            new WebServiceUtils().hitService(DpContacts.this, ServerAddress.of("https://203.0.113.24/dpwebapp/contactsservice.asmx"), "http://tempuri.org/GetPisInfoContactsNew", param, 6);
        }
    }

    /**
     * Deletes the stored contacts and then inserts the list off the main thread. It reads the
     * delhiPoliceInfoModelArrayList field rather than the execute argument, which is the same list
     * at both call sites, so a parse that clears that field before this runs changes what gets
     * stored.
     */
    public class insertPublicPoliceDataInsertion extends AsyncTask<ArrayList<DelhiPoliceInfoModel>, Void, Void> {
        @Override
        protected Void doInBackground(ArrayList<DelhiPoliceInfoModel>... delhiPoliceInfoModels) {
            privalioDatabaseManager.deleteDPContact();
            privalioDatabaseManager.insertPublicData(delhiPoliceInfoModelArrayList);
            return null;
        }
    }


}
