/*
 * Shows one section of a service catalogue as two three-column grids, favourites above and the
 * rest below, splitting the entries by a boolean in the default preferences keyed by each entry's
 * displayed name. The inner HomeAdapter binds each tile and dispatches taps by name. A tap queues
 * a usage row into the local database on a background task and then, for most entries after a
 * network check, opens a screen, a web view or an external viewer. Liking or unliking a tile goes
 * through changeFavouriteStatus, which stores the flag and rebuilds the section, so the tile moves
 * between grids. Usage rows are uploaded when the view is created and deleted only when the upload
 * reports status 200. Other members cover location lookup with permission request code 1000
 * feeding a prepaid-booth request, media capture paths shared through imageStoragePath with a
 * caption writer, an account-name reader, a mail intent and a connectivity check.
 */
package com.privalio.tatpardelhipolice.adapter;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.like.LikeButton;
import com.like.OnAnimationEndListener;
import com.like.OnLikeListener;
import com.privalio.tatpardelhipolice.Interface.CameraInterFace;
import com.privalio.tatpardelhipolice.Interface.ColapseView;
import com.privalio.tatpardelhipolice.Interface.favouriteInterface;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.CameraUtils;
import com.privalio.tatpardelhipolice.Utils.GpsUtils;
import com.privalio.tatpardelhipolice.activities.AccidentZoneActivity;
import com.privalio.tatpardelhipolice.activities.BarCodeReader;
import com.privalio.tatpardelhipolice.activities.DTPSpeedLimitsActivity;
import com.privalio.tatpardelhipolice.activities.DialogsUtils;
import com.privalio.tatpardelhipolice.activities.DomesticHelpTenentVarificationActivity;
import com.privalio.tatpardelhipolice.activities.DpContacts;
import com.privalio.tatpardelhipolice.activities.FeedbackActivity;
import com.privalio.tatpardelhipolice.activities.HelplineNumbers;
import com.privalio.tatpardelhipolice.activities.HomeNewActivity;
import com.privalio.tatpardelhipolice.activities.MainSCANActivity;
import com.privalio.tatpardelhipolice.activities.PrepaidBoothActivity;
import com.privalio.tatpardelhipolice.activities.QRCodeActivity;
import com.privalio.tatpardelhipolice.activities.SpuwacHomeActivity;
import com.privalio.tatpardelhipolice.activities.TenentVarificationActivity;
import com.privalio.tatpardelhipolice.activities.TrafficActivity;
import com.privalio.tatpardelhipolice.activities.ValidateDriverActivity;
import com.privalio.tatpardelhipolice.activities.VigilanceWhatsupNumber;
import com.privalio.tatpardelhipolice.activities.WebViewBisagActivity;
import com.privalio.tatpardelhipolice.activities.WebViewCCTNS;
import com.privalio.tatpardelhipolice.activities.WebsiteLinkActivity;
import com.privalio.tatpardelhipolice.activities.WipaActivity;
import com.privalio.tatpardelhipolice.advertise.AdvertisementActivity;
import com.privalio.tatpardelhipolice.cyber.CyberActivity;
import com.privalio.tatpardelhipolice.downloadfiles.DownloadableFormsActivity;
import com.privalio.tatpardelhipolice.downloadfiles.LawsAndActsActivity;
import com.privalio.tatpardelhipolice.facebook.FacebookActivity;
import com.privalio.tatpardelhipolice.lost_report.LostReportHome;
import com.privalio.tatpardelhipolice.model.NavigatePrepaidBoothModel;
import com.privalio.tatpardelhipolice.model.ServiceLogsInfoModel;
import com.privalio.tatpardelhipolice.model.ServicesModel;
import com.privalio.tatpardelhipolice.proclaim.ProclaimActivity;
import com.privalio.tatpardelhipolice.senior_citizen.SplashActivity;
import com.privalio.tatpardelhipolice.serviceLogs.ServiceLogsApiCall;
import com.privalio.tatpardelhipolice.serviceLogs.ServiceLogsInterfaceCallback;
import com.privalio.tatpardelhipolice.sos.SOSActivity;
import com.privalio.tatpardelhipolice.spuwac.CypadActivity;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;
import com.privalio.tatpardelhipolice.trafficChallan.TrafficChallanHomeActivity;
import com.privalio.tatpardelhipolice.ui.InternetConnection;
import com.privalio.tatpardelhipolice.zipnet.MissingMobileSearchActivity;
import com.privalio.tatpardelhipolice.zipnet.MissingPersonSearchActivity;
import com.privalio.tatpardelhipolice.zipnet.StolenVehiclesSearchActivity;
import com.privalio.tatpardelhipolice.zipnet.UnIdentifiedDeadbodySearchActivity;
import com.privalio.tatpardelhipolice.zipnet.UnclaimedVehicleSearchActivity;
import com.privalio.tatpardelhipolice.zipnet.UnidentifiedPersonsFoundActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * It implements favouriteInterface through changeFavouriteStatus and ServiceLogsInterfaceCallback
 * through getResonceFromServiceLogs. That way the adapter's like buttons and the log upload both
 * report back into the same instance that owns the grids and the database manager. Most state is
 * per instance, but the section lists and adapters are static and shared by every instance.
 */
public class HomeFragment extends Fragment implements favouriteInterface, ServiceLogsInterfaceCallback {
    private String TAG = HomeFragment.class.getName();
    /**
     * These adapters are static, so every instance of this fragment shares them. Each build method
     * replaces only the pair for its own section, and a later fragment showing the same section
     * overwrites the adapters of an earlier one.
     */
    public static HomeAdapter favouriteAdapter, serviceAdapter, favouriteInfoAdapter, serviceInfoAdapter, favouriteSocialAdapter, serviceSocialAdapter;
    private RecyclerView recuclerviewFavourite, recuclerviewServices;
    /**
     * Each section has a favourites list and a services list, held statically. They are cleared
     * and refilled on every rebuild. The adapters keep these very list objects rather than copies,
     * so the adapter's filter also rewrites their contents in place.
     */
    public static ArrayList<ServicesModel> recyclerviewFavouriteHomeArrayList = new ArrayList<>();
    public static ArrayList<ServicesModel> recyclerviewServicesHomeArrayList = new ArrayList<>();

    public static ArrayList<ServicesModel> recuclerviewFavouriteinfoArrayList = new ArrayList<>();
    public static ArrayList<ServicesModel> recuclerviewServicesinfoArrayList = new ArrayList<>();

    public static ArrayList<ServicesModel> recuclerviewFavouriteSocialArrayList = new ArrayList<>();
    public static ArrayList<ServicesModel> recuclerviewServicesSocialArrayList = new ArrayList<>();

    public static ArrayList<ServicesModel> recuclerviewFavouriteToolsArrayList = new ArrayList<>();
    public static ArrayList<ServicesModel> recuclerviewServicesToolsArrayList = new ArrayList<>();

