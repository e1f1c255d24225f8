/*
 * Robolectric tests of the traffic notice search. From TrafficChallanHomeActivity, card one opens
 * the payment version of ENoticeActivity and a search by vehicle number, and card two opens the
 * view version and a search by notice number. The rows come from the test server, whose address
 * each test sets before building any screen. A second test checks that a blank query is refused
 * before any request starts. The helpers follow started intents into real activities and lay out
 * the result list so its rows can be read.
 */
package com.privalio.tatpardelhipolice.trafficChallan;

import static com.privalio.tatpardelhipolice.zipnet.Screens.type;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.ENoticeResults;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.ENoticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Traffic notices: from the notice home, by vehicle number to pay, by notice number to view. */
@RunWith(RobolectricTestRunner.class)
public class TrafficNoticeTest {

    @Test
    public void noticesAreFoundByVehicleNumberToPayAndByNoticeNumberToView() throws Exception {
        // Set before the home screen is built, so the searches below reach this server.
        System.setProperty("server.address", StandInServer.start().url());
        TrafficChallanHomeActivity home = Robolectric.buildActivity(TrafficChallanHomeActivity.class).setup().get();

        ENoticeActivity payment = open(home, R.id.cardview_one, ENoticeActivity.class);
        assertEquals("e-payment gateway", ((Toolbar) payment.findViewById(R.id.toolbar)).getTitle().toString());
        ENoticeResults byVehicle = open(payment, R.id.btn_vehicle_no, ENoticeResults.class);
        assertEquals("e-payment gateway", ((Toolbar) byVehicle.findViewById(R.id.toolbar)).getTitle().toString());
        // The number is typed with spaces and in lower case, as a user might, and two notices are
        // expected back.
        RecyclerView notices = search(byVehicle, "dl 8s bx 4321");
        assertEquals(2, notices.getAdapter().getItemCount());
        assertEquals("50001", cell(notices, 0, R.id.txt_notice_no));
        assertEquals("Red light jumping", cell(notices, 0, R.id.txt_offence));
        assertEquals("5000", cell(notices, 0, R.id.txt_amount));
        assertEquals("Janpath, Connaught Place", cell(notices, 1, R.id.txt_offence_location));

        ENoticeActivity view = open(home, R.id.cardview_two, ENoticeActivity.class);
        assertEquals("e-challan", ((Toolbar) view.findViewById(R.id.toolbar)).getTitle().toString());
        ENoticeResults byNotice = open(view, R.id.btn_notice_number, ENoticeResults.class);
        notices = search(byNotice, "50003");
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("DL3CAB1234", cell(notices, 0, R.id.txt_vehicle_no));
        // txt_no_notice stays hidden because rows were found.
        assertEquals(View.GONE, byNotice.findViewById(R.id.txt_no_notice).getVisibility());
    }

    @Test
    public void anEmptySearchAsksForANumberAndDoesNotSearch() throws Exception {
        System.setProperty("server.address", StandInServer.start().url());
        // The screen is built straight from an intent carrying the two mode extras, skipping the
        // home screen and ENoticeActivity.
        Intent intent = new Intent().putExtra("isVehicleNo", true).putExtra("isPaymentAllow", false);
        ENoticeResults results = Robolectric.buildActivity(ENoticeResults.class, intent).setup().get();
        // Three spaces, not an empty string: the check must count whitespace-only input as empty.
        type(results, R.id.edt_notice_search, "   ");
        results.findViewById(R.id.btn_notice_search).performClick();
        // The error is set on the EditText itself here, not on a TextInputLayout.
        assertEquals("Please enter a number to search", ((EditText) results.findViewById(R.id.edt_notice_search)).getError().toString());
        // The search would first show its progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Taps a button and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, int buttonId, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call sees only starts made
        // after the previous one.
        from.findViewById(buttonId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Types the number, searches, and returns the list once the server's rows are in, laid out. */
    private static RecyclerView search(ENoticeResults results, String number) {
        type(results, R.id.edt_notice_search, number);
        results.findViewById(R.id.btn_notice_search).performClick();
        RecyclerView list = results.findViewById(R.id.recyclerview_notices);
        // An attached adapter is taken as the sign that the server's answer has been handled.
        waitFor(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return list;
    }

    private static String cell(RecyclerView list, int row, int viewId) {
        // Holders exist only for laid-out rows, so search() must have run first.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }
}
