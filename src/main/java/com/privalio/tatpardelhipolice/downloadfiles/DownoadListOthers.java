/*
 * Shows a three-level expandable menu of top labels, second-level headers and leaf items, then
 * downloads and opens the PDF tied to a tapped leaf. onCreate loads every header and leaf array
 * from string resources. It links each header to its leaf array in one ordered map per top label,
 * then passes the nine top labels, the header arrays and the maps to ThreeLevelListAdapter with
 * this activity as listener. A leaf tap reaches onFinalChildClick as three positions, which pick a
 * fixed address, build a DownloadTask and show the shared progressDialog. DownloadTask saves the
 * response into a folder under public Downloads on a worker thread, then on the main thread
 * dismisses the dialog and either opens the file in PDFView or asks the user to retry.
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
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.pdf_file.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements the adapter's listener interface and passes itself to the adapter as the listener;
 * the index of each top label in parent must match the index of its arrays in secondLevel and
 * data.
 */
public class DownoadListOthers extends AppCompatActivity implements ThreeLevelListAdapter.ThreeLevelListViewListener {

    private final static String TAG = "DownoadListOthers";

    private ExpandableListView expandableListView;
    /**
     * One dialog serves every download: onFinalChildClick shows it and a finishing DownloadingTask
     * dismisses it, so with overlapping downloads the first to finish hides it for all.
     */
    private ProgressDialog progressDialog;
    private Toolbar toolbar;

    /**
     * Top-level labels; position i here is parentPos i in onFinalChildClick and lines up with
     * entry i of secondLevel and data, because all three are built in the same order.
     */
    private String parent[] = {
            "HOTEL/MOTEL/GUEST HOUSE",
            "EATING HOUSE",
            "CINEMA",
            "PUBLIC AMUSEMENT",
            "AUDITORIUM",
            "SWIMMING POOL",
            "VIDEO GAME PARLOUR",
            "DISCOTHEQUE",
            "PRESS"
    };

    /**
     * Second-level header arrays, one per top label; their strings also serve as the keys of the
     * thirdLevel maps.
     */
    private String guest_house[];
    private String eat_house[];
    private String cinema[];
    private String amusement[];
    private String auditorium[];
    private String swimming_pool[];
    private String parlour[];
    private String discotheque[];
    private String press[];


    /**
     * Leaf arrays, one per header; a leaf's index within its array is the finalLevelPos used to
     * choose a file.
     */
    private String motel1[];
    private String motel2[];
    private String motel3[];

    private String eat1[];
    private String eat2[];

    private String cinema1[];
    private String cinema2[];
    private String cinema3[];

    private String amusement1[];
    private String amusement2[];
    private String amusement3[];
    private String amusement4[];

    private String auditorium1[];

    private String swimming_pool1[];
    private String swimming_pool2[];

    private String parlour1[];
    private String parlour2[];

    private String discotheque1[];
    private String discotheque2[];

    private String press1[];
    private String press2[];
    private String press3[];
    private String press4[];
    private String press5[];
    private String press6[];
    private String press7[];


    /**
     * One map per top label, from header string to leaf array; LinkedHashMap keeps insertion
     * order, so entries iterate in the order the headers were put.
     */
    private LinkedHashMap<String, String[]> thirdLevel1 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel2 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel3 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel4 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel5 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel6 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel7 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel8 = new LinkedHashMap<>();
    private LinkedHashMap<String, String[]> thirdLevel9 = new LinkedHashMap<>();

    /**
     * Nine header arrays in top-label order; index 0 belongs to parent[0].
     */
    private List<String[]> secondLevel = new ArrayList<>();
    /**
     * Nine thirdLevel maps in the same order, so data.get(i) holds the leaves for parent[i].
     */
    private List<LinkedHashMap<String, String[]>> data = new ArrayList<>();


