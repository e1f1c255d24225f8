package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.Context;
import android.widget.ExpandableListView;

/**
 * The nested list of ThreeLevelListAdapter's child row. A list inside a list gets no height of its
 * own, so it measures itself as tall as all its rows, and the outer list scrolls.
 */
public class SecondLevelExpandableListView extends ExpandableListView {

    public SecondLevelExpandableListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest height a MeasureSpec can carry, so every row is laid out.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
