/*
 * Binds StudentListActivity's list, search field and cancel button, and routes cancel-button
 * clicks to target.onViewClicked(). unbind clears the three fields and also detaches the click
 * listener. That is why the button view is kept in view2131362048, apart from the activity's own
 * field.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  /**
   * Holds the cancel button view so unbind can still reach it after target.btSearchCancel has been
   * nulled.
   */
  private View view2131362048;

  @UiThread
  public StudentListActivity_ViewBinding(StudentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentListActivity_ViewBinding(final StudentListActivity target, View source) {
    this.target = target;

    View view;
    target.getTeacherList = Utils.findRequiredViewAsType(source, R.id.get_teacher_list, "field 'getTeacherList'", ListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // Fetched as a plain View first, so the same object can be cast into the field and also be
    // given the listener.
    view = Utils.findRequiredView(source, R.id.bt_search_cancel, "field 'btSearchCancel' and method 'onViewClicked'");
    target.btSearchCancel = Utils.castView(view, R.id.bt_search_cancel, "field 'btSearchCancel'", Button.class);
    view2131362048 = view;
    // DebouncingOnClickListener drops taps that arrive before its posted re-enable runs, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getTeacherList = null;
    target.etSearch = null;
    target.btSearchCancel = null;

    // Removing the listener stops a later click from calling into the unbound activity.
    view2131362048.setOnClickListener(null);
    view2131362048 = null;
  }
}
