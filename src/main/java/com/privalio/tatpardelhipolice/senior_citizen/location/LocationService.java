/*
 * Runs as a started service: each start stores the mobile number from the intent and asks the
 * MyLocation singleton for the last known location plus repeating updates. Each non-null location
 * becomes a map of mobile number, longitude and latitude, which an AsyncTask wraps in a SOAP
 * envelope and posts off the main thread. The XML reply is turned into JSON and handed back on the
 * main thread to IDevJitinJson. That method passes false to setIsSOSstart when the returned result
 * is true.
 */
package com.privalio.tatpardelhipolice.senior_citizen.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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
 * This service sends the SOS details with the user's location whenever a location is found
 *
 */
public class LocationService extends Service implements ILocationCallbacks,IDevJitinResponse {


	private MyLocation myLocation;
	/**
	 * Set by onStartCommand and read by every later send; null if no start intent carried it.
	 */
	private String mobileNo;

	
	@Override
	public void onCreate() {
		super.onCreate();
		myLocation = MyLocation.getInstance();
	}
	
		
		

		@Override
		public IBinder onBind(Intent intent) {
			return null;
		}
		
		 
		@Override
		public int onStartCommand(Intent intent, int flags, int startId) {			
			
			// A sticky restart can deliver a null intent; mobileNo is then left unchanged.
			if (intent != null)
				mobileNo = intent.getStringExtra("mobileNo");
			// With true, MyLocation reports the last known location after connecting and then
			// requests updates every 300000 ms (no faster than 60000 ms, at least 5 m apart), each
			// of which ends in a new send.
			myLocation.fetchLocation(LocationService.this, this, true);
			
			
		// START_STICKY lets the system recreate the service after it is killed, hence the
		// null-intent check above.
		return START_STICKY;
	}
		
		
		
		private void sendLocationData(double latitude, double longitude)
		{
			// Keys become child element names in the SOAP body; lattitude is the spelling that is
			// sent.
			HashMap<String, String> requestMap=new HashMap<String, String>();
	        requestMap.put("mobileno", mobileNo);
	        requestMap.put("longitude", String.valueOf(longitude));
	        requestMap.put("lattitude", String.valueOf(latitude));
	        
	        
	        
	        
	        // Tag 1 comes back as responseCode, which IDevJitinJson ignores; the action's last
	        // path segment, InsertSOSDetails, names the body element.
	        DevJitinRequest(this, ServerAddress.of("https://203.0.113.1:7002/Services.asmx"), "http://tempuri.org/InsertSOSDetails", requestMap, 1);
			
			
		}
		
	
		 /**
	     * Api to send the SOS details to the server
	     * @param context
	     * @param URL
	     * @param SOAP_ACTION
	     * @param position
	     */
	    public void DevJitinRequest(IDevJitinResponse context, String URL, String SOAP_ACTION, HashMap<String, String> requestMap, int position)
	    {
	        new DevJitinTask(context, URL, SOAP_ACTION, requestMap, position).execute();

	    }

	    
	    
		@Override
		public void onLocationFound(Location location) {
			
			// onConnected passes the last known location, which can be null before any fix exists;
			// such reports are dropped.
			if(location == null)
			return;
			else
			sendLocationData(location.getLatitude(), location.getLongitude());
				
		}

		/**
		 * Left empty: with location services off, MyLocation never connects, so nothing is sent.
		 */
		@Override
		public void onLocationServicesDisabled() {
			
		}
		
		
		 // *******************************************************
	    //             ASYNCTASK FOR GETTING SERVER DATA
	    // *******************************************************
	    private class DevJitinTask extends AsyncTask<Void, Void, JSONObject> {
	        IDevJitinResponse context;
	        String URL;
	        String SOAP_ACTION;
	        HashMap<String, String> requestMap;
	        int position;

	        public DevJitinTask(IDevJitinResponse context, String URL, String SOAP_ACTION, HashMap<String, String> requestMap, int position) {
	            this.context = context;
	            this.URL = URL;
	            this.SOAP_ACTION = SOAP_ACTION;
	            this.requestMap = requestMap;
	            this.position = position;
	        }

	        @Override
	        protected JSONObject doInBackground(Void... params) {
	            JSONObject jsonObject = null;
	            // getJSON catches exceptions itself and returns null on failure.
	            jsonObject = getJSON(URL, SOAP_ACTION, requestMap);
	            return jsonObject;
	        }

	        @Override
	        protected void onPostExecute(JSONObject jsonObject) {
	            super.onPostExecute(jsonObject);
	            // Runs on the main thread; jsonObject is null whenever the request or the parsing
	            // failed.
	            context.IDevJitinJson(jsonObject, position);
	        }

		    //*******************************************************
		    // FUNCTION TO MAKE HTTP CALL AND RETURN JSON RESPONSE

