/*
 * Walks a citizen through registration and the citizen's own profile under Robolectric, against a
 * locally started server: splash, home, conditions, OTP verification, the four signup pages and
 * login. The server's backend is kept to read the OTP issued for a mobile, which the test types in
 * place of an SMS, or to confirm that none was issued. next() consumes the intent an activity
 * started and builds the target screen. Signup pages are fragments found through SignupActivity's
 * fragment manager, and every page click idles the main looper, so the page change is done before
 * the next lookup.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.adapter.KeyValueAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.DobFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.HelpDetailsFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.PersonalDetailsFragment;
import com.privalio.tatpardelhipolice.senior_citizen.fragment.RelativeDetails;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import standin.AndroidKeyStoreStandIn;
import standin.SeniorCitizenBackend;
import standin.StandInServer;

/** Registration of a senior citizen, and a citizen's own profile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SeniorCitizenRegistrationTest {

    /**
     * A two-digit day and month and a four-digit year, dash-separated, matching the D.O.B row of
     * the profile.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private SeniorCitizenBackend server;

    @Before
    public void startServer() throws Exception {
        // The server's URL goes under server.address before any screen is built.
        System.setProperty("server.address", StandInServer.start().url());
        // Used only to read back OTPs issued per mobile, which is null when none was issued.
        server = StandInServer.start().seniorCitizen();
        AndroidKeyStoreStandIn.install();
        Screens.newProcess();
    }

    @Test
    public void newUserRegistersAndCanLogIn() {
        // register() ends on the login screen, so logIn() can continue from the screen it returns.
        CitizenActivity home = logIn(register("9820000100", "Om Prakash"), "9820000100");
        assertEquals("Om Prakash", text(home, R.id.tv_citizenname));
        // The home screen shows the mobile with a +91 prefix.
        assertEquals("+919820000100", text(home, R.id.tv_phonenumber));
    }

    @Test
    public void citizenSeesAndEditsOwnProfile() {
        CitizenActivity home = logIn(register("9820000101", "Savitri Bai"), "9820000101");
        UserDetailsSrceen details = details(home);
        // The profile text is captured once, so the edit's effect can later be checked against it
        // row by row.
        String profile = shown(details);
        assertEquals("Savitri Bai", text(details, R.id.tv_citizenname));
        // D.O.B is 65 years before today because askOtp picks that date. The police station row
        // shows the code 1101, not the station name chosen during signup. The email is the name
        // lower-cased with spaces turned into dots.
        assertTrue(profile, profile.contains("D.O.B: " + LocalDate.now().minusYears(65).format(DAY) + "\n")
                && profile.contains("Police Station: 1101\n") && profile.contains("Address: 4 Rajpath, New Delhi\n")
                && profile.contains("Email Address: savitri.bai@mail.co.in\n"));

        details.findViewById(R.id.image_edit).performClick();
        // Consumes the edit intent; it is kept to return the signup screen's result to details.
        Intent edit = shadowOf(details).getNextStartedActivity();
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, edit).setup().get();
        // The date page is saved unchanged, only to move on to the personal page.
        click(page(signup, DobFragment.class), R.id.btn_save);
        View personal = page(signup, PersonalDetailsFragment.class);
        // The edit flow opens with the registered address already filled in.
        assertEquals("4 Rajpath, New Delhi", ((TextView) personal.findViewById(R.id.et_address)).getText().toString());
        set(personal, R.id.et_address, "9 Janpath, New Delhi");
        click(personal, R.id.btn_save);
        click(page(signup, HelpDetailsFragment.class), R.id.btn_save);
        click(page(signup, RelativeDetails.class), R.id.btn_save);
        assertEquals("Your data has been updated successfully.", popupOk());
        // Saving the last page shows the success popup and finishes the signup screen.
        assertTrue(signup.isFinishing());

        // Back on the profile: it closes to the home screen; the change is on the server, as a new login shows.
        shadowOf(details).receiveResult(edit, Activity.RESULT_OK, shadowOf(signup).getResultIntent());
        home = next(details, CitizenActivity.class);
        // image_btn opens an AlertDialog; its positive button leads the home screen to start
        // HomeActivity.
        home.findViewById(R.id.image_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HomeActivity start = next(home, HomeActivity.class);
        start.findViewById(R.id.btn_existinguser).performClick();
        // Back through existing user and a fresh login, the profile is reloaded from the server.
        details = details(logIn(next(start, LoginActivity.class), "9820000101"));
        // Only the address may differ, which also shows that every other row survived the edit.
        assertEquals(profile.replace("4 Rajpath", "9 Janpath"), shown(details));
    }

    @Test
    public void verifyRefusesYoungCitizensWrongOtpsAndRegisteredMobiles() {
        CitizenVerify verify = Robolectric.buildActivity(CitizenVerify.class).setup().get();
        type(verify, R.id.et_mobilenumber, "9820000102");
        // A date 59 years back is under the 60-year limit, and the refusal is immediate: no wait
        // is needed, and no OTP was issued.
        pickDob(verify, 59);
        verify.findViewById(R.id.btn_signup).performClick();
        assertEquals("Age cannot be less than 60 years. Please select today date or below date.", popup());
        assertNull(server.otp("9820000102"));
        assertEquals(View.GONE, verify.findViewById(R.id.ll_otp).getVisibility());

        verify = askOtp(Robolectric.buildActivity(CitizenVerify.class).setup().get(), "9820000103");
        // Types six digits that differ from the issued OTP: "111111" if the OTP is "000000",
        // otherwise "000000".
        type(verify, R.id.et_otp, server.otp("9820000103").equals("000000") ? "111111" : "000000");
        verify.findViewById(R.id.btn_verify).performClick();
        waitFor(() -> "Incorrect OTP. Please try again or resend OTP.".equals(popup()));
        // A wrong OTP starts no screen and leaves verify open.
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertFalse(verify.isFinishing());
        // The popup is dismissed first, so the resend popup can be read next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        verify.findViewById(R.id.tv_resend).performClick();
        waitFor(() -> "OTP sent successfully. Please verify.".equals(popup()));

        verify = Robolectric.buildActivity(CitizenVerify.class).setup().get();
        // This mobile must already be registered on the server. Its date is 70 years back, so the
        // age check passes and the refusal comes from the server.
        type(verify, R.id.et_mobilenumber, "9810000011");
        pickDob(verify, 70);
        verify.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> "User already registered. Please login to continue.".equals(popup()));
        assertEquals(View.GONE, verify.findViewById(R.id.ll_otp).getVisibility());
    }

    /** From the splash screen to the login screen the registration ends on. */
    private Activity register(String mobile, String name) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by 3 seconds, so work the splash screen posts with a
        // delay runs and starts HomeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeActivity home = next(splash, HomeActivity.class);
        home.findViewById(R.id.btn_newuser).performClick();
        ConditionActivity condition = next(home, ConditionActivity.class);
        condition.findViewById(R.id.rb_first).performClick();
        condition.findViewById(R.id.btn_next).performClick();
        CitizenVerify verify = askOtp(next(condition, CitizenVerify.class), mobile);
        type(verify, R.id.et_otp, server.otp(mobile));
        verify.findViewById(R.id.btn_verify).performClick();
        SignupActivity signup = next(verify, SignupActivity.class);

        View dob = page(signup, DobFragment.class);
        ((RadioButton) dob.findViewById(R.id.rb_alone)).setChecked(true);
        click(dob, R.id.btn_save);
        View personal = page(signup, PersonalDetailsFragment.class);
        set(personal, R.id.et_name, name);
        ((Spinner) personal.findViewById(R.id.spn_gender)).setSelection(1);
        set(personal, R.id.et_address, "4 Rajpath, New Delhi");
        set(personal, R.id.et_email, name.toLowerCase().replace(' ', '.') + "@mail.co.in");
        set(personal, R.id.et_adhaar, "123412341234");
        // The station search dialog filters as text is typed; "conn" must leave exactly one
        // station, which is then tapped.
        personal.findViewById(R.id.tv_search_police_stn).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((TextView) search.findViewById(R.id.et_search_police_stn)).setText("conn");
        ListView stations = search.findViewById(R.id.lv_police_stn);
        waitFor(() -> stations.getCount() == 1);
        stations.performItemClick(stations.getAdapter().getView(0, null, stations), 0, 0);
        assertEquals("CONNAUGHT PLACE", ((TextView) personal.findViewById(R.id.tv_search_police_stn)).getText().toString());
        click(personal, R.id.btn_save);
        View help = page(signup, HelpDetailsFragment.class);
        // One choice is set in each of the four help-detail radio groups.
        for (int id : new int[]{R.id.radioservant_none, R.id.radiodriver_none, R.id.radiowatchman_part, R.id.radiotenant_none}) {
            ((RadioButton) help.findViewById(id)).setChecked(true);
        }
        click(help, R.id.btn_save);
        View relative = page(signup, RelativeDetails.class);
        set(relative, R.id.et_relative, "Ravi Prakash");
        ((Spinner) relative.findViewById(R.id.spn_relation)).setSelection(1);
        set(relative, R.id.et_address, "12 Sector 9, Rohini");
        set(relative, R.id.et_telnumber, "9820000199");
        click(relative, R.id.btn_save);
        // Registration ends with this popup, and pressing its OK leads signup to start
        // LoginActivity.
        assertEquals("Registration has been done successfully. Please login to continue.", popupOk());
        return next(signup, LoginActivity.class);
    }

    /** Mobile and a date of birth 65 years back, Submit: the OTP row shows. */
    private CitizenVerify askOtp(CitizenVerify verify, String mobile) {
        // askOtp() uses the same 65-year date as every registration here, which the profile test
        // relies on.
        type(verify, R.id.et_mobilenumber, mobile);
        pickDob(verify, 65);
        verify.findViewById(R.id.btn_signup).performClick();
        waitFor(() -> verify.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        return verify;
    }

    private static void pickDob(CitizenVerify verify, int years) {
        verify.findViewById(R.id.et_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate dob = LocalDate.now().minusYears(years);
        // DatePickerDialog months are zero-based, so the month value is lowered by one; the day
        // and month are today's.
        picker.updateDate(dob.getYear(), dob.getMonthValue() - 1, dob.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted, so et_dob holds the date before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login screen: mobile, Get OTP, the OTP sent, Login: the citizen's home screen. */
    private CitizenActivity logIn(Activity loginScreen, String mobile) {
        type(loginScreen, R.id.et_mobilenumber, mobile);
        loginScreen.findViewById(R.id.btn_getotp).performClick();
        waitFor(() -> loginScreen.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE);
        // Reads the OTP the server issued for this mobile, since there is no SMS to read it from.
        type(loginScreen, R.id.et_otp, server.otp(mobile));
        loginScreen.findViewById(R.id.btn_login).performClick();
        return next(loginScreen, CitizenActivity.class);
    }

    private static UserDetailsSrceen details(CitizenActivity home) {
        // The iv_update tile on the citizen's home opens the profile screen.
        home.findViewById(R.id.iv_update).performClick();
        return next(home, UserDetailsSrceen.class);
    }

    /** The personal and contact rows of the profile screen, "Key: value" a line. */
    private static String shown(UserDetailsSrceen details) {
        // The personal rows come first, then the contact rows, one "Key: value" line each. The
        // newline ends every value, so the contains checks above match whole values.
        StringBuilder rows = new StringBuilder();
        for (int list : new int[]{R.id.list_personal, R.id.list_contact}) {
            KeyValueAdapter adapter = (KeyValueAdapter) ((ListView) details.findViewById(list)).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                rows.append(adapter.getItem(i).getKey()).append(": ").append(adapter.getItem(i).getValue()).append('\n');
            }
        }
        return rows.toString();
    }

    /** Waits for the screen the activity starts, and opens it. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        // Consumes the started intent, so the next call on the same activity sees a later start; a
        // different target class fails the assertion.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View page(SignupActivity signup, Class<? extends Fragment> type) {
        // Returns the first fragment of the given class. If there is none, an AssertionError names
        // the missing page.
        for (Fragment fragment : signup.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void click(View page, int id) {
        // Clicks the view, then idles the looper so the next page is in place before it is looked
        // up.
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The message of the app's popup on top, or null. */
    private static String popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed popup reads as null.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_msg);
        return message == null ? null : message.getText().toString();
    }

    /** Waits for the popup the server's reply brings, presses its OK, and returns its message. */
    private static String popupOk() {
        // The popup arrives after the server's reply, so this waits for it. Its message is read
        // before OK is pressed, and the message is what gets returned.
        waitFor(() -> popup() != null);
        String message = popup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        return message;
    }
}
