/*
 * Opens the senior-citizen SQLite database through SQLiteOpenHelper and builds its five tables
 * from the DDL strings kept in LoginDataBaseAdapter. When the stored schema version is lower than
 * the requested one, every table is dropped and rebuilt empty, so stored rows do not survive an
 * upgrade.
 */
package com.privalio.tatpardelhipolice.senior_citizen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper
{
	
	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {

	    db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_CITIZEN);
	    db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_SELFIE);
	    db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_POLICE);
	    db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_OTHER);
		db.execSQL(LoginDataBaseAdapter.DATABASE_CREATE_SELFIE_HISTORY);
		

	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		
		// IF EXISTS keeps the upgrade from failing when an older file lacks one of these tables;
		// onCreate below then recreates all five.
		db.execSQL("DROP TABLE IF EXISTS " + LoginDataBaseAdapter.TABLE_CITIZEN_DETAILS);
		db.execSQL("DROP TABLE IF EXISTS " + LoginDataBaseAdapter.TABLE_CITIZEN_SELFIE);
		db.execSQL("DROP TABLE IF EXISTS " + LoginDataBaseAdapter.TABLE_CITIZEN_POLICE);
		db.execSQL("DROP TABLE IF EXISTS " + LoginDataBaseAdapter.TABLE_CITIZEN_OTHER);
		db.execSQL("DROP TABLE IF EXISTS " + LoginDataBaseAdapter.TABLE_CITIZEN_SELFIE_HISTORY);
		

		onCreate(db);

	}

}
