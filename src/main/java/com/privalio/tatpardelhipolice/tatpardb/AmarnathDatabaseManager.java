/*
 * Keeps notifications in a single SQLite table with four text columns and no key. One shared
 * instance counts opens. Each insert or delete opens the shared handle, runs its one statement and
 * closes it again, and the handle is actually closed only when the count returns to zero. Any
 * exception during open, write or close is caught and dropped, so callers receive no signal of
 * failure.
 */
package com.privalio.tatpardelhipolice.tatpardb;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AmarnathDatabaseManager extends SQLiteOpenHelper {

	/**
	 * The shared instance from getDBAdapterInstance. openDatabase fetches the handle through this
	 * static field, so getDBAdapterInstance must have run before any open.
	 */
	private static AmarnathDatabaseManager mAmarNathDBConnection = null;
	private SQLiteDatabase mySqliteDB;
	/**
	 * The number of openDatabase calls not yet matched by closeDatabase; every open must be paired
	 * with exactly one close.
	 */
	private int mOpenConnection;

	// Database details
	private static final String DB_NAME           = "AMARNATH_DB";
	private static int DB_VERSION                 = 1;

	// Table for notifications
	private static String NOTIFICATIONS_TABLE           = "NotificationTable";
	private static String NOTIFICATIONS_ID              = "NotificationId";
	private static String NOTIFICATIONS_IMG             = "NotificationImg";
	private static String NOTIFICATIONS_MSG             = "NotificationMsg";
	private static String NOTIFICATIONS_TITLE           = "NotificationTitle";

	private Context mContext;

	/**
	 * Every column is text, with no primary key or uniqueness constraint, so the same
	 * NotificationId can be stored more than once.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create tables

		// create NotificationTable table
		db.execSQL("create table "+NOTIFICATIONS_TABLE+" ( "+
				NOTIFICATIONS_ID+" text,"+
				NOTIFICATIONS_TITLE+" text,"+
				NOTIFICATIONS_IMG+" text,"+
				NOTIFICATIONS_MSG+" text );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public  AmarnathDatabaseManager(Context context) {

		super(context,DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	public  static synchronized AmarnathDatabaseManager getDBAdapterInstance(Context context) {

		// Only the first caller's context is kept; later calls get the same object and their
		// context is ignored.
		if (mAmarNathDBConnection == null) {
			mAmarNathDBConnection = new AmarnathDatabaseManager(context);
		}
		return mAmarNathDBConnection;
	}

	public synchronized SQLiteDatabase openDatabase()
	{
		mOpenConnection ++;
		// Only the open that moves the count from 0 to 1 fetches the writable database; nested
		// opens get the same handle.
		if(mOpenConnection == 1) {
			try {
				mySqliteDB = mAmarNathDBConnection.getWritableDatabase();
			} catch (Exception e) {
			}
		}
		return mySqliteDB;
	}

	public synchronized void closeDatabase()
	{
		mOpenConnection --;
		if(mOpenConnection == 0)
		{
			try {
				mySqliteDB.close();
			} catch (Exception e) {
			}
		}
	}

	public synchronized void insertNotificationData(String idPassed, String titlePassed, String imagePassed, String contentPassed) {
		openDatabase();
		try
		{
			ContentValues contentVal = new ContentValues();
			contentVal.put(NOTIFICATIONS_ID, idPassed);
			contentVal.put(NOTIFICATIONS_TITLE, titlePassed);
			contentVal.put(NOTIFICATIONS_IMG, imagePassed);
			contentVal.put(NOTIFICATIONS_MSG, contentPassed);
			mySqliteDB.insert(NOTIFICATIONS_TABLE, null, contentVal);
		}
		catch(Exception e){
		}
		closeDatabase();
	}

	/**
	 * Because NotificationId has no key, this removes every row with the given id, not just one.
	 */
	public synchronized void deleteNotification(String idPassed) {
		openDatabase();
		try
		{
			mySqliteDB.delete(NOTIFICATIONS_TABLE, NOTIFICATIONS_ID +"=?", new String[]{idPassed});
		}
		catch(Exception e){
		}
		closeDatabase();
	}

	public synchronized void deleteAllNotifications() {
		openDatabase();
		try
		{
			mySqliteDB.delete(NOTIFICATIONS_TABLE, null,null);
		}
		catch(Exception e){
		}
		closeDatabase();
	}
}
