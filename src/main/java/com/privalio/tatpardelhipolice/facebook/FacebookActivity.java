/*
 * Shows Facebook Graph posts filtered by the mode in the "alertMsgKey" extra. onCreate sets up the
 * toolbar and list, then getFaceBookToken asks the backend for an access token. A "200" status
 * builds the Graph client, enables pull-to-refresh and calls getDetails. getDetails keeps either
 * "Traffic Alert" posts whose opening matches the extra (up to 150), or every post with a message
 * when the extra is "1". It gathers sub-attachment images into AlertDetails, which the inner
 * ListAdapter lays out with one to four images per row, and getTimes renders relative times. A
 * failed network call closes the screen after a toast.
 */
package com.privalio.tatpardelhipolice.facebook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.impulsive.zoomimageview.ZoomImageView;
import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.facebook.model.AlertDetails;
import com.privalio.tatpardelhipolice.facebook.model.Datum;
import com.privalio.tatpardelhipolice.facebook.model.Datum_;
import com.privalio.tatpardelhipolice.facebook.model.Datum__;
import com.privalio.tatpardelhipolice.facebook.model.TokenResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FacebookActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MainActivity :";
    /**
     * Rows shown by ListAdapter. The same list object is handed to the adapter, and it is cleared
     * and refilled on each successful posts response.
     */
    private ArrayList<AlertDetails> alertList = new ArrayList<>();
    /**
     * Scratch buffer of image URLs for one attachment. It is copied into a new list and then
     * cleared, so URLs never carry over to the next attachment or post.
     */
    private ArrayList<String> _imageList = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Retrofit retrofit;
    private Retrofit tokenRetrofit;
    /**
     * Filter mode from the launching intent. "1" keeps every post with a message. Any other value
     * is compared, ignoring case, with the first 13 characters of messages containing "Traffic
     * Alert". It stays null when the intent has no extras.
     */
    private String alertMsgData;
    private Toolbar mToolbar;
    /**
     * Set only after a "200" token reply; onRefresh reuses it for every reload.
     */
    private String facebookTokenData;
    /**
     * Alert posts kept in the current response, checked against the cap of 150.
     */
    private int _alertCount =0;
    private int _advisoryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);

        mToolbar = (Toolbar)findViewById(R.id.facebook_toolbar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            alertMsgData = extras.getString("alertMsgKey");
        }
        // The token reply must arrive before any post fetch, because it creates the Graph client
        // that getDetails uses.
        getFaceBookToken();
    }

    private void getFaceBookToken(){
        tokenRetrofit = new Retrofit.Builder().baseUrl(ServerAddress.of("https://backend.example/app-web/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        // Response here is the app's own API interface, not retrofit2.Response, which is why the
        // callbacks spell retrofit2.Response in full.
        Response response = tokenRetrofit.create(Response.class);
        Call<FacebookTokenRefreshModel> sendTokenReq = response.getFacebookToken();
        sendTokenReq.enqueue(new Callback<FacebookTokenRefreshModel>() {
            @Override
            public void onResponse(Call<FacebookTokenRefreshModel> call, retrofit2.Response<FacebookTokenRefreshModel> response) {
                FacebookTokenRefreshModel fbTokenRefreshModel = response.body();
                if (fbTokenRefreshModel == null) {
                    return;
                }
                // The backend reports status as a string. Only "200" continues; any other status
                // leaves the screen empty and pull-to-refresh inactive.
                if("200".equals(fbTokenRefreshModel.getResponse().getStatus())) {
                    // The token is read through nested response objects; a "200" reply is expected
                    // to carry data_result.
                    facebookTokenData = fbTokenRefreshModel.getResponse().getData_result().getToken_val();
                    // The Graph client exists only after a token has been received; getDetails
                    // dereferences it without a check.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ServerAddress.of("https://graph.facebook.com/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    // Registering the refresh listener here rather than in onCreate means a swipe
                    // can't reach getDetails before the client and token exist.
                    swipeRefreshLayout.setOnRefreshListener(FacebookActivity.this);
                    getDetails(facebookTokenData);
                }
            }
            // A failed token fetch closes the screen after a toast, as a failed post fetch does.
            @Override
            public void onFailure(Call<FacebookTokenRefreshModel> call, Throwable t) {
                Toast.makeText(FacebookActivity.this,"There is somethig wrong\nPlease try again later.",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getDetails(String tokenVal){
        Log.d(TAG, "getDetails");
        // Shows the spinner for the whole fetch; both onResponse and onFailure switch it off.
        swipeRefreshLayout.setRefreshing(true);
        Response response = retrofit.create(Response.class);
        Call<TokenResponse> call4 = response.getTokenAccess(tokenVal);
        call4.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, retrofit2.Response<TokenResponse> response) {
                Log.d(TAG, "onResponse: ");
                // Empties the shared list and tells the current adapter, so a refresh starts from
                // nothing and the adapter never reports rows that were removed.
                alertList.clear();
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // The alert cap is counted per response, so a refresh can again keep up to 150.
                _alertCount = 0;
                int statusCode  = response.code();
                TokenResponse response4 = response.body();
                Gson gson = new Gson();
                // Logs the reply's body serialized as JSON.
                String json = gson.toJson(response4);
                Log.d(TAG, "onResponse: " + json);
                // Only HTTP 200 is parsed. Any other code leaves the list cleared and just stops
                // the spinner.
                if(statusCode == 200) {
                    List<Datum> dataList = new ArrayList<>();
                    dataList = response4.getPosts().getData();

                    for (int i = 0; i < dataList.size(); i++) {
                        AlertDetails details = new AlertDetails();
                        Datum datum = new Datum();
                        datum = dataList.get(i);
                        if(datum.getMessage() != null) {
                            // A message containing "Traffic Alert" is at least 13 characters long,
                            // so substring(0, 13) is in range whenever the first test passes. The
                            // check then compares the message's opening 13 characters with the
                            // extra.
                            if (datum.getMessage().contains("Traffic Alert") && datum.getMessage().substring(0, 13).equalsIgnoreCase(alertMsgData)) {
                                // Caps the list at 150 alert posts. The count is the field
                                // _alertCount, which is reset on every response.
                                if(_alertCount < 150){
                                    _alertCount++;
                                    mToolbar.setTitle("Traffic Alert");
                                    details.setMessage(datum.getMessage());
                                    details.setCreateTime(getTimes(datum.getCreatedTime()));
                                    if(datum.getAttachments() != null) {
                                        List<Datum_> attachDatumList = new ArrayList<>();
                                        attachDatumList = datum.getAttachments().getData();
                                        // Each attachment gets a new temp_img. Sub-attachment URLs
                                        // are gathered in _imageList, copied into temp_img, and
                                        // the buffer is cleared, so each setImageList call
                                        // receives only that attachment's images.
                                        for (int j = 0; j < attachDatumList.size(); j++) {
                                            ArrayList<String> temp_img = new ArrayList<>();
                                            if (attachDatumList.get(j).getSubattachments() != null) {
                                                List<Datum__> subAttachmentsDatum = new ArrayList<>();
                                                subAttachmentsDatum = attachDatumList.get(j).getSubattachments().getData();
                                                for (int k = 0; k < subAttachmentsDatum.size(); k++) {
                                                    Datum__ datum__ = new Datum__();
                                                    datum__ = subAttachmentsDatum.get(k);
                                                    // Every sub-attachment is expected to carry media
                                                    // with an image; the chain is followed without
                                                    // checks.
                                                    _imageList.add(datum__.getMedia().getImage().getSrc());
                                                }
                                                temp_img.addAll(_imageList);
                                                details.setImageList(temp_img);
                                                _imageList.clear();
                                            }
                                        }
                                    }
                                    alertList.add(details);
                                }
                            }
                            // This test is separate from the alert branch, not an else. The value
                            // "1" is one character and can never equal a 13-character prefix, so a
                            // post is never added by both branches. Posts added here are not
                            // counted against the 150 cap.
                            if (alertMsgData.equals("1")) {
                                mToolbar.setTitle("Facebook Posts");
                                details.setMessage(datum.getMessage());
                                details.setCreateTime(getTimes(datum.getCreatedTime()));
                                if(datum.getAttachments() != null) {
                                    List<Datum_> attachDatumList = new ArrayList<>();
                                    attachDatumList = datum.getAttachments().getData();
                                    for (int j = 0; j < attachDatumList.size(); j++) {
                                        ArrayList<String> temp_img = new ArrayList<>();
                                        if (attachDatumList.get(j).getSubattachments() != null) {
                                            List<Datum__> subAttachmentsDatum = new ArrayList<>();
                                            subAttachmentsDatum = attachDatumList.get(j).getSubattachments().getData();
                                            for (int k = 0; k < subAttachmentsDatum.size(); k++) {
                                                Datum__ datum__ = new Datum__();
                                                datum__ = subAttachmentsDatum.get(k);
                                                _imageList.add(datum__.getMedia().getImage().getSrc());
                                            }
                                            temp_img.addAll(_imageList);
                                            details.setImageList(temp_img);
                                            _imageList.clear();
                                        } else if (attachDatumList.get(j).getMedia() != null) {
                                            // In "1" mode, an attachment without sub-attachments
                                            // contributes its own image, if it has media (a shared
                                            // link has none). The alert branch above skips such
                                            // attachments.
                                            _imageList.add(attachDatumList.get(j).getMedia().getImage().getSrc());
                                            temp_img.addAll(_imageList);
                                            details.setImageList(temp_img);
                                            _imageList.clear();
                                        }
                                    }
                                }
                                alertList.add(details);
                            }
                        }
                    }
                    // An empty result shows a dialog instead of replacing the adapter, so the
                    // previous adapter stays attached to the now-empty list. The isFinishing test
                    // skips the dialog when the activity is already closing.
                    if(alertList.size() > 0){
                        recyclerView.setAdapter(new ListAdapter(alertList, R.layout.alert_list, getApplicationContext()));
                    }else if (!isFinishing()) {
                        showAlertDialog(alertMsgData, "There is unavailability of ");
                    }
                }
                // Reached for every HTTP code, so the spinner stops even when nothing was parsed.
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: ");
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(FacebookActivity.this,"There is somethig wrong\nPlease try again later.",Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * The message is the given text followed by the title. For example, ("X", "There is
     * unavailability of ") shows "There is unavailability of X".
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message + title);
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onRefresh() {
        // Reloads with the stored token. It is reachable only after a successful token reply,
        // since the listener is registered there.
        getDetails(facebookTokenData);
    }

    /**
     * Binds AlertDetails rows and picks each row's image layout from how many image URLs it holds.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private List<AlertDetails> details;
        private int rowLayout;
        private Context context;

        /**
         * Row taps do nothing; only the image views get click listeners, which open the zoom
         * dialog.
         */
        public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView alertMsg, createdTime;
            ImageView imageView,imageView2,imageView3,alertImage4;
            LinearLayout linearLayout,twoImage;

            public ListViewHolder(View v) {
                super(v);
                v.setOnClickListener(this);
                alertMsg = (TextView) v.findViewById(R.id.alertMsg);
                createdTime = (TextView) v.findViewById(R.id.createdTime);
                imageView = (ImageView) v.findViewById(R.id.alertImage);
                imageView2 = (ImageView) v.findViewById(R.id.alertImage2);
                imageView3 = (ImageView) v.findViewById(R.id.alertImage3);
                alertImage4 = (ImageView) v.findViewById(R.id.alertImage4);
                linearLayout = (LinearLayout)v.findViewById(R.id.mLayout);
                twoImage = (LinearLayout)v.findViewById(R.id.twoImage);
            }

            @Override
            public void onClick(View v) {

            }
        }

        public ListAdapter(List<AlertDetails> details, int rowLayout, Context context) {
            this.details = details;
            this.rowLayout = rowLayout;
            this.context = context;
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, final int position) {

            // Positions are read through getAdapterPosition, and each image listener calls it
            // again at tap time, so a tap resolves the row's current position.
            holder.alertMsg.setText(details.get(holder.getAdapterPosition()).getMessage());
            holder.createdTime.setText(details.get(holder.getAdapterPosition()).getCreateTime());
            // Layout by image count: 1 uses imageView; 2 uses the twoImage pair (imageView2,
            // imageView3); 3 uses imageView plus the pair; 4 adds alertImage4. Zero or five or
            // more images hide every view, so a post with 5 images shows none. Each branch sets
            // all three visibilities, so a recycled row never keeps an earlier row's layout.
            if(details.get(holder.getAdapterPosition()).getImageList() != null) {
                if (details.get(holder.getAdapterPosition()).getImageList().size() == 1) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.GONE);
                    holder.alertImage4.setVisibility(View.GONE);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0))
                            .into(holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(0), context);
                        }
                    });
                } else if (details.get(holder.getAdapterPosition()).getImageList().size() == 2) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.twoImage.setVisibility(View.VISIBLE);
                    holder.alertImage4.setVisibility(View.GONE);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0))
                            .into(holder.imageView2);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(1))
                            .into(holder.imageView3);
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(0), context);
                        }
                    });
                    holder.imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(1), context);
                        }
                    });
                }else if(details.get(holder.getAdapterPosition()).getImageList().size() == 3){
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.VISIBLE);
                    holder.alertImage4.setVisibility(View.GONE);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0))
                            .into(holder.imageView);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(1))
                            .into(holder.imageView2);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(2))
                            .into(holder.imageView3);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(0), context);
                        }
                    });
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(1), context);
                        }
                    });
                    holder.imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(2), context);
                        }
                    });
                }else if(details.get(position).getImageList().size() == 4){
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.VISIBLE);
                    holder.alertImage4.setVisibility(View.VISIBLE);
                    Glide.with(context).load(details.get(position).getImageList().get(0))
                            .into(holder.imageView);
                    Glide.with(context).load(details.get(position).getImageList().get(1))
                            .into(holder.imageView2);
                    Glide.with(context).load(details.get(position).getImageList().get(2))
                            .into(holder.imageView3);
                    Glide.with(context).load(details.get(position).getImageList().get(3))
                            .into(holder.alertImage4);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(0), context);
                        }
                    });
                    holder.imageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(1), context);
                        }
                    });
                    holder.imageView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(2), context);
                        }
                    });
                    holder.alertImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageZooming(details.get(holder.getAdapterPosition()).getImageList().get(3), context);
                        }
                    });
                }else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.twoImage.setVisibility(View.GONE);
                    holder.alertImage4.setVisibility(View.GONE);
                }
            }else {
                holder.imageView.setVisibility(View.GONE);
                holder.twoImage.setVisibility(View.GONE);
                holder.alertImage4.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return details.size();
        }
    }

    /**
     * Turns a timestamp such as "2020-01-01T10:00:00+0000" into relative text. A 90-second-old
     * post gives diff_seconds 90 and diff_minutes 1, so it reads "1 mins ago". 30 hours gives
     * "Yesterday at ...", and 3 days gives the full date. A timestamp in the future has a negative
     * difference and reads like "-5 sec ago". On a parse failure it logs and returns null.
     */
    private String getTimes(String dtStart) {
        // The pattern's Z accepts a numeric zone offset such as +0000; the English locale keeps
        // parsing independent of the device language.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        String data = null;
        try {
            Date date = format.parse(dtStart);

            Date currentDatetime = new Date();

            long diffInMillisec = currentDatetime.getTime() - date.getTime();

            long diff_seconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillisec);
            long diff_minutes = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec);
            long diff_hours = TimeUnit.MILLISECONDS.toHours(diffInMillisec);
            long diff_days = TimeUnit.MILLISECONDS.toDays(diffInMillisec);

            if (diff_seconds < 60) {
                data = diff_seconds + " sec ago";
            } else if (diff_minutes < 60) {
                data = diff_minutes + " mins ago";
            } else if (diff_hours < 24) {
                data = diff_hours + " hrs ago";
            }
            else if(diff_hours >= 24 && diff_hours < 48 ){
                // This formatter and the one below use the device's default locale and time zone,
                // unlike the parser.
                data = "Yesterday at "+ new SimpleDateFormat("hh:mm a").format(date);
            }
            else if(diff_hours >= 48) {
                // The comma and 'at' are quoted literals, giving text like "Jan 05, 2020 at 10:00
                // AM".
                data = "" + new SimpleDateFormat("MMM dd',' yyyy 'at' hh:mm a").format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return data;
    }

    /**
     * Opens a full-screen dialog with a zoomable image loaded by Picasso. The plain imageView in
     * the layout is hidden so only the zoom view shows. The progress bar is hidden on a successful
     * load and stays visible if loading fails.
     */
    private void imageZooming(String image, Context context){
        final Dialog dialog = new Dialog(FacebookActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.advertisement_image_layout);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView);
        imageView.setVisibility(View.GONE);
        ZoomImageView myZoomageView = (ZoomImageView) dialog.findViewById(R.id.myZoomageView);
        final ProgressBar full_img_progress = (ProgressBar)dialog.findViewById(R.id.full_img_progress3);
        Picasso.with(FacebookActivity.this).load(image).into(myZoomageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                full_img_progress.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
        dialog.show();
    }
}
