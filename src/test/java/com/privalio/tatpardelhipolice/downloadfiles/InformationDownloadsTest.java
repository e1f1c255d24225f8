/*
 * Downloads PDFs through the information screens (laws and acts, arms and explosives forms, other
 * forms) from a local server and checks that each opens in PDFViewActivity. Lists are measured and
 * laid out by hand at 1080 by 50000 pixels so every row exists as a child view. tap() then finds a
 * row by its exact text, clicks it through performItemClick and idles the main looper.
 * assertOpened checks the saved file's place and PDF header, then builds the viewer from the
 * started intent and checks its title and one rendered page.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.pdf_file.PDFViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class InformationDownloadsTest {

    @Before
    public void startServer() throws Exception {
        // Set before any screen is built, so list data and PDF downloads come from this server.
        System.setProperty("server.address", StandInServer.start().url());
    }

    // ---- the jobs, from the screens the home starts

    @Test
    public void lawsAndActsOpenTheTappedActInTheViewer() throws Exception {
        LawsAndActsActivity laws = Robolectric.buildActivity(LawsAndActsActivity.class).setup().get();
        RecyclerView list = laws.findViewById(R.id.recyclerview_laws_acts);
        // The adapter appears only after the list has loaded, and layout then creates the rows so
        // findViewHolderForAdapterPosition does not return null.
        waitFor(() -> list.getAdapter() != null);
        layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is the second of the three acts.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Arms Act, 1959", ((TextView) row.findViewById(R.id.txt_law_act_name)).getText().toString());

        row.performClick();
        assertOpened(laws, "arms-act.pdf");
    }

    @Test
    public void armsAndExplosivesFormsOpenInTheViewer() throws Exception {
        DownloadableFormsActivity forms = Robolectric.buildActivity(DownloadableFormsActivity.class).setup().get();
        forms.findViewById(R.id.txt_arms_forms).performClick();
        // No wait is needed: the forms screen starts this one inside the click.
        ArmsAndExplosivesActivity tabs = next(forms, ArmsAndExplosivesActivity.class);

        ExpandableListView arms = tabs.findViewById(R.id.left_drawer);
        assertEquals(11, arms.getExpandableListAdapter().getGroupCount());
        // The first tap expands the group and the second, on its child, starts the download.
        tap(arms, "Fresh arms licence");
        tap(arms, "Annexure 3");
        assertOpened(tabs, "Annexure-3.pdf");

        ((TabLayout) tabs.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ExpandableListView explosives = tabs.findViewById(R.id.explosive_list);
        tap(explosives, "Temporary Fireworks Licence");
        tap(explosives, "Affidavit");
        assertOpened(tabs, "fireworks-affidavit.pdf");
    }

    // ---- the rules they rest on

    /** Other forms: a top group expands to its second level, that to its forms, and a form opens. */
    @Test
    public void otherFormsOpenThroughTheThreeLevelList() throws Exception {
        DownloadableFormsActivity forms = Robolectric.buildActivity(DownloadableFormsActivity.class).setup().get();
        forms.findViewById(R.id.txt_other_forms).performClick();
        DownoadListOthers others = next(forms, DownoadListOthers.class);

        ExpandableListView groups = others.findViewById(R.id.expandible_listview);
        assertEquals(9, groups.getExpandableListAdapter().getGroupCount());
        tap(groups, "EATING HOUSE");
        // An expanded top group shows its children as a nested expandable list.
        ExpandableListView second = nested(groups);
        assertEquals(2, second.getExpandableListAdapter().getGroupCount());
        tap(second, "Renewal of licence");
        // After the tap, group 1 of the second level lists three forms.
        assertEquals(3, second.getExpandableListAdapter().getChildrenCount(1));
        tap(second, "Renewal form");
        assertOpened(others, "RENEWALFORM.pdf");
    }

    /**
     * The download-and-open path, shared by all three download codes (the laws' and explosives'
     * PdfDownloadTask, ArmsFragment's and DownoadListOthers' DownloadTask): the file lands in
     * Downloads/DelhiPoliceDownloads under the address's last segment, the viewer is given that
     * path and shows the file's one page.
     */
    private static void assertOpened(Activity from, String name) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        File file = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "DelhiPoliceDownloads"), name);
        assertEquals(file.getAbsolutePath(), intent.getStringExtra(PDFViewActivity.EXTRA_FILE_PATH));
        // ISO-8859-1 maps each byte to one character, so the header check works on binary content.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));

        PDFViewActivity viewer = next(from, intent, PDFViewActivity.class);
        // The viewer's title is the file name, taken from the path it was given.
        assertEquals(name, ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        LinearLayout pages = viewer.findViewById(R.id.pdf_pages);
        assertEquals(1, pages.getChildCount());
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.image)).getDrawable());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next started intent without waiting, so the screen must already have been
        // started; with none, the call fails on a null intent.
        return next(from, shadowOf(from).getNextStartedActivity(), type);
    }

    private static <T extends Activity> T next(Activity from, Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the row of an expandable list that shows this text, as a finger would. */
    private static void tap(ExpandableListView list, String text) {
        // Laid out first so that every row, including newly expanded ones, is a child that can be
        // searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // Nested lists are skipped because they contain other rows' texts, and the exact
            // comparison is needed because findViewsWithText also matches parts of longer texts,
            // ignoring case.
            if (!(row instanceof ExpandableListView) && found.stream().anyMatch(v -> ((TextView) v).getText().toString().equals(text))) {
                // The adapter position is the first visible position plus the child's index, which
                // is 0 while all rows fit the laid-out height.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                // Idling lets the expansion or the download start run before the next step.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no row " + text);
    }

    /** The second-level list that an expanded top group shows. */
    private static ExpandableListView nested(ExpandableListView list) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof SecondLevelExpandableListView) {
                return (ExpandableListView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no second level shown");
    }

    private static void layout(View list) {
        // 50000 pixels of height is enough that the rows of these lists are all laid out at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
    }
}
