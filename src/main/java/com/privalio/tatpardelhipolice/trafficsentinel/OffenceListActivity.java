/*
 * Shows a list of offence records fetched from a server and opens a detail screen for the one
 * tapped. onCreate sets up the toolbar, reads a stored token from shared preferences and calls
 * getComplaintList. That method shows a progress dialog, builds a Retrofit client and sends the
 * token with "pg" set to "0". The asynchronous callback then does one of four things: fills the
 * RecyclerView through the inner OffencesAdapter, swaps in the empty-state layout, shows a toast
 * on a non-200 code, or closes the screen when the call fails. OffencesAdapter binds each
 * OffenceListDatum to a row and packs the row's fields into a Bundle for OffenceDetailActivity.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OffenceListActivity extends AppCompatActivity {

    private static final String TAG = "OffenceList";
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    /**
     * Kept as a field because the callback in getComplaintList, not the method itself, dismisses
     * it.
     */
    private ProgressDialog mRegProgress;
    private Retrofit retrofit;
    /**
     * Empty-state view, made visible with the list hidden when the server reports no rows or a
     * status other than 1.
     */
    private LinearLayout linearLayout;
    private OffencesAdapter offencesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offence_list);
        mToolbar = findViewById(R.id.main_app_bar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setTitle("Offence List");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.recyclerview_offence_list);
        linearLayout = findViewById(R.id.no_offence);

        // If no token was saved under this key, the default value is sent unchanged in the
        // request.
        SharedPreferences preferences = getSharedPreferences("sentinel_token_1", MODE_PRIVATE);
        String token = preferences.getString("sentinel_token", "");

        // Runs on every onCreate, so a recreated activity fetches the list again.
        getComplaintList(token);
    }

    private void getComplaintList(String token) {
        Log.d(TAG, "getComplaintList: ");
        // A new dialog is built on each call. Touches outside it are ignored, so it stays up until
        // onResponse or onFailure dismisses it.
        mRegProgress = new ProgressDialog(OffenceListActivity.this);
        mRegProgress.setMessage("Please wait");
        mRegProgress.setCanceledOnTouchOutside(false);
        mRegProgress.show();

        // Lenient mode lets the converter accept JSON that strict parsing rejects, such as
        // unquoted names or single-quoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // If connecting or waiting for data takes longer than 60 seconds, the call ends in
        // onFailure.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // Retrofit resolves complaintList's relative path against this base URL and rejects a base
        // URL whose path does not end in a slash.
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create(gson)).client(client);

        retrofit = builder.build();

        // Request fields are the stored token and "pg", which is fixed at "0", so every call sends
        // the same value.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("token", token);
        hashMap.put("pg", "0");

        ApiResponse apiResponse = retrofit.create(ApiResponse.class);

        // enqueue returns at once. On Android, Retrofit delivers both callbacks on the main
        // thread, which is why they can touch views and show toasts directly.
        apiResponse.complaintList(hashMap).enqueue(new Callback<OffenceListResponse>() {
            @Override
            public void onResponse(Call<OffenceListResponse> call, Response<OffenceListResponse> response) {
                int statusCode = response.code();
                // Dismissed before any branching so the dialog closes whatever the status code is.
                mRegProgress.dismiss();
                if (statusCode == 200) {

                    // Retrofit fills body() only for successful codes, and here it is read only
                    // after a 200.
                    OffenceListResponse offenceResponse = response.body();

                    // Only status 1 counts as a list; any other value is treated like an empty
                    // result.
                    if (offenceResponse.getStatus() == 1) {

                        Log.d(TAG, "onResponse: " + offenceResponse.getData().size());

                        ArrayList<OffenceListDatum> offenceList = new ArrayList<>();

                        if (offenceResponse.getData().size() != 0) {

                            for (int i = 0; i < offenceResponse.getData().size(); i++) {
                                // Each row copies just the seven fields that the adapter and the
                                // detail screen read. All other fields stay null.
                                OffenceListDatum datum = new OffenceListDatum();
                                datum.setAction(offenceResponse.getData().get(i).getAction());
                                datum.setId(offenceResponse.getData().get(i).getId());
                                datum.setSurveyDate(offenceResponse.getData().get(i).getSurveyDate());
                                datum.setRcNumber(offenceResponse.getData().get(i).getRcNumber());
                                datum.setAddress(offenceResponse.getData().get(i).getAddress());
                                datum.setOffences(offenceResponse.getData().get(i).getOffences());
                                datum.setPhotoPath(offenceResponse.getData().get(i).getPhotoPath());
                                offenceList.add(datum);
                                // Runs inside the loop, so each pass builds a new adapter and
                                // layout manager over the same growing list. With 3 rows, three
                                // adapters are created and the third one, which already holds all
                                // three rows, stays attached.
                                offencesAdapter = new OffencesAdapter(offenceList, OffenceListActivity.this);
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OffenceListActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerView.setLayoutManager(linearLayoutManager);
                                recyclerView.setAdapter(offencesAdapter);
                            }

                        } else {
                            recyclerView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any code other than 200 leaves the screen open, with neither the list nor
                    // the empty-state layout changed.
                    Toast.makeText(OffenceListActivity.this, "There is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OffenceListResponse> call, Throwable t) {
                mRegProgress.dismiss();
                Toast.makeText(OffenceListActivity.this, "There is something wrong.\nPlease try again later.", Toast.LENGTH_SHORT).show();
                // A network error, a timeout or a body Gson cannot parse lands here, and the
                // screen closes after the toast.
                finish();
            }
        });
    }

    /**
     * Inner rather than static, so the row click handler can call startActivity on the enclosing
     * activity and use it as the Intent's context.
     */
    public class OffencesAdapter extends RecyclerView.Adapter<OffencesAdapter.ViewHolder> {
        private ArrayList<OffenceListDatum> offenceList;
        private Context mContext;

        public OffencesAdapter(ArrayList<OffenceListDatum> offenceList, Context mContext) {
            this.offenceList = offenceList;
            this.mContext = mContext;

        }

        /**
         * Looks up the four row views once per holder so binding does not search the view tree
         * again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView _offenceDate;
            private TextView _offenceId;
            private EditText _offenceNumber;
            private TextView _offenceAction;

            ViewHolder(View itemView) {
                super(itemView);
                _offenceDate = itemView.findViewById(R.id.txt_offenceDate);
                _offenceId = itemView.findViewById(R.id.txt_offenceId);
                _offenceNumber = itemView.findViewById(R.id.edt_offenceNumber);
                _offenceAction = itemView.findViewById(R.id.txt_offenceAction);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            // Inflated with the parent for layout parameters but not attached, since RecyclerView
            // attaches the row itself. viewType is ignored, so every row uses the same layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offence_list_1, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Values are captured in final locals so the click listener below can use them.
            // getId's Integer is unboxed to int on the next line.
            final String textAction = offenceList.get(position).getAction();
            final int textId = offenceList.get(position).getId();
            final String textNumber = offenceList.get(position).getRcNumber();
            final String surveyDate = offenceList.get(position).getSurveyDate();

            // Removing the key listener keeps the number in the EditText from being edited by
            // keyboard.
            holder._offenceNumber.setKeyListener(null);

            // Only the exact, case-sensitive text "Rejected" turns the action red, and the colour
            // is never reset when a holder is bound again.
            if (textAction.equals("Rejected")) {
                holder._offenceAction.setTextColor(Color.RED);
            }
            holder._offenceDate.setText(surveyDate);
            // Prefixes the id with "#", so id 42 shows as "#42".
            holder._offenceId.setText("#" + textId);
            holder._offenceNumber.setText(textNumber);
            holder._offenceAction.setText(textAction);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These keys are read by OffenceDetailActivity. offence_id carries the same
                    // "#"-prefixed text as the row, and offence_name carries the Integer from
                    // getOffences as an int.
                    Intent intent = new Intent(OffenceListActivity.this, OffenceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("offence_id", "#" + textId);
                    bundle.putString("offence_vehicle", textNumber);
                    bundle.putString("offence_address", offenceList.get(position).getAddress());
                    bundle.putString("offence_action", textAction);
                    bundle.putInt("offence_name", offenceList.get(position).getOffences());
                    bundle.putString("photo_video_path", offenceList.get(position).getPhotoPath());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return offenceList.size();
        }

        /**
         * Returning the position as view type gives every row its own type. A holder is therefore
         * recycled only for the same position, and no row inherits another row's red text.
         */
        public int getItemViewType(int position) {
            return position;
        }
    }
}
