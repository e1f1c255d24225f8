package com.privalio.tatpardelhipolice.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.privalio.tatpardelhipolice.R;

import java.util.Collections;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The QR code tool: scans QR codes with the camera and shows the text each one carries.
 */
public class QRCodeActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;
    private TextView tvResult;
    private boolean mPermissionAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        tvResult = findViewById(R.id.tv_scan_result);
        // Built in code, not in the layout: the scanner's committed R has no styleable, which its
        // XML constructor reads.
        mScannerView = new ZXingScannerView(this);
        mScannerView.setFormats(Collections.singletonList(BarcodeFormat.QR_CODE));
        ((FrameLayout) findViewById(R.id.scanner_frame)).addView(mScannerView);
    }

    /**
     * The camera runs while the screen is shown. Without the camera permission it is asked for once;
     * the screen resumes once it is answered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!mPermissionAsked) {
                mPermissionAsked = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
            }
            return;
        }
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        tvResult.setText(rawResult.getText());
        // The scanner stops after each result: scan on for the next code.
        mScannerView.resumeCameraPreview(this);
    }
}
