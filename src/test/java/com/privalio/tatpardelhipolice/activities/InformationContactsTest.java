/*
 * Runs the information screens under Robolectric: the contacts list with its search and sync, both
 * contact details screens, helplines, speed limits, website links and caution helps. Data comes
 * from the server set in setUp, or in one test from a JDK HttpServer the test starts itself.
 * listOf waits until a list's adapter reports an exact row count, then measures and lays the list
 * out at a fixed size, so view holders exist for cell lookups. Started activities are read off
 * each activity's shadow queue, and started() also checks their action. Progress is judged by
 * scanning the shown ProgressDialogs.
 */
package com.privalio.tatpardelhipolice.activities;

import static com.privalio.tatpardelhipolice.zipnet.Screens.serverDown;
import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;
import com.privalio.tatpardelhipolice.ui.DelhiPolice_details;
import com.privalio.tatpardelhipolice.ui.InternetConnection;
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
import java.nio.charset.StandardCharsets;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

/** The information part's contacts, helplines, speed limits, website links and caution helps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InformationContactsTest {

    @Before
    public void setUp() throws Exception {
        // Every activity built later in the test reads the server URL from this property.
        System.setProperty("server.address", StandInServer.start().url());
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
    }

    @Test
    public void contactsAreSearchedAndOpenedWithTheirButtons() throws Exception {
        DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
        // The default user sees two contacts.
        RecyclerView list = listOf(contacts, R.id.recyclerView, 2);
        // The text goes into the appcompat SearchView's own edit field, which drives the filter.
        type(contacts, androidx.appcompat.R.id.search_src_text, "hauz");
        // "hauz" leaves a single matching row.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("ACP Hauz Khas", cell(list, 0, R.id.dp_area_name));
        type(contacts, androidx.appcompat.R.id.search_src_text, "");
        // Clearing the query brings back both rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Tapping a card starts the details screen; that started intent is replayed into a new
        // DelhiPolice_details so it gets the same extras.
        cellView(list, 0, R.id.cardView).performClick();
        Activity details = Robolectric.buildActivity(DelhiPolice_details.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        assertEquals("Rakesh Sharma", text(details, R.id.dp_name));
        assertEquals("9810000001", text(details, R.id.dp_mobile_no));
        details.findViewById(R.id.message_img).performClick();
        // The message button sends an sms: URI built from the contact's mobile number.
        assertEquals("sms:9810000001", started(details, Intent.ACTION_SENDTO).getData().toString());
        details.findViewById(R.id.dp_landline_number).performClick();
        assertEquals("tel:01123340001", started(details, Intent.ACTION_DIAL).getData().toString());
        // A user with Gmail installed: the mail button opens its compose screen.
        ComponentName gmail = new ComponentName("com.google.android.gm", "com.google.android.gm.ComposeActivityGmail");
        // Registers a mail app's compose activity and a default-category ACTION_SEND filter for
        // any MIME type, so the package manager can resolve the mail intent.
        shadowOf(details.getPackageManager()).addActivityIfNotPresent(gmail);
        IntentFilter compose = new IntentFilter(Intent.ACTION_SEND, "*/*");
        compose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(details.getPackageManager()).addIntentFilterForActivity(gmail, compose);
        details.findViewById(R.id.dp_email).performClick();
        Intent mail = started(details, Intent.ACTION_SEND);
        // The contact's address is the first entry in the EXTRA_EMAIL array.
        assertEquals("sho-cp@police.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void contactsScreenStaysOpenWithTheServerDown() throws Exception {
        // The server is down before the screen is built, so the first load fails.
        serverDown();
        DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
        // Zero rows are expected, and the activity must not finish.
        listOf(contacts, R.id.recyclerView, 0);
        assertFalse(contacts.isFinishing());
    }

    @Test
    public void aFailedSyncKeepsTheStoredContactsAndDetailsStopWaiting() throws Exception {
        DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
        listOf(contacts, R.id.recyclerView, 2);
        PrivalioDatabaseManager store = PrivalioDatabaseManager.getDBAdapterInstance(contacts);
        // Waits for the database as well as the list, so the stored rows are known to be there
        // before the failed sync.
        waitFor(() -> store.getPolicePersonalData().size() == 2);
        serverDown();
        contacts.findViewById(R.id.sync_img).performClick();
        // The progress dialog must close even when the sync fails.
        waitFor(() -> !progressShowing());
        // A failed sync must not wipe the stored rows.
        assertEquals(2, store.getPolicePersonalData().size());

        // The details screen ends its wait, and its message button, with no number, opens nothing.
        Activity details = detailsByNumber("9810000002");
        waitFor(() -> !progressShowing());
        assertEquals("Details Not Found", ShadowToast.getTextOfLatestToast());
        details.findViewById(R.id.message_img).performClick();
        // With no number, the message button starts nothing, so the shadow queue stays empty.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void publicUsersSeeOnlyPublicContactsAndAllowedNumbersOfficersAllAfterSync() {
        DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
        RecyclerView list = listOf(contacts, R.id.recyclerView, 2);
        assertEquals("SHO Connaught Place", cell(list, 0, R.id.dp_area_name));
        assertEquals("9810000001", cell(list, 0, R.id.dp_mobile_no));
        assertEquals("ACP Hauz Khas", cell(list, 1, R.id.dp_area_name));
        // The second contact's mobile number is shown as an empty string.
        assertEquals("", cell(list, 1, R.id.dp_mobile_no));
        cellView(list, 1, R.id.cardView).performClick();
        Activity details = Robolectric.buildActivity(DelhiPolice_details.class, shadowOf(contacts).getNextStartedActivity()).setup().get();
        // Without a mobile number, the details screen hides the message button.
        assertEquals(View.GONE, details.findViewById(R.id.message_img).getVisibility());

        // The same user, signed in as an officer, refetches with the sync icon.
        MyApplication.getInstance().getEncryptedSharedPrefs().edit().putInt("UserType", 1).commit();
        contacts.findViewById(R.id.sync_img).performClick();
        // After the resync the list must hold four rows and the progress dialog must be gone, so
        // both conditions are polled together.
        waitFor(() -> list.getAdapter().getItemCount() == 4 && !progressShowing());
        assertEquals("Inspector Cyber Cell", cell(list, 2, R.id.dp_area_name));
        assertEquals("9810000004", cell(list, 3, R.id.dp_mobile_no));
    }

    @Test
    public void oneContactReplyIsListedAndSyncEnds() throws Exception {
        // The stand-in always sends every contact and the app asks for all of them, so a
        // service of the test's own answers the app's SOAP call with a single row.
        String xml = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<GetPisInfoContactsNewResponse xmlns=\"http://tempuri.org/\"><GetPisInfoContactsNewResult><NewDataSet><data>"
                + "<Contact_id>9</Contact_id><PISNO>28880009</PISNO><ImageUrl>http://127.0.0.1:9/9.jpg</ImageUrl>"
                + "<Officer_Name>Kiran Bedi</Officer_Name><Posting_unit>North District</Posting_unit><Designation>SHO Civil Lines</Designation>"
                + "<Call_sign>CL-9</Call_sign><Mail_Id>sho-cl@police.example</Mail_Id><UserType>Public</UserType>"
                + "<Mobile_phone>9810000009</Mobile_phone><Office_Phone>1123810009</Office_Phone><SENIORITY_CODE>9</SENIORITY_CODE>"
                + "<MOB_SHOW>Y</MOB_SHOW><LANDLINE_SHOW>Y</LANDLINE_SHOW></data></NewDataSet></GetPisInfoContactsNewResult>"
                + "</GetPisInfoContactsNewResponse></soap:Body></soap:Envelope>";
        // Bound to loopback on port 0, so the system picks a free port.
        HttpServer one = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        one.createContext("/", exchange -> {
            // The request body is read in full and ignored; every request gets the same one-row
            // reply.
            exchange.getRequestBody().readAllBytes();
            byte[] reply = xml.getBytes(StandardCharsets.UTF_8);
            // The length is sent in the headers before the body is written.
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        one.start();
        try {
            // Points the app at this server; only activities built after this line use it.
            System.setProperty("server.address", "http://127.0.0.1:" + one.getAddress().getPort());
            DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
            RecyclerView list = listOf(contacts, R.id.recyclerView, 1);
            assertEquals("SHO Civil Lines", cell(list, 0, R.id.dp_area_name));
            // The loading spinner is hidden once the list has loaded.
            assertEquals(View.GONE, contacts.findViewById(R.id.listView_spinner_views).getVisibility());

            MyApplication.getInstance().getEncryptedSharedPrefs().edit().putInt("UserType", 1).commit();
            contacts.findViewById(R.id.sync_img).performClick();
            // The dialog shows as soon as the click is handled, before the reply comes back.
            assertTrue(progressShowing());
            waitFor(() -> !progressShowing());
            // The resync returns the same single row, so the count stays at one.
            assertEquals(1, list.getAdapter().getItemCount());

            Activity details = detailsByNumber("9810000009");
            // Details load asynchronously, so the test polls until the name appears.
            waitFor(() -> text(details, R.id.dp_name).equals("Kiran Bedi"));
        } finally {
            // Stopped in finally, with no delay, so the port is freed even if an assert fails.
            one.stop(0);
        }
    }

    @Test
    public void contactsOfflineWithNothingCachedOpenTheOfflineScreen() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored later in the test.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        DpContacts contacts = Robolectric.buildActivity(DpContacts.class).setup().get();
        // Offline with nothing stored, the screen sends the user to InternetConnection as it
        // starts.
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(InternetConnection.class.getName(), next.getComponent().getClassName());
        Activity offline = Robolectric.buildActivity(InternetConnection.class, next).setup().get();
        assertEquals(View.VISIBLE, offline.findViewById(R.id.refreshBtnID).getVisibility());

        // Back online, Refresh returns to the contacts.
        shadowOf(network).setActiveNetworkInfo(online);
        offline.findViewById(R.id.refreshBtnID).performClick();
        // Refresh starts the next screen asynchronously, so the test waits for it.
        waitFor(() -> shadowOf(offline).peekNextStartedActivity() != null);
        assertEquals(DpContacts.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactDetailsByNumberShowThePublicContactOnly() {
        Activity details = detailsByNumber("9810000002");
        // Waits because the details screen fills itself asynchronously.
        waitFor(() -> text(details, R.id.dp_name).equals("Anita Verma"));
        assertEquals("01126850002", text(details, R.id.dp_landline_number));

        // An officer's number is not among the public contacts.
        Activity officer = detailsByNumber("9810000003");
        // An officer's number is not found, so the screen finishes on its own.
        waitFor(officer::isFinishing);
        assertEquals("Details Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helplineNumbersAreListedAndTapDials() {
        Activity helplines = Robolectric.buildActivity(HelplineNumbers.class).setup().get();
        // Three helplines are expected.
        RecyclerView grid = listOf(helplines, R.id.rv_helpline_numbers, 3);
        assertEquals("Women Helpline", cell(grid, 1, R.id.txt_Name));
        assertEquals("1930", cell(grid, 2, R.id.txt_Phone));
        // Tapping anywhere on the first row dials 112.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("tel:112", started(helplines, Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void speedLimitsAreListed() {
        Activity limits = Robolectric.buildActivity(DTPSpeedLimitsActivity.class).setup().get();
        RecyclerView list = listOf(limits, R.id.rv_speed_limits, 3);
        // Road names carry a numbered prefix.
        assertEquals("1. Ring Road", cell(list, 0, R.id.tv_road_name));
        assertEquals("70", cell(list, 2, R.id.tv_vehicles));
        assertEquals("40", cell(list, 1, R.id.tv_all_vehicles));
    }

    @Test
    public void websiteLinksOpenInTheDialogOrTheBrowser() {
        Activity links = Robolectric.buildActivity(WebsiteLinkActivity.class).setup().get();
        // Six links are expected.
        RecyclerView grid = listOf(links, R.id.recyclerview_websitelink, 6);
        assertEquals("Cyber Crime Portal", cell(grid, 3, R.id.txt_websiteName));

        // Row 0 opens in an in-app dialog, and its back_image closes it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        assertEquals("Police Website", ((TextView) page.findViewById(R.id.txt_website_title)).getText().toString());
        page.findViewById(R.id.back_image).performClick();
        assertFalse(page.isShowing());

        // Row 4 opens in the browser with ACTION_VIEW; only the end of the URL is checked, because
        // its start is the server address.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertTrue(started(links, Intent.ACTION_VIEW).getDataString().endsWith("/api.example/privalio-web/sites/missing-persons.html"));
    }

    @Test
    public void cautionHelpsAreListed() {
        Activity wipa = Robolectric.buildActivity(WipaActivity.class).setup().get();
        // Nine helps are expected, numbered from "1.".
        RecyclerView list = listOf(wipa, R.id.recyclerView, 9);
        assertEquals("1.", cell(list, 0, R.id.count_id));
        assertTrue(cell(list, 0, R.id.count_txt).contains("Purse, Bag"));
    }

    /** The details screen opened for a mobile number, as the map screens open it. */
    private static Activity detailsByNumber(String number) {
        // The number goes in the "number" extra.
        return Robolectric.buildActivity(DP_DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DP_DetailsActivity.class).putExtra("number", number)).setup().get();
    }

    /** The screen's list once the given number of rows has come, laid out. */
    private static RecyclerView listOf(Activity activity, int listId, int rows) {
        RecyclerView list = activity.findViewById(listId);
        // Requires an exact count, so a list that overshoots never matches.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // The exact 1080 x 50000 size lays out rows down the full height, so view holders exist
        // for the rows these tests read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
    }

    private static View cellView(RecyclerView list, int row, int viewId) {
        // Laid out again because the adapter may have changed since listOf, after a search or
        // sync.
        layOut(list);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId);
    }

    private static String cell(RecyclerView list, int row, int viewId) {
        return ((TextView) cellView(list, row, viewId)).getText().toString();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** The next activity the screen started, which must be of the given action. */
    private static Intent started(Activity activity, String action) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        return intent;
    }

    private static boolean progressShowing() {
        // True if any ProgressDialog that was shown is still showing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
