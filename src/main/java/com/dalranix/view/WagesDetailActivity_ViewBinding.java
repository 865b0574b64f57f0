/*
 * Binds R.id.table_scroll to WagesDetailActivity.tableScroll, searching the window's decor view
 * unless another root view is given. unbind clears the field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WagesDetailActivity_ViewBinding implements Unbinder {
  private WagesDetailActivity target;

  @UiThread
  public WagesDetailActivity_ViewBinding(WagesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WagesDetailActivity_ViewBinding(WagesDetailActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WagesDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
