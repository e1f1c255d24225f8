/*
 * Fetches the complaint list for a saved token and lists only the entries whose own status is 1.
 * onViewCreated reads the token from shared preferences and passes it to getComplaintList. That
 * method shows a blocking progress dialog and posts the token with page "0" through Retrofit. In
 * the async callback it either fills the RecyclerView or hides it and shows the no_offence layout.
 * The inner OffencesAdapter binds each kept entry to a row, and a tap opens OffenceDetailActivity
 * with that entry's fields as extras. A network failure closes the hosting activity.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DoneFragment extends Fragment {

    /**
     * Replaced each time the response loop keeps an entry; the last one built backs the list on
     * screen.
     */
    private OffencesAdapter offencesAdapter;
    /**
     * Created per request and dismissed by either callback, so each request ends the dialog it
     * opened.
     */
    private ProgressDialog mRegProgress;
    private Retrofit retrofit;
    private static final String TAG = "DoneFragment";
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Both views are cached here because the Retrofit callback toggles their visibility later.
        View view = inflater.inflate(R.layout.fragment_done, container, false);
        recyclerView = view.findViewById(R.id.recyclerview_offence_list);
        linearLayout = view.findViewById(R.id.no_offence);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A missing token falls back to an empty string, which is still sent as the token field.
        SharedPreferences preferences = getActivity().getSharedPreferences("sentinel_token_1",
                Context.MODE_PRIVATE);
        String token = preferences.getString("sentinel_token", "");
        getComplaintList(token);
    }

    private void getComplaintList(String token) {
        Log.d(TAG, "getComplaintList: ");
        mRegProgress = new ProgressDialog(getActivity());
        mRegProgress.setMessage("Please wait");
        mRegProgress.setCanceledOnTouchOutside(false);
        mRegProgress.show();

        retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Form fields for the request: the token and a fixed first page, "0", so only one page is
        // ever requested here.
        Map<String, String> complaintList = new HashMap<>();
        complaintList.put("token", token);
        complaintList.put("pg", "0");
        ApiResponse api = retrofit.create(ApiResponse.class);
        Call<OffenceListResponse> call = api.complaintList(complaintList);
        call.enqueue(new Callback<OffenceListResponse>() {
            @Override
            public void onResponse(Call<OffenceListResponse> call, Response<OffenceListResponse> response) {
                // The reply can arrive after the fragment has left its activity; returning early
                // keeps the code below from using a null context.
                if (getActivity() == null) return;
                int sc = response.code();
                mRegProgress.dismiss();
                if (sc == 200) {
                    OffenceListResponse list = response.body();
                    // The body's own status of 1 marks a usable list; any other value shows the
                    // empty-state layout.
                    if (list.getStatus() == 1) {
                        Log.d(TAG, "onResponse: " + list.getData().size());
                        ArrayList<OffenceListDatum> offenceListData = new ArrayList<>();
                        boolean liveComplaint = false;
                        // Only entries with status 1 are copied. For example, statuses 1, 0, 1
                        // give two rows, and an all-zero list leaves liveComplaint false and shows
                        // the empty state.
                        if (list.getData().size() != 0) {
                            for (int i = 0; i < list.getData().size(); i++) {
                                if (list.getData().get(i).getStatus() == 1) {
                                    OffenceListDatum offenceDatum = new OffenceListDatum();
                                    offenceDatum.setAction(list.getData().get(i).getAction());
                                    offenceDatum.setId(list.getData().get(i).getId());
                                    offenceDatum.setSurveyDate(list.getData().get(i).getSurveyDate());
                                    offenceDatum.setRcNumber(list.getData().get(i).getRcNumber());
                                    offenceDatum.setAddress(list.getData().get(i).getAddress());
                                    offenceDatum.setOffences(list.getData().get(i).getOffences());
                                    offenceDatum.setPhotoPath(list.getData().get(i).getPhotoPath());
                                    offenceListData.add(offenceDatum);
                                    // The adapter and layout manager are rebuilt after every kept
                                    // entry, so the final adapter holds all copied entries.
                                    offencesAdapter = new OffencesAdapter(offenceListData, getActivity());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                                            LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(offencesAdapter);
                                    liveComplaint = true;
                                }
                            }
                            if (!liveComplaint) {
                                recyclerView.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.VISIBLE);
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
                    // On a non-200 code neither view's visibility is changed; only the toast
                    // appears.
                    Toast.makeText(getActivity(), "There is something wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OffenceListResponse> call, Throwable t) {
                if (getActivity() == null) return;
                mRegProgress.dismiss();
                Toast.makeText(getActivity(), "There is something wrong.\n" +
                        "Please try again later.", Toast.LENGTH_SHORT).show();
                // Closes the whole host activity, not just this fragment, so the user leaves the
                // screen instead of seeing an empty list.
                getActivity().finish();
            }
        });

    }

    /**
     * Owns the filtered list built in onResponse and reads it by position both when binding and on
     * tap.
     */
    public class OffencesAdapter extends RecyclerView.Adapter<OffencesAdapter.ViewHolder> {

        private ArrayList<OffenceListDatum> offenceList;
        private Context mContext;

        public OffencesAdapter(ArrayList<OffenceListDatum> offenceList, Context mContext) {
            this.offenceList = offenceList;
            this.mContext = mContext;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView _offenceId;
            /**
             * An EditText used only for display; onBindViewHolder removes its key listener so the
             * vehicle number cannot be typed over.
             */
            private EditText _offenceNumber;
            private TextView _offenceAction;
            private TextView _offenceDate;

            ViewHolder(View v) {
                super(v);
                _offenceDate = (TextView) v.findViewById(R.id.txt_offenceDate);
                _offenceId = (TextView) v.findViewById(R.id.txt_offenceId);
                _offenceNumber = (EditText) v.findViewById(R.id.edt_offenceNumber);
                _offenceAction = (TextView) v.findViewById(R.id.txt_offenceAction);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.offence_list_1, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final String textAction = offenceList.get(position).getAction();
            final int textId = offenceList.get(position).getId();
            final String textNumber = offenceList.get(position).getRcNumber();
            String surveyDate = offenceList.get(position).getSurveyDate();
            holder._offenceNumber.setKeyListener(null);
            // Only the exact text "Rejected" turns red; other actions keep the layout's colour.
            if (textAction.equals("Rejected")) {
                holder._offenceAction.setTextColor(Color.RED);
            }
            // Input such as year-month-day with 24-hour time becomes day/month/year, a line break,
            // and 12-hour time, so 14:05:00 shows as 2:05 PM.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy\nh:mm a");
            String formattedDate = null;
            // If the text does not match the input pattern, formattedDate stays null and the date
            // field is shown empty.
            try {
                formattedDate = outputFormat.format(inputFormat.parse(surveyDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder._offenceDate.setText(formattedDate);
            // The "#" prefix is kept in the extra below, and the detail screen uses that string as
            // its title.
            holder._offenceId.setText("#" + textId);
            holder._offenceNumber.setText(textNumber);
            holder._offenceAction.setText(textAction);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), OffenceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // Keys must match what OffenceDetailActivity reads; "offence_name" carries the
                    // integer offence code, which the detail screen maps to text.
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

        @Override
        public int getItemViewType(int position) {
            return position;
        }

    }

}
