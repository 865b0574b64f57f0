/*
 * Attaches the R.id.table_schedule LinearLayout to TeacherScheduleActivity's tableSchedule field
 * and clears it again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherScheduleActivity_ViewBinding implements Unbinder {
  private TeacherScheduleActivity target;

  @UiThread
  public TeacherScheduleActivity_ViewBinding(TeacherScheduleActivity target) {
    // With no view given, lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherScheduleActivity_ViewBinding(TeacherScheduleActivity target, View source) {
    this.target = target;

    // This fails if the view is missing or not a LinearLayout, and the quoted field name appears
    // in the error.
    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherScheduleActivity target = this.target;
    // A second unbind throws; target is cleared before the field so the binding no longer refers
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
