package com.privalio.tatpardelhipolice.Utils;

import com.privalio.tatpardelhipolice.IDpContactResponse;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The contacts screens' SOAP call. It is the senior-citizen part's call (a POST of the SOAP
 * envelope named after the action's last segment, the reply turned into JSON by XML.toJSONObject),
 * handed back on the UI thread to an IDpContactResponse; a failed call is handed back as an empty
 * object, so that the screens' parsing takes its error path. The caller passes the address through
 * ServerAddress.of.
 */
public class WebServiceUtils {

    public void hitService(final IDpContactResponse context, String url, String SOAP_ACTION, HashMap<String, String> requestMap, int position) {
        new com.privalio.tatpardelhipolice.senior_citizen.util.WebServiceUtils().hitService(new IDevJitinResponse() {
            @Override
            public void IDevJitinJson(JSONObject jsonObject, int responseCode) {
                context.IDpContactJson(jsonObject == null ? new JSONObject() : jsonObject, responseCode);
            }
        }, url, SOAP_ACTION, requestMap, position);
    }
}
