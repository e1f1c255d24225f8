/*
 * Lists road speed limits in a RecyclerView. onCreate wires the toolbar back arrow and calls
 * getSpeedLimitsData, which fetches the limits through Retrofit and turns each data_result entry
 * into a SpeedLimitsModel row. When the request fails, setSpeedLimitData fills the same list from
 * built-in values instead. Both paths share speedLimitsModelArrayList, clear it before refilling
 * and install a fresh adapter. attachBaseContext wraps the context with LocaleHelper before the
 * activity is created.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.adapter.SpeedLimitsAdapter;
import com.privalio.tatpardelhipolice.model.SpeedLimitDataResult;
import com.privalio.tatpardelhipolice.model.SpeedLimitModel;
import com.privalio.tatpardelhipolice.model.SpeedLimitsModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DTPSpeedLimitsActivity extends AppCompatActivity {

    private RecyclerView rvSpeedLimits;
    /**
     * Shared by the network path and the built-in fallback; each clears it before adding rows.
     */
    private ArrayList<SpeedLimitsModel> speedLimitsModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtpspeed_limits);
        rvSpeedLimits = findViewById(R.id.rv_speed_limits);

        //to set setNavigationOnClickListener
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon acts as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getSpeedLimitsData();
    }

    /**
     * Fallback content; in this class it is called only from onFailure.
     */
    public void setSpeedLimitData() {
        speedLimitsModelArrayList.clear();

        // Arguments follow the order used in onResponse: road name, maximum speed for two and four
        // wheelers, then maximum speed for transport vehicles.
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH-8 from Parade Road/Gurgaon Road Crossing to Delhi Gurgaon Border.", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("DND Flyover-Mayur Vihar Link Road", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH- I from Singhu Border to Sanjay Gandhi Transport Nahar", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Saleem Garh Bye Pass Road", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Barapulla Nallah Road from Sarai Kale Khan upto 4th Avenue Xing- Sewa Nagar", "70", "40"));
        // Roads with more than one stretch join the parts with ":_:" in all three strings, matched
        // by position: the straight stretch is 70 and 40, the curves 50 and 40.
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Noida Toll Road (The straight stretch from Delhi side upto Toll gates and from the Toll gate upto the points where curves lasts):_:Rest of the Toll Road i.e. curves", "70:_:50", "40:_:40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Ring Road from Ashram Chowk to Azad Pur Flyover via Dhaula Kuan/Naraina", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Ring Road from Chandgi Ram Akhara to Ashram Chowk via Rajghat ", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Outer Ring Road from Modi Mill Flyover upto Olaf Palme Marg NH-8 Xing via Munirka", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Outer Ring Road from Mukarba Xing to Old wazirabad Bridge via Burari Xing and Timar Pur Light Signal to Chandgi Ram Akhara", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH-24 from Millennium Park to Gazi Pur Border", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Pushta Road (Marginal Bandh Road) from Noida Border (Chilla Regulator) to New Geeta Colony Grade Separator via Akshardham Flyover", "60", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Outer Ring Road form District Centre Janak Puri upto Mukarba Xing via Peera Garhi Xing.", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH-1 from Sanjay Gandhi Transport Nagar to Chowk Mukarba", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Ring Road from Azad Pur to Chandgi Ram Akhara via Mall Road.", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Outer Ring Road from Old Wazirabad Bridge to Timar Pur Light Signal.", "50", "40"));
        // Here the first stretch, Peera Garhi to Ghevra, is 50 and the second, Ghevra to Tikri, is
        // 70; both are 40 for transport vehicles.
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH-10 from Peera Garhi Xing to Ghevra Xing.:_:NH-10 from Ghevra Xing to Tikri Border.", "50:_:70", "40:_:40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("NH-2 from Ashram Chowk to Badarpur", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Barapulla Nallah Road from 4th Avenue Xing Sewa Nagar upto INA Aurobindo Marg Xing.", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("All areas between Ring Road and Outer Ring Road, beyond Outer Ring Road, between Ring Road and entire Trans Yamuna areas.", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Nortern Access Road- From Red light NSF to T-Point of Northern Access & Central Spine.", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Central Spine Road- From Mahipal Pur Chowk to Terminal-III, IGI Airport", "70", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Radisson Road- From T-Point Radisson Hotel to Terminal-III, IGI Airport", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Terminal-II, IGI Airport Road-From T-Point of Terminal \u2013II Road and Central Spine to Terminal-II, IGI Airport ", "50", "40"));
        speedLimitsModelArrayList.add(new SpeedLimitsModel("Inside all Residential Areas/Commercial Markets", "30", "20"));

        // Looks up the same view already stored in onCreate.
        rvSpeedLimits = findViewById(R.id.rv_speed_limits);
        // Each fill creates a new adapter over the shared list rather than notifying an existing
        // one.
        SpeedLimitsAdapter mNewsAdapter = new SpeedLimitsAdapter(speedLimitsModelArrayList);
        LinearLayoutManager NewsLayoutManager = new LinearLayoutManager(DTPSpeedLimitsActivity.this, LinearLayoutManager.VERTICAL, false);
        rvSpeedLimits.setLayoutManager(NewsLayoutManager);
        rvSpeedLimits.setAdapter(mNewsAdapter);

    }

    private void getSpeedLimitsData() {
        // Local and final so both callbacks can reach it.
        final ProgressDialog progressDialog = new ProgressDialog(DTPSpeedLimitsActivity.this);
        progressDialog.setMessage("Loading...");
        // A tap outside cannot hide the dialog while loading.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {
            // The base URL comes from ServerAddress.of, and Gson maps the JSON reply onto
            // SpeedLimitModel.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://server.example/privalio-web/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            APIInterface apiInterface = retrofit.create(APIInterface.class);
            Call<SpeedLimitModel> call = apiInterface.getSpeedLimitData();

            // enqueue runs the request in the background; on Android Retrofit delivers the
            // callbacks on the main thread, so they can touch views directly.
            call.enqueue(new Callback<SpeedLimitModel>() {
                @Override
                public void onResponse(Call<SpeedLimitModel> call, Response<SpeedLimitModel> response) {
                    // Any reply ends the loading state.
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // For HTTP codes other than 200 nothing else happens: no toast, no fallback,
                    // and the list stays empty.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The body carries its own status as text, parsed to an int, and it
                            // must also be 200.
                            int status_code = Integer.parseInt(response.body().getResponse().getStatus());
                            if (status_code == 200) {
                                List<SpeedLimitDataResult> data_result = response.body().getResponse().getData_result();

                                // An empty data_result leaves the screen unchanged.
                                if (data_result.size() > 0) {
                                    SpeedLimitsModel speedLimitsModel;
                                    speedLimitsModelArrayList.clear();

                                    for (int i = 0; i < data_result.size(); i++) {
                                        // Each entry maps to a row of road name, two or four
                                        // wheeler limit and transport vehicle limit.
                                        speedLimitsModel = new SpeedLimitsModel(data_result.get(i).getRoad_name(), data_result.get(i).getTwo4_wheelers_max_speed(), data_result.get(i).getAll_transport_vehicles_max_speed());
                                        speedLimitsModelArrayList.add(speedLimitsModel);
                                    }
                                    SpeedLimitsAdapter mNewsAdapter = new SpeedLimitsAdapter(speedLimitsModelArrayList);
                                    LinearLayoutManager NewsLayoutManager = new LinearLayoutManager(DTPSpeedLimitsActivity.this, LinearLayoutManager.VERTICAL, false);
                                    rvSpeedLimits.setLayoutManager(NewsLayoutManager);
                                    rvSpeedLimits.setAdapter(mNewsAdapter);
                                }

                            } else {
                                Toast.makeText(DTPSpeedLimitsActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(DTPSpeedLimitsActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<SpeedLimitModel> call, Throwable t) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Cancels the failed call.
                    call.cancel();
                    Toast.makeText(DTPSpeedLimitsActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                    // A failed request still shows the built-in limits.
                    setSpeedLimitData();
                }
            });
        } catch (Exception e) {
            // This catch covers only building the client and enqueuing; the callbacks run later,
            // outside it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base context for this
        // activity's resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