	        private JSONObject getJSON(String url, String URL, HashMap<String, String> requestMap) {
		        JSONObject jObj = null;
				String json = "";

	            DefaultHttpClient httpClient = null;
	            try {
	                HttpPost httpPost;
	                // Here url is the endpoint, and the parameter URL, which shadows the field of
	                // that name, is the SOAP action.
	                httpPost = new HttpPost(url);

	                StringEntity stringEntity = new StringEntity(getRequestMap(URL, requestMap), HTTP.UTF_8);

	                // Set HTTP parameters
	                httpPost.setHeader("Content-Type", "text/xml");
	                // SOAP 1.1 routes the call by this header, so it carries the full action URI
	                // rather than just the operation name.
	                httpPost.setHeader("SOAPAction", URL);
	                httpPost.setEntity(stringEntity);
	                final HttpParams httpParams = new BasicHttpParams();
	                int timeoutConnection = 30000;
	                HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);
	                httpClient = new DefaultHttpClient(httpParams);
	                HttpResponse httpResponse = httpClient.execute(httpPost);
	                // Extract Status Code
					int statusCode = httpResponse.getStatusLine().getStatusCode();
					// The status is only printed; a non-200 body such as a SOAP fault is still
					// parsed and returned.
					System.out.println("status code is" + statusCode);

	                HttpEntity httpEntity = httpResponse.getEntity();

	                // Convert to XML response to string
	                json = EntityUtils.toString(httpEntity, HTTP.UTF_8);

	                try {
                    	System.out.println("response string" + json);
						Log.i("RESPONSE XML ------> ", "-----> " + json);
						// Prefixed element names are kept, so the JSON nests as soap:Envelope,
						// then soap:Body, then the response element.
						jObj = XML.toJSONObject(json);

					} catch (JSONException jsonExc) {
						jsonExc.printStackTrace();
					}
	            } catch (Exception e) {
	                e.printStackTrace();
	            } finally {
	                // Connections are released whether or not the call succeeded.
	                if (httpClient != null)
	                    httpClient.getConnectionManager().shutdown();
	            }

	            return jObj;
	        }

	        //******************************************************************
			// FUNCTION TO CREATE SOAP XML FROM HASMAP
			private String getRequestMap(String SOAP_ACTION, HashMap<String, String> hashMap) {
			    String xmlString = null;
			    String SOAP_ACTION_NAME;
				String[] soapActionArray;

				int length;
				soapActionArray = SOAP_ACTION.split("/");
				length = soapActionArray.length;
				// An action made only of slashes splits into no segments, and null is returned.
				if (length > 0) {
					SOAP_ACTION_NAME = soapActionArray[length - 1].trim();
					// SOAP XML FORMAT
	                xmlString = "<?xml version='1.0' encoding='utf-8'?>"
                            + "<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>"
                            + "<soap:Body>" + "<" + SOAP_ACTION_NAME + " xmlns='http://tempuri.org/'>"
                            + getUserDetails(hashMap) + "</" + SOAP_ACTION_NAME + ">" + "</soap:Body>"
                            + "</soap:Envelope>";
					System.out.println("soap xml" + xmlString);
					AppUtilMethods.printRespone("XML REQUEST", xmlString);
	            }
	            return xmlString;
	        }

	        //*******************************************************
			// FUNCTION TO GET XML BODY USING HASHMAPS
			private String getUserDetails(HashMap<String, String> hashMap) {
			    // HashMap gives no defined order, so the child elements may appear in any order.
			    Set<Map.Entry<String, String>> entrySet = hashMap.entrySet();
			    StringBuilder stringbuilder = new StringBuilder();
			    for (Map.Entry<String, String> entry : entrySet) {
			        stringbuilder.append("<");
			        stringbuilder.append(entry.getKey());
			        stringbuilder.append(">");
			        // Only values are escaped; a null value such as a missing mobileNo stays null,
			        // and StringBuilder appends it as the text null.
			        stringbuilder.append(escapeXml(entry.getValue()));
			        stringbuilder.append("</");
			        stringbuilder.append(entry.getKey());
			        stringbuilder.append(">");
			    }
			    return stringbuilder.toString();
			}

			// Escapes XML special characters in a value placed in the SOAP body
			private String escapeXml(String value) {
			    if (value == null)
			        return null;
			    // & is replaced first so the & of the later entities is not escaped again: a<b
			    // becomes a&lt;b, not a&amp;lt;b.
			    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			            .replace("\"", "&quot;").replace("'", "&apos;");
			}
	    }

		@Override
		public void IDevJitinJson(JSONObject jsonObject, int responseCode) {

			 try {
				 // A null jsonObject throws here and falls to the catch, leaving everything
				 // unchanged.
				 AppUtilMethods.printRespone(jsonObject.toString());
				 		// A missing level, such as a fault without InsertSOSDetailsResponse,
				 		// throws JSONException and is caught below.
				 		JSONObject object = jsonObject.getJSONObject("soap:Envelope")
						.getJSONObject("soap:Body")
						.getJSONObject("InsertSOSDetailsResponse");
				 // getBoolean accepts a Boolean or the text true or false in any case.
				 boolean result = object.getBoolean("InsertSOSDetailsResult");
				 if(result)
				 {
					 // Only a true result reaches this call; false or an exception leaves the
					 // preference as it was.
					 AppSharedPreference.getInstance(this).setIsSOSstart(false);
				 }


					} catch (Exception e) {

						e.printStackTrace();
					}
			
		}

}
