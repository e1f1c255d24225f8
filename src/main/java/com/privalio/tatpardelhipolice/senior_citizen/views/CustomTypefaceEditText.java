/*
 * Edit field that, when inflated from a layout, loads its typeface from the app's assets. The path
 * comes from index 1 of the CustomTypefaceTextView styleable, or fonts/Quicksand_Bold.otf is used
 * if that attribute is unset. CustomTypefaceTextView reads the same styleable and index, but its
 * fallback is the regular file rather than the bold one.
 */
package com.privalio.tatpardelhipolice.senior_citizen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.privalio.tatpardelhipolice.R;

/**
 * Custom EditText field is created here.
 */
public class CustomTypefaceEditText extends AppCompatEditText {

    private static final String TAG = "TextView";

    private Typeface mTypeface;

    public CustomTypefaceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    /**
     * No attributes are available here, so no asset font is loaded and the theme's typeface stays.
     */
    public CustomTypefaceEditText(Context context) {
        super(context);

    }

    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTypefaceTextView);
        String customFont = a.getString(1);
        try {
            if (customFont == null) {
                mTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/Quicksand_Bold.otf");
            } else {
                mTypeface = Typeface.createFromAsset(ctx.getAssets(), customFont);
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not get typeface: " + customFont + "&&" + e.getMessage() + " " + getId());
        }
        setTypeface(mTypeface);
        // Recycling comes after the last read from the array, because the array may then be reused
        // by other inflations.
        a.recycle();
    }
}
