/*
 * Looks up StuAssocRecordActivity's three title TextViews and its list by id, assigning them in
 * that order. unbind releases the same four fields. The one-argument constructor uses the window's
 * decor view as its root.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocRecordActivity_ViewBinding implements Unbinder {
  private StuAssocRecordActivity target;

  @UiThread
  public StuAssocRecordActivity_ViewBinding(StuAssocRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocRecordActivity_ViewBinding(StuAssocRecordActivity target, View source) {
    this.target = target;

    // Binding stops with an exception at the first view that is missing or not of the requested
    // type.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocRecordActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.listOaNewWork = null;
  }
}
