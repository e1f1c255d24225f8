/*
 * Shows the device's recent calls that involve known police contacts. onCreate either opens the
 * no-connection screen or sends a SOAP request through WebServiceUtils. The activity passes itself
 * to that call, and IDpContactJson takes the JSON form of the reply. IDpContactJson turns each
 * returned contact into a DelhiPoliceInfoModel, reads the call log newest first, and keeps only
 * calls whose number matches a contact's mobile phone. It then shows those calls through the inner
 * ListAdapter. A ConnectivityReceiver lives from onStart to onStop, and losing the connection
 * sends the user to the no-connection screen.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.ConnectivityReceiver;
import com.privalio.tatpardelhipolice.IDpContactResponse;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.WebServiceUtils;
import com.privalio.tatpardelhipolice.model.CallDetails;
import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;
import com.privalio.tatpardelhipolice.service.InternetConnection;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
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

public class CallLogNewActivity extends AppCompatActivity implements IDpContactResponse, ConnectivityReceiver.ConnectivityReceiverListener {


    private static final String TAG = "CallLogNewActivity : ";
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String BASE_URL = ServerAddress.of("https://203.0.113.10:8080/contactsservice.asmx?wsdl");
    private static final String METHOD_NAME = "GetPisInfoContactsNew";
    private static final String SOAP_ACTION = "http://tempuri.org/GetPisInfoContactsNew";
    /**
     * Created once in onCreate and registered and unregistered in pairs by onStart and onStop.
     */
    ConnectivityReceiver connectivityReceiver;
    private RecyclerView recyclerView;

    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Collects every call-log row read by IDpContactJson; nothing here clears it, so each call to
     * that method appends more rows.
     */
    private ArrayList<CallDetails> logList = new ArrayList<>();
    /**
     * Rows shown in the list: only calls whose number equals a contact's mobile phone, appended in
     * the same newest-first order as the call log.
     */
    private ArrayList<CallDetails> finalList = new ArrayList<>();
    /**
     * Shared between the background and UI steps of CallWebService: doInBackground writes it and
     * onPostExecute reads it.
     */
    private String xml_responce;
    /**
     * Refilled by IDpContactJson, which clears it first so earlier replies do not add contacts
     * twice.
     */
    public ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView logText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log_new);
        progressBar = findViewById(R.id.progressBar_calllog);
        logText = findViewById(R.id.no_callLog);

        connectivityReceiver = new ConnectivityReceiver();

        // With no network the request is never sent, so the list stays empty and the no-connection
        // screen is shown instead.
        if (!InternetConnection.isNetworkAvailable(CallLogNewActivity.this)) {
            startActivity(new Intent(CallLogNewActivity.this, com.privalio.tatpardelhipolice.ui.InternetConnection.class));

        }else {


            // The service takes a single "Date" parameter, sent here as an empty value.
            HashMap<String, String> parmas = new HashMap<>();
            parmas.put("Date","");
            showWaitingView();


            // The final argument 6 is the flag handed to the service helper, and the activity
            // itself is passed as the receiver of the reply.
            new WebServiceUtils().hitService(CallLogNewActivity.this, ServerAddress.of("https://203.0.113.10:8080/contactsservice.asmx"), SOAP_ACTION, parmas, 6);
        }

        // The RecyclerView is only configured later, in IDpContactJson, once the contacts have
        // been matched against the call log.
        recyclerView = findViewById(R.id.my_recycler_view);


    }





    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onStop so that each registration has exactly
        // one matching unregister; unregistering a receiver that was never registered throws.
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
     * Does nothing if no view has focus, because the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }
    }


    @Override
    public void IDpContactJson(JSONObject object, int flag) {
        stopWaitingView();
        delhiPoliceInfoModelArrayList.clear();

        try {

            JSONObject envelope = object.getJSONObject("soap:Envelope");
            JSONObject body = envelope.getJSONObject("soap:Body");

            JSONObject GetPisInfoContactsNewResponse = body.getJSONObject("GetPisInfoContactsNewResponse");
            JSONObject GetPisInfoContactsNewResult = GetPisInfoContactsNewResponse.getJSONObject("GetPisInfoContactsNewResult");
            JSONObject NewDataSet = GetPisInfoContactsNewResult.getJSONObject("NewDataSet");
            // One contact comes as an object, several as an array.
            JSONArray arr = NewDataSet.optJSONArray("data") != null ? NewDataSet.getJSONArray("data") : new JSONArray().put(NewDataSet.getJSONObject("data"));
            for (int i = 0; i < arr.length(); i++) {
                DelhiPoliceInfoModel spinnerItem = new DelhiPoliceInfoModel();
                // getString throws if any of these eleven keys is missing from an entry, so one
                // incomplete contact aborts the whole parse.
                String Contact_id = arr.getJSONObject(i).getString("Contact_id").trim();
                String PISNO = arr.getJSONObject(i).getString("PISNO").trim();
                String ImageUrl = arr.getJSONObject(i).getString("ImageUrl").trim();
                String Officer_Name = arr.getJSONObject(i).getString("Officer_Name").trim();
                String Posting_unit = arr.getJSONObject(i).getString("Posting_unit").trim();
                String Designation = arr.getJSONObject(i).getString("Designation").trim();
                String Call_sign = arr.getJSONObject(i).getString("Call_sign").trim();
                String Mail_Id = arr.getJSONObject(i).getString("Mail_Id").trim();
                String UserType = arr.getJSONObject(i).getString("UserType").trim();
                String Mobile_phone = arr.getJSONObject(i).getString("Mobile_phone").trim();
                String Office_Phone = arr.getJSONObject(i).getString("Office_Phone").trim();



                spinnerItem.setDesignation(Designation);
                spinnerItem.setMobile_phone(Mobile_phone);
                spinnerItem.setImageUrl(ImageUrl);
                spinnerItem.setOfficer_Name(Officer_Name);
                spinnerItem.setOffice_Phone(Office_Phone);
                spinnerItem.setMail_Id(Mail_Id);
                spinnerItem.setCall_sign(Call_sign);
                spinnerItem.setPISNO(PISNO);
                spinnerItem.setUserType(UserType);
                spinnerItem.setPosting_unit(Posting_unit);
                spinnerItem.setContact_id(Contact_id);



                delhiPoliceInfoModelArrayList.add(spinnerItem);
            }

            // Only these five columns are read for each call.
            String[] projection = {CallLog.Calls._ID,
                    CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE,
                    CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE};

            // Sorting by DATE descending puts the most recent call first, and both logList and
            // finalList keep that order.
            Cursor cursor = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    projection, null, null, CallLog.Calls.DATE + " DESC");


            Log.d(TAG, "getMobile_phone: 11111111111_____"+cursor.getCount());
            // An empty call log hides the progress bar and shows the "no call log" text instead of
            // the list.
            if (cursor.getCount()>0) {
                Log.d(TAG, "getMobile_phone: 2222222222");

                cursor.moveToFirst();
                do {

                    Log.d(TAG, "getMobile_phone: 33333333333");
                    String callerID = cursor.getString(cursor.getColumnIndex(CallLog.Calls._ID));
                    String callerNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                    long callDateandTime = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                    long callDuration = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DURATION));
                    int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));

                    // The duration is in seconds. For example, 125 gives 125 % 60 = 5 seconds and
                    // 125 / 60 = 2 minutes, shown as "2 min(s) 5 sec(s)".
                    int seconds = (int) callDuration % 60 + Integer.parseInt("0");
                    int minutes = (int) callDuration / 60 + Integer.parseInt("0");

                    // Example display text: "05 Mar 02:30 PM". With three-letter month names,
                    // substring(7) later keeps only "02:30 PM".
                    String strDate = new SimpleDateFormat("dd MMM hh:mm a").format(new Date(Long.parseLong(String.valueOf(callDateandTime))));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                    String getDate = dateFormat.format(new Date(Long.parseLong(String.valueOf(callDateandTime))));
                    Date date = null;
                    try {
                        // Formatting to dd/MM/yyyy and parsing it back drops the time, leaving
                        // midnight at the start of the call's day.
                        date = dateFormat.parse(getDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Calendar Code for next day
                    Calendar cal = Calendar.getInstance();
                    // Moving one day forward gives the midnight that ends the call's day.
                    cal.setTime(date);
                    cal.add(Calendar.DATE, 1);
                    Date nextDay = cal.getTime();
                    String date12;
                    // For example, for a call at 05 Mar 14:30, nextDay is 06 Mar 00:00. At 05 Mar
                    // 20:00 now is not after nextDay, so the label is "Today 02:30 PM". From 06
                    // Mar onward the full "05 Mar 02:30 PM" is kept.
                    if (new Date().after(nextDay)) {
                        date12 = "" + strDate;
                    } else {
                        date12 = "Today " + strDate.substring(7);

                    }


                    Log.d(TAG, "callerID: " + callerID + "\n" + "callerNumber: " + callerNumber + "\n" + "callDateandTime: " + callDateandTime + "\n" + "callDuration: " + callDuration);
                    logList.add(new CallDetails(callerNumber, date12, minutes + " min(s) " + seconds + " sec(s)", callType));
                    // The values 1, 2 and 3 are CallLog.Calls INCOMING_TYPE, OUTGOING_TYPE and
                    // MISSED_TYPE. These branches only log, and ListAdapter uses the same values
                    // to choose an icon.
                    if (callType == 1) {
                        Log.d(TAG, "INCOMING_TYPE: " + callType);

                    }else if (callType==2) {
                        Log.d(TAG, "OUTGOING_TYPE: "+callType);

                    }else if (callType==3) {
                        Log.d(TAG, "MISSED_TYPE: "+callType);

                    }
                    // Numbers are compared as whole strings, ignoring case, so a number stored
                    // with a different prefix or spacing does not match. If several contacts share
                    // the number, the call is added once for each of them.
                    for (int i = 0; i < delhiPoliceInfoModelArrayList.size(); i++) {

                        if ((delhiPoliceInfoModelArrayList.get(i).getMobile_phone()).equalsIgnoreCase(callerNumber)) {

                            Log.d(TAG, "Final Contacts" + delhiPoliceInfoModelArrayList.get(i).getMobile_phone());
                            finalList.add(new CallDetails(delhiPoliceInfoModelArrayList.get(i).getMobile_phone(), date12, minutes + " min(s) " + seconds + " sec(s)",callType));
                            Log.d(TAG, callerNumber + "_________" + date12 + "_________" + minutes + " min(s) " + seconds + " sec(s)");
                        }
                    }


                }
                while (cursor.moveToNext());
                progressBar.setVisibility(View.GONE);
                recyclerView.setHasFixedSize(true);

                // use a linear layout manager
                layoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(layoutManager);

                // The adapter holds finalList itself, so the rows shown are that list's contents
                // at this moment.
                recyclerView.setAdapter(new ListAdapter(finalList, R.layout.log_list, getApplicationContext()));

            } else {
                progressBar.setVisibility(View.GONE);
                logText.setVisibility(View.VISIBLE);
            }
            cursor.close();

        } catch (JSONException e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            logText.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Rebuilds the given list in place through a TreeSet. Its comparator returns 0 for equal
     * mobile numbers and 1 otherwise, so each new element is placed after the one it is compared
     * with. The same list object is cleared, refilled from the set and returned.
     */
    private ArrayList<DelhiPoliceInfoModel> removeDuplicatefromList(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList){

        Set<DelhiPoliceInfoModel> s = new TreeSet(new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                if(((DelhiPoliceInfoModel) o1).getMobile_phone().equals(((DelhiPoliceInfoModel) o2).getMobile_phone()))
                    return 0;
                return 1;
            }
        });

        s.addAll(delhiPoliceInfoModelArrayList);

        //now add elements from Set into list:
        delhiPoliceInfoModelArrayList.clear();
        delhiPoliceInfoModelArrayList.addAll(s);
        return  delhiPoliceInfoModelArrayList;
    }




    @Override
    public void IDetails_Police(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList) {


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    // Opens the no-connection screen when the connection is lost
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            startActivity(new Intent(CallLogNewActivity.this, com.privalio.tatpardelhipolice.ui.InternetConnection.class));
            // finish() removes this screen, so pressing back from the no-connection screen does
            // not return to a list that needs the network.
            finish();
        }
    }

    /**
     * The loop stops at the first i where len < i * 4000, which is len / 4000 + 1. For example,
     * 9000 characters give i = 3, and an empty string leaves i at 1.
     */
    public static void printRespone(String val) {
        int MAX_CHARS_PER_LINE = 4000;

        int len = val.length();
        int i = 1;
        for (; i <= len; i++) {
            if (len < i * MAX_CHARS_PER_LINE) {
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showWaitingView() {
    }

    public void stopWaitingView() {
    }


    /**
     * Calls the same SOAP method directly with ksoap2 on a background thread and parses the
     * returned XML with DOM.
     */
    class CallWebService extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            SoapSerializationEnvelope en = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet mode makes ksoap2 format the request the way .NET ASMX services expect,
            // including namespaced parameters.
            en.dotNet = true;
            en.setOutputSoapObject(request);
            HttpTransportSE http = new HttpTransportSE(BASE_URL);
            http.debug = true;
            http.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");

            try {
                http.call(SOAP_ACTION, en);
                SoapObject sores = (SoapObject) en.bodyIn;
                // The first property of the response body holds the XML text of the result, which
                // is then parsed as a separate document.
                xml_responce = sores.getProperty(0).toString();


                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // keep entity references unexpanded in the server's XML
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputSource iss = new InputSource();
                iss.setCharacterStream(new StringReader(xml_responce));
                Document d = db.parse(iss);
                d.getDocumentElement().normalize();
                // Looks up NewDataSet elements in the parsed document, the same element that
                // IDpContactJson reaches in the JSON form.
                NodeList n1 = d.getElementsByTagName("NewDataSet");
                for (int i = 0; i < n1.getLength(); i++) {
                    Element ee = (Element) n1.item(i);

                }


            } catch (Exception exception) {
                exception.printStackTrace();
            }

            // On any exception the stack trace is printed and the field's current value is
            // returned, which is null if no call has succeeded yet.
            return xml_responce;
        }

        @Override
        protected void onPostExecute(String xmlmsg) {

            // Logs the shared field rather than the xmlmsg parameter; both come from the same
            // doInBackground result.
            Log.e("xmlmsg", "" + xml_responce);

        }
    }


    /**
     * Binds CallDetails rows into the given row layout, one view holder per visible row.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private int rowLayout;
        private Context context;
        private List<CallDetails> details;

        public ListAdapter(List<CallDetails> details, int rowLayout, Context context) {
            this.details = details;
            this.rowLayout = rowLayout;
            this.context = context;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            ListViewHolder viewHolder = new ListViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {

            holder.number.setText(details.get(position).getCallNumber());
            holder.dateandtime.setText(details.get(position).getCallDate());
            holder.duration.setText(details.get(position).getCallDuration());

            // Type 1 shows the incoming icon and type 2 the outgoing icon. Any other type shows
            // the missed-call icon tinted red. Recycled holders can carry a red tint from an
            // earlier missed row, so the non-missed branches clear the filter.
            if (details.get(position).getCalltype()==1) {
                holder.call_image.setImageResource(R.drawable.ic_incoming_phone);
                holder.call_image.clearColorFilter();
            }else if (details.get(position).getCalltype()==2) {
                holder.call_image.setImageResource(R.drawable.ic_outgoing_call);
                holder.call_image.clearColorFilter();

            }else {
                holder.call_image.setImageResource(R.drawable.ic_missed_call_phone_receiver_with_left_arrow);
                holder.call_image.setColorFilter(Color.parseColor("#FF0000"));
            }

        }

        @Override
        public int getItemCount() {
            return details.size();
        }

        /**
         * Looks up the row's views once per holder so that onBindViewHolder only sets their
         * values.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView number, dateandtime, duration;
            LinearLayout linearLayout;
            ImageView call_image;

            public ListViewHolder(View itemView) {
                super(itemView);

                // Each row is registered as clickable, but onClick takes no action.
                itemView.setOnClickListener(this);

                number = itemView.findViewById(R.id.callNumber);
                dateandtime = itemView.findViewById(R.id.callDateandTime);
                duration = itemView.findViewById(R.id.callDuration);
                linearLayout = itemView.findViewById(R.id.mLayout);
                call_image = itemView.findViewById(R.id.call_image);

            }


            @Override
            public void onClick(View view) {

            }
        }
    }



}
