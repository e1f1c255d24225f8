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

import java.io.File;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * Lists citizen rows from a cursor. Filtering re-queries citizen_details by name unless a
 * FilterQueryProvider has been set on the adapter.
 */
public class UnassignCitizenAdapter  extends CursorAdapter implements Filterable {

	private LoginDataBaseAdapter mDbHelper;

	public UnassignCitizenAdapter(Context context, Cursor c) {
		// Flags of 0 register no content observer and no auto-requery, so the list changes only
		// when a new cursor is swapped in.
		super(context, c, 0);
		this.mDbHelper = LoginDataBaseAdapter.getInstance(context);
	}

	// The newView method is used to inflate a new view and return it,
	// you don't bind any data to the view at this point.
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.unassign_citizen_row, parent, false);
	}

	// The bindView method is used to bind all data to a given view
	// such as setting the text on a TextView.
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Find fields to populate in inflated template
		TextView name = (TextView) view.findViewById(R.id.tv_username);
		TextView mobile = (TextView) view.findViewById(R.id.tv_mobilenumber);
		TextView tvage = (TextView) view.findViewById(R.id.tv_age);

		ImageView image = (ImageView) view.findViewById(R.id.image);
		
		TextView un_status = (TextView) view.findViewById(R.id.tv_un_status);

		// Extract properties from cursor
		int id = cursor.getInt(cursor.getColumnIndex("_id"));
		// Every cursor given to this adapter must include the picture column.
		// getColumnIndexOrThrow throws if it is missing.
		String imgUrl = cursor.getString(cursor.getColumnIndexOrThrow(LoginDataBaseAdapter.CITIZEN_PIC));
        
		String usernameText = cursor.getString(cursor.getColumnIndex("name"));
		String mobileNumber = cursor.getString(cursor.getColumnIndex("mob_no"));
		String Age = cursor.getString(cursor.getColumnIndex("age"));
		String Gender = cursor.getString(cursor.getColumnIndex("gender"));

		// A null picture path shows the default profile drawable. Only non-null paths choose a source below.
		if(imgUrl!=null){
			// A path containing the external-storage root anywhere loads as a local File. Strings
			// starting with "http" load remotely. Anything else shows the default profile
			// drawable.
			if(imgUrl.contains(Environment.getExternalStorageDirectory().getAbsolutePath())) {

				Glide.with(context).load(new File(imgUrl)).transform(new CropCircleTransformation(context)).into(image);
			}else if(imgUrl.startsWith("http")){
				//Display Profile Pic From URL
				Glide.with(context).load(imgUrl).transform(new CropCircleTransformation(context)).into(image);
			}else {
				Glide.with(context).clear(image);
				image.setImageResource(R.drawable.profile);
			}
		}else {
			Glide.with(context).clear(image);
			image.setImageResource(R.drawable.profile);
		}

		

		name.setText(usernameText);
		// The +91 prefix is for display only. The tag below keeps the number as stored.
		mobile.setText("+91" +mobileNumber);
		tvage.setText(Age + ", " + Gender);
		// Tags keep this row's raw values on the view, so they can be read back from the view
		// alone.
		view.setTag(R.id.tag_name,usernameText);
		view.setTag(R.id.tag_mobile,mobileNumber);
		view.setTag(R.id.tag_image,imgUrl);
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

		// A provider set on the adapter takes precedence over the built-in name search.
		FilterQueryProvider filterQueryProvider = getFilterQueryProvider();
		if (filterQueryProvider != null) {
			return filterQueryProvider.runQuery(constraint);
		}

		// SQLite LIKE ignores case for ASCII letters, so upper-casing does not narrow matches for
		// Latin text.
		String search = constraint.toString().toUpperCase();

		// Match names starting with, ending with or containing the search text
		Cursor mCursor = mDbHelper.query(LoginDataBaseAdapter.TABLE_CITIZEN_DETAILS, new String[] {
		        LoginDataBaseAdapter.ID,
		        LoginDataBaseAdapter.CITIZEN_PIC,
				LoginDataBaseAdapter.NAME,
				LoginDataBaseAdapter.MOBILENO,
				LoginDataBaseAdapter.EMAILADDRESS,
				LoginDataBaseAdapter.AGE,
				LoginDataBaseAdapter.GENDER
		}, LoginDataBaseAdapter.NAME + " LIKE ?"
				+ " OR " + LoginDataBaseAdapter.NAME + " LIKE ?"
				+ " OR " + LoginDataBaseAdapter.NAME + " LIKE ?",
				new String[] { search + "%", "%" + search, "%" + search + "%" },
				null, null, LoginDataBaseAdapter.NAME);

		// Rows are ordered by name. The column list must cover every column bindView reads: _id,
		// citizen_pic, name, mob_no, age and gender.
		return mCursor;

	}
}
