/*
 * Robolectric tests that drive the citizen-services screens end to end. Each test opens a real
 * activity, types and picks values through helper methods, and waits on the main looper until
 * server-backed views fill. It then checks both the screen and what the test server's backend
 * recorded. Values such as registration details are placed in the app's encrypted preferences
 * before a screen opens, because the screens read them at start.
 */
package com.privalio.tatpardelhipolice.activities;

import static com.privalio.tatpardelhipolice.zipnet.Screens.message;
import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.lost_report.LostReportHome;
import com.privalio.tatpardelhipolice.pdf_file.PDFViewActivity;
import com.privalio.tatpardelhipolice.profile.RegisterProfileActivity;
import com.privalio.tatpardelhipolice.ui.BeatOfficer_details;
import com.privalio.tatpardelhipolice.ui.SmsActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.AndroidKeyStoreStandIn;
import standin.CitizenServicesBackend;
import standin.StandInServer;

/** The citizen-services screens, each job through its screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CitizenServicesTest {

    /**
     * The backend's record lists grow with each request, so tests read the newest entry with
     * last().
     */
    private CitizenServicesBackend backend;

    /**
     * The keystore hook is installed before anything can open the encrypted preferences. The
     * server's URL is put in the server.address system property before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        AndroidKeyStoreStandIn.install();
        System.setProperty("server.address", StandInServer.start().url());
        backend = StandInServer.start().citizenServices();
    }

    /**
     * Checks that the feedback screen prefills the name and mobile from the registration
     * preferences, and that its service spinner fills with four entries and leaves out Arms
     * Licence. An empty remark is refused with a toast. A valid submit closes the screen and sends
     * the chosen service, the remark and the registered email, which is never typed on this
     * screen.
     */
    @Test
    public void feedbackSendsTheChosenServiceOfTheUsersType() {
        registration("Meena Kumari", "meena.kumari@example.com", "9811100001");
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent().putExtra("mno", "9811100001"));
        assertEquals("Meena Kumari", text(feedback, R.id.edt_name));
        assertEquals("9811100001", text(feedback, R.id.edt_mobile_no));
        Spinner services = feedback.findViewById(R.id.sp_service_type);
        // The spinner fills asynchronously from the server, so the count is polled rather than
        // read once.
        waitFor(() -> services.getCount() == 4);
        assertEquals(-1, indexOf(services, "Arms Licence"));
        choose(feedback, R.id.sp_service_type, "Tenant Verification");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please Enter Remarks", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.edt_remarks, "Quick verification, thank you");
        feedback.findViewById(R.id.btn_submit).performClick();
        waitFor(feedback::isFinishing);
        assertEquals("Your feedback for improvement has been sent to Delhi Police...", ShadowToast.getTextOfLatestToast());
        JsonObject sent = last(backend.feedbacks());
        assertEquals("Tenant Verification", sent.get("service_type").getAsString());
        assertEquals("Quick verification, thank you", sent.get("remarks").getAsString());
        assertEquals("meena.kumari@example.com", sent.get("email").getAsString());
    }

    /**
     * Only UserMobile is stored, with no registration details, so the screen offers to open the
     * profile instead of showing the form. Both answers close the feedback screen, and only yes
     * starts the profile screen with the same mobile.
     */
    @Test
    public void feedbackWithoutProfileDetailsOffersMyProfile() {
        MyApplication.getInstance().getEncryptedSharedPrefs().edit().putString("UserMobile", "9811100002").commit();
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent().putExtra("mno", "9811100002"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.btn_yes).performClick();
        Intent profile = shadowOf(feedback).getNextStartedActivity();
        assertEquals(RegisterProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("9811100002", profile.getStringExtra("mno"));
        assertTrue(feedback.isFinishing());

        FeedbackActivity declined = open(FeedbackActivity.class, new Intent().putExtra("mno", "9811100002"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(declined.isFinishing());
    }

    /**
     * Walks the profile screen from server-filled fields through the photo picker and the cropper
     * to a saved update. The check at the end shows that the uploaded photo comes back 250 pixels
     * tall, and that the name is written back to the registration preferences.
     */
    @Test
    public void myProfileLoadsSavesAndTakesANewPhotoThroughTheCropper() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RegisterProfileActivity profile = open(RegisterProfileActivity.class, new Intent().putExtra("mno", "9811100003"));
        waitFor(() -> "Farah Khan".equals(text(profile, R.id.firstName)));
        assertEquals("Lodhi Colony", text(profile, R.id.area));
        assertTrue(((RadioButton) profile.findViewById(R.id.radioButton2)).isChecked());
        Spinner states = profile.findViewById(R.id.spinnerState);
        waitFor(() -> "DELHI".equals(String.valueOf(states.getSelectedItem())));
        // Waiting for the stored photo makes sure the profile load has finished before the upload
        // path changes it.
        waitFor(() -> !MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("PROFILE_PHOTO", "").isEmpty());

        profile.findViewById(R.id.upload_pic).performClick();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's list view exists only after the looper runs its pending layout, so the idle
        // must come before the item click.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second choice, which starts the gallery intent read on the next line.
        choice.getListView().performItemClick(null, 1, 1);
        Intent gallery = shadowOf(profile).getNextStartedActivity();
        File picked = new File(profile.getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/data/photo.png"), picked.toPath());
        // Feeding the gallery result back starts the cropper, so the next started activity is the
        // crop request.
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(profile).getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The cropper runs as its own activity, and its result code and data are handed back to
        // the profile as if the user had finished cropping.
        shadowOf(profile).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        profile.findViewById(R.id.submit).performClick();
        waitFor(() -> message() != null);
        assertEquals("Profile has been updated successfully...", message().trim());
        byte[] saved = backend.photo("9811100003");
        assertEquals(250, BitmapFactory.decodeByteArray(saved, 0, saved.length).getHeight());
        assertEquals("Farah Khan", MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("user_name", ""));
    }

    /**
     * A digit in the name is refused with both a toast and a field error. After one known package
     * is installed, a new profile screen shows no submit button and a titled warning dialog whose
     * positive button closes the screen.
     */
    @Test
    public void profileRefusesANameWithDigitsAndOpensOnlyOnACleanDevice() {
        RegisterProfileActivity profile = open(RegisterProfileActivity.class, new Intent().putExtra("mno", "9899999999"));
        assertNotNull(profile.findViewById(R.id.submit));
        type(profile, R.id.firstName, "Ravi 2");
        profile.findViewById(R.id.submit).performClick();
        assertEquals("Special character not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Special character not allowed", ((TextView) profile.findViewById(R.id.firstName)).getError().toString());

        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(magisk);
        RegisterProfileActivity rooted = open(RegisterProfileActivity.class, new Intent().putExtra("mno", "9899999999"));
        assertNull(rooted.findViewById(R.id.submit));
        AlertDialog malware = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Malware Devices", ((TextView) malware.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        malware.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rooted.isFinishing());
    }

    /**
     * Both web screens must load exactly the address passed in the weburl extra, with no change to
     * it.
     */
    @Test
    public void webPagesLoadTheirAddress() {
        String page = ServerAddress.of("https://delhipolice.gov.in/citizen.html");
        for (Class<? extends Activity> type : List.of(WebViewBisagActivity.class, WebViewCCTNS.class)) {
            Activity web = open(type, new Intent().putExtra("weburl", page));
            assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }
    }

    /**
     * The server's list has three zones; row 1 is the second zone, whose fatal-accident count is
     * shown as the text "9".
     */
    @Test
    public void accidentProneZonesAreListed() {
        AccidentZoneActivity zones = open(AccidentZoneActivity.class, new Intent());
        RecyclerView list = zones.findViewById(R.id.rv_accident_zones);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Mukarba Chowk", cell(list, 1, R.id.txt_zone_name));
        assertEquals("9", cell(list, 1, R.id.txt_fatal_accidents));
    }

    /**
     * Tapping the first of the two rows starts an activity whose data ends with that row's number.
     */
    @Test
    public void vigilanceNumbersOpenAWhatsAppChat() {
        VigilanceWhatsupNumber numbers = open(VigilanceWhatsupNumber.class, new Intent());
        RecyclerView list = numbers.findViewById(R.id.rv_vigilance_numbers);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Anti Corruption Branch", cell(list, 1, R.id.txt_vigilance_name));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(shadowOf(numbers).getNextStartedActivity().getDataString().endsWith("/wa.me/919910641064"));
    }

    /**
     * The isFromDomestic extra picks the domestic title; the default is the tenant title. Choosing
     * a district and then a station shows that station's officer details. The station list for one
     * district leaves out a station from another.
     */
    @Test
    public void tenantAndDomesticHelpVerificationShowTheStationOfficer() {
        DomesticHelpTenentVarificationActivity domestic = open(DomesticHelpTenentVarificationActivity.class,
                new Intent().putExtra("isFromDomestic", true));
        assertEquals(domestic.getString(R.string.verification_title_domestic), ((Toolbar) domestic.findViewById(R.id.toolbar)).getTitle());
        choose(domestic, R.id.spinner_district, "SOUTH");
        choose(domestic, R.id.spinner_police_station, "SAKET");
        waitFor(() -> domestic.findViewById(R.id.layout_sho_details).getVisibility() == View.VISIBLE);
        assertEquals("Inspector Priya Malhotra", text(domestic, R.id.txt_sho_name));
        assertEquals("sho-saket@example.com", text(domestic, R.id.txt_sho_email));
        // Absence is checked through indexOf's -1, since the list holds only the chosen district's
        // stations.
        assertEquals(-1, indexOf(domestic.findViewById(R.id.spinner_police_station), "CONNAUGHT PLACE"));

        TenentVarificationActivity tenant = open(TenentVarificationActivity.class, new Intent());
        assertEquals(tenant.getString(R.string.verification_title_tenant), ((Toolbar) tenant.findViewById(R.id.toolbar)).getTitle());
        choose(tenant, R.id.spinner_district, "NEW DELHI");
        choose(tenant, R.id.spinner_police_station, "PARLIAMENT STREET");
        waitFor(() -> "Inspector Kavita Nair".equals(text(tenant, R.id.txt_sho_name)));
    }

    /**
     * Files a lost report with one article and one mobile, checks that the backend's stored report
     * carries them and that the screen's message quotes its number, then searches for reports
     * twice.
     */
    @Test
    public void lostReportIsFiledThenFoundAndItsPdfOpens() {
        LostReportHome lost = open(LostReportHome.class, new Intent());
        lost.findViewById(R.id.btn_show_report).performClick();
        type(lost, R.id.edt_name, "Karan Singh");
        type(lost, R.id.edt_parentage, "Mohan Singh");
        type(lost, R.id.edt_address, "21 Janpath");
        type(lost, R.id.edt_place, "Chandni Chowk");
        type(lost, R.id.edt_mobile, "9811177777");
        type(lost, R.id.edt_date, "03-02-2025");
        type(lost, R.id.edt_time, "18:30");
        choose(lost, R.id.spinner_article, "PAN Card");
        type(lost, R.id.edt_article_description, "PAN ending 4F");
        lost.findViewById(R.id.btn_add_article).performClick();
        type(lost, R.id.edt_imei, "356938035643801");
        type(lost, R.id.edt_lost_mobile_no, "9811177778");
        type(lost, R.id.edt_make, "Samsung");
        lost.findViewById(R.id.btn_add_mobile).performClick();
        lost.findViewById(R.id.btn_submit_report).performClick();
        waitFor(() -> message() != null);
        JsonObject filed = last(backend.lostReports());
        // The expected text is built from the report number the backend stored, so the check holds
        // whatever number the server gives.
        assertEquals(lost.getString(R.string.lost_report_number, filed.get("LR_NO").getAsString()), message().trim());
        assertEquals("PAN Card", filed.getAsJsonArray("propertyLists").get(0).getAsJsonObject().get("PropertyName").getAsString());
        assertEquals("356938035643801", filed.getAsJsonArray("mobileLists").get(0).getAsJsonObject().get("IMEI").getAsString());

        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmation is a platform AlertDialog, not the androidx one, and its click handler
        // runs only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, lost.findViewById(R.id.layout_search).getVisibility());
        // Searching right after filing opens the PDF viewer, and its one-page layout shows that
        // the file loaded.
        lost.findViewById(R.id.btn_search_report).performClick();
        waitFor(() -> shadowOf(lost).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(lost).getNextStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        PDFViewActivity pdf = Robolectric.buildActivity(PDFViewActivity.class, viewer).setup().get();
        assertEquals(1, ((LinearLayout) pdf.findViewById(R.id.pdf_pages)).getChildCount());

        // A report number and mobile with no matching report give the not-found toast instead of
        // the viewer.
        type(lost, R.id.edt_search_lr_no, "LR-0001");
        type(lost, R.id.edt_search_mobile, "9811100002");
        lost.findViewById(R.id.btn_search_report).performClick();
        waitFor(() -> lost.getString(R.string.lost_report_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks adding, validating and deleting rows in the article and mobile lists without sending
     * anything.
     */
    @Test
    public void lostReportRowsAreAddedCheckedAndDeleted() {
        LostReportHome lost = open(LostReportHome.class, new Intent());
        RecyclerView articles = lost.findViewById(R.id.rv_lost_articles), mobiles = lost.findViewById(R.id.rv_lost_mobiles);
        // Five entries mean the article spinner has been filled from the server, so the empty add
        // that follows tests validation, not loading.
        waitFor(() -> ((Spinner) lost.findViewById(R.id.spinner_article)).getCount() == 5);
        lost.findViewById(R.id.btn_add_article).performClick();
        assertEquals(lost.getString(R.string.lost_error_article), ShadowToast.getTextOfLatestToast());
        for (String kind : new String[]{"Passport", "Driving Licence"}) {
            choose(lost, R.id.spinner_article, kind);
            type(lost, R.id.edt_article_description, kind + " in a wallet");
            lost.findViewById(R.id.btn_add_article).performClick();
        }
        assertEquals(2, articles.getAdapter().getItemCount());
        cellView(articles, 0, R.id.delete).performClick();
        assertEquals(1, articles.getAdapter().getItemCount());
        assertEquals("Driving Licence", cell(articles, 0, R.id.lostofarticles));
        // Two deletes before the list lays out again: the second row removes its own item.
        choose(lost, R.id.spinner_article, "Passport");
        type(lost, R.id.edt_article_description, "Passport in a wallet");
        lost.findViewById(R.id.btn_add_article).performClick();
        // Both holders are taken before either click, so the second click acts on a holder whose
        // position is stale; reaching a count of 0 shows that each delete removes its own row and
        // not a neighbour.
        View first = cellView(articles, 0, R.id.delete), second = cellView(articles, 1, R.id.delete);
        first.performClick();
        second.performClick();
        assertEquals(0, articles.getAdapter().getItemCount());

        type(lost, R.id.edt_date, "03-02-2025");
        // Fourteen digits are refused with a field error; the fifteen-digit number typed next is
        // accepted and adds a row.
        type(lost, R.id.edt_imei, "35693803564380");
        type(lost, R.id.edt_lost_mobile_no, "9811177778");
        type(lost, R.id.edt_make, "Nokia");
        lost.findViewById(R.id.btn_add_mobile).performClick();
        assertEquals(lost.getString(R.string.lost_error_imei), ((TextView) lost.findViewById(R.id.edt_imei)).getError().toString());
        type(lost, R.id.edt_imei, "356938035643802");
        lost.findViewById(R.id.btn_add_mobile).performClick();
        assertEquals("9811177778", cell(mobiles, 0, R.id.lost_mobile_no));
        cellView(mobiles, 0, R.id.delete).performClick();
        assertEquals(0, mobiles.getAdapter().getItemCount());
    }

    /**
     * The enrolment form prefills the registered name, shows a field error for an empty age and,
     * once filled, sends the registered mobile along with the typed institution.
     */
    @Test
    public void enrolmentIsSentWithTheRegisteredDetails() {
        registration("Sunita Devi", "sunita.devi@example.com", "9811100005");
        SpuwacHomeActivity enrol = open(SpuwacHomeActivity.class, new Intent());
        assertEquals("Sunita Devi", text(enrol, R.id.edt_name));
        type(enrol, R.id.edt_age, "");
        enrol.findViewById(R.id.btn_enrol).performClick();
        assertEquals(enrol.getString(R.string.self_defence_enrolment_error_age), ((TextView) enrol.findViewById(R.id.edt_age)).getError().toString());
        type(enrol, R.id.edt_age, "34");
        type(enrol, R.id.edt_address, "9 Ring Road");
        type(enrol, R.id.edt_institution, "Kamla Nehru College");
        enrol.findViewById(R.id.btn_enrol).performClick();
        waitFor(() -> message() != null);
        assertTrue(message().contains("Sunita Devi"));
        JsonObject sent = last(backend.enrollments());
        assertEquals("9811100005", sent.get("mobile").getAsString());
        assertEquals("Kamla Nehru College", sent.get("institution").getAsString());
    }

    /**
     * Needs the SMS permission granted first so the inbox screen sets up its list adapter; the
     * officer screen shows the name from its extras and stays open.
     */
    @Test
    public void smsInboxAndBeatOfficerProfileOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        SmsActivity sms = open(SmsActivity.class, new Intent());
        assertNotNull(((RecyclerView) sms.findViewById(R.id.recyclerView)).getAdapter());
        BeatOfficer_details officer = open(BeatOfficer_details.class, new Intent()
                .putExtra("Name", "Ajay Kumar").putExtra("Role", "SI").putExtra("PSName", "PS North"));
        assertEquals("Ajay Kumar", text(officer, R.id.bo_name));
        assertFalse(officer.isFinishing());
    }

    /**
     * Points the intent at the class and runs the activity through setup, which takes it to the
     * visible state, so views and start-up requests exist when this returns.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * commit() rather than apply() makes the values visible before the next screen reads them.
     */
    private static void registration(String name, String email, String mobile) {
        MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().edit()
                .putString("user_name", name).putString("email", email).putString("mob_no", mobile).commit();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks an item once the server has filled the spinner; its listener hears of it on the next layout. */
    private static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor(() -> indexOf(spinner, item) >= 0);
        // The index is looked up again after the wait, because the list may have changed while the
        // test waited.
        spinner.setSelection(indexOf(spinner, item), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares each item's string form with item and returns -1 if nothing matches, which tests
     * use to check that an entry is absent.
     */
    private static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                return i;
            }
        }
        return -1;
    }

    private static View cellView(RecyclerView list, int row, int id) {
        // Measuring and laying out at 1000 by 5000 forces the list to bind holders for the visible
        // rows; a row that still has no holder makes the next line throw a NullPointerException.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) cellView(list, row, id)).getText().toString();
    }

    /**
     * Reads the newest record; an empty array throws, so a missing request fails the test here.
     */
    private static JsonObject last(JsonArray records) {
        return records.get(records.size() - 1).getAsJsonObject();
    }
}
