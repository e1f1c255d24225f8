/*
 * Shows a menu with two cards that both open ENoticeActivity and differ only in the boolean
 * "payment" extra: the first card sends true and the second sends false. The toolbar's navigation
 * icon behaves like the back button.
 */
package com.privalio.tatpardelhipolice.trafficChallan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.ENoticeActivity;

public class TrafficChallanHomeActivity extends AppCompatActivity {


    private Toolbar toolbar;
    private CardView cardviewOne, cardviewTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_traffic_challan_home);


        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar comes from this layout, so tapping its navigation icon calls onBackPressed
        // and leaves this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cardviewOne = (CardView) findViewById(R.id.cardview_one);
        cardviewTwo = (CardView) findViewById(R.id.cardview_two);

        cardviewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(TrafficChallanHomeActivity.this,ENoticeActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP delivers the intent to an ENoticeActivity already on
                // top of the task instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("payment", true);
                startActivity(intent);

            }
        });

        cardviewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(TrafficChallanHomeActivity.this,ENoticeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("payment", false);
                startActivity(intent);

            }
        });


    }



}
