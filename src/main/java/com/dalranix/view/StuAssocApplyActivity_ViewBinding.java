/*
 * Binds the activity's single list view to its listOaNewWork field, and nulls it on unbind.
 * Without a root view it searches the window's decor view. A missing or mistyped view makes the
 * lookup throw, and unbinding twice throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocApplyActivity_ViewBinding implements Unbinder {
  private StuAssocApplyActivity target;

  @UiThread
  public StuAssocApplyActivity_ViewBinding(StuAssocApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocApplyActivity_ViewBinding(StuAssocApplyActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
