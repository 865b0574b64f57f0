/*
 * ButterKnife view binding for OA_ToWorkActivity: it finds the list view by id in the activity's
 * decor view, or in a given root view, and stores it in listOaNewWork. unbind clears that field
 * and the stored target.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_ToWorkActivity_ViewBinding implements Unbinder {
    private OA_ToWorkActivity target;

    @UiThread
    public OA_ToWorkActivity_ViewBinding(OA_ToWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OA_ToWorkActivity_ViewBinding(OA_ToWorkActivity target, View source) {
        this.target = target;

        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OA_ToWorkActivity target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
