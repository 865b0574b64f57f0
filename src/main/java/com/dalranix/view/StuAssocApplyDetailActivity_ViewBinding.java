/*
 * Connects the activity's tableScroll field to the required R.id.table_scroll view, looked up
 * under the window's decor view or a given root, and clears the field again on unbind.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StuAssocApplyDetailActivity_ViewBinding implements Unbinder {
    private StuAssocApplyDetailActivity target;

    @UiThread
    public StuAssocApplyDetailActivity_ViewBinding(StuAssocApplyDetailActivity target) {
        // Searches the whole window's decor view, so this constructor only works after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StuAssocApplyDetailActivity_ViewBinding(StuAssocApplyDetailActivity target, View source) {
        this.target = target;

        target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StuAssocApplyDetailActivity target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableScroll = null;
    }
}
