/*
 * Supplies three fixed pages and their tab header views for a ViewPager, with no user-type
 * branching. getItem builds a HomeFragment numbered position + 1 for positions 0 to 2, and
 * getPageTitle returns hard-coded titles. The two tab-view methods inflate custom_home_tab and
 * pair that title with the icon at the same index. getCount returns the noOfTabs given by the
 * caller.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;
import java.util.List;

public class TabAdapterPublic extends FragmentStatePagerAdapter {


    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    int noOfTabs;
    private Context context;

    private boolean isInternetAvailable;

    public TabAdapterPublic(FragmentManager fm, int noOfTabs, Context context) {
        super(fm);
        this.noOfTabs = noOfTabs;

        this.context = context;

    }

    /**
     * Three icons, one for each position from 0 to 2.
     */
    private int[] tabIcons = {
            R.drawable.ic_home_white_24dp,
            R.drawable.ic_info_white_24dp,
            R.drawable.ic_public_white_24dp

    };

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new HomeFragment(context, 1);
        }
        if (position == 1) {
            return new HomeFragment(context, 2);
        }
        if (position == 2) {
            return new HomeFragment(context, 3);
        }
        return null;
    }

    @Override
    public int getCount() {
        return noOfTabs;
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, null);
        TextView tv = v.findViewById(R.id.tabTextView);
        // Unlike the selected view, the text colour is left as the layout sets it; only the icon
        // is tinted white.
        tv.setText(getPageTitle(position));
        ImageView img = v.findViewById(R.id.tabImageView);
        img.setImageResource(tabIcons[position]);
        img.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);
        return v;
    }

    public View getSelectedTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, null);
        TextView tv = v.findViewById(R.id.tabTextView);
        tv.setText(getPageTitle(position));

        tv.setTextColor(ContextCompat.getColor(context, R.color.white));

        ImageView img = v.findViewById(R.id.tabImageView);
        img.setImageResource(tabIcons[position]);

        img.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_ATOP);

        return v;
    }


    @Override
    public CharSequence getPageTitle(int position) {


        // Literal titles rather than string resources; the padding spaces are part of the
        // displayed text, and any position past 2 gets null.
        return position == 0 ? "    HOME    " :
                position == 1 ? "INFORMATION" :
                        position == 2 ? "    SOCIAL   " :
                                null;
    }

}
