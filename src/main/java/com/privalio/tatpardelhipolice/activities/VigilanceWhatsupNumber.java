/*
 * Loads the vigilance numbers once in onCreate, on a Retrofit client built for that request, and
 * hands a non-empty list to NumberAdapter, which binds each entry's name and number to a row.
 * Tapping a row passes its number to openWhatsApp, which reduces it to digits and opens the chat
 * link through an ACTION_VIEW intent. A failed or empty reply leaves the list blank and shows a
 * toast instead.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.HelplineNumberDataResult;
import com.privalio.tatpardelhipolice.model.HelplineNumberModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The vigilance WhatsApp numbers, from the same service as the helpline numbers: each with the
 * branch it reaches. Tapping one opens a WhatsApp chat with that number.
 */
public class VigilanceWhatsupNumber extends AppCompatActivity {

    /**
     * Kept as a field because the adapter is set later, from the network callback.
     */
    private RecyclerView rvNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vigilance_number);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rvNumbers = findViewById(R.id.rv_vigilance_numbers);
        rvNumbers.setLayoutManager(new LinearLayoutManager(this));

        getVigilanceNumbers();
    }

    private void getVigilanceNumbers() {
        // Shown before the request and dismissed first in both callbacks.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Loading...");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://helpline.example/privalio-web/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(APIInterface.class).getVigilanceWhatsappNumberData().enqueue(new Callback<HelplineNumberModel>() {
            @Override
            public void onResponse(Call<HelplineNumberModel> call, Response<HelplineNumberModel> response) {
                progressDialog.dismiss();
                // The list is shown only when every layer is present: HTTP 200, a body, its
                // response block with status equal to the string "200", and at least one entry. A
                // 200 whose inner status is anything else counts as no data.
                if (response.code() == 200 && response.body() != null && response.body().getResponse() != null
                        && "200".equals(response.body().getResponse().getStatus())
                        && response.body().getResponse().getData_result() != null
                        && response.body().getResponse().getData_result().size() > 0) {
                    rvNumbers.setAdapter(new NumberAdapter(response.body().getResponse().getData_result()));
                } else {
                    Toast.makeText(VigilanceWhatsupNumber.this, R.string.citizen_no_data, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HelplineNumberModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(VigilanceWhatsupNumber.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** WhatsApp's chat link takes the number in international form, digits only. */
    private void openWhatsApp(String number) {
        // Strips every non-digit, then prefixes 91 only to a bare ten-digit number: "98765 43210"
        // becomes "919876543210", while "+91-98765-43210" already strips to twelve digits and is
        // kept as it is.
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.length() == 10) {
            digits = "91" + digits;
        }
        // The link is the address ServerAddress.of gives for the chat base, with the digits
        // appended, and it opens in whichever app handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerAddress.of("https://wa.me/") + digits)));
    }

    private class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

        /**
         * Holds the list from the reply as given; the adapter reads it by position and does not
         * change it.
         */
        private final List<HelplineNumberDataResult> numbers;

        NumberAdapter(List<HelplineNumberDataResult> numbers) {
            this.numbers = numbers;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vigilance_number_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // final so the click listener captures this row's entry; a recycled holder gets a new
            // listener on rebind, so a tap opens the number the row shows.
            final HelplineNumberDataResult number = numbers.get(position);
            holder.name.setText(number.getHelpline_name());
            holder.number.setText(number.getHelpline_no());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWhatsApp(number.getHelpline_no());
                }
            });
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Looked up once per inflated row and reused on each bind.
             */
            final TextView name, number;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.txt_vigilance_name);
                number = itemView.findViewById(R.id.txt_vigilance_number);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
