package com.privalio.tatpardelhipolice.trafficsentinel;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.privalio.tatpardelhipolice.R;

/**
 * Shows the recorded video's thumbnail and lets the user play it, record again, or pass its path
 * on to the complaint step.
 */
public class PreviewCameraActivity extends AppCompatActivity{
    private static final String TAG = "PreviewCameraActivity";

    private TextView _retry,_useVideo;
    private VideoView videoView;
    private ImageButton _video_start;
    private LinearLayout linearLayout;

    private MediaController mediaController;
    private Uri uri;
    private int stopPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState){


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_camera);

        videoView=findViewById(R.id.videoView1);
        _retry=findViewById(R.id.txt_retry);
        _useVideo=findViewById(R.id.txt_use_video);
        _video_start=findViewById(R.id.video_start);
        linearLayout=findViewById(R.id.rel1);

        //Get String data from Intent
        final String path = getIntent().getStringExtra("video_filepath");

        //Set the path of the RecordedVideo using uri
        uri=Uri.parse(path);

        // The same extra is read as a plain file path here and parsed as a Uri for playback, so it
        // must work as both.
        final Bitmap bitmap1 = ThumbnailUtils.createVideoThumbnail(path,MediaStore.Images.Thumbnails.MINI_KIND);
        final BitmapDrawable bitmapDrawable=new BitmapDrawable(bitmap1);
        // The thumbnail is the VideoView's background until playback starts. The completion
        // listener puts it back.
        videoView.setBackgroundDrawable(bitmapDrawable);

        //To show the video controls like pause,start using mediacontroll
        mediaController = new MediaController(this);

        //Retry Option to retry to make new video
        _retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PreviewCameraActivity.this,"retry",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PreviewCameraActivity.this,CameraSentinelActivity.class);
                startActivity(intent);
                // finish() keeps this preview off the back stack, so Back from the camera does not
                // return to the old clip.
                finish();
            }
        });

        //Setting when completion of video it should stop and show videoview in while starting
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restores the pre-play look (thumbnail, start button, no controls) so the clip
                // can be played again.
                videoView.setBackgroundDrawable(bitmapDrawable);
                _video_start.setVisibility(View.VISIBLE);
                mediaController.setVisibility(View.GONE);
            }
        });
        //This Intent is used for to go final step after selecting video path
        _useVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PreviewCameraActivity.this,"use_video",Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(PreviewCameraActivity.this,TrafficOtwActivity.class);
                //If user is going to use it as a final step we put it on path to using
                intent.putExtra("imagePath",path);
                startActivity(intent);
                finish();
            }
        });

        //Hide the thumbnail and start button, then play the video with controls
        _video_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The background must be cleared first, or the thumbnail would cover the playing
                // video.
                videoView.setBackgroundDrawable(null);
                _video_start.setVisibility(View.GONE);
                mediaController.setVisibility(View.VISIBLE);
                //Attach mediacontroller to the videoview
                mediaController.setAnchorView(videoView);
                //Set the videoValue to the view
                videoView.setMediaController(mediaController);
                // The URI is set on every tap, so each press reopens the file before seeking and
                // starting.
                videoView.setVideoURI(uri);
                videoView.requestFocus();
                videoView.seekTo(stopPosition);
                videoView.start();
            }
        });


    }

}
