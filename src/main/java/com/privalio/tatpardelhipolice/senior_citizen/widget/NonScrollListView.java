/*
 * A ListView that reports a height large enough for its rows, so an enclosing scrolling parent
 * scrolls them and the list needs no scrolling of its own.
 */
package com.privalio.tatpardelhipolice.senior_citizen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class NonScrollListView extends ListView {

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so all rows are laid out and the list never scrolls itself
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The heightSpec size of Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can
        // carry, because its top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, heightSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Saving the measured height in the layout params keeps later layout passes at this full
        // height.
        params.height = getMeasuredHeight();
    }
}
