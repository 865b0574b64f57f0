/*
 * Butter Knife binding for ElecScoreListActivity. Either constructor finds the ListView with id
 * list_oa_new_work, searching the window's decor view or the given source, and stores it in the
 * activity's listOaNewWork. unbind clears that field and drops the target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecScoreListActivity_ViewBinding implements Unbinder {
  private ElecScoreListActivity target;

  @UiThread
  public ElecScoreListActivity_ViewBinding(ElecScoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecScoreListActivity_ViewBinding(ElecScoreListActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecScoreListActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
