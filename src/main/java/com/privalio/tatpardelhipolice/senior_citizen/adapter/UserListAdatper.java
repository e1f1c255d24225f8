/*
 * Backs a list view with an in-memory list of UserModel entries, inflating a citizen_row layout
 * per row and filling its name and mobile number text views from the model at that position; the
 * adapter keeps the caller's list itself, so getCount and getItem read whatever that list holds at
 * the moment the view asks.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.model.UserModel;

import java.util.ArrayList;

public class UserListAdatper extends BaseAdapter {

	Context context;
	LayoutInflater infalter;

	ArrayList<UserModel> list;

	public UserListAdatper(Context context,ArrayList<UserModel> list) {
		this.context = context;
		this.list = list;
		// The inflater is fetched once here and reused by every getView call.
		infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return this.list.size();
	}

	public UserModel getItem(int position) {
		return this.list.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift if the list is reordered or items are
		// removed.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled convertView is reused as it is; only when none is offered is a row inflated,
		// with parent given for layout params but not attached.
		if (view == null) {
			view = this.infalter.inflate(R.layout.citizen_row, parent, false);
		}

		TextView username = (TextView) view.findViewById(R.id.tv_username);
		username.setText( getItem(position).getName());

		TextView mobilenumber = (TextView) view.findViewById(R.id.tv_mobilenumber);
		mobilenumber.setText( getItem(position).getMobileNumber());


		TextView status = (TextView) view.findViewById(R.id.tv_status);

		return view;
	}
	
	
}
