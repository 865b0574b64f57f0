/*
 * Connects OA_NewWorkActivity's listOaNewWork to the list_oa_new_work view when ButterKnife.bind
 * runs, and clears it again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_NewWorkActivity_ViewBinding implements Unbinder {
    private OA_NewWorkActivity target;

    @UiThread
    public OA_NewWorkActivity_ViewBinding(OA_NewWorkActivity target) {
        // The one-argument form searches the activity's decor view, so the layout has to be in
        // place first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OA_NewWorkActivity_ViewBinding(OA_NewWorkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a ListView.
        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OA_NewWorkActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
