/*
 * Connects the activity's tableScroll field to the table_scroll view, and throws if that view is
 * missing. unbind clears the field again; it can run only once and throws on a second call.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_TableQueryActivity_ViewBinding implements Unbinder {
  private OA_TableQueryActivity target;

  /**
   * Uses the window's decor view as the root from which the scroll view is looked up.
   */
  @UiThread
  public OA_TableQueryActivity_ViewBinding(OA_TableQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_TableQueryActivity_ViewBinding(OA_TableQueryActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  /**
   * The target is cleared before the field, so a repeated call is detected by the null check and
   * not allowed to run silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    OA_TableQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
