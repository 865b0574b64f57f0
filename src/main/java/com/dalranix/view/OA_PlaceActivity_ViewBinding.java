/*
 * Wires OA_PlaceActivity's view fields to layout views by id and clears them again. The
 * one-argument constructor delegates to the two-argument one with the activity window's decor view
 * as root, and each lookup goes through Utils.findRequiredViewAsType with the field name for its
 * error message. unbind nulls every bound field once; a second call throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_PlaceActivity_ViewBinding implements Unbinder {
  private OA_PlaceActivity target;

  @UiThread
  public OA_PlaceActivity_ViewBinding(OA_PlaceActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_PlaceActivity_ViewBinding(OA_PlaceActivity target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.btStartTime = Utils.findRequiredViewAsType(source, R.id.bt_start_time, "field 'btStartTime'", Button.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.btEndTime = Utils.findRequiredViewAsType(source, R.id.bt_end_time, "field 'btEndTime'", Button.class);
    target.tvPlaceType = Utils.findRequiredViewAsType(source, R.id.tv_place_type, "field 'tvPlaceType'", TextView.class);
    target.btPlaceType = Utils.findRequiredViewAsType(source, R.id.bt_place_type, "field 'btPlaceType'", Button.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tv_place, "field 'tvPlace'", TextView.class);
    target.btPlace = Utils.findRequiredViewAsType(source, R.id.bt_place, "field 'btPlace'", Button.class);
    target.etPlaceState = Utils.findRequiredViewAsType(source, R.id.et_place_state, "field 'etPlaceState'", EditText.class);
    target.lyPlaceType = Utils.findRequiredViewAsType(source, R.id.ly_place_type, "field 'lyPlaceType'", LinearLayout.class);
    target.tvPlaceTitleName = Utils.findRequiredViewAsType(source, R.id.tv_place_title_name, "field 'tvPlaceTitleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_PlaceActivity target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind fails here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.btStartTime = null;
    target.tvEndTime = null;
    target.btEndTime = null;
    target.tvPlaceType = null;
    target.btPlaceType = null;
    target.tvPlace = null;
    target.btPlace = null;
    target.etPlaceState = null;
    target.lyPlaceType = null;
    target.tvPlaceTitleName = null;
  }
}
