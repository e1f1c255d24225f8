/*
 * Shows a two-button menu that opens ENoticeResults for either a vehicle-number lookup or a
 * notice-number lookup. The boolean "payment" extra, read in onCreate, picks the toolbar title and
 * is passed on unchanged as "isPaymentAllow", so it must be read before initViews runs.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.ENoticeResults;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class ENoticeActivity extends AppCompatActivity {


    private Button btnVehicleNo,btnNoticeNumber;
    private Toolbar toolbar;
    /**
     * Stays false when the activity starts with no extras or without the "payment" key, which
     * gives the "e-challan" title.
     */
    private boolean paymentNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enotice);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            paymentNow=extras.getBoolean("payment",false);
        }
        // initViews reads paymentNow to set the title and to fill the outgoing extras, so this
        // call has to stay after the extras are read.
        initViews();
    }

    public void initViews()
    {
        btnVehicleNo=findViewById(R.id.btn_vehicle_no);
        btnNoticeNumber=findViewById(R.id.btn_notice_number);
        toolbar=findViewById(R.id.toolbar);
        if (paymentNow)
        {
            toolbar.setTitle("e-payment gateway");
        }
        else
        {
            toolbar.setTitle("e-challan");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnVehicleNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ENoticeActivity.this, ENoticeResults.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses an ENoticeResults instance that is already at
                // the top of the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Both buttons send the same two extras. Only isVehicleNo differs: true here,
                // false for the notice-number button.
                intent.putExtra("isVehicleNo",true);
                intent.putExtra("isPaymentAllow", paymentNow);
                startActivity(intent);
            }
        });

        btnNoticeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ENoticeActivity.this, ENoticeResults.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("isVehicleNo",false);
                intent.putExtra("isPaymentAllow", paymentNow);
                startActivity(intent);
            }
        });



    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with LocaleHelper.onAttach before the activity loads any
        // resources through it.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

}
