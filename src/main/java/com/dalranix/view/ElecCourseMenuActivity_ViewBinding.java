/*
 * Binds list_oa_new_work from the given view, or from the activity's decor view, into the
 * activity's listOaNewWork field. It fails if that view is absent and clears the field on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecCourseMenuActivity_ViewBinding implements Unbinder {
  private ElecCourseMenuActivity target;

  @UiThread
  public ElecCourseMenuActivity_ViewBinding(ElecCourseMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecCourseMenuActivity_ViewBinding(ElecCourseMenuActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecCourseMenuActivity target = this.target;
    // unbind can be called only once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
