/*
 * Binds the menu activity's listOaNewWork field to the list_oa_new_work view, falling back to the
 * window's decor view when no source is given. unbind nulls that field and the stored target, and
 * calling it twice throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocMenuActivity_ViewBinding implements Unbinder {
  private StuAssocMenuActivity target;

  @UiThread
  public StuAssocMenuActivity_ViewBinding(StuAssocMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocMenuActivity_ViewBinding(StuAssocMenuActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocMenuActivity target = this.target;
    // This guard stops a second unbind, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
