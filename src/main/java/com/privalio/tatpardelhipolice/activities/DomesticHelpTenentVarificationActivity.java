/*
 * Serves both domestic-help and tenant verification: the user picks a district, then a police
 * station, and sees that station's house officer and email. The screen runs three requests in a
 * chain, all on one APIInterface. The district list loads at start. Picking a real district loads
 * that district's stations, and picking a real station loads the officer's details. Each new
 * choice hides the details, and a district choice also clears the station list, so what is shown
 * always belongs to the current picks. Position 0 of each spinner is a prompt, and choosing it
 * fetches nothing.
 */
package com.privalio.tatpardelhipolice.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.model.DistrictSHODetails;
import com.privalio.tatpardelhipolice.model.DomesticDistrictListModel;
import com.privalio.tatpardelhipolice.model.DomesticDistrictModel;
import com.privalio.tatpardelhipolice.model.DomesticPoliceStationListModel;
import com.privalio.tatpardelhipolice.model.PoliceStationListModel;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Domestic-help verification (extra "isFromDomestic" true) or tenant verification: the user picks
 * the district, then the police station of the house, and sees the station house officer who takes
 * the verification, with the officer's email.
 */
public class DomesticHelpTenentVarificationActivity extends AppCompatActivity {

    /**
     * The station spinner stays empty until a district's stations arrive, and it is cleared again
     * whenever the district changes.
     */
    private Spinner spinnerDistrict, spinnerPoliceStation;
    private LinearLayout layoutShoDetails;
    private TextView txtPoliceStation, txtSho, txtEmail;
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        // With the extra missing, the screen shows the tenant title and intro. The requests are
        // the same either way.
        boolean isFromDomestic = getIntent().getBooleanExtra("isFromDomestic", false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(isFromDomestic ? R.string.verification_title_domestic : R.string.verification_title_tenant);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txt_verification_intro)).setText(isFromDomestic ? R.string.verification_intro_domestic : R.string.verification_intro_tenant);
        spinnerDistrict = findViewById(R.id.spinner_district);
        spinnerPoliceStation = findViewById(R.id.spinner_police_station);
        layoutShoDetails = findViewById(R.id.layout_sho_details);
        txtPoliceStation = findViewById(R.id.txt_sho_police_station);
        txtSho = findViewById(R.id.txt_sho_name);
        txtEmail = findViewById(R.id.txt_sho_email);

        // One service serves all three requests of the chain.
        apiInterface = APIClient.getClient1().create(APIInterface.class);
        getDistricts();
    }

    /** A spinner of the names, under a first entry that asks to choose. */
    private void setChoices(Spinner spinner, int prompt, ArrayList<String> names) {
        // The prompt goes into the caller's own list at index 0, which shifts every name up by
        // one. For example, the districts [A, B] become [prompt, A, B], so choosing B is position
        // 2.
        names.add(0, getString(prompt));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    private void getDistricts() {
        apiInterface.getDomesticDistrictList().enqueue(new Callback<DomesticDistrictListModel>() {
            @Override
            public void onResponse(Call<DomesticDistrictListModel> call, Response<DomesticDistrictListModel> response) {
                // Without HTTP 200, a body and a list, the district spinner stays empty and the
                // chain cannot go on.
                if (response.code() != 200 || response.body() == null || response.body().getDomesticDistrictModelArrayList() == null) {
                    Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> districts = new ArrayList<>();
                for (DomesticDistrictModel district : response.body().getDomesticDistrictModelArrayList()) {
                    // Only the names are kept, and the chosen name's text is what the next request
                    // sends.
                    districts.add(district.getDistrict_name());
                }
                setChoices(spinnerDistrict, R.string.verification_select_district, districts);
                // The listener is attached after the adapter, and the spinner then reports its
                // selection of the prompt on its own, which the position check below ignores.
                spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Any change of district hides the officer details shown for the old pick.
                        layoutShoDetails.setVisibility(View.GONE);
                        // Clearing the station spinner stops a station from the previous district
                        // from staying selectable while the new list loads or if it fails.
                        spinnerPoliceStation.setAdapter(null);
                        // Position 0 is the prompt, so choosing it, or the spinner's own first
                        // report, leaves the chain where it is.
                        if (position != 0) {
                            getPoliceStations(parent.getItemAtPosition(position).toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(Call<DomesticDistrictListModel> call, Throwable t) {
                // When this request fails, the district spinner stays empty.
                Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPoliceStations(String district) {
        apiInterface.getDomesticPoliceStationList(district).enqueue(new Callback<DomesticPoliceStationListModel>() {
            @Override
            public void onResponse(Call<DomesticPoliceStationListModel> call, Response<DomesticPoliceStationListModel> response) {
                // These checks are the same as for districts. A failure here leaves the station
                // spinner empty, since the district pick has already cleared it.
                if (response.code() != 200 || response.body() == null || response.body().getArrPoliceStationListModels() == null) {
                    Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> stations = new ArrayList<>();
                for (PoliceStationListModel station : response.body().getArrPoliceStationListModels()) {
                    stations.add(station.getPolice_station());
                }
                // A new adapter and listener are set for each district chosen, replacing the
                // previous district's stations.
                setChoices(spinnerPoliceStation, R.string.verification_select_police_station, stations);
                spinnerPoliceStation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A new station choice hides the old details until this station's reply
                        // arrives.
                        layoutShoDetails.setVisibility(View.GONE);
                        if (position != 0) {
                            // The station's name text is sent as the request's argument, as the
                            // district's was.
                            getShoDetails(parent.getItemAtPosition(position).toString());
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });
            }

            @Override
            public void onFailure(Call<DomesticPoliceStationListModel> call, Throwable t) {
                Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getShoDetails(String policeStation) {
        apiInterface.getDistrictSHODetails(policeStation).enqueue(new Callback<DistrictSHODetails>() {
            @Override
            public void onResponse(Call<DistrictSHODetails> call, Response<DistrictSHODetails> response) {
                // Only the HTTP code and the body are checked here. The three text fields are
                // shown as given, without further checks.
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_no_data, Toast.LENGTH_SHORT).show();
                    return;
                }
                DistrictSHODetails details = response.body();
                txtPoliceStation.setText(details.getPolice_sta());
                txtSho.setText(details.getSho());
                txtEmail.setText(details.getEmail());
                // The details block appears only after all three texts are set, and only for a
                // successful reply.
                layoutShoDetails.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DistrictSHODetails> call, Throwable t) {
                Toast.makeText(DomesticHelpTenentVarificationActivity.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Strings load in the language LocaleHelper has saved.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
