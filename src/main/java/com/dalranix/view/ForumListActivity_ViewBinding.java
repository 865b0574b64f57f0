/*
 * Binds the list view of the forum list screen into ForumListActivity through ButterKnife by id
 * and type, and nulls it on unbind, which may succeed only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForumListActivity_ViewBinding implements Unbinder {
    private ForumListActivity target;

    @UiThread
    public ForumListActivity_ViewBinding(ForumListActivity target) {
        // The decor view is the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumListActivity_ViewBinding(ForumListActivity target, View source) {
        this.target = target;

        target.listOaNewWork = Utils.findRequiredViewAsType(source, R.id.list_oa_new_work, "field 'listOaNewWork'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumListActivity target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listOaNewWork = null;
    }
}
