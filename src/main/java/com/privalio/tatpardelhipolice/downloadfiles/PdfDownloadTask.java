/*
 * Runs one GET on a background thread, streams the body into a file under the public Downloads
 * directory and opens that file in PDFView back on the main thread. The dialog is created with the
 * task, shown in onPreExecute and dismissed in onPostExecute. A null result from doInBackground is
 * the only failure signal and gives a toast instead of the viewer. The file name is everything
 * after the last slash of the address, so two addresses ending in the same name overwrite one
 * another.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.pdf_file.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one PDF into Downloads/DelhiPoliceDownloads, named by the address's last path segment,
 * and opens it in PDFView, as the DownloadTask of ArmsFragment and DownoadListOthers do; for the
 * screens that have no DownloadTask of their own. A "Loading..." dialog shows meanwhile.
 */
public class PdfDownloadTask extends AsyncTask<Void, Void, File> {

    private static final String TAG = "PdfDownloadTask";

    private Context context;
    private String downloadUrl;
    private ProgressDialog progressDialog;

    public PdfDownloadTask(Context context, String downloadUrl) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        // Created with the given context; onPreExecute shows it and onPostExecute dismisses it.
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Returns the written file, or null when the download failed (for 4xx and 5xx statuses
     * getInputStream throws).
     */
    @Override
    protected File doInBackground(Void... voids) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(downloadUrl).openConnection();
            c.setRequestMethod("GET");
            c.connect();

            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    ArmsFragment.ALL_DOWNLOADS_DIRECTORY_NAME);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // An address ending in /acts/ipc.pdf gives ipc.pdf; a query string, if present, would
            // stay part of the name.
            File outputFile = new File(directory, downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1));

            InputStream is = null;
            try {
                is = c.getInputStream();
                FileOutputStream fos = new FileOutputStream(outputFile);
                try {
                    // Copies in 1 KB chunks; read returns -1 only at the end of the stream, and
                    // only len bytes of each chunk are written, so the last partial chunk is not
                    // padded.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                } finally {
                    fos.close();
                }
            } finally {
                // The nested finally blocks close the file, then the input stream, then the
                // connection, even when the copy throws.
                if (is != null) {
                    is.close();
                }
                c.disconnect();
            }
            return outputFile;
        } catch (Exception e) {
            // Any exception, from a bad address to a storage error, ends as a null result; a
            // partly written file can remain on disk.
            Log.e(TAG, "Download Error Exception " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(File outputFile) {
        // Checked because the dialog may already have been dismissed, for example by back.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (outputFile != null) {
            Toast.makeText(context, R.string.download_completed, Toast.LENGTH_SHORT).show();
            PDFView.with(context)
                    .fromfilepath(outputFile.getAbsolutePath())
                    .swipeHorizontal(false)
                    .start();
        } else {
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
