/*
 * Robolectric tests of the advisory screens: the cyber safety categories, each opening a dialog of
 * tip cards, and the women and children topics of SPUWACActivity, reached from CypadActivity. Each
 * list is given a fixed measure and layout so every row has a view holder. The helper tap() then
 * clicks a row and returns the latest dialog, whose views and texts are inspected.
 */
package com.privalio.tatpardelhipolice.spuwac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.cyber.CyberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdvisoryTest {

    @Test
    public void everyCyberSafetyCategoryOpensItsTips() {
        CyberActivity cyber = Robolectric.buildActivity(CyberActivity.class).setup().get();
        RecyclerView categories = cyber.findViewById(R.id.recyclerview_cyber_safety);
        // A RecyclerView without layout has no view holders, so findViewHolderForAdapterPosition
        // in tap() would return null.
        layout(categories);
        assertEquals(8, categories.getAdapter().getItemCount());
        // Each of the eight categories must open a dialog with at least one card, and its back
        // image must close that dialog before the next row is tapped.
        for (int i = 0; i < 8; i++) {
            Dialog tips = tap(categories, i);
            assertTrue(((LinearLayout) tips.findViewById(R.id.safety_linear)).getChildCount() > 0);
            tips.findViewById(R.id.back_image).performClick();
            assertFalse(tips.isShowing());
        }
        // The third row (index 2) is the senior citizens' category: 17 cards, the first holding
        // string cybersafety55.
        Dialog seniors = tap(categories, 2);
        assertEquals("CYBER SAFETY TIPS FOR SR. CITIZENS", ((TextView) seniors.findViewById(R.id.cyberSafety_title)).getText().toString());
        LinearLayout cards = seniors.findViewById(R.id.safety_linear);
        assertEquals(17, cards.getChildCount());
        assertEquals(cyber.getString(R.string.cybersafety55), tipText(cards, 0));
    }

    @Test
    public void advisoryLeadsToCyberSafetyAndTheWomenAndChildrenTopics() {
        CypadActivity advisory = Robolectric.buildActivity(CypadActivity.class).setup().get();
        advisory.findViewById(R.id.cardview_one).performClick();
        // Card one is checked only by the class its intent names; the screen is not followed.
        assertEquals(CyberActivity.class.getName(), shadowOf(advisory).getNextStartedActivity().getComponent().getClassName());

        advisory.findViewById(R.id.cardview_two).performClick();
        Intent next = shadowOf(advisory).getNextStartedActivity();
        assertEquals(SPUWACActivity.class.getName(), next.getComponent().getClassName());
        // The screen is built from the very intent card two started, so any extras it carries
        // reach it.
        SPUWACActivity spuwac = Robolectric.buildActivity(SPUWACActivity.class, next).setup().get();
        TabLayout tabs = spuwac.findViewById(R.id.tabLayout);
        assertEquals("Women", tabs.getTabAt(0).getText().toString());
        assertEquals("Children", tabs.getTabAt(1).getText().toString());

        RecyclerView women = spuwac.findViewById(R.id.recyclerview_women);
        layout(women);
        assertEquals(7, women.getAdapter().getItemCount());
        Dialog stalking = tap(women, 5);
        // The expected title keeps a trailing space.
        assertEquals("Stalking ", ((TextView) stalking.findViewById(R.id.women_title)).getText().toString());
        stalking.dismiss();

        tabs.getTabAt(1).select();
        // Selecting a tab only switches the pager; idling lets the children page be created before
        // its list is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView children = spuwac.findViewById(R.id.rv_category_list);
        layout(children);
        assertEquals(9, children.getAdapter().getItemCount());
        Dialog trafficking = tap(children, 1);
        // These views are found by text anywhere in the dialog window rather than by id.
        assertTrue(shows(trafficking, spuwac.getString(R.string.child_trafficking_title)));
        assertTrue(shows(trafficking, spuwac.getString(R.string.child_trafficking_text)));
    }

    /** Taps a row of a list and returns the dialog it opens. */
    private static Dialog tap(RecyclerView list, int row) {
        // Relies on layout() having run; a row outside the laid-out area has no holder, and this
        // would throw NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog may still return an earlier dialog that was dismissed; isShowing makes
        // the test fail if the tap opened nothing new.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String tipText(LinearLayout cards, int index) {
        // A card holds a row of the arrow and the tip.
        LinearLayout row = (LinearLayout) ((ViewGroup) cards.getChildAt(index)).getChildAt(0);
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void layout(View list) {
        // 1080 by 50000 pixels, exactly; the height is large enough that every row is bound at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
    }
}
