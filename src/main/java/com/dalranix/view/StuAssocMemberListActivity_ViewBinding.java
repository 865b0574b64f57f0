/*
 * Binds the activity's listOaNewWork field to the list_oa_new_work view, searching the window's
 * decor view when no source view is passed. unbind clears that field and the stored target, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocMemberListActivity_ViewBinding implements Unbinder {
  private StuAssocMemberListActivity target;

  @UiThread
  public StuAssocMemberListActivity_ViewBinding(StuAssocMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocMemberListActivity_ViewBinding(StuAssocMemberListActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without list_oa_new_work fails here instead of leaving
    // the field null.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocMemberListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
