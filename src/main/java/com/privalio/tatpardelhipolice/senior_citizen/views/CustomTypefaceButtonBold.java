/*
 * Button that, when inflated from a layout, loads its typeface from the app's assets. It takes the
 * path at index 0 of the CustomTypefaceTextViewBold styleable, or fonts/Quicksand_Bold.otf when
 * that attribute is absent. Only the constructors that receive an AttributeSet do this, so a
 * button created in code keeps the theme's typeface.
 */
package com.privalio.tatpardelhipolice.senior_citizen.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import com.privalio.tatpardelhipolice.R;

/**
 * Custom Button field is created here.
 */
public class CustomTypefaceButtonBold extends AppCompatButton {

    private static final String TAG = "Button";

    private Typeface mTypeface;

    public CustomTypefaceButtonBold(Context context) {
        super(context);
    }

    public CustomTypefaceButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, attrs);
    }

    public CustomTypefaceButtonBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    /**
     * Runs after the superclass constructor has applied the style, so the asset typeface replaces
     * it. On a load failure the exception is only logged, mTypeface stays null, and setTypeface
     * receives that null.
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
