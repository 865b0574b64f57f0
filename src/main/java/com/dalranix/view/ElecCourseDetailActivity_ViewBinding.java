/*
 * Binds the activity's table_scroll view to its tableScroll field, searching the window's decor
 * view when no source view is given. unbind clears the field and the stored target, and a second
 * call throws.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecCourseDetailActivity_ViewBinding implements Unbinder {
  private ElecCourseDetailActivity target;

  @UiThread
  public ElecCourseDetailActivity_ViewBinding(ElecCourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecCourseDetailActivity_ViewBinding(ElecCourseDetailActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecCourseDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
