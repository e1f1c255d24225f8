/*
 * Runs an SOS alert as a background service: it waits for a location fix, posts it to a SOAP
 * endpoint to open an alert, then keeps reporting the position until the server answers that the
 * alert is closed. Location fixes and a two-minute handler loop both feed requests. The first
 * successful insert stores the returned message as sos_id, which switches later fixes from the
 * insert call to the location-update call. Requests run on two AsyncTask slots, each aborting its
 * own unfinished predecessor, and every response returns to IDevJitinJson keyed by position 0 or
 * 1. Progress reaches the UI through the preference's service text, a package-local broadcast and
 * an ongoing notification, which onDestroy undoes.
 */
package com.privalio.tatpardelhipolice.senior_citizen.location;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IDevJitinResponse;
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;
import com.privalio.tatpardelhipolice.senior_citizen.util.NetworkStatus;

import fr.quentinklein.slt.LocationTracker;
import fr.quentinklein.slt.ProviderError;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;

public class SaveLocationBackground extends Service implements IDevJitinResponse {

    private LocationTracker tracker;

    /**
     * CLOSE_DELAY is the 120000 ms (two minute) period of the close-check loop in runnable.
     */
    private long DELAY_TIME = 30000, CLOSE_DELAY = 120000;
    private static final int NOTIFICATION_ID = 101;
    private AppSharedPreference preference;
    /**
     * task carries InsertSOSDetailsNew requests and task1 carries SOSLocationUpdate requests;
     * keeping two slots means starting a close check never aborts a pending insert, and the
     * reverse.
     */
    private DevJitinTask task, task1;
    /**
     * Empty until the first successful insert response is handled; whether it is empty decides
     * which request a new fix sends.
     */
    private String sos_id = "";
    /**
     * Set in onCreate and cleared by the first successful insert response or by teardown, so one
     * insert response at most starts the SOS state, and a null insert response after teardown
     * neither rewrites the service text nor calls stopSelf again.
     */
    private boolean isUpdate = false;
    NotificationManager notificationManager;
    Handler handler = new Handler();
    /**
     * Polls the server with the last known fix. It is first posted after a successful insert and
     * reposts itself at the end of each run, so it repeats every CLOSE_DELAY until
     * resetBackgroundService removes it; a run with no fix or no connection sends nothing but
     * still reschedules.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            System.out.println("I am in close runnable");
            if (locationClose != null) {
                boolean isConnected = new NetworkStatus(SaveLocationBackground.this).isInternetOn();
                if (isConnected) {
                    CheckServerToCloseSOS(locationClose.getLatitude(), locationClose.getLongitude());
                }
            }
            handler.postDelayed(runnable, CLOSE_DELAY);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isUpdate = true;
        preference = AppSharedPreference.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        double locationPrecision = 100;
        boolean stopWhenEverythingFulfilled = true;
        // Each start command builds a new tracker and registers the listener below; that listener
        // decides the request flow.
        tracker = new LocationTracker(300000, (float) locationPrecision, true, stopWhenEverythingFulfilled, true);
        tracker.addListener(new LocationTracker.Listener() {

            @Override
            public void onLocationFound(Location location) {
                if (location != null) {
                    // Kept so the close-check loop can report a position between tracker
                    // callbacks.
                    locationClose = location;
                    boolean isConnected = new NetworkStatus(SaveLocationBackground.this).isInternetOn();
                    if (isConnected){
                        // Before an SOS id exists the fix opens the alert; afterwards it goes out
                        // as a location update, whose reply may close the alert.
                        if (sos_id.isEmpty()) {
                            sendLocationData(location.getLatitude(), location.getLongitude());
                        } else {
                            CheckServerToCloseSOS(location.getLatitude(), location.getLongitude());
                        }
                    }else {
                        // Being offline when a fix arrives ends the service; onDestroy then
                        // performs the full teardown.
                        preference.setServiceText("No internet connection");
                        stopSelf();
                    }
                }
            }

            @Override
            public void onProviderError(ProviderError providerError) {
            }
        });
        tracker.startListening(getApplicationContext());
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        resetBackgroundService();
        super.onDestroy();
    }

    /**
     * Clears isUpdate before cancelling the tasks: a cancelled insert still delivers a null result
     * to IDevJitinJson, and with isUpdate false that null is ignored. Exceptions are caught so
     * onDestroy still reaches super.onDestroy.
     */
    private void resetBackgroundService() {
        try {
            System.out.println("I am in onDestroy");
            isUpdate = false;
            updateSOSView(false);
            handler.removeCallbacks(runnable);
            if (tracker != null) {
                tracker.stopListening(true);
            }
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.taskCancel();
            }
            if (task1 != null && task1.getStatus() != AsyncTask.Status.FINISHED) {
                task1.taskCancel();
            }
            clearSosOngoingNotification();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 26 and later the channel must exist before notify; the ongoing flag keeps the alert
     * notice from being swiped away while the SOS is open.
     */
    private void showSosOngoingNotification() {
        String channelId = "sos_ongoing";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "SOS Alert", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Senior Citizen")
                .setAutoCancel(false)
                .setContentText("Your SOS Alert has been received")
                .setSubText(" by Delhi Police")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(true);
        // This is the only place notificationManager is assigned, so clearSosOngoingNotification
        // does nothing if the notice was never shown.
        notificationManager = (NotificationManager) getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    public void clearSosOngoingNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    /**
     * The keys become XML element names in the SOAP body; the registered mobile number identifies
     * the sender.
     */
    private void sendLocationData(double latitude, double longitude) {
        HashMap<String, String> param = new HashMap<>();
        param.put("mobileno", preference.getMobile());
        param.put("lattitude", String.valueOf(latitude));
        param.put("longitude", String.valueOf(longitude));

        DevJitinRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/InsertSOSDetailsNew", param, 0);
    }

    /**
     * Aborts the unfinished previous insert before replacing it. Since taskCancel does not call
     * AsyncTask.cancel, the old task still runs onPostExecute, passing null to the listener if the
     * abort made its request throw.
     */
    public void DevJitinRequest(IDevJitinResponse responseListener, String Url, String Action, HashMap<String, String> testRequestMap, int position) {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.taskCancel();
        }
        task = new DevJitinTask(responseListener, Url, Action, testRequestMap, position);
        task.execute();
    }

    /**
     * Sends one SOAP request off the main thread and reports the parsed response, or null on any
     * failure, to the listener with the position the caller chose.
     */
    private class DevJitinTask extends AsyncTask<Void, Void, JSONObject> {
        HashMap<String, String> requestMap;
        String URL;
        String SOAP_ACTION;
        IDevJitinResponse context;
        HttpClient httpclient;
        HttpPost httppost;
        int position;

        public DevJitinTask(IDevJitinResponse response, String url, String action, HashMap<String, String> testrequest, int requestPosition) {
            this.context = response;
            URL = url;
            SOAP_ACTION = action;
            requestMap = testrequest;
            position = requestPosition;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            JSONObject result = getJSON(URL, SOAP_ACTION, requestMap);
            return result;
        }

        // Hands the parsed response to the listener.
        @Override
        protected void onPostExecute(JSONObject result) {
            context.IDevJitinJson(result, position);
        }

        /**
         * Called from the main thread while getJSON may be blocked in execute; aborting the post
         * and shutting down the connection manager makes that call fail, so getJSON returns null.
         */
        public void taskCancel() {
            if (httppost != null) {
                httppost.abort();
                httppost = null;
            }
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
            httpclient = null;
        }

        /**
         * Builds the envelope, posts it as text/xml with the action as SOAPAction, and converts
         * the XML reply with XML.toJSONObject, which keys nested objects by element name including
         * prefixes such as soap:Envelope. The status code is only logged, so any reply body is
         * parsed; only the connection timeout (30 s) is set. Any exception yields null, and the
         * finally block releases the client's connections.
         */
        private JSONObject getJSON(String url, String action, HashMap<String, String> requestMap) {
            JSONObject jObj = null;
            try {
                httppost = new HttpPost(url);
                StringEntity se = new StringEntity(getRequestMap(action, requestMap), "UTF-8");
                httppost.setHeader("Content-Type", "text/xml");
                httppost.setHeader("SOAPAction", action);
                httppost.setEntity(se);
                HttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
                httpclient = new DefaultHttpClient(httpParameters);
                HttpResponse httpResponse = httpclient.execute(httppost);

                int status = httpResponse.getStatusLine().getStatusCode();
                System.out.println("status code is" + status);
                HttpEntity httpEntity = httpResponse.getEntity();
                String response = EntityUtils.toString(httpEntity, "UTF-8");
                try {
                    System.out.println("response string" + response);
                    Log.i("RESPONSE XML ------> ", "-----> " + response);
                    jObj = XML.toJSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                HttpClient client = httpclient;
                if (client != null) {
                    client.getConnectionManager().shutdown();
                }
            }
            return jObj;
        }

        private String getRequestMap(String methodname, HashMap<String, String> requestMap) {
            String soapXml = null;
            String[] methodNameArr = methodname.split("/");
            if (methodNameArr.length > 0) {
                String method = methodNameArr[methodNameArr.length - 1].trim();
                soapXml = "<?xml version='1.0' encoding='utf-8'?>" +
                        "<soap:Envelope xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance' xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:soap='http://schemas.xmlsoap.org/soap/envelope/'>" +
                        "<soap:Body><" + method + " xmlns='http://tempuri.org/'>" + getUserDetails(requestMap) + "</" + method + "></soap:Body></soap:Envelope>";
                System.out.println("soap xml" + soapXml);
                AppUtilMethods.printRespone("XML REQUEST", soapXml);
            }
            return soapXml;
        }


        /**
         * Writes one element per entry, in HashMap iteration order; only values are escaped, so
         * keys must already be valid element names.
         */
        private String getUserDetails(HashMap<String, String> param) {
            StringBuilder requestDetails = new StringBuilder();
            for (Map.Entry<String, String> entry : param.entrySet()) {
                requestDetails.append("<");
                requestDetails.append(entry.getKey());
                requestDetails.append(">");
                requestDetails.append(escapeXml(entry.getValue()));
                requestDetails.append("</");
                requestDetails.append(entry.getKey());
                requestDetails.append(">");
            }
            return requestDetails.toString();
        }

        // Escapes a value so it cannot alter the structure of the SOAP body.
        private String escapeXml(String value) {
            if (value == null) {
                return null;
            }
            // Ampersands are replaced first so entities produced by later replacements are not
            // escaped twice, e.g. "a<b&c" becomes "a&lt;b&amp;c".
            return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\"", "&quot;").replace("'", "&apos;");
        }
    }

    /**
     * Last fix from the tracker; null until the first fix, which keeps the close-check loop idle.
     */
    Location locationClose;

    @Override
    public void IDevJitinJson(JSONObject result, int position) {
        try {
            System.out.println("Response is " + result);
            switch (position) {
                case 0:
                    if (result != null) {
                        JSONObject envelope = result.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                                .getJSONObject("InsertSOSDetailsNewResponse").getJSONObject("InsertSOSDetailsNewResult");
                        // The Message of a successful insert is stored as the SOS id used in every
                        // later location update.
                        Boolean status = envelope.getBoolean("status");
                        String message = envelope.getString("Message");
                        if (status && isUpdate) {
                            isUpdate = false;
                            sos_id = message;
                            preference.setServiceText("Click on above button to stop SOS. \n Your SOS Alert has been received by Delhi Police");
                            updateSOSView(true);
                            showSosOngoingNotification();
                            // Starts the close-check loop only after the alert exists, so the loop
                            // always has an SOS id to send.
                            handler.postDelayed(runnable, CLOSE_DELAY);
                        }
                    } else if (isUpdate) {
                        preference.setServiceText("Unable to send SOS. Please check your connection and try again");
                        stopSelf();
                    }
                    break;
                case 1:
                    if (result != null) {
                        JSONObject envelope = result.getJSONObject("soap:Envelope").getJSONObject("soap:Body")
                                .getJSONObject("SOSLocationUpdateResponse").getJSONObject("SOSLocationUpdateResult");
                        String message = envelope.getString("Message");
                        // The server closes the alert by answering "close" in any letter case; the
                        // service then clears its notice and text and stops, and onDestroy removes
                        // the loop and the tracker.
                        if (message != null && message.equalsIgnoreCase("close")) {
                            clearSosOngoingNotification();
                            preference.setServiceText("");
                            this.stopSelf();
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcast limited to this app's package; BOOLEAN_VIEW tells receivers whether the SOS is
     * active (true after a successful insert, false on teardown).
     */
    private void updateSOSView(boolean booleanview) {
        Intent intent = new Intent("com.pcsolutions.samparkorsampadan.Update.View");
        intent.putExtra("BOOLEAN_VIEW", booleanview);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * Sends the stored SOS id with the position; the reply's Message tells whether the alert has
     * been closed.
     */
    private void CheckServerToCloseSOS(double lat, double lng) {
        HashMap<String, String> param = new HashMap<>();
        param.put("sosid", sos_id);
        param.put("Lattitude", String.valueOf(lat));
        param.put("Longitude", String.valueOf(lng));

        CheckCloseRequest(this, ServerAddress.of("https://203.0.113.10:7002/Services.asmx"), "http://tempuri.org/SOSLocationUpdate", param, 1);
    }

    /**
     * Same replace-and-abort rule as DevJitinRequest but on task1, so a tracker fix and a loop run
     * arriving together leave one close check in flight.
     */
    public void CheckCloseRequest(IDevJitinResponse responseListener, String Url, String Action, HashMap<String, String> testRequestMap, int position) {
        if (task1 != null && task1.getStatus() != AsyncTask.Status.FINISHED) {
            task1.taskCancel();
        }
        task1 = new DevJitinTask(responseListener, Url, Action, testRequestMap, position);
        task1.execute();
    }

}
