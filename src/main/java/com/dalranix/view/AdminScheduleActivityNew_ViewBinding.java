/*
 * Looks up the schedule table and the class and type spinners in a view tree and stores them on
 * the AdminScheduleActivityNew fields, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window decor view, so it must run after the content view is
 * set. Unbind may be called only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdminScheduleActivityNew_ViewBinding implements Unbinder {
    private AdminScheduleActivityNew target;

    @UiThread
    public AdminScheduleActivityNew_ViewBinding(AdminScheduleActivityNew target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdminScheduleActivityNew_ViewBinding(AdminScheduleActivityNew target, View source) {
        this.target = target;

        target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
        target.spScheduleClass = Utils.findRequiredViewAsType(source, R.id.sp_schedule_class, "field 'spScheduleClass'", Spinner.class);
        target.spScheduleType = Utils.findRequiredViewAsType(source, R.id.sp_schedule_type, "field 'spScheduleType'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdminScheduleActivityNew target = this.target;
        // A second call finds target already null and throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableSchedule = null;
        target.spScheduleClass = null;
        target.spScheduleType = null;
    }
}
