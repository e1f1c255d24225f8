/*
 * Builds a three-level expandable list in which each top-level group shows a header row and has
 * one child: a nested SecondLevelExpandableListView built on demand with a SecondLevelAdapter. The
 * adapter is fed from secondLevel.get(i) and from the values of data.get(i). The three inputs are
 * indexed in parallel by top-level position, so secondLevel and data need at least as many entries
 * as parentHeaders. Taps on innermost items reach ThreeLevelListViewListener as top-level,
 * second-level group and item positions. The top-level index travels to the click handler through
 * the nested view's tag.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ThreeLevelListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] parentHeaders;
    private List<String[]> secondLevel;
    /**
     * One map per top-level group. Only its values are used, collected in the map's insertion
     * order, and its keys are ignored.
     */
    private List<LinkedHashMap<String,String[]>> data;
    private final ThreeLevelListViewListener mThreeLevelListViewListener;
    private static final String TAG = "ThreeLevelListAdapter";

    public ThreeLevelListAdapter(Context context, String[] parents, List<String[]> children, List<LinkedHashMap<String,String[]>> data, ThreeLevelListViewListener clickListener) {
        this.context = context;
        this.parentHeaders = parents;
        this.secondLevel = children;
        this.data = data;
        this.mThreeLevelListViewListener = clickListener;
    }

    @Override
    public int getGroupCount() {
        return this.parentHeaders.length;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every top-level group has exactly one child, the whole nested list, so getGroupView
        // always takes the visible-arrow branch.
        return 1;
    }

    @Override
    public Object getGroup(int i) {
        return i;
    }

    @Override
    public Object getChild(int i, int i1) {
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on each call; the recycled view passed in is not reused.
        view = inflater.inflate(R.layout.row_first,null);

        TextView parentText = (TextView) view.findViewById(R.id.rowParentText);
        ImageView upDown = (ImageView)view.findViewById(R.id.expand_up_first);
        parentText.setText(parentHeaders[i]);

        int count = this.getChildrenCount(i);
        if(count == 0) {
            upDown.setVisibility(View.INVISIBLE);
        } else {
            upDown.setVisibility(View.VISIBLE);
            if (isExpanded) {
                upDown.setImageResource(R.drawable.ic_up_download);
            } else {
                upDown.setImageResource(R.drawable.ic_down_download);
            }
        }
        return view;
    }

    @Override
    public View getChildView(final int i, int i1, boolean b, View view, ViewGroup viewGroup) {

        // The nested list and its adapter are rebuilt each time the child is bound, so a rebuilt
        // nested list starts with its second-level groups collapsed.
        final SecondLevelExpandableListView secondLevelELV = new SecondLevelExpandableListView(this.context);
        String[] secondLevelData = secondLevel.get(i);
        List<String[]> dataList = new ArrayList<>();
        LinkedHashMap<String,String[]> map = data.get(i);
        for(Object key : map.keySet()) {
            dataList.add(map.get(key));
        }

        SecondLevelAdapter adapter = new SecondLevelAdapter(this.context,secondLevelData,dataList);
        secondLevelELV.setAdapter(adapter);
        secondLevelELV.setGroupIndicator(null);

        // Keep only one second-level group expanded at a time
        secondLevelELV.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Remembers the last expanded second-level group of this nested list; -1 stands for
            // none yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition)
            {
                if(groupPosition != previousGroup)
                    secondLevelELV.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        secondLevelELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, final long id) {
                // Inside this handler i and i1 are the second-level group and item, shadowing the
                // outer parameters. The top-level position comes from the tag set just before the
                // view is returned. The cast unboxes it to int, so the tag must be set.
                int index = (int) expandableListView.getTag();
                String parentString = String.valueOf(getGroup(index));
                SecondLevelAdapter adapter = (SecondLevelAdapter) expandableListView.getExpandableListAdapter();
                String headerString = (String) adapter.getGroup(i);
                String childString = (String) adapter.getChild(i,i1);

                // Returning true marks the click as handled after the three positions are
                // reported.
                mThreeLevelListViewListener.onFinalChildClick(index,i,i1);

                return true;
            }
        });

        secondLevelELV.setTag(i);
        return secondLevelELV;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * This adapter calls only onFinalChildClick; onFinalItemClick is not invoked anywhere in it.
     */
    public interface ThreeLevelListViewListener
    {
        void onFinalChildClick(int parentPosition, int listPosition, int itemPosition);

        void onFinalItemClick(String adateString,String cdateString,String statuString);
    }
}
