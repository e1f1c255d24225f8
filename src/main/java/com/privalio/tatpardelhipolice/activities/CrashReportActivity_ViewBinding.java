/*
 * Assigns CrashReportActivity's three view fields from a source view and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the source. unbind may run
 * only once: a second call throws IllegalStateException.
 */
package com.privalio.tatpardelhipolice.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.tatpardelhipolice.R;

public class CrashReportActivity_ViewBinding implements Unbinder {
  private CrashReportActivity target;

  public CrashReportActivity_ViewBinding(CrashReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashReportActivity_ViewBinding(CrashReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given type; the quoted field name appears in that error message.
    target._errorReport = Utils.findRequiredViewAsType(source, R.id.error_report, "field '_errorReport'", TextView.class);
    target._submitBtn = Utils.findRequiredViewAsType(source, R.id.btnsubmit, "field '_submitBtn'", Button.class);
    target._closeBtn = Utils.findRequiredViewAsType(source, R.id.btnclose, "field '_closeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CrashReportActivity target = this.target;
    // The null target marks bindings that were already cleared, so a second unbind fails
    // immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._errorReport = null;
    target._submitBtn = null;
    target._closeBtn = null;
  }
}
