package com.privalio.tatpardelhipolice.Utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.privalio.tatpardelhipolice.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for the camera app to write a photo (type 1) or a video (type 2) into, in the app's own
 * external files folder, and their content URIs through the app's FileProvider.
 */
public class CameraUtils {

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * A new file named by the current time, or null when the folder cannot be made.
     */
    public static File getOutputMediaFile(int type) {
        File dir = MyApplication.getInstance().getExternalFilesDir(type == MEDIA_TYPE_VIDEO ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        if (type == MEDIA_TYPE_VIDEO) {
            return new File(dir, "VID_" + timeStamp + ".mp4");
        }
        return new File(dir, "IMG_" + timeStamp + ".jpg");
    }

    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.privalio.tatpardelhipolice.provider", file);
    }
}
