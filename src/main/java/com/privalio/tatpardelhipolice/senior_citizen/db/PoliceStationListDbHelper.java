/*
 * Gives read access to a police-station lookup database that ships as an asset file rather than
 * being built in code. On construction, if no file with this name exists in the app's database
 * directory, the constructor lets SQLiteOpenHelper create an empty one and then overwrites it byte
 * for byte with the asset of the same name; onCreate and onUpgrade stay empty because the schema
 * comes from that copy. getInstance hands out one shared instance, query reads through
 * getReadableDatabase, and clearDatabase empties two tables and deletes the file, so the check
 * fails on a later construction and the asset is copied again.
 */
package com.privalio.tatpardelhipolice.senior_citizen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PoliceStationListDbHelper extends SQLiteOpenHelper {
	
	 
	     public static final String TABLE_NAME_RELATION= "relation";

	    public static final String TABLE_NAME_POLICE_STATION = "police_station";

	     public static final String COLUMN_ID = "_id";
	     public static final String COLUMN_POLICE_STATION_CODE = "police_station_code";
	     public static final String COLUMN_POLICE_STATION_NAME = "police_station_name";

	    /**
	     * onUpgrade does nothing and the copy depends only on the file being absent, so changing
	     * this number does not recopy the asset.
	     */
	    private static final int DATABASE_VERSION = 2;

	    private static final String DATABASE_NAME = "police_station.sqlite";

	     /**
	      * Created lazily by getInstance, holding the first caller's Context.
	      */
	     private static PoliceStationListDbHelper sContryListDbHelper;

	    private Context mContext;

	    private PoliceStationListDbHelper(Context context) {
	        super(context, DATABASE_NAME, null, DATABASE_VERSION);
	        this.mContext = context;

	        // Only the file's presence is checked; a file left from any earlier run is used as it
	        // is.
	        boolean dbexist = checkDatabase();
	        if (!dbexist) {
	            Log.w("db does not exist", "copy db");
	            try {
	                // Opening and closing first makes SQLiteOpenHelper create the databases
	                // directory and an empty file, giving copyDatabase a path it can write to.
	                this.getReadableDatabase();
	                this.close();
	                copyDatabase();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }

	    public static synchronized PoliceStationListDbHelper getInstance(Context context) {
	        if (sContryListDbHelper == null) {
	            sContryListDbHelper = new PoliceStationListDbHelper(context);
	        }
	        return sContryListDbHelper;
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {

	    }

	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	    }

	    public void delete(String table) {

	        // Removes all rows; the table itself remains.
	        getWritableDatabase().delete(table, null, null);
	    }

	    public void clearDatabase() {
	        delete(PoliceStationListDbHelper.TABLE_NAME_RELATION);
	        delete(PoliceStationListDbHelper.TABLE_NAME_POLICE_STATION);
            deleteDbFile();
	    }

	    private void deleteDbFile() {
	          try {
	              String myPath = mContext.getDatabasePath(DATABASE_NAME).getAbsolutePath();
	              File dbFile = new File(myPath);
	              if (dbFile.exists()) {
	                  dbFile.delete();
	              }
	          } catch (SQLiteException e) {
	              e.printStackTrace();
	              System.out.println("Database doesn't exist");
	          }
	      }


	    /**
	     * Check whether database exist
     *
     * @return boolean value
     */
    private boolean checkDatabase() {
       // Reports only whether the file exists, not whether it holds the expected tables.
       boolean checkDb = false;
       try {
           String myPath = mContext.getDatabasePath(DATABASE_NAME).getAbsolutePath();
           File dbFile = new File(myPath);
           checkDb = dbFile.exists();
       } catch (SQLiteException e) {
           e.printStackTrace();
           System.out.println("Database doesn't exist");
       }
       return checkDb;
    }

    /**
     * Copy the database to phone
     *
     * @throws IOException
     */
    private void copyDatabase() throws IOException {
        String myPath = mContext.getDatabasePath(DATABASE_NAME).getAbsolutePath();
        int len;
        // The asset is copied in 1024-byte chunks; read returns -1 at end of stream, which ends
        // the loop.
        byte[] buffer = new byte[1024];
        OutputStream localDb = null;
        InputStream globalDb = null;
        try {
            // The asset shares its name with the target file, so both come from DATABASE_NAME.
            globalDb = mContext.getAssets().open(DATABASE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Opening the stream truncates the empty file created by getReadableDatabase before
            // the asset bytes are written.
            localDb = new FileOutputStream(myPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //transfer bytes from inputFile to outputFile
        try {
            while ((len = globalDb.read(buffer)) > 0) {
                localDb.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Close the streams
        try {
            // Flushing before closing pushes any buffered bytes to the file.
            localDb.flush();
            localDb.close();
            globalDb.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	   public Cursor query(String table, String[] columns, String selection,
						   String[] selectionArgs, String groupBy, String having,
						   String orderBy) {
		   // Each call goes through getReadableDatabase, which reopens the database if it was
		   // closed; the caller must close the returned cursor.
		   return getReadableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	   }
}
