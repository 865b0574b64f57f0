/*
 * Implements the ButterKnife binding for the activity: it finds the list view by id in the given
 * root view, which defaults to the window's decor view. It then stores that view in the activity
 * field and clears the field on unbind. A second unbind throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_Tree_ExmActivity_ViewBinding implements Unbinder {
  private Quality_Tree_ExmActivity target;

  @UiThread
  public Quality_Tree_ExmActivity_ViewBinding(Quality_Tree_ExmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_Tree_ExmActivity_ViewBinding(Quality_Tree_ExmActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_Tree_ExmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
