/*
 * Sends a JSON array of service log entries to the service-count endpoint and reports the outcome
 * to the callback given at construction. Each insertServiceLogsData call builds a lenient Gson
 * converter and an OkHttp client with 120-second read and connect timeouts, wraps the array as a
 * JSON body and enqueues the request asynchronously. The callback gets the server's status and
 * message only when both the HTTP code and the body's own status are 200. Any other reply, and any
 * network failure, yields an empty status with a fixed failure message.
 */
package com.privalio.tatpardelhipolice.serviceLogs;

import android.util.Log;

import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.MobileList;
import com.privalio.tatpardelhipolice.model.PropertyList;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceLogsApiCall {

  private ArrayList<MobileList> mobileListArrayList;
  private ArrayList<PropertyList> propertyListArrayList;
  private ServiceLogsInterfaceCallback serviceLogsInterfaceCallback;

    public ServiceLogsApiCall(ServiceLogsInterfaceCallback serviceLogsInterfaceCallback) {
        this.serviceLogsInterfaceCallback=serviceLogsInterfaceCallback;
    }

    public void insertServiceLogsData(JSONArray servicedata) {
        Gson gson = new GsonBuilder().setLenient().create();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit
                .Builder()
                 .baseUrl(ServerAddress.of("https://stagethree.ncog.gov.in/privalio-web/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build();

        ServiceLogInterface ipv6API = retrofit.create(ServiceLogInterface.class);
         RequestBody getJsonString = null;
        try {
            // The array's text is parsed again into a new JSONArray; if that throws, getJsonString
            // stays null and that null is what gets passed to the request below.
            getJsonString = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONArray(String.valueOf(servicedata)).toString());
            Log.e(VolleyLog.TAG, "insertData: "+servicedata);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<ServiceLogModels> call = ipv6API.getServiceLogRequest(getJsonString);
        // On Android, Retrofit runs the call on a background thread and delivers onResponse or
        // onFailure on the main thread.
        call.enqueue(new Callback<ServiceLogModels>() {
            @Override
            public void onResponse(Call<ServiceLogModels> call,
                                   Response<ServiceLogModels> response) {
                if (response.code() != 200) {
                    serviceLogsInterfaceCallback.getResonceFromServiceLogs("","data inserted failed");
                } else {
                    // The body's status arrives as a string, so it is parsed as an integer; this
                    // is the server's own result code, checked only after the HTTP code is 200.
                    if (Integer.parseInt(response.body().getResponse().getStatus()) != 200) {
                        serviceLogsInterfaceCallback.getResonceFromServiceLogs("","data inserted failed");
                    } else {
                        Log.e(VolleyLog.TAG, "onResponse: "+ response.body().getResponse().getStatus());
                        String status = response.body().getResponse().getStatus();
                         String message= response.body().getResponse().getMessage();
                        Log.e("Success : ", "onSuccess: _______"+message);
                        serviceLogsInterfaceCallback.getResonceFromServiceLogs(status,message);

                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceLogModels> call, Throwable t) {
                Log.e("Error : ", "onFailure: _______" + t.getMessage());
                // Timeouts and connection errors are reported the same way as a rejected reply.
                serviceLogsInterfaceCallback.getResonceFromServiceLogs("","data inserted failed");
            }
        });
    }
}
