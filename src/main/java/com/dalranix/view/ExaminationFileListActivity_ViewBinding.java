/*
 * Butter Knife binding for ExaminationFileListActivity. The constructors look up the required
 * ListView list_oa_new_work, in the decor view or the given source view, and assign it to the
 * activity. unbind clears the field and throws if called again after the target is released.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExaminationFileListActivity_ViewBinding implements Unbinder {
  private ExaminationFileListActivity target;

  @UiThread
  public ExaminationFileListActivity_ViewBinding(ExaminationFileListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationFileListActivity_ViewBinding(ExaminationFileListActivity target, View source) {
    this.target = target;

    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationFileListActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
