package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

/**
 * STAND-IN for ksoap2-android's SoapSerializationEnvelope (ksoap2 is not served here): holds the
 * request object, only as far as the app's unused CallWebService tasks use it.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;

    private Object bodyOut;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
