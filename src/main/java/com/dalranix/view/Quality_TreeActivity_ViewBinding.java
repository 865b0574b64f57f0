/*
 * Connects Quality_TreeActivity's tableScroll field to the ScrollView with id table_scroll under a
 * root view, and clears it on unbind. The one-argument constructor roots the lookup at the
 * window's decor view.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_TreeActivity_ViewBinding implements Unbinder {
  private Quality_TreeActivity target;

  @UiThread
  public Quality_TreeActivity_ViewBinding(Quality_TreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_TreeActivity_ViewBinding(Quality_TreeActivity target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup fails if no view with this id exists under source, or if it is
    // not a ScrollView.
    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_TreeActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
