/*
 * Binds the activity's required list view from a root view into its field and nulls that field on
 * unbind; each instance can be unbound only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_StudentListActivity_ViewBinding implements Unbinder {
  private Quality_StudentListActivity target;

  @UiThread
  public Quality_StudentListActivity_ViewBinding(Quality_StudentListActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_StudentListActivity_ViewBinding(Quality_StudentListActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_StudentListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
