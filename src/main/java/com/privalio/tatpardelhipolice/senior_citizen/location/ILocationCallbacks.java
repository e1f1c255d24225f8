/*
 * MyLocation reports a found location, possibly null, or disabled location services here.
 */
package com.privalio.tatpardelhipolice.senior_citizen.location;

import android.location.Location;

public interface ILocationCallbacks
{
	public void onLocationFound(Location location);
	public void onLocationServicesDisabled();


	
}
