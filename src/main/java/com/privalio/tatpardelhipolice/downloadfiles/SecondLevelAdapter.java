/*
 * Expandable list adapter over two parallel structures: headers gives one group per entry, and
 * data gives, at the same index, the array of child strings. Group and child rows are inflated
 * only when no recycled view is offered, and only their text is rewritten. IDs are the positions
 * themselves and are declared stable, so the order of headers and data must not change while the
 * list is shown.
 */
package com.privalio.tatpardelhipolice.downloadfiles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

import java.util.List;

/**
 * Second and third levels of the three-level list: headers[i] is a second-level row, and
 * data.get(i) holds the leaf rows under it.
 */
public class SecondLevelAdapter extends BaseExpandableListAdapter {

    private Context context;
    private String[] headers;
    private List<String[]> data;

    public SecondLevelAdapter(Context context, String[] headers, List<String[]> data) {
        this.context = context;
        this.headers = headers;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // The group count comes from headers alone, so data must hold an array for every header
        // index.
        return headers.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // If data is shorter than headers, this throws when the unmatched group is expanded.
        return data.get(groupPosition).length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition)[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child IDs repeat across groups (each group's first child is 0);
        // BaseExpandableListAdapter combines them with the group ID.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; the text is set every time, so a reused row
        // never keeps the previous header.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_second, parent, false);
        }
        TextView text = convertView.findViewById(R.id.rowSecondText);
        text.setText(headers[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_third, parent, false);
        }
        TextView text = convertView.findViewById(R.id.rowThirdText);
        text.setText(data.get(groupPosition)[childPosition]);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every leaf row is clickable, so the hosting list's child click listener receives taps on
        // them.
        return true;
    }
}
