/*
 * Binds the change_course_list view, typed as ListView, into
 * ChangeCourseActivity.changeCourseList, and nulls it again on unbind. The lookup uses either the
 * activity window's decor view or a given source view.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeCourseActivity_ViewBinding implements Unbinder {
  private ChangeCourseActivity target;

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCourseActivity_ViewBinding(ChangeCourseActivity target, View source) {
    this.target = target;

    target.changeCourseList = Utils.findRequiredViewAsType(source, R.id.change_course_list, "field 'changeCourseList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCourseActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeCourseList = null;
  }
}
