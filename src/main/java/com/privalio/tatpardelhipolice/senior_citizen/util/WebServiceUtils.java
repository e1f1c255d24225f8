/*
 * Sends a SOAP request on a background thread and gives the reply, converted from XML to JSON, to
 * a callback on the UI thread. hitService starts a new task for each call. Its doInBackground runs
 * getJSON, which builds the envelope through getRequestMap. getRequestMap wraps the escaped map
 * entries from getUserDetails in an element named after the last part of the SOAP action.
 * onPostExecute passes the JSON, or null when sending or parsing failed, to IDevJitinJson together
 * with the caller's position.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.os.AsyncTask;
import android.util.Log;

import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;

import java.util.HashMap;
import java.util.Map;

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

/**
 * Makes SOAP web service calls in a background AsyncTask and hands the response,
 * converted from XML to JSON, back to the caller on the UI thread. A connection
 * timeout is set to break the connection.
 */
public class WebServiceUtils {

    /**
     * Each request needs a fresh task because an AsyncTask instance can be executed only once. The
     * task keeps the same map reference the caller passed until the background step reads it.
     */
    public void hitService(IDevJitinResponse context, String url, String SOAP_ACTION, HashMap<String, String> requestMap, int position) {
        new WebServiceAsyncTask(context, url, SOAP_ACTION, requestMap, position).execute();
    }

    private class WebServiceAsyncTask extends AsyncTask<Void, Void, JSONObject> {

        IDevJitinResponse context;
        int position;
        String URL;
        String SOAP_ACTION;
        HashMap<String, String> requestMap;

        public WebServiceAsyncTask(IDevJitinResponse context, String url, String SOAP_ACTION, HashMap<String, String> requestMap, int position) {
            this.context = context;
            this.URL = url;
            this.SOAP_ACTION = SOAP_ACTION;
            this.requestMap = requestMap;
            this.position = position;

        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            return getJSON(URL, SOAP_ACTION, requestMap);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // Runs on the UI thread after doInBackground. The position is handed back unchanged,
            // so a caller with several requests in flight can match each reply.
            context.IDevJitinJson(result, position);
        }

        /**
         * Posts the UTF-8 encoded envelope and returns the parsed reply. Any exception along the
         * way, including a connection timeout, leaves jsonObject null.
         */
        private JSONObject getJSON(String URL, String SOAP_ACTION, HashMap<String, String> requestMap) {

            JSONObject jsonObject = null;

            try {
                HttpPost httpPost = new HttpPost(URL);
                String strXML = getRequestMap(SOAP_ACTION, requestMap);
                StringEntity stringEntity = new StringEntity(strXML, HTTP.UTF_8);

                httpPost.setHeader("Content-Type", "text/xml");
                httpPost.setHeader("SOAPAction", SOAP_ACTION);
                httpPost.setEntity(stringEntity);

//                Timeout Limit
                int timeoutCount = 30000;

                HttpParams httpParameters = new BasicHttpParams();
                // The 30000 ms limit, which is 30 seconds, applies only to opening the connection;
                // no socket read timeout is set here.
                HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutCount); // Time out limit to break the connection
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                HttpResponse httpResponse = httpClient.execute(httpPost);
                // The status code is only printed, so the body of a non-200 reply is still
                // converted and returned.
                int status_code = httpResponse.getStatusLine().getStatusCode();
                System.out.println("status code is" + status_code);
                String temp = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
                try {
                    System.out.println("response string" + temp);
                    Log.e("RESPONSE XML ------> ", "-----> " + temp);
                    jsonObject = XML.toJSONObject(temp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        private String getRequestMap(String SOAP_ACTION, HashMap<String, String> requestMap) {
            String XMLContent = null;
            String methodName = null;
            // Ends with an open angle bracket so that the method name appended next completes the
            // opening tag of the body element.
            String header = "<?xml version='1.0' encoding='utf-8'?><soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'><soap:Body><";
            String footer = "</soap:Body></soap:Envelope>";
            String temp = SOAP_ACTION;
            String[] list = temp.split("/");
            if (list.length > 0) {
                methodName = list[list.length - 1].trim();
                XMLContent = header + methodName + " xmlns='http://tempuri.org/'>" + getUserDetails(requestMap) + "</" + methodName + ">" + footer;
                System.out.println("soap xml" + XMLContent);
                AppUtilMethods.printRespone(XMLContent);
            }
            return XMLContent;
        }


        private String getUserDetails(HashMap<String, String> requestMap) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each entry becomes <key>value</key>. Keys go in unescaped and must be valid element
            // names, and HashMap iteration order decides the element order. An empty map gives an
            // empty method element.
            for (Map.Entry<String, String> entry : requestMap.entrySet()) {
                stringBuilder.append("<");
                stringBuilder.append(entry.getKey());
                stringBuilder.append(">");
                stringBuilder.append(escapeXml(entry.getValue()));
                stringBuilder.append("</");
                stringBuilder.append(entry.getKey());
                stringBuilder.append(">");
            }
            String stringContent = stringBuilder.toString();
            return stringContent;
        }

        // Escapes markup characters so a value cannot alter the SOAP envelope
        private String escapeXml(String value) {
            if (value == null) {
                return null;
            }
            // "&" must be replaced first; otherwise the "&" in "&lt;" would become "&amp;lt;".
            // Quotes are left as is, since values only appear as element text.
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
    }
}
