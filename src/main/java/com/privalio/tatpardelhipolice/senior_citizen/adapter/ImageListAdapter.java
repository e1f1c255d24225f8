/*
 * Shows an array of files as a list of their names in row_image_list rows, reusing recycled row
 * views. Each item id is simply its position.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

import java.io.File;

public class ImageListAdapter extends BaseAdapter {

	Context context;
	File[] list;
	LayoutInflater infalter;

	public ImageListAdapter(Context context, File[] files) {
		this.context = context;
		this.list = files;
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The files array must not be null; an empty array gives an empty list.
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return list[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		// A new row is inflated only when there is no recycled view; only the name text is then
		// reset for this position.
		if (convertView == null) {
			convertView = infalter
					.inflate(R.layout.row_image_list, parent, false);
		}
		TextView file_name = (TextView) convertView
				.findViewById(R.id.tv_image_name);
		file_name.setText(list[position].getName());

		return convertView;
	}
}
