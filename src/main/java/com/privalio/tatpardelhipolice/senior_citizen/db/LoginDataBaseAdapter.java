/*
 * Holds the senior-citizen schema as column-name constants and CREATE TABLE strings, and wraps one
 * shared SQLiteDatabase for inserts, queries, updates and deletes. A single process-wide instance
 * comes from getInstance, whose constructor builds a DataBaseHelper with the name and version
 * here; open must run before insert, query, update, delete or close, since they all use the db
 * field that only open assigns. DataBaseHelper reads the DDL strings when the file is first
 * created, and list adapters query through this class using the column constants.
 */
package com.privalio.tatpardelhipolice.senior_citizen.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class LoginDataBaseAdapter {

	static final String DATABASE_NAME = "SeniorCitizen_Data.db";
	/**
	 * Raising this number makes DataBaseHelper.onUpgrade drop and recreate every table on the next
	 * open, deleting stored data.
	 */
	static final int DATABASE_VERSION = 2;
	
	/**
	 * Created lazily by getInstance and kept for the life of the process, together with the
	 * Context of the first caller.
	 */
	private static LoginDataBaseAdapter loginDataBaseAdapter;
	private DataBaseHelper dbHelper;    
	/**
	 * Stays null until open runs; close closes this database but leaves the reference in place.
	 */
	public  SQLiteDatabase db;
	private final Context context;


	public static final String TABLE_CITIZEN_DETAILS = "citizen_details";
	public static final String CITIZEN_PIC	= "citizen_pic";
	public static final String SPOUSE_PIC	= "spouse_pic";

	public static final String NAME	= "name";
	public static final String EMAILADDRESS	= "email_adrs";
	public static final String MOBILENO	= "mob_no";
	public static final String POLICESTATION	= "pol_station";
	public static final String POLICESTATIONID	= "pol_station_id";
	public static final String ADDRESS	= "address";
	public static final String REMARKS	= "remarks";
	public static final String STATUS = "status";
	public static final String ATTACH_ID = "attach_id";


	public static final String DOB	 = "dob";
	public static final String AGE	 = "age";
	public static final String GENDER	 = "gender";
	public static final String RELIGION	 = "religion";
	public static final String DISTRICT = "district";

	public static final String YEAROFRETIREMENT	 = "year_retiremnt";
	public static final String FIELDSPECIALIZATION	 = "field_speclztn";
	public static final String RETIREMENTFROM	 = "retriment_from";


	public static final String TELEPHONENO 	= "tel_no";
	public static final String S_NAME 	= "s_name";
	public static final String S_DOB 	= "s_dob";
	public static final String WEDDINGDATE 	= "wed_date";
	public static final String S_MOBNO 	= "s_mobno";
	public static final String SERVANT 	= "servant";
	public static final String DRIVER 	= "driver";
	public static final String WATCHMAN 	= "watchman";
	public static final String TENANT 	= "tenant";
	public static final String NO_CHILDREN 	= "no_children";
	public static final String FAMILY 	= "family";
	public static final String HEALTH	= "health";


	public static final String LASTPOLICEVISIT 	= "last_po_visit";
	public static final String FREETIME 	= "free_time";
	public static final String RESIDINGVISIT 	= "residing_visit";

	public static final String R_NAME 	= "r_name";
	public static final String R_ADDRESS 	= "r_adrs";
	public static final String RELATION 	= "relation";
	public static final String R_TEL_NO 	= "r_tel_no";
	public static final String SELFIE_IMAGE = "selfie_image";


	/**
	 * Every table uses this as its autoincrement primary key; CursorAdapter needs a column with
	 * this exact name in any cursor it binds.
	 */
	public static final String ID = "_id";



	/**
	 * The table-level UNIQUE on mob_no uses ON CONFLICT REPLACE, so inserting a citizen whose
	 * mobile number is already stored deletes the old row and inserts the new one; inserting the
	 * same number twice leaves one row holding the second insert's values under a new _id.
	 */
	static final String DATABASE_CREATE_CITIZEN = "create table "+ TABLE_CITIZEN_DETAILS+"( "
			+ID+" integer primary key autoincrement, "
			+ EMAILADDRESS+" text"
			+","
			+NAME+" text"
			+", "
			+DOB+" text"
			+","
			+AGE+" text"
			+","+ GENDER+" text"
			+","+ RELIGION+" text"
			+","
			+ TELEPHONENO+" text"
			+","
			+ MOBILENO+" text unique not null"
			+","
			+ DISTRICT+" text"
			+","
			+ POLICESTATION+" text"
			+","
			+ POLICESTATIONID+" text"
			+","
			+ ADDRESS+" text"
			+","
			+ YEAROFRETIREMENT+" text"
			+","
			+ FIELDSPECIALIZATION+" text"
			+","
			+ RETIREMENTFROM+" text"
			+", "+ S_NAME+" text"
			+","
			+ S_DOB+" text"
			+","
			+ WEDDINGDATE+" text"
			+","
			+ S_MOBNO+" text"
			+","
			+ SERVANT+" text"
			+", "+ DRIVER+" text"
			+","
			+ WATCHMAN+" text"
			+","
			+ TENANT+" text"
			+","
			+NO_CHILDREN+" text"
			+", "+ FAMILY+" text"
			+","
			+ HEALTH+" text"
			+","
			+ LASTPOLICEVISIT+" text"
			+","
			+ FREETIME+" text"
			+", "+ RESIDINGVISIT+" text"
			+","
			+ R_NAME+" text"
			+","
			+ RELATION+" text"
			+","
			+ R_ADDRESS+" text"
			+","
			+ R_TEL_NO+" text"
			+","
			+ REMARKS+" text"
			+","
			+ CITIZEN_PIC+" text"
			+","
			+ SPOUSE_PIC+" text"
			+","
			+ SELFIE_IMAGE+" text"
			+","
			+ STATUS+" text"
			+" , "
			+ ATTACH_ID+" text"
			+" ,  UNIQUE ( " + MOBILENO +" ) ON CONFLICT REPLACE )";


	public static final String TABLE_CITIZEN_SELFIE = "citizen_selfie";
	public static final String BO_ID = "bo_id";
	public static final String SELFIE_ID = "selfie_id";
	public static final String SELFIE = "selfie";
	public static final String SELFIE_DATE = "selfie_date";
	public static final String SELFIE_TIME = "selfie_time";
	public static final String LATITUDE = "lat";
	public static final String LONGITUDE = "long";
	public static final String HEALTH_Status = "health_status";
	public static final String IS_SYNC = "is_sync";
	public static final String LAST_SYNC = "last_sync";

	/**
	 * selfie_id carries the same REPLACE rule, so saving a selfie with an id already present
	 * overwrites that row instead of failing.
	 */
	static final String DATABASE_CREATE_SELFIE = "create table "+ TABLE_CITIZEN_SELFIE+"( "
			+ID+" integer primary key autoincrement, "
			+ BO_ID+" text"
			+", "
			+ SELFIE_ID+" text unique not null"
			+", "
			+ SELFIE+" text"
			+","
			+ SELFIE_DATE+" text"
			+","
			+ SELFIE_TIME+" text"
			+","+ LATITUDE+" text"
			+","
			+ LONGITUDE+" text"
			+","
			+ HEALTH_Status+" text"
			+","
			+ IS_SYNC+" text"
			+","
			+ LAST_SYNC+" text"
			+",  UNIQUE ( " + SELFIE_ID +" ) ON CONFLICT REPLACE )";



	public static final String TABLE_CITIZEN_POLICE = "citizen_police";
	public static final String P_NAME = "p_name";
	public static final String P_RANK = "p_rank";
	public static final String PIS_NO = "pis_no";
	public static final String P_MOBNO = "p_mobno";
	public static final String P_DESIG = "desig";
	public static final String P_BELTNO = "belt_no";
	public static final String P_IMAGE = "image";
	public static final String TYPE = "type";
	public static final String P_STATION = "p_station";

	static final String DATABASE_CREATE_POLICE = "create table "+ TABLE_CITIZEN_POLICE+"( "
			+ID+" integer primary key autoincrement, "
			+ P_NAME+" text"
			+", "
			+ P_RANK+" text"
			+" , "
			+ PIS_NO + " text"
			+" , "
			+ P_MOBNO+" text  unique not null"
			+","
			+ P_DESIG+" text"
			+","
			+ P_BELTNO+" text"
			+","
			+ P_IMAGE+" text"
			+", "
			+ TYPE+" text"
			+","
			+ P_STATION+" text"
			+" ,  UNIQUE ( " + P_MOBNO +" ) ON CONFLICT REPLACE )";



	public static final String TABLE_CITIZEN_OTHER = "citizen_others";
	public static final String O_NAME = "o_name";
	public static final String O_MOBNO = "o_mobno";
	public static final String O_EMAIL = "o_email";

	static final String DATABASE_CREATE_OTHER = "create table "+ TABLE_CITIZEN_OTHER+"( "
			+ID+" integer primary key autoincrement, "
			+ O_NAME+" text"
			+", "
			+ O_MOBNO+" text unique not null"
			+","
			+ O_EMAIL+" text"
			+" ,  UNIQUE ( " + O_MOBNO +" ) ON CONFLICT REPLACE )";

	/**
	 * These names repeat the selfie table's column names, so the same ContentValues keys fit both
	 * tables.
	 */
	public static final String TABLE_CITIZEN_SELFIE_HISTORY = "citizen_selfie_history";
	public static final String BO_ID1 = "bo_id";
	public static final String SELFIE_ID1 = "selfie_id";
	public static final String SELFIE1 = "selfie";
	public static final String SELFIE_DATE1 = "selfie_date";
	public static final String SELFIE_TIME1 = "selfie_time";
	public static final String LATITUDE1 = "lat";
	public static final String LONGITUDE1 = "long";
	public static final String HEALTH_Status1 = "health_status";
	public static final String IS_SYNC1 = "is_sync";
	public static final String LAST_SYNC1 = "last_sync";


	/**
	 * Unlike the selfie table there is no unique constraint, so history keeps every insert,
	 * including repeated selfie ids.
	 */
	static final String DATABASE_CREATE_SELFIE_HISTORY = "create table "+ TABLE_CITIZEN_SELFIE_HISTORY+"( "
			+ID+" integer primary key autoincrement, "
			+ BO_ID1+" text"
			+", "
			+ SELFIE_ID1+" text "
			+", "
			+ SELFIE1+" text"
			+","
			+ SELFIE_DATE1+" text"
			+","
			+ SELFIE_TIME1+" text"
			+","+ LATITUDE1+" text"
			+","
			+ LONGITUDE1+" text"
			+","
			+ HEALTH_Status1+" text"
			+","
			+ IS_SYNC1+" text"
			+","
			+ LAST_SYNC1+" text"
			+" )";



	/**
	 * synchronized so two threads making the first call cannot build two instances; a Context
	 * passed after the first call is ignored.
	 */
	public static synchronized LoginDataBaseAdapter getInstance(Context context) {
		if (loginDataBaseAdapter == null) {
			loginDataBaseAdapter =new LoginDataBaseAdapter(context);
		}
		return loginDataBaseAdapter;
	}

	/**
	 * Building the helper does not open or create the file; that waits for open.
	 */
	private LoginDataBaseAdapter(Context context)
	{
		this.context = context;
		dbHelper = new DataBaseHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	public LoginDataBaseAdapter open() throws SQLException
	{
		// The first call creates the file through DataBaseHelper.onCreate, or upgrades it through
		// onUpgrade, before returning; this returns the adapter so calls can be chained.
		db = dbHelper.getWritableDatabase();
		return this; 
	}
	
	public void close()
	{
			// Needs a prior open; after closing, call open again before any data method.
			db.close();
	}
	
	public  SQLiteDatabase getDatabaseInstance()
	{
		return db;
	}
	

	
	public long insert(String table,ContentValues insertValues)
	{
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the result is
		// logged for every call.
		long temp=	db.insert(table, null, insertValues);
		Log.e("insert id", "-----> "+temp);
		return temp;
	}

	public Cursor query(String table, String[] columns, String selection,
						String[] selectionArgs, String groupBy, String having,
						String orderBy) {
		// The returned cursor belongs to the caller, who must close it or hand it to an adapter
		// that does.
		return db.query(table, columns, selection, selectionArgs, groupBy, having,orderBy);
	}

	public int delete(String  table,String selection, String[] selectionArgs)
	{
		// Returns how many rows matched the selection and were removed.
		return db.delete(table, selection, selectionArgs);
	}

	public int update(String table, ContentValues updateValues,String selection, String[] selectionArgs)
	{
		// Returns how many rows changed; a null selection updates every row in the table.
		return db.update(table, updateValues, selection, selectionArgs);
	}


	public void delete(String table) {

		// A null where clause removes all rows while keeping the table and its schema.
		db.delete(table, null, null);
	}

	public void cleardatabase() {
		// Opens the database itself, so clearing works even when nothing opened it before; the
		// tables declare no foreign keys, so the deletion order has no effect.
		open();
		delete(TABLE_CITIZEN_DETAILS);
		delete(TABLE_CITIZEN_OTHER);
		delete(TABLE_CITIZEN_POLICE);
		delete(TABLE_CITIZEN_SELFIE);
		delete(TABLE_CITIZEN_SELFIE_HISTORY);


	}
	
}
