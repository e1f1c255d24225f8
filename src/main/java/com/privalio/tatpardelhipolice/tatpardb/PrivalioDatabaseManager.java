/*
 * Stores officer contact records from DelhiPoliceInfoModel and service log entries as
 * ServiceLogsInfoModel, converting between those models and table rows. Every public data method
 * wraps its work in one openDatabase/closeDatabase pair and holds the instance lock, so calls from
 * different threads run one at a time against the same handle. Reads copy each cursor row into a
 * new model by column position and return the list, which is empty when the table is empty or the
 * query fails. Deletes always clear an entire table; no method updates or deletes a single row.
 */
package com.privalio.tatpardelhipolice.tatpardb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;
import com.privalio.tatpardelhipolice.model.ServiceLogsInfoModel;

import java.util.ArrayList;

/**
 * SQLite helper for PRIVALIO_DB, with police contact and service log tables. A single shared
 * instance counts how many times the database is opened, so nested callers share one handle.
 */
public class PrivalioDatabaseManager extends SQLiteOpenHelper
{
    /**
     * Set once by getDBAdapterInstance. openDatabase fetches the handle through this static field
     * rather than through this object, so the factory must have run before any open.
     */
    private static PrivalioDatabaseManager mtatparDBConnection = null;
    /**
     * One handle shared by all methods while mOpenConnection is above zero. Once the count drops
     * to zero it refers to a closed database until the next first open replaces it.
     */
    private SQLiteDatabase mySqliteDB;
    /**
     * Opens minus closes; a value above zero means mySqliteDB is live.
     */
    private int mOpenConnection;

    //Database details
    private static final String DB_NAME="PRIVALIO_DB";
    /**
     * Only passed to the helper constructor. Because onUpgrade is empty, raising this value would
     * change the stored version without altering any table.
     */
    private static int DB_VERSION=1;

    //Table name for dpcontactdetail
    private static String TABLE_DPCONTACTS="dpcontact_details";
    /**
     * An autoincrement integer key; getPolicePersonalData leaves it out of its query.
     */
    public static final String ID="_id";
    public static final String CONTACT_ID="Contact_id";
    public static final String SENIORITY_CODE="Seniority_code";
    public static final String OFFICER_NAME="Officer_Name";
    public static final String DESIGNATION="Designation";
    public static final String PIS_NO="PISNO";
    public static final String CALL_SIGN="Call_sign";
    public static final String POSTING_UNIT="Posting_unit";
    public static final String LAST_UPDATED="Last_Updated";
    public static final String MOBILE_PHONE="Mobile_phone";
    public static final String USER_TYPE="UserType";
    public static final String MAIL_ID="Mail_Id";
    public static final String IMAGE_URL="ImageUrl";
    public static final String COMPRESSED_IMAGE_URL="CompressedImageUrl";
    public static final String OFFICE_PHONE="Office_Phone";
    public static final String BEL_NO="Bel_no";

    //Table name for servicelogs
    private static String TABLE_SERVICE_LOGS="dpservice_logs";
    /**
     * An autoincrement integer key, which getServiceLogsData hands back to callers as a string.
     */
    public static final String SLID="sl_id";
    public static final String PRIVALIO_APP_ID="privalio_app_id";
    public static final String SERVICE_NAME="service_name";
    public static final String SERVICE_CODE="service_code";
    public static final String SERVICE_DATE="service_date";

    private Context mContext;

    public PrivalioDatabaseManager(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
    }

    public static synchronized PrivalioDatabaseManager getDBAdapterInstance(Context context)
    {
        // The first caller's context is kept for the life of the process; later calls return the
        // same object and ignore their context.
        if(mtatparDBConnection == null){
            mtatparDBConnection = new PrivalioDatabaseManager(context);
        }
        return mtatparDBConnection;
    }

    public synchronized SQLiteDatabase openDatabase()
    {
        mOpenConnection ++;
        // The writable database is fetched only when the count goes from 0 to 1, and repeated
        // opens reuse it. For example, if a caller holds an open while calling
        // insertServiceLogData, the count goes from 1 to 2 and the same handle is returned.
        if(mOpenConnection == 1)
        {
            try {
                // A failure here is dropped and leaves mySqliteDB as it was, possibly null, and
                // that value is what callers receive.
                mySqliteDB = mtatparDBConnection.getWritableDatabase();
            } catch (Exception e) {
            }

        }
        return mySqliteDB;
    }

