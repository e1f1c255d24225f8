/*
 * Runs a two-panel screen: one panel builds and submits a lost report, the other looks a report up
 * and opens its PDF. Article rows and mobile rows collect in two lists, each shown by its own
 * RecyclerView adapter. submitReport checks the complainant fields, converts both lists into
 * PropertyList and MobileList entries and sends one request through APIInterface. On success the
 * returned number is shown, both lists are cleared and the search panel is filled with that number
 * and the complainant's mobile. The search receives the report as base64, writes it to the cache
 * directory and opens it in PDFView.
 */
package com.privalio.tatpardelhipolice.lost_report;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.activities.DialogsUtils;
import com.privalio.tatpardelhipolice.adapter.LostReportAdapter;
import com.privalio.tatpardelhipolice.adapter.MobileLostReportAdapter;
import com.privalio.tatpardelhipolice.model.LostItemListModel;
import com.privalio.tatpardelhipolice.model.LostItemNameModel;
import com.privalio.tatpardelhipolice.model.LostReportModel;
import com.privalio.tatpardelhipolice.model.LostReportRegistrationModelRequest;
import com.privalio.tatpardelhipolice.model.LostReportRegistrationResponce;
import com.privalio.tatpardelhipolice.model.LostReportSearchResponce;
import com.privalio.tatpardelhipolice.model.MobileList;
import com.privalio.tatpardelhipolice.model.MobileLostReportModel;
import com.privalio.tatpardelhipolice.model.PropertyList;
import com.privalio.tatpardelhipolice.pdf_file.PDFView;
import com.privalio.tatpardelhipolice.sos.APIClient;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lost report: the complainant, where and when the loss happened, and the lost articles (of the
 * kinds the service lists) and mobiles, each added as a row, go out as one report, which the
 * service answers with its number. A filed report is found again by its number and mobile, and its
 * PDF opens in the PDF viewer.
 */
public class LostReportHome extends AppCompatActivity {

    /**
     * The two panels; the show buttons and the success dialog switch between them by making one
     * visible and the other GONE.
     */
    private View layoutReport, layoutSearch;
    private EditText edtName, edtParentage, edtAddress, edtMobile, edtEmail, edtPlace, edtDate, edtTime, edtOther;
    private Spinner spinnerArticle;
    private EditText edtArticleDescription;
    private EditText edtImei, edtLostMobileNo, edtMake, edtMobileType;
    private EditText edtSearchLrNo, edtSearchMobile;
    /**
     * Filled by addArticle and addMobile and emptied after a confirmed filing; both lists are
     * handed to their adapters in onCreate, and every change is followed by a notify call.
     */
    private final List<LostReportModel> lostReportModels = new ArrayList<>();
    private final List<MobileLostReportModel> mobileLostReportModels = new ArrayList<>();
    private LostReportAdapter lostReportAdapter;
    private MobileLostReportAdapter mobileLostReportAdapter;
    /**
     * Set near the end of onCreate from APIClient.getClient1(); the lost item fetch, the submit
     * and the search all send through it.
     */
    private APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_report_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        layoutReport = findViewById(R.id.layout_report);
        layoutSearch = findViewById(R.id.layout_search);
        edtName = findViewById(R.id.edt_name);
        edtParentage = findViewById(R.id.edt_parentage);
        edtAddress = findViewById(R.id.edt_address);
        edtMobile = findViewById(R.id.edt_mobile);
        edtEmail = findViewById(R.id.edt_email);
        edtPlace = findViewById(R.id.edt_place);
        edtDate = findViewById(R.id.edt_date);
        edtTime = findViewById(R.id.edt_time);
        edtOther = findViewById(R.id.edt_other);
        spinnerArticle = findViewById(R.id.spinner_article);
        edtArticleDescription = findViewById(R.id.edt_article_description);
        edtImei = findViewById(R.id.edt_imei);
        edtLostMobileNo = findViewById(R.id.edt_lost_mobile_no);
        edtMake = findViewById(R.id.edt_make);
        edtMobileType = findViewById(R.id.edt_mobile_type);
        edtSearchLrNo = findViewById(R.id.edt_search_lr_no);
        edtSearchMobile = findViewById(R.id.edt_search_mobile);

