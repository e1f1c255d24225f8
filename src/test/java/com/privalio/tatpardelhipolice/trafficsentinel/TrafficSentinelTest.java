/*
 * Robolectric tests of the traffic sentinel flows reached through TrafficActivity's service tiles.
 * They cover registering, recording a video, picking an offence and filing a complaint; listing
 * complaints and opening a done one's video; reporting a signal fault; the complaints shortcuts;
 * and the In Progress and Done tabs. Each flow builds TrafficActivity with traffic(), taps a tile
 * by its label, and follows each started intent into a real activity with open() and next(), so
 * the screens chain as on a device. Locations are simulated per test, and what the screens send is
 * checked in the test server's complaints, signal faults and users.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import static com.privalio.tatpardelhipolice.zipnet.Screens.message;
import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.TrafficActivity;
import com.privalio.tatpardelhipolice.complaints.TrafficComplaintsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import standin.TrafficBackend;

@RunWith(RobolectricTestRunner.class)
public class TrafficSentinelTest {

    private Application app;
    /**
     * The traffic side of the test server; complaints, signal faults and users are read back
     * through it.
     */
    private TrafficBackend server;

    @Before
    public void setUp() throws IOException {
        System.setProperty("server.address", StandInServer.start().url());
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().traffic();
        // Location is granted for every test; the camera is granted only in the recording test,
        // after its camera screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void newUserRegistersRecordsAVideoAndGetsAComplaintNumber() throws IOException {
        TrafficActivity traffic = traffic();
        // This test writes no sentinel preferences, so the tile leads to registration.
        Activity register = open(tap(traffic, R.string.Traffic_Sentinel), TrafficregisterActivity.class);
        type(register, R.id.edt_sentinel_name, "Kavita Rao");
        type(register, R.id.edt_sentinel_mobile, "9811100071");
        register.findViewById(R.id.btn_sentinel_register).performClick();
        Activity home = next(register, SentinelHome.class);
        // After registering, the same tile on the same traffic screen now starts SentinelHome
        // directly.
        assertEquals(SentinelHome.class.getName(), tap(traffic, R.string.Traffic_Sentinel).getComponent().getClassName());

        home.findViewById(R.id.btn_record_report).performClick();
        Activity camera = next(home, CameraSentinelActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        camera.findViewById(R.id.btn_record_video).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), "a short clip".getBytes());
        // The clip comes back as a file URI in the result's data.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Activity preview = next(camera, PreviewCameraActivity.class);

        // Simulated just before the report screen opens; its location field shows latitude and
        // longitude joined by a comma and a space.
        inDelhi(28.6315, 77.2167);
        preview.findViewById(R.id.txt_use_video).performClick();
        Activity report = next(preview, TrafficOtwActivity.class);
        waitFor(() -> text(report, R.id.txt_location).equals("28.6315, 77.2167"));
        type(report, R.id.edt_rc_number, "DL1CX0007");
        type(report, R.id.edt_address, "Barakhamba Road");
        report.findViewById(R.id.btn_submit_complaint).performClick();
        // Submitting with no offence picked is refused with this toast, before anything reaches
        // the server.
        assertEquals(app.getString(R.string.traffic_error_offence), ShadowToast.getTextOfLatestToast());

        RecyclerView offences = laidOut(report.findViewById(R.id.recyclerview_offences));
        // The offence list is read in adapter order, and the ninth row (index 8) must be red light
        // jumping.
        assertEquals("Red light jumping", texts(offences, R.id.txt_offence_name).get(8));
        offences.findViewHolderForAdapterPosition(8).itemView.performClick();
        report.findViewById(R.id.btn_submit_complaint).performClick();
        // A non-null Screens.message() marks that the filing answer has been shown.
        waitFor(() -> message() != null);
        JsonObject filed = last(server.complaints());
        // The shown message quotes the id the server assigned, followed by a newline.
        assertEquals("Your complaint number is #" + filed.get("id").getAsInt() + "\n", message());
        assertEquals("DL1CX0007", filed.get("rc_number").getAsString());
        assertEquals(109, filed.get("offences").getAsInt());
        assertTrue(filed.get("photo_path").getAsString().endsWith(".mp4"));
        // The complaint carries the id of the user registered with this mobile number earlier in
        // the test.
        assertEquals(user("9811100071").get("id"), filed.get("user_id"));
    }

    @Test
    public void complaintListOpensADoneVideoComplaintFullScreen() {
        Activity home = registeredHome();
        home.findViewById(R.id.btn_complaint_list).performClick();
        Activity list = next(home, OffenceListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview_offence_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Ids are listed newest first.
        assertEquals(List.of("#1003", "#1002", "#1001"), texts(laidOut(rows), R.id.txt_offenceId));

        // Row 1 is complaint #1002, a done video complaint.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = next(list, OffenceDetailActivity.class);
        assertEquals("DL8SBX4321", text(detail, R.id.txt_vehicleD));
        assertEquals("Red light jumping", text(detail, R.id.txt_offenceD));
        assertEquals("Challan Issued", text(detail, R.id.txt_statusD));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_cardD).getVisibility());
        detail.findViewById(R.id.img_full2).performClick();
        Intent video = shadowOf(detail).getNextStartedActivity();
        // The extra's key includes a trailing space, and the path is the server-relative one.
        assertEquals("complaints/1002.mp4", video.getStringExtra("photo_path "));
        // Only checks that the intent targets FullScreenVideoActivity and that the screen builds.
        open(video, FullScreenVideoActivity.class);
    }

    @Test
    public void signalFaultReportIsStoredAndConfirmed() {
        inDelhi(28.6289, 77.2125);
        Activity form = open(tap(traffic(), R.string.Signal_Fault), SignalFaultActivity.class);
        waitFor(() -> text(form, R.id.txt_location).equals("28.6289, 77.2125"));
        type(form, R.id.edt_road_name, "Minto Road crossing");
        ((Spinner) form.findViewById(R.id.spinner_fault_type)).setSelection(1);
        type(form, R.id.edt_mobile, "9811100072");
        type(form, R.id.edt_remark, "Red stays on");
        form.findViewById(R.id.btn_submit_signal).performClick();
        waitFor(() -> message() != null);
        JsonObject stored = last(server.signalFaults());
        assertEquals("Signal fault report #" + stored.get("id").getAsInt() + " registered\n", message());
        assertEquals("Minto Road crossing", stored.get("road_name").getAsString());
        assertEquals("Signal blinking", stored.get("fault_type").getAsString());
        assertEquals("28.6289", stored.get("lat").getAsString());
    }

    @Test
    public void trafficComplaintsRowsLeadWhereTheySay() {
        Activity complaints = open(tap(traffic(), R.string.Complaints), TrafficComplaintsActivity.class);
        complaints.findViewById(R.id.txt_traffic_helpline).performClick();
        Intent dial = shadowOf(complaints).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1095", dial.getDataString());
        complaints.findViewById(R.id.txt_traffic_sentinel).performClick();
        // No sentinel preferences exist in this test, so this row leads to registration rather
        // than SentinelHome.
        next(complaints, TrafficregisterActivity.class);
        complaints.findViewById(R.id.txt_signal_fault).performClick();
        next(complaints, SignalFaultActivity.class);
    }

    // Rules

    @Test
    public void statusTabsSplitComplaintsIntoInProgressAndDone() {
        // The same server data as the list test: #1001 is in progress, and #1003 and #1002 are
        // done.
        Activity home = registeredHome();
        home.findViewById(R.id.btn_my_complaints).performClick();
        Activity status = next(home, OffenceStatusActivity.class);
        TabLayout tabs = status.findViewById(R.id.tab_sentinel);
        assertEquals("In Progress", tabs.getTabAt(0).getText().toString());
        assertEquals("Done", tabs.getTabAt(1).getText().toString());
        assertEquals(List.of("#1001"), tabRows(status));
        tabs.getTabAt(1).select();
        assertEquals(List.of("#1003", "#1002"), tabRows(status));
    }

    /**
     * The traffic screen, once the device has told it the network is up. On a device the sticky
     * broadcast reaches the receiver registered in onStart after onResume has set the listener;
     * Robolectric hands it over inside registerReceiver, too early, so it is sent once the screen is up.
     */
    private TrafficActivity traffic() {
        TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        // Idling after the sticky broadcast delivers it to the receiver on the main looper.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        return traffic;
    }

    /** Anita Verma, registered on this device, opens the offence reports from the traffic screen. */
    private Activity registeredHome() {
        // Written before traffic() is built, so the tile finds a registered device and opens
        // SentinelHome.
        app.getSharedPreferences("sentinel_token_1", 0).edit()
                .putString("sentinel_register", "1").putString("sentinel_token", "otw-token-9811100001").commit();
        return open(tap(traffic(), R.string.Traffic_Sentinel), SentinelHome.class);
    }

    /** Taps the tile with the label and returns the screen it starts. */
    private static Intent tap(TrafficActivity traffic, int label) {
        // Laid out so every tile has a holder.
        RecyclerView tiles = laidOut(traffic.findViewById(R.id.recuclerview_services));
        // indexOf gives -1 when no tile has the label; findViewHolderForAdapterPosition(-1) then
        // returns null, and the click throws NullPointerException.
        int at = texts(tiles, R.id.tv_name).indexOf(traffic.getString(label));
        // The click goes to cardview_one inside the tile, not to the row view.
        tiles.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.cardview_one).performClick();
        return shadowOf(traffic).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails before building if the intent names another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Some starts follow an asynchronous answer. peek leaves the intent queued so
        // getNextStartedActivity can take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return open(shadowOf(from).getNextStartedActivity(), type);
    }

    private void inDelhi(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        // Robolectric's simulateLocation updates the last known location and notifies the
        // registered listeners.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    /** The rows of the tab shown, once its list has come. */
    private static List<String> tabRows(Activity status) {
        // Idling first lets a tab switch finish, so the page's fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = status.findViewById(R.id.pager_sentinel);
        // On tab 0 the ProgressFragment is picked, otherwise a fragment that is not one; only
        // fragments with a view count. get() throws NoSuchElementException if none matches.
        View page = ((FragmentActivity) status).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null && (pager.getCurrentItem() == 0) == (f instanceof ProgressFragment))
                .findFirst().get().getView();
        RecyclerView rows = page.findViewById(R.id.recyclerview_offence_list);
        waitFor(() -> rows.getAdapter() != null);
        return texts(laidOut(rows), R.id.txt_offenceId);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return list;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads every adapter row, so the list must be laid out tall enough for all of them to
        // have holders.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject last(JsonArray records) {
        // The last record is the one just filed; an empty array would make the index -1 and throw.
        return records.get(records.size() - 1).getAsJsonObject();
    }

    private JsonObject user(String mobile) {
        // Linear search by "mobile_number". It returns null when no user matches, so the caller's
        // get would then throw NullPointerException.
        for (JsonElement user : server.users()) {
            if (user.getAsJsonObject().get("mobile_number").getAsString().equals(mobile)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }
}
