/*
 * Links StudentInfoDetailActivity's listView field to the list_oa_new_work view. The one-argument
 * constructor searches the window's decor view, and the two-argument form searches any given root;
 * a missing view or wrong type throws. unbind clears the field and the target, so a second call
 * throws IllegalStateException.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StudentInfoDetailActivity_ViewBinding implements Unbinder {
    private StudentInfoDetailActivity target;

    @UiThread
    public StudentInfoDetailActivity_ViewBinding(StudentInfoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInfoDetailActivity_ViewBinding(StudentInfoDetailActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentInfoDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
    }
}
