/*
 * Connects ActivityInfoActivity's view fields to its layout and clears them again. The constructor
 * looks up each view by id in a source view and assigns it with a type check. unbind detaches the
 * activity and nulls every field. One instance serves one activity and can be unbound only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivityInfoActivity_ViewBinding implements Unbinder {
  private ActivityInfoActivity target;

  @UiThread
  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityInfoActivity_ViewBinding(ActivityInfoActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in the error.
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.tvActivityPlace = Utils.findRequiredViewAsType(source, R.id.tv_activity_place, "field 'tvActivityPlace'", TextView.class);
    target.tvActivityContent = Utils.findRequiredViewAsType(source, R.id.tv_activity_content, "field 'tvActivityContent'", TextView.class);
    target.tvActivityDatatime = Utils.findRequiredViewAsType(source, R.id.tv_activity_datatime, "field 'tvActivityDatatime'", TextView.class);
    target.tvSigninStartTime = Utils.findRequiredViewAsType(source, R.id.tv_signin_start_time, "field 'tvSigninStartTime'", TextView.class);
    target.tvSigninEndTime = Utils.findRequiredViewAsType(source, R.id.tv_signin_end_time, "field 'tvSigninEndTime'", TextView.class);
    target.tvSignoutTime = Utils.findRequiredViewAsType(source, R.id.tv_signout_time, "field 'tvSignoutTime'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.activityMainToolbar = Utils.findRequiredViewAsType(source, R.id.activity_main_toolbar, "field 'activityMainToolbar'", Toolbar.class);
    target.btSign = Utils.findRequiredViewAsType(source, R.id.bt_sign, "field 'btSign'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Detached before the fields are nulled, so this binding no longer refers to the activity.
    this.target = null;

    target.textView = null;
    target.tvActivityName = null;
    target.tvActivityPlace = null;
    target.tvActivityContent = null;
    target.tvActivityDatatime = null;
    target.tvSigninStartTime = null;
    target.tvSigninEndTime = null;
    target.tvSignoutTime = null;
    target.tvMsg = null;
    target.titleBack = null;
    target.titleName = null;
    target.activityMainToolbar = null;
    target.btSign = null;
  }
}
