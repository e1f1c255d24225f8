/*
 * Wraps the platform DatePickerDialog: it opens on the current date and passes the user's choice
 * to the caller's IOnDateSetListener.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IOnDateSetListener;

import java.util.Calendar;
import java.util.Date;

public class DateTimeHelper {

	/**
	 * Method to show Date Picker; the latest selectable date is yesterday
	 * 
	 * @param context
	 * @param onDateSetListener
	 */
	public static void showDatePickerDialog(Context context,
			final IOnDateSetListener onDateSetListener) {
		Calendar c = Calendar.getInstance();
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int yyyy, int mm,
							int dd) {
						// mm is passed on as the picker gives it, zero-based, so January arrives
						// as 0.
						onDateSetListener.onDateSet(yyyy, mm, dd);

					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// The cap is the current moment moved back one day, keeping the current time of day.
		cal.add(Calendar.DAY_OF_MONTH, -1);

		long max = cal.getTime().getTime();
		datePickerDialog.getDatePicker().setMaxDate(max);
		datePickerDialog.show();
	}

}
