package com.kaopiz.kprogresshud;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

/**
 * STAND-IN for the KProgressHUD library (not served): a spinner with a label in the platform's
 * ProgressDialog, over a dimmed screen. The spinner turns at the platform's own speed.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final ProgressDialog dialog;
    private float dimAmount = -1;

    private KProgressHUD(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        dialog.setMessage(label);
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The platform's spinner has one speed; the value is taken and not used. */
    public KProgressHUD setAnimationSpeed(int scale) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null && dimAmount >= 0) {
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
