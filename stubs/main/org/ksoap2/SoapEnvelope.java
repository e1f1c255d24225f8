package org.ksoap2;

/**
 * STAND-IN for ksoap2-android's SoapEnvelope (ksoap2 is not served here): only the members the
 * app's unused CallWebService tasks name, so that they compile. Nothing in the app creates those
 * tasks; its SOAP calls go through Utils.WebServiceUtils.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;

    /** The reply's body; stays null here, since no call is ever made. */
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }
}
