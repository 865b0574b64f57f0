/*
 * Binds the list field of ScoreProjectListActivity to the list_oa_new_work view, by default looked
 * up under the window's decor view, and unbind sets that field back to null. A second unbind
 * throws IllegalStateException because the first call cleared the stored target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreProjectListActivity_ViewBinding implements Unbinder{
  private ScoreProjectListActivity target;

  @UiThread
  public ScoreProjectListActivity_ViewBinding(ScoreProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreProjectListActivity_ViewBinding(ScoreProjectListActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
