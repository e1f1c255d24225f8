package com.privalio.tatpardelhipolice.proclaim;

import android.content.Context;

import java.util.List;

/**
 * Lists the proclaimed offenders of the cbt and albr key, one card each.
 */
public class ProclaimCbtAlbrAdapter extends ProclaimAsfAdapter {

    public ProclaimCbtAlbrAdapter(List<ProclaimCbtModel.Datum> proclaimData, Context mContext) {
        super(proclaimData, mContext);
    }
}
