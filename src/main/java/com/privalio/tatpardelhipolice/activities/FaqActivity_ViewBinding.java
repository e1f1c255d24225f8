/*
 * Binds the three views that FaqActivity uses through ButterKnife. It looks each one up by id in a
 * root view, casts it to the field's type and assigns it to the target. unbind nulls the same
 * fields and drops the target.
 */
package com.privalio.tatpardelhipolice.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privalio.tatpardelhipolice.R;

public class FaqActivity_ViewBinding implements Unbinder {
  private FaqActivity target;

  public FaqActivity_ViewBinding(FaqActivity target) {
    // Uses the window's decor view as the root, so this constructor must run after setContentView
    // has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  public FaqActivity_ViewBinding(FaqActivity target, View source) {
    this.target = target;

    // Fails if the id isn't in the layout or the view isn't of the given class. The quoted field
    // name appears in that error.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.faq_linear, "field 'linearLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FaqActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.scrollView = null;
    target.toolbar = null;
  }
}
