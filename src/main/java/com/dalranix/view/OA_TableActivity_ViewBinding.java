/*
 * Looks up OA_TableActivity's scroll view in a view tree, stores it in the activity's field, and
 * clears that field on unbind. The one-argument constructor searches the window's decor view.
 * Calling unbind a second time throws IllegalStateException because target is already null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_TableActivity_ViewBinding implements Unbinder {
  private OA_TableActivity target;

  @UiThread
  public OA_TableActivity_ViewBinding(OA_TableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_TableActivity_ViewBinding(OA_TableActivity target, View source) {
    this.target = target;

    // Fails at bind time if no ScrollView with this id is found in the tree.
    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_TableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
