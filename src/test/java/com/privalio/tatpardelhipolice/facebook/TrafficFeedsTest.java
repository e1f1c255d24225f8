/*
 * Drives the traffic screen under Robolectric. Each test taps one of its service tiles by label,
 * replays the started Intent into a newly built activity, waits for the server's reply to fill
 * that screen's list and then checks the rows. openTraffic sets the server address property before
 * the traffic screen is built, so every screen opened from it reads that server. For a list, the
 * helpers run in a fixed order: loaded waits for items and lays the list out, and only then can
 * row and text find view holders. The last test calls Screens.serverDown() first and expects both
 * feed screens to finish with a toast.
 */
package com.privalio.tatpardelhipolice.facebook;

import static com.privalio.tatpardelhipolice.zipnet.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.impulsive.zoomimageview.ZoomImageView;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.activities.FaqActivity;
import com.privalio.tatpardelhipolice.activities.SafetyGuidelineActivity;
import com.privalio.tatpardelhipolice.activities.TrafficActivity;
import com.privalio.tatpardelhipolice.zipnet.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.StandInServer;

/** The traffic screen's FAQ, safety guidelines, and its two Facebook feeds, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TrafficFeedsTest {

    /**
     * Built and set up afresh before each test; tap reads its tiles and the Intents it starts.
     */
    private TrafficActivity traffic;

    @Before
    public void openTraffic() throws Exception {
        // Set before any activity is built, so code that reads the server.address property on
        // startup reaches this server.
        System.setProperty("server.address", StandInServer.start().url());
        traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        // A device hands the sticky network state to the receiver through the main looper, after
        // onResume has set the listener; Robolectric hands it over inside registerReceiver (onStart),
        // before that. Sent once the screen is up, it arrives in the device's order.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the queued delivery now, so the receiver has the network state before any test taps
        // a tile.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void faqTileShowsTheTrafficQuestionsAndWithoutThemTheServersFaqs() {
        FaqActivity faq = tap(R.string.FAQ_Traffic, FaqActivity.class);
        LinearLayout cards = faq.findViewById(R.id.faq_linear);
        // Each child is one labelled line, with questions and answers alternating from index 0, so
        // 12 children hold six question-and-answer pairs.
        assertEquals(12, cards.getChildCount());
        assertEquals("Q. " + faq.getString(R.string.faq_traffic_q1), card(cards, 0));
        assertTrue(card(cards, 1).startsWith("A. " + faq.getString(R.string.faq_traffic_A1_a)));

        // Built without the tile's Intent, the FAQ screen fills its cards from the server, so the
        // test waits for them.
        FaqActivity served = Robolectric.buildActivity(FaqActivity.class).setup().get();
        LinearLayout servedCards = served.findViewById(R.id.faq_linear);
        waitFor(() -> servedCards.getChildCount() > 0);
        // Six lines make three pairs; index 5 is the last answer.
        assertEquals(6, servedCards.getChildCount());
        assertEquals("Q. How do I find the pit my towed vehicle was taken to?", card(servedCards, 0));
        assertEquals("A. Report it from the signal fault screen or call the traffic helpline 1095.", card(servedCards, 5));
    }

    @Test
    public void safetyGuidelinesTileListsTheGuidelines() {
        SafetyGuidelineActivity guidelines = tap(R.string.Traffic_Safety_Guidelines, SafetyGuidelineActivity.class);
        RecyclerView list = loaded(guidelines, R.id.recyclerview_safety_guidelines);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Wear a helmet", text(list, 0, R.id.txt_guideline_title));
        assertEquals("Stop at the stop line", text(list, 2, R.id.txt_guideline_title));
        assertTrue(text(list, 1, R.id.txt_guideline_description).contains("seat belt"));
    }

    @Test
    public void advisoryTileShowsThePostsWithImagesZoomsATapAndRefreshes() throws Exception {
        TrafficAdvisoryFacebookActivity advisory = tap(R.string.Traffic_Advisory, TrafficAdvisoryFacebookActivity.class);
        RecyclerView posts = loaded(advisory, R.id.my_recycler_view);
        assertEquals(2, posts.getAdapter().getItemCount());
        // This view holder exists only because loaded laid the list out; before layout,
        // findViewHolderForAdapterPosition returns null.
        View marathon = posts.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(posts, 0, R.id.alertMsg).contains("marathon"));
        // Three images: the lead one and the pair beside each other.
        assertEquals(View.VISIBLE, marathon.findViewById(R.id.alertImage).getVisibility());
        assertEquals(View.VISIBLE, marathon.findViewById(R.id.twoImage).getVisibility());
        // The fourth image slot stays gone for a post with three images.
        assertEquals(View.GONE, marathon.findViewById(R.id.alertImage4).getVisibility());

        // The third image is one of the side-by-side pair, and tapping it opens the zoom dialog
        // that getLatestDialog returns.
        marathon.findViewById(R.id.alertImage3).performClick();
        Dialog zoom = ShadowDialog.getLatestDialog();
        assertTrue(zoom.isShowing());
        assertTrue(zoom.findViewById(R.id.myZoomageView) instanceof ZoomImageView);
        zoom.dismiss();

        // Pull to refresh: the layout tells its listener, as a swipe would.
        SwipeRefreshLayout swipe = advisory.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // reflection reads it to call onRefresh directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The refresh counts as done when the list gets a new adapter object and the spinner
        // stops, not by item count, which stays at 2 before and after.
        RecyclerView.Adapter before = posts.getAdapter();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> posts.getAdapter() != before && !swipe.isRefreshing());
        assertEquals(2, posts.getAdapter().getItemCount());
    }

    @Test
    public void alertFeedTakesPostsOpeningWithTrafficAlertAndAdvisoryFeedTheAdvisoryTags() throws Exception {
        FacebookActivity alert = tap(R.string.Traffic_Alert, FacebookActivity.class);
        RecyclerView alerts = loaded(alert, R.id.my_recycler_view);
        // places lists, row by row, which of the four names each message contains. The alert feed
        // naming only the first two shows it keeps alert posts and leaves out the advisory ones.
        assertEquals(List.of("Ring Road", "ITO"), places(alerts, "Ring Road", "ITO", "marathon", "Red Fort"));
        // Recent posts get a relative label: a post 25 minutes old reads "25 mins ago".
        assertEquals("25 mins ago", text(alerts, 0, R.id.createdTime));
        // 26 hours ago: the clock time of yesterday's post.
        assertTrue(text(alerts, 1, R.id.createdTime).startsWith("Yesterday at "));

        TrafficAdvisoryFacebookActivity advisory = tap(R.string.Traffic_Advisory, TrafficAdvisoryFacebookActivity.class);
        RecyclerView advisories = loaded(advisory, R.id.my_recycler_view);
        assertEquals(List.of("marathon", "Red Fort"), places(advisories, "Ring Road", "ITO", "marathon", "Red Fort"));
        assertEquals("3 hrs ago", text(advisories, 0, R.id.createdTime));
        // The expected label is formatted here in the JVM's default zone and locale rather than
        // written out, so the assertion holds wherever the test runs. The server's time string is
        // parsed with its explicit +0000 offset.
        SimpleDateFormat graph = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        Date posted = graph.parse("2021-03-05T09:45:00+0000");
        assertEquals(new SimpleDateFormat("MMM dd',' yyyy 'at' hh:mm a").format(posted), text(advisories, 1, R.id.createdTime));
        // The Red Fort post's shared link has no media; its photo still shows.
        assertEquals(View.VISIBLE, row(advisories, 1).findViewById(R.id.alertImage).getVisibility());
    }

    @Test
    public void feedsCloseWithAMessageWhenTheirTokenCantBeFetched() throws Exception {
        // Called before the tile is tapped, so the feed's first request meets the server in that
        // state.
        Screens.serverDown();
        FacebookActivity alert = tap(R.string.Traffic_Alert, FacebookActivity.class);
        waitFor(alert::isFinishing);
        assertEquals("There is somethig wrong\nPlease try again later.", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion reads the advisory feed's own toast, not the alert feed's
        // identical one.
        ShadowToast.reset();
        TrafficAdvisoryFacebookActivity advisory = tap(R.string.Traffic_Advisory, TrafficAdvisoryFacebookActivity.class);
        waitFor(advisory::isFinishing);
        assertEquals("There is somethig wrong\nPlease try again later.", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the traffic screen's tile with this label and opens the screen it starts. */
    private <T extends Activity> T tap(int label, Class<T> type) {
        // The tiles have no view holders until layout, which is why layout runs before the loop.
        RecyclerView tiles = traffic.findViewById(R.id.recuclerview_services);
        layout(tiles);
        for (int i = 0; i < tiles.getAdapter().getItemCount(); i++) {
            View tile = row(tiles, i);
            // Matches on the displayed label, so callers pass a string resource rather than a
            // position; every tile with that label is clicked.
            if (traffic.getString(label).equals(((TextView) tile.findViewById(R.id.tv_name)).getText().toString())) {
                tile.findViewById(R.id.cardview_one).performClick();
            }
        }
        // Robolectric records started activities without creating them, so the Intent is checked
        // and then replayed into a new activity of the expected class.
        Intent next = shadowOf(traffic).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The screen's list, once the server's reply has filled it, laid out. */
    private static RecyclerView loaded(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Requires at least one item, so this helper suits only lists the server fills.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layout(list);
        return list;
    }

    /** Which of the places the list's rows name, in the rows' order. */
    private static List<String> places(RecyclerView list, String... places) {
        List<String> named = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Names are added in row order and then argument order; a row naming two places adds
            // both, and a row naming none adds nothing. Rows mentioning Ring Road and then ITO
            // give [Ring Road, ITO].
            for (String place : places) {
                if (text(list, i, R.id.alertMsg).contains(place)) {
                    named.add(place);
                }
            }
        }
        return named;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int viewId) {
        return ((TextView) row(list, position).findViewById(viewId)).getText().toString();
    }

    /** The "Q. " or "A. " label and the text of an FAQ card. */
    private static String card(LinearLayout cards, int index) {
        // Each card's first child is a row whose first two TextViews are the label and the text.
        // The label keeps its trailing space, so the result reads "Q. " followed by the question.
        ViewGroup line = (ViewGroup) ((ViewGroup) cards.getChildAt(index)).getChildAt(0);
        return ((TextView) line.getChildAt(0)).getText() + ((TextView) line.getChildAt(1)).getText().toString();
    }

    private static void layout(View list) {
        // Lays out at 1080 by 50000 px, tall enough that every row of these short lists is bound
        // and has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
    }
}
