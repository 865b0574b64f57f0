/*
 * Binds ActivityInnerActivity's ListView and textView fields to the views with the same ids and
 * nulls them on unbind. Each lookup throws if the id is missing or the view has another type.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityInnerActivity_ViewBinding implements Unbinder {
  private ActivityInnerActivity target;

  @UiThread
  public ActivityInnerActivity_ViewBinding(ActivityInnerActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInnerActivity_ViewBinding(ActivityInnerActivity target, View source) {
    this.target = target;

    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInnerActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListView = null;
    target.textView = null;
  }
}
