/*
 * Binds selfie history rows to imagehistory_row_item views, showing the selfie date, latitude,
 * longitude and health status as stored. A circular selfie image is loaded through Glide from a
 * local file or an http URL. Any other value shows the default selfie drawable.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SelfieStatusAdapter extends CursorAdapter 
{

	public SelfieStatusAdapter(Context context, Cursor c, LoginDataBaseAdapter mAdapter) {
		super(context, c, 0);
	}

	// The newView method is used to inflate a new view and return it,
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.imagehistory_row_item, parent, false);
		}

		// The bindView method is used to bind all data to a given view
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Find fields to populate in inflated template
			TextView tv_date = (TextView) view.findViewById(R.id.tv_lst_pol_visit);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			TextView tv_latt = (TextView) view.findViewById(R.id.tv_latt);
			TextView tv_longt = (TextView) view.findViewById(R.id.tv_longt);
			TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
			ImageView img = (ImageView) view.findViewById(R.id.image);
			
			int id = cursor.getInt(cursor.getColumnIndex("_id"));
			
			// An empty default sends a null or empty selfie column to the default drawable below
			// without a null check.
			String imagePath = "";
			
			if (cursor.getString(cursor.getColumnIndexOrThrow("selfie")) != null
					&& !cursor.getString(cursor.getColumnIndexOrThrow("selfie")).isEmpty())
				imagePath = cursor.getString(cursor
						.getColumnIndexOrThrow("selfie"));
			
			// Values are shown unformatted; a null column shows as empty text.
			String selfie_date = cursor.getString((cursor.getColumnIndex("selfie_date")));
			String lat_str = cursor.getString(cursor.getColumnIndex("lat"));
			String long_str = cursor.getString(cursor.getColumnIndex("long"));
			String stat_str = cursor.getString(cursor.getColumnIndex("health_status"));

			// Populate fields with extracted properties

			if (imagePath
					.contains(Environment.getExternalStorageDirectory()
							.getAbsolutePath())) {

				Glide.with(context).load(new File(imagePath)).transform(new CropCircleTransformation(context)).into(img);
			} else {
				// For http URLs, the selfie drawable shows while the image loads.
				if (imagePath.startsWith("http")) {
					Glide.with(context).load(imagePath).transform(new CropCircleTransformation(context))
							.fallback(R.drawable.selfie).
							placeholder(R.drawable.selfie).into(img);


				} else {
					// Clearing cancels any pending load from a recycled row, so a late result
					// cannot replace the default drawable.
					Glide.with(context).clear(img);
					img.setImageResource(R.drawable.selfie);
				}
			}
			
			tv_date.setText(selfie_date);
			tv_latt.setText(lat_str);
			tv_longt.setText(long_str);
			tv_status.setText(stat_str);
		}
}
