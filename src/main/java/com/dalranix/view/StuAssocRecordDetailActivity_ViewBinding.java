/*
 * Binds the table_scroll view to the activity's tableScroll field when constructed, and clears
 * that field on unbind. The one-argument constructor looks up views from the window's decor view.
 * A second unbind throws, because the target is set to null after the first one.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocRecordDetailActivity_ViewBinding implements Unbinder {
  private StuAssocRecordDetailActivity target;

  @UiThread
  public StuAssocRecordDetailActivity_ViewBinding(StuAssocRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocRecordDetailActivity_ViewBinding(StuAssocRecordDetailActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
