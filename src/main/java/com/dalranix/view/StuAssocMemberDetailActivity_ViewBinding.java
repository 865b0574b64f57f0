/*
 * Connects StuAssocMemberDetailActivity's tableScroll field to the R.id.table_scroll view and
 * clears it again on unbind. The one-argument constructor searches the activity window's decor
 * view. unbind works once; a second call throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocMemberDetailActivity_ViewBinding implements Unbinder {
  private StuAssocMemberDetailActivity target;

  @UiThread
  public StuAssocMemberDetailActivity_ViewBinding(StuAssocMemberDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocMemberDetailActivity_ViewBinding(StuAssocMemberDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or not a ScrollView, so the layout must
    // contain it.
    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocMemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any later unbind call fail the check above.
    this.target = null;

    target.tableScroll = null;
  }
}
