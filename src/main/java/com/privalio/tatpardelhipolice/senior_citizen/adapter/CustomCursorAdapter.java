/*
 * Binds citizen rows from a cursor to citizen_row views, and for BO or SHO users marks each row as
 * visited or not visited. For each row it looks up the mobile number in citizen_selfie first. Only
 * when no selfie row exists does it fall back to citizen_details; both lookup cursors are closed
 * before the views are filled. The profile picture is loaded through Glide as a circle, from a
 * local file or from an http URL. Search goes through the Filterable path: it uses a
 * FilterQueryProvider when one is set, and otherwise queries citizen_details by name.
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
import com.privalio.tatpardelhipolice.senior_citizen.preferences.AppSharedPreference;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppConstants;
import com.privalio.tatpardelhipolice.senior_citizen.util.AppUtilMethods;

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * adapter for listview of citizen table.
 *
 */
public class CustomCursorAdapter extends CursorAdapter implements Filterable {

	/**
	 * Database helper supplied by the caller; bindView uses it for two lookups on every row, and
	 * the search query also goes through it.
	 */
	private LoginDataBaseAdapter mAdapter;

	public CustomCursorAdapter(Context context, Cursor c, LoginDataBaseAdapter mAdapter) {
		// Flags 0 means the cursor is neither auto-requeried nor observed for content changes.
		super(context, c, 0);
		this.mAdapter = mAdapter;
	}

