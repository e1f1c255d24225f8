/*
 * Shows advertisement images fetched from the server, sorted into four fixed categories, each in
 * its own card with a horizontal list. onCreate binds the toolbar, cards, titles and lists, then
 * calls getAdvertises. That method posts a form request through Retrofit and, on a good reply,
 * sorts image URLs into four per-category lists kept in fields. Each list is handed to an
 * AdvertiseAdapter bound to its RecyclerView, and cards with no images are hidden. Tapping an
 * image opens it full screen in a dialog, while a failed or non-200 reply shows a toast and closes
 * the activity.
 */
package com.privalio.tatpardelhipolice.advertise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.Utils.LocaleHelper;
import com.privalio.tatpardelhipolice.activities.DialogsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdvertisementActivity extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Each card wraps one category's title and list; the index order is Women Safety, Senior
     * Citizen, Cyber Security, General Services, matching the name checks in getAdvertises.
     */
    private CardView firstCard, secondCard, thirdCard, fourthCard;
    private TextView categoryFirst, categorySecond, categoryThird, categoryFourth;
    private RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler;

    /**
     * One horizontal layout manager per list, because a LayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    private RecyclerView.LayoutManager mLayoutManager, mLayoutManager1, mLayoutManager2,mLayoutManager3;

    /**
     * Raw items from the reply's data_result, in server order.
     */
    private List<DataResult> _datalist = new ArrayList<>();
    /**
     * Category name mapped to its URL list, filled after sorting so the binding loop can look
     * lists up by name.
     */
    private Map<String, List<String>> map = new HashMap<>();
    /**
     * URL lists for the four categories in card order; they are fields that are appended to, never
     * replaced, so they keep every URL added since the activity was created.
     */
    private List<String> _datalist1 = new ArrayList<>();
    private List<String> _datalist2 = new ArrayList<>();
    private List<String> _datalist3 = new ArrayList<>();
    private List<String> _datalist4 = new ArrayList<>();
    /**
     * Base path from the reply; each image URL is this value, then "/", then the image name.
     */
    private String image_path;
    /**
     * Shown while the request runs and dismissed by both callbacks.
     */
    private ProgressDialog mRegProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);

        toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        firstCard = findViewById(R.id.first_card);
        categoryFirst = findViewById(R.id.category_first);
        firstRecycler = findViewById(R.id.first_recycler);

        secondCard = findViewById(R.id.second_card);
        categorySecond = findViewById(R.id.category_second);
        secondRecycler = findViewById(R.id.second_recycler);

        thirdCard = findViewById(R.id.third_card);
        categoryThird = findViewById(R.id.category_third);
        thirdRecycler = findViewById(R.id.third_recycler);

        fourthCard = findViewById(R.id.fourth_card);
        categoryFourth = findViewById(R.id.category_fourth);
        fourthRecycler = findViewById(R.id.fourth_recycler);

        // Called last so every view field is bound before the callbacks can touch them.
        getAdvertises();

    }

    /**
     * Fetches, sorts and binds the adverts; the work after the request runs in Retrofit's
     * callbacks, which on Android arrive on the main thread, so views can be changed there
     * directly.
     */
    private void getAdvertises(){
        mRegProgress = DialogsUtils.showProgressDialog(AdvertisementActivity.this, "Loading...");

        // Lenient mode lets Gson accept JSON that does not strictly follow the standard instead of
        // throwing.
        final Gson gson1 = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://api.example/spuwacenroll/data/"))
                .addConverterFactory(GsonConverterFactory.create(gson1))
                .build();

        // Retrofit generates the implementation of the interface from its annotations.
        AdvertiseInterface apiService = retrofit.create(AdvertiseInterface.class);

        HashMap<String, String> mObject = new HashMap<>();
        mObject.put("", "");

        apiService.getAdvertisement(mObject).enqueue(new Callback<AdvertiseResponse>() {
            @Override
            public void onResponse(Call<AdvertiseResponse> call, retrofit2.Response<AdvertiseResponse> response) {

                // Both the HTTP code and the nested status in the body must be 200; any other
                // value takes one of the two else branches, which show a toast and finish.
                if (response.code() == 200) {
                    if (response.body().getData().getResponse().getStatus() == 200) {

                        image_path = response.body().getImagePath();
                        _datalist = response.body().getData().getResponse().getDataResult();

                        // Group image URLs by category and show the matching card
                        for (int i=0; i<_datalist.size(); i++){

                            // Names are matched exactly and case-sensitively, and an item whose
                            // category is none of the four is skipped; each match appends
                            // "image_path/imageName", so path p and name a.jpg give p/a.jpg.
                            if (_datalist.get(i).getCategoryName().equals("Women Safety")) {
                                _datalist1.add(image_path+"/"+_datalist.get(i).getImageName());
                                firstCard.setVisibility(View.VISIBLE);
                            }

                            if (_datalist.get(i).getCategoryName().equals("Senior Citizen")) {
                                _datalist2.add(image_path+"/"+_datalist.get(i).getImageName());
                                secondCard.setVisibility(View.VISIBLE);
                            }

                            if (_datalist.get(i).getCategoryName().equals("Cyber Security")) {
                                _datalist3.add(image_path+"/"+_datalist.get(i).getImageName());
                                thirdCard.setVisibility(View.VISIBLE);
                            }

                            if (_datalist.get(i).getCategoryName().equals("General Services")) {
                                _datalist4.add(image_path+"/"+_datalist.get(i).getImageName());
                                fourthCard.setVisibility(View.VISIBLE);
                            }

                        }

                        // put replaces any earlier value, so the map holds exactly these four
                        // keys, each pointing at its field list.
                        map.put("Women Safety", _datalist1);
                        map.put("Senior Citizen", _datalist2);
                        map.put("Cyber Security", _datalist3);
                        map.put("General Services", _datalist4);

                        // Empty categories are hidden explicitly so the layout's default
                        // visibility does not matter; for example, two Women Safety items and one
                        // Cyber Security item leave cards one and three visible and cards two and
                        // four gone.
                        if (_datalist1.size() == 0)
                            firstCard.setVisibility(View.GONE);

                        if (_datalist2.size() == 0)
                            secondCard.setVisibility(View.GONE);

                        if (_datalist3.size() == 0)
                            thirdCard.setVisibility(View.GONE);

                        if (_datalist4.size() == 0)
                            fourthCard.setVisibility(View.GONE);

                        // HashMap order is unspecified, but each key touches only its own
                        // RecyclerView, so the order does not change the result; empty lists still
                        // get an adapter, behind a hidden card.
                        for (Map.Entry m:map.entrySet()){
                            String key = (String) m.getKey();
                            List<String> values = (List<String>) m.getValue();

                            if (key.equals("Women Safety")) {
                                // setHasFixedSize tells RecyclerView that its own size does not
                                // depend on the adapter's contents, so content changes need not
                                // re-measure it.
                                firstRecycler.setHasFixedSize(true);
                                mLayoutManager = new LinearLayoutManager(AdvertisementActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                firstRecycler.setLayoutManager(mLayoutManager);
                                AdvertiseAdapter mAdapter = new AdvertiseAdapter(values, AdvertisementActivity.this);
                                firstRecycler.setAdapter(mAdapter);
                            }
                            if (key.equals("Senior Citizen")) {
                                secondRecycler.setHasFixedSize(true);
                                mLayoutManager1 = new LinearLayoutManager(AdvertisementActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                secondRecycler.setLayoutManager(mLayoutManager1);
                                AdvertiseAdapter mAdapter = new AdvertiseAdapter(values, AdvertisementActivity.this);
                                secondRecycler.setAdapter(mAdapter);
                            }
                            if (key.equals("Cyber Security")) {
                                thirdRecycler.setHasFixedSize(true);
                                mLayoutManager2 = new LinearLayoutManager(AdvertisementActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                thirdRecycler.setLayoutManager(mLayoutManager2);
                                AdvertiseAdapter mAdapter = new AdvertiseAdapter(values, AdvertisementActivity.this);
                                thirdRecycler.setAdapter(mAdapter);
                            }
                            if (key.equals("General Services")) {
                                fourthRecycler.setHasFixedSize(true);
                                mLayoutManager3 = new LinearLayoutManager(AdvertisementActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                fourthRecycler.setLayoutManager(mLayoutManager3);
                                AdvertiseAdapter mAdapter = new AdvertiseAdapter(values, AdvertisementActivity.this);
                                fourthRecycler.setAdapter(mAdapter);
                            }

                        }


                    } else {
                        // The server answered, but its own status was not 200.
                        Toast.makeText(AdvertisementActivity.this, "Not Found.", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                } else {
                    Toast.makeText(AdvertisementActivity.this, "There is something wrong\nPlease try again later.", Toast.LENGTH_SHORT).show();
                    finish();
                }
                // Runs after every branch of onResponse, including those that called finish, so
                // the progress dialog is closed in each case.
                mRegProgress.dismiss();
            }

            @Override
            public void onFailure(final Call<AdvertiseResponse> call, Throwable t) {
                // Dismissed before finishing so the dialog does not outlive the activity's window.
                mRegProgress.dismiss();
                Toast.makeText(AdvertisementActivity.this, "There is something wrong\nPlease try again later.", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base){
        // The activity is built on the context returned by LocaleHelper.onAttach, so its resources
        // are resolved through that context.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * Inner, non-static class, so it can use AdvertisementActivity.this for Picasso; it shows one
     * image per URL string and keeps the given list itself rather than a copy.
     */
    public class AdvertiseAdapter extends RecyclerView.Adapter<AdvertiseAdapter.ViewHolder>{

        private List<String> stringArrayList;
        private Context context;

        public AdvertiseAdapter(List<String> stringArrayList, Context context) {
            this.stringArrayList = stringArrayList;
            this.context = context;
        }

        @NonNull
        @Override
        public AdvertiseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.advertisement_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AdvertiseAdapter.ViewHolder holder, int position) {
            // The thumbnail is loaded with Glide into the row's ImageView.
            Glide.with(context).load(stringArrayList.get(holder.getAdapterPosition())).into(holder.imgAdvertise);

            // Show the tapped advertisement full screen in a dialog
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read again at tap time, so a recycled row opens the URL it
                    // currently shows; a null entry opens nothing.
                    if (stringArrayList.get(holder.getAdapterPosition())!=null) {
                        // The dialog uses the platform Theme_Light theme and has no title bar.
                        final Dialog nagDialog = new Dialog(context, android.R.style.Theme_Light);
                        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        nagDialog.setContentView(R.layout.advertisement_image_layout);
                        ImageView imgView = (ImageView) nagDialog.findViewById(R.id.imageView);
                        final ProgressBar fullImgProgress3 = (ProgressBar) nagDialog.findViewById(R.id.full_img_progress3);

                        // The full image is loaded with Picasso; the progress bar is hidden on
                        // success and stays visible on error.
                        Picasso.with(AdvertisementActivity.this).load(stringArrayList.get(holder.getAdapterPosition())).into(imgView, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                fullImgProgress3.setVisibility(View.GONE);
                            }
                            @Override
                            public void onError() {

                            }
                        });

                        nagDialog.show();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // One row per URL, so an empty list gives zero rows.
            return stringArrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView imgAdvertise;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                // Looked up once per holder so binding need not search the view tree again.
                imgAdvertise = itemView.findViewById(R.id.img_advertise);

            }
        }
    }
}
