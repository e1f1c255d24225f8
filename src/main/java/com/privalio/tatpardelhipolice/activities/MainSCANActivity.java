/*
 * Opens a full-screen ZXing camera scanner, takes the first comma-separated field of the scanned
 * text as a driver id, and asks the server through Retrofit for that driver's details. A true
 * status in the response opens ValidateDriverActivity with the id under "finalDriverId". Any other
 * response shows an alert with the id, and closing the alert resumes scanning; a network failure
 * shows a toast and resumes scanning after two seconds. The camera is stopped in onPause and
 * restarted in onResume only when onPause stopped it, which the cameraStopped flag tracks.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.Result;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;
import com.privalio.tatpardelhipolice.sos.pojo.DriverDetailModel;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainSCANActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler{
    private ZXingScannerView mScannerView;
    private APIInterface apiInterface;
    /**
     * Set in onPause so that onResume restarts the camera only after a pause, and not right after
     * onCreate, which has already started it.
     */
    private boolean cameraStopped;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is replaced right away by the scanner view that QrScanner sets as the
        // content view.
        setContentView(R.layout.activity_barcode_scan);

        QrScanner();
    }
    public void QrScanner() {
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);                // Set the scanner view as the content view
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();          // Start camera
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
        cameraStopped = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraStopped) {
            cameraStopped = false;
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();      // Restart camera stopped in onPause
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.e("handler", rawResult.getText()); // Prints scan results
        Log.e("handler", rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        String[] strng = rawResult.getText().split(",");
        // String.split drops trailing empty strings, so "D123" gives one field while text made
        // only of commas, such as ",", gives an empty array and reaches the alert below.
        if(strng.length>0) {
            // The driver id is the first comma-separated field of the scanned text
            final String finalDriverId=strng[0];
            getDriverData(finalDriverId);
        }
        else{
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainSCANActivity.this);
            alertDialog.setTitle(R.string.no_barcode_captured);
            alertDialog.setMessage(rawResult.getText());
            final AlertDialog alertDialog1=alertDialog.create();
            alertDialog1.show();
        }
    }
    private void getDriverData(final String finalDriverId){
        // Shown before the request starts and dismissed in whichever path finishes it: the
        // response callback, the failure callback or the catch block.
        final ProgressDialog progressDialog= DialogsUtils.showProgressDialog(MainSCANActivity.this, "Loading...");
        try {
            Log.d("LOG TAG", "_________________getDriverData : Started_________________");
            // Created on the first scan and reused for every later scan.
            if (apiInterface == null)
                apiInterface = APIClient.getClient().create(APIInterface.class); //Initialize Retrofit Api CLient

            Call<DriverDetailModel> call = apiInterface.getDriverDetials(finalDriverId);
            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, which lets them touch dialogs and views.
            call.enqueue(new Callback<DriverDetailModel>() {
                @Override
                public void onResponse(Call<DriverDetailModel> call, Response<DriverDetailModel> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d("LOG TAG", "Responce Data" + response.code());
                    // A null body, as Retrofit gives for a non-success HTTP code, takes the same
                    // path as a false status.
                    if(response.body() != null && response.body().getStatus()) {
                        Intent intent = new Intent(MainSCANActivity.this, ValidateDriverActivity.class);
                        intent.putExtra("finalDriverId",finalDriverId);
                        startActivity(intent);
                    }else {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainSCANActivity.this);
                        alertDialog.setTitle(R.string.no_barcode_captured);
                        alertDialog.setMessage(finalDriverId);
                        final AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // Scanning resumes only when the alert is closed, so the user has
                                // to close it before the next code is read.
                                mScannerView.resumeCameraPreview(MainSCANActivity.this);
                            }
                        });
                        alertDialog1.show();
                    }
                }

                @Override
                public void onFailure(Call<DriverDetailModel> call, Throwable t) {
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                    call.cancel();
                    Log.d("LOG TAG","onFailure: "+t.toString());
                    Toast.makeText(MainSCANActivity.this, "Unable to reach server, please try again", Toast.LENGTH_SHORT).show();
                    // The two-second delay leaves the toast on screen before the scanner starts
                    // reading codes again.
                    mScannerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScannerView.resumeCameraPreview(MainSCANActivity.this);
                        }
                    }, 2000);
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the call, so the progress
            // dialog does not stay on screen.
            if(progressDialog.isShowing())
                progressDialog.dismiss();
            Log.d("LOG TAG", "RegisterUserFromAppWS: " + e.getLocalizedMessage());
        }
    }
}
