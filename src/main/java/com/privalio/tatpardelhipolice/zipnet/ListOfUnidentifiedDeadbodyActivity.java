/*
 * Shows ListOfUnidentifiedDeadBodyModel.DataResult records that the calling screen places in the
 * Intent under "modelData". onCreate inflates the layout, sets up the toolbar as action bar, and
 * reads the list. It creates an Adapter_ListOfUnidentifiedDeadBody, given both the list and this
 * activity as context, only when at least one record arrived. Otherwise the RecyclerView keeps a
 * layout manager but no adapter and stays empty.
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

public class ListOfUnidentifiedDeadbodyActivity extends AppCompatActivity
{
    private Context mContext = this;
    private String TAG = ListOfUnidentifiedDeadbodyActivity.class.getName();
    private Toolbar toolbar;

    private List<ListOfUnidentifiedDeadBodyModel.DataResult> mListOfUnidentifiedDeadBody = new ArrayList<>();
    private RecyclerView rvListOfUnidentifiedDeadBody;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_unidentified_deadbody);
        toolbar                = findViewById(R.id.toolbar);
        rvListOfUnidentifiedDeadBody = findViewById(R.id.rvListOfUnidentifiedDeadbody);

        setSupportActionBar(toolbar);

        try
        {
            // Null when the Intent lacks "modelData"; if reading throws, the field keeps its
            // initial empty ArrayList. Both outcomes skip the adapter in the check below.
            mListOfUnidentifiedDeadBody = getIntent().getParcelableArrayListExtra("modelData");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Set before the check, so the RecyclerView is never left without a layout manager on the
        // empty path.
        layoutManager = new LinearLayoutManager(mContext);
        rvListOfUnidentifiedDeadBody.setLayoutManager(layoutManager);

        if (mListOfUnidentifiedDeadBody != null && mListOfUnidentifiedDeadBody.size() > 0)
        {
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(mContext);
            // Unlike the vehicle list screens, this adapter also takes a Context, here the
            // activity held in mContext.
            mAdapter = new Adapter_ListOfUnidentifiedDeadBody(mListOfUnidentifiedDeadBody,mContext);
            rvListOfUnidentifiedDeadBody.setLayoutManager(layoutManager2);
            rvListOfUnidentifiedDeadBody.setAdapter(mAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int temp = item.getItemId();
        // The toolbar's home button goes back; the event is still passed to super.
        if (temp == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so the layout inflated there resolves through the context returned
        // by LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
