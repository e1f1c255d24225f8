/*
 * Plays a recorded video inside a fragment, taking its path from the fragment arguments under
 * "video_filepath". onCreateView inflates the layout, then onViewCreated looks up the video and
 * two text buttons, calls intiview to attach a MediaController and start playback, and wires the
 * buttons. Both buttons only show a toast, so this fragment does not navigate anywhere itself.
 * Playback starts as soon as the view is created, with no start button.
 */
package com.privalio.tatpardelhipolice.trafficsentinel;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.privalio.tatpardelhipolice.R;

public  class PreviewCameraFragment extends Fragment {
    private static final String TAG = "PreviewCameraFragment";

    private TextView _retry,_useVideo;
    private VideoView videoView;
    private MediaController mediaController;



    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance adds no arguments, so a caller must set them before the fragment is shown.
     */
    public PreviewCameraFragment() {
        // Required empty public constructor
    }
    public static PreviewCameraFragment newInstance() {
        PreviewCameraFragment fragment = new PreviewCameraFragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_preview_camera, container, false);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated: ");
        videoView=view.findViewById(R.id.videoView1);
        _retry=view.findViewById(R.id.txt_retry);
        _useVideo=view.findViewById(R.id.txt_use_video);
        // Must run after videoView is looked up, because intiview anchors the controller to it and
        // starts playback on it.
        intiview();
        _retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"retry",Toast.LENGTH_SHORT).show();
            }
        });
        _useVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"use_video",Toast.LENGTH_SHORT).show();

            }
        });

    }
    /**
     * Anchors the controller to the video view, builds the URI from the arguments and starts
     * playback right away.
     */
    private void intiview(){

        mediaController=new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        Bundle b=this.getArguments();
        Uri uri=null;
        // With no arguments bundle, uri stays null and null is what setVideoURI receives.
        if(b!=null) {
             uri = Uri.parse(b.getString("video_filepath"));
        }
        // Logs the external storage root only; the value plays no part in choosing the video.
        Log.d(TAG, "onViewCreated: "+ Environment.getExternalStorageDirectory().getPath()+"______________");
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        videoView.start();
    }

}
