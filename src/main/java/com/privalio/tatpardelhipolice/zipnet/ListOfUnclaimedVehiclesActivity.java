/*
 * Shows ListOfUnclaimedVehiclesModel.DataResult records handed over in the Intent extra
 * "modelData". onCreate builds the screen from the layout and toolbar, then reads that list. It
 * attaches an Adapter_ListOfUnclaimedVehicles only when the list is non-null and non-empty; with
 * zero records, the RecyclerView gets a layout manager and no adapter, so it shows nothing.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.util.ArrayList;
import java.util.List;

public class ListOfUnclaimedVehiclesActivity extends AppCompatActivity
{
    private Context mContext = this;
    private String TAG = ListOfUnclaimedVehiclesActivity.class.getName();
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;
    private List<ListOfUnclaimedVehiclesModel.DataResult> mListOfUnclaimedVehicles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_unclaimed_vehicles);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rvListOfUnclaimedVehicles);
        setSupportActionBar(toolbar);

        try
        {
            // A missing extra gives null; an exception while reading leaves the declared empty
            // ArrayList in place. In both cases the check below finds nothing to show.
            mListOfUnclaimedVehicles = getIntent().getParcelableArrayListExtra("modelData");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Set first, so the RecyclerView has a layout manager even when the list is empty and no
        // adapter follows.
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        if (mListOfUnclaimedVehicles != null && mListOfUnclaimedVehicles.size() > 0)
        {
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            mAdapter = new Adapter_ListOfUnclaimedVehicles(mListOfUnclaimedVehicles);
            recyclerView.setLayoutManager(layoutManager2);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int temp = item.getItemId();
        // Handles the toolbar's home button by going back, then still defers to super for the
        // return value.
        if (temp == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout and strings loaded there come from the context
        // returned by LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


}
