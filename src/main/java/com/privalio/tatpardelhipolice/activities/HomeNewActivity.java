/*
 * Builds the home screen's tabbed pager, with the page count set by the stored user type, and a
 * search action in the bar. As the selection moves, each tab's custom view is swapped between a
 * selected look and a plain look. Each change of the query filters the two grids of the page being
 * shown, reaching them through static adapters in HomeFragment. The static search fields are
 * shared with the fragments and are reset in onDestroy. Photo and video capture first ask for the
 * camera permission, and onRequestPermissionsResult starts the capture again, using the same
 * request code, once the permission is granted.
 */
package com.privalio.tatpardelhipolice.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.privalio.tatpardelhipolice.Interface.CameraInterFace;
import com.privalio.tatpardelhipolice.Interface.ColapseView;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.CameraUtils;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.adapter.HomeFragment;
import com.privalio.tatpardelhipolice.adapter.TabAdapter;

import java.io.File;

/**
 * The home: the tabs of TabAdapter (three for user type 0, four otherwise) with a search over the
 * shown tab's tiles. HomeFragment reads search_text, searchView and searchItem.
 */
public class HomeNewActivity extends AppCompatActivity implements ColapseView, CameraInterFace {

    /**
     * Holds the latest query text. It is set on every change of the query and cleared in
     * onDestroy. While it is non-empty, showHideView keeps the bar visible.
     */
    public static String search_text = "";
    /**
     * Made anew each time the menu is built and nulled in onDestroy, so it is null until
     * onCreateOptionsMenu has run.
     */
    public static SearchView searchView;
    public static MenuItem searchItem;

    private Toolbar toolbar;
    private ViewPager viewPager;
    private String mobileNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages take this activity and their tab in the constructor, so a recreated home
        // (after a rotation, say) makes them anew instead of restoring them without either.
        super.onCreate(null);
        setContentView(R.layout.activity_home_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mobileNumber = getIntent().getStringExtra("mobileNumber");

        // The value defaults to 0 when the key is unset, so a missing user type gives the smaller
        // set of pages.
        int userType = MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0);
        final TabAdapter tabAdapter = new TabAdapter(getSupportFragmentManager(), userType == 0 ? 3 : 4, this, userType);
        viewPager = findViewById(R.id.view_pager);
        // With saving turned off, the pager keeps no saved page position and always opens on page
        // 0. This matches the loop below, which gives tab 0 the selected look.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(tabAdapter);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt never returns null here because i stays below getTabCount.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(i == 0 ? tabAdapter.getSelectedTabView(i) : tabAdapter.getTabView(i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(tabAdapter.getSelectedTabView(tab.getPosition()));
                // The null check covers a tab change made before the menu exists. Collapsing the
                // search view takes the previous page's query out of the bar.
                if (searchItem != null) {
                    searchItem.collapseActionView();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                tab.setCustomView(tabAdapter.getTabView(tab.getPosition()));
            }

            // A reselected tab already has the selected look, so there is nothing to change.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is built in code, so the same id and string serve as both the item and
        // its hint.
        searchItem = menu.add(Menu.NONE, R.id.home_action_search, Menu.NONE, R.string.home_search_services);
        searchItem.setIcon(android.R.drawable.ic_menu_search);
        searchView = new SearchView(this);
        searchView.setQueryHint(getString(R.string.home_search_services));
        searchItem.setActionView(searchView);
        // ALWAYS keeps the icon in the bar. COLLAPSE_ACTION_VIEW shows only the icon until it is
        // tapped, then opens the SearchView; this is the collapse that onTabSelected calls.
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, because filtering has already run on each
                // change of the text.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The text is stored before filtering so that showHideView and the fragments see
                // the current query.
                search_text = newText;
                filter(newText);
                return true;
            }
        });
        return true;
    }

    /** Narrows the shown tab's two grids to the tiles whose label contains the text. */
    private void filter(String text) {
        HomeFragment.HomeAdapter favourites, services;
        // Each page index maps to a pair of adapters: 0 gives the main pair, 1 the info pair and 2
        // the social pair. Index 3 and above fall to the tools pair, so with four pages, page 3
        // filters the tools grids.
        switch (viewPager.getCurrentItem()) {
            case 0:
                favourites = HomeFragment.favouriteAdapter;
                services = HomeFragment.serviceAdapter;
                break;
            case 1:
                favourites = HomeFragment.favouriteInfoAdapter;
                services = HomeFragment.serviceInfoAdapter;
                break;
            case 2:
                favourites = HomeFragment.favouriteSocialAdapter;
                services = HomeFragment.serviceSocialAdapter;
                break;
            default:
                favourites = HomeFragment.favouriteToolsAdapter;
                services = HomeFragment.serviceToolsAdapter;
        }
        // Either adapter can be null, and a null adapter is skipped, so only the grids that exist
        // are filtered.
        if (favourites != null) {
            favourites.getFilter().filter(text);
        }
        if (services != null) {
            services.getFilter().filter(text);
        }
    }

    /** Hides the bar while the grid is scrolled away from its top. */
    @Override
    public void showHideView(View view) {
        // canScrollVertically(-1) is true when there is content above the top edge. For example, a
        // grid scrolled down with an empty query hides the bar, while the same grid with the query
        // "fir" keeps it visible. The view must be a RecyclerView for the cast to succeed.
        toolbar.setVisibility(((RecyclerView) view).canScrollVertically(-1) && TextUtils.isEmpty(search_text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void openCamera() {
        // The app declares the camera permission, so capturing before it is granted would throw.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 brings the grant back to onRequestPermissionsResult, which calls
            // openCamera again.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = CameraUtils.getOutputMediaFile(CameraUtils.MEDIA_TYPE_IMAGE);
        // The URI of the file from CameraUtils is handed to the camera app, so the photo is
        // written to that file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(this, file));
        // Caps the capture at 209600 bytes.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 209600L);
        startActivityForResult(intent, 100);
    }

    @Override
    public void openVideo() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 200);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        File file = CameraUtils.getOutputMediaFile(CameraUtils.MEDIA_TYPE_VIDEO);
        // Quality 0 asks for low quality. The clip is limited to 10 seconds and 5491520 bytes.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5491520L);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(this, file));
        startActivityForResult(intent, 200);
    }

    /** Once the camera is granted, goes on to the photo (100) or video (200) that asked for it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from an interrupted request, does nothing, so the user must
        // tap again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 100) {
                openCamera();
            } else if (requestCode == 200) {
                openVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics stops a later home and its fragments from seeing this query or
        // holding views of this destroyed activity.
        search_text = "";
        searchView = null;
        searchItem = null;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base, so this screen's
        // resources are resolved through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
