package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for ksoap2-android's SoapObject (ksoap2 is not served here): a named element with
 * properties, only as far as the app's unused CallWebService tasks use it.
 */
public class SoapObject {

    private final String namespace;
    private final String name;
    private final List<Object> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public Object getProperty(int index) {
        return properties.get(index);
    }
}
