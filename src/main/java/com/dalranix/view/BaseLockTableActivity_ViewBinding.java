/*
 * Connects BaseLockTableActivity's tableSchedule field to the R.id.table_schedule LinearLayout,
 * searching from the window's decor view by default, and clears that field on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseLockTableActivity_ViewBinding implements Unbinder {
  private BaseLockTableActivity target;

  @UiThread
  public BaseLockTableActivity_ViewBinding(BaseLockTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLockTableActivity_ViewBinding(BaseLockTableActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a LinearLayout; the quoted
    // field name is used in that error message.
    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLockTableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
