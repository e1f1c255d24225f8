/*
 * Shows ListUnidentifiedPersonsFoundModel.DataResult records received in the starting Intent under
 * "modelData". onCreate inflates the layout, makes the toolbar the action bar, and reads the list.
 * It connects an Adapter_ListOfUnidentifiedPersonsFound, built from the list and this activity, to
 * the RecyclerView only when at least one record is present. A null or empty list leaves the
 * screen blank.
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

public class ListOfUnidentifiedPersonsFoundActivity extends AppCompatActivity
{
    private Context mContext = this;
    private String TAG = ListOfUnidentifiedPersonsFoundActivity.class.getName();
    private Toolbar toolbar;

    private List<ListUnidentifiedPersonsFoundModel.DataResult> mListUnidentifiedPersonsFoundModel = new ArrayList<>();
    private RecyclerView rvListUnidentifiedPersons;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_unidentified_persons_found);
        toolbar = findViewById(R.id.toolbar);
        rvListUnidentifiedPersons = findViewById(R.id.rvListOfUnidentifiedPersonsFound);
        setSupportActionBar(toolbar);

        try
        {
            // Gives null if the extra is missing. If reading throws, the field keeps the empty
            // ArrayList it was declared with, and the size check below then skips the adapter.
            mListUnidentifiedPersonsFoundModel = getIntent().getParcelableArrayListExtra("modelData");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Installed before the check, so the RecyclerView has a layout manager even when no
        // records arrive and no adapter is set.
        layoutManager = new LinearLayoutManager(mContext);
        rvListUnidentifiedPersons.setLayoutManager(layoutManager);

        if (mListUnidentifiedPersonsFoundModel!= null && mListUnidentifiedPersonsFoundModel.size() > 0)
        {
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            // This adapter takes the activity as a Context in addition to the list.
            mAdapter = new Adapter_ListOfUnidentifiedPersonsFound(mListUnidentifiedPersonsFoundModel,mContext);
            rvListUnidentifiedPersons.setLayoutManager(layoutManager2);
            rvListUnidentifiedPersons.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int temp = item.getItemId();
        // Going back on the toolbar's home button; the event still goes to super afterwards.
        if (temp == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Called before onCreate, so what onCreate inflates is resolved through the context
        // returned by LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
