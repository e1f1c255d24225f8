/*
 * Shows two tabs, "In Progress" and "Done", over a ViewPager whose pages are a ProgressFragment
 * and a DoneFragment. onCreate sets up the toolbar, adds both tabs, sizes the Pager adapter from
 * the tab count and links the tabs to the pager. It then registers the activity so that picking a
 * tab moves the pager to that position.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privalio.tatpardelhipolice.R;

public class OffenceStatusActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offence_status);
        mToolbar = findViewById(R.id.main_app_bar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setTitle("Offence List");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tab_sentinel);
        tabLayout.addTab(tabLayout.newTab().setText("In Progress"));
        tabLayout.addTab(tabLayout.newTab().setText("Done"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager = (ViewPager) findViewById(R.id.pager_sentinel);
        // getTabCount is 2 here, from the two tabs just added, and becomes the page count.
        // setupWithViewPager below then clears those tabs and rebuilds them from getPageTitle.
        final Pager pagerAdapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // onTabSelected moves the pager to the selected tab's position, while setupWithViewPager
        // also keeps tabs and pages in step on its own.
        tabLayout.setOnTabSelectedListener(this);

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("qwsd", "onTabSelected: " + tab.getPosition());
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * FragmentStatePagerAdapter may destroy pages away from the current one and recreate them
     * through getItem, so getItem builds a new fragment on every call.
     */
    public class Pager extends FragmentStatePagerAdapter {
        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            //Returning the current tabs
            switch (position) {
                case 0:
                    ProgressFragment tab1 = new ProgressFragment();
                    return tab1;
                case 1:
                    DoneFragment tab2 = new DoneFragment();
                    return tab2;
                default:
                    // Only positions 0 and 1 are requested, because getCount returns 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 is titled "Done", and these titles replace the text set on
            // the tabs in onCreate.
            if (position == 0)
                return "In Progress";
            else
                return "Done";
        }


    }
}
