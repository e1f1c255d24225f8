package com.privalio.tatpardelhipolice;

import com.privalio.tatpardelhipolice.model.DelhiPoliceInfoModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Listener of the contacts SOAP call made by Utils.WebServiceUtils. IDpContactJson gets the reply
 * as XML.toJSONObject makes it (an empty object when the call failed), with the position passed
 * to hitService.
 */
public interface IDpContactResponse {

    void IDetails_Police(ArrayList<DelhiPoliceInfoModel> delhiPoliceInfoModels);

    void IDpContactJson(JSONObject jsonObject, int responseCode);
}
