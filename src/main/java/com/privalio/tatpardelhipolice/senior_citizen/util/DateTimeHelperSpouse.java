/*
 * Opens a date picker that starts on today's date but caps the latest pickable date at eighteen
 * years before now, then hands the chosen year, month and day to the caller's IOnDateSetListener.
 * The method returns as soon as the dialog is shown, and the choice arrives later through the
 * listener.
 */
package com.privalio.tatpardelhipolice.senior_citizen.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.privalio.tatpardelhipolice.senior_citizen.interfaces.IOnDateSetListener;

import java.util.Calendar;

public class DateTimeHelperSpouse {


    /**
     * Show the date picker dialog
     * @param context Context required to show dialog
     * @param onDateSetListener DateSet listener required to identify date choosen by user
     */

    public static void showDatePickerDialog(Context context, final IOnDateSetListener onDateSetListener)
    {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {


            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The month is passed through unchanged and is zero-based as in Calendar, so March
                // arrives as 2 and December as 11.
                onDateSetListener.onDateSet(year, monthOfYear, dayOfMonth);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));


        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.YEAR, -18);
        // The picker will not let the user go past this bound, so every date that reaches the
        // listener is at least eighteen years back.
        datePickerDialog.getDatePicker().setMaxDate(c.getTime().getTime());

        datePickerDialog.show();

    }
}