	// The newView method is used to inflate a new view and return it,
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.citizen_row,
				parent, false);
	}

	// The bindView method is used to bind all data to a given view
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Find fields to populate in inflated template
		TextView username = (TextView) view.findViewById(R.id.tv_username);
		TextView mobnumeber = (TextView) view
				.findViewById(R.id.tv_mobilenumber);
		ImageView img = (ImageView) view.findViewById(R.id.image);
		TextView status = (TextView) view.findViewById(R.id.tv_status);
		ImageView tick = (ImageView) view.findViewById(R.id.iv_tick);
		TextView age = (TextView) view.findViewById(R.id.tv_age);
		TextView tv_date = (TextView) view.findViewById(R.id.bo_visit_date);

		// Opened on every bind, before the two per-row lookups below.
		mAdapter.open();

		// Extract properties from cursor
		int id = cursor.getInt(cursor.getColumnIndex("_id"));

		String imagePath = null;

		imagePath = cursor.getString(cursor
				.getColumnIndexOrThrow("citizen_pic"));

		String mobno = cursor.getString(cursor.getColumnIndex("mob_no"));

		String uname = cursor.getString(cursor.getColumnIndex("name"));
		String age_tv = cursor.getString(cursor.getColumnIndex("age"));
		String gender_tv = cursor.getString(cursor.getColumnIndex("gender"));

		// Selfie rows are matched by selfie_id against the citizen's mobile number, and only the
		// first row returned is read; no sort order is given.
		Cursor c = mAdapter.query("citizen_selfie", new String[]{
				"is_sync", "selfie_date"}, "selfie_id = ? ",
				new String[]{mobno}, null, null, null);

		Cursor cursor1 = mAdapter.query("citizen_details", null,
				"mob_no = ? ", new String[]{mobno}, null, null, null);
		// The user type is read from shared preferences on every bind, and only BO and SHO users
		// get the visit status block.
		String USER_TYPE = AppSharedPreference.getInstance(context)
				.getUserType();
		if (USER_TYPE.equalsIgnoreCase(AppConstants.TYPE_BO)
				|| USER_TYPE.equalsIgnoreCase(AppConstants.TYPE_SHO)) {

			// *********tick check****************************

			// A reused row starts with no visit date.
			tv_date.setText("");
			tv_date.setVisibility(view.VISIBLE);
			if (c != null && c.moveToFirst()) {
				String isSync = c.getString(c
						.getColumnIndexOrThrow("is_sync"));
				String visit_date = c.getString(c
						.getColumnIndexOrThrow("selfie_date"));
				// Both "0" and "1" count as a visit done; any other non-null value shows Not
				// Visited with the date hidden.
				if (isSync != null) {
					if (isSync.equals("0") || isSync.equals("1")) {
						tick.setImageResource(R.drawable.tickarrow);
						tick.setVisibility(view.VISIBLE);
						status.setText("Visit Done");
						tv_date.setVisibility(view.VISIBLE);
						if (visit_date == null || visit_date.equals("")) {

							tv_date.setText("");
						} else {

							tv_date.setText(visit_date);
						}
					} else {
						status.setText("Not Visited");
						tick.setImageResource(R.drawable.cross_arrow);
						tick.setVisibility(view.VISIBLE);
						tv_date.setVisibility(view.GONE);
					}
				}
			} else if (cursor1 != null && cursor1.moveToFirst()) {
				String selfieImage = cursor1.getString(cursor1
						.getColumnIndexOrThrow("selfie_image"));
				String lastPoVisit = cursor1.getString(cursor1
						.getColumnIndexOrThrow("last_po_visit"));
				// A null, empty or "NA" selfie_image (compared case-insensitively) means not
				// visited.
				if (selfieImage == null || selfieImage.length() == 0
						|| selfieImage.equalsIgnoreCase("NA")
						|| selfieImage.isEmpty()) {

					status.setText("Not Visited");
					tick.setImageResource(R.drawable.cross_arrow);
					tick.setVisibility(view.VISIBLE);
				} else {
					tick.setImageResource(R.drawable.tickarrow);
					tick.setVisibility(view.VISIBLE);
					status.setText("Visit Done");
					AppUtilMethods appUtilMethods = new AppUtilMethods(context);
					if (lastPoVisit != null && !lastPoVisit.isEmpty()) {
						// The converted date is shown only when it is not 01-01-1900; otherwise
						// the date view keeps the empty text set at the start of the block.
						String visit_data = appUtilMethods
								.getDateConvertyyyymmddhhmmsstoddmmyyyy(lastPoVisit);
						if (!visit_data.equalsIgnoreCase("01-01-1900"))
							tv_date.setText(visit_data);
					}

				}
			} else {
				status.setText("Not Visited");
				tick.setImageResource(R.drawable.cross_arrow);
				tick.setVisibility(view.VISIBLE);
			}

			// *********end*****************************
		}
		// Both lookup cursors are queried for every row, so they are closed here even when the
		// status block was skipped.
		if (c != null)
			c.close();
		if (cursor1 != null)
			cursor1.close();

		// Populate fields with extracted properties

		Glide.with(context).clear(img);
		// The pending Glide load is cleared and the default image set first, so a recycled row
		// never shows the previous citizen's picture while a new one loads.
		img.setImageResource(R.drawable.profile);
		if (imagePath != null) {
			// A path under external storage loads as a local file. A value starting with "http"
			// (https too) loads as a URL. Anything else, and a null path, shows the default
			// profile image.
			if (imagePath.contains(Environment.getExternalStorageDirectory()
					.getAbsolutePath())) {

				Glide.with(context).load(new File(imagePath))
						.transform(new CropCircleTransformation(context))
						.into(img);
			} else {
				if (imagePath.startsWith("http")) {

					Glide.with(context).load(imagePath)
							.transform(new CropCircleTransformation(context))
							.into(img);
				} else
					img.setImageResource(R.drawable.profile);
			}
		}

		username.setText(uname);
		// The stored number is shown with a +91 prefix added in front.
		mobnumeber.setText("+91" + mobno);
		// For example, age "72" and gender "Male" show as "72Yrs, Male".
		age.setText(age_tv + "Yrs, " + gender_tv);

		// The row view carries the citizen's mobile number as its tag.
		view.setTag(mobno);

	}

	// ///////////////////for search///////////////////////
	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

		// A FilterQueryProvider set on the adapter takes precedence over the built-in name search.
		FilterQueryProvider f = this.getFilterQueryProvider();

		if (f != null)
			return f.runQuery(constraint);
		else {

			// For example, "ram" becomes "RAM" and is matched as "RAM%", "%RAM" and "%RAM%", with
			// the results ordered by name.
			String str = constraint.toString().toUpperCase();

			// names that start with, end with or contain the search text
			Cursor cursor = mAdapter.query("citizen_details", new String[]{
					"_id", "citizen_pic", "name", "mob_no", "email_adrs",
					"age", "gender"}, "name LIKE ?  OR name LIKE ?  OR name LIKE ? ",
					new String[]{str + "%", "%" + str, "%" + str + "%"},
					null, null, "name");

			// CursorAdapter's filter passes this cursor to changeCursor, which swaps it in and
			// closes the old one.
			return cursor;
		}
    }
}