        RecyclerView rvArticles = findViewById(R.id.rv_lost_articles);
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        lostReportAdapter = new LostReportAdapter(this, lostReportModels);
        rvArticles.setAdapter(lostReportAdapter);
        RecyclerView rvMobiles = findViewById(R.id.rv_lost_mobiles);
        rvMobiles.setLayoutManager(new LinearLayoutManager(this));
        mobileLostReportAdapter = new MobileLostReportAdapter(this, mobileLostReportModels);
        rvMobiles.setAdapter(mobileLostReportAdapter);

        findViewById(R.id.btn_show_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutReport.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.btn_show_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutReport.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
            }
        });
        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });
        edtTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTime();
            }
        });
        findViewById(R.id.btn_add_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addArticle();
            }
        });
        findViewById(R.id.btn_add_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMobile();
            }
        });
        findViewById(R.id.btn_submit_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
        findViewById(R.id.btn_search_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchReport();
            }
        });

        // Must be assigned before getLostItems, which uses it straight away; the listeners above
        // cannot fire before onCreate returns.
        apiInterface = APIClient.getClient1().create(APIInterface.class);
        getLostItems();
    }

    private void getLostItems() {
        apiInterface.getLostItemList().enqueue(new Callback<LostItemListModel>() {
            @Override
            public void onResponse(Call<LostItemListModel> call, Response<LostItemListModel> response) {
                // Position 0 is always the prompt entry, which addArticle rejects, so the real
                // kinds start at position 1.
                ArrayList<String> kinds = new ArrayList<>();
                kinds.add(getString(R.string.lost_select_article));
                // A non-200 reply or a missing list still gives the spinner the prompt alone, so
                // no article can be added.
                if (response.code() == 200 && response.body() != null && response.body().getLostItemNameModelList() != null) {
                    for (LostItemNameModel item : response.body().getLostItemNameModelList()) {
                        kinds.add(item.getItem_name());
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(LostReportHome.this, android.R.layout.simple_spinner_item, kinds);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerArticle.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<LostItemListModel> call, Throwable t) {
                // No adapter is set on failure, so the spinner stays empty;
                // getSelectedItemPosition then returns -1, which addArticle also rejects.
                Toast.makeText(LostReportHome.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The date of loss, as dd-MM-yyyy; no later than today. */
    private void pickDate() {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, hence month + 1; 5 March 2021 is written as
                // 05-03-2021, the form submitReport checks and splits.
                edtDate.setText(String.format(Locale.US, "%02d-%02d-%04d", dayOfMonth, month + 1, year));
                edtDate.setError(null);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The maximum is the current moment, so later days cannot be picked.
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    /** The time of loss, as HH:mm. */
    private void pickTime() {
        Calendar c = Calendar.getInstance();
        // The final true selects the 24-hour picker to match the HH:mm text; 9:05 pm is written as
        // 21:05.
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                edtTime.setText(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
                edtTime.setError(null);
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private static String text(EditText editText) {
        // The text is trimmed, so input made only of spaces counts as empty in every check below.
        return editText.getText().toString().trim();
    }

    private void addArticle() {
        String description = text(edtArticleDescription);
        // The <= 0 test catches both the prompt at 0 and -1 when the spinner has no items.
        if (spinnerArticle.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, R.string.lost_error_article, Toast.LENGTH_SHORT).show();
            return;
        }
        if (description.isEmpty()) {
            edtArticleDescription.setError(getString(R.string.lost_error_description));
            return;
        }
        // The kind is stored as its displayed text, which later becomes the PropertyList name.
        lostReportModels.add(new LostReportModel(spinnerArticle.getSelectedItem().toString(), description));
        lostReportAdapter.notifyItemInserted(lostReportModels.size() - 1);
        // Resetting to the prompt and clearing the description readies the form for the next
        // article.
        spinnerArticle.setSelection(0);
        edtArticleDescription.setText("");
    }

    /** A lost mobile; it was lost on the report's date of loss. */
    private void addMobile() {
        String imei = text(edtImei);
        String mobileNo = text(edtLostMobileNo);
        String make = text(edtMake);
        // matches tests the whole string, so exactly 15 digits pass and 14 or 16 fail.
        if (!imei.matches("[0-9]{15}")) {
            edtImei.setError(getString(R.string.lost_error_imei));
            return;
        }
        if (!mobileNo.matches("[0-9]{10}")) {
            edtLostMobileNo.setError(getString(R.string.lost_error_mobile));
            return;
        }
        if (make.isEmpty()) {
            edtMake.setError(getString(R.string.lost_error_make));
            return;
        }
        // The date of loss has to be set first because each mobile row records it.
        if (text(edtDate).isEmpty()) {
            edtDate.setError(getString(R.string.lost_error_date));
            return;
        }
        // The row keeps the date as it was when added, but submitReport sends the field's current
        // date for every mobile, so changing the date later applies to all rows.
        mobileLostReportModels.add(new MobileLostReportModel(imei, mobileNo, text(edtDate), make, text(edtMobileType)));
        mobileLostReportAdapter.notifyItemInserted(mobileLostReportModels.size() - 1);
        edtImei.setText("");
        edtLostMobileNo.setText("");
        edtMake.setText("");
        edtMobileType.setText("");
    }

    /**
     * Puts the given error on an empty field and returns false, letting submitReport stop at the
     * first empty field.
     */
    private boolean required(EditText editText, int error) {
        if (text(editText).isEmpty()) {
            editText.setError(getString(error));
            return false;
        }
        return true;
    }

    private void submitReport() {
        // The || chain stops at the first failing field, so only that field shows an error.
        if (!required(edtName, R.string.lost_error_name) || !required(edtParentage, R.string.lost_error_parentage)
                || !required(edtAddress, R.string.lost_error_address)) {
            return;
        }
        if (!text(edtMobile).matches("[0-9]{10}")) {
            edtMobile.setError(getString(R.string.lost_error_mobile));
            return;
        }
        if (!required(edtPlace, R.string.lost_error_place)) {
            return;
        }
        // Only the shape is checked; a day that does not exist, such as 31-02-2021, still passes.
        if (!text(edtDate).matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            edtDate.setError(getString(R.string.lost_error_date));
            return;
        }
        if (!text(edtTime).matches("[0-9]{2}:[0-9]{2}")) {
            edtTime.setError(getString(R.string.lost_error_time));
            return;
        }
        // At least one article or mobile is required; email and other details are never checked
        // and may be empty.
        if (lostReportModels.isEmpty() && mobileLostReportModels.isEmpty()) {
            Toast.makeText(this, R.string.lost_error_nothing_lost, Toast.LENGTH_SHORT).show();
            return;
        }

        List<PropertyList> propertyLists = new ArrayList<>();
        for (LostReportModel row : lostReportModels) {
            PropertyList property = new PropertyList();
            property.setPropertyName(row.getLost_item());
            property.setDescription(row.getLost_item_description());
            propertyLists.add(property);
        }
        List<MobileList> mobileLists = new ArrayList<>();
        for (MobileLostReportModel row : mobileLostReportModels) {
            MobileList mobile = new MobileList();
            // Every mobile goes out under the same resource string as its property name.
            mobile.setPropertyName(getString(R.string.lost_mobile_property));
            mobile.setIMEI(row.getIMEI());
            mobile.setMobileNo(row.getLost_mobile_no());
            mobile.setDate(text(edtDate));
            mobile.setMake(row.getMobile_manufacturer());
            mobile.setType(row.getMobile_type());
            mobileLists.add(mobile);
        }
        // The shape checks above guarantee three and two parts: 05-03-2021 splits into 05, 03 and
        // 2021, and 21:05 into 21 and 05.
        String[] date = text(edtDate).split("-");
        String[] time = text(edtTime).split(":");
        // Day, month, year, hour and minute go as separate strings, followed by both lists and the
        // device's address.
        LostReportRegistrationModelRequest request = new LostReportRegistrationModelRequest(text(edtName), text(edtParentage),
                text(edtAddress), text(edtMobile), text(edtEmail), text(edtPlace), date[0], date[1], date[2], time[0], time[1],
                text(edtOther), propertyLists, mobileLists, getIpAddress());

        // Both callbacks dismiss the dialog, so it does not outlive the request.
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Please wait...");
        apiInterface.lostReportRegistration(request).enqueue(new Callback<LostReportRegistrationResponce>() {
            @Override
            public void onResponse(Call<LostReportRegistrationResponce> call, Response<LostReportRegistrationResponce> response) {
                progressDialog.dismiss();
                // Success needs the body's status text to equal true, compared without case, as
                // well as HTTP 200.
                if (response.code() == 200 && response.body() != null && "true".equalsIgnoreCase(response.body().getStatus())) {
                    showReportNumber(response.body().getLR_NO());
                } else {
                    Toast.makeText(LostReportHome.this, R.string.lost_report_failed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LostReportRegistrationResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LostReportHome.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the new report's number, then the search with it filled in, to fetch the report. */
    private void showReportNumber(final String lrNo) {
        // The dialog cannot be cancelled, so the clearing and panel switch in the OK handler
        // always run before the user goes on.
        new AlertDialog.Builder(this)
                .setTitle(R.string.lost_report_filed)
                .setMessage(getString(R.string.lost_report_number, lrNo))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rows are cleared only here, after a confirmed filing; a failed submit
                        // keeps them for another try.
                        lostReportModels.clear();
                        lostReportAdapter.notifyDataSetChanged();
                        mobileLostReportModels.clear();
                        mobileLostReportAdapter.notifyDataSetChanged();
                        edtSearchLrNo.setText(lrNo);
                        // The search needs the complainant's mobile together with the number, so
                        // the one just sent is copied across.
                        edtSearchMobile.setText(text(edtMobile));
                        layoutReport.setVisibility(View.GONE);
                        layoutSearch.setVisibility(View.VISIBLE);
                    }
                })
                .show();
    }

    private void searchReport() {
        final String lrNo = text(edtSearchLrNo);
        if (lrNo.isEmpty()) {
            edtSearchLrNo.setError(getString(R.string.lost_error_lr_no));
            return;
        }
        // The mobile must be exactly 10 digits, the same rule as on the report form.
        if (!text(edtSearchMobile).matches("[0-9]{10}")) {
            edtSearchMobile.setError(getString(R.string.lost_error_mobile));
            return;
        }
        final ProgressDialog progressDialog = DialogsUtils.showProgressDialog(this, "Please wait...");
        apiInterface.lostReportSearch(lrNo, text(edtSearchMobile)).enqueue(new Callback<LostReportSearchResponce>() {
            @Override
            public void onResponse(Call<LostReportSearchResponce> call, Response<LostReportSearchResponce> response) {
                progressDialog.dismiss();
                // A reply without PDF data counts as not found, the same as a false status.
                if (response.code() == 200 && response.body() != null && "true".equalsIgnoreCase(response.body().getStatus())
                        && !TextUtils.isEmpty(response.body().getPdfbytes())) {
                    openReport(lrNo, response.body().getPdfbytes());
                } else {
                    Toast.makeText(LostReportHome.this, R.string.lost_report_not_found, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LostReportSearchResponce> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(LostReportHome.this, R.string.citizen_try_later, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Writes the report's PDF (base64 in the reply) to the cache and opens it. */
    private void openReport(String lrNo, String pdfBytes) {
        // Characters outside A-Z, a-z and 0-9 become _, so 123/2021 gives LostReport_123_2021.pdf
        // and the number cannot form a path; searching the same number again overwrites the file.
        File file = new File(getCacheDir(), "LostReport_" + lrNo.replaceAll("[^A-Za-z0-9]", "_") + ".pdf");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed input, which is caught
            // below together with write errors.
            out.write(Base64.decode(pdfBytes, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            Toast.makeText(this, R.string.lost_report_not_found, Toast.LENGTH_SHORT).show();
            return;
        }
        PDFView.with(this).fromfilepath(file.getAbsolutePath()).swipeHorizontal(false).start();
    }

    /** The device's own IPv4 address, which the report records; empty without a network. */
    private static String getIpAddress() {
        try {
            // Takes the first non-loopback IPv4 address in interface order, so with several
            // networks up the result depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No interfaces to read.
        }
        // Also returned when only loopback or IPv6 addresses exist.
        return "";
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this screen resolve through the context LocaleHelper.onAttach returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
