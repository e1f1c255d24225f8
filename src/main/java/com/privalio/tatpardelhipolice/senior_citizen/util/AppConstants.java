/*
 * Collects shared values: the web-service address, status flags, request codes for activity
 * results and permission prompts, storage paths, broadcast strings, and user type names and role
 * numbers.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.os.Environment;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.io.File;

/**
 * AppConstants class which contain all the constant value for applications
 * like url, request codes, paths and user types.
 */

public class AppConstants {

	// URL of webservices
	public static final String URL = ServerAddress.of("https://203.0.113.10:7002/Services.asmx");

	public static final int STATUS_PENDING = 0;
	public static final int STATUS_COMPLETED = 1;

	public static final int REQUEST_CAMERA = 101;
	public static final int REQUEST_GALLERY = 102;

	/**
	 * Permission codes 105 to 107 stay distinct from camera and gallery codes 101 and 102, so a
	 * handler can tell which request returned.
	 */
	public static final int RC_ASK_PERMISSIONS_CAMERA = 105;
	public static final int RC_ASK_PERMISSIONS_STORAGE = 106;
	public static final int RC_ASK_PERMISSIONS_GPS = 107;

	/**
	 * Computed once when the class loads. IMAGE_PATH starts with a separator so it can be appended
	 * directly to this directory.
	 */
	public static final String APP_DIRECTORY_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".sampark";
	public static final String IMAGE_PATH = File.separator + "image.png";

	public static final String BOOLEAN_VIEW = "BOOLEAN_VIEW";
	public static final String UPDATE_VIEW = "com.pcsolutions.samparkorsampadan.Update.View";

	/**
	 * These type and role values are not final, so any code can reassign them at run time.
	 */
	public static String TYPE_SHO = "SHO";
	public static String TYPE_BO = "BO";
	public static String TYPE_CITIZEN = "User";
    public static String TYPE_OTHER_CITIZEN = "Citizen";

	public static int role_sho = 1;
	public static int role_bo = 2;
	public static int role_citizen = 3;
	public static String attach_id_chk = "0";

	public static int year_chk;


}
