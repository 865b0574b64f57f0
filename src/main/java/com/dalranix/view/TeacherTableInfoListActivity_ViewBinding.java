/*
 * Binds the activity's view: it finds the required table_schedule LinearLayout in the source view
 * and stores it in the activity's field, and unbind clears that field again.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherTableInfoListActivity_ViewBinding implements Unbinder {
  private TeacherTableInfoListActivity target;

  @UiThread
  public TeacherTableInfoListActivity_ViewBinding(TeacherTableInfoListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTableInfoListActivity_ViewBinding(TeacherTableInfoListActivity target, View source) {
    this.target = target;

    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTableInfoListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
