/*
 * Covers the senior-citizen flow under Robolectric: OTP login for a citizen and two officer roles,
 * routing from the splash on a later start, logout, dialing, SOS location tracking and the beat
 * officer screen. setUp points the app at a server, keeps its seniorCitizen() backend for reading
 * issued OTPs and recorded SOS sessions, calls AndroidKeyStoreStandIn.install() and then
 * Screens.newProcess(). Each started Intent is replayed into a newly built activity by next. login
 * and splash build on next to reach a home screen, and a stored login makes later splashes route
 * past the login screen.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.location.SaveLocationBackground;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import standin.AndroidKeyStoreStandIn;
import standin.SeniorCitizenBackend;
import standin.StandInServer;

/** Login of the three roles, the citizen's home, SOS and beat officer screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeniorCitizenLoginTest {

    /**
     * The citizen's mobile number, used both to log in and as the key for the backend's OTP and
     * SOS records.
     */
    private static final String CITIZEN = "9810000011";
    /**
     * Static so the static login helper can read OTPs; reassigned in setUp before every test.
     */
    private static SeniorCitizenBackend server;

    @Before
    public void setUp() throws Exception {
        System.setProperty("server.address", StandInServer.start().url());
        // Keeps the backend that issues OTPs and records SOS sessions, so tests can read what the
        // app sent.
        server = StandInServer.start().seniorCitizen();
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
    }

    @Test
    public void citizenLogsInIsRoutedToHomeOnRestartAndLogsOut() {
        // With no stored login, the splash routes to HomeActivity.
        Activity home = splash();
        assertTrue(home instanceof HomeActivity);
        home.findViewById(R.id.btn_existinguser).performClick();
        // The existing-user button starts the login screen, which next builds and login drives to
        // the citizen's home.
        CitizenActivity citizen = (CitizenActivity) login((LoginActivity) next(home), CITIZEN);
        assertEquals("Ram Prakash Gupta", text(citizen, R.id.tv_citizenname));
        assertEquals("+919810000011", text(citizen, R.id.tv_phonenumber));

        // A second splash after login routes straight to the citizen screen, showing the login was
        // stored.
        Activity again = splash();
        assertTrue(again instanceof CitizenActivity);
        assertEquals("Ram Prakash Gupta", text(again, R.id.tv_citizenname));

        // The logout icon asks for confirmation; OK is pressed and the main looper is idled so
        // posted work runs before the checks.
        again.findViewById(R.id.image_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppSharedPreference.getInstance(again).getIsLogin());
        // Logout also empties the local citizen_details table, not only the login flag.
        assertEquals(0, DatabaseUtils.queryNumEntries(LoginDataBaseAdapter.getInstance(again).db, "citizen_details"));
    }

    @Test
    public void officersLogInToTheirHomeAndStoredLoginRoutesThere() {
        // The officer's mobile decides the home: this number leads to SHO home with rank and
        // station.
        Activity sho = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "9810000001");
        assertTrue(sho instanceof SHOHomeActivity);
        assertEquals("Insp. Rajesh Kumar", text(sho, R.id.tv_name));
        assertEquals("SHO, CONNAUGHT PLACE", text(sho, R.id.tv_userType));
        // The SHO's stored login routes the splash to SHO home.
        assertTrue(splash() instanceof SHOHomeActivity);

        // A second role logging in replaces the stored one, so the splash now routes to the beat
        // officer home.
        Activity bo = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), "9810000002");
        assertTrue(bo instanceof BOHomeActivity);
        assertEquals("Suresh Yadav", text(bo, R.id.tv_BO_name));
        Activity boAgain = splash();
        assertTrue(boAgain instanceof BOHomeActivity);
        assertEquals("Suresh Yadav", text(boAgain, R.id.tv_BO_name));
    }

    @Test
    public void loginRefusesUnknownMobileAndWrongOtp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A number the backend doesn't know gets a popup and leaves the OTP row hidden.
        type(login, R.id.et_mobilenumber, "9820000200");
        login.findViewById(R.id.btn_getotp).performClick();
        waitFor(() -> popup() != null);
        assertEquals("Mobile number is not resgistered. Please register yourself.", popup());
        assertEquals(View.GONE, login.findViewById(R.id.ll_otp).getVisibility());

        type(login, R.id.et_mobilenumber, CITIZEN);
        login.findViewById(R.id.btn_getotp).performClick();
        waitFor(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        String otp = server.otp(CITIZEN);
        // Changes only the first digit, 1 to 2 and anything else to 1, so the typed OTP always
        // differs from the issued one. For example, 482913 becomes 182913.
        type(login, R.id.et_otp, (otp.charAt(0) == '1' ? "2" : "1") + otp.substring(1));
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Incorrect OTP. Please try again...".equals(popup()));
        // After the wrong OTP, no screen starts and no login is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(AppSharedPreference.getInstance(login).getIsLogin());
    }

    @Test
    public void citizenHomeDialsHelplineAndOwnBeatOfficer() {
        Activity citizen = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), CITIZEN);
        citizen.findViewById(R.id.iv_helpline).performClick();
        // The helpline icon dials a fixed number, and the beat officer icon dials the officer's
        // mobile.
        Intent dial = shadowOf(citizen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1291", dial.getDataString());
        citizen.findViewById(R.id.iv_bo).performClick();
        dial = shadowOf(citizen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810000002", dial.getDataString());
    }

    @Test
    public void citizenSosSendsLocationsUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the SOS press, so the home and the service may read location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        Activity citizen = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), CITIZEN);
        // Location on, as the home reads it (through its own context) and as the service does.
        for (LocationManager manager : new LocationManager[]{locations, citizen.getSystemService(LocationManager.class)}) {
            shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        }
        View sos = citizen.findViewById(R.id.iv_sos);

        sos.performClick();
        // Robolectric records started services without running them, so the service is built from
        // that Intent and started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SaveLocationBackground.class.getName(), started.getComponent().getClassName());
        ServiceController<SaveLocationBackground> service = Robolectric.buildService(SaveLocationBackground.class, started)
                .create().startCommand(0, 1);
        // The first fix is now and the second is 301 s later, past the 300 s spacing the location
        // helper's comment gives, so both fixes reach the backend.
        shadowOf(locations).simulateLocation(location(28.6304, 77.2250, 0));
        waitFor(sos::isSelected);
        assertTrue(text(citizen, R.id.tv_msg).startsWith("Click on above button to stop SOS."));
        shadowOf(locations).simulateLocation(location(28.6330, 77.2290, 301));
        // Waits until the latest session on the backend holds both fixes.
        waitFor(() -> server.lastSos(CITIZEN).getAsJsonArray("locations").size() == 2);
        JsonObject session = server.lastSos(CITIZEN);
        assertEquals("open", session.get("Status").getAsString());
        assertEquals("28.6304", session.getAsJsonArray("locations").get(0).getAsJsonObject().get("Lattitude").getAsString());
        // A latitude of 28.6330 is stored as 28.633, without its trailing zero.
        assertEquals("28.633", session.getAsJsonArray("locations").get(1).getAsJsonObject().get("Lattitude").getAsString());

        // The device lists the service as running: a home opened now shows SOS on, and SOS pressed again stops it.
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(running(app));
        // Built directly with the phone extra rather than through login.
        Activity reopened = Robolectric.buildActivity(CitizenActivity.class, new Intent().putExtra("phone", CITIZEN)).setup().get();
        assertTrue(reopened.findViewById(R.id.iv_sos).isSelected());
        assertTrue(text(reopened, R.id.tv_msg).startsWith("Click on above button to stop SOS."));
        // The click goes to the first home's button, which stops the service and clears its
        // message.
        sos.performClick();
        waitFor(() -> !sos.isSelected());
        assertEquals("", text(citizen, R.id.tv_msg));
        assertEquals(SaveLocationBackground.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The session is expected to be closed only after the service is destroyed.
        service.destroy();
        assertEquals("close", server.lastSos(CITIZEN).get("Status").getAsString());
    }

    @Test
    public void citizenSeesOwnBeatOfficerAndVisitHistory() {
        Activity citizen = login(Robolectric.buildActivity(LoginActivity.class).setup().get(), CITIZEN);
        citizen.findViewById(R.id.iv_view).performClick();
        Activity officer = next(citizen);
        assertTrue(officer instanceof BOListActivity);
        ListView visits = officer.findViewById(R.id.list_image);
        // Waits for both visits from the server before reading the officer's details.
        waitFor(() -> visits.getAdapter().getCount() == 2);
        assertEquals("HC Suresh Yadav", text(officer, R.id.tv_name));
        assertEquals("+919810000002", text(officer, R.id.tv_mobile));
        assertEquals("Beat Officer, CONNAUGHT PLACE", text(officer, R.id.tv_userType));
        // The ListView is never laid out here, so the adapter's getView builds the first row
        // directly.
        View first = visits.getAdapter().getView(0, null, visits);
        assertEquals("05/01/2025 11:30:00", ((TextView) first.findViewById(R.id.tv_lst_pol_visit)).getText().toString());
        assertEquals("Good", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Types the mobile, gets the OTP, types it as the SMS brought it and logs in; returns the home opened. */
    private static Activity login(LoginActivity login, String mobile) {
        type(login, R.id.et_mobilenumber, mobile);
        // Waits for the OTP row, which shows only after the backend has issued an OTP that
        // server.otp can read.
        login.findViewById(R.id.btn_getotp).performClick();
        waitFor(() -> login.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        type(login, R.id.et_otp, server.otp(mobile));
        login.findViewById(R.id.btn_login).performClick();
        // Peeking leaves the Intent in place for next to take and build.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Starts the app at the splash and returns the screen it routes to. */
    private static Activity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock three seconds so the splash's delayed routing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(splash);
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The class named by the Intent is loaded and built with that Intent, so extras such
            // as the phone number reach it; an unknown class fails the test.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the latest popup (AppUtilMethods.showMsg), or null. */
    private static String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog without a tv_msg view gives null, just as no dialog does, so waitFor can poll
        // this until a popup appears.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tv_msg);
        return message == null ? null : message.getText().toString();
    }

    /** A GPS fix, the given seconds from now (the tracker asks for fixes 300 s apart). */
    private static Location location(double latitude, double longitude, long seconds) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Shifts both wall time and elapsed time, so a check on either one sees the fixes the
        // given seconds apart.
        location.setTime(System.currentTimeMillis() + seconds * 1000);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + seconds * 1000000000L);
        return location;
    }

    /**
     * A single entry whose component is SaveLocationBackground, the form setServices takes for the
     * running-services list.
     */
    private static List<ActivityManager.RunningServiceInfo> running(Application app) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(app, SaveLocationBackground.class);
        return Collections.singletonList(info);
    }
}
