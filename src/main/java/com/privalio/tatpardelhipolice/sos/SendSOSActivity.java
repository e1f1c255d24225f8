/*
 * Records a short video as soon as the screen opens and uploads it as an SOS update with the
 * device's coordinates. onCreate launches the camera through captureVideo, which stores the target
 * path in a static field. onActivityResult later reads that path and the GPSTracker made in
 * onCreate, checks the fix and the file, and sends everything through the multipart sosCallWS
 * endpoint with the stored register key. SendSOS is a separate path that posts a "New" SOS without
 * video through the form endpoint.
 */
package com.privalio.tatpardelhipolice.sos;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.CameraUtils;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.sos.pojo.sosCallWSResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSOSActivity extends AppCompatActivity {
   /**
    * Tags the camera request so onActivityResult can tell its result apart from others.
    */
   private static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;
    public static final int MEDIA_TYPE_VIDEO = 2;

   GPSTracker location;

  /**
   * Written by captureVideo and read back in onActivityResult. It stays null if no output file was
   * made, and new File(null) then throws inside the try there.
   */
  private static String imageStoragePath;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_send_sos);
    // location is assigned just after this; the recording result comes back only after onCreate
    // returns, and by then location is set.
    captureVideo();
      location = new GPSTracker(getApplicationContext(),this);
  }
    private void captureVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        // CameraUtils builds the file; its absolute path is kept so the result handler can find
        // the recording.
        File file = CameraUtils.getOutputMediaFile(MEDIA_TYPE_VIDEO);
        if (file != null) {
            imageStoragePath = file.getAbsolutePath();
        }

        Uri fileUri = CameraUtils.getOutputMediaFileUri(getApplicationContext(), file);

        // Quality 0 asks the camera for low quality, and the duration limit is in seconds, so a
        // recording stops after five seconds.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        // The size limit is in bytes.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5491520L);
        // set the video file name
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The outcome comes back through onActivityResult with this request code.
        startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
    }

   /**
    * Reads a fresh fix, then posts a "New" SOS through doSosCallWS; longitude is passed before
    * latitude to match that method's parameter order.
    */
   public void SendSOS(String r_key, String imei){
     GPSTracker    GpsTracker = new GPSTracker(getApplicationContext(),SendSOSActivity.this);
         String latitude = String.valueOf(GpsTracker.getLatitude());
         String longitude = String.valueOf(GpsTracker.getLongitude());
       APIInterface apii = APIClient.getClient().create(APIInterface.class);
       Log.d("LOG TAG", "RegisterUserFromAppWS: " + "Started");
       try {
           // enqueue runs the request off the main thread, and Retrofit on Android delivers the
           // callbacks back on the main thread, which lets them show a Toast.
           Call<sosCallWSResponse> listResourcesCall = apii.doSosCallWS(r_key, "New", longitude, latitude, imei);
         listResourcesCall.enqueue(new Callback<sosCallWSResponse>() {
           @Override
           public void onResponse(Call<sosCallWSResponse> call, Response<sosCallWSResponse> response) {
             Log.d("LOG TAG", "Responce Data" + String.valueOf(response.code()));
             // A null body means a non-2xx reply or an empty body; only the status code is logged
             // then.
             if (response.body() == null) {
               Log.d("LOG TAG", "onResponse: no body, code " + response.code());
             } else if (response.body().getStatus()) {
              Toast.makeText(SendSOSActivity.this, "Registration successful", Toast.LENGTH_SHORT).show();
             } else {
               Log.d("LOG TAG", "onResponse: " + response.body().getErrorCode());
             }
           }

           @Override
           public void onFailure(Call<sosCallWSResponse> call, Throwable t) {
             call.cancel();
             Log.d("LOG TAG", "onFailure: " + t.toString());
           }
         });

       } catch (Exception e) {
         Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
       }

   }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // if the result is capturing video
        if (requestCode == CAMERA_CAPTURE_VIDEO_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    // video successfully recorded
                    File videofile = new File(imageStoragePath);
                    // The authority string must equal the FileProvider authority declared in the
                    // manifest, or getUriForFile throws and the catch below logs it.
                    Uri videoURI = FileProvider.getUriForFile(SendSOSActivity.this, "com.privalio.tatpardelhipolice.provider",videofile);
                    BitmapFactory.decodeFile(imageStoragePath);
                    // A coordinate that prints as exactly "0.0" counts as no fix: with latitude
                    // 12.5 and longitude 0.0 the upload is skipped and the location toast is
                    // shown.
                    if (!String.valueOf(location.getLatitude()).equals("0.0") && !String.valueOf(location.getLongitude()).equals("0.0")) {
                        if (videofile.exists()) {
                            String curentDateTimeString = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.getDefault()).format(new Date());

                            // The MIME type comes from the FileProvider URI, which derives it from
                            // the file's extension.
                            RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(videoURI)), videofile);

                            // The formatted date-time string becomes the part's form field name,
                            // while the file name stays the recording's own.
                            MultipartBody.Part body =
                                    MultipartBody.Part.createFormData(curentDateTimeString, videofile.getName(), requestFile);

                            RequestBody photoname = RequestBody.create(MediaType.parse("text/plain"), videofile.getName());
                            APIInterface apii = APIClient.getClient().create(APIInterface.class);
                            // Falls back to an empty key when registration never stored r_key.
                            String registerkay = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", "");
                            String latitude = String.valueOf(location.getLatitude());
                            String longitude = String.valueOf(location.getLongitude());
                            String type = "Update";

                            // A new random UUID goes in the imei query slot on each upload, so no
                            // device identifier is sent; sosId is sent empty.
                            String uuid = UUID.randomUUID().toString();
                            TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE));
                            // Without phone permissions the video is not sent
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Argument order follows sosCallWS: key, type, longitude, latitude,
                            // imei, sosId, video part, name part.
                            Call<sosCallWSResponse> responseCall = apii.sosCallWS(registerkay, type, longitude, latitude, uuid, "", body, photoname);
                            responseCall.enqueue(new Callback<sosCallWSResponse>() {
                                @Override
                                public void onResponse(Call<sosCallWSResponse> call, Response<sosCallWSResponse> response) {
                                    Log.d("LOG TAG", "Responce Data" + String.valueOf(response.code()));
                                    if (response.body() == null) {
                                        Log.d("LOG TAG", "onResponse: no body, code " + response.code());
                                    } else if (response.body().getStatus()) {
                                        Toast.makeText(SendSOSActivity.this, "Registration successful", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Log.d("LOG TAG", "onResponse: " + response.body().getErrorCode());
                                    }
                                }

                                @Override
                                public void onFailure(Call<sosCallWSResponse> call, Throwable t) {
                                    call.cancel();
                                    Log.d("LOG TAG", "onFailure: " + t.toString());
                                }
                            });

                        }

                    } else {
                        Toast.makeText(SendSOSActivity.this, "Location not Available...Try again Later", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG", "onActivityResult: " + e.getLocalizedMessage());
                }
            } else if (resultCode == RESULT_CANCELED) {
                // user cancelled recording
                Toast.makeText(getApplicationContext(),
                        "User cancelled video recording", Toast.LENGTH_SHORT).show();
            } else {
                // failed to record video
                Toast.makeText(getApplicationContext(),
                        "Sorry! Failed to record video", Toast.LENGTH_SHORT).show();
            }
        }
       else {
            // Any other request code lands here and shows this toast.
            Toast.makeText(SendSOSActivity.this, "Video is not uploaded", Toast.LENGTH_SHORT).show();
        }
    }

}
