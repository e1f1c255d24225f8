/*
 * Drives HomeNewActivity under Robolectric against the HTTP server StandInServer starts. It checks
 * the tab set for each stored user type, search filtering, favourites, where each tile leads and
 * the upload of usage logs. Every home is built through home(), which commits UserType to the
 * encrypted prefs first and then waits for the static search view. Tiles are found by walking the
 * decor view for the RecyclerView bound to one of HomeFragment's static adapters and matching each
 * row's tv_name text. Started intents are taken off the activity shadow's queue one at a time, in
 * start order.
 */
package com.privalio.tatpardelhipolice.activities;

import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.adapter.HomeFragment;
import com.privalio.tatpardelhipolice.sos.SOSActivity;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;
import com.privalio.tatpardelhipolice.ui.InternetConnection;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;
import standin.TrafficBackend;

/** The home reached after sign-in: its tabs by user type, search, favourites and each tab's tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * URL of the server started in setUp; the eFIR test compares the web tile's built address
     * against it.
     */
    private String server;

    /**
     * Each test gets its own server, key store hook and fresh Screens process state, with fine
     * location granted and the GPS provider enabled, and with the encrypted registration prefs
     * emptied.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().url();
        // Set before any activity is built, so every screen in the test uses this server's URL.
        System.setProperty("server.address", server);
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // commit() writes synchronously, so the home built next already sees no registration key;
        // the Safe Journey tile then shows its dialog instead of going on.
        MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().edit().clear().commit();
    }

    @Test
    public void citizenHasThreeTabsOthersFour() {
        // User type 0 gets three tabs and 1 also gets Tools; the second home is built after
        // UserType is overwritten in the same test.
        assertEquals(List.of("Home", "Information", "Social"), tabs(home(0)));
        assertEquals(List.of("Home", "Information", "Social", "Tools"), tabs(home(1)));
    }

    @Test
    public void recreatedHomeKeepsItsTabsAndTiles() {
        // The pref is set by hand rather than through home(), because this test keeps the
        // ActivityController so it can call recreate().
        MyApplication.getInstance().getEncryptedSharedPrefs().edit().putInt("UserType", 1).commit();
        ActivityController<HomeNewActivity> controller = Robolectric.buildActivity(HomeNewActivity.class).setup();
        // recreate() tears down and rebuilds the activity, so controller.get() afterwards returns
        // the new instance that the asserts use.
        controller.recreate();
        HomeNewActivity home = controller.get();
        waitFor(() -> HomeNewActivity.searchView != null);
        assertEquals(List.of("Home", "Information", "Social", "Tools"), tabs(home));
        // The rebuilt page's grid must still be bound to serviceAdapter and must still start
        // TrafficActivity on a click.
        tile(grid(home, HomeFragment.serviceAdapter), "Traffic").performClick();
        assertEquals(TrafficActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheShownTabsTiles() {
        HomeNewActivity home = home(0);
        RecyclerView services = grid(home, HomeFragment.serviceAdapter);
        // The full count is taken before searching, so clearing the query can be checked against
        // it.
        int all = services.getAdapter().getItemCount();
        search("traffic");
        // For user type 0, "traffic" leaves exactly two tiles, in adapter order.
        waitFor(() -> names(services).equals(List.of("Traffic", "Traffic Notice Payment")));
        // An empty query must bring back every tile, matched by count only.
        search("");
        waitFor(() -> services.getAdapter().getItemCount() == all);
    }

    @Test
    public void heartMovesTileToFavouritesAndBackKeptAcrossRestart() {
        HomeNewActivity home = home(0);
        // Only the heart icon inside the tile toggles the favourite; clicking the tile itself
        // would open the service.
        tile(grid(home, HomeFragment.serviceAdapter), "Traffic").findViewById(R.id.heart_list).performClick();
        waitFor(() -> true);
        assertEquals(List.of("Traffic"), names(grid(home, HomeFragment.favouriteAdapter)));

        // A second home built from scratch must show the same favourite, which proves the choice
        // is persisted and not held only in the first activity.
        HomeNewActivity again = home(0);
        RecyclerView favourites = grid(again, HomeFragment.favouriteAdapter);
        assertEquals(List.of("Traffic"), names(favourites));
        // A favourited tile is taken out of the service grid, not shown in both.
        assertFalse(names(grid(again, HomeFragment.serviceAdapter)).contains("Traffic"));
        tile(favourites, "Traffic").findViewById(R.id.heart_list).performClick();
        waitFor(() -> true);
        // With its last tile removed, the favourites grid's parent container is hidden.
        assertEquals(View.GONE, ((View) favourites.getParent()).getVisibility());
        // Yet another fresh home must show Traffic among the services again, so the removal was
        // persisted too.
        assertTrue(names(grid(home(0), HomeFragment.serviceAdapter)).contains("Traffic"));
    }

    @Test
    public void aTileOfEachTabOpensItsScreenLoggedAndUploaded() throws Exception {
        TrafficBackend backend = StandInServer.start().traffic();
        // The number of logs already posted is recorded first, so only the three taps made below
        // are compared.
        int before = backend.serviceLogs().size();
        // User type 1 is needed so that the Tools tab exists later in the test.
        HomeNewActivity home = home(1);
        tile(grid(home, HomeFragment.serviceAdapter), "Traffic").performClick();
        assertEquals(TrafficActivity.class.getName(), started(home).getComponent().getClassName());
        tile(grid(home, HomeFragment.serviceAdapter), "Theft eFIR").performClick();
        Intent web = started(home);
        assertEquals(WebViewBisagActivity.class.getName(), web.getComponent().getClassName());
        // The eFIR address is the server URL with a fixed path appended.
        assertEquals(server + "/propertytheft.delhipolice.gov.in/", web.getStringExtra("weburl"));
        // The safe journey without a registration key: the dialog's button leads to SOS.
        tile(grid(home, HomeFragment.serviceAdapter), "Safe Journey").performClick();
        // The dialog shown because no registration key is stored has one button, and it must lead
        // to SOSActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        assertEquals(SOSActivity.class.getName(), started(home).getComponent().getClassName());
        // Each tap leaves a usage row; the next page the home builds sends them to service-count.
        waitFor(() -> pendingLogs() == 3);
        // Selecting tab 1 makes the home build a page, which is what starts the upload.
        tab(home, 1);
        // The wait ends only when the backend holds three new rows and the local table is empty,
        // so rows must be deleted once they are sent.
        waitFor(() -> backend.serviceLogs().size() >= before + 3 && pendingLogs() == 0);
        JsonArray posted = backend.serviceLogs();
        List<String> names = new ArrayList<>();
        // Reads just the three new entries, in the order they were posted.
        for (int i = before; i < before + 3; i++) {
            names.add(posted.get(i).getAsJsonObject().get("service_name").getAsString());
        }
        // The Safe Journey tap is logged under the name "Himmat plus", not under its tile label.
        assertEquals(List.of("Traffic", "Theft eFIR", "Himmat plus"), names);

        tile(grid(home, HomeFragment.serviceInfoAdapter), "Important Contact").performClick();
        assertEquals(DpContacts.class.getName(), started(home).getComponent().getClassName());
        tab(home, 2);
        tile(grid(home, HomeFragment.serviceSocialAdapter), "Twitter").performClick();
        assertEquals(WebViewBisagActivity.class.getName(), started(home).getComponent().getClassName());
        tab(home, 3);
        tile(grid(home, HomeFragment.serviceToolsAdapter), "QR Code").performClick();
        assertEquals(QRCodeActivity.class.getName(), started(home).getComponent().getClassName());

        // Offline, a tile opens the no-connection screen instead.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Goes back to the first tab before tapping one of its tiles.
        tab(home, 0);
        tile(grid(home, HomeFragment.serviceAdapter), "Traffic").performClick();
        Intent offline = started(home);
        assertEquals(InternetConnection.class.getName(), offline.getComponent().getClassName());
        // The offline screen receives the exact value 10 in its "activity" extra.
        assertEquals(10, offline.getIntExtra("activity", 0));

    }

    @Test
    public void cameraTilesAskForTheCameraBeforeCapturing() {
        // User type 1, because the camera tiles are on the Tools tab.
        HomeNewActivity home = home(1);
        tab(home, 3);
        tile(grid(home, HomeFragment.serviceToolsAdapter), "Camera").performClick();
        // With no camera permission, the tap asks for it with request code 100.
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        // started() waits for and removes the next started intent; it must not be an image capture
        // while the permission is missing.
        assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(started(home).getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is applied to the shadow, then the result callback is called with the same
        // code 100; the activity must then go on to the capture intent.
        home.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(home).getAction());
        // Once the permission is held, Upload Video starts video capture with no further request.
        tile(grid(home, HomeFragment.serviceToolsAdapter), "Upload Video").performClick();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started(home).getAction());
    }

    /** The home as sign-in opens it, for a user of that type. */
    private static HomeNewActivity home(int userType) {
        // Committed synchronously so the activity reads this user type during its own setup.
        MyApplication.getInstance().getEncryptedSharedPrefs().edit().putInt("UserType", userType).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeNewActivity.class).putExtra("mobileNumber", "9810000001");
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, intent).setup().get();
        // search() and other helpers use the static searchView and searchItem, so the home is only
        // handed back once the view is set.
        waitFor(() -> HomeNewActivity.searchView != null);
        return home;
    }

    private static List<String> tabs(HomeNewActivity home) {
        // Titles are read from each tab's custom view and its tabTextView, not from the tab's own
        // text.
        TabLayout tabLayout = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            titles.add(text(tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tabTextView)));
        }
        return titles;
    }

    private static void tab(HomeNewActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(position).select();
        // Waits until the ViewPager has moved to the selected tab, so the page's grid can be
        // looked up.
        waitFor(() -> ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem() == position);
    }

    private static void search(String text) {
        // The menu item is expanded first, then the query is set with submit false, so only the
        // text-change filtering runs.
        HomeNewActivity.searchItem.expandActionView();
        HomeNewActivity.searchView.setQuery(text, false);
    }

    /**
     * Each call consumes one intent, so successive calls return starts in the order they happened.
     */
    private static Intent started(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int pendingLogs() {
        // Usage rows still held in the local database, not yet sent to the backend.
        return PrivalioDatabaseManager.getDBAdapterInstance(RuntimeEnvironment.getApplication()).getServiceLogsData().size();
    }

    /** The grid of the home's pages that shows that adapter. */
    private static RecyclerView grid(Activity activity, RecyclerView.Adapter<?> adapter) {
        // Polls because a page and its grid can be created after the activity's setup has
        // returned.
        waitFor(() -> find(activity.getWindow().getDecorView(), adapter) != null);
        return find(activity.getWindow().getDecorView(), adapter);
    }

    private static RecyclerView find(View view, RecyclerView.Adapter<?> adapter) {
        // Depth-first; the first match is returned. The adapter != null check keeps a null
        // argument from matching a grid that has no adapter.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() == adapter && adapter != null) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i), adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View tile(RecyclerView grid, String name) {
        // indexOf takes the first tile with that name; the assert's message is the missing name.
        int position = names(grid).indexOf(name);
        assertTrue(name, position >= 0);
        return Screens.row(grid, position);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Goes over every adapter position through Screens.row, so the order of names follows the
        // adapter.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(text(Screens.row(grid, i).findViewById(R.id.tv_name)));
        }
        return names;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
