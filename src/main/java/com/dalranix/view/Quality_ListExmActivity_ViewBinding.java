/*
 * Binds Quality_ListExmActivity's tableScroll field to the table_scroll view and sets it back to
 * null on unbind. The one-argument constructor searches from the window's decor view, and
 * findRequiredViewAsType fails when the view is absent or is not a ScrollView.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_ListExmActivity_ViewBinding implements Unbinder {
  private Quality_ListExmActivity target;

  @UiThread
  public Quality_ListExmActivity_ViewBinding(Quality_ListExmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_ListExmActivity_ViewBinding(Quality_ListExmActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_ListExmActivity target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
