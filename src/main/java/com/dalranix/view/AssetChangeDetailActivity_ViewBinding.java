/*
 * Connects the fields of an AssetChangeDetailActivity to the views in its layout, and later
 * detaches them. The one-argument constructor uses the activity window's decor view as the search
 * root and hands off to the two-argument one. That constructor looks up twenty-one views by id and
 * stores each one, cast to its expected widget type, in the matching activity field. unbind drops
 * its own reference to the activity first and then nulls every field, so the activity no longer
 * holds its views. A binding is created once and unbound once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AssetChangeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as proof that it has already
   * run.
   */
  private AssetChangeDetailActivity target;

  @UiThread
  public AssetChangeDetailActivity_ViewBinding(AssetChangeDetailActivity target) {
    // Searching from the decor view covers the whole window, toolbar included, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetChangeDetailActivity_ViewBinding(AssetChangeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, with a message naming the field, when an id is
    // absent from the layout or its view is not of the given class, so the layout must hold every
    // id below.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.activityMainToolbar = Utils.findRequiredViewAsType(source, R.id.activity_main_toolbar, "field 'activityMainToolbar'", Toolbar.class);
    target.tvAssetName = Utils.findRequiredViewAsType(source, R.id.tv_asset_name, "field 'tvAssetName'", TextView.class);
    target.tvAssetStatus = Utils.findRequiredViewAsType(source, R.id.tv_asset_status, "field 'tvAssetStatus'", TextView.class);
    target.tvAssetStatusSelect = Utils.findRequiredViewAsType(source, R.id.tv_asset_status_select, "field 'tvAssetStatusSelect'", TextView.class);
    target.tvDeptNow = Utils.findRequiredViewAsType(source, R.id.tv_dept_now, "field 'tvDeptNow'", TextView.class);
    target.tvDeptNew = Utils.findRequiredViewAsType(source, R.id.tv_dept_new, "field 'tvDeptNew'", TextView.class);
    target.tvDeptNewSelect = Utils.findRequiredViewAsType(source, R.id.tv_dept_new_select, "field 'tvDeptNewSelect'", TextView.class);
    target.tvUserNameNow = Utils.findRequiredViewAsType(source, R.id.tv_user_name_now, "field 'tvUserNameNow'", TextView.class);
    target.tvUserNameNew = Utils.findRequiredViewAsType(source, R.id.tv_user_name_new, "field 'tvUserNameNew'", TextView.class);
    target.tvUserNameNewSelect = Utils.findRequiredViewAsType(source, R.id.tv_user_name_new_select, "field 'tvUserNameNewSelect'", TextView.class);
    target.tvStoragePlaceNow = Utils.findRequiredViewAsType(source, R.id.tv_storage_place_now, "field 'tvStoragePlaceNow'", TextView.class);
    target.tvStoragePlaceNew = Utils.findRequiredViewAsType(source, R.id.tv_storage_place_new, "field 'tvStoragePlaceNew'", TextView.class);
    // Storage place and alteration number each bind both a text view and an edit text under
    // separate ids, so the layout must contain both widgets for each.
    target.etStoragePlaceNew = Utils.findRequiredViewAsType(source, R.id.et_storage_place_new, "field 'etStoragePlaceNew'", EditText.class);
    target.tvAlterationNumNow = Utils.findRequiredViewAsType(source, R.id.tv_alteration_num_now, "field 'tvAlterationNumNow'", TextView.class);
    target.tvAlterationNumNew = Utils.findRequiredViewAsType(source, R.id.tv_alteration_num_new, "field 'tvAlterationNumNew'", TextView.class);
    target.etAlterationNumNew = Utils.findRequiredViewAsType(source, R.id.et_alteration_num_new, "field 'etAlterationNumNew'", EditText.class);
    target.llAssetStatus = Utils.findRequiredViewAsType(source, R.id.ll_asset_status, "field 'llAssetStatus'", LinearLayout.class);
    target.llDeptNew = Utils.findRequiredViewAsType(source, R.id.ll_dept_new, "field 'llDeptNew'", LinearLayout.class);
    target.llUserNameNew = Utils.findRequiredViewAsType(source, R.id.ll_user_name_new, "field 'llUserNameNew'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetChangeDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, so a double release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // activity reachable.
    this.target = null;

    // After these assignments every bound field is null, so no activity code may use these views
    // once unbind has run.
    target.titleBack = null;
    target.titleName = null;
    target.activityMainToolbar = null;
    target.tvAssetName = null;
    target.tvAssetStatus = null;
    target.tvAssetStatusSelect = null;
    target.tvDeptNow = null;
    target.tvDeptNew = null;
    target.tvDeptNewSelect = null;
    target.tvUserNameNow = null;
    target.tvUserNameNew = null;
    target.tvUserNameNewSelect = null;
    target.tvStoragePlaceNow = null;
    target.tvStoragePlaceNew = null;
    target.etStoragePlaceNew = null;
    target.tvAlterationNumNow = null;
    target.tvAlterationNumNew = null;
    target.etAlterationNumNew = null;
    target.llAssetStatus = null;
    target.llDeptNew = null;
    target.llUserNameNew = null;
  }
}
