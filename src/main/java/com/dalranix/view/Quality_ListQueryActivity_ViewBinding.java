/*
 * Binds the activity's required scroll view from a root view into its field and nulls that field
 * on unbind; each instance can be unbound only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Quality_ListQueryActivity_ViewBinding implements Unbinder {
  private Quality_ListQueryActivity target;

  @UiThread
  public Quality_ListQueryActivity_ViewBinding(Quality_ListQueryActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Quality_ListQueryActivity_ViewBinding(Quality_ListQueryActivity target, View source) {
    this.target = target;

    target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Quality_ListQueryActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableScroll = null;
  }
}
