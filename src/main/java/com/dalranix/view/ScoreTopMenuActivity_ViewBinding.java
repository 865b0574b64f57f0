/*
 * Connects ScoreTopMenuActivity's listOaNewWork field to its view and clears it again on unbind.
 * The one-argument constructor searches the whole window, while the two-argument one searches a
 * given root view.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreTopMenuActivity_ViewBinding implements Unbinder {
    private ScoreTopMenuActivity target;

    @UiThread
    public ScoreTopMenuActivity_ViewBinding(ScoreTopMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreTopMenuActivity_ViewBinding(ScoreTopMenuActivity target, View source) {
        this.target = target;

        // Throws if no view has this ID or the view is not a ListView, and names the field in the
        // message.
        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreTopMenuActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
