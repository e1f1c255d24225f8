/*
 * Shows ListOfMissingPersonsModel.DataResult records that the starting screen puts in the Intent
 * under the key "modelData". onCreate inflates the layout, installs the toolbar as action bar, and
 * reads the list. It attaches an Adapter_ListOfMissingPersons to the RecyclerView only when the
 * list holds at least one record; otherwise the list stays blank. The toolbar's home item returns
 * to the previous screen.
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

public class ListOfMissingPersonsActivity extends AppCompatActivity
{
    private Context mContext = this;
    private String TAG = ListOfMissingPersonsActivity.class.getName();
    private Toolbar toolbar;

    private RecyclerView rvListOfMissingPersons;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    private List<ListOfMissingPersonsModel.DataResult> mListOfMissingPersons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_missing_persons);

        toolbar        = findViewById(R.id.toolbar);
        rvListOfMissingPersons = findViewById(R.id.rvListOfMissingPersons);
        setSupportActionBar(toolbar);

        try
        {
            // Returns null when the Intent has no "modelData" extra. If reading throws, the
            // assignment never happens, so the field keeps the empty ArrayList from its
            // declaration; both cases fall into the no-adapter path below.
            mListOfMissingPersons = getIntent().getParcelableArrayListExtra("modelData");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Set before the check, so the RecyclerView has a layout manager even when no adapter is
        // attached.
        layoutManager = new LinearLayoutManager(mContext);
        rvListOfMissingPersons.setLayoutManager(layoutManager);

        if (mListOfMissingPersons != null && mListOfMissingPersons.size() > 0)
        {
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            mAdapter = new Adapter_ListOfMissingPersons(mListOfMissingPersons,mContext);
            rvListOfMissingPersons.setLayoutManager(layoutManager2);
            rvListOfMissingPersons.setAdapter(mAdapter);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int temp = item.getItemId();
        // android.R.id.home is the toolbar's home button; after going back, the item is still
        // passed on to super.
        if (temp == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout inflated there uses the context that
        // LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