    /**
     * The favourites container is hidden whenever the current section has no favourites; the
     * services container is always left as inflated.
     */
    private LinearLayout linearLayoutFavourites, linearLayoutServices;
    /**
     * This is the host context from the two-argument constructor. It is given to each adapter and
     * grid layout manager, and it is cast to ColapseView on every scroll, so the host must
     * implement that interface.
     */
    private Context context;
    /**
     * This selects the section. A value of 1 builds the main service list, 2 the information list
     * and 3 the social list. Other values build the tools list, except that onCreateView builds
     * nothing for them when UserType is 0.
     */
    private int isHome;
    /**
     * The default preferences are loaded lazily on first use. Each key is a service's displayed
     * name, and its boolean tells whether that service is a favourite; a missing key reads as
     * false.
     */
    private SharedPreferences sharedPreferences;
    public static HomeAdapter favouriteToolsAdapter, serviceToolsAdapter;
    String data;
    /**
     * This is the working catalogue of the current section, refilled by each build method. Its
     * order is the tile order in both grids, since the split into favourites and services keeps
     * that order.
     */
    private ArrayList<ServicesModel> allServicesArrayList = new ArrayList<>();
    private Menu menu;
    /**
     * This holds the account name found by getEmailId, and it is reset to the empty string
     * whenever that method catches an exception.
     */
    private String mEmail;
    /**
     * Each tile tap writes these four values just before passing them to ServiceLogsAsynTask. They
     * are shared by all taps, but execute takes them by value, so a later tap cannot change a task
     * that is already queued.
     */
    private String privalio_app_id;
    private String slog_service_name;
    private String slog_service_code;
    private String slog_current_date;
    /**
     * The database manager is set in onCreateView. getServiceLogsData, ServiceLogsAsynTask and
     * getResonceFromServiceLogs all read it, so none of them may run before the view has been
     * created.
     */
    private PrivalioDatabaseManager privalioDatabaseManager;

    /**
     * This public no-argument constructor lets the framework recreate the fragment. It restores
     * neither context nor isHome, so an instance made through it has a null context and isHome 0.
     */
    public HomeFragment() {
    }

    /**
     * This is the normal entry. The caller supplies the host context and the section number that
     * decides which catalogue onCreateView builds and which one changeFavouriteStatus rebuilds.
     */
    public HomeFragment(Context context, int isHome) {
        this.context = context;
        this.isHome = isHome;
    }

