/*
 * ButterKnife binding that finds the required table_scroll ScrollView in the activity's decor view
 * and assigns it to tableScroll. unbind clears that field and the stored target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QualityTableQueryActivity_ViewBinding implements Unbinder {
  private QualityTableQueryActivity target;

  @UiThread
  public QualityTableQueryActivity_ViewBinding(QualityTableQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityTableQueryActivity_ViewBinding(QualityTableQueryActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityTableQueryActivity target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
