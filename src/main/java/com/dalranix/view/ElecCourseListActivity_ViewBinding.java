/*
 * Binds the table_scroll ScrollView into ElecCourseListActivity.tableScroll, failing if that id is
 * missing or holds a view of another type. unbind clears the field and throws if it is called a
 * second time.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecCourseListActivity_ViewBinding implements Unbinder {
  private ElecCourseListActivity target;

  @UiThread
  public ElecCourseListActivity_ViewBinding(ElecCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecCourseListActivity_ViewBinding(ElecCourseListActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
