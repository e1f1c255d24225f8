/*
 * Finds traffic notices by vehicle number or by notice number and lists them. onCreate reads both
 * intent extras once, sets the title, label and hint from them, and wires the search button. A
 * non-blank entry goes to searchNotice, which posts one form field and waits behind a progress
 * dialog. A successful reply fills NoticeAdapter, and any other outcome shows a toast. Each search
 * builds a fresh Retrofit client and a fresh adapter, so nothing carries over between searches
 * except the views.
 */
package com.privalio.tatpardelhipolice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.ENoticeData;
import com.privalio.tatpardelhipolice.model.ENoticeResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Finds traffic notices by vehicle number ("isVehicleNo" true) or by notice number, on the notice
 * backend, and lists them. "isPaymentAllow" (the payment tile) titles the screen for payment.
 */
public class ENoticeResults extends AppCompatActivity {

    /** The notice backend's search: one form field, vehicle_no or notice_no. */
    interface NoticeApi {
        @FormUrlEncoded
        @POST("notice-search")
        Call<ENoticeResponse> searchNotice(@FieldMap Map<String, String> params);
    }

    /**
     * Set once in onCreate, with true when the extra is missing. It picks the label, the hint and
     * the form field's name, so all three always agree.
     */
    private boolean isVehicleNo;
    private EditText edtSearch;
    private TextView txtNoNotice;
    private RecyclerView recyclerView;

    /**
     * Wrapping the base context here means every string this screen loads comes in the language
     * LocaleHelper has saved.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enotice_results);
        isVehicleNo = getIntent().getBooleanExtra("isVehicleNo", true);
        boolean isPaymentAllow = getIntent().getBooleanExtra("isPaymentAllow", false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // isPaymentAllow only changes the title; the search and the list behave the same either
        // way.
        toolbar.setTitle(isPaymentAllow ? R.string.traffic_title_epayment : R.string.traffic_title_enotice);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView txtSearchLabel = findViewById(R.id.txt_notice_search_label);
        txtSearchLabel.setText(isVehicleNo ? R.string.traffic_label_vehicle : R.string.traffic_label_notice_no);
        edtSearch = findViewById(R.id.edt_notice_search);
        edtSearch.setHint(isVehicleNo ? R.string.traffic_hint_vehicle_no : R.string.traffic_hint_notice_no);
        txtNoNotice = findViewById(R.id.txt_no_notice);
        recyclerView = findViewById(R.id.recyclerview_notices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_notice_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are dropped first, so a field of only spaces counts as empty:
                // it gets an error mark and sends no request.
                String number = edtSearch.getText().toString().trim();
                if (number.isEmpty()) {
                    edtSearch.setError(getString(R.string.traffic_error_search));
                } else {
                    searchNotice(number);
                }
            }
        });
    }

    private void searchNotice(String number) {
        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // This stops a tap outside from closing the dialog, but the back key can still cancel it
        // because ProgressDialog is cancelable by default.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        Map<String, String> params = new HashMap<>();
        // Exactly one key is sent. For example, a vehicle search for DL01AB0001 posts
        // vehicle_no=DL01AB0001, and a notice search posts notice_no instead.
        params.put(isVehicleNo ? "vehicle_no" : "notice_no", number);

        // The base address goes through ServerAddress.of, so a set server.address property
        // reroutes the call. Retrofit resolves the relative path "notice-search" against this
        // base, which needs its trailing slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/api/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks back on the main thread, so they can touch views.
        retrofit.create(NoticeApi.class).searchNotice(params).enqueue(new Callback<ENoticeResponse>() {
            @Override
            public void onResponse(Call<ENoticeResponse> call, Response<ENoticeResponse> response) {
                progressDialog.dismiss();
                // The reply counts as a result only with HTTP 200, a parsed body and status 1. A
                // body with any other status shows the server's own message. No body at all shows
                // the generic error; Retrofit gives no body for non-2xx codes.
                if (response.code() == 200 && response.body() != null && response.body().getStatus() == 1) {
                    List<ENoticeData> notices = response.body().getData();
                    recyclerView.setAdapter(new NoticeAdapter(notices));
                    // An empty list shows the "no notice" text, and a non-empty one hides it. When
                    // a search fails, the previous list and text stay on screen.
                    txtNoNotice.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.body() != null) {
                    Toast.makeText(ENoticeResults.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ENoticeResults.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ENoticeResponse> call, Throwable t) {
                // This runs when the call could not be made or its reply could not be parsed into
                // ENoticeResponse.
                progressDialog.dismiss();
                Toast.makeText(ENoticeResults.this, R.string.traffic_something_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The adapter holds the list exactly as the response gave it, and getItemCount reads its size.
     */
    public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

        private List<ENoticeData> notices;

        public NoticeAdapter(List<ENoticeData> notices) {
            this.notices = notices;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.enotice_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ENoticeData notice = notices.get(position);
            // The notice number and the amount go through String.valueOf so they are shown as text
            // whatever type their getters return.
            holder.txtNoticeNo.setText(String.valueOf(notice.getNoticeNo()));
            holder.txtVehicleNo.setText(notice.getVehicleNo());
            holder.txtOffence.setText(notice.getOffence());
            holder.txtOffenceDate.setText(notice.getOffenceDate());
            holder.txtOffenceLocation.setText(notice.getOffenceLocation());
            holder.txtAmount.setText(String.valueOf(notice.getAmount()));
        }

        @Override
        public int getItemCount() {
            return notices.size();
        }

        /**
         * The six row views are found once, when the row is inflated, and onBindViewHolder only
         * refills them as rows are reused.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtNoticeNo, txtVehicleNo, txtOffence, txtOffenceDate, txtOffenceLocation, txtAmount;

            ViewHolder(View itemView) {
                super(itemView);
                txtNoticeNo = itemView.findViewById(R.id.txt_notice_no);
                txtVehicleNo = itemView.findViewById(R.id.txt_vehicle_no);
                txtOffence = itemView.findViewById(R.id.txt_offence);
                txtOffenceDate = itemView.findViewById(R.id.txt_offence_date);
                txtOffenceLocation = itemView.findViewById(R.id.txt_offence_location);
                txtAmount = itemView.findViewById(R.id.txt_amount);
            }
        }
    }
}
