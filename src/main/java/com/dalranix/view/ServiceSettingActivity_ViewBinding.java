/*
 * Assigns the address edit box and the two buttons of a ServiceSettingActivity to its fields, and
 * nulls them again on unbind. The constructor without a root view searches the activity window's
 * decor view. A missing or mistyped view makes the lookup throw. A second unbind throws
 * IllegalStateException because the first one clears target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceSettingActivity_ViewBinding implements Unbinder {
  private ServiceSettingActivity target;

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSettingActivity_ViewBinding(ServiceSettingActivity target, View source) {
    this.target = target;

    target.etServiceSetting = Utils.findRequiredViewAsType(source, R.id.et_service_setting, "field 'etServiceSetting'", EditText.class);
    target.btSettingDefault = Utils.findRequiredViewAsType(source, R.id.bt_setting_default, "field 'btSettingDefault'", Button.class);
    target.btSettingSubmit = Utils.findRequiredViewAsType(source, R.id.bt_setting_submit, "field 'btSettingSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceSetting = null;
    target.btSettingDefault = null;
    target.btSettingSubmit = null;
  }
}
