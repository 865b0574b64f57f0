/*
 * Wires StuAssocNoRecordActivity's list and its three header TextViews, tv_title1 to tv_title3, to
 * the layout on bind and nulls them on unbind. Binding without an explicit root searches the
 * activity's decor view.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocNoRecordActivity_ViewBinding implements Unbinder {
  private StuAssocNoRecordActivity target;

  @UiThread
  public StuAssocNoRecordActivity_ViewBinding(StuAssocNoRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuAssocNoRecordActivity_ViewBinding(StuAssocNoRecordActivity target, View source) {
    this.target = target;

    // Each of the four views is required: a missing id or a wrong widget type throws during
    // binding.
    target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuAssocNoRecordActivity target = this.target;
    // target doubles as the bound flag; once it is null, unbind refuses to run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity keeps no references to these views afterwards.
    target.listOaNewWork = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
  }
}
