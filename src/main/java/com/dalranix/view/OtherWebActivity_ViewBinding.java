/*
 * Fills OtherWebActivity's webview from the window's layout on bind and releases it on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OtherWebActivity_ViewBinding implements Unbinder {
  private OtherWebActivity target;

  @UiThread
  public OtherWebActivity_ViewBinding(OtherWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherWebActivity_ViewBinding(OtherWebActivity target, View source) {
    this.target = target;

    // Lookup is by the webview id; a missing view, or one that is not a WebView, makes binding
    // throw.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's webview is null, so it must not be used once unbound.
    target.webview = null;
  }
}
