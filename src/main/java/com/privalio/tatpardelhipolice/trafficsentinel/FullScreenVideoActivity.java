/*
 * Plays one offence video full screen from a storage URL plus the relative path passed in the
 * "photo_path " extra. onCreate builds the URI once and wires the listeners. Tapping the play
 * button shows the video container, attaches a MediaController and starts playback with a spinner.
 * The prepared and size-change callbacks start the player, and the size change hides the spinner.
 * On completion the play button returns so the video can be replayed. The exit button and the back
 * key both finish the activity.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.Utils.ServerAddress;

public class FullScreenVideoActivity extends AppCompatActivity {

    private ImageButton imgbtnVideoDialog, videoFullDialog;
    private RelativeLayout relativeOffenceDialog;
    private VideoView offenceVideoDialog;
    private Uri uri;
    private MediaController mediaController;
    private String photo_path;
    /**
     * Never written here, so it keeps Java's default 0 and playback always starts from the
     * beginning.
     */
    private int stopPosition;
    private ProgressBar progressTraffic2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_video);

        imgbtnVideoDialog = findViewById(R.id.imgbtn_video_dialog);
        relativeOffenceDialog = findViewById(R.id.relative_offence_dialog);
        offenceVideoDialog = findViewById(R.id.offence_video_dialog);
        videoFullDialog = findViewById(R.id.video_full_dialog);
        progressTraffic2 = findViewById(R.id.progress_traffic2);

        final Bundle bundle = getIntent().getExtras();
        // The key includes a trailing space and must match exactly the string
        // OffenceDetailActivity puts.
        photo_path = bundle.getString("photo_path ");

        uri = Uri.parse(ServerAddress.of("https://delhitrafficpolice.nic.in/notice/storage/") + photo_path);
        mediaController = new MediaController(this);

        offenceVideoDialog.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
                // The spinner waits for the first reported video size, which comes once frame
                // dimensions are known, instead of hiding as soon as preparation ends.
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        progressTraffic2.setVisibility(View.GONE);
                        mp.start();
                    }
                });
            }
        });

        imgbtnVideoDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relativeOffenceDialog.setVisibility(View.VISIBLE);
                imgbtnVideoDialog.setVisibility(View.GONE);
                mediaController.setAnchorView(offenceVideoDialog);
                offenceVideoDialog.setMediaController(mediaController);
                offenceVideoDialog.setVideoURI(uri);
                offenceVideoDialog.requestFocus();
                // The URI is set first so the seek and start apply to this source; the player
                // begins once onPrepared fires.
                offenceVideoDialog.seekTo(stopPosition);
                offenceVideoDialog.start();
                progressTraffic2.setVisibility(View.VISIBLE);
            }
        });

        // Restores the play button and hides the container so another tap reloads the same URI.
        offenceVideoDialog.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                relativeOffenceDialog.setVisibility(View.GONE);
                imgbtnVideoDialog.setVisibility(View.VISIBLE);
            }
        });

        videoFullDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key and returning true means the default back handling is skipped;
        // finish closes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
