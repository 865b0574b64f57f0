/*
 * Binds the AdminScheduleActivity schedule table and its two spinners from a view tree, using the
 * same three ids and types as the other binding here, and nulls those fields on unbind so the
 * activity no longer holds the views.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdminScheduleActivity_ViewBinding implements Unbinder {
  private AdminScheduleActivity target;

  @UiThread
  public AdminScheduleActivity_ViewBinding(AdminScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminScheduleActivity_ViewBinding(AdminScheduleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // field in the message.
    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
    target.spScheduleClass = Utils.findRequiredViewAsType(source, R.id.sp_schedule_class, "field 'spScheduleClass'", Spinner.class);
    target.spScheduleType = Utils.findRequiredViewAsType(source, R.id.sp_schedule_type, "field 'spScheduleType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
    target.spScheduleClass = null;
    target.spScheduleType = null;
  }
}
