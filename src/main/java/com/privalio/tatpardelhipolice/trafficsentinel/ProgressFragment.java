/*
 * Fetches the user's complaint list from the server with a token saved in shared preferences and
 * shows it in a RecyclerView. onViewCreated reads the token and calls getComplaintList, which
 * shows a blocking progress dialog and sends an async Retrofit request. In the callback, only
 * entries whose own status is 0 are copied into a list for the inner OffencesAdapter. If the
 * server status is not 1, or no entry has status 0, the list is hidden and the "no offence" layout
 * is shown instead. Tapping a row opens OffenceDetailActivity with that row's fields as extras.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ProgressFragment extends Fragment {
    private static final String TAG = "ProgressFragment";
    private ProgressDialog mRegProgress;
    private OffencesAdapter offencesAdapter;
    private RecyclerView recyclerView;
    private LinearLayout linearLayout;
    private Retrofit retrofit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v1 = inflater.inflate(R.layout.fragment_progress, container, false);
        recyclerView = (RecyclerView) v1.findViewById(R.id.recyclerview_offence_list);
        linearLayout=(LinearLayout) v1.findViewById(R.id.no_offence);
        return v1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The token is read from the private "sentinel_token_1" preferences; if none was saved,
        // the empty-string default is sent as is.
        SharedPreferences pref = getActivity().getSharedPreferences("sentinel_token_1", Context.MODE_PRIVATE);
        String token = pref.getString("sentinel_token", "");
            getComplaintList(token);


    }


    /**
     * Shows the dialog first, then sends the request; every path through both callbacks, apart
     * from the detached-fragment early return, dismisses it.
     */
    private void getComplaintList(String token) {
        Log.d(TAG, "getComplaintList: ");

        mRegProgress = new ProgressDialog(getActivity());
        mRegProgress.setMessage("Please wait");
        mRegProgress.setCanceledOnTouchOutside(false);
        mRegProgress.show();

        // A new Retrofit client with a Gson converter is built on each call, so each response body
        // is parsed into OffenceListResponse.
        retrofit=new Retrofit.Builder().baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/")).addConverterFactory(GsonConverterFactory.create()).build();
        ApiResponse request=retrofit.create(ApiResponse.class);
        Map<String,String> map = new HashMap<>();
        map.put("token",token);
        // The page parameter is always "0", so only that one page is ever requested.
        map.put("pg","0");
        Call<OffenceListResponse> call1 =request.complaintList(map);
        call1.enqueue(new Callback<OffenceListResponse>() {
            @Override
            public void onResponse(Call<OffenceListResponse> call, retrofit2.Response<OffenceListResponse> response) {
                // The callback can arrive after the fragment is detached; it returns at once then,
                // without touching views or the dialog.
                if (getActivity() == null) {
                    return;
                }
                int responseCode=response.code();
                // Dismissed before any branching, so every HTTP code closes the dialog.
                mRegProgress.dismiss();
                if(responseCode==200){

                    OffenceListResponse resource=response.body();
                    // A top-level status other than 1 shows the empty layout, even when data is
                    // present.
                    if (resource.getStatus().intValue()==1){
                        Log.d(TAG, "onResponse: "+resource.getData().size());
                        ArrayList<OffenceListDatum> mData = new ArrayList<>();
                        boolean itemPresent= false;
                        if(resource.getData().size() !=0) {
                            for (int i = 0; i < resource.getData().size(); i++) {
                                // Only entries with status 0 are listed; for example, three
                                // entries with statuses 0, 1, 0 give a list of two rows and set
                                // itemPresent.
                                if (resource.getData().get(i).getStatus().intValue() == 0) {
                                    OffenceListDatum comp_list = new OffenceListDatum();
                                    comp_list.setAction(resource.getData().get(i).getAction());
                                    comp_list.setId(resource.getData().get(i).getId());
                                    comp_list.setSurveyDate(resource.getData().get(i).getSurveyDate());
                                    comp_list.setRcNumber(resource.getData().get(i).getRcNumber());
                                    comp_list.setAddress(resource.getData().get(i).getAddress());
                                    comp_list.setOffences(resource.getData().get(i).getOffences());
                                    comp_list.setPhotoPath(resource.getData().get(i).getPhotoPath());
                                    mData.add(comp_list);
                                    // The adapter and layout manager are set again on each match,
                                    // but all share mData, so the last adapter set holds every
                                    // matching entry.
                                    offencesAdapter = new OffencesAdapter(mData, getActivity());
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(offencesAdapter);
                                    itemPresent=true;
                                }

                            }
                            // Reached when data was non-empty but no entry had status 0, giving
                            // the same empty view as an empty list.
                            if(!itemPresent){
                                recyclerView.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        else{
                            recyclerView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                        }

                    }
                    else{
                        recyclerView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    }


                }
                else{
                    // For a non-200 reply only a toast is shown; the list and the empty layout
                    // keep their current visibility.
                    Toast.makeText(getActivity(), "There is something wrong", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<OffenceListResponse> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                mRegProgress.dismiss();
                Toast.makeText(getActivity(),
                        "There is something wrong.\nPlease try again later.", Toast.LENGTH_SHORT)
                        .show();
                // A network or parsing failure closes the hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });

    }

    /**
     * Binds OffenceListDatum rows into offence_list_1 items, reformatting the survey date and
     * making each row open the detail screen.
     */
    public class OffencesAdapter extends RecyclerView.Adapter<OffencesAdapter.ViewHolder> {

        private ArrayList<OffenceListDatum> offenceList;
        private Context mContext;

        public OffencesAdapter(ArrayList<OffenceListDatum> offenceList, Context mContext) {
            this.offenceList = offenceList;
            this.mContext = mContext;

        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout for the RecyclerView item.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.offence_list_1, parent, false);

            // Create a new ViewHolder.
            return new ViewHolder(v);
        }

        // Called by the RecyclerView to display the data at a specified position in the list.
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final String textAction = offenceList.get(position).getAction();
            final int textId = offenceList.get(position).getId();
            final String textNumber = offenceList.get(position).getRcNumber();
            final String surveyDate = offenceList.get(position).getSurveyDate();
            // Removing the key listener stops the EditText from taking typed input while it still
            // shows the RC number.
            holder._offenceNumber.setKeyListener(null);
            // A "Rejected" action is shown in red; other values keep the layout's colour.
            if(textAction.equals("Rejected")){
                holder._offenceAction.setTextColor(Color.RED);
            }
            String input_date=surveyDate;
            // The server timestamp is read with format1 and rewritten by format2 as
            // day/month/year, then a 12-hour time on a second line, so 14:05:00 shows as "2:05
            // PM".
            SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat format2=new SimpleDateFormat("dd/MM/yyyy\nh:mm a");
            Date dt1= null;
            String output_date=null;
            try {
                dt1 = format1.parse(input_date);
                output_date=format2.format(dt1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder._offenceDate.setText(output_date);
            // The id is shown with a "#" prefix, and the same prefixed string is passed to the
            // detail screen.
            holder._offenceId.setText("#"+textId);
            holder._offenceNumber.setText(textNumber);
            holder._offenceAction.setText(textAction);
            // The listener captures this position and its values, so the bundle always describes
            // the row that was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(), OffenceDetailActivity.class);
                    Bundle b=new Bundle();
                    b.putString("offence_id","#"+textId);
                    b.putString("offence_vehicle",textNumber);
                    b.putString("offence_address",offenceList.get(position).getAddress());
                    b.putString("offence_action",textAction);
                    // The key says "offence_name", but it holds the int from getOffences.
                    b.putInt("offence_name",(offenceList.get(position).getOffences()));
                    b.putString("photo_video_path",offenceList.get(position).getPhotoPath());
                    intent.putExtras(b);
                    startActivity(intent);
                }
            });

        }

        // Return the size of the data set
        @Override
        public int getItemCount() {
            return offenceList.size();
        }

        // Return the current position as the view type.
        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so rows are only recycled into holders created
            // for that same position.
            return position;
        }

        // Provide a reference to the views for each data item.

        /**
         * This nested class provides cached references to the views for a single
         * recycler view list item.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * The RC number uses an EditText, unlike the other fields, which is why binding
             * removes its key listener.
             */
            private TextView _offenceId,_offenceDate,_offenceAction;
            private EditText _offenceNumber;


            ViewHolder(View v) {
                super(v);
                _offenceDate=(TextView) v.findViewById(R.id.txt_offenceDate);
                _offenceId=(TextView) v.findViewById(R.id.txt_offenceId);
                _offenceNumber=(EditText) v.findViewById(R.id.edt_offenceNumber);
                _offenceAction=(TextView) v.findViewById(R.id.txt_offenceAction);
            }
        }
    }
}
