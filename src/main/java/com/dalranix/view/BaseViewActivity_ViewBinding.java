/*
 * Finds the activity's table_scroll ScrollView in a given view tree, by default the window's decor
 * view, and assigns it to tableScroll. unbind clears that field and the stored target, and a
 * second unbind throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseViewActivity_ViewBinding implements Unbinder {
  private BaseViewActivity target;

  @UiThread
  public BaseViewActivity_ViewBinding(BaseViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseViewActivity_ViewBinding(BaseViewActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view there is not a ScrollView.
    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
