/*
 * Connects Quality_StudentListQueryActivity's listOaNewWork field to the ListView with id
 * list_oa_new_work under a root view, and clears it again on unbind. The one-argument constructor
 * uses the activity window's decor view as that root.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_StudentListQueryActivity_ViewBinding implements Unbinder {
  private Quality_StudentListQueryActivity target;

  @UiThread
  public Quality_StudentListQueryActivity_ViewBinding(
      Quality_StudentListQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_StudentListQueryActivity_ViewBinding(
      Quality_StudentListQueryActivity target,
      View source) {
    this.target = target;

    // Looks the view up by id and casts it to ListView; ButterKnife's required lookup fails if the
    // view is missing.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_StudentListQueryActivity target = this.target;
    // Unbinding works once; after target is cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
