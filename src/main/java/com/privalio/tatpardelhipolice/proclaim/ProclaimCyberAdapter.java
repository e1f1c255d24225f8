package com.privalio.tatpardelhipolice.proclaim;

import android.content.Context;

import java.util.List;

/**
 * Lists the proclaimed offenders of the cyber key, one card each.
 */
public class ProclaimCyberAdapter extends ProclaimAsfAdapter {

    public ProclaimCyberAdapter(List<ProclaimCyberModel.CyberDatum> proclaimData, Context mContext) {
        super(proclaimData, mContext);
    }
}
