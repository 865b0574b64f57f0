/*
 * Generated ButterKnife binding. It finds the table_schedule LinearLayout in the source view,
 * which by default is the window's decor view, and stores it in the activity's field; unbind
 * clears the field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherScheduleQueryActivity_ViewBinding implements Unbinder {
  private TeacherScheduleQueryActivity target;

  @UiThread
  public TeacherScheduleQueryActivity_ViewBinding(TeacherScheduleQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherScheduleQueryActivity_ViewBinding(TeacherScheduleQueryActivity target,
      View source) {
    this.target = target;

    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherScheduleQueryActivity target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
