/*
 * Binds the list view of an AssocApplyActivity and releases it. The one-argument constructor
 * searches from the activity's decor view. The other looks the list up by id and fails if it is
 * missing or is not a ListView. unbind nulls the target, so a second call throws, and then clears
 * the field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssocApplyActivity_ViewBinding implements Unbinder {
  private AssocApplyActivity target;

  @UiThread
  public AssocApplyActivity_ViewBinding(AssocApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssocApplyActivity_ViewBinding(AssocApplyActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssocApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
