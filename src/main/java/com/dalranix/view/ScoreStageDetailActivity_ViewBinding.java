/*
 * Wires the activity's spinner and table container fields to views found by id in a view tree, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreStageDetailActivity_ViewBinding implements Unbinder {
  private ScoreStageDetailActivity target;

  @UiThread
  public ScoreStageDetailActivity_ViewBinding(ScoreStageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreStageDetailActivity_ViewBinding(ScoreStageDetailActivity target, View source) {
    this.target = target;

    target.scoreTopSp1 = Utils.findRequiredViewAsType(source, R.id.score_top_sp1, "field 'scoreTopSp1'", Spinner.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreStageDetailActivity target = this.target;
    // unbind works once. A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTopSp1 = null;
    target.contentView = null;
  }
}
