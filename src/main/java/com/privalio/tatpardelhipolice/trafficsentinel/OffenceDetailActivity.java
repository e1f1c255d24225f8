/*
 * Shows one complaint passed in as extras by DoneFragment: vehicle, address, action status, an
 * offence code mapped to text, and an image or video stored on the server. onCreate reads the
 * extras, picks the image card or the video card from the file extension, and loads the image with
 * Picasso. It also wires the play, full-image and full-video buttons. The full image opens in a
 * themed dialog, and the full video hands the same path to FullScreenVideoActivity.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

import java.util.HashMap;
import java.util.Map;

public class OffenceDetailActivity extends AppCompatActivity {

    private TextView _vehicle, _location, _offence, _status;
    private ImageButton linearOffence, imgbtnVideo, imgFull, videoFull;
    private ImageView offenceImgD;
    private RelativeLayout relativeOffence;
    private Uri uri;
    private MediaController mediaController;
    private VideoView offenceVideoD;
    private int stopPosition;
    /**
     * Filled from the intent extras; without extras the strings stay null and offence_code stays
     * 0.
     */
    private String offence_id, offence_vehicle, offence_address, offence_action, photo_path;
    private int offence_code;
    private ProgressBar progressTraffic1, fullImgProgress1;
    ProgressBar fullImgProgress2;
    private static final String TAG = "OffenceDetail";
    private CardView imgCardD, videoCardD;
    /**
     * Lookup table from the integer offence code in the extras to the text shown; codes outside
     * 101–111 yield null.
     */
    private Map<Integer, String> params = new HashMap<>();
    private Toolbar mToolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offence_detail);

        mToolbar = findViewById(R.id.main_app_bar);
        mToolbar.setTitleTextColor(Color.parseColor("#FFFFFF"));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgCardD = findViewById(R.id.img_cardD);
        offenceImgD = findViewById(R.id.offence_imgD);
        videoCardD = findViewById(R.id.video_cardD);
        offenceVideoD = findViewById(R.id.offence_videoD);
        // Both fields point to the same view id, so the click set on linearOffence and the
        // visibility changes on imgbtnVideo act on one button.
        linearOffence = findViewById(R.id.imgbtn_video);
        imgbtnVideo = findViewById(R.id.imgbtn_video);
        relativeOffence = findViewById(R.id.relative_offence);
        imgFull = findViewById(R.id.img_full1);
        videoFull = findViewById(R.id.img_full2);
        progressTraffic1 = findViewById(R.id.progress_traffic1);
        fullImgProgress1 = findViewById(R.id.full_img_progress1);

        params.put(101, "Defective number plate");
        params.put(102, "Driving against the flow of traffic");
        params.put(103, "Parking on footpath");
        params.put(104, "Stop line violation");
        params.put(105, "Without helmet");
        params.put(106, "Without seat belt");
        params.put(107, "Triple riding 2-wheeler");
        params.put(108, "Yellow line violation");
        params.put(109, "Red light jumping");
        params.put(110, "Dangerous / Zig zag driving");
        params.put(111, "Using mobile phone while driving");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            offence_id = extras.getString("offence_id");
            offence_vehicle = extras.getString("offence_vehicle");
            offence_address = extras.getString("offence_address");
            offence_code = extras.getInt("offence_name");
            offence_action = extras.getString("offence_action");
            photo_path = extras.getString("photo_video_path");
        }

        // The title is the "#"-prefixed id built by the list adapter.
        mToolbar.setTitle(offence_id);

        // Takes the text after the last dot: "clip.MP4" gives "MP4", which matches
        // case-insensitively; a path with no dot gives lastIndexOf -1, so the whole path is
        // compared.
        String fileExtension = photo_path.substring(photo_path.lastIndexOf(".") + 1);
        if (fileExtension.equalsIgnoreCase("mp4")) {
            imgCardD.setVisibility(View.GONE);
            videoCardD.setVisibility(View.VISIBLE);
        } else {
            imgCardD.setVisibility(View.VISIBLE);
            videoCardD.setVisibility(View.GONE);
            // The small spinner is hidden only after Picasso reports a successful load into the
            // card.
            Picasso.with(OffenceDetailActivity.this).load(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/storage/") + photo_path)
                    .into(offenceImgD, new Callback() {
                        @Override
                        public void onSuccess() {
                            fullImgProgress1.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
        }

        _vehicle = findViewById(R.id.txt_vehicleD);
        _location = findViewById(R.id.txt_locationD);
        _offence = findViewById(R.id.txt_offenceD);
        _status = findViewById(R.id.txt_statusD);


        _vehicle.setText(offence_vehicle);
        _location.setText(offence_address);
        _status.setText(offence_action);
        // An unmapped code returns null, which leaves the offence text empty.
        _offence.setText(params.get(offence_code));

        offenceVideoD.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // Same start sequence as the full-screen player: start on prepare, then hide the
                // spinner at the first video size report.
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        progressTraffic1.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });

        linearOffence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeOffence.setVisibility(View.VISIBLE);
                imgbtnVideo.setVisibility(View.GONE);

                // The URI is rebuilt on each tap from the same path, and playback starts at
                // stopPosition, which stays 0 here.
                uri = Uri.parse(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/storage/") + photo_path);

                mediaController = new MediaController(OffenceDetailActivity.this);
                mediaController.setAnchorView(offenceVideoD);
                offenceVideoD.setMediaController(mediaController);
                offenceVideoD.setVideoURI(uri);
                offenceVideoD.requestFocus();
                offenceVideoD.seekTo(stopPosition);
                offenceVideoD.start();
                progressTraffic1.setVisibility(View.VISIBLE);
            }
        });

        // Hides the video container and brings the play button back so it can be replayed.
        offenceVideoD.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                relativeOffence.setVisibility(View.GONE);
                imgbtnVideo.setVisibility(View.VISIBLE);
            }
        });

        imgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(OffenceDetailActivity.this,
                        android.R.style.Theme_Light);
                // The window feature must be requested before setContentView, or the framework
                // rejects it.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations =
                        R.style.SlidingDialogAnimation;
                dialog.setContentView(R.layout.full_img);

                ImageView fullImgView = dialog.findViewById(R.id.full_imageview);
                ImageButton fullImgButton = dialog.findViewById(R.id.img_full_dialog);
                // Stored in a field so the Picasso callback hides the spinner of the dialog opened
                // most recently.
                fullImgProgress2 = dialog.findViewById(R.id.full_img_progress2);

                fullImgButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Picasso.with(OffenceDetailActivity.this).load(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/storage/") + photo_path)
                        .into(fullImgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                fullImgProgress2.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {

                            }
                        });
                dialog.show();
            }
        });

        videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OffenceDetailActivity.this,
                        FullScreenVideoActivity.class);
                // Key with a trailing space, read back with the same string in
                // FullScreenVideoActivity.
                intent.putExtra("photo_path ", photo_path);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs the resume; no state is reloaded, so the screen keeps what onCreate set.
        Log.d(TAG, "onResume: ");
    }
}
