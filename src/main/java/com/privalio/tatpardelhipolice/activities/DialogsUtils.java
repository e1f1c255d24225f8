/*
 * Creates, shows and returns a spinner ProgressDialog with the given message that a tap outside
 * won't cancel; callers keep it to dismiss later.
 */
package com.privalio.tatpardelhipolice.activities;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogsUtils {
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }
}
