/*
 * Looks up OA_RestPlaceListActivity's list view in a view tree, stores it in the activity's field,
 * and clears that field on unbind. The one-argument constructor uses the window's decor view as
 * the tree. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_RestPlaceListActivity_ViewBinding implements Unbinder {
  private OA_RestPlaceListActivity target;

  @UiThread
  public OA_RestPlaceListActivity_ViewBinding(OA_RestPlaceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_RestPlaceListActivity_ViewBinding(OA_RestPlaceListActivity target, View source) {
    this.target = target;

    // Fails at bind time if no ListView with this id is found in the tree.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_RestPlaceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
