package com.privalio.tatpardelhipolice.zipnet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Runs the screens against the stand-in server, as a user would. */
public final class Screens {

    private Screens() {
    }

    /** Opens a search form once the state list has come from the server. */
    static <T extends Activity> T open(Class<T> type) throws IOException {
        System.setProperty("server.address", StandInServer.start().url());
        T activity = Robolectric.buildActivity(type).setup().get();
        Spinner states = activity.findViewById(R.id.spStateName);
        waitFor(() -> states.getCount() > 1);
        return activity;
    }

    /** Runs the main looper while replies come in, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Picks an item of a spinner, waiting for the server to fill it. */
    static void choose(Activity activity, int spinnerId, String item) {
        Spinner spinner = activity.findViewById(spinnerId);
        waitFor(() -> indexOf(spinner, item) >= 0);
        // As a pick from the drop-down: the spinner tells its listener once, on its next layout.
        spinner.setSelection(indexOf(spinner, item), false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int indexOf(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                return i;
            }
        }
        return -1;
    }

    public static void type(Activity activity, int editTextId, String text) {
        ((TextView) activity.findViewById(editTextId)).setText(text);
    }

    /** Presses Search and returns the result screen it opens. */
    static Intent search(Activity activity) {
        activity.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Presses Search and returns the message of the dialog it ends in, once both replies are in. */
    static String searchForDialog(Activity activity) {
        activity.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> message() != null && !progressShowing());
        return message();
    }

    /** The messages of the alert dialogs shown so far, one per line. */
    public static String message() {
        StringBuilder messages = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(android.R.id.message);
            if (!(dialog instanceof android.app.ProgressDialog) && text != null) {
                messages.append(text.getText()).append('\n');
            }
        }
        return messages.length() == 0 ? null : messages.toString();
    }

    private static boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof android.app.ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Opens a result screen and returns its list, laid out. */
    static RecyclerView list(Class<? extends Activity> type, Intent intent, int listId) {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        RecyclerView list = activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return list;
    }

    /** The text of a view in one row of a result list. */
    static String cell(RecyclerView list, int row, int viewId) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }

    /**
     * Starts the app's singletons afresh, as a new process would: they outlive Robolectric's
     * per-test application and would keep the last test's prefs, databases and files folders.
     */
    public static void newProcess() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.setStaticField(AppSharedPreference.class, "appSharedPrefrence", null);
        ReflectionHelpers.setStaticField(LoginDataBaseAdapter.class, "loginDataBaseAdapter", null);
        ReflectionHelpers.setStaticField(PoliceStationListDbHelper.class, "sContryListDbHelper", null);
        ReflectionHelpers.setStaticField(PrivalioDatabaseManager.class, "mtatparDBConnection", null);
    }

    /** Points the app at a loopback port that nothing listens on, as with the server down. */
    public static void serverDown() throws IOException {
        ServerSocket down = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        down.close();
        System.setProperty("server.address", "http://127.0.0.1:" + down.getLocalPort());
    }

    /** One row of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 50000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
