/*
 * Reads the device call log newest first and turns each row into a CallDetails with a formatted
 * date and a minutes/seconds duration. It keeps only the calls whose number matches, ignoring
 * case, the mobile number of an entry in the list passed in the launching intent under "dp_list".
 * Those matching rows, not the full log, are shown in a RecyclerView through the inner
 * ListAdapter, which picks an icon for each call type. All the work runs synchronously in
 * onCreate, and the progress bar is hidden once the loop ends or when the log is empty.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.model.CallDetails;
import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CallLogActivity extends AppCompatActivity {
    /**
     * Collects every call read from the log; only finalList is handed to the adapter.
     */
    private ArrayList<CallDetails> logList = new ArrayList<CallDetails>();
    /**
     * Gets one entry for each pair of a call and a matching contact, so a number that appears
     * twice in dp_list yields two rows for the same call.
     */
    private ArrayList<CallDetails> finalList = new ArrayList<CallDetails>();
    ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    private ProgressBar progressBar;
    private static final String TAG = "DpContacts : ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_log);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The launching intent must carry a serializable ArrayList of DelhiPoliceInfoModel under
        // "dp_list"; every call below is compared against it.
        delhiPoliceInfoModelArrayList = (ArrayList<DelhiPoliceInfoModel>) getIntent().getExtras().getSerializable("dp_list");
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        String[] projection = {android.provider.CallLog.Calls._ID, android.provider.CallLog.Calls.NUMBER,
                android.provider.CallLog.Calls.DATE, android.provider.CallLog.Calls.DURATION, CallLog.Calls.TYPE};
        // Sorting by DATE descending puts the most recent call at the top of the list. Querying
        // the call log requires the READ_CALL_LOG permission.
        Cursor cursor = getApplicationContext().getContentResolver().query(CallLog.Calls.CONTENT_URI, projection, null, null, android.provider.CallLog.Calls.DATE + " DESC");

        // With no calls, no adapter is set and the progress bar is hidden.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Get calling details
                String callerID = cursor.getString(cursor.getColumnIndex(android.provider.CallLog.Calls._ID));
                String callerNumber = cursor.getString(cursor.getColumnIndex(android.provider.CallLog.Calls.NUMBER));
                // Get call date
                long callDateandTime = cursor.getLong(cursor.getColumnIndex(android.provider.CallLog.Calls.DATE));
                // Get call duration and format it
                long callDuration = cursor.getLong(cursor.getColumnIndex(android.provider.CallLog.Calls.DURATION));

                int callType = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                // DURATION is in seconds, so 125 gives min 2 and sec 5, which is shown as "2
                // min(s) 5 sec(s)".
                int min = (int) callDuration / 60;
                int sec = (int) callDuration % 60;
                min += Integer.parseInt("0");
                sec += Integer.parseInt("0");
                // In an English locale this gives text like "05 Mar 03:14 PM", whose first seven
                // characters "05 Mar " are the day and month that substring(7) drops for calls
                // made today.
                SimpleDateFormat simpledateformat = new SimpleDateFormat("dd MMM hh:mm a");
                Date date = new Date(Long.parseLong(String.valueOf(callDateandTime)));
                String netDate = (simpledateformat.format(date));

                // Formatting to dd/MM/yyyy and parsing back truncates the timestamp to midnight of
                // the call's day in the default time zone.
                SimpleDateFormat dd1 = new SimpleDateFormat("dd/MM/yyyy");
                String getDatePart = dd1.format(date);
                Date cd = null;
                try {
                    cd = dd1.parse(getDatePart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Start of the day after the call
                Calendar cal = Calendar.getInstance();
                cal.setTime(cd);
                // Moving one day past that midnight gives the start of the next day, so a call at
                // 15:14 on 5 March gives 00:00 on 6 March.
                cal.add(Calendar.DATE, 1);
                Date cd1 = cal.getTime();
                // Calls made today show "Today" and the time only
                if (!new Date().after(cd1)) {
                    netDate = "Today " + netDate.substring(7);
                }
                Log.d(TAG, "callerID: " + callerID + "\ncallerNumber: " + callerNumber + "\ncallDateandTime: "
                        + callDateandTime + "\ncallDuration: " + callDuration);
                CallDetails callDetails = new CallDetails(callerNumber, netDate, min + " min(s) " + sec + " sec(s)", callType);
                logList.add(callDetails);
                // The values 1, 2 and 3 are the CallLog.Calls types for incoming, outgoing and
                // missed calls; these branches only write to the log.
                if (callType == 1)
                    Log.d(TAG, "INCOMING_TYPE: " + callType);
                else if (callType == 2)
                    Log.d(TAG, "OUTGOING_TYPE: " + callType);
                else if (callType == 3)
                    Log.d(TAG, "MISSED_TYPE: " + callType);


                // Each call is checked against every contact, so the work grows with calls times
                // contacts. The check is a plain string comparison apart from letter case, so a
                // number matches only when it is written the same way in both places.
                for (int i = 0; i < delhiPoliceInfoModelArrayList.size(); i++) {
                    if (delhiPoliceInfoModelArrayList.get(i).getMobile_phone().equalsIgnoreCase(callerNumber)) {
                        Log.e("Final Contacts", delhiPoliceInfoModelArrayList.get(i).getMobile_phone());
                        // The row takes the contact's stored number, which equals the caller
                        // number apart from letter case.
                        CallDetails callDetails1 = new CallDetails(delhiPoliceInfoModelArrayList.get(i).getMobile_phone(), netDate, min + " min(s) " + sec + " sec(s)", callType);
                        finalList.add(callDetails1);
                        Log.d(TAG, callerNumber + "_________" + netDate + "_________" + min + " min(s) " + sec + " sec(s)");
                    }
                }


            } while (cursor.moveToNext());

            // Tells the RecyclerView that changes to its items will not change its own size.
            recyclerView.setHasFixedSize(true);

            // use a linear layout manager
            layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // create an Object for Adapter
            mAdapter = new ListAdapter(finalList,R.layout.log_list,getApplicationContext());
            // set the adapter object to the Recyclerview
            recyclerView.setAdapter(mAdapter);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // The cursor is closed only after every row has been read into CallDetails objects.
        cursor.close();
    }

    /**
     * Binds each CallDetails to a row inflated from rowLayout, filling the number, date and
     * duration texts and choosing the call icon from the call type.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private List<CallDetails> details;
        private int rowLayout;
        private Context context;

        /**
         * Caches the row's views. It registers itself as the row's click listener, but its onClick
         * has an empty body.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView number;
            TextView dateandtime;
            TextView duration;
            LinearLayout linearLayout;
            ImageView call_image;
            public ListViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                number = (TextView) itemView.findViewById(R.id.callNumber);
                dateandtime = (TextView) itemView.findViewById(R.id.callDateandTime);
                duration = (TextView) itemView.findViewById(R.id.callDuration);
                linearLayout = (LinearLayout) itemView.findViewById(R.id.mLayout);
                call_image= (ImageView) itemView.findViewById(R.id.call_image);
            }

            @Override
            public void onClick(View v) {
            }
        }
        public ListAdapter(List<CallDetails> details, int rowLayout, Context context) {
            this.details = details;
            this.rowLayout = rowLayout;
            this.context = context;
        }
        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ListViewHolder holder, final int position) {
            holder.number.setText(details.get(position).getCallNumber());
            holder.dateandtime.setText(details.get(position).getCallDate());
            holder.duration.setText(details.get(position).getCallDuration());
            // Type 1 gets the incoming icon, type 2 the outgoing icon, and every other type gets
            // the missed-call icon tinted red. Because holders are recycled, clearColorFilter
            // removes a red tint that an earlier missed-call row may have left on this view.
            if(details.get(position).getCalltype() == 1){
                holder.call_image.setImageResource(R.drawable.ic_incoming_phone);
                holder.call_image.clearColorFilter();
            }else if(details.get(position).getCalltype() == 2){
                holder.call_image.setImageResource(R.drawable.ic_outgoing_call);
                holder.call_image.clearColorFilter();
            }else{
                holder.call_image.setImageResource(R.drawable.ic_missed_call_phone_receiver_with_left_arrow);
                holder.call_image.setColorFilter(Color.parseColor("#FF0000"));
            }
        }

        @Override
        public int getItemCount() {
            return details.size();
        }

    }
}
