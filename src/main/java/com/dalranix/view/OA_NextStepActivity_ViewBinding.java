/*
 * Butter Knife view binding for the activity: it finds the required table_scroll view in the given
 * source view, or in the window's decor view when none is given, and assigns it to tableScroll.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_NextStepActivity_ViewBinding implements Unbinder {
  private OA_NextStepActivity target;

  @UiThread
  public OA_NextStepActivity_ViewBinding(OA_NextStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_NextStepActivity_ViewBinding(OA_NextStepActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_NextStepActivity target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
