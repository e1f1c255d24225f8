/*
 * Shows two tabbed pages on one screen. onCreate sets the layout, makes the toolbar's navigation
 * icon go back, and attaches a two-page pager to the tab strip. The pager builds a new fragment
 * whenever a page is requested, and setupWithViewPager takes the tab titles from getPageTitle.
 * attachBaseContext runs before onCreate, so the resources, including those titles, come from the
 * locale that LocaleHelper applies.
 */
package com.privalio.tatpardelhipolice.spuwac;

import android.content.Context;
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

/**
 * The advisory of the Special Police Unit for Women and Children, in two tabs: "Women"
 * (WomenFragment) and "Children" (ChildrenFragment).
 */
public class SPUWACActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spuwac);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new Pager(getSupportFragmentManager()));
        // Titles come from the pager; tabs and pages follow each other both ways.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Position 0 is WomenFragment, 1 is ChildrenFragment.
     */
    public class Pager extends FragmentStatePagerAdapter {

        public Pager(FragmentManager fm) {
            // Only the visible page reaches the resumed state; the other pages are held at most at
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the children page; with getCount at 2, that is only
            // position 1.
            return position == 0 ? new WomenFragment() : new ChildrenFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read through the activity's getString, so the titles follow the locale set in
            // attachBaseContext.
            return getString(position == 0 ? R.string.spuwac_women : R.string.spuwac_children);
        }
    }
}
