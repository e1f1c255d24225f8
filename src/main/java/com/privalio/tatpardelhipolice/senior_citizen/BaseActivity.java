/*
 * Serves as the base for screens that call the SOAP web service. DevJitinRequest starts an
 * AsyncTask that builds a SOAP envelope from a map of parameters, posts it, converts the XML reply
 * to JSON and hands it to an IDevJitinResponse callback on the main thread together with a request
 * code chosen by the caller. The code lets one screen tell its replies apart, since every reply
 * arrives at the same callback method. Failures are only logged, and the callback then receives
 * null and must cope with it.
 */
package com.privalio.tatpardelhipolice.senior_citizen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class BaseActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Each call builds and executes a new task, since an AsyncTask instance runs only once. The
     * reply goes to context, which need not be this activity.
     */
    public void DevJitinRequest(IDevJitinResponse context, String URL, String SOAP_ACTION, HashMap<String, String> requestMap, int position) {
        DevJitinTask task = new DevJitinTask(context, URL, SOAP_ACTION, requestMap, position);
        task.execute();
    }

    /**
     * A non-static inner class, so it holds a reference to the enclosing activity while the
     * request runs.
     */
    private class DevJitinTask extends AsyncTask<Void, Void, JSONObject> {
        String URL;
        String SOAP_ACTION;
        IDevJitinResponse context;
        HashMap<String, String> requestMap;
        /**
         * Passed back unchanged with the reply so the caller can match it to its request.
         */
        int position;

        public DevJitinTask(IDevJitinResponse context, String uRL, String sOAP_ACTION, HashMap<String, String> map, int position) {
            super();
            this.context = context;
            this.URL = uRL;
            this.SOAP_ACTION = sOAP_ACTION;
            this.requestMap = map;
            this.position = position;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Runs off the main thread, where the blocking HTTP call has to happen.
            return getJSON(URL, SOAP_ACTION, requestMap);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // Runs on the main thread, so the callback may touch views; result is null after any
            // failure.
            context.IDevJitinJson(result, position);
        }

        private JSONObject getJSON(String url, String SOAP_ACTION, HashMap<String, String> map) {
            // Used below only as the connect timeout (30 s); no read timeout is set here.
            int REQUEST_TIMEOUT = 30000;
            JSONObject jsonObject = null;
            String getResponse;
            int status;
            HttpClient httpClient = null;

            try {
                HttpPost httppost = new HttpPost(url);
                // split drops trailing empty strings, so an action made only of slashes yields no
                // parts and a null body, and the resulting exception is caught below.
                StringEntity se = new StringEntity(getRequestMap(SOAP_ACTION, map), HTTP.UTF_8);

                // Set HTTPPost Entity
                httppost.setHeader("Content-Type", "text/xml");
                // The SOAPAction header carries the full action string, while the body element
                // uses only its last segment.
                httppost.setHeader("SOAPAction", SOAP_ACTION);
                httppost.setEntity(se);
                HttpParams httpParameters1 = new BasicHttpParams();
                // Set the timeout in milliseconds until a connection is established.
                HttpConnectionParams.setConnectionTimeout(httpParameters1, REQUEST_TIMEOUT);
                httpClient = new DefaultHttpClient(httpParameters1);
                HttpResponse response = httpClient.execute(httppost);
                HttpEntity resEntity = response.getEntity();
                // The status code is printed but not checked, so an error response body is still
                // converted and returned.
                status = response.getStatusLine().getStatusCode();
                System.out.println("status code is" + status);
                getResponse = EntityUtils.toString(resEntity, HTTP.UTF_8);

                try {

                    System.out.println("response string" + getResponse);
                    Log.i("RESPONSE XML ------> ", "-----> " + getResponse);
                    // Element names, prefixes included, become JSON keys, e.g. <soap:Envelope>
                    // becomes "soap:Envelope". That is why callers walk the reply by those names.
                    jsonObject = XML.toJSONObject(getResponse);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                if (httpClient != null) {
                    // Shuts down the connection manager in finally, so the connection is released
                    // on success and failure alike.
                    httpClient.getConnectionManager().shutdown();
                }
            }
            return jsonObject;
        }


        // The operation name is the last path segment of the SOAP action
        private String getRequestMap(String SOAP_ACTION, HashMap<String, String> map) {
            String requestXml = null;
            // For example, an action ending in "/getHistoryVisit" gives the operation element
            // getHistoryVisit, which wraps the parameters.
            String[] str = SOAP_ACTION.split("/");
            if (str.length > 0) {
                String operationName = str[str.length - 1].trim();
                requestXml = "<?xml version='1.0' encoding='utf-8'?><soap:Envelope " +
                        "xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' " +
                        "xmlns:xsd='http://www.w3.org/2001/XMLSchema' " +
                        "xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body><" + operationName + " xmlns='http://tempuri.org/'>";


                // The parameter elements go inside the operation element, which closes before the
                // body and envelope.
                requestXml = requestXml + getUserDetails(map) + "</" + operationName + "></soap:Body></soap:Envelope>";
                System.out.println("soap xml" + requestXml);
                AppUtilMethods.printRespone("XML REQUEST", requestXml);

            }

            return requestXml;
        }

        private String getUserDetails(HashMap<String, String> map) {
            StringBuilder userDetails = new StringBuilder();
            // One element per entry, e.g. SSMobileNumber maps to
            // <SSMobileNumber>value</SSMobileNumber>. HashMap order is unspecified, so the order
            // of the parameters is not fixed, and keys are written without escaping.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                userDetails.append("<");
                userDetails.append(entry.getKey());
                userDetails.append(">");
                // A null value gives an empty element; other values are HTML-encoded so characters
                // such as & and < cannot break the XML.
                userDetails.append(entry.getValue() == null ? "" : TextUtils.htmlEncode(entry.getValue()));
                userDetails.append("</");
                userDetails.append(entry.getKey());
                userDetails.append(">");
            }
            return userDetails.toString();
        }


    }


}
