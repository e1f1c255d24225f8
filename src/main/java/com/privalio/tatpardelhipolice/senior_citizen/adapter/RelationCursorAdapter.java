/*
 * Shows each row of a relation cursor as one line of text: newView inflates the shared spinner row
 * layout, and bindView fills its text view from the relation_name column of whatever row the
 * cursor is on.
 */
package com.privalio.tatpardelhipolice.senior_citizen.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.privalio.tatpardelhipolice.R;

/**
 * Spinner adapter over the relation table (_id, relation_id, relation_name).
 */
public class RelationCursorAdapter extends CursorAdapter {

	public RelationCursorAdapter(Context context, Cursor c) {
		super(context, c, 0);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.adpater_layout, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView relationName = (TextView) view.findViewById(R.id.spinner_txt);
		// Throws IllegalArgumentException if the cursor has no relation_name column, so the query
		// feeding this adapter must select it by that exact name.
		relationName.setText(cursor.getString(cursor.getColumnIndexOrThrow("relation_name")));
	}
}
