/*
 * Binds and releases the list view of TeacherTableListActivity. The constructor looks up
 * R.id.list_oa_new_work in the given root view, which defaults to the window's decor view, and
 * stores it in the activity field. unbind sets that field back to null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherTableListActivity_ViewBinding implements Unbinder {
  private TeacherTableListActivity target;

  @UiThread
  public TeacherTableListActivity_ViewBinding(TeacherTableListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherTableListActivity_ViewBinding(TeacherTableListActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherTableListActivity target = this.target;
    // Because target is cleared on the first call, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
