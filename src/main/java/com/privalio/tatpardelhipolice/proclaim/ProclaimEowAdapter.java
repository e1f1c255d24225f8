package com.privalio.tatpardelhipolice.proclaim;

import android.content.Context;

import java.util.List;

/**
 * Lists the proclaimed offenders of the eow key, one card each.
 */
public class ProclaimEowAdapter extends ProclaimAsfAdapter {

    public ProclaimEowAdapter(List<ProclaimEowModel.Datum> proclaimData, Context mContext) {
        super(proclaimData, mContext);
    }
}
