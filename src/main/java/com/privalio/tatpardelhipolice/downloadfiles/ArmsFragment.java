/*
 * Shows an expandable list of form groups read from string-array resources, downloads the PDF tied
 * to a tapped row, and opens it in PDFView. onCreateView pairs each header with its child array in
 * a map that DownloadAdapter reads. onChildClick picks a web address by group and child position,
 * starts a DownloadTask, and shows the fragment's single progress dialog. The task streams the
 * file into a folder under the public Downloads directory on a background thread. Its completion
 * callback then runs on the main thread, dismisses that shared dialog, and either opens the file
 * or shows a retry message after a one-second delay.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.pdf_file.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ArmsFragment extends Fragment implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {

    /**
     * Folder created under the public Downloads directory; every downloaded file lands here, so a
     * later download with the same file name overwrites an earlier one.
     */
    public static final String ALL_DOWNLOADS_DIRECTORY_NAME = "DelhiPoliceDownloads";

    private LinearLayout drawerLayout;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;
    private ExpandableListView leftDrawer;

    /**
     * Created once per view and shared by every download started from this fragment, so whichever
     * task finishes first dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.amrs_layout, container, false);

        drawerLayout = (LinearLayout) view.findViewById(R.id.drawer_layout);
        leftDrawer = (ExpandableListView) view.findViewById(R.id.left_drawer);

        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        progressDialog = new ProgressDialog(getActivity());

        Resources resources = getResources();

        // Arrays.asList gives fixed-size lists backed by the resource arrays. The header array
        // needs at least 11 entries because indices 0 to 10 are read below; with fewer, creating
        // the view throws IndexOutOfBoundsException.
        listDataHeader = Arrays.asList(resources.getStringArray(R.array.ARMS_headers));
        List<String> fresh_apps = Arrays.asList(resources.getStringArray(R.array.fresh_apps));
        List<String> renewal_list = Arrays.asList(resources.getStringArray(R.array.renewal_list));
        List<String> gift_list = Arrays.asList(resources.getStringArray(R.array.gift_list));
        List<String> endors_list = Arrays.asList(resources.getStringArray(R.array.endors_list));
        List<String> more_weapon_list = Arrays.asList(resources.getStringArray(R.array.more_weapon_list));
        List<String> convert_weapon_list = Arrays.asList(resources.getStringArray(R.array.convert_weapon_list));
        List<String> extend_purchase_list = Arrays.asList(resources.getStringArray(R.array.extend_purchase_list));
        List<String> register_list = Arrays.asList(resources.getStringArray(R.array.register_list));
        List<String> extend_area_list = Arrays.asList(resources.getStringArray(R.array.extend_area_list));
        List<String> transport_list = Arrays.asList(resources.getStringArray(R.array.transport_list));
        List<String> retainer_list = Arrays.asList(resources.getStringArray(R.array.retainer_list));

        // Children are keyed by header text, not by position: two headers with the same text would
        // share whichever list was put last, and group order comes from listDataHeader alone. The
        // order of each child array must match the childPosition branches in onChildClick.
        listDataChild.put(listDataHeader.get(0), fresh_apps);
        listDataChild.put(listDataHeader.get(1), renewal_list);
        listDataChild.put(listDataHeader.get(2), gift_list);
        listDataChild.put(listDataHeader.get(3), endors_list);
        listDataChild.put(listDataHeader.get(4), more_weapon_list);
        listDataChild.put(listDataHeader.get(5), convert_weapon_list);
        listDataChild.put(listDataHeader.get(6), extend_purchase_list);
        listDataChild.put(listDataHeader.get(7), register_list);
        listDataChild.put(listDataHeader.get(8), extend_area_list);
        listDataChild.put(listDataHeader.get(9), transport_list);
        listDataChild.put(listDataHeader.get(10), retainer_list);

        leftDrawer.setAdapter(new DownloadAdapter(getActivity(), listDataHeader,
                listDataChild));

        // Both listeners are this fragment; group clicks return false, so the list still expands
        // and collapses groups itself.
        leftDrawer.setOnGroupClickListener(this);
        leftDrawer.setOnChildClickListener(this);

        // keep only one group expanded at a time
        leftDrawer.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Holds the group expanded last, starting at -1 before any expansion; the anonymous
            // listener keeps it for the life of the list.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition)
            {
                // Example: if group 2 is expanded and then group 5, group 2 is collapsed and 5 is
                // recorded; expanding 5 again skips the collapse.
                if (groupPosition != previousGroup) {
                    leftDrawer.collapseGroup(previousGroup);
                }
                previousGroup = groupPosition;
            }
        });

        return view;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

        // Each pair of group and child positions maps to one fixed PDF address. Constructing a
        // DownloadTask starts its download at once, so no further call is needed.
        if(groupPosition == 0)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-3.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-4.pdf"));
            }

            if(childPosition == 2)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure5.pdf"));
            }

            if(childPosition == 3)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/C.pdf"));
            }

            if(childPosition == 4)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/I.pdf"));
            }

            if(childPosition == 5)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/N.pdf"));
            }

            if(childPosition == 6)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/NOC.pdf"));
            }

            if(childPosition == 7)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-17.pdf"));
            }
        }

        if(groupPosition == 1)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-21.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-22.pdf"));
            }

            if(childPosition == 2)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/AFFIDAVIT-LATE-RENEWAl.pdf"));
            }
        }

        if(groupPosition == 2)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-25.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/AFFIDAVIT-45-07n.pdf"));
            }
        }

        if(groupPosition == 3)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-20.pdf"));
            }
        }

        if(groupPosition == 4)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-33.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-7.pdf"));
            }

            if(childPosition == 2)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-8.pdf"));
            }
        }

        if(groupPosition == 5)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/CF.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/CA.pdf"));
            }
        }

        if(groupPosition == 6)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-24.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-28.pdf"));
            }
        }

        if(groupPosition == 7)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-30.pdf"));
            }
        }

        if(groupPosition == 8)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-44.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/AFFIDAVIT-AV.pdf"));
            }

            if(childPosition == 2)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure5.pdf"));
            }

            if(childPosition == 3)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-5.pdf"));
            }
        }

        if(groupPosition == 9)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/A.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/A.pdf"));
            }

            if(childPosition == 2)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/lists/22-02-2011/B.pdf"));
            }

            if(childPosition == 3)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-17.pdf"));
            }
        }

        if(groupPosition == 10)
        {
            if(childPosition == 0)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-40.pdf"));
            }

            if(childPosition == 1)
            {
                DownloadTask fileDownloader = new DownloadTask(getActivity(), ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/arms/Annexure-41.pdf"));
            }
        }


        // The dialog is shown after the task starts but before the task can dismiss it:
        // onPostExecute is posted to the main thread and cannot run until this click handler
        // returns. Tapping outside does not close it; only the task's completion does.
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // Returning false leaves the click unconsumed by this listener.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
        return false;
    }

    /**
     * Wraps one download: the constructor records the address, takes the file name from it, and
     * launches the background task immediately.
     */
    public class DownloadTask {

        private Context context;
        private String downloadUrl = "", downloadFileName = "";
        private static final String TAG = "Download_Task";

        /**
         * 1,048,576 bytes, used as the read buffer size.
         */
        private static final int MEGABYTE = 1024 * 1024;

        public DownloadTask(Context context, String downloadUrl) {
            this.context = context;
            this.downloadUrl = downloadUrl;
            // Everything after the last '/' becomes the local file name, so "a/forms/Form-3.pdf"
            // gives "Form-3.pdf"; with no '/', lastIndexOf returns -1 and the whole string is
            // used.
            downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            Log.e(TAG, downloadFileName);
            // AsyncTask.execute must be called on the main thread, and this constructor runs from
            // onChildClick, which is on that thread.
            new DownloadingTask().execute();
        }

        private class DownloadingTask extends AsyncTask<Void, Void, Void> {
            /**
             * Set in doInBackground and read in onPostExecute; a null outputFile is the failure
             * signal.
             */
            File apkStorage = null;
            File outputFile = null;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            /**
             * Runs on a background thread, so all network and file work happens off the main
             * thread; every exception is caught and turned into the null outputFile signal.
             */
            @Override
            protected Void doInBackground(Void... voids) {
                Log.d(TAG, "doInBackground: ");
                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection c = (HttpURLConnection) url.openConnection();
                    c.setRequestMethod("GET");
                    c.connect();

                    // A status other than 200 is only logged; the method goes on to read the
                    // response, and anything that throws there is caught by the outer catch.
                    if (c.getResponseCode() != 200) {
                        Log.d(TAG, "Server returned HTTP " + c.getResponseCode()+ " " + c.getResponseMessage());
                    }

                    // make a directory
                    apkStorage = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ALL_DOWNLOADS_DIRECTORY_NAME);
                    // mkdirs also creates any missing parent folders of the target directory.
                    if (!apkStorage.exists()) {
                        apkStorage.mkdirs();
                        Log.e(TAG, "Directory Created.");
                    }

                    //create file under ALL_DOWNLOADS_DIRECTORY_NAME directory
                    outputFile = new File(apkStorage, downloadFileName);
                    FileOutputStream fos = null;
                    InputStream is = null;
                    try {
                        // If a file with this name already exists, FileOutputStream truncates it
                        // and rewrites it.
                        fos = new FileOutputStream(outputFile);

                        is = c.getInputStream();

                        c.getContentLength();
                        byte[] buffer = new byte[MEGABYTE];
                        int bufferLength = 0;

                        // Copies the body in chunks of up to one megabyte until read returns -1 at
                        // the end of the stream.
                        while ((bufferLength = is.read(buffer)) > 0) {
                            fos.write(buffer, 0, bufferLength);
                        }
                    } finally {
                        // The nested finally blocks close the file stream, then the network
                        // stream, then disconnect; each step runs even if the one before it
                        // throws.
                        try {
                            if (fos != null) fos.close();
                        } finally {
                            try {
                                if (is != null) is.close();
                            } finally {
                                c.disconnect();
                            }
                        }
                    }

                    // After a successful copy the file already exists, so this creates an empty
                    // file only when the copy left no file at that path.
                    if (!outputFile.exists()) {
                        outputFile.createNewFile();
                        Log.d(TAG, "File Created");
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    // Clearing outputFile here makes onPostExecute treat the download as failed;
                    // any bytes already written stay on disk.
                    outputFile = null;
                    Log.d(TAG, "Download Error Exception " + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Log.d(TAG, "onPostExecute: ");
                // Runs on the main thread after doInBackground returns; the isShowing check skips
                // a dialog that another task has already closed.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                try {
                    Log.d(TAG, "outputFile: "+outputFile);
                    if (outputFile != null) {

                        Toast.makeText(getActivity(), "Download completed", Toast.LENGTH_SHORT).show();
                        // Hands the saved file's absolute path to PDFView, started from the
                        // fragment's activity.
                        PDFView.with(getActivity())
                                .fromfilepath(outputFile.getAbsolutePath())
                                .swipeHorizontal(false)
                                .start();

                    } else {
                        // new Handler() binds to the calling thread's looper, which is the main
                        // thread here. The message appears one second later, when the fragment may
                        // be detached, so the runnable checks getActivity() for null first.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (getActivity() == null) return;
                                Toast.makeText(getActivity(), "Please again download..",
                                        Toast.LENGTH_SHORT).show();

                            }
                        }, 1000);

                        Log.d(TAG, "Download Failed");
                    }
                } catch (Exception e) {

                    // Any exception raised while showing the toast or starting PDFView is handled
                    // like a failed download, with the same delayed retry message.
                    Log.d(TAG, "Exception: " + e.getMessage());
                    e.printStackTrace();
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            Toast.makeText(getActivity(), "Please again download..",
                                    Toast.LENGTH_SHORT).show();

                        }
                    }, 1000);
                    Log.d(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
                }
                super.onPostExecute(aVoid);
            }
        }
    }

}
