/*
 * Radio button that, when inflated from a layout, loads its typeface from the app's assets. It
 * uses the path at index 0 of the CustomTypefaceRadioBold styleable, or fonts/Quicksand_Bold.otf
 * when that attribute is missing. The one-argument constructor loads no font.
 */
package com.privalio.tatpardelhipolice.senior_citizen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.privalio.tatpardelhipolice.R;

/**
 * Custom RadioButton field is created here.
 */
public class CustomTypefaceRadioBold extends AppCompatRadioButton{

    private static final String TAG = "Button";

    private Typeface mTypeface;

    public CustomTypefaceRadioBold(Context context) {
        super(context);
    }

    public CustomTypefaceRadioBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceRadioBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * If createFromAsset throws for a bad path, only a warning tagged "Button" is logged, and
     * setTypeface is still called with the null mTypeface. The array is recycled last because it
     * is not read after that.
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
