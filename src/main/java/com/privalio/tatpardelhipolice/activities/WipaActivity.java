/*
 * Shows a fixed, numbered list of nine advisory texts in a vertical RecyclerView, with a toolbar
 * whose navigation button acts as back. onCreate creates the list and calls ShowWipaContent, which
 * fills it with nine WipaModel entries labelled "1." to "9." and attaches a new WipaAdapter over
 * it. attachBaseContext passes the base context through LocaleHelper.onAttach before any resources
 * load, so the layout and strings come from the context that call returns.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.adapter.WipaAdapter;
import com.privalio.tatpardelhipolice.model.WipaModel;

import java.util.ArrayList;

public class WipaActivity extends AppCompatActivity {

    /**
     * Backing list for the adapter, created in onCreate and refilled only by ShowWipaContent.
     */
    private ArrayList<WipaModel> wipaModelArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wipa_message);

        Toolbar toolbar = findViewById(R.id.toolbar);

        // Sends the toolbar navigation button through the same handling as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Has to be created before ShowWipaContent runs, because that method starts by calling
        // clear on this list.
        wipaModelArrayList = new ArrayList<>();
        ShowWipaContent();
    }

    /**
     * Clearing first means a repeat call replaces the nine entries instead of adding a second
     * copy. Each call also builds a new adapter and layout manager for the same RecyclerView.
     */
    private void ShowWipaContent() {
        wipaModelArrayList.clear();
        // Each WipaModel pairs a display number with its text, and entries are added in number
        // order. The texts are hard-coded Unicode escapes rather than resources, so the locale
        // applied in attachBaseContext does not change them.
        wipaModelArrayList.add(new WipaModel("1.", "\u0915\u0943\u092a\u092f\u093e \u0927\u094d\u092f\u093e\u0928 \u0926\u0940\u091c\u093f\u090f, \u0926\u093f\u0932\u094d\u0932\u0940 \u092a\u0941\u0932\u093f\u0938 \u0915\u0940 \u0913\u0930 \u0938\u0947 \u0906\u092a\u0915\u094b \u0938\u0942\u091a\u093f\u0924 \u0915\u093f\u092f\u093e \u091c\u093e\u0924\u093e \u0939\u0948 \u0915\u093f \u0906\u092a \u0905\u092a\u0928\u093e Purse, Bag \u0935 \u0905\u0928\u094d\u092f \u0938\u093e\u092e\u093e\u0928 \u0905\u092a\u0928\u0947 \u0939\u093e\u0925 \u092e\u0947\u0902 \u092a\u0915\u095c\u0915\u0930 \u0905\u092a\u0928\u0947 \u0938\u093e\u092e\u0928\u0947 \u0915\u0940 \u0913\u0930 \u0930\u0916\u0947\u0902|"));
        wipaModelArrayList.add(new WipaModel("2.", "\u0915\u093f\u0938\u0940 \u092d\u0940 \u092a\u095c\u0940 \u0939\u0941\u0908 \u0932\u093e\u0935\u093e\u0930\u093f\u0938 \u0935\u0938\u094d\u0924\u0941 \u0915\u094b \u0928\u093e \u091b\u0941\u090f\u0902, \u0909\u0938\u092e\u0947 \u0915\u094b\u0908 \u0935\u093f\u0938\u094d\u092b\u094b\u091f\u0915 \u092a\u0926\u093e\u0930\u094d\u0925 \u0939\u094b \u0938\u0915\u0924\u093e \u0939\u0948| \u0905\u0917\u0930 \u0910\u0938\u0940 \u0915\u094b\u0908 \u0935\u0938\u094d\u0924\u0941 \u0915\u093f\u0938\u0940 \u0938\u091c\u094d\u091c\u0928 \u0915\u0947 Notice \u092e\u0947\u0902 \u0906\u090f \u0924\u094b \u0909\u0938\u0915\u0940 \u0938\u0941\u091a\u0928\u093e \u0924\u0941\u0930\u0902\u0924 Police \u0915\u094b Phone No. 100 \u092a\u0930 \u0926\u0947\u0902|"));
        wipaModelArrayList.add(new WipaModel("3.", "\u0915\u093f\u0938\u0940 \u0905\u0928\u091c\u093e\u0928 \u0938\u0947 \u0926\u094b\u0938\u094d\u0924\u0940 \u0928\u093e \u0915\u0930\u0947\u0902| \u0909\u0938\u0938\u0947 \u0915\u093f\u0938\u0940 \u0916\u093e\u0928\u0947-\u092a\u0940\u0928\u0947 \u0915\u0940 \u0935\u0938\u094d\u0924\u0941 \u091c\u0948\u0938\u0947 \u091a\u093e\u092f, \u0915\u0949\u095e\u0940, \u0938\u093f\u0917\u0930\u0947\u091f, \u092a\u093e\u0928 \u0907\u0924\u094d\u092f\u093e\u0926\u093f \u0928\u093e \u0932\u0947\u0902, \u0909\u0938\u092e\u0947 \u0915\u094b\u0908 \u0928\u0936\u0940\u0932\u093e \u092f\u093e \u0935\u093f\u0937\u0948\u0932\u093e \u092a\u0926\u093e\u0930\u094d\u0925 \u0939\u094b \u0938\u0915\u0924\u093e \u0939\u0948|"));
        wipaModelArrayList.add(new WipaModel("4.", "\u0905\u0917\u0930 \u0906\u092a\u0915\u094b \u0905\u092a\u0928\u093e \u0938\u093e\u092e\u093e\u0928 \u0915\u093f\u0938\u0940 \u0930\u0947\u0932\u0935\u0947 \u0938\u094d\u091f\u0947\u0936\u0928, Bus Stop \u092a\u0930 \u0915\u0941\u0932\u0940 \u092f\u093e \u091d\u0932\u094d\u0932\u0940\u0935\u093e\u0932\u0947 \u0938\u0947 \u092c\u093e\u091c\u093e\u0930 \u092e\u0947\u0902 \u0932\u0947 \u091c\u093e\u0928\u093e \u0939\u094b \u0924\u094b \u0909\u0938\u0940 \u0915\u0941\u0932\u0940 \u092f\u093e \u091d\u0932\u094d\u0932\u0940\u0935\u093e\u0932\u0947 \u0938\u0947 \u0932\u0947 \u091c\u093e\u092f\u0947\u0902 \u091c\u093f\u0938\u0915\u0947 \u092a\u093e\u0938 \u091f\u094b\u0915\u0928 \u0939\u094b|"));
        wipaModelArrayList.add(new WipaModel("5.", "\u0905\u0917\u0930 \u0906\u092a\u0915\u094b Auto Rikshaw \u092f\u093e Taxi \u0938\u0947 \u092f\u093e\u0924\u094d\u0930\u093e \u0915\u0930\u0928\u0940 \u0939\u094b \u0924\u094b \u0909\u0938\u092e\u0947 \u092c\u0948\u0920\u0928\u0947 \u0938\u0947 \u092a\u0939\u0932\u0947 \u0909\u0938\u0915\u093e \u0928\u0902\u092c\u0930 \u0905\u0935\u0936\u094d\u092f \u0928\u094b\u091f \u0915\u0930 \u0932\u0947\u0902|"));
        wipaModelArrayList.add(new WipaModel("6.", "\u0905\u0917\u0930 \u0906\u092a\u0915\u094b \u0915\u094b\u0908 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0938\u0902\u0926\u093f\u0917\u094d\u0927 \u0939\u093e\u0932\u0924 \u092e\u0947\u0902 \u0928\u091c\u0930 \u0906\u090f \u0924\u094b \u0909\u0938\u0915\u0940 \u0938\u0941\u091a\u0928\u093e \u0924\u0941\u0930\u0902\u0924 Police \u0915\u094b \u0926\u0947\u0902, \u0906\u092a\u0915\u093e \u0928\u093e\u092e, \u092a\u0924\u093e \u0917\u0941\u092a\u094d\u0924 \u0930\u0916\u093e \u091c\u093e\u090f\u0917\u093e|"));
        wipaModelArrayList.add(new WipaModel("7.", "\u0905\u092a\u0928\u0940 \u0926\u0942\u0915\u093e\u0928 \u092c\u0902\u0926 \u092f\u093e \u0916\u094b\u0932\u0924\u0947 \u0938\u092e\u092f \u0905\u092a\u0928\u093e \u0938\u093e\u092e\u093e\u0928 \u0935 \u0928\u0915\u0926\u0940 \u0915\u093e \u0935\u093f\u0936\u0947\u0937 \u0927\u094d\u092f\u093e\u0928 \u0930\u0916\u0947\u0902, \u0939\u094b \u0938\u0915\u0924\u093e \u0939\u0948 \u092a\u0940\u091b\u0947 \u0938\u0947 \u0915\u094b\u0908 \u0906\u092a\u0915\u0940 \u0905\u0938\u093e\u0935\u0927\u093e\u0928\u0940 \u0915\u093e \u092b\u093e\u092f\u0926\u093e \u0909\u0920\u093e\u090f|"));
        wipaModelArrayList.add(new WipaModel("8.", "\u092f\u0926\u093f \u0906\u092a \u092e\u0915\u093e\u0928 \u092e\u093e\u0932\u093f\u0915 \u092f\u093e \u092a\u094d\u0930\u094b\u092a\u0930\u094d\u091f\u0940 \u0921\u0940\u0932\u0930 \u0939\u0948\u0902 \u0924\u094b \u0927\u094d\u092f\u093e\u0928 \u0926\u0947\u0902 \u0915\u0940 \u0915\u093f\u0930\u093e\u090f\u0926\u093e\u0930\u094b\u0902 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u092d\u0932\u0940-\u092d\u093e\u0902\u0924\u093f \u091c\u093e\u0902\u091a-\u092a\u095c\u0924\u093e\u0932 \u0915\u0930 \u0932\u0947 \u0910\u0938\u093e \u0915\u093f\u090f \u092c\u093f\u0928\u093e \u0905\u092a\u0928\u093e \u092e\u0915\u093e\u0928 \u0915\u093f\u0930\u093e\u090f \u092a\u0930 \u0928\u093e \u0926\u0947\u0902| \u092f\u0926\u093f \u0915\u094b\u0908 \u0938\u0902\u0926\u093f\u0917\u094d\u0927 \u0935\u094d\u092f\u0915\u094d\u0924\u093f \u0906\u092a\u0915\u093e \u092e\u0915\u093e\u0928 \u0932\u0947\u0928\u0947 \u0915\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930 \u0930\u0939\u093e \u0939\u0948 \u0924\u094b \u0928\u091c\u0926\u0940\u0915\u0940 Police Station \u092f\u093e Phone No. 100 \u092a\u0930 \u0938\u0942\u091a\u093f\u0924 \u0915\u0930\u0947\u0902|"));
        wipaModelArrayList.add(new WipaModel("9.", "\u092a\u0941\u0930\u093e\u0928\u0940 \u0917\u093e\u095c\u093f\u092f\u094b\u0902 \u0915\u094b \u0916\u0930\u0940\u0926\u0924\u0947 \u0935 \u092c\u0947\u091a\u0924\u0947 \u0938\u092e\u092f \u0916\u0930\u0940\u0926\u0928\u0947 \u0935\u093e\u0932\u0947 \u0915\u0940 \u092a\u0942\u0930\u0940 \u0924\u0930\u0939 \u092a\u0939\u091a\u093e\u0928 \u0915\u0930 \u0932\u0947\u0902, \u0938\u0902\u0926\u0947\u0939 \u0939\u094b\u0928\u0947 \u092a\u0930 \u0928\u091c\u0926\u0940\u0915\u0940 Police Station \u092f\u093e Phone No. 100 \u092a\u0930 \u0938\u0942\u091a\u093f\u0924 \u0915\u0930\u0947\u0902|"));

        RecyclerView rv = this.findViewById(R.id.recyclerView);
        // The adapter receives the same list instance that was just filled.
        WipaAdapter rvAdapter = new WipaAdapter(wipaModelArrayList);
        // Vertical and not reversed, so entry "1." sits at the top and "9." at the bottom.
        LinearLayoutManager layoutManagaer = new LinearLayoutManager(WipaActivity.this, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManagaer);
        rv.setAdapter(rvAdapter);

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate. Wrapping the context here means setContentView and every resource
        // lookup use the context returned by LocaleHelper.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
