/*
 * Check box that, when inflated from a layout, loads its typeface from the app's assets. It uses
 * the path at index 0 of the CustomTypefaceRadioBold styleable, or fonts/Quicksand_Bold.otf when
 * no path is given. A check box built with the one-argument constructor skips this and keeps the
 * theme's typeface.
 */
package com.privalio.tatpardelhipolice.senior_citizen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.privalio.tatpardelhipolice.R;

/**
 * Custom Checkbox field is created here.
 */
public class CustomTypefaceCheckBox extends AppCompatCheckBox {

    private static final String TAG = "CheckBox";

    private Typeface mTypeface;

    public CustomTypefaceCheckBox(Context context) {
        super(context);
    }

    public CustomTypefaceCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Called after the superclass constructor, so this typeface replaces whatever the style set. A
     * missing or unreadable asset is only logged. In that case mTypeface stays null, and that null
     * reaches setTypeface.
     */
    private void setCustomFont(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, R.styleable.CustomTypefaceRadioBold);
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
