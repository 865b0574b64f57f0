/*
 * Binds AssetShowActivity's webview field to the WebView with id webview and nulls it on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssetShowActivity_ViewBinding implements Unbinder {
  private AssetShowActivity target;

  @UiThread
  public AssetShowActivity_ViewBinding(AssetShowActivity target) {
    // Uses the decor view, so binding must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetShowActivity_ViewBinding(AssetShowActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetShowActivity target = this.target;
    // The target is dropped first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
