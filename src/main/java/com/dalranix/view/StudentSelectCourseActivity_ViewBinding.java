/*
 * Attaches the list_oa_new_work list view to StudentSelectCourseActivity's listOaNewWork field.
 * The single-argument constructor looks it up from the activity's decor view, while the
 * two-argument form accepts any root view; a missing view or a wrong type throws. unbind nulls the
 * field and drops the target, so a repeated call throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudentSelectCourseActivity_ViewBinding implements Unbinder {
    private StudentSelectCourseActivity target;

    @UiThread
    public StudentSelectCourseActivity_ViewBinding(StudentSelectCourseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentSelectCourseActivity_ViewBinding(StudentSelectCourseActivity target, View source) {
        this.target = target;

        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentSelectCourseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
