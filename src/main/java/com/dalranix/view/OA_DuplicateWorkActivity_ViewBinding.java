/*
 * ButterKnife binding that, when ButterKnife.bind(this) runs, finds list_oa_new_work in the
 * activity's window and stores it in listOaNewWork; unbind drops that reference and works only
 * once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_DuplicateWorkActivity_ViewBinding implements Unbinder {
    private OA_DuplicateWorkActivity target;

    @UiThread
    public OA_DuplicateWorkActivity_ViewBinding(OA_DuplicateWorkActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OA_DuplicateWorkActivity_ViewBinding(OA_DuplicateWorkActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or is not a ListView.
        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OA_DuplicateWorkActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
