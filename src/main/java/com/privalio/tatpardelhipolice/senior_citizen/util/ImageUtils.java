/*
 * Loads an image file as a bitmap shrunk to fit a square of a given size and rotated by a matrix
 * built from EXIF data, and writes bitmaps back to disk. Callers read the orientation code with
 * getOrientation, turn it into a Matrix with getRotationMatrix, pass that to
 * getProfileImageBitmap, and may store the result with saveImageToFile.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {


    public static Bitmap getProfileImageBitmap(String selectedImagePath,
                                               Matrix rotationMatrix, final int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills in outWidth and outHeight, so a sample factor can be chosen
        // without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, options);
        // For a 4000x3000 file and size 500 this gives min(8, 6) = 6. The decoder rounds that down
        // to a power of two, 4, and returns a 1000x750 bitmap. A factor of 0, which occurs when
        // the image is smaller than size, is treated as 1.
        int inSampleSize = Math.min(options.outWidth / size,
                options.outHeight / size);
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap sourceBmp = BitmapFactory.decodeFile(selectedImagePath, options);
        if (sourceBmp == null) {
            return null;
        }
        Bitmap bmpRotate = getBitmap(sourceBmp, size, size, rotationMatrix);
        return bmpRotate;
    }

    // Get image bitmap
    private static Bitmap getBitmap(Bitmap selectedBmp, int width, int height,
                                    Matrix matrix) {
        // Continuing the example, scale = min(1, 0.5, 0.667) = 0.5, which gives 500x375. The outer
        // min with 1 means a smaller image is never enlarged, and max(1, ...) keeps each side at
        // least one pixel wide.
        float scale = Math.min(1f, Math.min((float) width / selectedBmp.getWidth(),
                (float) height / selectedBmp.getHeight()));
        int newWidth = Math.max(1, Math.round(selectedBmp.getWidth() * scale));
        int newHeight = Math.max(1, Math.round(selectedBmp.getHeight() * scale));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(selectedBmp, newWidth,
                newHeight, true);
        Bitmap rotBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        return rotBitmap;
    }

    // Rotate image bitmap
    public static Matrix getRotationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        // Codes 1, 6, 8 and 3 are the EXIF orientation values for 0, 90, 270 and 180 degrees. Any
        // other code leaves the identity matrix.
        if (orientation == 1) {
            matrix.postRotate(0);
        } else if (orientation == 6)
            matrix.postRotate(90);
        else if (orientation == 8)
            matrix.postRotate(270);
        else if (orientation == 3)
            matrix.postRotate(180);
        return matrix;
    }

    // Get Orientation
    public static int getOrientation(String pFileName) {
        int orientation = 0;
        try {
            ExifInterface exif = new ExifInterface(pFileName);
            // When the tag is missing, getAttribute returns null and parseInt throws. The catch
            // absorbs that, so the method returns 0 for files that lack the tag or cannot be read.
            orientation = Integer.parseInt(exif
                    .getAttribute(ExifInterface.TAG_ORIENTATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orientation;
    }

    // Save Bitmap to file
    public static void saveImageToFile(Bitmap bitmap, String imagePath) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        // The format is chosen by a ".png" substring anywhere in the path. The quality of 10
        // matters only for JPEG, because PNG compression ignores it.
        if (imagePath.contains(".png"))
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, blob);
        else
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, blob);
        try {
            File file = new File(imagePath);
            // An existing file is deleted and recreated so the write replaces its contents. Any
            // I/O error is only printed, and the method returns normally.
            if (file.isFile()) {
                file.delete();
            }
            file.createNewFile();
            // write the bytes in file
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(blob.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
