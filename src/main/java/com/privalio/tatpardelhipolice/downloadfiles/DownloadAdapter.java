/*
 * Adapts a list of header titles, plus a map from each title to its child titles, for an
 * ExpandableListView. Group lookups index the header list. Child lookups first fetch the header at
 * that position and then index the list stored under that title, so the map and the header list
 * must agree. Rows are reused when the list passes one back, and each group row shows an up or
 * down arrow for its expanded state, hidden when the group has no children.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

import java.util.HashMap;
import java.util.List;

public class DownloadAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "NavAdapter";

    public LayoutInflater minflater;
    public Activity activity;

    private Context _context;
    /**
     * Group order is this list's order, and its entries also serve as the keys into
     * _listDataChild.
     */
    private List<String> _listDataHeader; // header titles
    // child data in format of header title, child title
    private HashMap<String, List<String>> _listDataChild;
    private ImageView group_imageView;

    public DownloadAdapter(Context context, List<String> listDataHeader,
                           HashMap<String, List<String>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    public void setInflater(LayoutInflater inflater, Activity act) {
        this.minflater = inflater;
        activity = act;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        Log.d(TAG, "getChild: ");

        // Throws if the header has no entry in the map or if either position is out of range.
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        Log.d(TAG, "getChildId: ");

        // IDs are plain positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Log.d(TAG, "getChildView: ");

        final String childText = (String) getChild(groupPosition, childPosition);

        // A passed-in convertView is reused, so the text must be set on every call, not only after
        // inflation.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.download_list_child,
                    null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);

        txtListChild.setText(childText);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        Log.d(TAG, "getChildrenCount: ");

        try {
            // Any lookup failure, such as a header missing from the map, yields 0 instead of
            // throwing, so that group shows no children.
            if (_listDataHeader.size() == 0) {
                return 0;
            } else {
                return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                        .size();
            }

        } catch (Exception e) {
            return 0;
        }

    }

    @Override
    public Object getGroup(int groupPosition) {

        Log.d(TAG, "getGroup: ");

        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        Log.d(TAG, "getGroupCount: ");

        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        Log.d(TAG, "getGroupId: ");

        return groupPosition;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

        Log.d(TAG, "onGroupCollapsed: ");

        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

        Log.d(TAG, "onGroupExpanded: ");

        super.onGroupExpanded(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        Log.d(TAG, "getGroupView: "+isExpanded);

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.download_list_group,
                    null);
        }


        // The field holds only the most recently bound row's arrow, since it is reassigned on each
        // call.
        group_imageView = (ImageView) convertView.findViewById(R.id.expand_up);

        // Example: a header with three children shows the up icon when expanded and the down icon
        // when collapsed; with no children the icon is hidden but still takes its space, as
        // INVISIBLE does.
        if (getChildrenCount(groupPosition) == 0) {
            group_imageView.setVisibility(View.INVISIBLE);
        } else {
            group_imageView.setVisibility(View.VISIBLE);

            if (isExpanded) {
                group_imageView.setImageResource(R.drawable.ic_up_download);
            } else {
                group_imageView.setImageResource(R.drawable.ic_down_download);
            }
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child is selectable, which lets the list deliver child taps to its
        // OnChildClickListener.
        return true;
    }
}
