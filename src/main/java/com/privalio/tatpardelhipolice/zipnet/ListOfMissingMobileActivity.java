/*
 * Screen that receives a list of missing-mobile entries through the intent extra "modelData" and
 * shows them in a RecyclerView using Adapter_ListOfMissingMobiles. The toolbar's home button acts
 * as back. The locale-adjusted context from LocaleHelper is installed before any resources load.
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

public class ListOfMissingMobileActivity extends AppCompatActivity {

    private Context mContext;
    private String TAG = ListOfMissingMobileActivity.class.getName();
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<ListOfMissingMobileModel.DataResult> mListOfMissingMobile;

    /**
     * mContext is this activity itself. It is usable for building views only from onCreate onward.
     */
    public ListOfMissingMobileActivity() {
        mContext = ListOfMissingMobileActivity.this;
        mListOfMissingMobile = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_missing_mobile);

        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.rvListOfMissingMobiles);

        setSupportActionBar(toolbar);

        try {
            // The extra's element type must be Parcelable. If "modelData" is absent, this returns
            // null and replaces the empty list set in the constructor, which is why the null check
            // below is needed.
            mListOfMissingMobile = getIntent().getParcelableArrayListExtra("modelData");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // An adapter is attached only when there is at least one entry. With no entries, the list
        // has a layout manager but no adapter, so it shows nothing.
        if (mListOfMissingMobile != null && mListOfMissingMobile.size() > 0) {
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);

            Adapter_ListOfMissingMobiles mAdapter = new Adapter_ListOfMissingMobiles(mListOfMissingMobile);
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up button goes back like the system back key; the super call still
        // runs afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context from LocaleHelper.onAttach becomes the base, so resources for this screen
        // are resolved through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
