/*
 * Binds AssetChangeActivity's listView field to the view with id ListView and textView to id
 * textView, and clears both on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssetChangeActivity_ViewBinding implements Unbinder {
  private AssetChangeActivity target;

  @UiThread
  public AssetChangeActivity_ViewBinding(AssetChangeActivity target) {
    // Looks in the decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetChangeActivity_ViewBinding(AssetChangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'listView'", ListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetChangeActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView = null;
  }
}
