/*
 * Supplies the pages and tab header views for a ViewPager whose set of tabs depends on the user
 * type. For userType 0 it serves three HomeFragment pages with the selector titles; for any other
 * value it serves four pages with the user-type titles. getCount returns the noOfTabs passed in,
 * independent of userType, and getItem returns null past the positions it maps. getTabView and
 * getSelectedTabView both inflate custom_home_tab with the title from getPageTitle and the icon at
 * the same index, and differ only in colour.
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

public class TabAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    int noOfTabs;
    private Context context;
    /**
     * Boxed from the int constructor argument, so it is never null when the == 0 checks unbox it.
     */
    private Integer userType;
    private boolean isInternetAvailable;

    public TabAdapter(FragmentManager fm, int noOfTabs, Context context, int userType) {
        super(fm);
        this.noOfTabs = noOfTabs;
        this.context = context;
        this.userType = userType;
    }

    /**
     * Icons indexed by tab position; four entries cover positions 0 to 3 for either user type.
     */
    private int[] tabIcons = {
            R.drawable.ic_home_white_24dp,
            R.drawable.ic_info_white_24dp,
            R.drawable.ic_public_white_24dp,
            R.drawable.ic_camera_enhance_white_24dp

    };

    @Override
    public Fragment getItem(int position) {
        // Each page is a new HomeFragment whose second argument is position + 1, so position 2
        // gets 3. The branches differ only in that non-zero user types also map position 3.
        if (userType == 0) {
            if (position == 0) {
                return new HomeFragment(context, 1);
            }
            if (position == 1) {
                return new HomeFragment(context, 2);
            }
            if (position == 2) {
                return new HomeFragment(context, 3);
            }
        } else {
            if (position == 0) {
                return new HomeFragment(context, 1);
            }
            if (position == 1) {
                return new HomeFragment(context, 2);
            }
            if (position == 2) {
                return new HomeFragment(context, 3);
            }
            if (position == 3) {
                return new HomeFragment(context, 4);
            }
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from string resources, with a different set for each branch; only non-zero
        // user types have a fourth title.
        if (userType == 0) {
            if (position == 0) {
                return context.getString(R.string.home_tab_selector);
            }
            if (position == 1) {
                return context.getString(R.string.information_tab_selector);
            }
            if (position == 2) {
                return context.getString(R.string.social_tab_selector);
            }
        } else {
            if (position == 0) {
                return context.getString(R.string.home_tab_user_type);
            }
            if (position == 1) {
                return context.getString(R.string.information_tab_usertye);
            }
            if (position == 2) {
                return context.getString(R.string.social_tab_user_type);
            }
            if (position == 3) {
                return context.getString(R.string.tool_tab_user_type);
            }
        }

        return null;
    }


    public View getTabView(int position) {
        // Inflated with no parent, so the view comes back detached for the caller to place in a
        // tab.
        View v = LayoutInflater.from(context).inflate(R.layout.custom_home_tab, null);
        TextView tv = v.findViewById(R.id.tabTextView);
        tv.setText(getPageTitle(position));
        // Unselected tabs use whitelight for both the text and the icon tint; getSelectedTabView
        // builds the same view with white.
        tv.setTextColor(ContextCompat.getColor(context, R.color.whitelight));

        ImageView img = v.findViewById(R.id.tabImageView);
        img.setImageResource(tabIcons[position]);

        // SRC_ATOP keeps the icon's shape and replaces its colour with the tint.
        img.setColorFilter(ContextCompat.getColor(context, R.color.whitelight), PorterDuff.Mode.SRC_ATOP);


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

}
