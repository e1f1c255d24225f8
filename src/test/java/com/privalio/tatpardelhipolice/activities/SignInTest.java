/*
 * Drives the sign-in screens under Robolectric against a local HTTP server whose address goes in
 * the "server.address" system property. It covers the launcher, the mobile-number and OTP screens,
 * the police checks by SIM and by salary account, and the driver QR scan with its journey. Each
 * test builds activities itself, types into views and clicks, then follows the intent a screen
 * starts through started(), which moves the main looper on in 100 ms steps until one appears.
 * Outcomes are read from those intents, the encrypted registration preferences, the session
 * manager and the journey bodies the server recorded.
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
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.custom.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.AndroidKeyStoreStandIn;
import standin.SignInBackend;
import standin.StandInServer;

/** The start, the OTP sign-in with its privilege checks, and the driver check with a journey. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * The server's sign-in side, set anew before each test: it reports the OTP it issued to a
     * number and keeps every journey body it was sent.
     */
    private SignInBackend backend;

    @Before
    public void setUp() throws Exception {
        // Installed before any screen is built, because the checks read and the screens write
        // encrypted registration preferences.
        AndroidKeyStoreStandIn.install();
        // Set before any activity exists, so every screen built in the test talks to this server.
        System.setProperty("server.address", StandInServer.start().url());
        backend = StandInServer.start().signIn();
    }

    @Test
    public void startOpensTheSignInForANewUserAndTheHomeForAReturningOne() {
        // No session is recorded yet, so the launcher's first start must go to the mobile-number
        // screen.
        assertEquals(SignUpOne.class.getName(), started(Robolectric.buildActivity(LauncherActivity.class).setup().get())
                .getComponent().getClassName());
        // Recording a login session for the number is what turns the second launch into a
        // returning user's, which goes home with that number as an extra.
        new SessionManager(RuntimeEnvironment.getApplication()).createLoginSession("9810000010");
        Intent home = started(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals(HomeNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("9810000010", home.getStringExtra("mobileNumber"));
    }

    @Test
    public void citizenSignsInWithTheOtpTypedOnTheScreen() {
        // signUpTwo types the number and requests an OTP, the backend tells which code it issued,
        // and verify types that code and presses the button.
        Intent home = started(verify(signUpTwo("9810000010"), backend.otp("9810000010")));
        assertEquals(HomeNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("9810000010", home.getStringExtra("mobileNumber"));
        // These registration values come from the verified reply and are stored only on success,
        // as the failing test shows by finding no firstName.
        assertEquals("Ramesh", registration().getString("firstName", null));
        assertEquals("HP100010", registration().getString("r_key", null));
        assertEquals("9810000099", registration().getString("emergencyNo", null));
        assertTrue(new SessionManager(RuntimeEnvironment.getApplication()).isLoggedIn());
        // A citizen's home has three tabs, against four for police.
        assertEquals(3, tabs(home));
    }

    @Test
    public void policeWithAKnownSimGoHome() {
        // READ_PHONE_STATE is granted and one active SIM is set up, whose ICC id the server
        // accepts for this police number, so no salary check is asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(
                Collections.singletonList(SubscriptionInfoBuilder.newBuilder().setId(1).setIccId("8991000000000000001")
                        .buildSubscriptionInfo()));
        Intent home = started(verify(signUpTwo("9811000001"), backend.otp("9811000001")));
        assertEquals(HomeNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Ajay", registration().getString("firstName", null));
        assertEquals(4, tabs(home));
    }

    @Test
    public void policeWithAnUnknownSimProveTheirSalaryAccountOrMayGoOnAsCitizens() {
        // The permission is granted but no subscription is set, so there is no SIM to match and
        // the salary-account screen opens instead of the home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent next = started(verify(signUpTwo("9811000002"), backend.otp("9811000002")));
        assertEquals(SalaryAccountDetails.class.getName(), next.getComponent().getClassName());
        SalaryAccountDetails salary = Robolectric.buildActivity(SalaryAccountDetails.class, next).setup().get();
        // The first salary value is refused with this PIS number, and the screen offers to go on
        // as a citizen.
        type(salary, R.id.salary_et, "999999");
        type(salary, R.id.i_pis_et, "28000002");
        salary.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> message() != null);
        assertTrue(message().contains("Do you want  to proceed as Citizen?"));
        // A second salary value with the same PIS number is accepted, leading home with the police
        // tab count.
        type(salary, R.id.salary_et, "223344");
        salary.findViewById(R.id.submit_btn).performClick();
        Intent home = started(salary);
        assertEquals(HomeNewActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(4, tabs(home));
    }

    @Test
    public void aWrongOtpOrAReplyThatDoesNotDecryptFailsTheCheck() {
        SignUpTwo two = signUpTwo("9810000010");
        // Picks a code that cannot be the issued one: if the issued OTP is "111111" it types
        // "222222", otherwise "111111".
        verify(two, backend.otp("9810000010").equals("111111") ? "222222" : "111111");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Session...Please try after some time", ShadowToast.getTextOfLatestToast());
        // A reply not encrypted with the protocol's key, as VerifyOTPApiCall would hand it over.
        two.VerifiedEncryptedOTPValue("{\"status\": true}");
        // A reply that cannot be decrypted gets its own toast, distinct from the wrong-OTP one.
        assertEquals("Something went Wrong...Please try after some time", ShadowToast.getTextOfLatestToast());
        // Two seconds of clock let any delayed navigation run, so the null below shows that none
        // was queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(two).getNextStartedActivity());
        assertFalse(registration().contains("firstName"));
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void driverCheckLeadsToAJourneyReportedToItsEnd() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainSCANActivity scan = Robolectric.buildActivity(MainSCANActivity.class).setup().get();
        // The scanned text is split on the comma: "DRV1001" becomes the driver-id extra and
        // "DL1RT1234" is shown as the vehicle number.
        scan.handleResult(new Result("DRV1001,DL1RT1234", null, null, BarcodeFormat.QR_CODE));
        Intent next = started(scan);
        assertEquals("DRV1001", next.getStringExtra("finalDriverId"));
        ValidateDriverActivity driver = Robolectric.buildActivity(ValidateDriverActivity.class, next).setup().get();
        // The driver's details arrive from the server asynchronously, so the test waits for the
        // name before reading the other fields.
        waitFor(() -> "Suresh Yadav".equals(text(driver, R.id.tv_name_value)));
        assertEquals("DL1RT1234", text(driver, R.id.tv_vrn_no_value));

        driver.findViewById(R.id.btn_report_journey).performClick();
        waitFor(() -> message() != null);
        assertTrue(message().startsWith("Your Journey has been started"));
        JsonObject journey = last(backend);
        assertEquals("DRV1001", journey.get("driverId").getAsString());
        // The geocoder's parts joined in order give "Janpath, " + "New Delhi, " + "Delhi, " +
        // "India " + "110001".
        assertEquals("Janpath, New Delhi, Delhi, India 110001", journey.get("address").getAsString());
        // The open journey's driver and id stay in the preferences until the driver reports
        // reaching safely.
        assertEquals("DRV1001", registration().getString("driver_id_himmatplus", ""));
        assertEquals(journey.get("journeyID").getAsString(), registration().getString("journeyId_himmatplus", ""));

        // Reaching safely posts one detail marked Completed, goes home and blanks both keys, which
        // read back as "".
        driver.findViewById(R.id.btn_reached_safely).performClick();
        assertEquals(HomeNewActivity.class.getName(), started(driver).getComponent().getClassName());
        JsonElement detail = last(backend).getAsJsonArray("details").get(0);
        assertEquals("Completed", detail.getAsJsonObject().get("status").getAsString());
        assertEquals("", registration().getString("driver_id_himmatplus", ""));
        assertEquals("", registration().getString("journeyId_himmatplus", ""));
    }

    /** The device's geocoder, which finds an address where Robolectric's finds none. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Returns one address whatever the coordinates or maxResults. Its parts carry their own
         * separators, so concatenated in the order set here they give the address the journey test
         * expects.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "Janpath, ");
            address.setLocality("New Delhi, ");
            address.setAdminArea("Delhi, ");
            address.setCountryName("India ");
            address.setPostalCode("110001");
            return Collections.singletonList(address);
        }
    }

    /** SignUpOne with the mobile number typed, then the OTP screen it opens once the OTP is issued. */
    private static SignUpTwo signUpTwo(String mobile) {
        SignUpOne one = Robolectric.buildActivity(SignUpOne.class).setup().get();
        type(one, R.id.et_mobile_number, mobile);
        one.findViewById(R.id.btn_get_otp).performClick();
        // The OTP screen is built from the intent SignUpOne started, so it gets whatever extras
        // that screen put in it.
        return Robolectric.buildActivity(SignUpTwo.class, started(one)).setup().get();
    }

    /** Types the OTP, waits for the verify button (shown after 6 s) and presses it. */
    private static SignUpTwo verify(SignUpTwo two, String otp) {
        type(two, R.id.otp_view, otp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        two.findViewById(R.id.btn_verify_otp).performClick();
        // Returns the same screen so a caller can follow it with started() or read its toasts.
        return two;
    }

    /** The screen the activity starts, letting the clock run for the screens' short delays. */
    private static Intent started(Activity activity) {
        // Each poll moves the clock 100 ms and only peeks, so the intent is removed just once, by
        // getNextStartedActivity below; a second call on the same activity therefore waits for a
        // new start.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The number of tabs the home shows: three for a citizen, four for police. */
    private static int tabs(Intent home) {
        // The home is built from the given intent, so the tab count reflects the signed-in user's
        // state.
        HomeNewActivity activity = Robolectric.buildActivity(HomeNewActivity.class, home).setup().get();
        return ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount();
    }

    private static SharedPreferences registration() {
        // The same encrypted preferences object the app writes its registration into.
        return MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
    }

    private static JsonObject last(SignInBackend backend) {
        // The latest journey body the server received; with none recorded, get(-1) throws.
        return backend.journeys().get(backend.journeys().size() - 1).getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
