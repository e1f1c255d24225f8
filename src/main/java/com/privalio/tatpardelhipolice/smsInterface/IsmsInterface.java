/*
 * Callback contract that hands a listener a loaded list of SmsModel entries.
 */
package com.privalio.tatpardelhipolice.smsInterface;

import com.privalio.tatpardelhipolice.model.SmsModel;

import java.util.ArrayList;

public interface IsmsInterface {
    void getAllSms(ArrayList<SmsModel> SmsList);
}
