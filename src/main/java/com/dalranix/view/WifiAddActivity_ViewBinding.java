/*
 * Looks up each view bound in WifiAddActivity by id inside a source view, checks its type, and
 * assigns it to the matching field; unbind clears those fields again.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiAddActivity_ViewBinding implements Unbinder {
  private WifiAddActivity target;

  @UiThread
  public WifiAddActivity_ViewBinding(WifiAddActivity target) {
    // The one-argument constructor searches the window's decor view, which covers the whole layout
    // installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiAddActivity_ViewBinding(WifiAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tvMac'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.btAddWifi = Utils.findRequiredViewAsType(source, R.id.bt_add_wifi, "field 'btAddWifi'", Button.class);
    target.btSetBuilding = Utils.findRequiredViewAsType(source, R.id.bt_set_building, "field 'btSetBuilding'", Button.class);
    target.btSetClassroom = Utils.findRequiredViewAsType(source, R.id.bt_set_classroom, "field 'btSetClassroom'", Button.class);
    target.btSetResidence = Utils.findRequiredViewAsType(source, R.id.bt_set_residence, "field 'btSetResidence'", Button.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiAddActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMac = null;
    target.tvMsg = null;
    target.btAddWifi = null;
    target.btSetBuilding = null;
    target.btSetClassroom = null;
    target.btSetResidence = null;
    target.etNote = null;
  }
}
