/*
 * ButterKnife view binding for StuAssocMyActivity. A constructor looks up the required ListView
 * list_oa_new_work, either in the given view or in the window's decor view, and stores it in the
 * activity's listOaNewWork field; unbind clears that field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocMyActivity_ViewBinding implements Unbinder {
  private StuAssocMyActivity target;

  @UiThread
  public StuAssocMyActivity_ViewBinding(StuAssocMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocMyActivity_ViewBinding(StuAssocMyActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocMyActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
