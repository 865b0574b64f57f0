/*
 * Binds LoginActivity's editText, editText2, button and tvServiceSetting fields and routes button
 * clicks to onViewClicked. The button is also kept in view2131361995 so unbind can detach its
 * listener.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131361995;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.editText2, "field 'editText2'", EditText.class);
    // Looked up as a plain View first so the same instance can take the listener and be cast into
    // the button field.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131361995 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvServiceSetting = Utils.findRequiredViewAsType(source, R.id.tv_service_setting1, "field 'tvServiceSetting'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.editText2 = null;
    target.button = null;
    target.tvServiceSetting = null;

    // Removing the listener keeps clicks after unbind from reaching the cleared target.
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
  }
}
