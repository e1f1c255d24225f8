/*
 * A TextureView that, once given a width:height ratio, measures itself to the largest size of that
 * ratio that fits inside the space its parent offers; with no ratio set it takes the offered size
 * unchanged.
 */
package com.privalio.tatpardelhipolice.sos_video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A zero in either argument turns the ratio off, and negative values throw. requestLayout
     * makes onMeasure run again with the new ratio.
     */
    public void setAspectRatio(int width,int height) {
        if (width < 0 || height < 0) throw new IllegalArgumentException("Size cannot be negative.");
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Example with ratio 4:3 and 1080 by 1920 offered: 1920*4/3 = 2560 is more than 1080,
            // so the width is kept and the height becomes 1080*3/4 = 810. Integer division
            // truncates any fraction.
            if(width < height * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
            } else {
                setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
            }
        }
    }

}
