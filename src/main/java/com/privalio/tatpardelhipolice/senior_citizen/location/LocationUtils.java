package com.privalio.tatpardelhipolice.senior_citizen.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;

import com.privalio.tatpardelhipolice.R;

/**
 * Defines app-wide constants and utilities
 */
public class LocationUtils
{
	// Request code to use when launching the resolution activity
	public static final int RC_LOCATION_SETTINGS = 100;
	// MilliSeconds per 0ne second
	public static final int MILLISECONDS_PER_SECOND = 1000;

	// Update frequency in milliseconds
	public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 300000L;

	//Update interval in minutes
	public static final int UPDATE_INTERVAL_IN_MINUTES = 5;

	// Distance update 5 meters
	public static final int UPDATE_DISTANCE_IN_METERS = 5;

	// A fast frequency ceiling in milliseconds
    public static final long FAST_INTERVAL_CEILING_IN_MILLISECONDS = 60000L;

    public static final int SECONDS_PER_MINUTE = 60;

    public static final int FAST_CEILING_IN_MINUTES = 1; 


	

    /**
     * Function to check wheter Location provider is enabled or not
     * @param context The context of current activity or fragment
     * @return returns true if at least one service (GPS or Network) is enabled else returns false
     */
    public static final boolean isLocationServiceEnabled(Context context) {

    	// Get the location manager
    	LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

    	// Check whether any one of Gps or Network is enabled

    	if (mLocationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
			if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
				return true;

    	if (mLocationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
    		if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
    			return true;


    	return false;
    	

	}

    
    
    /**
     * Function to get error dialog to turn on location settings
     * @param activity The activity responsible for the displaying the dialog
     * @return a dialog with option to turn on location providers
     */
	public static Dialog getErrorDialog(final Activity activity)
	{
		Dialog dialog;

		AlertDialog.Builder builder =
				new AlertDialog.Builder(activity);

		builder.setTitle(R.string.err_location_disabled);

		builder.setMessage(activity.getResources().getString(R.string.err_location_access));

		builder.setPositiveButton(activity.getResources().getString(R.string.err_settings), new Dialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent onGPS = new Intent(
						android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				activity.startActivityForResult(onGPS, RC_LOCATION_SETTINGS);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton(activity.getString(R.string.err_cancel), new Dialog.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {										
				dialog.dismiss();

			}
		});

		dialog = builder.create();

		return dialog;


	}
}
