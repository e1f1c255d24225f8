/*
 * Exercises three information screens under Robolectric against a server whose address is set as a
 * system property before each test. They are the proclaimed-offender categories behind a storage
 * permission, the advertisement cards with their full-screen dialog, and the martyr year lists
 * with their biography dialogs. Screens are built directly; each click opens a dialog or starts an
 * Intent, and the helpers follow it into the dialog's list or a newly built list activity. Each
 * RecyclerView goes through laidOut before its rows are read, since view holders exist only after
 * layout.
 */
package com.privalio.tatpardelhipolice.proclaim;

import static com.privalio.tatpardelhipolice.zipnet.Screens.message;
import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.MartyrListActivity;
import com.privalio.tatpardelhipolice.activities.MartyrsYearActivity;
import com.privalio.tatpardelhipolice.advertise.AdvertisementActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Proclaimed offenders, advertisements and martyrs, through their screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class InformationNewsTest {

    /**
     * Both storage permissions in the order the screen requests them; the same array is passed
     * back in every permission result.
     */
    private static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Before
    public void pointAtStandInServer() throws Exception {
        System.setProperty("server.address", StandInServer.start().url());
    }

    // ---- the three jobs

    @Test
    public void proclaimedOffendersAreListedPerCategoryOnceStorageIsAllowed() {
        ProclaimActivity screen = Robolectric.buildActivity(ProclaimActivity.class).setup().get();
        // Setup alone triggers the request, and the permissions it recorded must equal STORAGE in
        // order.
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(shadowOf(screen).getLastRequestedPermission().requestedPermissions));

        // Denied: the screen explains and asks again on OK; the categories do nothing until allowed.
        screen.onRequestPermissionsResult(11, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The latest dialog's message is the explanation shown after both permissions were denied.
        assertTrue(message().startsWith("Privalio Delhi-Police needs storage permissions"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing OK requests again with code 11, the same code the results are delivered with.
        assertEquals(11, shadowOf(screen).getLastRequestedPermission().requestCode);
        // With permission still missing, the test checks only that the latest dialog is an
        // AlertDialog.
        screen.findViewById(R.id.txt_afs).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Granted on the application's shadow as well as reported in the result, so later
        // permission checks also find it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        screen.onRequestPermissionsResult(11, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Each category asks the server with its own key and shows that key's offenders.
        assertEquals(Arrays.asList("Mohan Lal", "Ravi Kumar"), offenders(screen, R.id.txt_afs));
        assertEquals(Arrays.asList("Amit Gupta", "Neha Jain"), offenders(screen, R.id.txt_cyber));
        assertEquals(Arrays.asList("Deepak Malhotra", "Sanjay Arora"), offenders(screen, R.id.txt_cbt));
        assertEquals(Arrays.asList("Harish Chand", "Pappu Yadav"), offenders(screen, R.id.txt_albr));
        assertEquals(Arrays.asList("Vivek Bansal", "Kamal Sethi"), offenders(screen, R.id.txt_eow));

        // EOW was tapped last, so its dialog is the latest, and its list is already laid out by
        // offenders.
        RecyclerView eow = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_afs);
        assertEquals("409 IPC", text(eow, 0, R.id.txt_po_under_section));
        assertEquals("Rajouri Garden, Delhi", text(eow, 1, R.id.txt_po_address));
    }

    @Test
    public void advertisementsShowByCategoryAndOpenFullScreen() {
        AdvertisementActivity screen = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        // The first card turning visible marks the reply as handled. The other cards are read
        // without a wait of their own, so the same reply must have filled them.
        waitFor(() -> screen.findViewById(R.id.first_card).getVisibility() == View.VISIBLE);

        assertEquals(2, laidOut(screen.findViewById(R.id.first_recycler)).getAdapter().getItemCount());
        assertEquals(1, laidOut(screen.findViewById(R.id.second_recycler)).getAdapter().getItemCount());
        assertEquals(1, laidOut(screen.findViewById(R.id.third_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.second_card).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.third_card).getVisibility());
        // General Services has no advertisement: its card stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.fourth_card).getVisibility());

        // Position 1 has a view holder only because laidOut above bound both rows of this list.
        RecyclerView women = screen.findViewById(R.id.first_recycler);
        women.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(full.findViewById(R.id.imageView));
    }

    @Test
    public void everyYearListsItsMartyrsAndTheTwoBiographiesOpen() {
        MartyrsYearActivity years = Robolectric.buildActivity(MartyrsYearActivity.class).setup().get();
        // Nine year rows, newest first; counts follows this order.
        int[] rows = {R.id.txt_2015, R.id.txt_2014, R.id.txt_2013, R.id.txt_2011_2012, R.id.txt_2010_2011,
                R.id.txt_2009_2010, R.id.txt_2008, R.id.txt_2006_2007, R.id.txt_2004_2005};
        List<Integer> counts = new ArrayList<>();
        for (int row : rows) {
            counts.add(martyrs(years, row).getAdapter().getItemCount());
        }
        // One item count per year row, in the order of rows; the list for 2011-2012 holds 22.
        assertEquals(Arrays.asList(2, 1, 2, 22, 15, 9, 4, 21, 16), counts);

        RecyclerView of2014 = martyrs(years, R.id.txt_2014);
        // The list's context is the MartyrListActivity that martyrs built, so its toolbar title
        // names the chosen year.
        assertEquals("Martyrs list of 2014", ((androidx.appcompat.widget.Toolbar) ((Activity) of2014.getContext())
                .findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Ct. Mana Ram", text(of2014, 0, R.id.txt_martyrName));
        assertTrue(biography(of2014, 0).startsWith("On 14.06.2014 (Saturday) Constable Mana Ram"));

        RecyclerView of2013 = martyrs(years, R.id.txt_2013);
        // Only some martyrs have a brief: the first 2013 row shows its marker and the second hides
        // it.
        assertEquals(View.VISIBLE, of2013.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.brief_id).getVisibility());
        assertEquals(View.GONE, of2013.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.brief_id).getVisibility());
        assertTrue(biography(of2013, 0).startsWith("On 28.12.2013, Constable Vinod Kumar"));
        // A martyr without a brief opens no dialog, so the latest dialog stays the same object
        // after the click.
        Dialog before = ShadowDialog.getLatestDialog();
        of2013.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    // ---- helpers

    /** Taps a category and returns the offenders' names in the dialog, once the server's reply is in. */
    private static List<String> offenders(Activity screen, int category) {
        // Each call opens a new dialog, so the latest dialog belongs to this category.
        screen.findViewById(category).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_afs);
        // Waits only for an adapter, not for items, so an empty reply gives an empty list of
        // names.
        waitFor(() -> list.getAdapter() != null);
        laidOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list, i, R.id.txt_po_name));
        }
        return names;
    }

    /** Taps a year and returns the grid of the list screen it opens. */
    private static RecyclerView martyrs(Activity years, int row) {
        years.findViewById(row).performClick();
        // Replays the year's started Intent, carrying its extras, into a new list screen.
        Activity list = Robolectric.buildActivity(MartyrListActivity.class, shadowOf(years).getNextStartedActivity()).setup().get();
        return laidOut(list.findViewById(R.id.recyclerview_martyrs_list));
    }

    /** Taps a martyr and returns the biography the dialog shows. */
    private static String biography(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_martyr_show)).getText().toString();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // 1080 by 50000 px is enough to bind every row of these lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return list;
    }

    private static String text(RecyclerView list, int row, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }
}