    public synchronized void closeDatabase()
    {
        mOpenConnection --;
        // Closes only when the last outstanding open is matched. Extra closes push the count below
        // zero, after which an open fetches a handle only once the count climbs back to 1.
        if(mOpenConnection == 0)
        {
            try {
                mySqliteDB.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * In the contacts table only _id is an integer; every other column is text, in an order that
     * differs from the constants above. Reads depend on the query projection order, not on this
     * order. The service log table likewise has an autoincrement sl_id and four text columns.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        //Create Table dpcontact_details
        db.execSQL("create table "+TABLE_DPCONTACTS+" ( "+ID+" integer primary key autoincrement,"+CONTACT_ID+" text,"+
                LAST_UPDATED+" text,"+PIS_NO+" text,"+IMAGE_URL+" text,"+COMPRESSED_IMAGE_URL+" text,"+SENIORITY_CODE+" text,"
                +OFFICER_NAME+" text,"+POSTING_UNIT+" text,"+DESIGNATION+" text,"+CALL_SIGN+" text,"+MAIL_ID+" text,"+USER_TYPE+" text,"+
                MOBILE_PHONE+" text,"+OFFICE_PHONE+" text,"+BEL_NO+" text );");

        //Create Table servicelogs
        db.execSQL("create table "+TABLE_SERVICE_LOGS+" ( "+SLID+" integer primary key autoincrement,"+PRIVALIO_APP_ID+" text,"+
                SERVICE_NAME+" text,"+SERVICE_CODE+" text,"+SERVICE_DATE+" text );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insertServiceLogData(String privalio_app_id,String service_name,String service_code,String service_date)
    {
        // The returned handle is the same object as mySqliteDB, so using it directly is
        // equivalent.
        SQLiteDatabase db = openDatabase();
        try
        {
            ContentValues contentVal = new ContentValues();
            contentVal.put(PrivalioDatabaseManager.PRIVALIO_APP_ID, privalio_app_id);
            contentVal.put(PrivalioDatabaseManager.SERVICE_NAME, service_name);
            contentVal.put(PrivalioDatabaseManager.SERVICE_CODE, service_code);
            contentVal.put(PrivalioDatabaseManager.SERVICE_DATE, service_date);

            // Any exception is dropped, and closeDatabase runs after the catch, so the count is
            // decremented even when the insert fails.
            db.insert(TABLE_SERVICE_LOGS, null, contentVal);
        }
        catch(Exception e){
        }

        closeDatabase();
    }

    /**
     * SQLException is declared, but every exception inside is caught, so callers get an empty or
     * partial list instead.
     */
    public synchronized ArrayList<ServiceLogsInfoModel> getServiceLogsData() throws SQLException
    {
        ArrayList<ServiceLogsInfoModel> serviceLogsArray=new ArrayList<>();

        openDatabase();
        try
        {
            // The projection order sets the indices read below: 0 is sl_id through 4 for
            // service_date. With no selection, grouping or ordering, every row comes back in
            // whatever order SQLite returns.
            Cursor cursor=mySqliteDB.query(TABLE_SERVICE_LOGS,new String[]{SLID,PRIVALIO_APP_ID,SERVICE_NAME,SERVICE_CODE,SERVICE_DATE}
                    ,null,null,null,null,null);
            if(cursor!=null)
            {
                // moveToFirst returns false on an empty table, which leaves the list empty.
                // Otherwise the do-while reads the first row before advancing.
                if(cursor.moveToFirst())
                {
                    do {
                        ServiceLogsInfoModel serviceLogsInfoModel = new ServiceLogsInfoModel();
                        serviceLogsInfoModel.setSlid(cursor.getString(0));
                        serviceLogsInfoModel.setPrivalio_app_id(cursor.getString(1));
                        serviceLogsInfoModel.setService_name(cursor.getString(2));
                        serviceLogsInfoModel.setService_code(cursor.getString(3));
                        serviceLogsInfoModel.setService_date(cursor.getString(4));

                        serviceLogsArray.add(serviceLogsInfoModel);
                    }while (cursor.moveToNext());
                }
                // If a read throws before this line, the catch drops the exception and the list
                // holds only the rows added before the failure.
                cursor.close();
            }

        }
        catch (Exception e)
        {
        }
        closeDatabase();
        return serviceLogsArray;
    }

    public synchronized void insertPolicePersonalData(String Contact_id,String Last_Updated,String PISNO,String ImageUrl,
                                                      String CompressedImageUrl,String Seniority_code,String Officer_Name,String Posting_unit,
                                                      String Designation,String Call_sign,String Mail_Id,String UserType,
                                                      String Mobile_phone,String Office_Phone,String Bel_no)
    {
        SQLiteDatabase db = openDatabase();
        try
        {
            ContentValues contentVal = new ContentValues();
            contentVal.put(PrivalioDatabaseManager.CONTACT_ID, Contact_id);
            contentVal.put(PrivalioDatabaseManager.LAST_UPDATED, Last_Updated);
            contentVal.put(PrivalioDatabaseManager.PIS_NO, PISNO);
            contentVal.put(PrivalioDatabaseManager.IMAGE_URL, ImageUrl);
            contentVal.put(PrivalioDatabaseManager.COMPRESSED_IMAGE_URL, CompressedImageUrl);
            contentVal.put(PrivalioDatabaseManager.SENIORITY_CODE, Seniority_code);
            contentVal.put(PrivalioDatabaseManager.OFFICER_NAME, Officer_Name);
            contentVal.put(PrivalioDatabaseManager.POSTING_UNIT, Posting_unit);
            contentVal.put(PrivalioDatabaseManager.DESIGNATION, Designation);
            contentVal.put(PrivalioDatabaseManager.CALL_SIGN, Call_sign);
            contentVal.put(PrivalioDatabaseManager.MAIL_ID, Mail_Id);
            contentVal.put(PrivalioDatabaseManager.USER_TYPE, UserType);
            contentVal.put(PrivalioDatabaseManager.MOBILE_PHONE, Mobile_phone);
            // Only this method prefixes the office number with "0": "23456789" is stored as
            // "023456789", and a null argument becomes the text "0null". insertPublicData stores
            // the number unchanged.
            contentVal.put(PrivalioDatabaseManager.OFFICE_PHONE, "0"+Office_Phone);
            contentVal.put(PrivalioDatabaseManager.BEL_NO, Bel_no);

            // Rows are only appended; nothing checks for an existing Contact_id, so the same
            // officer can be stored twice.
            db.insert(TABLE_DPCONTACTS, null, contentVal);
        }
        catch(Exception e){
        }

        closeDatabase();
    }

    public synchronized void insertPublicData(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList)
    {
        SQLiteDatabase db = openDatabase();
        try
        {
            // Each model becomes a separate insert within one open/close round, with no
            // transaction. An exception partway through ends the loop, and the rows already
            // inserted remain.
            for(int i=0;i<delhiPoliceInfoModelArrayList.size();i++)
            {
                DelhiPoliceInfoModel delhiPoliceInfoModel=delhiPoliceInfoModelArrayList.get(i);

                ContentValues contentVal = new ContentValues();
                contentVal.put(PrivalioDatabaseManager.CONTACT_ID, delhiPoliceInfoModel.getContact_id());
                contentVal.put(PrivalioDatabaseManager.LAST_UPDATED, delhiPoliceInfoModel.getLast_Updated());
                contentVal.put(PrivalioDatabaseManager.PIS_NO, delhiPoliceInfoModel.getPISNO());
                contentVal.put(PrivalioDatabaseManager.IMAGE_URL, delhiPoliceInfoModel.getImageUrl());
                contentVal.put(PrivalioDatabaseManager.COMPRESSED_IMAGE_URL, delhiPoliceInfoModel.getCompressedImageUrl());
                contentVal.put(PrivalioDatabaseManager.SENIORITY_CODE, delhiPoliceInfoModel.getSENIORITY_CODE());
                contentVal.put(PrivalioDatabaseManager.OFFICER_NAME, delhiPoliceInfoModel.getOfficer_Name());
                contentVal.put(PrivalioDatabaseManager.POSTING_UNIT, delhiPoliceInfoModel.getPosting_unit());
                contentVal.put(PrivalioDatabaseManager.DESIGNATION, delhiPoliceInfoModel.getDesignation());
                contentVal.put(PrivalioDatabaseManager.CALL_SIGN, delhiPoliceInfoModel.getCall_sign());
                contentVal.put(PrivalioDatabaseManager.MAIL_ID, delhiPoliceInfoModel.getMail_Id());
                contentVal.put(PrivalioDatabaseManager.USER_TYPE, delhiPoliceInfoModel.getUserType());
                contentVal.put(PrivalioDatabaseManager.MOBILE_PHONE, delhiPoliceInfoModel.getMobile_phone());
                contentVal.put(PrivalioDatabaseManager.OFFICE_PHONE, delhiPoliceInfoModel.getOffice_Phone());
                // The model's BELTNO value fills the Bel_no column, and getPolicePersonalData
                // reads it back through setBELTNO.
                contentVal.put(PrivalioDatabaseManager.BEL_NO, delhiPoliceInfoModel.getBELTNO());

                db.insert(TABLE_DPCONTACTS, null, contentVal);
            }
        }
        catch(Exception e){
        }

        closeDatabase();
    }

    public synchronized ArrayList<DelhiPoliceInfoModel> getPolicePersonalData() throws SQLException
    {
        ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModelArrayList=new ArrayList<>();

        openDatabase();
        try
        {
            // The 15 projected columns leave out _id. Their order fixes the indices read below, 0
            // for Contact_id through 14 for Bel_no, so adding or moving a column here means
            // shifting those reads.
            Cursor cursor=mySqliteDB.query(TABLE_DPCONTACTS,new String[]{CONTACT_ID,LAST_UPDATED,PIS_NO,IMAGE_URL,COMPRESSED_IMAGE_URL,SENIORITY_CODE,OFFICER_NAME,POSTING_UNIT,
                            DESIGNATION,CALL_SIGN,MAIL_ID,USER_TYPE,MOBILE_PHONE,OFFICE_PHONE,BEL_NO},null,null,
                    null,null,null);
            if(cursor!=null)
            {
                if(cursor.moveToFirst())
                {
                    do {
                        DelhiPoliceInfoModel delhiPoliceInfoModel = new DelhiPoliceInfoModel();
                        delhiPoliceInfoModel.setContact_id(cursor.getString(0));
                        delhiPoliceInfoModel.setLast_Updated(cursor.getString(1));
                        delhiPoliceInfoModel.setPISNO(cursor.getString(2));
                        delhiPoliceInfoModel.setImageUrl(cursor.getString(3));
                        delhiPoliceInfoModel.setCompressedImageUrl(cursor.getString(4));
                        delhiPoliceInfoModel.setSENIORITY_CODE(cursor.getString(5));
                        delhiPoliceInfoModel.setOfficer_Name(cursor.getString(6));
                        delhiPoliceInfoModel.setPosting_unit(cursor.getString(7));
                        delhiPoliceInfoModel.setDesignation(cursor.getString(8));
                        delhiPoliceInfoModel.setCall_sign(cursor.getString(9));
                        delhiPoliceInfoModel.setMail_Id(cursor.getString(10));
                        delhiPoliceInfoModel.setUserType(cursor.getString(11));
                        delhiPoliceInfoModel.setMobile_phone(cursor.getString(12));
                        delhiPoliceInfoModel.setOffice_Phone(cursor.getString(13));
                        delhiPoliceInfoModel.setBELTNO(cursor.getString(14));

                        delhiPoliceInfoModelArrayList.add(delhiPoliceInfoModel);
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }

        }
        catch (Exception e)
        {
        }
        // Runs after the catch, so the open count is restored whether or not the query succeeded.
        closeDatabase();
        return delhiPoliceInfoModelArrayList;
    }

    /**
     * Empties dpcontact_details. The AUTOINCREMENT _id keeps counting from its previous highest
     * value, since SQLite never reuses such ids.
     */
    public synchronized void deleteDPContact()
    {
        SQLiteDatabase db = openDatabase();
        try
        {
            db.delete(TABLE_DPCONTACTS, null, null);
        }
        catch(Exception e){
        }

        closeDatabase();
    }

    /**
     * Empties dpservice_logs the same way; new sl_id values continue from before.
     */
    public synchronized void deleteServiceLogs()
    {
        SQLiteDatabase db = openDatabase();
        try
        {
            db.delete(TABLE_SERVICE_LOGS, null, null);
        }
        catch(Exception e){
        }

        closeDatabase();
    }
}
