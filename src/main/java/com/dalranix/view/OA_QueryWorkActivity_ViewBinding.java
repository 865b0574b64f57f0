/*
 * ButterKnife binding for OA_QueryWorkActivity. It looks up the list view in the activity's decor
 * view or a given root, assigns it to the activity's field, and clears the field on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_QueryWorkActivity_ViewBinding implements Unbinder {
  private OA_QueryWorkActivity target;

  @UiThread
  public OA_QueryWorkActivity_ViewBinding(OA_QueryWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_QueryWorkActivity_ViewBinding(OA_QueryWorkActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  /**
   * Clears the target first, so a second unbind throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    OA_QueryWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
