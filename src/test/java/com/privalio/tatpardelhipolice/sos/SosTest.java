/*
 * Robolectric tests that drive the SOS screens against a local test server. They cover registering
 * an emergency contact with a key delivered by SMS, updating it with a stored key, sending a video
 * SOS with the device location, the offline SMS message, and the QR and barcode readers. setUp
 * sets the "server.address" property to the server's URL before any screen is built, and keeps the
 * server's SOS view for the assertions. The tests share state in two places: the app's encrypted
 * registration preferences, which prefs() seeds and reads, and the server's records, which the
 * tests read back after each flow. Network answers come asynchronously, so the tests wait with
 * Screens.waitFor or by idling the main looper.
 */
package com.privalio.tatpardelhipolice.sos;

import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.BarCodeReader;
import com.privalio.tatpardelhipolice.activities.QRCodeActivity;
import com.privalio.tatpardelhipolice.ui.InternetConnectionForSOS;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AndroidKeyStoreStandIn;
import standin.SosBackend;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SosTest {

    /**
     * The SOS side of the test server: the tests read issued keys, user records, emergency data,
     * SOS calls and uploaded videos through it.
     */
    private SosBackend server;

    @Before
    public void setUp() throws Exception {
        // The property is set first, before Screens.newProcess() and before any activity is built,
        // so whatever reads it during the test gets this server's URL.
        System.setProperty("server.address", StandInServer.start().url());
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
        server = StandInServer.start().sos();
        // As the user allows them when the screens ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    /**
     * Full registration flow. Next asks the server for a key, the key arrives by SMS and fills the
     * key field, and Submit stores the key and number on the device and on the server.
     */
    @Test
    public void registersAnEmergencyContactWithTheKeySentBySms() {
        String own = "9810070101";
        SOSActivity screen = open(own);
        type(screen, R.id.tnl_first_name, "Meena Joshi");
        type(screen, R.id.tnl_emeergency_cno, "9810070102");
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(() -> screen.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        // The mask keeps only the last three digits of the own number "9810070101", so "+91" is
        // followed by seven X's and "101".
        assertEquals("Registration key has been sent on +91XXXXXXX101", text(screen, R.id.set_key));

        // The key sits inside ordinary message text; the screen is expected to pull it out into
        // the key field by itself.
        sms("Your SOS registration key is " + server.key(own));
        assertEquals(server.key(own), text(screen, R.id.tnl_registration_key));
        screen.findViewById(R.id.btn_submit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Emergency contact no is updated", ShadowToast.getTextOfLatestToast());
        // Both values land in the encrypted registration preferences; the other tests seed "r_key"
        // the same way before opening the SOS screens.
        assertEquals(server.key(own), prefs().getString("r_key", ""));
        assertEquals("9810070102", prefs().getString("emergencyNo", ""));
        // The server keeps the number twice, in the user record and in the emergency data, and
        // both must be updated.
        assertEquals("9810070102", server.user(own).get("emergencyContactNumber1").getAsString());
        assertEquals("9810070102", server.emergencyData(own).get("emergency_contact").getAsString());
    }

    /**
     * With a stored key and a last known GPS fix, opening SendSOSActivity starts the video camera
     * straight away. A successful result makes the screen upload the clip together with the key
     * and the coordinates.
     */
    @Test
    public void sendsAnSosWithAVideoAndTheLocation() throws Exception {
        prefs().edit().putString("r_key", "528316").commit();
        at(28.6139, 77.2090);
        // setup() alone is enough to launch the capture: the started intent is read right after
        // it.
        SendSOSActivity screen = Robolectric.buildActivity(SendSOSActivity.class).setup().get();
        // The camera app records into the file it is given and answers OK.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        byte[] video = "a five-second clip".getBytes(StandardCharsets.US_ASCII);
        // The FileProvider's "media" folder is the app's external files folder (res/xml/provider_paths.xml).
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Stripping "/media/" from the URI path gives the file name inside
        // getExternalFilesDir(null). For example, "/media/x.mp4" becomes "x.mp4". The test writes
        // there the bytes the camera would have recorded.
        Files.write(new File(screen.getExternalFilesDir(null), output.getPath().substring("/media/".length())).toPath(), video);
        // Counting first keeps the check correct even if earlier tests left SOS calls on the same
        // server.
        int before = server.sosCalls().size();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // The success toast marks the end of the asynchronous upload; the server's records are
        // read only after it.
        waitFor(() -> "Registration successful".equals(ShadowToast.getTextOfLatestToast()));

        // The upload's fields: the stored key, and latitude and longitude each in its own place.
        JsonArray calls = server.sosCalls();
        assertEquals(before + 1, calls.size());
        JsonObject call = calls.get(before).getAsJsonObject();
        assertEquals("528316", call.get("registerKey").getAsString());
        assertEquals("Update", call.get("type").getAsString());
        assertEquals("28.6139", call.get("latitude").getAsString());
        // The double 77.2090 prints as "77.209", so the string form drops the trailing zero.
        assertEquals("77.209", call.get("longitude").getAsString());
        assertTrue(call.get("file_name").getAsString().endsWith(".mp4"));
        // The video stored at the same index as the call must be byte-for-byte what was written to
        // the output file.
        assertArrayEquals(video, server.video(before));
    }

    /**
     * Without network, the dial button opens the SMS app through ACTION_SENDTO to a fixed number.
     * The body holds six pipe-separated fields, and the first four are checked: a fixed prefix,
     * latitude, longitude and the stored key.
     */
    @Test
    public void offlineSosOpensTheSmsAppWithTheLocationAndKey() {
        prefs().edit().putString("r_key", "528316").commit();
        at(28.6139, 77.2090);
        InternetConnectionForSOS screen = Robolectric.buildActivity(InternetConnectionForSOS.class).setup().get();
        screen.findViewById(R.id.dialll).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:9223166166"), sms.getData());
        // split takes a regex, and a bare "|" would match the empty string at every position, so
        // the pipe is escaped.
        String[] fields = sms.getStringExtra("sms_body").split("\\|");
        assertEquals("DP CPCR New", fields[0]);
        assertEquals("28.6139", fields[1]);
        assertEquals("77.209", fields[2]);
        assertEquals("528316", fields[3]);
        // split drops trailing empty strings, so six counts only up to the last non-empty field.
        assertEquals(6, fields.length);
    }

    @Test
    public void qrCodeAndBarCodeToolsShowTheScannedText() {
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // handleResult is called directly with a ZXing Result, skipping the camera; the raw text
        // must appear unchanged.
        qr.handleResult(new Result("https://delhipolice.gov.in", null, null, BarcodeFormat.QR_CODE));
        assertEquals("https://delhipolice.gov.in", text(qr, R.id.tv_scan_result));

        BarCodeReader bar = Robolectric.buildActivity(BarCodeReader.class).setup().get();
        bar.handleResult(new Result("8901234567890", null, null, BarcodeFormat.EAN_13));
        assertEquals("8901234567890", text(bar, R.id.tv_scan_result));
    }

    /**
     * Three wrong numbers are tried in turn: nine digits, eleven digits, and the own number. The
     * first two give the "valid" error and the own number gives the "different" error. None of
     * them may reach the server.
     */
    @Test
    public void theEmergencyNumberMustBeTenCharactersAndNotOnesOwn() throws Exception {
        String own = "9810070201";
        SOSActivity screen = open(own);
        type(screen, R.id.tnl_first_name, "Kiran Bedi");
        for (String wrong : new String[]{"981007020", "98100702021", own}) {
            type(screen, R.id.tnl_emeergency_cno, wrong);
            screen.findViewById(R.id.btn_next).performClick();
            // The error is read from the TextInputLayout. String.valueOf turns a missing error
            // into "null", so a missing error fails the comparison instead of throwing.
            assertEquals(wrong.equals(own) ? "Please Enter different contact number" : "Please Enter valid contact number",
                    String.valueOf(((TextInputLayout) screen.findViewById(R.id.layout_emeergency_cno)).getError()));
        }
        // Gives any request the clicks might have started time to arrive; idling then runs posted
        // callbacks before the server is checked for a key.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.key(own));
        // The submit button stays hidden, so the key step never opened.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_submit).getVisibility());
    }

    /**
     * A stored key and number put the screen in update mode: the button reads "Update", the name
     * is not editable, and the field is prefilled from "emergencyNo".
     */
    @Test
    public void aStoredKeyUpdatesTheContactWithoutANewKey() {
        // As a registration left them: the key and the emergency number.
        prefs().edit().putString("r_key", "731904").putString("emergencyNo", "9810070002").commit();
        SOSActivity screen = open("9810070001");
        assertEquals("Update", text(screen, R.id.btn_next));
        assertEquals("Asha Mehta", text(screen, R.id.not_editable_name));
        assertEquals("9810070002", text(screen, R.id.tnl_emeergency_cno));
        type(screen, R.id.tnl_emeergency_cno, "9810070003");
        screen.findViewById(R.id.btn_next).performClick();
        waitFor(screen::isFinishing);
        // The server still holds the stored key "731904" for this number, so no new key was
        // issued.
        assertEquals("731904", server.key("9810070001"));
        assertEquals("9810070003", server.user("9810070001").get("emergencyContactNumber1").getAsString());
        assertEquals("9810070003", server.emergencyData("9810070001").get("emergency_contact").getAsString());
        assertEquals("9810070003", prefs().getString("emergencyNo", ""));
    }

    /** Opens the emergency-contact screen for the own number, once check_econtact has answered. */
    private static SOSActivity open(String own) {
        // The own number travels in the "mno" extra.
        SOSActivity screen = Robolectric.buildActivity(SOSActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SOSActivity.class).putExtra("mno", own)).setup().get();
        // getLatestDialog must not be null here. The screen is expected to show a dialog on
        // opening, and waiting for it to close is how the check_econtact answer is awaited.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** An SMS arrives as the device delivers it: SMS_RECEIVED with a 3GPP deliver PDU. */
    private static void sms(String text) {
        // The text is encoded from the fixed sender with no service-centre address and the status
        // STATUS_ON_ICC_READ.
        SmsMessage.SubmitPdu pdu = SmsMessage.getSmsPdu(SubscriptionManager.getDefaultSmsSubscriptionId(), SmsManager.STATUS_ON_ICC_READ,
                null, "9223166166", text, System.currentTimeMillis());
        // The PDU as the radio hands it over: the service centre's address (none: a zero length) first.
        byte[] received = new byte[pdu.encodedMessage.length + 1];
        // The copy is shifted by one index. Java zero-fills the new array, so byte 0 is the zero
        // address length. For example, an n-byte PDU becomes n+1 bytes.
        System.arraycopy(pdu.encodedMessage, 0, received, 1, pdu.encodedMessage.length);
        // "pdus" and "format" are the extras that Telephony.Sms.Intents.getMessagesFromIntent
        // reads to decode an SMS_RECEIVED broadcast.
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{received}).putExtra("format", SmsMessage.FORMAT_3GPP);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the broadcast receiver on the main looper, so the key field is filled before
        // the caller's next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's location. */
    private static void at(double latitude, double longitude) {
        // Only the GPS provider's last known fix is set; no location update is sent, so only code
        // that reads the last known location sees it.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static SharedPreferences prefs() {
        // These are the app's own encrypted registration preferences: what a test seeds here is
        // what the screens read, and what the screens write is what the tests check.
        return MyApplication.getInstance().getEncryptedRegistrationSharedPrefs();
    }

    private static String text(Activity activity, int id) {
        // Works for any TextView, including EditText and Button; the tests use it for the key
        // field and for the Next button's label.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
