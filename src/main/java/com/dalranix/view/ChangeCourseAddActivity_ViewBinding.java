/*
 * Binds ten views of ChangeCourseAddActivity by id: five spinners for style, type, course, time
 * and teacher, a reason EditText, and the second-time row. That row is made of a TextView, a
 * Spinner and the LinearLayout that holds them. unbind nulls every field and may run once, because
 * it clears target first.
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

public class ChangeCourseAddActivity_ViewBinding implements Unbinder {
  private ChangeCourseAddActivity target;

  @UiThread
  public ChangeCourseAddActivity_ViewBinding(ChangeCourseAddActivity target) {
    // With no source given, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseAddActivity_ViewBinding(ChangeCourseAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type, so the layout must contain all ten ids.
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
    ChangeCourseAddActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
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
