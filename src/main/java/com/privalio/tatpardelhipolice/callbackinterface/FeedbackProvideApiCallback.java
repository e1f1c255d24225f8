package com.privalio.tatpardelhipolice.callbackinterface;

import com.privalio.tatpardelhipolice.model.AllServiceListModel;

import java.util.List;

/**
 * Receives the services that feedback can be given on. A failed call delivers an empty list.
 */
public interface FeedbackProvideApiCallback {
    void getAllServiceListData(List<AllServiceListModel> allServiceListDataResponse);
}
