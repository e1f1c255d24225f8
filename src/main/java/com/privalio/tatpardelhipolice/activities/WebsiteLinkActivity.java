/*
 * Shows a three-column grid of website tiles fetched from a server, and opens a chosen site either
 * in an outside app or in a full-screen dialog holding a WebView. onCreate sets up the toolbar and
 * grid spacing, then calls getWebsiteLinkData. That method's Retrofit callback turns each
 * WebsiteLinkDataResult into a WebsiteModel, fills website_list and attaches a new WebsiteAdapter
 * with a GridLayoutManager. The adapter binds a logo and name to each tile and builds the dialog
 * on click. The dialog's WebView uses myWebClient, which keeps link clicks inside the WebView and
 * shows or hides the progressBar field set by the most recently opened dialog.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.MyApplication;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;
import com.privalio.tatpardelhipolice.model.WebsiteLinkDataResult;
import com.privalio.tatpardelhipolice.model.WebsiteLinkModel;
import com.privalio.tatpardelhipolice.model.WebsiteModel;
import com.privalio.tatpardelhipolice.sos.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebsiteLinkActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private RecyclerView recyclerview;
    public WebsiteAdapter websiteAdapter;
    /**
     * Rebuilt in place on each successful response: cleared, then refilled in server order. The
     * adapter holds this same list instance.
     */
    public ArrayList<WebsiteModel> website_list = new ArrayList<>();
    /**
     * Shared by the adapter and myWebClient, and assigned each time a dialog opens, so page-load
     * callbacks show and hide the bar of the latest dialog. It stays null until a tile opens the
     * in-app dialog.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_link);

        mToolbar = findViewById(R.id.main_app_bar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setTitle("Website Link");
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // Back navigation closes this activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebsiteLinkActivity.this.finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview_websitelink);

        // The request runs asynchronously, so the grid has no layout manager or adapter until the
        // callback attaches them. The decoration added below is already in place when items
        // appear.
        getWebsiteLinkData();

        MyApplication.getInstance().getEncryptedSharedPrefs().getInt("UserType", 0);

        // spacing for a 3-column grid
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The position is -1 (no adapter position) for a view being removed or not yet
                // bound. Such views get zero offsets in the else branch.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition >= 0) {
                    int column = itemPosition % 3;

                    // Left shrinks and right grows by a third of 10 per column, using integer
                    // division. Column 0 gets left 10 and right 3, column 1 gets 7 and 6, and
                    // column 2 gets 4 and 10.
                    outRect.left = 10 - column * 10 / 3;
                    outRect.right = (column + 1) * 10 / 3;

                    // Only the first row (positions 0 to 2) gets top spacing. Later rows are
                    // separated by the bottom spacing of 10 on the row above.
                    if (itemPosition < 3) {
                        outRect.top = 10;
                    }
                    outRect.bottom = 10; // item bottom
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });


    }

    /**
     * Shows a progress dialog and then enqueues the request, so results are handled in the
     * callback rather than returned. The try only covers building and enqueuing the call, so an
     * exception thrown later inside onResponse is not caught here.
     */
    private void getWebsiteLinkData() {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        // A touch outside does not close it, so it stays until a callback or the catch below
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        try {

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerAddress.of("https://api.example/privalio-web/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();


            APIInterface apiInterface = retrofit.create(APIInterface.class);
            Call<WebsiteLinkModel> call = apiInterface.getWebsitelinkData();

            call.enqueue(new Callback<WebsiteLinkModel>() {
                @Override
                public void onResponse(Call<WebsiteLinkModel> call, Response<WebsiteLinkModel> response) {
                    // The dialog is dismissed first on every response, whatever the HTTP code or
                    // body.
                    while (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Any HTTP code other than 200 falls through with no message and leaves the
                    // list untouched.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // The body carries its own status as a string, which is parsed to an
                            // int. Only 200 counts as success; any other value shows the error
                            // toast.
                            if (Integer.parseInt(response.body().getResponse().getStatus()) == 200) {
                                List<WebsiteLinkDataResult> website_list_response = response.body().getResponse().getData_result();
                                // An empty data list skips the rebuild, so the grid keeps whatever
                                // it showed before.
                                if (website_list_response.size() > 0) {
                                    website_list.clear();
                                    for (int i = 0; i < website_list_response.size(); i++) {

                                        // The constructor takes logo, name, URL in that order. The
                                        // adapter reads them back through getImageName,
                                        // getServiceName and getServiceUrl.
                                        website_list.add(new WebsiteModel(website_list_response.get(i).getWebsite_logo(), website_list_response.get(i).getWebsite_name(), website_list_response.get(i).getWebsite_link_url()));
                                    }
                                    // A fresh adapter and layout manager are attached on each
                                    // success. Their span count of 3 matches the % 3 used by the
                                    // item decoration.
                                    websiteAdapter = new WebsiteAdapter(website_list, WebsiteLinkActivity.this);
                                    RecyclerView.LayoutManager grid = new GridLayoutManager(WebsiteLinkActivity.this, 3, LinearLayoutManager.VERTICAL, false);
                                    recyclerview.setLayoutManager(grid);
                                    recyclerview.setAdapter(websiteAdapter);

                                }
                            } else {
                                Toast.makeText(WebsiteLinkActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(WebsiteLinkActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<WebsiteLinkModel> call, Throwable t) {
                    // On failure the dialog is closed, the call is cancelled and a generic toast
                    // is shown. The list is left as it was.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    call.cancel();
                    Toast.makeText(WebsiteLinkActivity.this, "Something Went Wrong...", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            if (dialog.isShowing())
                dialog.dismiss();
        }

    }

    /**
     * Binds each WebsiteModel to a tile holding a logo and a name. On click it either hands the
     * URL to another app or opens it in a full-screen WebView dialog. It is an inner (non-static)
     * class so it can call the activity's startActivity and assign its progressBar.
     */
    public class WebsiteAdapter extends RecyclerView.Adapter<WebsiteAdapter.ViewHolder> {

        private ArrayList<WebsiteModel> web_list;
        private Context mContext;
        private String clickString;

        public WebsiteAdapter(ArrayList<WebsiteModel> web_list, Context mContext) {
            this.web_list = web_list;
            this.mContext = mContext;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.website_layout, parent, false);

            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            // Reads from holder.getAdapterPosition() rather than the position argument. Both point
            // to the same item while the list is not changing.
            final String textName = web_list.get(holder.getAdapterPosition()).getServiceName();
            final String textUrl = web_list.get(holder.getAdapterPosition()).getServiceUrl();
            final String imageName = web_list.get(holder.getAdapterPosition()).getImageName();


            Picasso.with(mContext)
                    .load(imageName)
                    .into(holder.image);

            holder.tvName.setText(textName);

            // textName and textUrl are captured at bind time, while the branch below checks the
            // holder's position at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tiles at positions 4 and 5 (the fifth and sixth) open through an ACTION_VIEW
                    // intent, handled by whichever installed app accepts the URL. Every other
                    // position opens the in-app dialog.
                    if (holder.getAdapterPosition() == 4 || holder.getAdapterPosition() == 5) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(textUrl));
                        startActivity(intent);
                    } else {
                        final Dialog dialog;
                        // Theme_Light gives the dialog a full-screen light window. The no-title
                        // feature has to be requested before setContentView.
                        dialog = new Dialog(mContext, android.R.style.Theme_Light);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().getAttributes().windowAnimations = R.style.SlidingDialogAnimation;
                        dialog.setContentView(R.layout.website_dialog);
                        WebView mywebview = dialog.findViewById(R.id.webview_website);
                        ImageView back_image = dialog.findViewById(R.id.back_image);
                        TextView txt_website_title = dialog.findViewById(R.id.txt_website_title);
                        // Overwrites the activity-wide field so that myWebClient shows and hides
                        // this dialog's bar.
                        progressBar = dialog.findViewById(R.id.pb_website);
                        txt_website_title.setText(textName);
                        back_image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // WebView Client
                        mywebview.setWebViewClient(new WebsiteLinkActivity.myWebClient());
                        mywebview.getSettings().setJavaScriptEnabled(true);
                        mywebview.loadUrl(textUrl);
                        dialog.show();
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return web_list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {


            private ImageView image;
            private TextView tvName;


            ViewHolder(View itemView) {
                super(itemView);

                image = itemView.findViewById(R.id.imageview_web);
                tvName = itemView.findViewById(R.id.txt_websiteName);


            }
        }

    }


    /**
     * Keeps navigation inside the WebView and shows or hides progressBar. shouldOverrideUrlLoading
     * makes the bar visible and loads the link in the same view, and onPageFinished hides it. It
     * relies on progressBar having been set by the dialog that owns the WebView.
     */
    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        //show the web page in webview but not in web browser
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressBar.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            // Returning true tells the WebView the load is handled here, since loadUrl has already
            // started it in the same view.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

}
