/*
 * Shows helpline entries fetched from a server as a three-column grid, and opens the phone dialer
 * on the entry that is tapped. onCreate binds the toolbar and list, then starts the request while
 * a progress dialog is up; the response or failure callback dismisses the dialog. A reply whose
 * body status reads 200 and holds at least one result refills helplineModelArrayList. The inner
 * adapter is built on that same list, so each row reads its number and name from it when bound and
 * when clicked.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.model.HelplineModel;
import com.privalio.tatpardelhipolice.model.HelplineNumberDataResult;
import com.privalio.tatpardelhipolice.model.HelplineNumberModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HelplineNumbers extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rvHelplineNumbers;
    /**
     * Shared list that the network callback fills and then hands by reference to the adapter,
     * which reads it on every bind and tap.
     */
    private ArrayList<HelplineModel> helplineModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpline_numbers);

        toolbar = findViewById(R.id.toolbar);
        rvHelplineNumbers = findViewById(R.id.rv_helpline_numbers);

        // The toolbar's navigation icon behaves like the system back action and leaves this
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The request is asynchronous, so the grid has no adapter and shows nothing until a
        // successful response arrives.
        getHelplineNumberData();
    }

    public void AddData(){
        HelplineModel helplineModel = new HelplineModel("112", "Police Control Room");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1091", "Women Helpline");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1291", "Senior Citizens");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("101", "Fire Brigade");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("102", "Ambulance");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1095", "Traffic Helpline");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1064", "Anti-Corruption");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1090", "Eyes & Ears");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1093", "Special Cell (NE States)");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1094", "Missing Person");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1096", "Anti Obscene");
        helplineModelArrayList.add(helplineModel);
        helplineModel = new HelplineModel("1512", "Railway Helpline");
        helplineModelArrayList.add(helplineModel);
    }

    private void getHelplineNumberData(){
        // Declared final so the anonymous callback can dismiss it, and not cancelable by touching
        // outside it while the request runs.
        final ProgressDialog progressDialog = new ProgressDialog(HelplineNumbers.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {
            // Gson turns the JSON body into HelplineNumberModel, and the base URL is passed
            // through ServerAddress.of.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://helpline.example/privalio-web/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            APIInterface api = retrofit.create(APIInterface.class);
            Call<HelplineNumberModel> call = api.getHelplineNumberData();
            // enqueue runs the request in the background, and on Android Retrofit delivers the
            // callbacks on the main thread, so views can be updated inside them.
            call.enqueue(new Callback<HelplineNumberModel>() {
                @Override
                public void onResponse(Call<HelplineNumberModel> call, Response<HelplineNumberModel> response) {
                    // The dialog is dismissed before any check, so it closes whatever the outcome.
                    while (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Only HTTP 200 is handled here; any other code just closes the dialog and
                    // shows no message.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            String serverResponse = response.body().getResponse().getStatus();

                            // This is a second check on a status string inside the body, which
                            // must parse to 200: for example "200" goes on to the list, and "500"
                            // shows the toast.
                            if (Integer.parseInt(serverResponse) == 200) {
                                List<HelplineNumberDataResult> helplineNumberDataResults = response.body().getResponse().getData_result();

                                // With an empty result list, nothing is cleared and no adapter is
                                // attached, so the screen stays as it was and shows no message.
                                if (helplineNumberDataResults.size() > 0) {
                                    // The list is cleared before refilling so that a repeated load
                                    // replaces the entries instead of appending duplicates.
                                    helplineModelArrayList.clear();

                                    // Each result becomes one HelplineModel in server order, so
                                    // three results give three grid cells.
                                    for (int i = 0; i < helplineNumberDataResults.size(); i++) {
                                        String number = helplineNumberDataResults.get(i).getHelpline_no();
                                        String name = helplineNumberDataResults.get(i).getHelpline_name();

                                        HelplineModel helplineModel = new HelplineModel(number, name);
                                        helplineModelArrayList.add(helplineModel);
                                    }

                                    HelplineAdapter helplineAdapter = new HelplineAdapter(helplineModelArrayList);
                                    // Three columns per row: seven entries fill two full rows and
                                    // one cell of a third.
                                    rvHelplineNumbers.setLayoutManager(new GridLayoutManager(HelplineNumbers.this, 3));
                                    rvHelplineNumbers.setAdapter(helplineAdapter);
                                }
                            }else{
                                Toast.makeText(HelplineNumbers.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else{
                            Toast.makeText(HelplineNumbers.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<HelplineNumberModel> call, Throwable t) {
                    // On a network or parsing failure the dialog is closed and no message is
                    // shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    call.cancel();
                }
            });
        } catch (Exception ex) {
            // Only exceptions thrown while building Retrofit, creating the service or enqueuing
            // land here; exceptions inside the callbacks happen later and are not caught by this
            // block.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * A non-static inner class, so its click handler can call the activity's startActivity.
     */
    public class HelplineAdapter extends RecyclerView.Adapter<HelplineAdapter.ViewHolder> {

        /**
         * The adapter keeps the list it was given; the activity passes its own field, so both
         * refer to the same list.
         */
        private ArrayList<HelplineModel> helplineModelArrayList;

        public HelplineAdapter(ArrayList<HelplineModel> helplineModelArrayList) {
            this.helplineModelArrayList = helplineModelArrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so that the layout params from helpline_raw apply.
            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.helpline_raw, parent, false);
            ViewHolder viewHolder = new ViewHolder(listItem);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // The holder's adapter position is used here; at bind time it names the same row as
            // the position argument.
            holder.txtPhone.setText(helplineModelArrayList.get(holder.getAdapterPosition()).getPhoneNumber());
            holder.txtName.setText(helplineModelArrayList.get(holder.getAdapterPosition()).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // The position is read again at click time so the number matches the row as it
                    // stands; for example "112" becomes tel:112.
                    intent.setData(Uri.parse("tel:" + helplineModelArrayList.get(holder.getAdapterPosition()).getPhoneNumber()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return helplineModelArrayList.size();
        }

        /**
         * Looks up the two text views once per inflated row, so binding does not search the view
         * tree again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            private TextView txtPhone, txtName;

            ViewHolder(View itemView) {
                super(itemView);

                txtPhone = itemView.findViewById(R.id.txt_Phone);
                txtName = itemView.findViewById(R.id.txt_Name);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through LocaleHelper before the activity uses it, so resources
        // resolve in the locale that helper applies.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
