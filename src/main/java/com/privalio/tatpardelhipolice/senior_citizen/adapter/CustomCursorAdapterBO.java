/*
 * Lists beat officers from a citizen_police cursor in list_inflater1 rows. Each row shows a
 * 1-based serial number, a circular photo, the mobile number and the PIS and belt numbers. Several
 * officer fields are also stored on the row as keyed view tags. Search uses a FilterQueryProvider
 * when one is set. Otherwise it queries citizen_police for officers of type BO by name.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.db.LoginDataBaseAdapter;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * adapter for listview of beat officers from the citizen_police table.
 *
 */
public class CustomCursorAdapterBO extends CursorAdapter implements Filterable {

	/**
	 * Singleton helper, used only by the search query.
	 */
	private LoginDataBaseAdapter mDbHelper;

	public CustomCursorAdapterBO(Context context, Cursor c) {
		super(context, c, 0);
		mDbHelper =LoginDataBaseAdapter.getInstance(context);
	}

	// The newView method is used to inflate a new view and return it,
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.list_inflater1,
				parent, false);
	}

	// The bindView method is used to bind all data to a given view
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Find fields to populate in inflated template
		TextView username = (TextView) view.findViewById(R.id.tv_username);
		TextView mobnumeber = (TextView) view
				.findViewById(R.id.tv_mobilenumber);
		TextView gender = (TextView) view.findViewById(R.id.tv_gender);
		ImageView img = (ImageView) view.findViewById(R.id.image);
		TextView sno = (TextView) view.findViewById(R.id.tv_sno);

		// Extract properties from cursor
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		// The serial number is the cursor position plus one, so the first row shows 1. A filtered
		// cursor numbers its rows from 1 again.
		sno.setText(String.valueOf(cursor.getPosition() + 1));
		// Starting from an empty string lets a null or empty image column fall through to the
		// default profile picture without further null checks.
		String imgPath = "";
		if (cursor.getString(cursor.getColumnIndexOrThrow("image")) != null && !cursor.getString(
				cursor.getColumnIndexOrThrow("image")).isEmpty())
			imgPath = cursor.getString(cursor
					.getColumnIndexOrThrow("image"));
		// A path under external storage loads as a file. An http URL loads with the profile
		// drawable as placeholder and fallback. Anything else clears any pending load and shows
		// the profile drawable.
		if (imgPath.contains(Environment.getExternalStorageDirectory()
				.getAbsolutePath())) {
			Glide.with(context).load(new File(imgPath)).transform(new CropCircleTransformation(context)).into(img);
		} else {
			if (imgPath.startsWith("http")) {

				Glide.with(context).load(imgPath).transform(new CropCircleTransformation(context))
						.fallback(R.drawable.profile).placeholder(R.drawable.profile).into(img);
			} else {
				Glide.with(context).clear(img);
				img.setImageResource(R.drawable.profile);
			}
		}


		// Extract properties from cursor

		String mobno = cursor.getString(cursor.getColumnIndex("p_mobno"));

		String uname = cursor.getString(cursor.getColumnIndex("p_name"));

		username.setText(uname);
		mobnumeber.setText("+91" + cursor.getString(cursor.getColumnIndex("p_mobno")));
		String gen_str;

		// For example, pis_no "123" and belt_no "45" show as "123, 45"; a null or empty pis_no
		// shows the belt number alone.
		if (cursor.getString(cursor.getColumnIndex("pis_no"))!=null && !cursor.getString(cursor.getColumnIndex("pis_no")).isEmpty()){
			gen_str = 		cursor.getString(cursor.getColumnIndex("pis_no"))+", "+cursor.getString(cursor.getColumnIndex("belt_no"));

		}else {
			gen_str = 		cursor.getString(cursor.getColumnIndex("belt_no"));


		}

		gender.setText(gen_str);



		// Tags are keyed by resource id, so several officer values can sit on one row view at the
		// same time.
		view.setTag(R.id.tag_pisno,cursor.getString(cursor.getColumnIndex("pis_no")));
		view.setTag(R.id.tag_mobile,mobno);
		view.setTag(R.id.tag_name,cursor.getString(cursor.getColumnIndex("p_name")));
		view.setTag(R.id.tag_beltno,cursor.getString(cursor.getColumnIndex("belt_no")));
		view.setTag(R.id.tag_rank,cursor.getString(cursor.getColumnIndex("p_rank")));

		// Only the part of p_station before the first ", " is kept; for example, "B1, Market" is
		// stored as "B1", and a value with no ", " is stored whole.
		if (cursor!=null && cursor.getString(cursor.getColumnIndexOrThrow("p_station"))!=null){
			String[] perArea = cursor.getString(cursor.getColumnIndexOrThrow("p_station")).split(", ");

			view.setTag(R.id.tag_beatno,perArea[0]);
		}

	}

	// ///////////////////for search///////////////////////
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

		FilterQueryProvider f = this.getFilterQueryProvider();

		if (f != null)
			return f.runQuery(constraint);
		else {

			// The first argument fixes type to BO; the other three match names that start with,
			// end with or contain the uppercased text, ordered by _id.
			String str = constraint.toString().toUpperCase();

			// beat officers whose name starts with, ends with or contains the search text
			Cursor cursor = mDbHelper.query("citizen_police", new String[]{
					"_id", "p_name", "p_mobno", "type",
					"belt_no","pis_no","image","desig","p_station","p_rank"},
					"type = ?  AND ( p_name LIKE ?  OR p_name LIKE ?  OR p_name LIKE ? )",
					new String[]{AppConstants.TYPE_BO, str + "%", "%" + str, "%" + str + "%"},
					null, null, "_id");
			return cursor;
		}
    }
}
