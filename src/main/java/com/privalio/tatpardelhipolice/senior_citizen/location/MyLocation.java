package com.privalio.tatpardelhipolice.senior_citizen.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class MyLocation implements LocationListener,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener
{

	private static MyLocation myLocationClass;
	private GoogleApiClient mGoogleApiClient;
	private ILocationCallbacks mCallbacks;

	private LocationRequest mLocationRequest;
	private boolean mIsUpdateRequired;

	private Context mContext;



	
	private MyLocation()
	{
		
	}
	
	
	public synchronized static MyLocation getInstance()
	{
		
		if(myLocationClass == null)
		{
			myLocationClass = new MyLocation();
		}
		
		return myLocationClass;
		
	}
	
	
	
	/**
	 * Function the will try to find the last best known location and 
	 *  call the ILocationCallbacks interface function with the location
	 * 
	 * @param context
	 * @param callbacks
	 * @param isUpdateRequired
	 */
	public void fetchLocation(Context context, ILocationCallbacks callbacks, boolean isUpdateRequired)
	{

			mContext = context;
			mCallbacks = callbacks;
			mIsUpdateRequired = isUpdateRequired;

			if(LocationUtils.isLocationServiceEnabled(mContext)){
				// tries to grab last known location Else starts capturing it
				buildGoogleApiClient();
			}else
			{
				// calls the interface function to show location services are disabled
				if(mCallbacks != null)
					mCallbacks.onLocationServicesDisabled();
			}
	}	

	


	/**
	 * Synchronized function to build Google API client
	 */
	protected synchronized void buildGoogleApiClient() {
		
		
			mGoogleApiClient = new GoogleApiClient.Builder(mContext)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this)
					.addApi(LocationServices.API)
					.build();
			
			
		
		
		if(!isServiceConnected())
		{
			connectClient();
		}else
		{
			if(mCallbacks!=null)
			mCallbacks.onLocationFound(getLocation());
		}
		
		
		
	}
	
	
	/**
	 * Function to stop location service
	 */
	public void stopLocation()
	{
		mContext = null;
		mCallbacks = null;
		disconnectClient();
	}

	/**
	 * Function to connect the api client if not connected
	 */
	private void connectClient() {	
		if(!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected())
			mGoogleApiClient.connect();
		
	}
	
	/**
	 * Function to disconnect the client
	 */
	private void disconnectClient()
	{
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	
	/**
	 * @return true if service is connected else returns false
	 */
	private boolean isServiceConnected()
	{
		return mGoogleApiClient.isConnected();
	}

	
	/**
	 * Builds the location request to get the location updates
	 */
	private void requestLocationUpdates() {


		mLocationRequest = LocationRequest.create();
		mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		mLocationRequest.setSmallestDisplacement(LocationUtils.UPDATE_DISTANCE_IN_METERS);
		mLocationRequest.setFastestInterval(LocationUtils.FAST_INTERVAL_CEILING_IN_MILLISECONDS);
		// Set the update interval
		mLocationRequest.setInterval( LocationUtils.UPDATE_INTERVAL_IN_MILLISECONDS);

		LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest,
				this);
	}		



	/**
	 * tries to get last location
	 * 
	 * @return Location if available else returns null
	 */
	private Location getLocation() {

		Location lastlocation = null;
		if (mGoogleApiClient == null)
			return lastlocation;
		else
		{
			lastlocation =  LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			return lastlocation;
			
		}
			

	}


	@Override
	public void onConnected(Bundle bundle) {

		Log.e("in on connected", "******* "+getLocation());
		
		if(mCallbacks != null)
			mCallbacks.onLocationFound(getLocation());
		
		if(mIsUpdateRequired)
			requestLocationUpdates();
		
	}


	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.e("in on connection failed", "******************");
		
	}


	@Override
	public void onLocationChanged(Location location) {

		if(location != null)
		{
			Log.e("in on location changed", "location not null");
			if(mCallbacks != null)
				mCallbacks.onLocationFound(location);
		}



	}


	@Override
	public void onConnectionSuspended(int cause) {
		 
		try {
			mGoogleApiClient.connect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
