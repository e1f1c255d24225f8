/*
 * A menu screen with two cards: the first opens CyberActivity and the second opens SPUWACActivity,
 * while the toolbar's navigation icon acts like Back. The base context is swapped through
 * LocaleHelper before any view is built, so the layout inflated in onCreate uses that context.
 */
package com.privalio.tatpardelhipolice.spuwac;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.cyber.CyberActivity;

public class CypadActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private CardView cardviewOne,cardviewTwo;

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so the resources and strings this activity loads come from
        // the context that LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cypad);

        // The toolbar is never set as the action bar; only its navigation click is wired here.
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cardviewOne=(CardView)findViewById(R.id.cardview_one);
        cardviewTwo=(CardView)findViewById(R.id.cardview_two);

        cardviewOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(CypadActivity.this, CyberActivity.class);
                // If CyberActivity is already at the top of the task, SINGLE_TOP makes it receive
                // the intent through onNewIntent instead of creating a second instance. The second
                // card uses the same flag for SPUWACActivity.
                ii.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ii);
            }
        });
        cardviewTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(CypadActivity.this, SPUWACActivity.class);
                ii.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(ii);
            }
        });

    }
}
