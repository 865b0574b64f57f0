/*
 * ButterKnife view binding for StuAssocMyJoinActivity. A constructor finds the required ListView
 * list_oa_new_work, either in the given view or in the window's decor view, and assigns it to
 * listOaNewWork; unbind later sets that field back to null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocMyJoinActivity_ViewBinding implements Unbinder {
  private StuAssocMyJoinActivity target;

  @UiThread
  public StuAssocMyJoinActivity_ViewBinding(StuAssocMyJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocMyJoinActivity_ViewBinding(StuAssocMyJoinActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocMyJoinActivity target = this.target;
    // The target reference is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
