/*
 * Drives the officer screens of the senior citizen module end to end under Robolectric, against a
 * server started afresh before each test. Each test logs in through LoginActivity with the OTP
 * that the server recorded for the mobile, then clicks tiles and list rows. The helper next()
 * consumes the intent an activity started, checks its target class and builds that activity from
 * it, so each step passes the new screen on to the next step. Lists are read by asking their
 * adapters for row views, and popups through ShadowDialog's latest dialog. Replies arrive
 * asynchronously, so every read that depends on one waits with waitFor first.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.AndroidKeyStoreStandIn;
import standin.StandInServer;

/** The beat officer's and the station officer's jobs, through their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeniorCitizenOfficerTest {

    /**
     * Replaced in setUp before each test; login() reads from it the OTP issued for a mobile, in
     * place of an SMS.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The server's URL goes under server.address before any screen is built, so every request
        // in the test is made after it is set.
        System.setProperty("server.address", server.url());
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
        // Camera, storage and both location permissions are granted up front, so the visit flow's
        // camera and location steps meet no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void beatOfficerEnrolsAndVisitsHisCitizen() throws Exception {
        // login() asserts that BOHomeActivity opens, so this mobile must be one the server treats
        // as a beat officer.
        Activity home = login("9810000003", BOHomeActivity.class);

        // enrol() stops once SignupActivity opens, so no citizen is added here; the citizen looked
        // up below must already be on the server.
        enrol(home, "9820000301");

        home.findViewById(R.id.iv_viewBO).performClick();
        UserListScreen citizens = next(home, UserListScreen.class);
        // tap() fails with the list's full contents when no row shows this name, which makes a
        // missing citizen easy to diagnose.
        tap(list(citizens, R.id.list_view_citizen), R.id.tv_username, "Kamla Devi");
        UserDetailsSrceen details = next(citizens, UserDetailsSrceen.class);
        assertEquals("Kamla Devi", text(details, R.id.tv_citizenname));

        // A visit: health, the camera's photo, the device's location. The device has one storage, where
        // the app's directory (fixed when the app first ran in this JVM) lies.
        Path storage = Paths.get(AppConstants.APP_DIRECTORY_PATH).getParent();
        // The app's directory is created under its parent, and that parent is then reported as
        // external storage, so the photo path the app builds resolves to a real folder.
        Files.createDirectories(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.6315);
        here.setLongitude(77.2167);
        // The shadow LocationManager is given a GPS fix at 28.6315, 77.2167; the visit history
        // later checks for the latitude.
        shadowOf(locations).simulateLocation(here);
        details.findViewById(R.id.image_selfie).performClick();
        // The request is peeked rather than consumed, so next() can still take it. It is kept so
        // that the selfie screen's result can be routed back to details under the same request.
        Intent selfieIntent = shadowOf(details).peekNextStartedActivityForResult().intent;
        SelfieActivity selfie = next(details, SelfieActivity.class);
        ((Spinner) selfie.findViewById(R.id.spin_health)).setSelection(4);
        selfie.findViewById(R.id.btn_selfie).performClick();
        // This consumes the camera request, so the intent's EXTRA_OUTPUT Uri names the file the
        // app expects the photo in.
        Intent camera = shadowOf(selfie).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 40x40 PNG is written to that path, as a camera app would, so the upload has an image
        // to read.
        try (FileOutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        }
        // RESULT_OK with a null data intent: the photo exists only in the file written above.
        shadowOf(selfie).receiveResult(camera, Activity.RESULT_OK, null);
        selfie.findViewById(R.id.btn_upload).performClick();
        // The upload finishes asynchronously, and the screen finishing itself marks its end.
        waitFor(selfie::isFinishing);
        // The two activities were built separately, so the selfie screen's result code and intent
        // are handed to details by hand, keyed by the original request intent.
        shadowOf(details).receiveResult(selfieIntent, shadowOf(selfie).getResultCode(), shadowOf(selfie).getResultIntent());

        details.findViewById(R.id.image_history).performClick();
        SelfieHistory history = next(details, SelfieHistory.class);
        ListView visits = list(history, R.id.list_image);
        // The status comes from the spinner choice made on the selfie screen, and the latitude
        // from the simulated fix.
        assertTrue(texts(visits, R.id.tv_status).contains("Under Treatment"));
        assertTrue(texts(visits, R.id.tv_latt).contains("28.6315"));
    }

    @Test
    public void stationOfficerEnrolsAndSeesHisStationsCitizens() throws Exception {
        // Mobile 9810000001 must map to a station officer, since login() asserts that
        // SHOHomeActivity opens.
        SHOHomeActivity home = login("9810000001", SHOHomeActivity.class);

        enrol(home, "9820000311");

        home.findViewById(R.id.iv_view_citizen).performClick();
        ListView citizens = list(next(home, UserListScreen.class), R.id.list_view_citizen);
        // containsAll only requires citizens already on the server, since enrol() never completes
        // a signup.
        assertTrue(texts(citizens, R.id.tv_username).containsAll(List.of("Ram Prakash Gupta", "Kamla Devi")));
    }

    @Test
    public void stationOfficerAssignsABeatOfficerWhoThenHasTheCitizen() throws Exception {
        SHOHomeActivity home = login("9810000001", SHOHomeActivity.class);

        home.findViewById(R.id.iv_assignbo).performClick();
        UnassignCitizenList unassigned = next(home, UnassignCitizenList.class);
        tap(list(unassigned, R.id.list_view_citizen), R.id.tv_username, "Shanti Verma");
        AssignBOList assign = next(unassigned, AssignBOList.class);
        tap(list(assign, R.id.list_view_citizen), R.id.tv_username, "Anil Sharma");
        // Tapping an officer fills tv_assign_id with his mobile, which checks that the tapped row
        // maps to the intended officer before saving.
        assertEquals("Assign To:- 9810000003", text(assign, R.id.tv_assign_id));
        assign.findViewById(R.id.btn_assign_save).performClick();
        // Saving is asynchronous; the wait ends only on this exact message, so any other popup
        // text makes the test time out.
        waitFor(() -> "Beat officer assigned to citizen.".equals(popup()));
        // Pressing OK leads assign to start UnassignCitizenList again, which next() takes on the
        // following line.
        ok();
        ListView stillUnassigned = list(next(assign, UnassignCitizenList.class), R.id.list_view_citizen);
        // The reloaded list must drop the citizen just assigned.
        assertFalse(texts(stillUnassigned, R.id.tv_username).contains("Shanti Verma"));

        // The station's beat officers, searched by name; a tap shows the officer's citizens.
        home.findViewById(R.id.iv_viewBO).performClick();
        SHOBOListActivity officers = next(home, SHOBOListActivity.class);
        ListView officerList = list(officers, R.id.list_view_sho);
        assertTrue(texts(officerList, R.id.tv_username).containsAll(List.of("Suresh Yadav", "Anil Sharma")));
        // The wait below requires an exact one-element list, so the filter must match names
        // case-insensitively and drop every other officer.
        type(officers, R.id.et_search, "anil");
        waitFor(() -> texts(officerList, R.id.tv_username).equals(List.of("Anil Sharma")));
        tap(officerList, R.id.tv_username, "Anil Sharma");
        // The tapped officer's citizens include the one assigned earlier in this test.
        ListView hisCitizens = list(next(officers, UserListScreen.class), R.id.list_view_citizen);
        assertTrue(texts(hisCitizens, R.id.tv_username).containsAll(List.of("Kamla Devi", "Shanti Verma")));
    }

    @Test
    public void stationOfficerAddsAndEditsABeatOfficer() throws Exception {
        SHOHomeActivity home = login("9810000001", SHOHomeActivity.class);
        home.findViewById(R.id.iv_addbo).performClick();
        BOEditActivity officers = next(home, BOEditActivity.class);
        assertTrue(texts(list(officers, R.id.list_bo), R.id.tv_username).contains("Suresh Yadav"));

        officers.findViewById(R.id.iv_add).performClick();
        BOAddActivity add = next(officers, BOAddActivity.class);
        type(add, R.id.et_name, "Ravi Tomar");
        type(add, R.id.et_rank, "ASI");
        type(add, R.id.et_pisno, "28880320");
        type(add, R.id.et_beltno, "3201ND");
        type(add, R.id.et_beatno, "3");
        type(add, R.id.et_mobile, "9820000320");
        add.findViewById(R.id.btn_save).performClick();
        // Adding is asynchronous; once OK is pressed, add starts BOEditActivity, which next()
        // picks up.
        waitFor(() -> "Beat officer is added.".equals(popup()));
        ok();
        officers = next(add, BOEditActivity.class);
        ListView list = list(officers, R.id.list_bo);
        // The reopened list is filled from the server, so the wait lasts until the new officer
        // appears.
        waitFor(() -> texts(list, R.id.tv_username).contains("Ravi Tomar"));

        tap(list, R.id.tv_username, "Ravi Tomar");
        BOAddActivity edit = next(officers, BOAddActivity.class);
        // Tapping an existing row opens BOAddActivity again, prefilled, here checked by the mobile
        // entered above.
        assertEquals("9820000320", text(edit, R.id.et_mobile));
        type(edit, R.id.et_name, "Ravi Singh Tomar");
        edit.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "Beat officer is updated.".equals(popup()));
        ok();
        ListView edited = list(next(edit, BOEditActivity.class), R.id.list_bo);
        waitFor(() -> texts(edited, R.id.tv_username).contains("Ravi Singh Tomar"));
        // The edit must replace the officer's row, not add a second one beside it.
        assertFalse(texts(edited, R.id.tv_username).contains("Ravi Tomar"));
    }

    @Test
    public void stationOfficerUpdatesHisOwnDetails() throws Exception {
        SHOHomeActivity home = login("9810000001", SHOHomeActivity.class);
        // Tapping tv_pisno on the home screen opens the officer's own details in BOAddActivity.
        home.findViewById(R.id.tv_pisno).performClick();
        BOAddActivity own = next(home, BOAddActivity.class);
        assertEquals("Rajesh Kumar", text(own, R.id.et_name));
        assertEquals("CONNAUGHT PLACE", text(own, R.id.tv_search_police_stn));
        type(own, R.id.et_rangeno, "1");
        type(own, R.id.et_email, "rajesh.kumar@police.example");
        own.findViewById(R.id.btn_save).performClick();
        waitFor(() -> "SHO details is updated.".equals(popup()));
        ok();
        // next() consumes the intent back to home, so no started intent is left behind on own.
        next(own, SHOHomeActivity.class);

        // Kept by the server: the next login brings the details back, the station unchanged.
        SHOHomeActivity again = login("9810000001", SHOHomeActivity.class);
        // After the new login, the local citizen_police row of type SHO holds the station code in
        // desig. 1101 is the code shown for the unchanged station; the test further down stores
        // 1199 in the same column.
        assertEquals("1101", DatabaseUtils.stringForQuery(LoginDataBaseAdapter.getInstance(again).db,
                "select desig from citizen_police where type = 'SHO'", null));
        again.findViewById(R.id.tv_pisno).performClick();
        assertEquals("rajesh.kumar@police.example", text(next(again, BOAddActivity.class), R.id.et_email));
    }

    /** A reply with one row (an object, not an array, once converted) shows that row. */
    @Test
    public void oneRowRepliesShowTheirRow() throws Exception {
        // Station 1199: one beat officer, and one unassigned citizen moved there.
        send("CreateBeatOfficer", "Name", "Vikram Rana", "Rank", "SI", "PISNumber", "28880350", "MobileNumber", "9820000350",
                "BeatNo", "1", "BeltNo", "3501ND", "PSCode", "1199", "ImageData", "", "Status", "1");
        // The citizen with cid 3 is moved to station 1199, which makes it the only citizen in the
        // unassigned list there.
        send("OtherCitizenUpdate", "cid", "3", "resi_ps", "1199");
        // Its station officer logged in, stored as LoginActivity stores it.
        Context context = RuntimeEnvironment.getApplication();
        // A logged-in station officer is written straight into preferences and the local table,
        // with no login screen, so each screen below is built directly.
        AppSharedPreference preference = AppSharedPreference.getInstance(context);
        preference.setUserType(AppConstants.TYPE_SHO);
        preference.setIsLogin(true);
        preference.setMobile("9820000351");
        ContentValues sho = new ContentValues();
        sho.put("p_name", "Mohan Lal");
        sho.put("p_mobno", "9820000351");
        sho.put("type", AppConstants.TYPE_SHO);
        sho.put("desig", "1199");
        // desig carries the station code 1199, the same column the 1101 check in
        // stationOfficerUpdatesHisOwnDetails reads.
        LoginDataBaseAdapter.getInstance(context).open().insert("citizen_police", sho);

        List<String> one = List.of("Vikram Rana");
        // Both officer lists built for this station must show exactly the one officer created
        // above.
        assertEquals(one, texts(list(Robolectric.buildActivity(SHOBOListActivity.class).setup().get(), R.id.list_view_sho), R.id.tv_username));
        assertEquals(one, texts(list(Robolectric.buildActivity(BOEditActivity.class).setup().get(), R.id.list_bo), R.id.tv_username));
        UnassignCitizenList unassigned = Robolectric.buildActivity(UnassignCitizenList.class).setup().get();
        ListView citizens = list(unassigned, R.id.list_view_citizen);
        assertEquals(List.of("Harish Chandra"), texts(citizens, R.id.tv_username));
        tap(citizens, R.id.tv_username, "Harish Chandra");
        // The assign screen reached from that citizen must also list only that officer.
        assertEquals(one, texts(list(next(unassigned, AssignBOList.class), R.id.list_view_citizen), R.id.tv_username));
    }

    /** Logs in through LoginActivity with the OTP the SMS brings, and opens the home screen it starts. */
    private <T extends Activity> T login(String mobile, Class<T> home) throws Exception {
        // login() types the mobile, waits for the OTP row, enters the server's OTP and returns the
        // screen LoginActivity starts, checked against home.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_mobilenumber, mobile);
        login.findViewById(R.id.btn_getotp).performClick();
        // The OTP row becomes visible only after the server replies to Get OTP.
        waitFor(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(login, R.id.et_otp, server.seniorCitizen().otp(mobile));
        login.findViewById(R.id.btn_login).performClick();
        return next(login, home);
    }

    /** The enrol tile: a new mobile and a date of birth lead, with no OTP for a logged-in officer, to the signup pages. */
    private static void enrol(Activity home, String mobile) {
        home.findViewById(R.id.iv_enroll).performClick();
        CitizenVerify verify = next(home, CitizenVerify.class);
        type(verify, R.id.et_mobilenumber, mobile);
        type(verify, R.id.et_dob, "01-01-1950");
        verify.findViewById(R.id.btn_signup).performClick();
        next(verify, SignupActivity.class);
    }

    /** Opens the screen the activity starts, once it has started it. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        // Waits until the activity has started something, then consumes it with
        // getNextStartedActivity, so a later call on the same activity sees the following start. A
        // different target class fails the assertion. setup() takes the new screen through create,
        // start and resume.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of a list, as its adapter makes them. */
    private static List<View> rows(ListView list) {
        // With a null convertView, every position gets a freshly inflated row that is never
        // attached to the ListView. A null adapter yields an empty list.
        List<View> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static List<String> texts(ListView list, int id) {
        // Returns one string per adapter position, in adapter order.
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps the row whose view id shows the text. */
    private static void tap(ListView list, int id, String text) {
        // indexOf picks the first row with the text, so among duplicates the first is tapped.
        int position = texts(list, id).indexOf(text);
        assertTrue(text + " not in " + texts(list, id), position >= 0);
        // The adapter's own item id is passed, so click listeners keyed by id see the same values
        // as a real tap.
        list.performItemClick(rows(list).get(position), position, list.getAdapter().getItemId(position));
    }

    /** The list of the screen, once filled. */
    private static ListView list(Activity activity, int id) {
        ListView list = activity.findViewById(id);
        // The wait ends once any adapter is set, even one with zero rows.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** Sends a request through the app's SOAP client, as the screens do, and waits for the reply. */
    private static void send(String operation, String... namesAndValues) {
        // Arguments are read as name, value pairs; a repeated name keeps its last value.
        HashMap<String, String> request = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            request.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        List<JSONObject> replies = new ArrayList<>();
        // The reply callback collects replies, and the call goes through a plainly constructed
        // BaseActivity, with the SOAP action built as tempuri.org plus the operation name.
        new BaseActivity().DevJitinRequest((reply, code) -> replies.add(reply),
                ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/" + operation, request, 0);
        // Only the first reply is awaited, and its content is not checked.
        waitFor(() -> !replies.isEmpty());
    }

    /** The text of the app's message popup last shown. */
    private static String popup() {
        // Returns null when there is no dialog or the dialog has no tv_msg. It does not check
        // whether the dialog is still showing, so callers wait for an exact message instead.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        return message == null ? null : message.getText().toString();
    }

    /** Presses OK on the popup. */
    private static void ok() {
        // Assumes a popup exists; the callers first wait for its message.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
    }
}
