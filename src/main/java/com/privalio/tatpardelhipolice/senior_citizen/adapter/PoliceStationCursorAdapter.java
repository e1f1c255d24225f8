/*
 * Fills adpater_layout rows with police station names from a police_station cursor. Search uses a
 * FilterQueryProvider when one is set. Otherwise it matches station names by prefix through the
 * PoliceStationListDbHelper singleton.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.Filterable;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;
import com.privalio.tatpardelhipolice.senior_citizen.db.PoliceStationListDbHelper;

public class PoliceStationCursorAdapter extends  CursorAdapter implements Filterable {
	
	private PoliceStationListDbHelper mDbHelper;
	
	public PoliceStationCursorAdapter(Context context, Cursor c) {
		super(context, c, 0);
		// Singleton helper, used only by the search query.
		mDbHelper=PoliceStationListDbHelper.getInstance(context);
	}

	// The newView method is used to inflate a new view and return it,
		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			return LayoutInflater.from(context).inflate(R.layout.adpater_layout, parent, false);
		}

		// The bindView method is used to bind all data to a given view
		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			// Find fields to populate in inflated template
			TextView policeStName = (TextView) view.findViewById(R.id.spinner_txt);

			// The cursor must contain police_station_name, or getColumnIndexOrThrow throws
			// IllegalArgumentException.
			String ploicestationName= cursor.getString(cursor.getColumnIndexOrThrow("police_station_name"));
	
			policeStName.setText(ploicestationName);
			
			
		}

		// ///////////////////for search///////////////////////
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence constraint) {

			FilterQueryProvider f = this.getFilterQueryProvider();

			if (f != null) {

				return f.runQuery(constraint);

			}

			else {
			
			// Only prefixes match; for example, "sak" becomes "SAK%". All columns are returned,
			// unsorted.
			String str = constraint.toString().toUpperCase();
				
				Cursor mCursor = mDbHelper.query("police_station", null, "police_station_name LIKE ? ",
						new String[]{str + "%"}, null, null, null);
				
				return mCursor;

			}

		
		}
}
