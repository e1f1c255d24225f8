/*
 * Hosts a two-page swipeable screen with "Arms" and "Explosives" tabs under a toolbar whose back
 * arrow closes the activity. Tabs are created first, and their count sets the page count of the
 * Pager adapter, which builds the matching fragment for each page. Tab selections and pager swipes
 * are then tied together so both stay on the same index. The base context is passed through
 * LocaleHelper before any of this runs.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

public class ArmsAndExplosivesActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    private Toolbar mToolbar;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arms_and_explosives);

        mToolbar = findViewById(R.id.main_app_bar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setTitle("Arms & Explosives licensing Forms");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Tab order must match the cases in Pager.getItem: tab 0 shows ArmsFragment and tab 1
        // shows ExplosiveFragment.
        tabLayout.addTab(tabLayout.newTab().setText("Arms"));
        tabLayout.addTab(tabLayout.newTab().setText("Explosives"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // The tabs are added before this line, so getTabCount returns 2 here; if the pager were
        // built earlier it would report no pages.
        Pager adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        // This wiring runs both ways: a tab tap sets the page, and a swipe of the pager moves the
        // selected tab.
        tabLayout.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab index equals page index, so selecting the second tab shows page 1.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Supplies page fragments by position; its page count is fixed at construction from the tab
     * count.
     */
    public class Pager extends FragmentStatePagerAdapter {

        int tabCount;

        public Pager(FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount=tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {

                case 0:
                    ArmsFragment tab1 = new ArmsFragment();
                    return tab1;

                case 1:
                    ExplosiveFragment tab2 = new ExplosiveFragment();
                    return tab2;

                // Only positions 0 and 1 have pages and any other index yields null, so tabCount
                // must not exceed 2.
                default:
                    return null;

            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so every resource and layout loaded later comes
        // through the context that LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
