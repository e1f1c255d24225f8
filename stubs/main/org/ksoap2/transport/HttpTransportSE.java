package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;

import java.io.IOException;

/**
 * STAND-IN for ksoap2-android's HttpTransportSE (ksoap2 is not served here): only the members the
 * app's unused CallWebService tasks name. It makes no call: call() fails with an IOException, which
 * those tasks catch.
 */
public class HttpTransportSE {

    public boolean debug;

    private final String url;
    private String xmlVersionTag = "";

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void setXmlVersionTag(String tag) {
        xmlVersionTag = tag;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException {
        throw new IOException("ksoap2 stand-in: no SOAP call to " + url);
    }
}
