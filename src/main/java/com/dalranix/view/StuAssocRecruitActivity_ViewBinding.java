/*
 * Connects StuAssocRecruitActivity's listOaNewWork field to the ListView with id list_oa_new_work,
 * and clears that field again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocRecruitActivity_ViewBinding implements Unbinder {
  private StuAssocRecruitActivity target;

  @UiThread
  public StuAssocRecruitActivity_ViewBinding(StuAssocRecruitActivity target) {
    // With no source view given, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocRecruitActivity_ViewBinding(StuAssocRecruitActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout lacks this id or the view found is not a
    // ListView.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocRecruitActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listOaNewWork = null;
  }
}
