package com.privalio.tatpardelhipolice.senior_citizen.interfaces;

/**
 * Callback for a selected date
 */
public interface IOnDateSetListener {

    void onDateSet(int year, int monthOfYear, int dayOfMonth);

}
