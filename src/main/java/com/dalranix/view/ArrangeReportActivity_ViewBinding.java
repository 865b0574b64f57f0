/*
 * Binds ArrangeReportActivity's list view from a view tree, using the window's decor view when no
 * tree is given, and clears that field again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalranix.R;

public class ArrangeReportActivity_ViewBinding implements Unbinder {
  private ArrangeReportActivity target;

  @UiThread
  public ArrangeReportActivity_ViewBinding(ArrangeReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrangeReportActivity_ViewBinding(ArrangeReportActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrangeReportActivity target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
