/*
 * Binds the activity's table_scroll ScrollView field from a view tree, and clears it again on
 * unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_Tree_QueryActivity_ViewBinding implements Unbinder {
  private Quality_Tree_QueryActivity target;

  @UiThread
  public Quality_Tree_QueryActivity_ViewBinding(Quality_Tree_QueryActivity target) {
    // Uses the activity window's decor view as the tree searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_Tree_QueryActivity_ViewBinding(Quality_Tree_QueryActivity target, View source) {
    this.target = target;

    // Throws if no ScrollView with this id is found, so the layout must contain table_scroll.
    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_Tree_QueryActivity target = this.target;
    // Unbinding is allowed only once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
