/*
 * Unclaimed-vehicle search screen built on the stolen-vehicle search screen. onCreate lets the
 * parent build the shared form, then looks up the same views again and puts its own handler on the
 * search button. The handler requires a state to be chosen. The search checks the date range,
 * builds one JSON body from the form and posts it twice to the server at the same time. The first
 * reply is read as a result list and opens the list screen. The second reply is read as the "no
 * records" reply and shows a dialog. Both callbacks share one progress dialog.
 */
package com.privalio.tatpardelhipolice.zipnet;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Search form for unclaimed vehicles. It is the stolen-vehicle form, with the same layout, vehicle
 * types and state → district → police-station cascade, and its own search: the filled fields are
 * posted to unclaimed_vehicles, and the matches open ListOfUnclaimedVehiclesActivity.
 */
public class UnclaimedVehicleSearchActivity extends StolenVehiclesSearchActivity {
    private String TAG = UnclaimedVehicleSearchActivity.class.getName();
    /**
     * The parent keeps its own private fields for these views, so this screen needs its own
     * references to read the form.
     */
    private Spinner spStateName, spDistrictName, spPoliceStationName, spVehicleType;
    private EditText edtRegNumber, edtEngNumber, edtChasisNumber, edtDateFrom, edtDateTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the findViewById calls below only find the shared layout after the
        // parent's onCreate has set it as the content view.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.Unclaimed_Vehicle_Search);
        spStateName = findViewById(R.id.spStateName);
        spDistrictName = findViewById(R.id.spDistrictName);
        spPoliceStationName = findViewById(R.id.spPoliceStationName);
        spVehicleType = findViewById(R.id.spVehicleType);
        edtRegNumber = findViewById(R.id.edt_reg_number);
        edtEngNumber = findViewById(R.id.edt_eng_number);
        edtChasisNumber = findViewById(R.id.edt_chasis_number);
        edtDateFrom = findViewById(R.id.edt_fir_dcr_date_from);
        edtDateTo = findViewById(R.id.edt_fir_dcr_date_to);

        // Replaces the stolen-vehicle search that the form's button starts.
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 counts as no state chosen, so a search needs a real state; every
                // later field is optional.
                if (spStateName.getSelectedItemPosition() > 0) {
                    getListOfUnclaimedVehicles();
                } else {
                    Toast.makeText(UnclaimedVehicleSearchActivity.this, "Please Select State First !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the search twice with the same body, like the other searches: one reply is read as the
     * result list, the other as the "no records" reply.
     */
    private void getListOfUnclaimedVehicles() {
        // Runs before the progress dialog opens, so a bad range returns without any network call
        // or dialog left on screen.
        if (!compateTwodate(edtDateFrom.getText().toString().trim(), edtDateTo.getText().toString().trim())) {
            Toast.makeText(this, "Start date must not greater than End date", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cannot be cancelled by a tap outside, so it closes only when a callback dismisses it.
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Loading...");
        progress.setCanceledOnTouchOutside(false);
        progress.show();

        // A new Retrofit client is built on every search, with Gson mapping replies to the model
        // classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://zipnet.delhipolice.gov.in/zipnet_api/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ZipInterface zipInterface = retrofit.create(ZipInterface.class);

        JSONObject jsonObject = new JSONObject();
        try {
            // Each optional spinner sends "" while it is on its first item, so the key is always
            // in the body, even when empty.
            jsonObject.put("vehtype", spVehicleType.getSelectedItemPosition() > 0 ? spVehicleType.getSelectedItem().toString() : "");
            jsonObject.put("rg_no", edtRegNumber.getText().toString().trim());
            jsonObject.put("engine_no", edtEngNumber.getText().toString().trim());
            jsonObject.put("chasis_no", edtChasisNumber.getText().toString().trim());
            // An empty date parses to null, which leaves the key out.
            jsonObject.put("dd_date_from", parseDateToddMMyyyy3(edtDateFrom.getText().toString().trim()));
            jsonObject.put("dd_date_to", parseDateToddMMyyyy3(edtDateTo.getText().toString().trim()));
            // Needs no position check, because the button handler already required a state beyond
            // position 0.
            jsonObject.put("state", spStateName.getSelectedItem().toString());
            jsonObject.put("district", spDistrictName.getSelectedItemPosition() > 0 ? spDistrictName.getSelectedItem().toString() : "");
            // The police station is sent only when its row is visible and a station beyond
            // position 0 is chosen; a stale choice in a hidden row sends "".
            jsonObject.put("police_station", findViewById(R.id.linear_police_station).getVisibility() == View.VISIBLE && spPoliceStationName.getSelectedItemPosition() > 0 ? spPoliceStationName.getSelectedItem().toString() : "");
            // limit and limit_start are sent as strings, asking for at most 200 rows starting from
            // the default position.
            jsonObject.put("limit", "200");
            jsonObject.put("limit_start", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same RequestBody is used for both calls below, so both searches send the same bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // On a no-match reply data_result is a string, so this call fails to parse and onFailure
        // closes the progress dialog and only logs; the second call shows the message to the user.
        zipInterface.getUnclaimedVehiclesList(body).enqueue(new Callback<ListOfUnclaimedVehiclesModel>() {
            @Override
            public void onResponse(Call<ListOfUnclaimedVehiclesModel> call, Response<ListOfUnclaimedVehiclesModel> response) {
                // Dismisses only if still showing, because another callback may already have
                // closed the shared dialog.
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                // Any HTTP code other than 200 shows a dialog that cannot be dismissed, and its OK
                // button closes the whole search screen.
                if (response.code() != 200) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnclaimedVehicleSearchActivity.this);
                    builder.setTitle("Server Error!");
                    builder.setMessage("Privalio Delhi-Police Server is not responding. Please try after some time.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                } else if (response.body().getResponse().getDataResult() != null && response.body().getResponse().getDataResult().size() > 0) {
                    ArrayList<ListOfUnclaimedVehiclesModel.DataResult> dataResult = response.body().getResponse().getDataResult();
                    Intent intent = new Intent(UnclaimedVehicleSearchActivity.this, ListOfUnclaimedVehiclesActivity.class);
                    intent.putExtra("modelData", dataResult);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ListOfUnclaimedVehiclesModel> call, Throwable t) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });

        // Same request again, read as the "no records" reply.
        zipInterface.getUnclaimedVehiclesList1(body).enqueue(new Callback<NoDataFoundResponseModel>() {
            @Override
            public void onResponse(Call<NoDataFoundResponseModel> call, Response<NoDataFoundResponseModel> response) {
                // equals is used because status is an Integer; a body without a status would throw
                // here. A list reply with status 200 gives no dialog, and this callback leaves the
                // progress dialog to the list call.
                if (response.code() == 200 && response.body().getResponse().getStatus().equals(404)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(UnclaimedVehicleSearchActivity.this);
                    builder.setMessage("No Records Found.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
            }

            // Closes the shared progress dialog too, so a network failure on either call hides it.
            @Override
            public void onFailure(Call<NoDataFoundResponseModel> call, Throwable t) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                Log.d(TAG, "onFailure: " + t.toString());
            }
        });
    }
}
