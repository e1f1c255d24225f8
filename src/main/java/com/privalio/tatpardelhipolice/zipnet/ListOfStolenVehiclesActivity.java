/*
 * Shows ListOfStolenVehicleModel.DataResult records passed in the starting Intent under
 * "modelData". onCreate inflates the layout, sets the toolbar as action bar, and reads the list.
 * When the list has at least one element, it binds an Adapter_ListOfStolenVehicles to the
 * RecyclerView. A null or empty list leaves the RecyclerView with a layout manager but no adapter,
 * so nothing is drawn.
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

public class ListOfStolenVehiclesActivity extends AppCompatActivity
{

    private Context mContext = this;
    private String TAG = ListOfStolenVehiclesActivity.class.getName();
    private Toolbar toolbar;

    private List<ListOfStolenVehicleModel.DataResult> mListOfStolenVehicle = new ArrayList<>();
    private RecyclerView rvListOfStolenVehicles;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_stolen_vehicles);
        toolbar = findViewById(R.id.toolbar);
        rvListOfStolenVehicles = findViewById(R.id.rvListOfStolenVehicles);
        setSupportActionBar(toolbar);

        try
        {
            // Yields null when the "modelData" extra is absent. An exception while reading keeps
            // the initial empty list instead; either way the size check below skips the adapter.
            mListOfStolenVehicle = getIntent().getParcelableArrayListExtra("modelData");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Installed unconditionally, so the RecyclerView can lay out even on the empty path where
        // no adapter is set.
        layoutManager = new LinearLayoutManager(mContext);
        rvListOfStolenVehicles.setLayoutManager(layoutManager);

        if (mListOfStolenVehicle != null && mListOfStolenVehicle.size() > 0)
        {
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            mAdapter = new Adapter_ListOfStolenVehicles(mListOfStolenVehicle);
            rvListOfStolenVehicles.setLayoutManager(layoutManager2);
            rvListOfStolenVehicles.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int temp = item.getItemId();
        // The home button triggers onBackPressed, and the event still reaches super afterwards.
        if (temp == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Called before onCreate, so resources and inflation in onCreate go through the context
        // that LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


}
