/*
 * Fetches the laws and acts list in onCreate through Retrofit, shows it in a RecyclerView and
 * turns a row tap into a PdfDownloadTask. A progress dialog stays up until the request answers
 * either way. Success needs both HTTP 200 and a body status that parses to 200. Every other
 * outcome shows the same toast and leaves the list without an adapter. The row click looks up its
 * item by the adapter position at tap time.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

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
import com.privalio.tatpardelhipolice.model.LawsAndActDataResult;
import com.privalio.tatpardelhipolice.model.LawsAndActModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the laws and acts from law-and-acts. Tapping one downloads its file (the address the reply
 * gives in law_acts_file) and opens it in the PDF viewer.
 */
public class LawsAndActsActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate before the request starts, so the callback can set the adapter on it.
     */
    private RecyclerView recyclerView;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laws_and_acts);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.recyclerview_laws_acts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Called only from onCreate, so the list is fetched again whenever the activity is
        // recreated, for example after rotation.
        getLawsAndActsData();
    }

    private void getLawsAndActsData() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Only taps outside the dialog are blocked; whether back cancels it is left at the
        // dialog's default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // A new Retrofit instance is built on each fetch, with Gson mapping the JSON reply into
        // LawsAndActModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://api.example/privalio-web/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(APIInterface.class).getLawsAndActsData().enqueue(new Callback<LawsAndActModel>() {
            @Override
            public void onResponse(Call<LawsAndActModel> call, Response<LawsAndActModel> response) {
                progressDialog.dismiss();
                // Both the HTTP code and the body's own status must be 200.
                if (response.code() == 200 && response.body() != null
                        && Integer.parseInt(response.body().getResponse().getStatus()) == 200) {
                    // The list from the reply goes to the adapter as given; nothing is sorted or
                    // filtered.
                    recyclerView.setAdapter(new LawsAndActsAdapter(response.body().getResponse().getData_result()));
                } else {
                    // The HTTP code and the body status share this one message, so the user cannot
                    // tell them apart.
                    Toast.makeText(LawsAndActsActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LawsAndActModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LawsAndActsActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Declared as an inner, non-static class so the click handler can use LawsAndActsActivity.this
     * as the context for the download task and its dialog.
     */
    public class LawsAndActsAdapter extends RecyclerView.Adapter<LawsAndActsAdapter.ViewHolder> {

        private List<LawsAndActDataResult> lawsList;

        public LawsAndActsAdapter(List<LawsAndActDataResult> lawsList) {
            this.lawsList = lawsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.laws_acts_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            // Only the name is bound here; the file address is read when the row is tapped.
            holder.txtName.setText(lawsList.get(position).getLaw_acts_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than the bound position, so a
                    // row that has moved opens its current item. The file address from the reply
                    // is used as given, without ServerAddress.of.
                    new PdfDownloadTask(LawsAndActsActivity.this, lawsList.get(holder.getAdapterPosition()).getLaw_acts_file()).execute();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count is the size of the list from the reply, with no header or footer rows.
            return lawsList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtName;

            ViewHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_law_act_name);
            }
        }
    }
}
