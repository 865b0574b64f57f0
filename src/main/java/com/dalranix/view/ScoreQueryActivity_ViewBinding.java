/*
 * Binds the tableSchedule field of ScoreQueryActivity to the table_schedule layout, by default
 * looked up under the window's decor view, and unbind sets that field back to null. A second
 * unbind throws IllegalStateException because the first call cleared the stored target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreQueryActivity_ViewBinding implements Unbinder{
  private ScoreQueryActivity target;

  @UiThread
  public ScoreQueryActivity_ViewBinding(ScoreQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreQueryActivity_ViewBinding(ScoreQueryActivity target, View source) {
    this.target = target;

    target.tableSchedule = Utils.findRequiredViewAsType(source, R.id.table_schedule, "field 'tableSchedule'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableSchedule = null;
  }
}
