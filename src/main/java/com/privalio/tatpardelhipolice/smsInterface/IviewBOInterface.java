/*
 * Callback contract that delivers a fetched list of ViewBeatOfficerModel records to whoever
 * registered it.
 */
package com.privalio.tatpardelhipolice.smsInterface;

import com.privalio.tatpardelhipolice.model.ViewBeatOfficerModel;

import java.util.ArrayList;

public interface IviewBOInterface {
    void getBO_Details(ArrayList<ViewBeatOfficerModel> ViewBeatOfficerList);
}
