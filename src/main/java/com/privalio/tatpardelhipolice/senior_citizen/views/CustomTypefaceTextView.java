/*
 * Text view that, when inflated from a layout, loads its typeface from the app's assets, reading
 * the path at index 1 of the CustomTypefaceTextView styleable. Unlike the bold widgets, it falls
 * back to fonts/Quicksand_Regular.otf when no path is given.
 */
package com.privalio.tatpardelhipolice.senior_citizen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.privalio.tatpardelhipolice.R;

/**
 * Custom TextView field is created here.
 */
public class CustomTypefaceTextView extends AppCompatTextView {

    private static final String TAG = "TextView";

    private Typeface mTypeface;

    /**
     * Created without attributes, so not even the regular fallback font is applied.
     */
    public CustomTypefaceTextView(Context context) {
        super(context);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Runs after the superclass constructor, so the asset font replaces any typeface the style
     * applied. The lookup happens once per inflation. A failed load is logged with the view id and
     * leaves mTypeface null for setTypeface.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTypefaceTextView);
        String customFont = a.getString(1);
        try {
            if (customFont == null) {
                mTypeface = Typeface.createFromAsset(ctx.getAssets(), "fonts/Quicksand_Regular.otf");
            } else {
                mTypeface = Typeface.createFromAsset(ctx.getAssets(), customFont);
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not get typeface: " + customFont + "&&" + e.getMessage() + " " + getId());
        }
        setTypeface(mTypeface);
        a.recycle();
    }
}
