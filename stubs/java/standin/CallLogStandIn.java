package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;

import org.robolectric.Robolectric;

/**
 * STAND-IN for the device's call log (CallLog.Calls), which Robolectric lacks (a query answers null):
 * three calls, newest first: one today from the contacts' 9810000001, one yesterday from another
 * number, one missed from 9810000003. The start runner installs it, as the device would have it.
 */
public final class CallLogStandIn extends ContentProvider {

    public static void install() {
        Robolectric.setupContentProvider(CallLogStandIn.class, CallLog.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        long now = System.currentTimeMillis();
        MatrixCursor calls = new MatrixCursor(new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
                CallLog.Calls.DURATION, CallLog.Calls.TYPE});
        calls.addRow(new Object[]{1, "9810000001", now - 60_000L, 125L, CallLog.Calls.INCOMING_TYPE});
        calls.addRow(new Object[]{2, "9999900000", now - 86_400_000L, 40L, CallLog.Calls.OUTGOING_TYPE});
        calls.addRow(new Object[]{3, "9810000003", now - 2 * 86_400_000L, 0L, CallLog.Calls.MISSED_TYPE});
        return calls;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
