/*
 * Wires the activity's list and both spinner fields to views found by id in a view tree, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view.
 * Each required lookup throws if its id is missing or its view has the wrong type.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreTopDetailActivity_ViewBinding implements Unbinder {
  private ScoreTopDetailActivity target;

  @UiThread
  public ScoreTopDetailActivity_ViewBinding(ScoreTopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreTopDetailActivity_ViewBinding(ScoreTopDetailActivity target, View source) {
    this.target = target;

    target.scoreTopList = Utils.findRequiredViewAsType(source, R.id.score_top_list, "field 'scoreTopList'", ListView.class);
    target.scoreTopSp1 = Utils.findRequiredViewAsType(source, R.id.score_top_sp1, "field 'scoreTopSp1'", Spinner.class);
    target.scoreTopSp2 = Utils.findRequiredViewAsType(source, R.id.score_top_sp2, "field 'scoreTopSp2'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreTopDetailActivity target = this.target;
    // A null target means unbind already ran, so repeating it throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scoreTopList = null;
    target.scoreTopSp1 = null;
    target.scoreTopSp2 = null;
  }
}
