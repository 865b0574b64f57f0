/*
 * Binds the activity's tableScroll field for ButterKnife and clears it again. The one-argument
 * constructor searches the window's decor view, and unbind nulls both the stored target and the
 * field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssocApplyDetailActivity_ViewBinding implements Unbinder {
  private AssocApplyDetailActivity target;

  @UiThread
  public AssocApplyDetailActivity_ViewBinding(AssocApplyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssocApplyDetailActivity_ViewBinding(AssocApplyDetailActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssocApplyDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
