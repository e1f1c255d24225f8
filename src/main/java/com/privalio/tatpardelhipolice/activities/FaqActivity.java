/*
 * Shows a question-and-answer list as a column of cards built in code. The strings come from a
 * "faq" string-list extra when the intent has extras. Otherwise a Retrofit request fetches them
 * and flattens each result into the faq field as a question followed by its answer. getFAQDisplay
 * reads that flat list by index parity, so both sources have to keep the order question, answer,
 * question, answer.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.TrafficFAQDataResult;
import com.privalio.tatpardelhipolice.model.TrafficFAQModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FaqActivity extends AppCompatActivity {

    /**
     * Flat list where index 2k is a question and 2k+1 is its answer. The intent extra replaces it,
     * or the network response clears and refills it.
     */
    private ArrayList<String> faq = new ArrayList<>();
    /**
     * This and the next two fields are filled by ButterKnife.bind in onCreate through
     * FaqActivity_ViewBinding, and they are null before that call.
     */
    @BindView(R.id.faq_linear)
    LinearLayout linearLayout;
    @BindView(R.id.scrollview)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Must run after setContentView, because binding looks the views up in the installed
        // layout, and before the toolbar is used.
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle bundle = getIntent().getExtras();

        // Any extras at all take this branch, even without a "faq" key, so the network request
        // runs only when the intent carries no extras.
        if (bundle != null) {

            faq = bundle.getStringArrayList("faq");
            getFAQDisplay();
        } else {
            getTrafficFAQData();
        }
    }

    /**
     * Shows a progress dialog the user can't dismiss by tapping outside, then sends the request
     * asynchronously. The dialog is dismissed in each callback, or in the catch block if building
     * or enqueueing the call throws.
     */
    private void getTrafficFAQData() {

        final ProgressDialog progressDialog = new ProgressDialog(FaqActivity.this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://stage.backend.example/privalio-web/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            APIInterface apiInterface = retrofit.create(APIInterface.class);

            Call<TrafficFAQModel> call = apiInterface.getTrafficFAQData();

            call.enqueue(new Callback<TrafficFAQModel>() {
                @Override
                public void onResponse(Call<TrafficFAQModel> call, Response<TrafficFAQModel> response) {

                    while (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Any HTTP code other than 200 only closes the dialog, with no message and no
                    // list.
                    if (response.code() == 200) {

                        if (response.body() != null) {
                            // The body carries its own status as a string, which is parsed to an
                            // int. Only 200 loads the list, and any other value shows the error
                            // toast.
                            if (Integer.parseInt(response.body().getResponse().getStatus()) == 200) {

                                List<TrafficFAQDataResult> faqList = response.body().getResponse().getData_result();

                                // An empty data_result list leaves the screen blank with no
                                // message.
                                if (faqList.size() > 0) {
                                    // The list is cleared before refilling so entries aren't
                                    // doubled. For example, two results become four strings: Q1,
                                    // A1, Q2, A2.
                                    faq.clear();
                                    for (int i = 0; i < faqList.size(); i++) {
                                        faq.add(faqList.get(i).getFa_question());
                                        faq.add(faqList.get(i).getFa_answer());
                                    }

                                    getFAQDisplay();
                                }

                            } else {
                                Toast.makeText(FaqActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FaqActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<TrafficFAQModel> call, Throwable t) {

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    Toast.makeText(FaqActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                    // Cancels the call after its failure has been reported to the user.
                    call.cancel();
                }
            });

        } catch (Exception e) {
            // Reached only if building the Retrofit client or enqueueing throws. The dialog closes
            // and no message is shown.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Appends one card per string, not per pair, to linearLayout. For example, three
     * question-answer pairs give six cards, alternating question then answer.
     */
    private void getFAQDisplay() {
        for (int i = 0; i < faq.size(); i++) {

            //Create LinearLayout Dynamically
            LinearLayout ll = new LinearLayout(this);
            LinearLayout.LayoutParams params;

            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(params);
            // Tags the row with its index in faq, so even tags are questions and odd tags are
            // answers.
            ll.setTag(i);

            CardView cardView = new CardView(this);
            cardView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Radius and elevation are plain float values, which CardView takes as pixels.
            cardView.setRadius(9);
            cardView.setMaxCardElevation(15);
            cardView.setCardElevation(9);

            // Create TextView
            TextView innerTv = new TextView(this);

            // Even entries are questions, odd entries are answers
            int p = i % 2;

            // Questions get a small top padding that answers don't have, so each answer sits
            // directly under its question.
            if (p == 0) {
                innerTv.setText("Q. ");
                innerTv.setPadding(0, 5, 0, 0);
                innerTv.setTextColor(getResources().getColor(R.color.colorText));
                innerTv.setTypeface(innerTv.getTypeface(), Typeface.BOLD);
            } else {
                innerTv.setText("A. ");
                innerTv.setTextColor(getResources().getColor(R.color.colorText));
                innerTv.setTypeface(innerTv.getTypeface(), Typeface.BOLD);
            }
            innerTv.setGravity(Gravity.LEFT);
            innerTv.setTextSize(20);
            ll.addView(innerTv);

            //Create TextView
            TextView innerTv1 = new TextView(this);
            // Only answer text is made linkable. Question text is larger, bold and padded 25 at
            // the top.
            if (p == 0) {
                innerTv1.setPadding(0, 25, 0, 0);
                innerTv1.setTextColor(getResources().getColor(R.color.colorText));
                innerTv1.setTextSize(18);
                // Takes innerTv's typeface as the base, which is already bold from the branch
                // above.
                innerTv1.setTypeface(innerTv.getTypeface(), Typeface.BOLD);
            } else {
                innerTv1.setPadding(0, 0, 0, 10);
                innerTv1.setTextColor(getResources().getColor(R.color.colorText));
                innerTv1.setTextSize(16);
                // Linkify.ALL together with LinkMovementMethod makes web addresses, email
                // addresses and phone numbers in answers tappable, shown in blue.
                innerTv1.setAutoLinkMask(Linkify.ALL);
                innerTv1.setMovementMethod(LinkMovementMethod.getInstance());
                innerTv1.setLinksClickable(true);
                innerTv1.setLinkTextColor(Color.BLUE);
            }

            innerTv1.setGravity(Gravity.LEFT);
            innerTv1.setText(faq.get(i));

            ll.addView(innerTv1);
            cardView.addView(ll);

            // Add the card to the FAQ list
            linearLayout.addView(cardView);
            // Scrolls to the bottom after each card is added, so the view ends at the last entry.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Applies LocaleHelper to the base context before any resources are loaded.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
