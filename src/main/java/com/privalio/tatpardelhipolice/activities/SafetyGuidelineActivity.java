/*
 * Fetches the guideline list once, when the screen is created, using a Retrofit client built just
 * for that call. A progress dialog stays up until the call answers or fails. On success the list
 * is bound to a vertical RecyclerView through the inner GuidelinesAdapter. A bad HTTP code, a
 * missing body, a non-200 status inside the body or a network failure each ends in the same toast.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.TrafficSafetyGuidelinesDataResult;
import com.privalio.tatpardelhipolice.model.TrafficSafetyGuidelinesModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the traffic safety guidelines from traffic-guidelines-list, each with its title above its
 * description.
 */
public class SafetyGuidelineActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LocaleHelper.onAttach becomes the base, so this screen's text
        // comes from its resources.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety_guideline);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation button acts as Back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerview_safety_guidelines);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The fetch starts only after the RecyclerView has a layout manager, because the response
        // sets its adapter.
        getSafetyGuidelinesData();
    }

    private void getSafetyGuidelinesData() {
        // Both callbacks dismiss this dialog.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");

        // A new client with a Gson converter is built on each call, so the guideline models are
        // parsed from JSON.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://stage.backend.example/privalio-web/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so the views can be touched there.
        retrofit.create(APIInterface.class).getTrafficSafetyGuidelinesData().enqueue(new Callback<TrafficSafetyGuidelinesModel>() {
            @Override
            public void onResponse(Call<TrafficSafetyGuidelinesModel> call, Response<TrafficSafetyGuidelinesModel> response) {
                progressDialog.dismiss();
                // Both the HTTP code and the body's own status must be 200.
                if (response.code() == 200 && response.body() != null
                        && Integer.parseInt(response.body().getResponse().getStatus()) == 200) {
                    // The adapter is set only on success, so after an error the list stays empty.
                    recyclerView.setAdapter(new GuidelinesAdapter(response.body().getResponse().getData_result()));
                } else {
                    Toast.makeText(SafetyGuidelineActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TrafficSafetyGuidelinesModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(SafetyGuidelineActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class GuidelinesAdapter extends RecyclerView.Adapter<GuidelinesAdapter.ViewHolder> {

        private List<TrafficSafetyGuidelinesDataResult> guidelines;

        /**
         * The list is kept as it is passed in and is read on every bind and every item count.
         */
        public GuidelinesAdapter(List<TrafficSafetyGuidelinesDataResult> guidelines) {
            this.guidelines = guidelines;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing the parent without attaching lets the row's layout parameters apply, while
            // RecyclerView adds the row itself.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.safety_guideline_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each position shows one guideline's title and description from the same list entry.
            holder.txtTitle.setText(guidelines.get(position).getGuideline_title());
            holder.txtDescription.setText(guidelines.get(position).getGuideline_description());
        }

        @Override
        public int getItemCount() {
            return guidelines.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtTitle, txtDescription;

            /**
             * The two text views are looked up once per holder and reused each time the holder is
             * bound again.
             */
            ViewHolder(View itemView) {
                super(itemView);
                txtTitle = itemView.findViewById(R.id.txt_guideline_title);
                txtDescription = itemView.findViewById(R.id.txt_guideline_description);
            }
        }
    }
}
