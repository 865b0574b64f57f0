/*
 * Assigns the ScrollView with id table_scroll to QualityTableActivity's tableScroll field,
 * searching the window's decor view by default. unbind sets the field back to null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QualityTableActivity_ViewBinding implements Unbinder {
    private QualityTableActivity target;

    @UiThread
    public QualityTableActivity_ViewBinding(QualityTableActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualityTableActivity_ViewBinding(QualityTableActivity target, View source) {
        this.target = target;

        target.tableScroll = Utils.findRequiredViewAsType(source, R.id.table_scroll, "field 'tableScroll'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityTableActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableScroll = null;
    }
}
