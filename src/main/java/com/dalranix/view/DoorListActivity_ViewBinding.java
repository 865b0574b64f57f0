/*
 * Binds the view with id ListView to DoorListActivity's ListView field, searching from the
 * window's decor view unless a source view is given. unbind clears that field. A second unbind
 * call throws, because target is nulled on the first call.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DoorListActivity_ViewBinding implements Unbinder {
  private DoorListActivity target;

  @UiThread
  public DoorListActivity_ViewBinding(DoorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorListActivity_ViewBinding(DoorListActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails to bind.
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListView = null;
  }
}
