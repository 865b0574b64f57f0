/*
 * Binds the activity's tableScroll field to the table_scroll view, failing if that view is absent,
 * and clears the binding on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QualityTableExmActivity_ViewBinding implements Unbinder {
  private QualityTableExmActivity target;

  @UiThread
  public QualityTableExmActivity_ViewBinding(QualityTableExmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityTableExmActivity_ViewBinding(QualityTableExmActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityTableExmActivity target = this.target;
    // A second unbind throws, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
