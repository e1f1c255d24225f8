package com.privalio.tatpardelhipolice.Interface;

import android.view.View;

/**
 * The home: hides or shows its bar as a tab's grid scrolls.
 */
public interface ColapseView {
    void showHideView(View view);
}
