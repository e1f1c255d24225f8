/*
 * Shows a grid of traffic services split into a favourites section and a remaining-services
 * section, with each service's favourite flag kept in the default SharedPreferences under its
 * localized name. Every tap first records a service-log row through ServiceLogsAsynTask and then
 * opens a screen, going to the InternetConnection screen instead when isInternetAvailable is
 * false. The pit and prepaid-booth taps need a location fix from the fused location client, then
 * call a Retrofit endpoint and pass the reply to a navigation screen. On create, the activity
 * fetches the tow-vehicle list that checkData matches against, and uploads stored service logs,
 * which getResonceFromServiceLogs deletes once the server answers "200".
 */
package com.privalio.tatpardelhipolice.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.privalio.tatpardelhipolice.ConnectivityReceiver;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.GPSTracker;
import com.privalio.tatpardelhipolice.Utils.GpsUtils;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.complaints.TrafficComplaintsActivity;
import com.privalio.tatpardelhipolice.facebook.FacebookActivity;
import com.privalio.tatpardelhipolice.facebook.TrafficAdvisoryFacebookActivity;
import com.privalio.tatpardelhipolice.model.NavigatePrepaidBoothModel;
import com.privalio.tatpardelhipolice.model.NavigateTrafficCircleModel;
import com.privalio.tatpardelhipolice.model.ServiceLogsInfoModel;
import com.privalio.tatpardelhipolice.model.ServicesModel;
import com.privalio.tatpardelhipolice.serviceLogs.ServiceLogsApiCall;
import com.privalio.tatpardelhipolice.serviceLogs.ServiceLogsInterfaceCallback;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;
import com.privalio.tatpardelhipolice.tatpardb.PrivalioDatabaseManager;
import com.privalio.tatpardelhipolice.taxiautofare.Taxi_auto_fareActivity;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleActivity;
import com.privalio.tatpardelhipolice.towed_vehicle.TowVehicleModel;
import com.privalio.tatpardelhipolice.trafficsentinel.SentinelHome;
import com.privalio.tatpardelhipolice.trafficsentinel.SignalFaultActivity;
import com.privalio.tatpardelhipolice.trafficsentinel.TrafficregisterActivity;
import com.privalio.tatpardelhipolice.ui.InternetConnection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrafficActivity extends AppCompatActivity implements ConnectivityReceiver.ConnectivityReceiverListener, ServiceLogsInterfaceCallback {

    String TAG = "TrafficActivity";

    Toolbar profile_toolbar;

    /**
     * Created lazily in setFavouriteUnFavouriteList or onBindViewHolder, and reassigned in
     * changeFavouriteStatus; all three read and write the same default preferences file.
     */
    private SharedPreferences sharedPreferences;

    private LinearLayout linearLayoutFavourites;

    private RecyclerView recuclerviewFavourite;

    /**
     * Services whose preference flag is true; rebuilt from scratch on every
     * setFavouriteUnFavouriteList call.
     */
    private ArrayList<ServicesModel> recyclerviewFavouritetrafficArrayList;

    private LinearLayout linearLayoutServices;

    private RecyclerView recuclerviewServices;

    /**
     * Services whose flag is false or absent; each of the ten services lands in exactly one of the
     * two lists.
     */
    private ArrayList<ServicesModel> recyclerviewServicetrafficArrayList;
    private LinearLayout linearLayout2;
    private TextView txt_pit_location, txt_know_ti;
    /**
     * Starts false and changes only in onNetworkConnectionChanged, so any tap made before the
     * first connectivity report goes to the InternetConnection screen.
     */
    private boolean isInternetAvailable;
    /**
     * Empty until callNavigateTrafficCircleAPI gets status 0, and a null telephone is stored as
     * "". The pit and know-TI taps do nothing while it is empty, and checkData compares it with
     * each row's CircleNo.
     */
    private String contact_pic = "";
    /**
     * Cached from the last successful circle lookup so the pit tap can rebuild the dialog without
     * calling the server again.
     */
    private String CircleName;
    private String PitLocation;
    private String Range;
    private String Lat;
    private String Lon;
    /**
     * Starts empty rather than null, so checkData finds no rows until getTowedVehicleData's reply
     * replaces it.
     */
    private ArrayList<TowVehicleModel> towVehicleModelArrayList = new ArrayList<>();
    private PrivalioDatabaseManager privalioDatabaseManager;
    private String privalio_app_id;
    /**
     * Overwritten just before each log call and then read straight into the AsyncTask parameters,
     * so their values only matter for the tap that set them.
     */
    private String slog_service_name;
    private String slog_service_code;
    private String slog_current_date;
    ConnectivityReceiver connectivityReceiver;
    /**
     * Set by the GpsUtils callbacks; the pit and booth taps only look up a location when it is
     * true, and otherwise ask again to turn GPS on.
     */
    private boolean isGPS = false;
    /**
     * Every path in this file sets it to false before a lookup, so the location callback removes
     * its updates after the first result instead of tracking continuously.
     */
    private boolean isContinue = false;
    /**
     * 0.0 in either coordinate is read as "no fix yet" by the pit and booth taps, which then fall
     * back to getLocationForNavigate.
     */
    private double wayLatitude = 0.0;
    private double wayLongitude = 0.0;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest locationRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        linearLayoutFavourites = findViewById(R.id.linear_layout_favourites);
        profile_toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        recuclerviewFavourite = findViewById(R.id.recuclerview_favourite);
        linearLayoutServices = findViewById(R.id.linear_layout_services);
        recuclerviewServices = findViewById(R.id.recuclerview_services);
        linearLayout2 = findViewById(R.id.linearLayout2);
        privalioDatabaseManager = PrivalioDatabaseManager.getDBAdapterInstance(this);
        connectivityReceiver = new ConnectivityReceiver();
        // One fused client shared by getLocation, getLocationForNavigate, the callback below and
        // onDestroy, which removes any updates still registered.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        locationRequest = LocationRequest.create();
        // Balanced accuracy, asking for an update every 10000 ms while accepting them as often as
        // every 5000 ms; these only apply when requestLocationUpdates runs.
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        // Asks once on create; the result only updates isGPS, and later taps repeat the request
        // when isGPS is still false.
        new GpsUtils(this).turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });

        // Receives the updates requested when no last location was available; it stores the newest
        // coordinates but starts no API call, so the user has to tap again to use them.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }
                // If a batch holds several locations, the loop overwrites the coordinates each
                // time, leaving the last one in the batch.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        wayLatitude = location.getLatitude();
                        wayLongitude = location.getLongitude();
                        // A one-shot request: with isContinue false the callback unregisters
                        // itself after the first non-null location.
                        if (!isContinue && mFusedLocationClient != null) {
                            mFusedLocationClient.removeLocationUpdates(locationCallback);
                        }
                    }
                }
            }
        };

        GPSTracker gpsTracker = new GPSTracker(getApplicationContext(), this);
        gpsTracker.getLatitude();
        gpsTracker.getLongitude();

        txt_pit_location = findViewById(R.id.txt_pit_location);
        txt_know_ti = findViewById(R.id.txt_know_ti);
        // The pit tap logs the service, checks connectivity and GPS, and then finds the nearest
        // traffic circle for the current position.
        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                privalio_app_id = "TDP001";
                slog_service_name = "CLICK TO KNOW AREA TRAFFIC PIT";
                slog_service_code = "ATP";
                slog_current_date = getFormattedDate();

                // The log row is written even when the tap then goes to the no-internet screen or
                // the GPS prompt.
                new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                if (!isInternetAvailable) {

                    // The extra 10 is passed through to InternetConnection as is.
                    startActivity(new Intent(TrafficActivity.this, InternetConnection.class).putExtra("activity", 10));

                } else {

                    if (!isGPS){
                        Toast.makeText(TrafficActivity.this, "Please turn on GPS", Toast.LENGTH_SHORT).show();
                        new GpsUtils(TrafficActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
                            @Override
                            public void gpsStatus(boolean isGPSEnable) {
                                isGPS = isGPSEnable;
                            }
                        });
                    }else {
                        // getLocation fills the coordinates asynchronously, so the check below
                        // reads whatever is already stored; on a first tap with no stored fix,
                        // getLocationForNavigate makes the API call itself once the last location
                        // arrives.
                        isContinue = false;
                        getLocation();
                        if(wayLatitude != 0.0 && wayLongitude != 0.0){
                            callNavigateTrafficCircleAPI(wayLatitude,wayLongitude);
                        }else {
                            // "pitlocation" chooses the circle API in getLocationForNavigate; any
                            // other string chooses the prepaid-booth API.
                            getLocationForNavigate("pitlocation");
                        }
                    }
                }
            }
        });

        // Reopens the pit details from the fields cached by the last successful circle lookup.
        txt_pit_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact_pic.isEmpty()) {
                    showData(CircleName, PitLocation, Range, contact_pic, Lat, Lon);
                }
            }
        });

        // Shows the TI contacts for the circle number in contact_pic, using the list fetched on
        // create.
        txt_know_ti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!contact_pic.isEmpty()) {
                    checkData();
                }
            }
        });
        // The TI rows that checkData matches, fetched once as the pit screen does.
        getTowedVehicleData();

        profile_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run after the RecyclerViews are looked up above, because it attaches adapters and
        // layout managers to them.
        setFavouriteUnFavouriteList();

        // Spreads 10 px of spacing evenly over a three-column grid in integer arithmetic.
        recuclerviewServices.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // item position
                if (position >= 0) {
                    int column = position % 3; // item column

                    // Worked for spacing 10: column 0 gets left 10 and right 3, column 1 gets left
                    // 7 and right 6, and column 2 gets left 4 and right 10. Each inner gap is 3+7
                    // or 6+4, which is 10, the same as the outer edges.
                    outRect.left = 10 - column * 10 / 3; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * 10 / 3; // (column + 1) * ((1f / spanCount) * spacing)

                    // Only the first row gets top spacing; every other row already has the 10 px
                    // bottom of the row above it.
                    if (position < 3) { // top edge
                        outRect.top = 10;
                    }
                    outRect.bottom = 10; // item bottom
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        // The same three-column spacing as the services grid, so both sections line up when a
        // service moves between them.
        recuclerviewFavourite.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // item position
                if (position >= 0) {
                    int column = position % 3; // item column

                    outRect.left = 10 - column * 10 / 3; // spacing - column * ((1f / spanCount) * spacing)
                    outRect.right = (column + 1) * 10 / 3; // (column + 1) * ((1f / spanCount) * spacing)

                    if (position < 3) { // top edge
                        outRect.top = 10;
                    }
                    outRect.bottom = 10; // item bottom
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

        // sending local saved service logs data to server if there is data present in service logs table in database.
        try {
            // getServiceLogsData is called twice, once to test for rows and once to build the
            // payload. Within this activity the upload happens only here, so rows logged by later
            // taps wait for the next create.
            if (getServiceLogsData().size() > 0) {
                JSONArray serviceLogsDatToServer = createJsonObjectForServiceLogs(getServiceLogsData());
                // The reply comes back through getResonceFromServiceLogs, which this activity
                // implements and which clears the table on "200".
                new ServiceLogsApiCall(this).insertServiceLogsData(serviceLogsDatToServer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        // Registered in onStart and unregistered in onStop so that the receiver is attached only
        // while the activity is visible; the two calls must stay paired.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        unregisterReceiver(connectivityReceiver);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops any updates still requested when no location had arrived before the activity went
        // away.
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity for onNetworkConnectionChanged on each resume, so the latest
        // visible screen receives the connectivity reports.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    /**
     * Splits the fixed service list by each service's preference flag and installs fresh adapters
     * on both grids; changeFavouriteStatus calls it again so that a liked tile moves to the other
     * section.
     */
    public void setFavouriteUnFavouriteList() {
        // first initialize both the traffic arraylist
        recyclerviewFavouritetrafficArrayList = new ArrayList<>();
        recyclerviewServicetrafficArrayList = new ArrayList<>();

        // The order of these ten entries fixes the tile order within each section.
        ArrayList<ServicesModel> list = new ArrayList<>();
        list.add(new ServicesModel(R.drawable.traffic_advisory, getString(R.string.Traffic_Advisory), true));
        list.add(new ServicesModel(R.drawable.traffic_alert_dp, getString(R.string.Traffic_Alert), true));
        list.add(new ServicesModel(R.drawable.sentinel_home, getString(R.string.Traffic_Sentinel), true));
        list.add(new ServicesModel(R.drawable.auto_taxi_fare_dp, getString(R.string.Taxi_Auto_Fare), true));
        list.add(new ServicesModel(R.drawable.complaint, getString(R.string.Complaints), true));
        list.add(new ServicesModel(R.drawable.signal_fault, getString(R.string.Signal_Fault), true));
        list.add(new ServicesModel(R.drawable.towed_vechile_dp, getString(R.string.Towed_Vehicles), true));
        list.add(new ServicesModel(R.drawable.traffic_safety_guidelines_dp, getString(R.string.Traffic_Safety_Guidelines), true));
        list.add(new ServicesModel(R.drawable.prepaidbooth, getString(R.string.Nearest_Prepaid_Booths), true));
        list.add(new ServicesModel(R.drawable.faq_dp, getString(R.string.FAQ_Traffic), true));

        // For example, if only Complaints is flagged, the favourites list holds that one tile and
        // the services list holds the other nine in their original order.
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).getServiceName();
            if (sharedPreferences == null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            }
            // The key is the translated service name, so a flag saved under one language is not
            // found once getString returns another.
            boolean isFavourite = sharedPreferences.getBoolean(key, false);
            if (isFavourite) {
                recyclerviewFavouritetrafficArrayList.add(list.get(i));
            } else {
                recyclerviewServicetrafficArrayList.add(list.get(i));
            }
        }


        // recyclerviewFavourite
        if (recyclerviewFavouritetrafficArrayList.size() > 0) {
            // The favourites grid gets a new adapter only when it has items; when it is empty its
            // section is hidden and the old adapter is left in place.
            TrafficAdapter trafficAdapter = new TrafficAdapter(recyclerviewFavouritetrafficArrayList, this);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            recuclerviewFavourite.setLayoutManager(gridLayoutManager);
            recuclerviewFavourite.setAdapter(trafficAdapter);
            linearLayoutFavourites.setVisibility(View.VISIBLE);
        } else {
            linearLayoutFavourites.setVisibility(View.GONE);
        }

        // The services grid is always rebuilt, even when all ten are favourites and its list is
        // empty.
        TrafficAdapter trafficAdapter = new TrafficAdapter(recyclerviewServicetrafficArrayList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recuclerviewServices.setLayoutManager(gridLayoutManager);
        recuclerviewServices.setAdapter(trafficAdapter);

    }

    /**
     * Binds ServicesModel tiles and sends each tap to the matching screen by comparing the tile's
     * name with the localized strings.
     */
    public class TrafficAdapter extends RecyclerView.Adapter<TrafficAdapter.ViewHolder> {
        private Context mContext;
        private ArrayList<ServicesModel> stateAndCategoriesModelArrayList;
        private String clickString;

        /**
         * Stores the caller's list directly, without copying it, so the size reported by
         * getItemCount follows that list.
         */
        public TrafficAdapter(ArrayList<ServicesModel> users, Context context) {
            this.stateAndCategoriesModelArrayList = users;
            mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_layout, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            // The name is both the favourite key and the value that the click handler tests, so
            // both depend on the current locale's strings.
            final String textName = stateAndCategoriesModelArrayList.get(i).getServiceName();
            final int imageName = stateAndCategoriesModelArrayList.get(i).getImageName();

            // Each branch sets the slog_* fields, logs the tap, and then checks connectivity where
            // the target screen needs the network.
            viewHolder.cardview_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textName.equals(getString(R.string.Traffic_Advisory))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic Advisory";
                        slog_service_code = "S045";
                        slog_current_date = getFormattedDate();

                        // The four values must stay in the order app id, name, code, date, which
                        // is the order doInBackground reads them.
                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        // Every network branch sends the user to InternetConnection with extra 10
                        // while isInternetAvailable is false.
                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Log.d(TAG, "callFacebookAdvisory: ");
                            Intent intent = new Intent(TrafficActivity.this, TrafficAdvisoryFacebookActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("alertMsgKey", "Traffic Advisory");
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.Nearest_Prepaid_Booths))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Nearest Prepaid Booths";
                        slog_service_code = "S053";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {


                            // The booth tap follows the same GPS and location path as the pit tap,
                            // ending in callNavigatePrepaidBoothAPI.
                            if (!isGPS){
                                Toast.makeText(TrafficActivity.this, "Please turn on GPS", Toast.LENGTH_SHORT).show();
                                new GpsUtils(TrafficActivity.this).turnGPSOn(new GpsUtils.onGpsListener() {
                                    @Override
                                    public void gpsStatus(boolean isGPSEnable) {
                                        isGPS = isGPSEnable;
                                    }
                                });
                            }else {
                                isContinue = false;
                                getLocation();
                                // A stored non-zero fix is used directly; otherwise
                                // getLocationForNavigate("prepaidbooth") fetches one and calls the
                                // booth API itself.
                                if(wayLatitude != 0.0 && wayLongitude != 0.0){
                                    callNavigatePrepaidBoothAPI(wayLatitude,wayLongitude);
                                }else {
                                    getLocationForNavigate("prepaidbooth");
                                }
                            }
                        }
                    } else if (textName.equals(getString(R.string.Traffic_Alert))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic Alert";
                        slog_service_code = "S046";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Log.d(TAG, "callFacebookAlert: ");
                            Intent intent = new Intent(TrafficActivity.this, FacebookActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("alertMsgKey", "Traffic Alert");
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.Taxi_Auto_Fare))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Taxi/Auto Fare";
                        slog_service_code = "S048";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TrafficActivity.this, Taxi_auto_fareActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.Complaints))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Complaints";
                        slog_service_code = "S049";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TrafficActivity.this, TrafficComplaintsActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.Signal_Fault))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Signal Fault";
                        slog_service_code = "S050";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);


                        // This branch sets no FLAG_ACTIVITY_SINGLE_TOP on the no-internet intent,
                        // unlike the others.
                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Log.d(TAG, "callForSignalFault: ");
                            Intent intent = new Intent(TrafficActivity.this, SignalFaultActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.Towed_Vehicles))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Towed Vehicles";
                        slog_service_code = "S051";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(TrafficActivity.this, TowVehicleActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    } else if (textName.equals(getString(R.string.FAQ_Traffic))) {
                        privalio_app_id = "TDP001";
                        slog_service_name = "FAQ";
                        slog_service_code = "S054";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        // FAQ and safety guidelines skip the connectivity check and open at once.
                        faq();
                    } else if (textName.equals(getString(R.string.Traffic_Sentinel))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic Sentinel";
                        slog_service_code = "S047";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        if (!isInternetAvailable) {
                            Intent intent = new Intent(TrafficActivity.this, InternetConnection.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("activity", 10);
                            startActivity(intent);
                        } else {
                            // A non-empty "sentinel_register" string in the "sentinel_token_1"
                            // preferences sends the user to SentinelHome; a missing or empty one
                            // sends them to registration.
                            SharedPreferences prefs = getSharedPreferences("sentinel_token_1", Context.MODE_PRIVATE);
                            String token = prefs.getString("sentinel_register", "");
                            if (!TextUtils.isEmpty(token)) {
                                Intent intent = new Intent(TrafficActivity.this, SentinelHome.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(TrafficActivity.this, TrafficregisterActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                        }
                    } else if (textName.equals(getString(R.string.Traffic_Safety_Guidelines))) {

                        privalio_app_id = "TDP001";
                        slog_service_name = "Traffic Safety Guidelines";
                        slog_service_code = "S052";
                        slog_current_date = getFormattedDate();

                        new ServiceLogsAsynTask().execute(privalio_app_id, slog_service_name, slog_service_code, slog_current_date);

                        Intent intent = new Intent(TrafficActivity.this, SafetyGuidelineActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // The same lazy init as in setFavouriteUnFavouriteList, here from the adapter's
            // context.
            if (sharedPreferences == null) {
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            }

            boolean isFavourite = sharedPreferences.getBoolean(textName, false);

            // The heart is only set to liked here; the listener below turns a like into a
            // preference write and a regrid.
            if (isFavourite) {
                viewHolder.likeButton.setLiked(true);
            }

            // A like or unlike writes the flag and rebuilds both grids, so the tile moves to the
            // other section at once.
            viewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked(LikeButton likeButton) {
                    changeFavouriteStatus(textName, true);
                }

                @Override
                public void unLiked(LikeButton likeButton) {
                    changeFavouriteStatus(textName, false);
                }
            });

            // The model holds a drawable resource id, which is resolved through the adapter's
            // context.
            viewHolder.image.setImageDrawable(mContext.getResources().getDrawable(imageName));
            viewHolder.tvName.setText(textName);
        }

        @Override
        public int getItemCount() {
            return stateAndCategoriesModelArrayList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView tvName;
            private CardView cardview_one;
            private LikeButton likeButton;

            ViewHolder(View v) {
                super(v);
                image = v.findViewById(R.id.imageview_service);
                tvName = v.findViewById(R.id.tv_name);
                cardview_one = v.findViewById(R.id.cardview_one);
                likeButton = v.findViewById(R.id.heart_list);
            }
        }
    }

    /**
     * Writes the flag under the service's name, then regroups both grids from the stored flags.
     */
    public void changeFavouriteStatus(String key, boolean isFavourite) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, isFavourite);
        // commit writes the change before returning, and the rebuild below reads the new value.
        editor.commit();

        setFavouriteUnFavouriteList();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Invoked through the listener registered in onResume; this is the only writer of
        // isInternetAvailable.
        isInternetAvailable = isConnected;
    }

    // Service Logs Method
    @Override
    public void getResonceFromServiceLogs(String responseCode, String responseCodeMsg) {
        // A failure comes with an empty code. Any code other than 200 keeps the local rows for a
        // later retry.
        if (responseCode.equals("200")) {

            // deleting all data from database table after getting successfull
            // message from server
            privalioDatabaseManager.deleteServiceLogs();
        }
    }

    private void faq() {

        // Built as alternating entries: a question string, then its answer made by joining several
        // string parts. The last two entries are the sixth question and a more-info string.
        ArrayList<String> messageAccident = new ArrayList<>();
        messageAccident.add(getString(R.string.faq_traffic_q1));
        messageAccident.add(getString(R.string.faq_traffic_A1_a) + getString(R.string.faq_traffic_A1_b) + getString(R.string.faq_traffic_A1_c) + getString(R.string.faq_traffic_A1_d) + getString(R.string.faq_traffic_A1_e) + getString(R.string.faq_traffic_A1_f));
        messageAccident.add(getString(R.string.faq_traffic_Q2));
        messageAccident.add(getString(R.string.faq_traffic_A2_a) + getString(R.string.faq_traffic_A2_b) + getString(R.string.faq_traffic_A2_c) + getString(R.string.faq_traffic_A2_d));
        messageAccident.add(getString(R.string.faq_traffic_Q3));
        messageAccident.add(getString(R.string.faq_traffic_A3_a) + getString(R.string.faq_traffic_A3_b) + getString(R.string.faq_traffic_A3_c) + getString(R.string.faq_traffic_A3_d) + getString(R.string.faq_traffic_A3_e));
        messageAccident.add(getString(R.string.faq_traffic_Q4));
        messageAccident.add(getString(R.string.faq_traffic_A4_a) + getString(R.string.faq_traffic_A4_b) + getString(R.string.faq_traffic_A4_c) + getString(R.string.faq_traffic_A4_d) + getString(R.string.faq_traffic_A4_e) + getString(R.string.faq_traffic_A4_f));
        messageAccident.add(getString(R.string.faq_traffic_Q5));
        messageAccident.add(getString(R.string.faq_traffic_A5_a) + getString(R.string.faq_traffic_A5_b) + getString(R.string.faq_traffic_A5_c) + getString(R.string.faq_traffic_A5_d));
        messageAccident.add(getString(R.string.faq_traffic_Q6));
        messageAccident.add(getResources().getString(R.string.more_info1));

        // FaqActivity receives the whole list under the "faq" extra.
        Intent intent = new Intent(this, FaqActivity.class);
        intent.putExtra("faq", messageAccident);
        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // finish after super ends the activity even if super did not.
        super.onBackPressed();
        finish();
    }

    /**
     * Looks up the traffic circle for a position. Status 0 caches its details for the pit and
     * know-TI taps and opens NavigationTrafficActivity; statuses 1 and 2 show the server's
     * message, and 3 shows a fixed message.
     */
    public void callNavigateTrafficCircleAPI(double wayLatitude, double wayLongitude) {

        // Dismissed in every callback and in the catch block below, so each exit path removes it.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        try {
            // A new Retrofit instance is built for every call, with its base address taken from
            // ServerAddress.of.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://delhipolice.ncog.gov.in/DP_Traffic_Pit/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            com.privalio.tatpardelhipolice.profile.Response api = retrofit.create(com.privalio.tatpardelhipolice.profile.Response.class);

            // The coordinates go to the server as their Double.toString text.
            Call<NavigateTrafficCircleModel> call = api.getNavigateTrafficCircle(String.valueOf(wayLatitude), String.valueOf(wayLongitude));

            call.enqueue(new Callback<NavigateTrafficCircleModel>() {
                @Override
                public void onResponse(Call<NavigateTrafficCircleModel> call, final retrofit2.Response<NavigateTrafficCircleModel> response) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // A reply other than 200 only closes the progress dialog and shows nothing
                    // else.
                    if (response.code() == 200) {
                        if (response.body().getStatus() == 0) {

                            // Normalizes a null telephone to "" so that the isEmpty checks in the
                            // pit and know-TI taps work.
                            contact_pic = response.body().getTelephone() == null ? "" : response.body().getTelephone();

                            // These fields persist after this screen opens, so returning here and
                            // tapping the pit text shows this circle again.
                            CircleName = response.body().getCircleName();
                            PitLocation = response.body().getPitLocation();
                            Range = response.body().getRange();
                            Lat = response.body().getLat();
                            Lon = response.body().getLon();

                            // Lat and Lon are passed as the server's strings, while currentlat and
                            // currentlog are the doubles this call received.
                            Intent intent = new Intent(TrafficActivity.this, NavigationTrafficActivity.class);
                            intent.putExtra("lat", Lat);
                            intent.putExtra("lng", Lon);
                            intent.putExtra("contact_pic", contact_pic);
                            intent.putExtra("CircleName", CircleName);
                            intent.putExtra("PitLocation", PitLocation);
                            intent.putExtra("Range", Range);
                            intent.putExtra("currentlat", wayLatitude);
                            intent.putExtra("currentlog", wayLongitude);
                            startActivity(intent);

                        } else if (response.body().getStatus() == 1) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            alert11.setMessage(response.body().getMessage());
                            alert11.show();
                        } else if (response.body().getStatus() == 2) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            alert11.setMessage(response.body().getMessage());
                            alert11.show();
                        } else if (response.body().getStatus() == 3) {
                            // Status 3 ignores the server's message and shows a fixed text
                            // instead.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            alert11.setMessage("Privalio Delhi Police Service temporarily unavailable..Please Try after some time");
                            alert11.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NavigateTrafficCircleModel> call, Throwable t) {
                    // Network or conversion failures end with a toast; the cached pit fields from
                    // an earlier success stay as they were.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(TrafficActivity.this, "Unable to connect. Please try again", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while building or enqueuing the request, not those from
            // the callbacks, which run later.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    /**
     * Full-screen pit details dialog built from the values cached by the circle lookup, with
     * actions to navigate to the pit and to dial its number.
     */
    private void showData(String CircleName, String PitLocation, String Range, String Contact, String Lat, String Lon) {

        // Theme_Light with no title makes the dialog fill the screen like a page.
        final Dialog dialogData = new Dialog(this, android.R.style.Theme_Light);
        dialogData.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogData.setContentView(R.layout.towed_vehicle_pit_layout);

        TextView txt_area = dialogData.findViewById(R.id.txt_area);
        TextView txt_pit_location = dialogData.findViewById(R.id.txt_pit_location);
        TextView txt_range = dialogData.findViewById(R.id.txt_range);
        TextView txt_contact = dialogData.findViewById(R.id.txt_contact);
        Button btn_way_to_pit = dialogData.findViewById(R.id.btn_way_to_pit);
        Toolbar toolbar = dialogData.findViewById(R.id.toolbar);

        txt_area.setText(CircleName);
        txt_pit_location.setText(PitLocation);
        txt_range.setText(Range);
        // The shown number has "011 " with a space before the contact, while the dial intent below
        // joins "011" and the contact with no space.
        txt_contact.setText("011 " + Contact);

        btn_way_to_pit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pit's coordinates and details, as the API path passes them, so the
                // navigation screen's pit and know-TI taps have the circle number.
                Intent intent = new Intent(TrafficActivity.this, NavigationTrafficActivity.class);
                intent.putExtra("lat", Lat);
                intent.putExtra("lng", Lon);
                intent.putExtra("contact_pic", Contact);
                intent.putExtra("CircleName", CircleName);
                intent.putExtra("PitLocation", PitLocation);
                intent.putExtra("Range", Range);
                startActivity(intent);
            }
        });

        // Only the toolbar's navigation icon closes the dialog; the way-to-pit button leaves it
        // open beneath the new screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogData.dismiss();
            }
        });

        txt_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "011" + Contact));
                startActivity(intent);
            }
        });

        dialogData.show();
    }

    /**
     * Loads the tow-vehicle rows once per create; checkData reads the result when the know-TI text
     * is tapped.
     */
    private void getTowedVehicleData() {
        Log.d("LOG TAG", "RegisterUserFromAppWS: " + "Started");
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        try {
            // Goes through APIClient.getClient1 rather than a Retrofit builder like the navigate
            // calls.
            APIInterface mAPIInterfaceMain = APIClient.getClient1().create(APIInterface.class);
            Call<ArrayList<TowVehicleModel>> call = mAPIInterfaceMain.gettowVehicle();
            call.enqueue(new Callback<ArrayList<TowVehicleModel>>() {
                @Override
                public void onResponse(Call<ArrayList<TowVehicleModel>> call, retrofit2.Response<ArrayList<TowVehicleModel>> response) {
                    // Dismiss is repeated for as long as the dialog reports it is showing.
                    while (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.d(TAG, "Response Data" + response.code());
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            // Replaces the whole list; with a non-200 code or a null body the
                            // previous list stays, and it starts empty.
                            towVehicleModelArrayList = response.body();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<TowVehicleModel>> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Cancels the failed call; the list stays unchanged.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    /**
     * Opens one dialog per tow-vehicle row whose CircleNo equals contact_pic, ignoring case. The
     * list is filled by getTowedVehicleData, called on create; until its reply has come, or when no
     * row matches, nothing is shown.
     */
    public void checkData() {
        if (towVehicleModelArrayList != null) {
            for (int i = 0; i < towVehicleModelArrayList.size(); i++) {
                // contact_pic holds the circle's telephone from the circle lookup, so this
                // compares it case-insensitively with each row's CircleNo; rows with other numbers
                // are skipped.
                if (towVehicleModelArrayList.get(i).getCircleNo().equalsIgnoreCase(contact_pic)) {
                    // A new dialog is created for each matching row, so two matching rows stack
                    // two dialogs.
                    final Dialog dialogData = new Dialog(this, android.R.style.Theme_Light);
                    dialogData.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogData.setContentView(R.layout.know_ti_layout);

                    ImageView backbtn = dialogData.findViewById(R.id.backbtn);
                    TextView dp_name = dialogData.findViewById(R.id.dp_name);
                    TextView dp_mobile_no = dialogData.findViewById(R.id.dp_mobile_no);
                    TextView dp_landline_number = dialogData.findViewById(R.id.dp_landline_number);
                    TextView dp_email = dialogData.findViewById(R.id.dp_email);

                    backbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogData.dismiss();
                        }
                    });

                    dp_name.setText(towVehicleModelArrayList.get(i).getCircle());
                    dp_mobile_no.setText(towVehicleModelArrayList.get(i).getMobileNo());
                    // The landline text is "011" joined with the CircleNo, and the dial handler
                    // below reads this text back.
                    dp_landline_number.setText("011" + towVehicleModelArrayList.get(i).getCircleNo());
                    // The view named dp_email displays the row's pit location.
                    dp_email.setText(towVehicleModelArrayList.get(i).getPitLocation());

                    dp_mobile_no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            // Dials whatever text the view shows, here the row's mobile number.
                            intent.setData(Uri.parse("tel:" + dp_mobile_no.getText().toString()));
                            startActivity(intent);
                        }
                    });

                    dp_landline_number.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + dp_landline_number.getText().toString()));
                            startActivity(intent);
                        }
                    });
                    // Shown inside the loop, so each match's dialog opens as soon as it is built.
                    dialogData.show();
                }
            }
        }
    }

    /**
     * Refreshes wayLatitude and wayLongitude without starting any API call; the pit and booth taps
     * read those fields right after calling it.
     */
    private void getLocation() {
        // The request is made only when both fine and coarse access are missing; with either
        // granted the lookup goes ahead. Asking returns at once, so this call ends without
        // coordinates.
        if (ActivityCompat.checkSelfPermission(
                TrafficActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                TrafficActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //ask for permission
            ActivityCompat.requestPermissions(TrafficActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            // isContinue is false on every path in this file, so the last-location branch is the
            // one used.
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                // The listener is bound to this activity and is dropped if the activity stops
                // before the result arrives.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(TrafficActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // A null last location happens when the provider has no cached fix; fresh
                        // updates are then requested and the callback from onCreate stores the
                        // first one.
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                        } else {
                            if (ActivityCompat.checkSelfPermission(TrafficActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TrafficActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            }
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        }
                    }
                });
            }
        }
    }


    /**
     * Like getLocation, but when the last location is available it immediately calls the API named
     * by value; when no fix is cached it only requests updates, so the API call has to wait for
     * another tap.
     */
    private void getLocationForNavigate(final String value) {
        if (ActivityCompat.checkSelfPermission(
                TrafficActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(
                TrafficActivity.this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //ask for permission
            ActivityCompat.requestPermissions(TrafficActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
        } else {
            if (isContinue) {
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            } else {
                mFusedLocationClient.getLastLocation().addOnSuccessListener(TrafficActivity.this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            wayLatitude = location.getLatitude();
                            wayLongitude = location.getLongitude();
                            // Only the exact string "pitlocation" chooses the circle API; every
                            // other value falls through to the prepaid-booth API.
                            if (value.equals("pitlocation")) {
                                callNavigateTrafficCircleAPI(wayLatitude, wayLongitude);
                            } else {
                                callNavigatePrepaidBoothAPI(wayLatitude, wayLongitude);
                            }
                        } else {
                            if (ActivityCompat.checkSelfPermission(TrafficActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(TrafficActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            }
                            // The updates land in the shared callback, which stores the
                            // coordinates but calls no API.
                            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Looks up the nearest prepaid booth for a position; status 0 opens PrepaidBoothActivity with
     * the reply's fields, and statuses 1 to 3 show alerts as in the circle lookup.
     */
    public void callNavigatePrepaidBoothAPI(double wayLatitude, double wayLongitude) {

        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        try {
            // Uses a different base address from the circle lookup, again passed through
            // ServerAddress.of and rebuilt on each call.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://delhipolice.ncog.gov.in/Delhi_police_mob_data/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            com.privalio.tatpardelhipolice.profile.Response api = retrofit.create(com.privalio.tatpardelhipolice.profile.Response.class);
            Call<NavigatePrepaidBoothModel> call = api.getPrepaidBooths(String.valueOf(wayLatitude), String.valueOf(wayLongitude));
            call.enqueue(new Callback<NavigatePrepaidBoothModel>() {
                @Override
                public void onResponse(Call<NavigatePrepaidBoothModel> call, final retrofit2.Response<NavigatePrepaidBoothModel> response) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response.code() == 200) {
                        // Unlike the circle lookup, nothing from this reply is cached in fields;
                        // everything goes into the intent.
                        if (response.body().getStatus() == 0) {
                            Intent intent = new Intent(TrafficActivity.this, PrepaidBoothActivity.class);
                            intent.putExtra("lat", response.body().getLatitude());
                            intent.putExtra("lng", response.body().getLongitude());
                            intent.putExtra("booth_numb", response.body().getBooth_numb());
                            intent.putExtra("name", response.body().getName());
                            intent.putExtra("message", response.body().getMessage());
                            intent.putExtra("circle", response.body().getCircle());
                            intent.putExtra("objectid", response.body().getObjectid());
                            // Passes the status too, which is always 0 on this branch.
                            intent.putExtra("status", response.body().getStatus());
                            // The coordinates this call was given, so the booth screen has both
                            // the booth's position and the user's.
                            intent.putExtra("currentlat",wayLatitude);
                            intent.putExtra("currentlog",wayLongitude);
                            startActivity(intent);
                        } else if (response.body().getStatus() == 1) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            alert11.setMessage(response.body().getMessage());
                            alert11.show();
                        } else if (response.body().getStatus() == 2) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            alert11.setMessage(response.body().getMessage());
                            alert11.show();

                        } else if (response.body().getStatus() == 3) {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TrafficActivity.this);
                            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert11 = alertDialog.create();
                            // Status 3 shows a fixed text rather than the server's message.
                            alert11.setMessage("Privalio Delhi Police Service temporarily unavailable..Please try after some time");
                            alert11.show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<NavigatePrepaidBoothModel> call, Throwable t) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(TrafficActivity.this, "Unable to connect. Please try again", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            e.printStackTrace();
        }
    }

    // getting service logs data from database to check whether data is present or not.
    private ArrayList<ServiceLogsInfoModel> getServiceLogsData() {
        // Returns every stored row; onCreate tests the size before building the upload.
        return privalioDatabaseManager.getServiceLogsData();
    }

    /**
     * Creating json Array for service logs and push it into server.
     */

    private JSONArray createJsonObjectForServiceLogs(ArrayList<ServiceLogsInfoModel> serviceLogsInfoModelArrayList) throws JSONException {

        JSONObject jsonObject = new JSONObject();

        JSONArray jsonArray = new JSONArray();

        // An empty list skips the loop and returns an empty array, although onCreate only calls
        // this when rows exist.
        if (serviceLogsInfoModelArrayList.size() > 0) {
            for (int i = 0; i < serviceLogsInfoModelArrayList.size(); i++) {
                ServiceLogsInfoModel serviceLogsInfoModel = serviceLogsInfoModelArrayList.get(i);

                // Each row becomes one object with the keys slid, privalio_app_id, service_name,
                // service_code and service_date, so three stored rows give an array of three
                // objects in table order.
                JSONObject tempObj = new JSONObject();
                tempObj.put("slid", serviceLogsInfoModel.getSlid());
                tempObj.put("privalio_app_id", serviceLogsInfoModel.getPrivalio_app_id());
                tempObj.put("service_name", serviceLogsInfoModel.getService_name());
                tempObj.put("service_code", serviceLogsInfoModel.getService_code());
                tempObj.put("service_date", serviceLogsInfoModel.getService_date());

                jsonArray.put(tempObj);
            }

        }

        Log.e(TAG, "createJsonObjectForServiceLogs: " + jsonObject.toString());

        // Returns the array; the separate jsonObject is only logged and never filled.
        return jsonArray;
    }


    /**
     * Formats the current time as year-month-day, dropping the time of day, so every tap on the
     * same day logs the same date string.
     */
    public String getFormattedDate() {
        long date = System.currentTimeMillis();
        Date date1 = new Date(date);
        // A new formatter on each call, which avoids sharing a SimpleDateFormat between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String dateString = sdf.format(date1);

        return dateString;
    }


    /**
     * Writes one service-log row off the UI thread; execute must receive exactly four strings, or
     * reading strings[3] throws.
     */
    public class ServiceLogsAsynTask extends AsyncTask<String, String, Void> {

        @Override
        protected Void doInBackground(String... strings) {

            Log.e("doInBackground: ", strings[0] + "   " + strings[1] + "  " + strings[2] + "  " + strings[3]);
            // Values are stored in argument order: app id, service name, service code, date.
            privalioDatabaseManager.insertServiceLogData(strings[0], strings[1], strings[2], strings[3]);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base, so every getString here,
        // including the service names used as favourite keys, resolves against it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
