package com.impulsive.zoomimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** STAND-IN for the ZoomImageView library's view (not served): a plain ImageView, without the pinch zoom. */
public class ZoomImageView extends ImageView {

    public ZoomImageView(Context context) {
        super(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
