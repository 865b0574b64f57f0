/*
 * Looks up five views of a SelectTeacherActivity layout (three text views, a button and an
 * expandable list) and assigns them to the activity's fields, then nulls those fields again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one searches whatever root it is given. Each lookup throws at once if an id is absent or the
 * view has the wrong type, and unbind can succeed only once per binding.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it is set to null there, which is how a second
   * unbind is detected and rejected.
   */
  private SelectTeacherActivity target;

  @UiThread
  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target, View source) {
    this.target = target;

    target.tvSelectTeacherType = Utils.findRequiredViewAsType(source, R.id.tv_select_teacher_type, "field 'tvSelectTeacherType'", TextView.class);
    target.tvSelectTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_teacher_title, "field 'tvSelectTeacherTitle'", TextView.class);
    target.tvSelectTeacherValue = Utils.findRequiredViewAsType(source, R.id.tv_select_teacher_value, "field 'tvSelectTeacherValue'", TextView.class);
    target.btSelectTeacherDel = Utils.findRequiredViewAsType(source, R.id.bt_select_teacher_del, "field 'btSelectTeacherDel'", Button.class);
    target.elvSelectMulti = Utils.findRequiredViewAsType(source, R.id.elv_select_multi, "field 'elvSelectMulti'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeacherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectTeacherType = null;
    target.tvSelectTeacherTitle = null;
    target.tvSelectTeacherValue = null;
    target.btSelectTeacherDel = null;
    target.elvSelectMulti = null;
  }
}
