/*
 * Text view that, when inflated, loads its typeface from the app's assets. It uses the path at
 * index 0 of the CustomTypefaceTextViewBold styleable, or fonts/Quicksand_Bold.otf when the layout
 * gives none. CustomTypefaceButtonBold reads the same styleable and index, so one attribute value
 * serves both widgets.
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
 * Custom TextView Bold field is created here.
 */
public class CustomTypefaceTextViewBold extends AppCompatTextView {

    private static final String TAG = "TextView";

    private Typeface mTypeface;

    public CustomTypefaceTextViewBold(Context context) {
        super(context);
    }

    public CustomTypefaceTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceTextViewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * getString returns null when the attribute is not set in the layout, and that null selects
     * the default file. A failed load is only logged; mTypeface stays null and setTypeface is
     * called with it before the array is recycled.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTypefaceTextViewBold);
        String customFont = a.getString(0);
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
        a.recycle();
    }
}