    /**
     * Builds the menu data in a fixed order: load arrays, fill secondLevel, fill each map, fill
     * data, then attach the adapter and the expand listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.download_list_other);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's navigation arrow acts like the system back button, which by default
        // finishes this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        expandableListView = (ExpandableListView) findViewById(R.id.expandible_listview);
        // Created once here and reused by every download; each onFinalChildClick calls show() on
        // it again.
        progressDialog = new ProgressDialog(this);

        // getStringArray returns each array in the order declared in its resource, and that order
        // fixes every position used later.
        Resources res = getResources();
        guest_house = res.getStringArray(R.array.motel_headers);
        eat_house = res.getStringArray(R.array.eat_headers);
        cinema = res.getStringArray(R.array.cinema_headers);
        amusement = res.getStringArray(R.array.amusement_headers);
        auditorium = res.getStringArray(R.array.auditorium_headers);
        swimming_pool = res.getStringArray(R.array.swimming_headers);
        parlour = res.getStringArray(R.array.swimming_headers);
        discotheque = res.getStringArray(R.array.discotheque_headers);
        press = res.getStringArray(R.array.press_headers);

        // Leaf arrays belong to headers by index: motel1 to motel3 go with guest_house[0] to
        // guest_house[2], eat1 and eat2 with eat_house[0] and eat_house[1], and so on, as the puts
        // below show.
        motel1 = res.getStringArray(R.array.motel1);
        motel2 = res.getStringArray(R.array.motel2);
        motel3 = res.getStringArray(R.array.motel3);

        eat1 = res.getStringArray(R.array.eat1);
        eat2 = res.getStringArray(R.array.eat2);

        cinema1 = res.getStringArray(R.array.cinema1);
        cinema2 = res.getStringArray(R.array.cinema2);
        cinema3 = res.getStringArray(R.array.cinema3);

        amusement1 = res.getStringArray(R.array.amusement1);
        amusement2 = res.getStringArray(R.array.amusement2);
        amusement3 = res.getStringArray(R.array.amusement3);
        amusement4 = res.getStringArray(R.array.amusement4);

        auditorium1 = res.getStringArray(R.array.auditorium1);

        swimming_pool1 = res.getStringArray(R.array.swimming_pool1);
        swimming_pool2 = res.getStringArray(R.array.swimming_pool2);

        parlour1 = res.getStringArray(R.array.parlour1);
        parlour2 = res.getStringArray(R.array.parlour2);

        discotheque1 = res.getStringArray(R.array.discotheque1);
        discotheque2 = res.getStringArray(R.array.discotheque2);


        press1 = res.getStringArray(R.array.press1);
        press2 = res.getStringArray(R.array.press2);
        press3 = res.getStringArray(R.array.press3);
        press4 = res.getStringArray(R.array.press4);
        press5 = res.getStringArray(R.array.press5);
        press6 = res.getStringArray(R.array.press6);
        press7 = res.getStringArray(R.array.press7);

        // The add order follows parent, so the header array at position 2 here is paired by index
        // with parent[2].
        secondLevel.add(guest_house);
        secondLevel.add(eat_house);
        secondLevel.add(cinema);
        secondLevel.add(amusement);
        secondLevel.add(auditorium);
        secondLevel.add(swimming_pool);
        secondLevel.add(parlour);
        secondLevel.add(discotheque);
        secondLevel.add(press);


        // Each put reads a header by index, so every header array needs at least as many entries
        // as the indexes used here, three for guest_house and seven for press, or the lookup
        // throws ArrayIndexOutOfBoundsException. If two headers in one array are equal, the later
        // put replaces the earlier leaf array and that map holds one entry fewer.
        thirdLevel1.put(guest_house[0], motel1);
        thirdLevel1.put(guest_house[1], motel2);
        thirdLevel1.put(guest_house[2], motel3);

        thirdLevel2.put(eat_house[0], eat1);
        thirdLevel2.put(eat_house[1], eat2);

        thirdLevel3.put(cinema[0], cinema1);
        thirdLevel3.put(cinema[1], cinema2);
        thirdLevel3.put(cinema[2], cinema3);

        thirdLevel4.put(amusement[0], amusement1);
        thirdLevel4.put(amusement[1], amusement2);
        thirdLevel4.put(amusement[2], amusement3);
        thirdLevel4.put(amusement[3], amusement4);

        thirdLevel5.put(auditorium[0], auditorium1);

        thirdLevel6.put(swimming_pool[0], swimming_pool1);
        thirdLevel6.put(swimming_pool[1], swimming_pool2);

        thirdLevel7.put(parlour[0], parlour1);
        thirdLevel7.put(parlour[1], parlour2);

        thirdLevel8.put(discotheque[0], discotheque1);
        thirdLevel8.put(discotheque[1], discotheque2);

        thirdLevel9.put(press[0], press1);
        thirdLevel9.put(press[1], press2);
        thirdLevel9.put(press[2], press3);
        thirdLevel9.put(press[3], press4);
        thirdLevel9.put(press[4], press5);
        thirdLevel9.put(press[5], press6);
        thirdLevel9.put(press[6], press7);


        // Added in top-label order so data.get(parentPos) is the map for the tapped top label.
        data.add(thirdLevel1);
        data.add(thirdLevel2);
        data.add(thirdLevel3);
        data.add(thirdLevel4);
        data.add(thirdLevel5);
        data.add(thirdLevel6);
        data.add(thirdLevel7);
        data.add(thirdLevel8);
        data.add(thirdLevel9);


        expandableListView = (ExpandableListView) findViewById(R.id.expandible_listview);
        // The activity is passed twice: first as the Context, last as the listener argument.
        ThreeLevelListAdapter threeLevelListAdapter = new ThreeLevelListAdapter(this, parent, secondLevel, data, this);
        expandableListView.setAdapter(threeLevelListAdapter);
        // Keep only one top-level group expanded at a time
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Remembers the last expanded group across calls; it starts at -1 so the first
            // expansion has no real group to close.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Re-expanding the same group skips the collapse so it is not shut right after
                // opening. Example: with group 0 open, expanding group 3 collapses 0 and stores 3;
                // expanding 0 again then collapses 3.
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

    /**
     * Maps a tapped leaf, given as top position, header position and leaf position, to one fixed
     * document address and starts its download. The checks are separate ifs, but each position
     * holds one value, so a click matches at most one branch. Example: parentPos 2, secondLevelPos
     * 1, finalLevelPos 2 goes into the parentPos 2 block, then header 1, then its third leaf.
     */
    @Override
    public void onFinalChildClick(int parentPos, int secondLevelPos, int finalLevelPos) {

        // parentPos 0 is the first top label; secondLevelPos 0 to 2 select guest_house[0] to
        // guest_house[2], and finalLevelPos picks a leaf within motel1 to motel3.
        if (parentPos == 0) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    // Constructing the DownloadTask is the whole call: its constructor starts the
                    // background download at once, and the object is not kept.
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/hotel/new-affidavit-hotel.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/GH-Affidavit.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/GHCOTPAAffidavit.pdf"));
                }
            }


            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/hotel/renewal-hotel.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/GH-Affidavit.pdf"));
                }
                if (finalLevelPos == 2)
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/GHCOTPAAffidavit.pdf"));
            }


            if (secondLevelPos == 2) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/hotel/stamping-hotel.pdf"));
                }
            }
        }


        // parentPos 1 has two headers, matching eat1 and eat2, and both list the same second and
        // third documents.
        if (parentPos == 1) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/applicationform-eh.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/affidavit.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/affidavit-COTPA.pdf"));
                }
            }


            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/RENEWALFORM.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/affidavit.pdf"));
                }
                if (finalLevelPos == 2)
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/forms/eating-house/affidavit-COTPA.pdf"));
            }
        }

        // parentPos 2 has three headers matching cinema1 to cinema3; header 1 handles four leaves
        // here, and leaves 2 and 3 fetch the same file.
        if (parentPos == 2) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/A.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/B.pdf"));
                }
            }


            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/B.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/cinemaaffidavitnew.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/D.pdf"));
                }
                if (finalLevelPos == 3) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/D.pdf"));
                }
            }


            if (secondLevelPos == 2) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/E.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/cinema/F.pdf"));
                }
            }
        }


        // parentPos 3 pairs with the amusement headers and amusement1 to amusement4; headers 1 and
        // 2 fetch the same two files.
        if (parentPos == 3) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/lists/new-Auditorium.pdf"));
                }
            }


            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/ANNEXTURE-B.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/ANNEXTURE-C.pdf"));
                }
            }


            if (secondLevelPos == 2) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/ANNEXTURE-B.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/ANNEXTURE-C.pdf"));
                }

            }


            if (secondLevelPos == 3) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/annex-1.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/annex-2.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/anex-3.pdf"));
                }
                if (finalLevelPos == 3) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/performance-license/anex-4.pdf"));
                }
            }
        }


        // parentPos 4 handles a single header and a single leaf, matching the one auditorium1
        // array.
        if (parentPos == 4) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/auditorium/ANNEXTURE-A.pdf"));
                }
            }
        }


        // parentPos 5 handles two headers, two leaves under the first and one under the second.
        if (parentPos == 5) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/swimming/annexure1.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/swimming/anx2.pdf"));
                }
            }
            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/swimming/annex2.pdf"));
                }
            }
        }


        // parentPos 6 handles three leaves under header 0 and one under header 1.
        if (parentPos == 6) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/video-game-parlour/annex01.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/video-game-parlour/annex5.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/video-game-parlour/annex3.pdf"));
                }
            }
            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/video-game-parlour/annex2.pdf"));
                }
            }
        }


        // parentPos 7 handles one leaf under each of its two headers.
        if (parentPos == 7) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/disco/annex1.pdf"));
                }
            }
            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/disco/annex3.pdf"));
                }
            }
        }


        // parentPos 8 handles headers 0 to 6, matching press1 to press7; many of these leaves
        // share a file name, so each later download overwrites the copy saved earlier.
        if (parentPos == 8) {
            if (secondLevelPos == 0) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/affidavit-press.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/disco/annex1.pdf"));
                }
            }
            if (secondLevelPos == 1) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/affidavit-press.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
                if (finalLevelPos == 2) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/annexure-4.pdf"));
                }
            }
            if (secondLevelPos == 2) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
            }
            if (secondLevelPos == 3) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
                if (finalLevelPos == 1) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/affidavit-press.pdf"));
                }
            }
            if (secondLevelPos == 4) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
            }
            if (secondLevelPos == 5) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
            }
            if (secondLevelPos == 6) {
                if (finalLevelPos == 0) {
                    new DownloadTask(this, ServerAddress.of("https://delhipolicelicensing.gov.in/annexures/press/forms-b.pdf"));
                }
            }
        }

        // The dialog is shown after the task has started, yet it cannot be dismissed first:
        // onPostExecute runs on the main thread, which stays busy in this method until it returns.
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Second listener callback; it only shows a short toast joining the three labels with "______"
     * and starts no download.
     */
    @Override
    public void onFinalItemClick(String parent, String secondLevel, String child_unitary) {
        // Example: labels "A", "B" and "C" give the toast text "A______B______C".
        Toast.makeText(DownoadListOthers.this, parent + "______" + secondLevel + "______" + child_unitary, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner non-static class, so its tasks use the activity's progressDialog and use the activity
     * as Context for toasts and PDFView.
     */
    public class DownloadTask {
        private static final String TAG = "Download Task";
        private Context context;
        /**
         * downloadFileName is the last path segment of downloadUrl and names the saved file.
         */
        private String downloadUrl, downloadFileName = "";

        public DownloadTask(Context context, String downloadUrl) {
            this.context = context;
            this.downloadUrl = downloadUrl;
            // Takes everything after the last "/": "a/b/file.pdf" gives "file.pdf". With no "/",
            // lastIndexOf returns -1, so the whole string becomes the name; a null downloadUrl
            // throws NullPointerException here.
            downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            Log.e(TAG, downloadFileName);

            //Start Downloading Task
            new DownloadingTask().execute();

        }

        /**
         * doInBackground runs on a worker thread and onPostExecute then runs on the main thread;
         * apkStorage and outputFile carry the result from one to the other.
         */
        private class DownloadingTask extends AsyncTask<Void, Void, Void> {

            File apkStorage = null;
            /**
             * Non-null after doInBackground means the copy finished without an exception; the
             * catch there sets it to null, which onPostExecute reads as failure.
             */
            File outputFile = null;

            /**
             * Does nothing beyond the base call; the dialog is already shown by onFinalChildClick.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            /**
             * Hides the shared dialog, then opens the saved file or schedules a retry message.
             */
            @Override
            protected void onPostExecute(Void result) {
                // The isShowing check skips dismissing when another download has already closed
                // the shared dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The try covers the toast and the PDFView launch, so an exception there still
                // ends in the retry message instead of escaping on the main thread.
                try {
                    if (outputFile != null) {
                        Toast.makeText(DownoadListOthers.this, "Download completed", Toast.LENGTH_SHORT).show();
                        // Hands the saved file's absolute path to PDFView with
                        // swipeHorizontal(false) and starts it from this activity.
                        PDFView.with(DownoadListOthers.this)
                                .fromfilepath(outputFile.getAbsolutePath())
                                .swipeHorizontal(false)
                                .start();

                    } else {
                        // The retry toast appears one second later; the no-argument Handler binds
                        // to the main looper because onPostExecute runs on that thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(DownoadListOthers.this, "Please again download..", Toast.LENGTH_SHORT).show();
                            }
                        }, 1000);

                        Log.e(TAG, "Download Failed");
                    }
                } catch (Exception e) {
                    // Reached when the toast or the PDFView call throws; it shows the same delayed
                    // retry toast as the failure branch.
                    e.printStackTrace();


                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(DownoadListOthers.this, "Please again download..", Toast.LENGTH_SHORT).show();
                        }
                    }, 1000);
                    Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());

                }

                super.onPostExecute(result);
            }

            /**
             * Opens a GET connection, makes sure the target folder and file exist, and streams the
             * body into the file. Any exception clears outputFile, and finally closes whatever was
             * opened.
             */
            @Override
            protected Void doInBackground(Void... arg0) {
                // Declared before the try so finally can close or disconnect them; a null means
                // the step that creates it was never reached.
                HttpURLConnection c = null;
                FileOutputStream fos = null;
                InputStream is = null;
                try {
                    URL url = new URL(downloadUrl);//Create Download URl
                    c = (HttpURLConnection) url.openConnection();//Open Url Connection
                    c.setRequestMethod("GET");//Set Request Method to "GET" since we are getting data
                    // The status check and the body read below both use this same connection.
                    c.connect();//connect the URL Connection

                    //If Connection response is not OK then show Logs
                    if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        // For status codes of 400 and above, getInputStream below throws an
                        // IOException, which the catch turns into a failed download.
                        Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                                + " " + c.getResponseMessage());

                    }


                    // Every file goes into the same fixed folder under the public Downloads
                    // directory, so a file with the same name is replaced there.
                    apkStorage = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            "DelhiPoliceDownloads");

                    //If File is not present create directory
                    if (!apkStorage.exists()) {
                        // mkdirs also creates missing parent folders; if it fails, opening the
                        // stream below throws and the catch handles it.
                        apkStorage.mkdirs();
                        Log.e(TAG, "Directory Created.");
                    }

                    outputFile = new File(apkStorage, downloadFileName);//Create Output file in Main File

                    //Create New File if not present
                    if (!outputFile.exists()) {
                        // Only creates the file when it is absent; an existing file is kept and
                        // overwritten by the stream below.
                        outputFile.createNewFile();
                        Log.e(TAG, "File Created");
                    }

                    // FileOutputStream without the append flag truncates an existing file, so
                    // bytes from an earlier download do not remain.
                    fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

                    is = c.getInputStream();//Get InputStream for connection

                    // Copies in chunks of at most 1024 bytes; read returns how many bytes it
                    // filled. Example: a 2500-byte body reads 1024, 1024 and 452, then -1 ends the
                    // loop.
                    byte[] buffer = new byte[1024];
                    int len1 = 0;//init length
                    while ((len1 = is.read(buffer)) != -1) {
                        // Writes only len1 bytes, so leftover bytes from the previous, larger
                        // chunk at the buffer's end are not copied.
                        fos.write(buffer, 0, len1);//Write new file
                    }

                    //Close all connection after doing task
                    fos.close();
                    // The finally block below also closes them if the copy throws.
                    is.close();

                } catch (Exception e) {

                    //Read exception if something went wrong
                    e.printStackTrace();
                    // Clearing outputFile is what tells onPostExecute the download failed; a
                    // partly written file may remain on disk.
                    outputFile = null;
                    Log.e(TAG, "Download Error Exception " + e.getMessage());
                } finally {
                    // Each close sits in its own try, so a failure closing fos still lets is close
                    // and the connection disconnect; closing a stream already closed above has no
                    // effect.
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Releases the connection after both a successful copy and a failed one.
                    if (c != null) c.disconnect();
                }

                // The outcome travels in outputFile, not in the return value, so Void is returned
                // as null.
                return null;
            }
        }
    }
}
