/*
 * One screen that lists either towed-vehicle contacts or traffic offences, chosen by a boolean
 * intent extra. onCreate picks the data set and starts one asynchronous Retrofit request behind a
 * modal progress dialog. A successful, non-empty reply creates the matching adapter and attaches
 * it to the RecyclerView. Until then both adapters stay null. The toolbar search field sends each
 * change of text to the filter of whichever adapter the extra selected.
 */
package com.privalio.tatpardelhipolice.towed_vehicle;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TowVehicleActivity extends AppCompatActivity {
    public static final String TAG = "TowVehicleActivity";
    RecyclerView recyclerViewTowVehicle;
    private MenuItem searchItem;
    private SearchView searchView;
    private TowedVehicleAdapter favouriteAdapter;
    /**
     * Set once in onCreate. Both the data fetch and the search routing branch on it, so they
     * always target the same adapter.
     */
    private boolean isOffences;
    private OffencesAdapter offencesAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tow_vehicle);
        Toolbar toolbar = (Toolbar) findViewById(R.id.towed_toolbar);
        setSupportActionBar(toolbar);
        // A missing extra defaults to false, which shows towed vehicles.
        isOffences = getIntent().getBooleanExtra("isOffences",false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerViewTowVehicle = (RecyclerView) findViewById(R.id.recyclerView_tow_vehicle);
        if (isOffences){
            toolbar.setTitle("Traffic Offences");
            getOffencesData();
        }else {
            toolbar.setTitle("Towed Vehicles");
            getTowedVehicleData();
        }
    }

    private void getTowedVehicleData() {
        Log.d("LOG TAG", "RegisterUserFromAppWS: " + "Started");
        // A new dialog per request. Touches outside it do not close it; it closes in the callbacks
        // or the catch block below.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {
            APIInterface apiInterface = APIClient.getClient1().create(APIInterface.class);
            Call<java.util.ArrayList<TowVehicleModel>> call = apiInterface.gettowVehicle();
            // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
            // thread, which lets them touch the dialog and the RecyclerView directly.
            call.enqueue(new Callback<ArrayList<TowVehicleModel>>() {
                @Override
                public void onResponse(Call<ArrayList<TowVehicleModel>> call, Response<java.util.ArrayList<TowVehicleModel>> response) {
                    // Loops until isShowing reports false before any of the response is handled.
                    while (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.d(TAG, "Responce Data" + response.code());
                    int statusCode = response.code();
                    // Only HTTP 200 with a non-null, non-empty body builds the list. Any other
                    // code, a null body or zero items leaves the screen empty with no message, and
                    // favouriteAdapter stays null.
                    if (statusCode == 200) {
                        if (response.body() != null) {
                            java.util.ArrayList<TowVehicleModel> towVehicleModel = response.body();
                            if (towVehicleModel.size() > 0) {
                                // The response list is handed over whole; the adapter works from
                                // it directly.
                                favouriteAdapter = new TowedVehicleAdapter(towVehicleModel, TowVehicleActivity.this, TowVehicleActivity.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TowVehicleActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewTowVehicle.setLayoutManager(mLayoutManager);
                                recyclerViewTowVehicle.setAdapter(favouriteAdapter);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<java.util.ArrayList<TowVehicleModel>> call, Throwable t) {
                    if (progress.isShowing())
                        progress.dismiss();

                    // Cancelling marks the failed call cancelled; the failure is only logged and
                    // nothing is shown to the user.
                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());

                }

            });
        } catch (Exception e) {
            if (progress.isShowing())
                progress.dismiss();
            Log.d(TAG, "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }
    }

    /**
     * Same flow as getTowedVehicleData, but for the offences endpoint and OffencesAdapter.
     */
    private void getOffencesData() {
        Log.d("LOG TAG", "getOffencesData : " + "Started");
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        try {
            APIInterface apiInterface = APIClient.getClient1().create(APIInterface.class);
            Call<java.util.ArrayList<OffencesDataModels>> call = apiInterface.getOffencesData();
            call.enqueue(new Callback<ArrayList<OffencesDataModels>>() {
                @Override
                public void onResponse(Call<ArrayList<OffencesDataModels>> call, Response<java.util.ArrayList<OffencesDataModels>> response) {
                    while (progress.isShowing()) {
                        progress.dismiss();
                    }
                    Log.d(TAG, "Responce Data" + response.code());
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        if (response.body() != null) {
                            java.util.ArrayList<OffencesDataModels> offencesDataModels = response.body();
                            if (offencesDataModels.size() > 0) {
                                // OffencesAdapter takes this response list as its live list and
                                // clears and refills it on every search.
                                offencesAdapter = new OffencesAdapter(offencesDataModels, TowVehicleActivity.this, TowVehicleActivity.this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(TowVehicleActivity.this, LinearLayoutManager.VERTICAL, false);
                                recyclerViewTowVehicle.setLayoutManager(mLayoutManager);
                                recyclerViewTowVehicle.setAdapter(offencesAdapter);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<java.util.ArrayList<OffencesDataModels>> call, Throwable t) {
                    if (progress.isShowing())
                        progress.dismiss();

                    call.cancel();
                    Log.d("LOG TAG", "onFailure: " + t.toString());

                }

            });
        } catch (Exception e) {
            if (progress.isShowing())
                progress.dismiss();
            Log.d(TAG, "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }
    }


    /**
     * Builds the search action and opens it at once, so the text field is ready without a tap.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchItem.expandActionView();
        // The keyboard shows a Done action rather than Search; submitting adds no extra filtering,
        // since onQueryTextSubmit only returns false.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Filtering runs on every change of text. An empty query restores the full list in either
        // adapter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
              // adapters exist only once data has loaded
              if (isOffences){
                  if (offencesAdapter != null) {
                      offencesAdapter.getFilter().filter(newText);
                  }
              }  else{
                  if (favouriteAdapter != null) {
                      favouriteAdapter.getFilter().filter(newText);
                  }
              }
              // Returning false leaves the SearchView's default handling of the text in place.
              return false;
            }
        });

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // The search item itself is consumed so no other handling happens when it is tapped.
        if (id == R.id.action_search) {
            return true;
        }
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // finish is called before the default back handling; both lead to the activity closing.
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with LocaleHelper before attachment, as the fare screen does.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
