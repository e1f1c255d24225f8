/*
 * Shows KeyValueModel pairs as key and value rows in keyvalue_layout, with both texts in the Segoe
 * font from AppUtilMethods. When the key is exactly "Tel. Number" or "Mobile Number", the value
 * becomes a clickable span. Tapping it opens the dialer with that value. All other rows show the
 * value as plain text.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.model.KeyValueModel;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.util.ArrayList;

public class KeyValueAdapter extends BaseAdapter {

	Context context;
	ArrayList<KeyValueModel> list;
	LayoutInflater infalter;
	/**
	 * Reassigned on every getView call, not loaded once.
	 */
	Typeface tf;

	public KeyValueAdapter(Context context, ArrayList<KeyValueModel> list) {
		this.context = context;
		this.list = list;
		infalter = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public KeyValueModel getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = infalter.inflate(R.layout.keyvalue_layout, parent,
					false);
		}
		TextView tv_key = (TextView) convertView.findViewById(R.id.tv_key);
		// Keys are compared with equals, so case and spacing must match the phone labels exactly
		// for a row to become clickable.
		tv_key.setText(getItem(position).getKey());
		final TextView tv_value = (TextView) convertView
				.findViewById(R.id.tv_value);
		tf = AppUtilMethods.getFontStyle_segoe(context);
		tv_key.setTypeface(tf);
		tv_value.setTypeface(tf);

		// set on click listener for tel. number and mobile number

		if (getItem(position).getKey().equals("Tel. Number")) {

			SpannableStringBuilder sb = new SpannableStringBuilder(getItem(position).getValue());

			// ACTION_DIAL opens the dialer with the number filled in but places no call; the
			// number is read from tv_value when the span is tapped.
			ClickableSpan callbtn = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + tv_value.getText().toString()));
					context.startActivity(intent);

				}
			};
			// The span runs from 0 to the value's length, so the whole value is clickable.
			sb.setSpan(callbtn, 0, getItem(position).getValue().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// LinkMovementMethod is needed for the ClickableSpan to receive taps.
			tv_value.setMovementMethod(LinkMovementMethod.getInstance());

			tv_value.setText(sb);
		} else if (getItem(position).getKey().equals("Mobile Number")) {


			SpannableStringBuilder sb = new SpannableStringBuilder(getItem(position).getValue());

			ClickableSpan callbtn = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + tv_value.getText().toString()));
					context.startActivity(intent);

				}
			};
			sb.setSpan(callbtn, 0, getItem(position).getValue().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			tv_value.setMovementMethod(LinkMovementMethod.getInstance());

			tv_value.setText(sb);
		} else {
			tv_value.setText(getItem(position).getValue());
			// Clearing the movement method stops a recycled view that used to show a phone row
			// from still handling link taps.
			tv_value.setMovementMethod(null);
		}
		return convertView;
	}

}
