/*
 * Shows a Facebook page's traffic advisory posts in a pull-to-refresh list. onCreate calls
 * getFaceBookToken, which fetches an access token from the app server. Only on a "200" status does
 * it build a second Retrofit client for the Graph host, attach the refresh listener and call
 * getDetails. getDetails keeps the posts that mention an advisory and turns each into an
 * AlertDetails with a relative time from getTimes and its images. It hands alertList to
 * ListAdapter, which shares that list with the activity, and tapping a picture opens imageZooming.
 * A network failure in either call shows a toast and closes the screen.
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

public class TrafficAdvisoryFacebookActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "MainActivity :";
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * retrofit2_2 talks to the token server. retrofit is built only after a token arrives, so
     * getDetails and onRefresh cannot work before that point.
     */
    private Retrofit retrofit2_2, retrofit;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the token from the single fetch in getFaceBookToken. Every pull-to-refresh reuses it,
     * and it is never fetched again.
     */
    private String facebookTokenData;

    /**
     * Read from the alertMsgKey extra and used only in the dialog shown when no post matches. It
     * stays null if the intent carried no extras.
     */
    private String alertMsgData;
    /**
     * The same list instance is given to ListAdapter, so clearing or filling it here changes the
     * adapter's data directly.
     */
    private ArrayList<AlertDetails> alertList = new ArrayList<>();

    /**
     * Scratch buffer for one attachment's image srcs. It is copied into a fresh list and cleared
     * right after, so no src carries over to the next attachment.
     */
    private ArrayList<String> _imageList = new ArrayList<>();

    private int _alertCount = 0;
    /**
     * Counts matched posts of one response and is reset on every response, so each refresh lists
     * up to 150 posts.
     */
    private int _advisoryCount = 0;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        /*Toolbar initialization*/
        mToolbar = findViewById(R.id.facebook_toolbar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        // Tells the RecyclerView that content changes do not change its own size, so it can skip
        // relayout of itself when rows change.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            alertMsgData = bundle.getString("alertMsgKey");
        }
        alertList.clear();
        getFaceBookToken();
    }

    private void getFaceBookToken() {
        retrofit2_2 = new Retrofit.Builder()
                .baseUrl(ServerAddress.of("https://stagethree.ncog.gov.in/privalio-web/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Response response2 = retrofit2_2.create(Response.class);
        Call<FacebookTokenRefreshModel> call2 = response2.getFacebookToken();
        call2.enqueue(new Callback<FacebookTokenRefreshModel>() {
            @Override
            public void onResponse(Call<FacebookTokenRefreshModel> call2, retrofit2.Response<FacebookTokenRefreshModel> response2) {
                FacebookTokenRefreshModel tokenRefreshModel = response2.body();
                // Retrofit gives a null body for a non-2xx HTTP reply, so an error status ends
                // here silently and the screen stays empty with no spinner.
                if (tokenRefreshModel == null) {
                    return;
                }
                if ("200".equals(tokenRefreshModel.getResponse().getStatus())) {
                    facebookTokenData = tokenRefreshModel.getResponse().getData_result().getToken_val();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ServerAddress.of("https://graph.facebook.com/"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();
                    // The listener is attached only here, after retrofit and facebookTokenData are
                    // set, because onRefresh passes the token to getDetails, which uses retrofit.
                    swipeRefreshLayout.setOnRefreshListener(TrafficAdvisoryFacebookActivity.this);
                    getDetails(facebookTokenData);
                }
            }

            // A failed token fetch closes the screen after a toast, as a failed post fetch does.
            @Override
            public void onFailure(Call<FacebookTokenRefreshModel> call2, Throwable t) {
                Toast.makeText(TrafficAdvisoryFacebookActivity.this, "There is somethig wrong" +
                        "\nPlease try again later.", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Runs on the first load and on every pull. It shows the spinner and calls the Graph endpoint
     * with the token. A reply of any code turns the spinner off, and a network failure also shows
     * a toast and closes the activity.
     */
    private void getDetails(final String token) {
        Log.d(TAG, "getDetails");
        swipeRefreshLayout.setRefreshing(true);

        Response response = retrofit.create(Response.class);
        Call<TokenResponse> call = response.getTokenAccess(token);
        call.enqueue(new Callback<TokenResponse>() {
                         @Override
                         public void onResponse(Call<TokenResponse> call,
                                                retrofit2.Response<TokenResponse> response) {
                             Log.d(TAG, "onResponse: ");
                             int statusCode = response.code();
                             TokenResponse jsonResponse = response.body();
                             Log.d(TAG, "onResponse: " + new Gson().toJson(jsonResponse));
                             // The list is cleared and the existing adapter is notified before
                             // parsing. The RecyclerView never binds positions beyond the emptied
                             // list, and a non-200 reply leaves an empty list on screen.
                             alertList.clear();
                             if (recyclerView.getAdapter() != null) {
                                 recyclerView.getAdapter().notifyDataSetChanged();
                             }
                             _advisoryCount = 0;
                             // Only an HTTP 200 reply is parsed. For any other code the list stays
                             // empty and no dialog appears.
                             if (statusCode == 200) {
                                 ArrayList<Datum> newsData = new ArrayList<>();

                                 // Posts come in the order the response lists them. The Graph
                                 // query asks for up to 200, each with message, created_time and
                                 // attachments.
                                 List<Datum> data = jsonResponse.getPosts().getData();

                                 for (int k = 0; k < data.size(); k++) {

                                     AlertDetails alertDetails = new AlertDetails();
                                     Datum datum_1 = new Datum();

                                     // A post qualifies when its message contains either
                                     // "#DelhiTrafficAdvisory" or "Traffic Advisory". The test is
                                     // case-sensitive, so "traffic advisory today" does not match.
                                     // Posts with no message are skipped.
                                     if ((data.get(k).getMessage() != null) && (data.get(k).getMessage().contains("#DelhiTrafficAdvisory") || data.get(k).getMessage().contains("Traffic Advisory"))) {

                                         // Matches past the 150th are dropped, but the loop still
                                         // walks through the remaining posts.
                                         if (_advisoryCount < 150) {
                                             _advisoryCount++;
                                             // The title is set only when at least one post
                                             // matches. With no match, the toolbar keeps whatever
                                             // title it had before.
                                             mToolbar.setTitle("Traffic Advisory");
                                             alertDetails.setMessage(data.get(k).getMessage());

                                             // getTimes returns null when created_time fails to
                                             // parse, and the row's time text then shows empty.
                                             alertDetails.setCreateTime(getTimes(data.get(k).getCreatedTime()));

                                             if (data.get(k).getAttachments() != null) {
                                                 List<Datum_> datum_ = new ArrayList<>();
                                                 datum_ = data.get(k).getAttachments().getData();

                                                 // Each attachment builds its own imageList, and
                                                 // setImageList replaces any earlier one. For a post
                                                 // with several attachments, the last attachment that
                                                 // yields images decides what the row shows.
                                                 for (int j = 0; j < datum_.size(); j++) {

                                                     ArrayList<String> imageList = new ArrayList<>();
                                                     // With sub-attachments, every sub-attachment image
                                                     // is collected. Otherwise the attachment's own image, if
                                                     // it has media (a shared link has none), is the single entry.
                                                     if (datum_.get(j).getSubattachments() != null) {

                                                         List<Datum__> datum__ = new ArrayList<>();
                                                         datum__ = datum_.get(j).getSubattachments().getData();

                                                         for (int i = 0; i < datum__.size(); i++) {

                                                             Datum__ datum___ = new Datum__();
                                                             _imageList.add(datum__.get(i).getMedia().getImage().getSrc());
                                                         }
                                                         // Copying out of _imageList before clearing it keeps
                                                         // the list stored in AlertDetails intact when the
                                                         // shared buffer is reused.
                                                         imageList.addAll(_imageList);
                                                         alertDetails.setImageList(imageList);
                                                         _imageList.clear();
                                                     } else if (datum_.get(j).getMedia() != null) {
                                                         _imageList.add(datum_.get(j).getMedia().getImage().getSrc());
                                                         imageList.addAll(_imageList);
                                                         alertDetails.setImageList(imageList);
                                                         _imageList.clear();
                                                     }
                                                 }
                                             }
                                             alertList.add(alertDetails);
                                         }
                                     }
                                 }
                                 // A new adapter is set on every successful load instead of the
                                 // old one being updated.
                                 if (alertList.size() > 0) {
                                     ListAdapter listAdapter = new ListAdapter(alertList, R.layout.alert_list, getApplicationContext());
                                     recyclerView.setAdapter(listAdapter);
                                 } else if (!isFinishing()) {
                                     showAlertDialog(alertMsgData, "There is unavailability of ");
                                 }
                             }
                             // This runs for every reply, including non-200 codes, so the spinner
                             // stops once any response arrives.
                             swipeRefreshLayout.setRefreshing(false);
                         }

                         @Override
                         public void onFailure(Call<TokenResponse> call, Throwable t) {
                             Log.d(TAG, "onFailure: ");
                             swipeRefreshLayout.setRefreshing(false);
                             Toast.makeText(TrafficAdvisoryFacebookActivity.this, "There is somethig wrong" +
                                     "\nPlease try again later.", Toast.LENGTH_SHORT).show();
                             finish();

                         }

                     }
        );
    }

    /**
     * Uses alertMsgData as the title and appends it to tag. With alertMsgData "X", the title is X
     * and the message is "There is unavailability of X".
     */
    private void showAlertDialog(String alertMsgData, String tag) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(alertMsgData);
        alertDialogBuilder.setMessage(tag + alertMsgData);
        alertDialogBuilder.setCancelable(true);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Reuses the stored token. It can only be called after getFaceBookToken has registered this
     * listener.
     */
    @Override
    public void onRefresh() {
        getDetails(facebookTokenData);
    }

    /**
     * Turns a created_time string of the form yyyy-MM-dd'T'HH:mm:ss plus a numeric zone offset
     * into display text. Recent posts get a relative age, posts 24 to 47 hours old get "Yesterday
     * at" and a clock time, and older posts get a full date.
     */
    private String getTimes(String time) {
        String ago = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        try {
            Date initial = simpleDateFormat.parse(time);
            Date current = new Date();
            long fromTime = initial.getTime();
            long toTime = current.getTime();
            long diff = toTime - fromTime;
            // All four units are truncated from the same diff, so each one is a whole count. For
            // example, 3 599 999 ms is 3599 seconds but only 59 minutes.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            long hours = TimeUnit.MILLISECONDS.toHours(diff);
            long days = TimeUnit.MILLISECONDS.toDays(diff);

            // The first band that fits wins. For 90 000 ms, seconds is 90 and fails this test,
            // minutes is 1 and passes, giving "1 mins ago". For 30 hours, the hours value of 30
            // falls in the 24 to 47 band.
            if (seconds < 60) {
                ago = seconds + " sec ago";
            } else if (minutes < 60) {
                ago = minutes + " mins ago";
            } else if (hours < 24) {
                ago = hours + " hrs ago";
            } else if (hours >= 24 && hours < 48) {
                // These two formats use the device's default locale and time zone, unlike the
                // parser above, which is fixed to English.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
                String time2 = simpleDateFormat2.format(initial);
                ago = "Yesterday at " + time2;
            } else if (hours >= 48) {
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("MMM dd',' yyyy 'at' hh:mm a");
                String time3 = simpleDateFormat3.format(initial);
                ago = time3 + "";
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return ago;
    }

    /**
     * Binds each AlertDetails to one inflated row of rowLayout. It holds the activity's list by
     * reference, so it sees the clears and refills made there once it is notified or replaced.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {

        private List<AlertDetails> details;
        private int rowLayout;
        private Context context;

        public ListAdapter(List<AlertDetails> alertDetails, int rowLayout, Context context) {
            this.details = alertDetails;
            this.rowLayout = rowLayout;
            this.context = context;
        }

        public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            TextView alertMsg, createdTime;
            ImageView imageView, imageView2, imageView3, alertImage4;
            LinearLayout linearLayout, twoImage;

            /**
             * Looks up every view once per holder. onBindViewHolder then shows the four image
             * views in different combinations.
             */
            public ListViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);

                alertMsg = itemView.findViewById(R.id.alertMsg);
                createdTime = itemView.findViewById(R.id.createdTime);
                imageView = itemView.findViewById(R.id.alertImage);
                imageView2 = itemView.findViewById(R.id.alertImage2);
                imageView3 = itemView.findViewById(R.id.alertImage3);
                alertImage4 = itemView.findViewById(R.id.alertImage4);
                linearLayout = itemView.findViewById(R.id.mLayout);
                twoImage = itemView.findViewById(R.id.twoImage);

            }

            @Override
            public void onClick(View view) {

            }
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, final int i) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            return new ListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ListViewHolder holder, int i) {
            holder.alertMsg.setText(details.get(holder.getAdapterPosition()).getMessage());
            holder.createdTime.setText(details.get(holder.getAdapterPosition()).getCreateTime());

            if (details.get(holder.getAdapterPosition()).getImageList() != null) {
                if (details.get(holder.getAdapterPosition()).getImageList().size() == 1) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.GONE);
                    holder.alertImage4.setVisibility(View.GONE);

                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0)).into(holder.imageView);
                    // Click listeners read the position through getAdapterPosition at click time
                    // rather than capturing the bound index, so they follow the item if positions
                    // shift.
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

                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0)).into(holder.imageView2);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(1)).into(holder.imageView3);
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
                } else if (details.get(holder.getAdapterPosition()).getImageList().size() == 3) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.VISIBLE);
                    holder.alertImage4.setVisibility(View.GONE);

                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0)).into(holder.imageView);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(1)).into(holder.imageView2);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(2)).into(holder.imageView3);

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

                } else if (details.get(holder.getAdapterPosition()).getImageList().size() == 4) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.twoImage.setVisibility(View.VISIBLE);
                    holder.alertImage4.setVisibility(View.VISIBLE);

                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(0)).into(holder.imageView);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(1)).into(holder.imageView2);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(2)).into(holder.imageView3);
                    Glide.with(context).load(details.get(holder.getAdapterPosition()).getImageList().get(3)).into(holder.alertImage4);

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
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    holder.twoImage.setVisibility(View.GONE);
                    holder.alertImage4.setVisibility(View.GONE);
                }
            } else {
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
     * Opens a zoomable view of one image. imageUrl receives the image src strings collected
     * from attachments.
     */
    private void imageZooming(String imageUrl, Context context) {
        // Uses the Theme_Light style with no title bar, and hides the layout's plain imageView so
        // only the zoomable view shows the picture.
        final Dialog dialog = new Dialog(TrafficAdvisoryFacebookActivity.this, android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.advertisement_image_layout);
        dialog.findViewById(R.id.imageView).setVisibility(View.GONE);
        ZoomImageView imageView = (ZoomImageView) dialog.findViewById(R.id.myZoomageView);

        final ProgressBar fullImgProgress3 = (ProgressBar) dialog.findViewById(R.id.full_img_progress3);

        // The progress bar is hidden only when the load succeeds. After a load error it stays
        // visible.
        Picasso.with(TrafficAdvisoryFacebookActivity.this).load(imageUrl).into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                fullImgProgress3.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
        dialog.show();
    }
}
