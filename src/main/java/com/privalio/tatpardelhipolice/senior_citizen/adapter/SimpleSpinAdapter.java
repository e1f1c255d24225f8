/*
 * Shows a list of strings in a spinner, one row per element, with the same row layout as the
 * relation adapter. getView reuses a recycled row when it is given one and inflates a new row only
 * otherwise, then sets the row's text from getItem.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

import java.util.ArrayList;

/**
 * Spinner adapter over a list of strings. getItem returns the string itself.
 */
public class SimpleSpinAdapter extends BaseAdapter {

	Context context;
	ArrayList<String> list;
	/**
	 * Fetched once in the constructor and used by getView for each new row.
	 */
	LayoutInflater infalter;

	public SimpleSpinAdapter(Context context, ArrayList<String> list) {
		this.context = context;
		// Keeps the caller's list itself, so changes the caller makes show up after
		// notifyDataSetChanged.
		this.list = list;
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = infalter.inflate(R.layout.adpater_layout, parent, false);
		}
		TextView text = (TextView) convertView.findViewById(R.id.spinner_txt);
		text.setText(getItem(position));
		return convertView;
	}
}
