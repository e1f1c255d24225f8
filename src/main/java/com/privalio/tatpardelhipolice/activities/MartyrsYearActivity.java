/*
 * Shows a menu of martyr-list periods and opens the same list screen for whichever one is tapped.
 * onCreate inflates the layout, looks up the toolbar and nine period labels, then attaches one
 * click listener to each. Every listener starts MartyrListActivity with an integer "choice" from 1
 * to 9 and a matching English title. attachBaseContext swaps in the context from
 * LocaleHelper.onAttach before any of this runs, so the layout and resources are resolved through
 * it.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class MartyrsYearActivity extends AppCompatActivity {
    private Toolbar toolbar;
    /**
     * One label per period, named after the years in its resource id; a two-year range such as
     * 2011-2012 has a single label and a single choice value.
     */
    private TextView txt2015,txt2014,txt2013,txt20112012,txt20102011,txt20092010,txt2008,txt20062007,txt20042005;
    private ImageView imgMartyrsLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call, otherwise every lookup below
        // returns null and the first setOnClickListener throws a NullPointerException.
        setContentView(R.layout.activity_martyrs_year);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        txt2015 = (TextView)findViewById(R.id.txt_2015);
        txt2014 = (TextView)findViewById(R.id.txt_2014);
        txt2013 = (TextView)findViewById(R.id.txt_2013);
        txt20112012 = (TextView)findViewById(R.id.txt_2011_2012);
        txt20102011 = (TextView)findViewById(R.id.txt_2010_2011);
        txt20092010 = (TextView)findViewById(R.id.txt_2009_2010);
        txt2008 = (TextView)findViewById(R.id.txt_2008);
        txt20062007 = (TextView)findViewById(R.id.txt_2006_2007);
        txt20042005 = (TextView)findViewById(R.id.txt_2004_2005);

        // Navigation clicks on the toolbar call onBackPressed, so leaving through the toolbar and
        // through the back key take the same path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txt2015.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choice values follow the on-screen order from newest to oldest: 2015 sends 1,
                // 2014 sends 2 and 2013 sends 3, and the title extra is sent alongside each one.
                Intent startMartyrs2015 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2015.putExtra("choice",1);
                startMartyrs2015.putExtra("title","Martyrs list of 2015");
                startActivity(startMartyrs2015);
            }
        });

        txt2014.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2014 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2014.putExtra("choice",2);
                startMartyrs2014.putExtra("title","Martyrs list of 2014");
                startActivity(startMartyrs2014);
            }
        });

        txt2013.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2013 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2013.putExtra("choice",3);
                startMartyrs2013.putExtra("title","Martyrs list of 2013");
                startActivity(startMartyrs2013);
            }
        });

        txt20112012.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2011_12 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                // Worked example: tapping the 2011-2012 label sends choice 4 with the title
                // "Martyrs list of 2011-2012"; the 2010-2011 and 2009-2010 labels follow with 5
                // and 6.
                startMartyrs2011_12.putExtra("choice",4);
                startMartyrs2011_12.putExtra("title","Martyrs list of 2011-2012");
                startActivity(startMartyrs2011_12);
            }
        });

        txt20102011.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2010_11 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2010_11.putExtra("choice",5);
                startMartyrs2010_11.putExtra("title","Martyrs list of 2010-2011");
                startActivity(startMartyrs2010_11);
            }
        });

        txt20092010.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2009_10 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2009_10.putExtra("choice",6);
                startMartyrs2009_10.putExtra("title","Martyrs list of 2009-2010");
                startActivity(startMartyrs2009_10);
            }
        });

        txt2008.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2008_09 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                // The 2008 label is the only single year after 2013 and sends choice 7 with a
                // one-year title.
                startMartyrs2008_09.putExtra("choice",7);
                startMartyrs2008_09.putExtra("title","Martyrs list of 2008");
                startActivity(startMartyrs2008_09);
            }
        });

        txt20062007.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2008_09 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                startMartyrs2008_09.putExtra("choice",8);
                startMartyrs2008_09.putExtra("title","Martyrs list of 2006-2007");
                startActivity(startMartyrs2008_09);
            }
        });

        txt20042005.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startMartyrs2004_05 = new Intent(MartyrsYearActivity.this,MartyrListActivity.class);
                // The oldest period, 2004-2005, ends the sequence at choice 9; no label here sends
                // a value outside 1 to 9.
                startMartyrs2004_05.putExtra("choice",9);
                startMartyrs2004_05.putExtra("title","Martyrs list of 2004-2005");
                startActivity(startMartyrs2004_05);
            }
        });
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        // Android calls this before onCreate, so the wrapped context is already in place when
        // setContentView inflates the layout and string resources are read.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
