package com.google.android.gms.common;

/**
 * STAND-IN for Play services' ConnectionResult (the real library needs the device's Play services,
 * which Robolectric lacks): the type of a failed connection. The stand-in client never fails.
 */
public class ConnectionResult {
}
