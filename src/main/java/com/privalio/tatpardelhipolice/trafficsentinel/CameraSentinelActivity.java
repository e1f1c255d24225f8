/*
 * Runs the capture flow in order. The record button checks the camera permission, asks for it if
 * it is missing, and otherwise starts the camera app for a video; onRequestPermissionsResult
 * resumes that path once the permission is granted. When the camera app returns a clip,
 * onActivityResult copies its bytes from the returned content URI into a new file under the app's
 * external movies folder, passes that file's absolute path to the preview screen and closes this
 * one. A failed copy shows an error and stays here.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records the offence video with the device's camera app. The clip it returns is copied to a file of
 * the app's own, whose path goes to PreviewCameraActivity as "video_filepath".
 */
public class CameraSentinelActivity extends AppCompatActivity {

    /**
     * Request codes that tell the two callbacks apart; they only need to differ from each other.
     */
    private static final int REQUEST_VIDEO = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_sentinel);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_record_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app declares the camera permission, so the camera app is only opened once it
                // is granted.
                if (ActivityCompat.checkSelfPermission(CameraSentinelActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CameraSentinelActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                } else {
                    recordVideo();
                }
            }
        });
    }

    private void recordVideo() {
        // No output location is passed, so the camera app picks where to store the clip and
        // returns its URI in the result intent.
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty result array, which Android gives when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                recordVideo();
            } else {
                Toast.makeText(this, R.string.traffic_error_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, another request code or a result without a URI does nothing and
        // leaves the user on this screen.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The name is "sentinel_" plus the current time in milliseconds, so two recordings
            // made in different milliseconds never overwrite each other.
            File video = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "sentinel_" + System.currentTimeMillis() + ".mp4");
            // Both streams close automatically on leaving the try block, whether the copy finishes
            // or fails.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks; read returns -1 at the end of the stream, and only the
                // bytes actually read are written, so a final partial chunk of 300 bytes writes
                // 300, not 8192.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Toast.makeText(this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                // Returning here skips the preview, so no path is passed on.
                return;
            }
            Intent intent = new Intent(this, PreviewCameraActivity.class);
            intent.putExtra("video_filepath", video.getAbsolutePath());
            startActivity(intent);
            // Finishing removes this screen, so going back from the preview does not return to the
            // record button.
            finish();
        }
    }
}
