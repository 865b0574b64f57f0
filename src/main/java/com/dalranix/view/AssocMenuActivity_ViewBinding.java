/*
 * ButterKnife binding that finds the list_oa_new_work ListView in the activity's view tree,
 * assigns it to listOaNewWork, and clears that field on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssocMenuActivity_ViewBinding implements Unbinder {
  private AssocMenuActivity target;

  @UiThread
  public AssocMenuActivity_ViewBinding(AssocMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssocMenuActivity_ViewBinding(AssocMenuActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssocMenuActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
