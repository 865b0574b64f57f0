/*
 * Connects StuScoreQueryDetailActivity's tableSchedule field to the LinearLayout with id
 * table_schedule, which hosts the score table, and clears that field again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuScoreQueryDetailActivity_ViewBinding implements Unbinder {
  private StuScoreQueryDetailActivity target;

  @UiThread
  public StuScoreQueryDetailActivity_ViewBinding(StuScoreQueryDetailActivity target) {
    // With no source view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuScoreQueryDetailActivity_ViewBinding(StuScoreQueryDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view found is not a
    // LinearLayout.
    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuScoreQueryDetailActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
