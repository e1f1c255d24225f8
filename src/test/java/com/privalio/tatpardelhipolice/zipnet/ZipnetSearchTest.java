/*
 * Drives each zipnet search form the way a user would, through the Screens helpers. open waits
 * until the state spinner holds more than its placeholder. choose and type fill the fields. search
 * presses Search and waits for the result intent. list starts that result activity with the intent
 * and lays out its RecyclerView so that cell can read any row. Each expected count and text is
 * what the server's records give for the filters chosen. Within one test the shown dialogs build
 * up until ShadowDialog.reset, and message() joins all of them.
 */
package com.privalio.tatpardelhipolice.zipnet;

import static com.privalio.tatpardelhipolice.zipnet.Screens.cell;
import static com.privalio.tatpardelhipolice.zipnet.Screens.choose;
import static com.privalio.tatpardelhipolice.zipnet.Screens.list;
import static com.privalio.tatpardelhipolice.zipnet.Screens.open;
import static com.privalio.tatpardelhipolice.zipnet.Screens.search;
import static com.privalio.tatpardelhipolice.zipnet.Screens.searchForDialog;
import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZipnetSearchTest {

    // ---- the six searches, each from its form to its result list

    @Test
    public void stolenVehicleSearchListsTheStatesVehicles() throws Exception {
        // Searching before a state is picked shows a toast and starts no result screen, so the
        // null intent shows the form stops before it asks the server.
        StolenVehiclesSearchActivity form = open(StolenVehiclesSearchActivity.class);
        form.findViewById(R.id.btnSearch).performClick();
        assertEquals("Please Select State First !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        choose(form, R.id.spStateName, "Delhi");
        // search waits until peekNextStartedActivity is not null and then takes that intent, which
        // list uses to start the result activity.
        RecyclerView list = list(ListOfStolenVehiclesActivity.class, search(form), R.id.rvListOfStolenVehicles);
        assertEquals(3, list.getAdapter().getItemCount());
        // cell can read row 2 only because list lays the RecyclerView out 50000 pixels tall, so
        // every row has a bound view holder; an unbound row would give a null holder.
        assertEquals("DL3CAB1234", cell(list, 0, R.id.tvRegistrationNumber));
        assertEquals("Preet Vihar", cell(list, 2, R.id.tvPoliceStation));
    }

    @Test
    public void unclaimedVehicleSearchListsTheStatesVehicles() throws Exception {
        UnclaimedVehicleSearchActivity form = open(UnclaimedVehicleSearchActivity.class);
        choose(form, R.id.spStateName, "Haryana");
        RecyclerView list = list(ListOfUnclaimedVehiclesActivity.class, search(form), R.id.rvListOfUnclaimedVehicles);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("HR26CE2020", cell(list, 0, R.id.tvRegistrationNumber));
        assertEquals("Old Faridabad", cell(list, 1, R.id.tvPoliceStation));
    }

    @Test
    public void missingMobileSearchListsTheStatesMobiles() throws Exception {
        MissingMobileSearchActivity form = open(MissingMobileSearchActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        RecyclerView list = list(ListOfMissingMobileActivity.class, search(form), R.id.rvListOfMissingMobiles);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("9811122233", cell(list, 0, R.id.tvMobileNumber));
        assertEquals("351234509876543", cell(list, 2, R.id.tvIMEINumber));
    }

    @Test
    public void missingPersonSearchListsTheStatesUntracedPersons() throws Exception {
        MissingPersonSearchActivity form = open(MissingPersonSearchActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        RecyclerView list = list(ListOfMissingPersonsActivity.class, search(form), R.id.rvListOfMissingPersons);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Aman Gupta", cell(list, 0, R.id.tvName));
        assertEquals("Meena Kumari", cell(list, 1, R.id.tvName));
    }

    @Test
    public void unidentifiedPersonsFoundSearchListsTheStatesPersons() throws Exception {
        UnidentifiedPersonsFoundActivity form = open(UnidentifiedPersonsFoundActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        RecyclerView list = list(ListOfUnidentifiedPersonsFoundActivity.class, search(form), R.id.rvListOfUnidentifiedPersonsFound);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Bablu (as told)", cell(list, 1, R.id.tvName));
        assertEquals("Preet Vihar", cell(list, 2, R.id.tvPoliceStation));
    }

    @Test
    public void deadBodySearchListsTheStatesBodies() throws Exception {
        UnIdentifiedDeadbodySearchActivity form = open(UnIdentifiedDeadbodySearchActivity.class);
        choose(form, R.id.spStateName, "Haryana");
        RecyclerView list = list(ListOfUnidentifiedDeadbodyActivity.class, search(form), R.id.rvListOfUnidentifiedDeadbody);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("DLF Phase 1", cell(list, 0, R.id.tvPoliceStation));
        assertEquals("Sector 7", cell(list, 1, R.id.tvPoliceStation));
    }

    // ---- the rules they rest on

    @Test
    public void stateThenDistrictFillTheNextListAndNarrowTheSearch() throws Exception {
        StolenVehiclesSearchActivity form = open(StolenVehiclesSearchActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        // The district row is shown as soon as a state is picked, but its spinner fills only when
        // the server replies, hence the wait for more than the placeholder item.
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_district).getVisibility());
        waitFor(() -> ((Spinner) form.findViewById(R.id.spDistrictName)).getCount() > 1);
        // Index 0 is the "--Select--" placeholder, so a count above 1 means the real districts
        // have arrived.
        assertEquals("[--Select--, New Delhi, South, East]", items(form, R.id.spDistrictName));

        choose(form, R.id.spDistrictName, "South");
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_police_station).getVisibility());
        waitFor(() -> ((Spinner) form.findViewById(R.id.spPoliceStationName)).getCount() > 1);
        assertEquals("[--Select--, Hauz Khas, Saket]", items(form, R.id.spPoliceStationName));

        choose(form, R.id.spPoliceStationName, "Saket");
        RecyclerView list = list(ListOfStolenVehiclesActivity.class, search(form), R.id.rvListOfStolenVehicles);
        // Narrowing Delhi down to South and then Saket leaves one of Delhi's three stolen
        // vehicles.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("DL3SBX4521", cell(list, 0, R.id.tvRegistrationNumber));

        // Going back to the placeholder state hides the district row and the police station row
        // below it.
        choose(form, R.id.spStateName, "--Select--");
        assertEquals(View.GONE, form.findViewById(R.id.linear_district).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.linear_police_station).getVisibility());
    }

    @Test
    public void aSearchWithNoMatchSaysSoOnEachForm() throws Exception {
        StolenVehiclesSearchActivity stolen = open(StolenVehiclesSearchActivity.class);
        choose(stolen, R.id.spStateName, "Delhi");
        type(stolen, R.id.edt_reg_number, "ZZ99");
        // message() ends each dialog's text with a newline, so a single "No Records Found." dialog
        // gives exactly one trailing newline.
        assertEquals("No Records Found.\n", searchForDialog(stolen));
        // The no-match dialog replaces navigation, so no result activity was started.
        assertNull(shadowOf(stolen).getNextStartedActivity());

        // Without the reset, the first form's dialog would still count, and the next message would
        // read "No Records Found.\nNo Records Found.\n".
        ShadowDialog.reset();
        MissingMobileSearchActivity mobile = open(MissingMobileSearchActivity.class);
        choose(mobile, R.id.spStateName, "Delhi");
        type(mobile, R.id.edt_imei_number, "000000");
        assertEquals("No Records Found.\n", searchForDialog(mobile));

        ShadowDialog.reset();
        UnIdentifiedDeadbodySearchActivity bodies = open(UnIdentifiedDeadbodySearchActivity.class);
        choose(bodies, R.id.spStateName, "Delhi");
        type(bodies, R.id.edt_name, "Aman");
        assertEquals("No Records Found.\n", searchForDialog(bodies));
    }

    @Test
    public void theMissingMobileNumberTypedIsSearched() throws Exception {
        MissingMobileSearchActivity form = open(MissingMobileSearchActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        // The partial number "98222" leaves one of Delhi's three missing mobiles, 9822233344.
        type(form, R.id.edt_missing_mobile_number, "98222");
        RecyclerView list = list(ListOfMissingMobileActivity.class, search(form), R.id.rvListOfMissingMobiles);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("9822233344", cell(list, 0, R.id.tvMobileNumber));
    }

    @Test
    public void datesPickedBoundTheSearchAndMustBeInOrder() throws Exception {
        StolenVehiclesSearchActivity form = open(StolenVehiclesSearchActivity.class);
        choose(form, R.id.spStateName, "Delhi");
        // The month is zero-based, as in DatePickerDialog: (2024, 1, 1) is 1 February and (2024,
        // 0, 31) is 31 January, so the start date falls after the end date.
        pick(form, R.id.edt_fir_dcr_date_from, 2024, 1, 1);
        pick(form, R.id.edt_fir_dcr_date_to, 2024, 0, 31);
        form.findViewById(R.id.btnSearch).performClick();
        // The order check rejects the search with a toast before any request, so search() is not
        // used here because it would wait for an intent that never comes.
        assertEquals("Start date must not greater than End date", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.edt_fir_dcr_date_from, 2024, 0, 1);
        // These dates run from 1 January to 31 December 2024; two of Delhi's three vehicles fall
        // inside, and the second row is DL3SBX4521.
        pick(form, R.id.edt_fir_dcr_date_to, 2024, 11, 31);
        RecyclerView list = list(ListOfStolenVehiclesActivity.class, search(form), R.id.rvListOfStolenVehicles);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("DL3SBX4521", cell(list, 1, R.id.tvRegistrationNumber));
    }

    @Test
    public void oneAgeAloneBoundsTheSearchAndTwoMustBeInOrder() throws Exception {
        MissingPersonSearchActivity persons = open(MissingPersonSearchActivity.class);
        choose(persons, R.id.spStateName, "Delhi");
        // choose waits until the item is present in the spinner, so it works for these age
        // spinners as well as for the lists filled by the server.
        choose(persons, R.id.spAgeFrom, "40");
        choose(persons, R.id.spAgeRangeTo, "30");
        persons.findViewById(R.id.btnSearch).performClick();
        // From 40 to 30 is out of order, so a toast rejects the search.
        assertEquals("Age from should be less than Age To", ShadowToast.getTextOfLatestToast());

        choose(persons, R.id.spAgeFrom, "20");
        // "Select Age" clears the upper bound, so only "from 20" filters, which keeps one of
        // Delhi's two missing persons.
        choose(persons, R.id.spAgeRangeTo, "Select Age");
        RecyclerView list = list(ListOfMissingPersonsActivity.class, search(persons), R.id.rvListOfMissingPersons);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Meena Kumari", cell(list, 0, R.id.tvName));

        UnidentifiedPersonsFoundActivity found = open(UnidentifiedPersonsFoundActivity.class);
        choose(found, R.id.spStateName, "Delhi");
        // With only an upper bound of 40, two of Delhi's three found persons are kept.
        choose(found, R.id.spAgeRangeTo, "40");
        list = list(ListOfUnidentifiedPersonsFoundActivity.class, search(found), R.id.rvListOfUnidentifiedPersonsFound);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /**
     * Formats the spinner's items like List.toString, for example "[--Select--, Hauz Khas,
     * Saket]".
     */
    private static String items(Activity form, int spinnerId) {
        Spinner spinner = form.findViewById(spinnerId);
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            // "[" is written only before item 0, so an empty spinner gives just "]".
            items.append(i == 0 ? "[" : ", ").append(spinner.getItemAtPosition(i));
        }
        return items.append("]").toString();
    }

    /** Picks a date in the picker that the date field opens. */
    private static void pick(Activity form, int fieldId, int year, int month, int day) {
        // Clicking the field opens its DatePickerDialog.
        form.findViewById(fieldId).performClick();
        // The cast assumes the picker is the newest dialog shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 is January and 11 is December.
        picker.updateDate(year, month, day);
        // The positive button delivers the date to the form's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work that button posted, so the field holds the date before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