    /**
     * The steps run in a fixed order: bind the views, open the database manager, upload stored
     * usage rows, build the section, set up location, then attach the scroll and spacing handlers.
     * The build step must follow the view binding because the build methods write straight into
     * these grids and containers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The four views are bound first because every build method sets adapters and layout
        // managers on these grids and toggles the favourites container.
        linearLayoutFavourites = view.findViewById(R.id.linear_layout_favourites);
        recuclerviewFavourite = view.findViewById(R.id.recuclerview_favourite);
        linearLayoutServices = view.findViewById(R.id.linear_layout_services);
        recuclerviewServices = view.findViewById(R.id.recuclerview_services);

        // This must come before getServiceLogsData, which reads through this manager.
        privalioDatabaseManager = PrivalioDatabaseManager.getDBAdapterInstance(getContext());
        //call service logs api and database delete
        try {

            // Each call to getServiceLogsData reads the database again. The upload runs only when
            // at least one stored row exists, so an empty table sends nothing.
            if (getServiceLogsData().size() > 0) {
                JSONArray serviceLogsDataArray = createJsonObjectForServiceLogs(getServiceLogsData());
                // This fragment is passed as the ServiceLogsInterfaceCallback, so the outcome of
                // the upload comes back to getResonceFromServiceLogs, which deletes the stored
                // rows only on status 200.
                new ServiceLogsApiCall(this).insertServiceLogsData(serviceLogsDataArray);
            }


        } catch (JSONException e) {
            // A JSON error while building the array skips the upload. The rows stay in the
            // database and are offered again the next time the view is created.
            e.printStackTrace();
        }

        // UserType 0 limits this fragment to the first three sections. For that user type, any
        // isHome other than 1, 2 or 3 builds no list, leaving both grids without an adapter. Other
        // user types fall through to the tools list.
        if (MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0) == 0) {
            if (isHome == 1) {
                setFavouriteUnFavouriteList();
            } else if (isHome == 2) {
                setInformationFavouriteUnFavouriteList();
            } else if (isHome == 3) {
                setSocialFavouriteUnFavouriteList();
            }
        } else {
            if (isHome == 1) {
                setFavouriteUnFavouriteList();
            } else if (isHome == 2) {
                setInformationFavouriteUnFavouriteList();
            } else if (isHome == 3) {
                setSocialFavouriteUnFavouriteList();
            } else {
                setToolsFavouriteUnFavouriteList();
            }
        }
        //Location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // This is a balanced-power request that asks for updates about every 10 seconds and
        // accepts them as often as every 5 seconds. It takes effect only when getLocation,
        // getLocationForNavigate or the permission result start updates.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds
        locationRequest.setFastestInterval(5 * 1000); // 5 seconds

        // GpsUtils reports whether the GPS is enabled through this listener, and the report only
        // updates isGPS.
        new GpsUtils(getActivity()).turnGPSOn(new GpsUtils.onGpsListener() {

            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        //callback for location
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result is ignored, leaving the stored coordinates as they were.
                if (locationResult == null) {
                    return;
                }
                // A batch can hold several locations. Each non-null one overwrites the
                // coordinates, so the last non-null location of the batch is the one kept.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        // While isContinue is false, the callback unregisters itself after the
                        // first usable fix, so the updates act as a single lookup. With isContinue
                        // true, the updates keep running until removed elsewhere.
                        if (!isContinue && mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };

        //Hide Toolbar on ScrollOf Recyclerview........
        recuclerviewServices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both scroll callbacks hand the services grid to the host's showHideView, on every
            // state change and on every scroll step, so the host decides the visibility itself
            // from the grid's state.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                ((ColapseView) context).showHideView(recuclerviewServices);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                ((ColapseView) context).showHideView(recuclerviewServices);
            }
        });
        //Decoration Items in Recyclerview Services...........................
        recuclerviewServices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns NO_POSITION, a negative value, for a view whose
                // adapter position is unknown, such as one being animated out. Such views fall to
                // the else branch and get zero offsets.
                int position = parent.getChildAdapterPosition(view);
                // Spacing for a three-column grid
                if (position >= 0) {
                    // Offsets are in pixels and split a 10-pixel gap over three columns using
                    // integer division. Column 0 gets left 10 and right 3, column 1 gets left 7
                    // and right 6, and column 2 gets left 4 and right 10. Neighbouring edges add
                    // up to 10 (3+7 and 6+4), and both outer edges are 10.
                    int column = position % 3;
                    outRect.left = 10 - column * 10 / 3;
                    outRect.right = (column + 1) * 10 / 3;
                    // Only positions 0 to 2, the first row, get a top margin. Every item gets a
                    // bottom margin of 10, so rows end up 10 pixels apart and the first row is 10
                    // pixels from the top.
                    if (position < 3) { // top edge
                        outRect.top = 10;
                    }
                    outRect.bottom = 10;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        //Decoration Items in Recyclerview Favourites.............................
        recuclerviewFavourite.addItemDecoration(new RecyclerView.ItemDecoration() {
            // This is the same three-column spacing, applied to the favourites grid. Both
            // decorations assume three columns, so they must stay in step with the span count of 3
            // that the build methods give each GridLayoutManager.
            @Override
            public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Spacing for a three-column grid
                if (position >= 0) {
                    int column = position % 3;
                    outRect.left = 10 - column * 10 / 3;
                    outRect.right = (column + 1) * 10 / 3;
                    if (position < 3) { // top edge
                        outRect.top = 10;
                    }
                    outRect.bottom = 10;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        return view;
    }

    /**
     * This builds the main section. It fills the working catalogue, splits it by the favourite
     * flag into the two static lists, and installs new adapters. onCreateView calls it, and so
     * does changeFavouriteStatus after every like or unlike, so it must fully reset its state each
     * time.
     */
    public void setFavouriteUnFavouriteList() {
        // Clearing first keeps a rebuild from duplicating tiles. The old adapters still point at
        // these same lists until the new ones are set below.
        recyclerviewFavouriteHomeArrayList.clear();
        recyclerviewServicesHomeArrayList.clear();


        allServicesArrayList.clear();

        // There are twenty-one entries, in tile order. The displayed name from the string
        // resources is both the preference key and the value the click handler compares. Changing
        // a resource's text therefore changes which favourite flag and which click branch a tile
        // uses.
        allServicesArrayList.add(new ServicesModel(R.drawable.himmat_plus_app, getResources().getString(R.string.Himmat_plus), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.senior_citizen, getResources().getString(R.string.Senior_Citizen), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.cypad, getResources().getString(R.string.Cyber_Crime_Safety), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.self_defence_icon, getResources().getString(R.string.Sashakti_Enrollment), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.lost_report_found, getResources().getString(R.string.Lost_Report), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.teft_e_fir, getResources().getString(R.string.Theft_eFIR), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.mvtheft_car, getResources().getString(R.string.Motor_Vehicle_Theft_eFIR), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.trafic_app, getResources().getString(R.string.Traffic), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.complaint_lodging, getResources().getString(R.string.Complaint_Lodging), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.view_complaint, getResources().getString(R.string.Complaint_Status), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.stolen_vechiles_search_tp, getResources().getString(R.string.Stolen_Vehicles_Search), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.unclaimed_vehicle, getResources().getString(R.string.Unclaimed_Vehicle_Search), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.e_notice, getResources().getString(R.string.Traffic_Notice_Payment), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.missing_stolen_vehicle, getResources().getString(R.string.Missing_Stolen_Mobile_Phones), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.pcc, getResources().getString(R.string.Police_Clearance_Certificates), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.missing_person_tp, getResources().getString(R.string.Missing_Person), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.unidentified_person_found, getResources().getString(R.string.Un_Identified_Persons_Found), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.unidentified_deadbodies, getResources().getString(R.string.Un_Identified_Dead_Bodies), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.domestic_help_icon, getResources().getString(R.string.Domestic_Help_Verification), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.tenant_verification_icon, getResources().getString(R.string.Tenant_Verification), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.vigilance_whatsapp_number, getString(R.string.Vigilance_WhatsApp_Number), true));

        for (int i = 0; i < allServicesArrayList.size(); i++) {
            String serviceName = allServicesArrayList.get(i).getServiceName();
            // Preferences are loaded here as well as in onBindViewHolder and
            // changeFavouriteStatus, because this method can be the first to need them.
            if (sharedPreferences == null)
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            Log.d(TAG, "setFavouriteUnFavouriteList: " + allServicesArrayList.get(i).getServiceName());
            // A name never stored reads as false, so new entries start in the services grid. For
            // example, after one tile is liked its key holds true, and on the rebuild that tile
            // moves into the favourites list and out of the services list.
            boolean isFavourite = sharedPreferences.getBoolean(serviceName, false);
            if (isFavourite) {
                Log.d(TAG, "setFavouriteUnFavouriteList: " + isFavourite);
                recyclerviewFavouriteHomeArrayList.add(allServicesArrayList.get(i));
            } else {
                Log.d(TAG, "setFavouriteUnFavouriteList: " + isFavourite);
                recyclerviewServicesHomeArrayList.add(allServicesArrayList.get(i));
            }
        }
        // The favourites grid gets a new adapter only when at least one favourite exists.
        // Otherwise its container is hidden, and any adapter set earlier stays attached but
        // unseen.
        if (recyclerviewFavouriteHomeArrayList.size() > 0) {
            favouriteAdapter = new HomeAdapter(recyclerviewFavouriteHomeArrayList, context);
            // A span count of 3 matches the column arithmetic in the item decorations set up in
            // onCreateView.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            recuclerviewFavourite.setLayoutManager(gridLayoutManager);
            recuclerviewFavourite.setAdapter(favouriteAdapter);
            linearLayoutFavourites.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFavourites.setVisibility(View.GONE);
        }
        // The services grid always gets a new adapter, even when every entry is a favourite and
        // this list is empty.
        serviceAdapter = new HomeAdapter(recyclerviewServicesHomeArrayList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewServices.setLayoutManager(gridLayoutManager);
        recuclerviewServices.setAdapter(serviceAdapter);
    }

    /**
     * This builds the information section over sixteen entries, using the same clear, split and
     * install steps as the main section, and writes the info lists and adapters.
     */
    public void setInformationFavouriteUnFavouriteList() {
        recuclerviewFavouriteinfoArrayList.clear();
        recuclerviewServicesinfoArrayList.clear();
        allServicesArrayList.clear();

        allServicesArrayList.add(new ServicesModel(R.drawable.dp_contact, getResources().getString(R.string.Important_Contact), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.laws_acts, getResources().getString(R.string.Laws_and_Acts), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.advisory, getResources().getString(R.string.Advisory), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.helpline_number_dp, getResources().getString(R.string.Helpline_Numbers), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.proclaimed_offenders, getResources().getString(R.string.Proclaimed_Offenders_EOW), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.wanted_criminal, getResources().getString(R.string.Wanted_Criminals), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.arrested_person, getResources().getString(R.string.Arrested_Persons), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.website_link, getResources().getString(R.string.Website_Links), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.retire_talent, getResources().getString(R.string.Retired_Talent), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.rti, getResources().getString(R.string.RTI), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.downloadable_form, getResources().getString(R.string.Downloadable_Forms), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.feedback_imp_tp, getResources().getString(R.string.Feedback_For_Improvement), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.accident_icon, getResources().getString(R.string.Accident_Prone_Zone), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.speed_limit_tp, getResources().getString(R.string.Speed_Limit), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.caution_help, getResources().getString(R.string.Caution_helps), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.martyrs, getResources().getString(R.string.Martyrs), true));


        for (int i = 0; i < allServicesArrayList.size(); i++) {
            String serviceName = allServicesArrayList.get(i).getServiceName();
            if (sharedPreferences == null)
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean isFavourite = sharedPreferences.getBoolean(serviceName, false);
            if (isFavourite) {
                recuclerviewFavouriteinfoArrayList.add(allServicesArrayList.get(i));
            } else {
                recuclerviewServicesinfoArrayList.add(allServicesArrayList.get(i));
            }
        }
        if (recuclerviewFavouriteinfoArrayList.size() > 0) {
            favouriteInfoAdapter = new HomeAdapter(recuclerviewFavouriteinfoArrayList, context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            recuclerviewFavourite.setLayoutManager(gridLayoutManager);
            recuclerviewFavourite.setAdapter(favouriteInfoAdapter);
            linearLayoutFavourites.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFavourites.setVisibility(View.GONE);
        }
        serviceInfoAdapter = new HomeAdapter(recuclerviewServicesinfoArrayList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewServices.setLayoutManager(gridLayoutManager);
        recuclerviewServices.setAdapter(serviceInfoAdapter);
    }

    /**
     * This builds the social section over three entries, using the same steps as the other build
     * methods.
     */
    public void setSocialFavouriteUnFavouriteList() {
        recuclerviewFavouriteSocialArrayList.clear();
        recuclerviewServicesSocialArrayList.clear();
        allServicesArrayList.clear();

        allServicesArrayList.add(new ServicesModel(R.drawable.twitter, getResources().getString(R.string.Twitter), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.fb, getResources().getString(R.string.Facebook), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.advertisement_icon, getResources().getString(R.string.Advertisement), true));

        for (int i = 0; i < allServicesArrayList.size(); i++) {
            String serviceName = allServicesArrayList.get(i).getServiceName();
            if (sharedPreferences == null)
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean isFavourite = sharedPreferences.getBoolean(serviceName, false);
            if (isFavourite) {
                recuclerviewFavouriteSocialArrayList.add(allServicesArrayList.get(i));
            } else {
                recuclerviewServicesSocialArrayList.add(allServicesArrayList.get(i));
            }
        }
        if (recuclerviewFavouriteSocialArrayList.size() > 0) {
            favouriteSocialAdapter = new HomeAdapter(recuclerviewFavouriteSocialArrayList, context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            recuclerviewFavourite.setLayoutManager(gridLayoutManager);
            recuclerviewFavourite.setAdapter(favouriteSocialAdapter);
            linearLayoutFavourites.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFavourites.setVisibility(View.GONE);
        }
        serviceSocialAdapter = new HomeAdapter(recuclerviewServicesSocialArrayList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewServices.setLayoutManager(gridLayoutManager);
        recuclerviewServices.setAdapter(serviceSocialAdapter);
    }

    /**
     * This builds the tools section. It holds three entries, plus a fourth, the bar-code tile, so
     * the length of the catalogue depends on the stored user type.
     */
    public void setToolsFavouriteUnFavouriteList() {
        recuclerviewFavouriteToolsArrayList.clear();
        recuclerviewServicesToolsArrayList.clear();
        allServicesArrayList.clear();

        allServicesArrayList.add(new ServicesModel(R.drawable.camera, getResources().getString(R.string.Camera), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.video_icon, getResources().getString(R.string.Upload_Video), true));
        allServicesArrayList.add(new ServicesModel(R.drawable.ic_qr_code, getResources().getString(R.string.QR_Code), true));
        // UserType must be exactly 1 for the bar-code tile to appear; 0 and every other value
        // leave it out.
        if (MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0) == 1) {
            allServicesArrayList.add(new ServicesModel(R.drawable.ic_barcode, getResources().getString(R.string.Bar_Code), true));
        }


        for (int i = 0; i < allServicesArrayList.size(); i++) {
            String serviceName = allServicesArrayList.get(i).getServiceName();
            if (sharedPreferences == null)
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean isFavourite = sharedPreferences.getBoolean(serviceName, false);
            if (isFavourite) {
                recuclerviewFavouriteToolsArrayList.add(allServicesArrayList.get(i));
            } else {
                recuclerviewServicesToolsArrayList.add(allServicesArrayList.get(i));
            }
        }
        if (recuclerviewFavouriteToolsArrayList.size() > 0) {
            favouriteToolsAdapter = new HomeAdapter(recuclerviewFavouriteToolsArrayList, context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
            recuclerviewFavourite.setLayoutManager(gridLayoutManager);
            recuclerviewFavourite.setAdapter(favouriteToolsAdapter);
            linearLayoutFavourites.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFavourites.setVisibility(View.GONE);
        }
        serviceToolsAdapter = new HomeAdapter(recuclerviewServicesToolsArrayList, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewServices.setLayoutManager(gridLayoutManager);
        recuclerviewServices.setAdapter(serviceToolsAdapter);
    }

    /**
     * The like button of every tile calls this method. It stores the flag and then rebuilds the
     * current section, which is how a tile moves between the favourites and services grids and how
     * the adapters get replaced.
     */
    @Override
    public void changeFavouriteStatus(String serviceName, boolean favouriteStatus) {
        // When a search text is active, the host's search view is closed first. This reads static
        // fields of HomeNewActivity, which must already be set whenever search_text is not empty.
        if (!TextUtils.isEmpty(HomeNewActivity.search_text)) {
            HomeNewActivity.searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            HomeNewActivity.searchView.clearFocus();
            HomeNewActivity.searchItem.collapseActionView();
        }

        // apply updates the in-memory preferences at once and writes them to disk later, so the
        // rebuild just below already sees the new value.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putBoolean(serviceName, favouriteStatus);
        sharedPreferencesEditor.apply();
        // Unlike onCreateView, this dispatch ignores UserType: any isHome other than 1, 2 or 3
        // rebuilds the tools section.
        if (isHome == 1) {
            setFavouriteUnFavouriteList();
        } else if (isHome == 2) {
            setInformationFavouriteUnFavouriteList();
        } else if (isHome == 3) {
            setSocialFavouriteUnFavouriteList();
        } else {
            setToolsFavouriteUnFavouriteList();
        }
    }

    /**
     * A failure comes with an empty strStatus. Stored logs are removed only on 200, so any other
     * status keeps them for the next upload.
     */
    @Override
    public void getResonceFromServiceLogs(String strStatus, String strResponce) {
        if (strStatus.equals("200")) {
            privalioDatabaseManager.deleteServiceLogs();
        }
    }

    /**
     * This is an inner, non-static adapter. It reads the fragment's resources, activity,
     * preferences and log fields, so it can work only while the fragment is attached. It displays
     * the list it was given rather than a copy, and it keeps exampleListFull as the source the
     * filter searches.
     */
    public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> implements Filterable {
        /**
         * These are the displayed items; the filter clears and refills this very list.
         */
        private ArrayList<ServicesModel> stateAndCategoriesModelArrayList;
        private Context mContext;
        private String clickString;
        /**
         * These are the unfiltered items. The filter always searches this list, so narrowing the
         * query and then widening it brings the items back.
         */
        private ArrayList<ServicesModel> exampleListFull;

        public HomeAdapter(Context mContext) {
            this.mContext = mContext;
        }

        /**
         * The list is copied once into exampleListFull, so that snapshot keeps every item after
         * the displayed list is narrowed.
         */
        public HomeAdapter(ArrayList<ServicesModel> stateAndCategoriesModelArrayList, Context mContext) {
            this.stateAndCategoriesModelArrayList = stateAndCategoriesModelArrayList;
            this.mContext = mContext;
            exampleListFull = new ArrayList<ServicesModel>(stateAndCategoriesModelArrayList);
        }

        public void getAllServiceList(ArrayList<ServicesModel> stateAndCategoriesModelArrayList, Context mContext) {
            this.stateAndCategoriesModelArrayList = stateAndCategoriesModelArrayList;
            this.mContext = mContext;
            exampleListFull = stateAndCategoriesModelArrayList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each tile inflates home_layout, and ViewHolder looks up its views once per holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // The name and image are captured as finals for the listeners below. The name is the
            // key for both the click dispatch and the favourite flag.
            final String textName = stateAndCategoriesModelArrayList.get(position).getServiceName();
            final int imageName = stateAndCategoriesModelArrayList.get(position).getImageName();

            // The click is dispatched by name, and most branches follow one pattern. They set the
            // four log fields and queue ServiceLogsAsynTask to insert a usage row. Then, with no
            // network, they open InternetConnection with extra activity 10; otherwise they open
            // the target. The row is queued before the network check, so offline taps are logged
            // too and uploaded on a later view creation. A name that matches no branch does
            // nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each comparison reads the string resource at click time, so it follows the
                    // same locale as the tile names built from resources.
                    if (textName.equals(getResources().getString(R.string.Lost_Report))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Lost Report";
                        slog_service_code = "S005";
                        slog_current_date = getFormattedDate();
                        // AsyncTask.execute copies the four arguments immediately. By default it
                        // runs tasks one at a time on a shared background thread, so rows are
                        // inserted in tap order.
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        // isConnected counts a connecting network as connected, so a tap during
                        // connection setup goes straight to the target.
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent i = new Intent(getActivity(), LostReportHome.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);

                        }
                    } else if (textName.equals(getResources().getString(R.string.Traffic))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic";
                        slog_service_code = "S008";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intentCamera = new Intent(getActivity(), TrafficActivity.class);
                            intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentCamera);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Domestic_Help_Verification))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Domestic Help Verification";
                        slog_service_code = "S019";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), DomesticHelpTenentVarificationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("isFromDomestic", true);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Tenant_Verification))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Tenant Verification";
                        slog_service_code = "S020";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TenentVarificationActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Vigilance_WhatsApp_Number))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Vigilance WhatsApp Number";
                        slog_service_code = "S021";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), VigilanceWhatsupNumber.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Cyber_Crime_Safety))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Cyber Crime & Safety";
                        slog_service_code = "S003";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        // This branch has no network check and opens its screen directly. The same
                        // holds for Important Contact, Helpline Numbers, Advisory, Speed Limit,
                        // Caution helps and the four tools tiles.
                        Intent cctv = new Intent(getActivity(), CyberActivity.class);
                        cctv.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(cctv);

                    } else if (textName.equals(getResources().getString(R.string.Senior_Citizen))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Senior Citizen";
                        slog_service_code = "S002";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {

                            Log.d(TAG, "callSeniorCitizen: ");
                            Intent intent = new Intent(getActivity(), SplashActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Himmat_plus))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Himmat plus";
                        slog_service_code = "S001";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // The registration preferences decide among three outcomes. With no
                            // r_key, a dialog leads to SOSActivity. With an r_key and a stored
                            // driver_id_himmatplus, ValidateDriverActivity opens. With an r_key
                            // but no driver id, MainSCANActivity opens.
                            if (!TextUtils.isEmpty(MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("r_key", ""))) {
                                if (!TextUtils.isEmpty(MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("driver_id_himmatplus", ""))) {
                                    Intent intent = new Intent(getActivity(), ValidateDriverActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                } else {
                                    //On Himmat Plus...
                                    Intent intent = new Intent(getActivity(), MainSCANActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            } else {
                                // The dialog is built on the activity and closes only through its
                                // button or the usual back and outside-touch handling of Dialog.
                                final Dialog openDialog = new Dialog(getActivity());
                                openDialog.setContentView(R.layout.dialog_get_registration_key);
                                openDialog.setTitle("Custom Dialog Box");

                                // set the custom dialog components - text, button
                                TextView tvText = openDialog.findViewById(R.id.textView);
                                Button dialogButton = openDialog.findViewById(R.id.btn_dialog);
                                dialogButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The button starts SOSActivity and then dismisses the
                                        // dialog, so the dialog does not stay over the new screen.
                                        Intent intent = new Intent(getActivity(), SOSActivity.class);
                                        startActivity(intent);
                                        openDialog.dismiss();
                                    }
                                });

                                // The window size is set to wrap its content before show, so the
                                // dialog takes the size of its layout instead of the default
                                // width.
                                Window window = openDialog.getWindow();
                                if (window != null) {
                                    window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                                }

                                openDialog.show();

                            }
                        }
                    } else if (textName.equals(getResources().getString(R.string.Complaint_Lodging))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Complaint Lodging";
                        slog_service_code = "S009";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // This branch hands the address to an external viewer through
                            // ACTION_VIEW rather than the in-app web view, after passing it
                            // through ServerAddress. If no app can open it,
                            // ActivityNotFoundException is caught and a long toast tells the user.
                            String url = ServerAddress.of("https://cctns.delhipolice.gov.in/citizenicms");
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(getActivity(), "No application can handle this request."
                                        + " Please install a web browser or check your URL.", Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                            }
                        }
                    } else if (textName.equals(getResources().getString(R.string.Motor_Vehicle_Theft_eFIR))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Motor Vehicle Theft eFIR";
                        slog_service_code = "S007";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // CallWebView opens the address inside WebViewBisagActivity; the
                            // address passes through ServerAddress there, not here.
                            String url = "https://mvt.delhipolice.gov.in/";
                            CallWebView(url);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Theft_eFIR))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Theft eFIR";
                        slog_service_code = "S006";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://propertytheft.delhipolice.gov.in/";
                            CallWebView(url);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Complaint_Status))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Complaint Status";
                        slog_service_code = "S010";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://cctns.delhipolice.gov.in/citizen/complaintSearchOptions.htm";
                            CallWebView(url);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Stolen_Vehicles_Search))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Stolen Vehicles Search";
                        slog_service_code = "S011";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), StolenVehiclesSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Unclaimed_Vehicle_Search))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Unclaimed Vehicle Search";
                        slog_service_code = "S012";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UnclaimedVehicleSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Missing_Stolen_Mobile_Phones))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Missing / Stolen Mobile Phones";
                        slog_service_code = "S014";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MissingMobileSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Police_Clearance_Certificates))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Police Clearance Certificates";
                        slog_service_code = "S015";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://pcc.delhipolice.gov.in/";
                            CallWebView(url);
                        }
                    } else if (textName.equals("CVR")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "CVR";
                        slog_service_code = "TS201";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://cvr.delhipolice.gov.in";
                            CallWebView(url);
                        }
                    } else if (textName.equals("EOW")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "EOW";
                        slog_service_code = "TS202";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://eow.delhipolice.gov.in";
                            CallWebView(url);
                        }
                    } else if (textName.equals("PFWS")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "PFWS";
                        slog_service_code = "TS203";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "https://pfwsdelhi.com";
                            CallWebView(url);
                        }
                    } else if (textName.equals("CyPAD")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "CyPAD";
                        slog_service_code = "TS204";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "http://www.cybercelldelhi.in";
                            CallWebView(url);
                        }
                    } else if (textName.equals("ACCICLAIM")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "ACCICLAIM";
                        slog_service_code = "TS205";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "http://203.0.113.10:8099/login.aspx";
                            CallWebView(url);
                        }
                    } else if (textName.equals("e-Dossier")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "e-Dossier";
                        slog_service_code = "TS206";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "http://203.0.113.10:8686";
                            CallWebView(url);
                        }
                    } else if (textName.equals("QAC")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "QAC";
                        slog_service_code = "TS207";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            String url = "http://www.qac.delhipolice.gov.in";
                            CallWebView(url);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Missing_Person))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Missing Person";
                        slog_service_code = "S016";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), MissingPersonSearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }

                    } else if (textName.equals(getResources().getString(R.string.Un_Identified_Persons_Found))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Un-Identified Persons Found";
                        slog_service_code = "S017";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UnidentifiedPersonsFoundActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Un_Identified_Dead_Bodies))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Un-Identified Dead Bodies";
                        slog_service_code = "S018";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), UnIdentifiedDeadbodySearchActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Important_Contact))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Important Contact";
                        slog_service_code = "S022";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        Intent intentCamera = new Intent(getActivity(), DpContacts.class);
                        intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentCamera);
                    } else if (textName.equals(getResources().getString(R.string.Laws_and_Acts))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Laws & Acts";
                        slog_service_code = "S023";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intentCamera = new Intent(getActivity(), LawsAndActsActivity.class);
                            intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentCamera);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Helpline_Numbers))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Helpline Numbers";
                        slog_service_code = "S025";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        Intent intentCamera = new Intent(getActivity(), HelplineNumbers.class);
                        intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intentCamera);
                    } else if (textName.equals(getResources().getString(R.string.Proclaimed_Offenders_EOW))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Proclaimed Offenders EOW";
                        slog_service_code = "S026";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intentCamera = new Intent(getActivity(), ProclaimActivity.class);
                            intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentCamera);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Wanted_Criminals))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Wanted Criminals";
                        slog_service_code = "S027";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // For this address callFORBrowser takes its default path, so the page
                            // opens in WebViewBisagActivity.
                            callFORBrowser("https://delhipolice.nic.in/most-wanted");
                        }
                    } else if (textName.equals("Sexuals Offenders")) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Sexuals Offenders";
                        slog_service_code = "S003";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            callFORBrowser("http://203.0.113.20/Delhi_police/sexualoffender.html");
                        }
                    } else if (textName.equals(getResources().getString(R.string.Arrested_Persons))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Arrested Persons";
                        slog_service_code = "S028";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // As in the complaint-lodging branch, this opens the address in an
                            // external viewer through ACTION_VIEW after passing it through
                            // ServerAddress.
                            Intent cctv = new Intent(Intent.ACTION_VIEW);
                            cctv.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            cctv.setData(Uri.parse(ServerAddress.of("https://cctns.delhipolice.gov.in/citizenservices/arrestPersonDetailReport.htm")));
                            startActivity(cctv);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Website_Links))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Website Links";
                        slog_service_code = "S029";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intentCamera = new Intent(getActivity(), WebsiteLinkActivity.class);
                            intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentCamera);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Retired_Talent))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Retired Talent";
                        slog_service_code = "S030";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            callFORBrowser("https://retiredtalents.delhipolice.gov.in/Retiredtalent.aspx");
                        }
                    } else if (textName.equals(getResources().getString(R.string.RTI))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "RTI";
                        slog_service_code = "S031";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            callFORBrowser("https://delhipolice.gov.in/rtimanual");
                        }
                    } else if (textName.equals(getResources().getString(R.string.Downloadable_Forms))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Downloadable Forms";
                        slog_service_code = "S032";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intentCamera = new Intent(getActivity(), DownloadableFormsActivity.class);
                            intentCamera.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intentCamera);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Advisory))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Advisory";
                        slog_service_code = "S024";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        Intent intent = new Intent(getActivity(), CypadActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    } else if (textName.equals(getResources().getString(R.string.Sashakti_Enrollment))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Sashakti Enrollment";
                        slog_service_code = "S004";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {

                            Intent intent = new Intent(getActivity(), SpuwacHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }


                    } else if (textName.equals(getResources().getString(R.string.Accident_Prone_Zone))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Accident Prone Zone";
                        slog_service_code = "S034";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), AccidentZoneActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }


                    } else if (textName.equals(getResources().getString(R.string.Speed_Limit))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Speed Limit";
                        slog_service_code = "S035";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        Intent intents = new Intent(getActivity(), DTPSpeedLimitsActivity.class);
                        intents.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intents);

                    } else if (textName.equals(getResources().getString(R.string.Martyrs))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Martyrs";
                        slog_service_code = "S037";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            callFORBrowser("https://martyrs.delhipolice.gov.in");
                        }

                    } else if (textName.equals(getResources().getString(R.string.Caution_helps))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Caution helps";
                        slog_service_code = "S036";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        Intent intent = new Intent(getActivity(), WipaActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else if (textName.equals(getResources().getString(R.string.Feedback_For_Improvement))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Feedback For Improvement";
                        slog_service_code = "S033";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            // The mobile number from the registration preferences goes to
                            // FeedbackActivity as extra mno. When none is stored, an empty string
                            // is sent.
                            String mno = MyApplication.getInstance().getEncryptedRegistrationSharedPrefs().getString("mob_no", "");

                            Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                            intent.putExtra("mno", mno);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Traffic_Notice_Payment))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic Notice Payment";
                        slog_service_code = "S013";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TrafficChallanHomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Twitter))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Twitter";
                        slog_service_code = "S038";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            callFORBrowser("https://delhipolice.ncog.gov.in/Delhi_police/twit-feeds.html");
                        }
                    } else if (textName.equals(getResources().getString(R.string.Facebook))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Facebook";
                        slog_service_code = "S039";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Log.d("TAG", "callFacebookAll: ");

                            // The target receives alertMsgKey set to the string 1.
                            Intent intent = new Intent(getActivity(), FacebookActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("alertMsgKey", "1");
                            startActivity(intent);
                        }
                    } else if (textName.equals(getResources().getString(R.string.Advertisement))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Advertisement";
                        slog_service_code = "S040";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isConnected()) {
                            Intent intent = new Intent(getActivity(), InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            getActivity().startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), AdvertisementActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }


                    } else if (textName.equals(getResources().getString(R.string.Camera))) {
                        // The host activity must implement CameraInterFace, or this cast throws
                        // ClassCastException. The capture itself is started by the host, not by
                        // this adapter.
                        privalio_app_id = "TDP001";
                        slog_service_name = "Camera";
                        slog_service_code = "S041";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        ((CameraInterFace) getActivity()).openCamera();
                    } else if (textName.equals(getResources().getString(R.string.Upload_Video))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Upload Video";
                        slog_service_code = "S042";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        ((CameraInterFace) getActivity()).openVideo();
                    } else if (textName.equals(getResources().getString(R.string.QR_Code))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "QR Code";
                        slog_service_code = "S043";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        // The QR and bar-code tiles start their screens with no intent flags,
                        // unlike most other branches.
                        startActivity(new Intent(getActivity(), QRCodeActivity.class));
                    } else if (textName.equals(getResources().getString(R.string.Bar_Code))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Bar Code";
                        slog_service_code = "S044";
                        slog_current_date = getFormattedDate();
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);
                        startActivity(new Intent(getActivity(), BarCodeReader.class));

                    }
                }
            });

            // Preferences can still be unset here if binding runs before any build method has
            // loaded them.
            if (sharedPreferences == null)
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            boolean isFavourite = sharedPreferences.getBoolean(textName, false);
            // Only a stored true turns the heart on. A false value leaves the button in the state
            // it had before this binding.
            if (isFavourite) {
                holder.likeButton.setLiked(true);
            }
            // Both callbacks store the new flag through changeFavouriteStatus, which rebuilds the
            // section and so replaces this adapter. They then show a short toast built from the
            // service name.
            holder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    changeFavouriteStatus(textName, true);
                    Toast.makeText(mContext, textName + " added to favorites", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    changeFavouriteStatus(textName, false);
                    Toast.makeText(mContext, textName + " removed from favorites", Toast.LENGTH_SHORT).show();
                }
            });
            holder.likeButton.setOnAnimationEndListener(new OnAnimationEndListener() {
                @Override
                public void onAnimationEnd(LikeButton likeButton) {
                    Log.d(TAG, "Animation End for %s" + likeButton);
                }
            });
            Glide.with(getActivity()).load(getImage(String.valueOf(imageName))).into(holder.image);

            holder.tvName.setText(textName);
        }

        /**
         * This looks up a drawable by its resource name in the activity's package.
         * Resources.getIdentifier returns 0 when no drawable has that name.
         */
        public int getImage(String imageName) {

            // getActivity must be non-null here, so the adapter can only bind while the fragment
            // is attached.
            return getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
        }

        /**
         * This holds the views of one tile. Binding uses likeButton, tvName and image.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private LikeButton likeButton;
            private TextView tvName;
            private ImageView image;
            private CardView cardview_one;
            private LinearLayout linear_1;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imageview_service);
                tvName = itemView.findViewById(R.id.tv_name);
                cardview_one = itemView.findViewById(R.id.cardview_one);
                likeButton = itemView.findViewById(R.id.heart_list);
                linear_1 = itemView.findViewById(R.id.linear_1);
            }


        }

        /**
         * The count is taken from the displayed list, which may be filtered, not from
         * exampleListFull.
         */
        @Override
        public int getItemCount() {
            return stateAndCategoriesModelArrayList.size();
        }

        /**
         * As android.widget.Filter does, performFiltering runs on a worker thread and
         * publishResults runs on the main thread, so only publishResults touches the adapter's
         * list.
         */
        private Filter exampleFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ServicesModel> filterList = new ArrayList<>();
                // A null or empty query restores every item from exampleListFull.
                if (constraint == null || constraint.length() == 0) {
                    filterList.addAll(exampleListFull);
                } else {
                    // Matching is a case-insensitive substring test on the trimmed query,
                    // lower-cased with the default locale. For example, the query LIM with spaces
                    // around it becomes lim, which keeps a tile named Speed Limit but drops one
                    // named Martyrs.
                    String filterPattern = constraint.toString().toLowerCase().trim();
                    for (ServicesModel item : exampleListFull) {
                        if (item.getServiceName().toLowerCase().contains(filterPattern)) {
                            filterList.add(item);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The displayed list is cleared and refilled in place. Because it is the
                // fragment's static section list, the filtered subset also replaces that list's
                // contents until the next rebuild.
                stateAndCategoriesModelArrayList.clear();
                stateAndCategoriesModelArrayList.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };

        /**
         * This returns the adapter's single filter instance, so repeated calls share it.
         */
        @Override
        public Filter getFilter() {
            return exampleFilter;
        }

        /**
         * Two exact addresses, compared without regard to case, open WebViewCCTNS. Every other
         * address, including small variants such as a trailing slash, opens WebViewBisagActivity.
         * The address is passed as extra "weburl", through ServerAddress.
         */
        public void callFORBrowser(String url) {
            if (url.equalsIgnoreCase("http://203.0.113.10:8080/citizen/complaintSearchOptions.htm")) {
                Intent intent = new Intent(getActivity(), WebViewCCTNS.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("weburl", ServerAddress.of(url));
                startActivity(intent);
            } else if (url.equalsIgnoreCase("http://203.0.113.10:8080/citizenservices/login.htm")) {
                Intent intent = new Intent(getActivity(), WebViewCCTNS.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("weburl", ServerAddress.of(url));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), WebViewBisagActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("weburl", ServerAddress.of(url));
                startActivity(intent);
            }
        }

        /**
         * This prepares a still capture. CameraUtils supplies an output file for type 1, and its
         * path is kept in imageStoragePath for drawTextToBitmap. The matching Uri goes in as
         * EXTRA_OUTPUT so the camera app writes there. Request code 100 identifies the result.
         */
        private void captureImage() {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            File file = CameraUtils.getOutputMediaFile(1);
            // If no file is created, imageStoragePath keeps its earlier value, and the Uri is
            // requested for a null file.
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            Uri fileUri = CameraUtils.getOutputMediaFileUri(getActivity(), file);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // The size limit is passed as given; whether it is honoured depends on the capture app
            // that handles the intent.
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 209600L);
            startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }

        /**
         * Video capture follows the same steps, using file type 2 and request code 200. The video
         * path is stored in imageStoragePath too, replacing any image path.
         */
        private void captureVideo() {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            File file = CameraUtils.getOutputMediaFile(2);
            if (file != null) {
                imageStoragePath = file.getAbsolutePath();
            }

            Uri fileUri = CameraUtils.getOutputMediaFileUri(getActivity(), file);

            // As MediaStore defines these extras, quality 0 asks for low quality and the duration
            // limit is counted in seconds, so recording is capped at 10 seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
            intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 5491520L);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

            // start the video capture Intent
            startActivityForResult(intent, CAMERA_CAPTURE_VIDEO_REQUEST_CODE);
        }

        /**
         * Always opens the address in WebViewBisagActivity, passed as extra "weburl" through
         * ServerAddress.
         */
        public void CallWebView(String url) {
            Intent intent = new Intent(getActivity(), WebViewBisagActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("weburl", ServerAddress.of(url));
            startActivity(intent);
        }
    }

    /**
     * These are the request codes passed to startActivityForResult: 100 for image capture and 200
     * for video capture in the adapter.
     */
    private final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100, CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200,
            CAMERA_CAPTURE_VIDEO_REQUEST_CODE_SOS = 369;
    /**
     * This is the path of the last capture file. captureImage or captureVideo set it, and
     * drawTextToBitmap writes its JPEG there.
     */
    String imageStoragePath;

    /**
     * The method writes each line of gText in white near the bottom of a mutable copy of bitmap.
     * It then saves that copy as a JPEG at imageStoragePath and returns the copy; the bitmap
     * passed in is not drawn on.
     */
    public Bitmap drawTextToBitmap(Context gContext, Bitmap bitmap, String gText) {
        Resources resources = gContext.getResources();
        float scale = resources.getDisplayMetrics().density;

        // getConfig can return null for formats without a public config, and ARGB_8888 is then
        // used for the copy.
        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // The copy is made mutable because a Canvas can only draw into a mutable bitmap.
        bitmap = bitmap.copy(bitmapConfig, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // new antialised Paint
        paint.setColor(Color.WHITE);
        // The size 25 is scaled by display density to pixels, so at density 2.0 the text is 50
        // pixels high.
        paint.setTextSize((int) (25 * scale));
        // text size in pixels
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);
        // text shadow
        Rect textBounds = new Rect();

        // String.split drops trailing empty strings, so text that ends with a newline counts one
        // line fewer. For example, a, newline, b, newline gives length 2.
        String[] split = gText.split("\n");
        int length = 0;
        for (String item : split) {
            length++;
        }

        // The whole string is measured as one run, so textBounds.height is about the height of a
        // single line, not of all lines.
        paint.getTextBounds(gText, 0, gText.length(), textBounds);
        // The first baseline sits lines+2 text heights above the bottom edge. For example, a
        // height of 1000, a text height of 40 and 2 lines give 1000 - 40*4 = 840.
        int startHeight = bitmap.getHeight() - (textBounds.height() * (length + 2));
        Paint mpaint = new Paint();
        mpaint.setColor(Color.TRANSPARENT);

        // The rectangle spans from lines+3 text heights above the bottom edge down to the bottom.
        // With the same numbers, that is from 800 to 1000, across the full width.
        canvas.drawRect(0, bitmap.getHeight() - (textBounds.height() * (length + 3)), bitmap.getWidth(), bitmap.getHeight(), mpaint);
        String[] lines = gText.split("\n");

        for (String item : lines) {
            // Each line starts 20 pixels from the left edge.
            canvas.drawText(item, 20, startHeight, paint);
            // Each following line moves down by descent minus ascent, the full line height of this
            // paint.
            startHeight += (paint.descent() - paint.ascent());
        }
        try {
            // The JPEG is written at quality 33 out of 100. imageStoragePath must already be set,
            // because new File rejects a null path with NullPointerException. A path that cannot
            // be opened raises FileNotFoundException, which is only printed, and the bitmap is
            // still returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 33, new FileOutputStream(new File(imageStoragePath)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * The method returns an account name. It first takes accounts of the given type and, if that
     * leaves the empty string, looks at all accounts. When several accounts are listed, the last
     * one is kept. Any exception in either step sets mEmail to the empty string and returns it.
     */
    public String getEmailId() {
        try {
            Account[] accounts = AccountManager.get(getActivity()).getAccountsByType("com.google");
            for (Account account : accounts) {
                mEmail = account.name;
            }
        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
            mEmail = "";
            return "";
        }

        try {
            // The fallback runs only when mEmail equals the empty string after the first step.
            if (mEmail.equals("")) {
                Account[] accounts = AccountManager.get(getActivity()).getAccounts();
                for (Account account : accounts) {
                    mEmail = account.name;
                }
            }
        } catch (Exception e) {
            Log.i("Exception", "Exception:" + e);
            mEmail = "";
            return "";
        }
        return mEmail;
    }

    /**
     * The intent targets one fixed mail app package with any MIME type, and carries the
     * recipients, subject, body and one attachment Uri. If no installed activity resolves it,
     * nothing starts and no message is shown.
     */
    public void composeEmail(String[] addresses, String subject, String body, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.setPackage("com.google.android.gm");
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The method is static so that the adapter's click branches can call it. It uses the
     * application context from MyApplication, so it does not depend on the fragment being
     * attached. It returns false when there is no active network.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * These are created in onCreateView; getLocation, getLocationForNavigate and
     * onRequestPermissionsResult assume they already exist.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;
    /**
     * These hold the last known coordinates, 0.0 until a fix arrives. The location callback and
     * the getLastLocation listeners write them.
     */
    private double wayLatitude = 0.0, wayLongitude = 0.0;
    /**
     * This records whether GpsUtils reported the GPS as enabled.
     */
    private boolean isGPS = false;
    /**
     * True selects continuous updates and false a single lookup. The value also decides whether
     * the location callback removes itself after a fix.
     */
    private boolean isContinue = false;


    /**
     * Both location permissions are requested with code 1000 only when neither is granted; with
     * either one granted, the method reads the position. In single mode it first asks for the last
     * known location, and if that is null it starts updates that the callback stops after the
     * first fix.
     */
    private void getLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
            } else {
                // Registering the listener with the activity ties it to the activity's lifecycle,
                // so the Tasks API drops it when the activity stops.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // GPS location can be null if GPS is switched off
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                        } else {
                            // The permission check is repeated before updates are requested. If
                            // both permissions have since been revoked, they are requested again
                            // with code 1000.
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                            } else {
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * This follows the same path as getLocation, but a non-null last location is also sent to
     * callNavigatePrepaidBoothAPI. When the lookup falls back to updates, the callback only stores
     * the coordinates, so no booth request is made on that path.
     */
    private void getLocationForNavigate() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
            } else {
                mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // GPS location can be null if GPS is switched off
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                            callNavigatePrepaidBoothAPI(wayLatitude, wayLongitude);
                        } else {
                            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                            } else {
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Only code 1000 is handled, and only the first result is checked. Fine location is first in
     * the requested array, so granting coarse location alone counts as a refusal here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // permission granted...
                if (isContinue) {
                    // On a grant, the method repeats the lookup of getLocation but never calls the
                    // booth request, even when the permission request came from
                    // getLocationForNavigate.
                    if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                } else {
                    mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // GPS location can be null if GPS is switched off
                            if (location != null) {
                                wayLatitude = location.getLatitude();
                                wayLongitude = location.getLongitude();
                            } else {
                                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null /* Looper */);
                            }
                        }
                    });
                }
            } else {
                // On a refusal, a dialog that cannot be cancelled offers only OK. OK asks for both
                // permissions again with the same code, so this method runs again with the new
                // answer.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Permissions required!");
                builder.setMessage("Privalio Delhi-Police needs Location permission to work properly. You need to allow them.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
                            }
                        }
                );
                AlertDialog alert = builder.create();
                alert.setCancelable(false);
                alert.show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The method shows a progress dialog and sends the coordinates as strings to the prepaid-booth
     * endpoint. On HTTP 200 with status 0, it opens PrepaidBoothActivity with the booth details
     * and the current position. The dialog is dismissed on every outcome: a response, a failure,
     * or an exception while building the call.
     */
    public void callNavigatePrepaidBoothAPI(final double wayLatitude, double wayLongitude) {
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(getContext(), "Loading...");
        try {
            // Any exception thrown while building Retrofit or the call lands in the catch below,
            // which closes the dialog and prints the trace.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://delhipolice.ncog.gov.in/Delhi_police_mob_data/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            // The Retrofit service interface is com.privalio.tatpardelhipolice.profile.Response. It
            // is fully qualified because the retrofit2 Response type is imported under the same
            // simple name.
            com.privalio.tatpardelhipolice.profile.Response response = retrofit.create(com.privalio.tatpardelhipolice.profile.Response.class);

            // String.valueOf gives the plain decimal form of each double, so 12.5 is sent as 12.5.
            // The parameters shadow the fields of the same names, so these are the values passed
            // in.
            final Call<NavigatePrepaidBoothModel> info = response.getPrepaidBooths(String.valueOf(wayLatitude), String.valueOf(wayLongitude));
            // enqueue runs the request off the main thread. On Android, Retrofit delivers
            // onResponse and onFailure on the main thread, so the dialog and toasts can be touched
            // there.
            info.enqueue(new Callback<NavigatePrepaidBoothModel>() {
                @Override
                public void onResponse(Call<NavigatePrepaidBoothModel> call, Response<NavigatePrepaidBoothModel> response) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Only HTTP 200 is handled, and any other code just closes the dialog.
                    // Statuses 1 and 2 show the server's message as a toast, and any other status
                    // shows nothing.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 0) {
                            Intent intent = new Intent(getActivity(), PrepaidBoothActivity.class);
                            intent.putExtra("lat", response.body().getLatitude());
                            intent.putExtra("lng", response.body().getLongitude());
                            intent.putExtra("booth_numb", response.body().getBooth_numb());
                            intent.putExtra("name", response.body().getName());
                            intent.putExtra("message", response.body().getMessage());
                            intent.putExtra("circle", response.body().getCircle());
                            intent.putExtra("objectid", response.body().getObjectid());
                            intent.putExtra("status", response.body().getStatus());
                            // currentlat and currentlog carry the position that was sent, not a
                            // value taken from the response.
                            intent.putExtra("currentlat", wayLatitude);
                            intent.putExtra("currentlog", wayLongitude);
                            startActivity(intent);
                        } else if (response.body().getStatus() == 1) {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (response.body().getStatus() == 2) {
                            Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }

                @Override
                public void onFailure(Call<NavigatePrepaidBoothModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A detached fragment has no context, so the toast is skipped in that case.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "Unable to connect. Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // The dialog is closed here too, so a failure while setting up the request does not
            // leave it on screen.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * The method returns the list from the database manager as it comes; the empty list created
     * first is replaced at once.
     */
    private ArrayList<ServiceLogsInfoModel> getServiceLogsData() {
        ArrayList<ServiceLogsInfoModel> serviceLogsDataArray = new ArrayList<>();
        serviceLogsDataArray = privalioDatabaseManager.getServiceLogsData();
        return serviceLogsDataArray;
    }

    /**
     * Turns each log row into an object with slid, privalio_app_id, service_name, service_code and
     * service_date, in list order. An empty list yields an empty array.
     */
    private JSONArray createJsonObjectForServiceLogs(ArrayList<ServiceLogsInfoModel> activeTrafficChallanList) throws JSONException {
        JSONObject serviceLogsDataObject = new JSONObject();
        JSONArray serviceLogsDataArray = new JSONArray();
        ServiceLogsInfoModel logsInfoModel;
        if (activeTrafficChallanList.size() > 0) {
            for (int i = 0; i < activeTrafficChallanList.size(); i++) {
                logsInfoModel = activeTrafficChallanList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("slid", logsInfoModel.getSlid());
                jsonObject.put("privalio_app_id", logsInfoModel.getPrivalio_app_id());
                jsonObject.put("service_name", logsInfoModel.getService_name());
                jsonObject.put("service_code", logsInfoModel.getService_code());
                jsonObject.put("service_date", logsInfoModel.getService_date());
                serviceLogsDataArray.put(jsonObject);
            }
        }
        return serviceLogsDataArray;
    }

    /**
     * Each run inserts one usage row. It expects exactly four strings, in order: app id, service
     * name, service code and date. Fewer arguments throw ArrayIndexOutOfBoundsException on the
     * background thread.
     */
    public class ServiceLogsAsynTask extends AsyncTask<String, String, Void> {
        @Override
        protected Void doInBackground(String... strings) {

            // All four values are written to the log at error level before the insert.
            Log.e("doInBackground: ", strings[0] + "   " + strings[1] + "  " + strings[2] + "  " + strings[3]);
            privalioDatabaseManager.insertServiceLogData(strings[0], strings[1], strings[2], strings[3]);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * The current time is formatted in the default time zone as a four-digit year, a two-digit
     * month and a two-digit day, joined by hyphens. This is the date stored with each usage row.
     */
    public String getFormattedDate() {
        long time = System.currentTimeMillis();
        Date myDate = new Date(time);
        // SimpleDateFormat is not thread-safe, and a new instance is made on each call rather than
        // one being shared.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dateFormat.format(myDate);
    }
}
