/*
 * Binds the activity's list_oa_new_work ListView field from a view tree, and clears it on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreAverageDetailActivity_ViewBinding implements Unbinder {
  private ScoreAverageDetailActivity target;

  @UiThread
  public ScoreAverageDetailActivity_ViewBinding(ScoreAverageDetailActivity target) {
    // Uses the activity window's decor view as the tree searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreAverageDetailActivity_ViewBinding(ScoreAverageDetailActivity target, View source) {
    this.target = target;

    // Throws if the tree has no ListView with this id.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAverageDetailActivity target = this.target;
    // Unbinding is allowed only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
