/*
 * Exercises TrafficActivity's tiles under Robolectric, with a local server and a GPS fix set
 * through the shadow LocationManager. traffic() builds the screen and sends the connectivity
 * broadcast, tile() and names() find tiles by their tv_name text in the services or favourites
 * grid, and open() follows the started intent to build the next screen. The tests check that
 * favourites survive a fresh screen, that usage rows stay in the local database while the server
 * fails and are posted on a later start, the booth and pit routes and dialogs, the towed-vehicle
 * search and dialling, and the fare texts.
 */
package com.privalio.tatpardelhipolice.activities;

import static com.privalio.tatpardelhipolice.zipnet.Screens.message;
import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;
import com.privalio.tatpardelhipolice.taxiautofare.Taxi_auto_fareActivity;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleActivity;
import com.privalio.tatpardelhipolice.zipnet.Screens;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import standin.StandInServer;

/** TrafficActivity's tiles: favourites and usage log, nearest booth and pit, towed vehicles, fares. */
@RunWith(RobolectricTestRunner.class)
public class TrafficTilesTest {

    /**
     * Kept so a test can point the app at another server and put this address back afterwards.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().url();
        System.setProperty("server.address", server);
        Screens.newProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // GPS is on, and the device is at Janpath, Connaught Place.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The booth and pit routes asserted below start from this fix, "28.6315,77.2167".
        locateAt(28.6315, 77.2167);
    }

    @Test
    public void heartMovesTileToFavouritesAndBackKeptAcrossRestart() {
        TrafficActivity traffic = traffic();
        // The heart on a services tile moves it out of that grid, and the favourites section
        // becomes visible once it holds a tile.
        tile(traffic, R.id.recuclerview_services, "Towed Vehicles").findViewById(R.id.heart_list).performClick();
        assertEquals(View.VISIBLE, traffic.findViewById(R.id.linear_layout_favourites).getVisibility());
        assertEquals(List.of("Towed Vehicles"), names(traffic, R.id.recuclerview_favourite));

        // A new screen reads the favourites back, so the choice outlives the activity instance.
        TrafficActivity again = traffic();
        assertEquals(List.of("Towed Vehicles"), names(again, R.id.recuclerview_favourite));
        assertFalse(names(again, R.id.recuclerview_services).contains("Towed Vehicles"));
        // Un-hearting the last favourite hides the section and returns the tile, so a fresh screen
        // again shows all ten services.
        tile(again, R.id.recuclerview_favourite, "Towed Vehicles").findViewById(R.id.heart_list).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.linear_layout_favourites).getVisibility());
        assertEquals(10, names(traffic(), R.id.recuclerview_services).size());
    }

    @Test
    public void tileTapsAreLoggedKeptWhileTheServerFailsAndPostedOnTheNextStart() throws Exception {
        TrafficActivity traffic = traffic();
        // Each tap stores one pending row; the write is asynchronous, hence the wait for two rows.
        tile(traffic, R.id.recuclerview_services, "Taxi/Auto Fare").performClick();
        tile(traffic, R.id.recuclerview_services, "Towed Vehicles").performClick();
        waitFor(() -> pendingLogs() == 2);

        // A start while the server answers 500: the rows stay, and nothing breaks.
        AtomicInteger asked = new AtomicInteger();
        // Port 0 takes any free loopback port; the handler reads the body, answers 500 with no
        // body (length -1), and counts the request only after closing it.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            asked.incrementAndGet();
        });
        failing.start();
        try {
            System.setProperty("server.address", "http://127.0.0.1:" + failing.getAddress().getPort());
            traffic();
            long end = System.currentTimeMillis() + 500;
            // Waits for the single request and at least 500 ms more, so a deletion following the
            // failed post would have had time to show.
            waitFor(() -> asked.get() == 1 && System.currentTimeMillis() > end);
            assertEquals(2, pendingLogs());
        } finally {
            // In finally, so the server is stopped and the address restored even when an assertion
            // fails.
            failing.stop(0);
            System.setProperty("server.address", server);
        }

        // Counted first, since the server's log list may already hold rows; the checks index from
        // this count.
        int before = StandInServer.start().traffic().serviceLogs().size();
        traffic();
        // With the server answering, the start posts the rows and the local table empties.
        waitFor(() -> pendingLogs() == 0);
        JsonArray posted = StandInServer.start().traffic().serviceLogs();
        assertEquals(before + 2, posted.size());
        // Rows are posted in tap order: the Taxi/Auto Fare tap first, then the Towed Vehicles tap
        // with its service code and app id.
        assertEquals("Taxi/Auto Fare", posted.get(before).getAsJsonObject().get("service_name").getAsString());
        assertEquals("S051", posted.get(before + 1).getAsJsonObject().get("service_code").getAsString());
        assertEquals("TDP001", posted.get(before + 1).getAsJsonObject().get("privalio_app_id").getAsString());
    }

    @Test
    public void nearestPrepaidBoothOpensWithItsDetailsAndRoute() throws Exception {
        TrafficActivity traffic = traffic();
        tile(traffic, R.id.recuclerview_services, "Nearest Prepaid Booths").performClick();
        PrepaidBoothActivity booth = open(PrepaidBoothActivity.class, traffic);
        // The route is the server address plus the maps path, from the device fix 28.6315,77.2167
        // to the booth at 28.6419,77.2157.
        assertEquals(server + "/www.google.com/maps/dir/28.6315,77.2167/28.6419,77.2157",
                shadowOf((WebView) booth.findViewById(R.id.google_nav)).getLastLoadedUrl());
        // The details button opens a dialog with the booth's number and circle.
        booth.findViewById(R.id.btn_see_det).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("PB-01", text(details.findViewById(R.id.txt_booth_numb)));
        assertEquals("Paharganj", text(details.findViewById(R.id.txt_circle)));

        // Far from Delhi (Mumbai), the server's message is shown and nothing opens.
        locateAt(19.0760, 72.8777);
        // A new screen is built so the moved fix is the one read.
        TrafficActivity far = traffic();
        tile(far, R.id.recuclerview_services, "Nearest Prepaid Booths").performClick();
        waitFor(() -> message() != null);
        // The server's message is shown as is, trailing newline included.
        assertEquals("No prepaid booth found within 25 km of your location\n", message());
        assertNull(shadowOf(far).getNextStartedActivity());

        // With the server down, the loading dialog closes and the screen says so.
        Screens.serverDown();
        TrafficActivity offline = traffic();
        tile(offline, R.id.recuclerview_services, "Nearest Prepaid Booths").performClick();
        waitFor(() -> "Unable to connect. Please try again".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading one, which must be closed after the failed request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nearestTrafficPitOpensWithDetailsDialAndKnowTi() {
        TrafficActivity traffic = traffic();
        // The nearest pit is opened from this layout rather than from a tile.
        traffic.findViewById(R.id.linearLayout2).performClick();
        NavigationTrafficActivity pit = open(NavigationTrafficActivity.class, traffic);
        assertTrue(shadowOf((WebView) pit.findViewById(R.id.google_nav)).getLastLoadedUrl().endsWith("/28.6289,77.2125"));
        pit.findViewById(R.id.txt_pit_location).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("Connaught Place", text(details.findViewById(R.id.txt_area)));
        assertEquals("011 23364040", text(details.findViewById(R.id.txt_contact)));
        // Tapping the contact dials the number with its space removed: "011 23364040" becomes
        // "tel:01123364040".
        details.findViewById(R.id.txt_contact).performClick();
        assertEquals("tel:01123364040", shadowOf(pit).getNextStartedActivity().getDataString());
        assertKnowTi(pit);

        // Back on the traffic screen, Know your TI shows the looked-up pit's TI, and the pit
        // dialog's "way to pit" opens the same pit.
        assertKnowTi(traffic);
        // The pit dialog on the traffic screen offers a way to the pit, opening the same pit
        // screen whose Know TI is checked again.
        traffic.findViewById(R.id.txt_pit_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_way_to_pit).performClick();
        assertKnowTi(open(NavigationTrafficActivity.class, traffic));
    }

    @Test
    public void towedVehiclesAreSearchedAndDialled() {
        TrafficActivity traffic = traffic();
        tile(traffic, R.id.recuclerview_services, "Towed Vehicles").performClick();
        TowVehicleActivity towed = open(TowVehicleActivity.class, traffic);
        RecyclerView list = towed.findViewById(R.id.recyclerView_tow_vehicle);
        // The three towed-vehicle rows load asynchronously, so the search is typed only once they
        // are all there.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // "karol" in lower case still narrows the list to the Karol Bagh row alone.
        type(towed, androidx.appcompat.R.id.search_src_text, "karol");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = Screens.row(list, 0);
        assertEquals("Karol Bagh", text(row.findViewById(R.id.tv_circle)));
        // The circle's number and the mobile number each start their own dial intent.
        row.findViewById(R.id.tv_circle_no_value).performClick();
        assertEquals("tel:01125724242", shadowOf(towed).getNextStartedActivity().getDataString());
        row.findViewById(R.id.tv_mobile_no_value).performClick();
        assertEquals("tel:9868030002", shadowOf(towed).getNextStartedActivity().getDataString());
        // Clearing the query brings back all three rows.
        type(towed, androidx.appcompat.R.id.search_src_text, "");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void taxiAndAutoFaresAreShown() {
        TrafficActivity traffic = traffic();
        tile(traffic, R.id.recuclerview_services, "Taxi/Auto Fare").performClick();
        Activity fares = open(Taxi_auto_fareActivity.class, traffic);
        // Android's findViewsWithText matches a text contained in a view's text, ignoring case, so
        // each fare need only appear somewhere on the screen.
        for (String fare : new String[]{"Auto-rickshaw", "First 1.5 km", "₹9.50", "Every further km (AC)", "₹16", "25% extra"}) {
            ArrayList<View> shown = new ArrayList<>();
            fares.getWindow().getDecorView().findViewsWithText(shown, fare, View.FIND_VIEWS_WITH_TEXT);
            // The fare is the failure message, so a missing text is named in the report.
            assertFalse(fare, shown.isEmpty());
        }
    }

    /** Know TI on the traffic or a pit screen, once the tow vehicles have come: the pit's TI, dialled by mobile. */
    private static void assertKnowTi(Activity pit) {
        // The dialog showing now is remembered so that only a new one counts. Know TI is pressed
        // on every poll until a dialog with a mobile number appears, since earlier presses, before
        // the data has arrived, show no such dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            pit.findViewById(R.id.txt_know_ti).performClick();
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.dp_mobile_no) != null;
        });
        Dialog ti = ShadowDialog.getLatestDialog();
        assertEquals("Connaught Place", text(ti.findViewById(R.id.dp_name)));
        assertEquals("01123364040", text(ti.findViewById(R.id.dp_landline_number)));
        ti.findViewById(R.id.dp_mobile_no).performClick();
        // The mobile number is dialled as is, with no spaces to strip.
        assertEquals("tel:9868030001", shadowOf(pit).getNextStartedActivity().getDataString());
    }

    /**
     * The traffic screen with the network state broadcast. A device hands the sticky broadcast to a
     * new receiver after the screen has resumed (and set itself as the listener); Robolectric does it
     * inside registerReceiver, before that, so it is sent once the screen is up.
     */
    private static TrafficActivity traffic() {
        TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        // Sent after setup, so the screen is already resumed and registered when it receives the
        // broadcast.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
        return traffic;
    }

    private static void locateAt(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Time-stamped now, so the fix has a current time rather than zero.
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static int pendingLogs() {
        // Usage rows still in the local database, that is, not yet removed after a successful
        // post.
        return PrivalioDatabaseManager.getDBAdapterInstance(RuntimeEnvironment.getApplication()).getServiceLogsData().size();
    }

    /** The screen of that type the activity started next, once it has, set up. */
    private static <T extends Activity> T open(Class<T> type, Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A start of any other screen fails here with both class names.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The tile of that name in a grid of the traffic screen. */
    private static View tile(Activity activity, int gridId, String name) {
        // indexOf gives -1 for a missing tile, which fails with the tile's name as message.
        int position = names(activity, gridId).indexOf(name);
        assertTrue(name, position >= 0);
        return Screens.row(activity.findViewById(gridId), position);
    }

    private static List<String> names(Activity activity, int gridId) {
        RecyclerView grid = activity.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each row is fetched through Screens.row, and its name is read from tv_name.
            names.add(text(Screens.row(grid, i).findViewById(R.id.tv_name)));
        }
        return names;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
