/*
 * Binds the views of an ElecCourseExmDetailActivity layout into sixteen of the activity's fields
 * (thirteen TextViews and three Buttons), and clears them again in unbind. The constructor does
 * all the lookups at once. After that the binding keeps a reference to the activity until unbind
 * runs, and unbind can succeed only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ElecCourseExmDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ElecCourseExmDetailActivity target;

  @UiThread
  public ElecCourseExmDetailActivity_ViewBinding(ElecCourseExmDetailActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElecCourseExmDetailActivity_ViewBinding(ElecCourseExmDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class, and the quoted field name goes into that error message; so one missing id fails the
    // whole binding.
    target.tvElecEcmClassName = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_class_name, "field 'tvElecEcmClassName'", TextView.class);
    target.tvElecEcmTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_teacher_name, "field 'tvElecEcmTeacherName'", TextView.class);
    target.tvElecEcmTime = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_time, "field 'tvElecEcmTime'", TextView.class);
    target.tvElecEcmRoom = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_room, "field 'tvElecEcmRoom'", TextView.class);
    target.tvElecEcmStartTime = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_start_time, "field 'tvElecEcmStartTime'", TextView.class);
    target.tvElecEcmPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_plan_count, "field 'tvElecEcmPlanCount'", TextView.class);
    target.tvElecEcmMixCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_mix_count, "field 'tvElecEcmMixCount'", TextView.class);
    target.tvElecEcmMaxCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_max_count, "field 'tvElecEcmMaxCount'", TextView.class);
    target.tvElecEcmCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_count, "field 'tvElecEcmCount'", TextView.class);
    // The three count-related entries come in TextView and Button pairs, and these Button fields
    // must really be Buttons in the layout, or the type check fails.
    target.btElecEcmCount = Utils.findRequiredViewAsType(source, R.id.bt_elec_ecm_count, "field 'btElecEcmCount'", Button.class);
    target.tvElecEcmSureCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_sure_count, "field 'tvElecEcmSureCount'", TextView.class);
    target.btElecEcmSureCount = Utils.findRequiredViewAsType(source, R.id.bt_elec_ecm_sure_count, "field 'btElecEcmSureCount'", Button.class);
    target.tvElecEcmNoSureCount = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_no_sure_count, "field 'tvElecEcmNoSureCount'", TextView.class);
    target.btElecEcmNoSureCount = Utils.findRequiredViewAsType(source, R.id.bt_elec_ecm_no_sure_count, "field 'btElecEcmNoSureCount'", Button.class);
    target.tvElecEcmTerm = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_term, "field 'tvElecEcmTerm'", TextView.class);
    target.tvElecEcmPublishName = Utils.findRequiredViewAsType(source, R.id.tv_elec_ecm_publish_name, "field 'tvElecEcmPublishName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElecCourseExmDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind call throws even if clearing the
    // fields is interrupted.
    this.target = null;

    // Dropping the view references lets the view hierarchy be freed while the activity object is
    // still reachable.
    target.tvElecEcmClassName = null;
    target.tvElecEcmTeacherName = null;
    target.tvElecEcmTime = null;
    target.tvElecEcmRoom = null;
    target.tvElecEcmStartTime = null;
    target.tvElecEcmPlanCount = null;
    target.tvElecEcmMixCount = null;
    target.tvElecEcmMaxCount = null;
    target.tvElecEcmCount = null;
    target.btElecEcmCount = null;
    target.tvElecEcmSureCount = null;
    target.btElecEcmSureCount = null;
    target.tvElecEcmNoSureCount = null;
    target.btElecEcmNoSureCount = null;
    target.tvElecEcmTerm = null;
    target.tvElecEcmPublishName = null;
  }
}
