/*
 * Binds the same ten view ids and types as the add screen into ChangeCourseModifyActivity: five
 * spinners, a teacher TextView, a reason EditText, and the second-time TextView, Spinner and
 * LinearLayout. unbind releases all of them. Its layout must therefore define every one of these
 * ids.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeCourseModifyActivity_ViewBinding implements Unbinder {
  private ChangeCourseModifyActivity target;

  @UiThread
  public ChangeCourseModifyActivity_ViewBinding(ChangeCourseModifyActivity target) {
    // Searching from the decor view means binding has to follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseModifyActivity_ViewBinding(ChangeCourseModifyActivity target, View source) {
    this.target = target;

    // Each lookup is required, so an absent id or a view of a different class stops binding with
    // an error.
    target.spChangeStyle = Utils.findRequiredViewAsType(source, R.id.sp_change_style, "field 'spChangeStyle'", Spinner.class);
    target.spChangeType = Utils.findRequiredViewAsType(source, R.id.sp_change_type, "field 'spChangeType'", Spinner.class);
    target.spChangeCourse1 = Utils.findRequiredViewAsType(source, R.id.sp_change_course1, "field 'spChangeCourse1'", Spinner.class);
    target.spChangeTime = Utils.findRequiredViewAsType(source, R.id.sp_change_time, "field 'spChangeTime'", Spinner.class);
    target.tvChangeCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_change_course_teacher, "field 'tvChangeCourseTeacher'", TextView.class);
    target.spChangeTeacher = Utils.findRequiredViewAsType(source, R.id.sp_change_teacher, "field 'spChangeTeacher'", Spinner.class);
    target.etChangeReason = Utils.findRequiredViewAsType(source, R.id.et_change_reason, "field 'etChangeReason'", EditText.class);
    target.tvChangeCourseTime2 = Utils.findRequiredViewAsType(source, R.id.tv_change_course_time_2, "field 'tvChangeCourseTime2'", TextView.class);
    target.spChangeCourseTime2 = Utils.findRequiredViewAsType(source, R.id.sp_change_course_time_2, "field 'spChangeCourseTime2'", Spinner.class);
    target.llChangeCourseTime2 = Utils.findRequiredViewAsType(source, R.id.ll_change_course_time2, "field 'llChangeCourseTime2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseModifyActivity target = this.target;
    // Throws if unbind already ran, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spChangeStyle = null;
    target.spChangeType = null;
    target.spChangeCourse1 = null;
    target.spChangeTime = null;
    target.tvChangeCourseTeacher = null;
    target.spChangeTeacher = null;
    target.etChangeReason = null;
    target.tvChangeCourseTime2 = null;
    target.spChangeCourseTime2 = null;
    target.llChangeCourseTime2 = null;
  }
}
