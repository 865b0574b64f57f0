/*
 * Binds OA_AttViewActivity's photoView field to the view with id photo_view, typed as an
 * ImageView, and nulls it on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_AttViewActivity_ViewBinding implements Unbinder {
  private OA_AttViewActivity target;

  @UiThread
  public OA_AttViewActivity_ViewBinding(OA_AttViewActivity target) {
    // Uses the decor view, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_AttViewActivity_ViewBinding(OA_AttViewActivity target, View source) {
    this.target = target;

    // Any ImageView subclass passes the type check; another view type or a missing id throws.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_AttViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
