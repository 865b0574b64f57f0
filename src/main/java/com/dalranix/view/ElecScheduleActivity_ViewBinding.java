/*
 * Binds the activity's three annotated view fields to the views with matching ids and sets them
 * back to null on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecScheduleActivity_ViewBinding implements Unbinder {
  private ElecScheduleActivity target;

  @UiThread
  public ElecScheduleActivity_ViewBinding(ElecScheduleActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecScheduleActivity_ViewBinding(ElecScheduleActivity target, View source) {
    this.target = target;

    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
    target.spScheduleClass = Utils.findRequiredViewAsType(source, R.id.sp_schedule_class, "field 'spScheduleClass'", Spinner.class);
    target.spScheduleType = Utils.findRequiredViewAsType(source, R.id.sp_schedule_type, "field 'spScheduleType'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecScheduleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
    target.spScheduleClass = null;
    target.spScheduleType = null;
  }
}
