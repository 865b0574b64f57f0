/*
 * Binds ScoreUpGrowDetailActivity's spinner and table container by ID, and nulls them again on
 * unbind. Lookups start from the window's decor view unless a root view is given. Each required
 * lookup throws when the ID is missing or the view has another type, so the layout must supply
 * both views.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreUpGrowDetailActivity_ViewBinding implements Unbinder {
    private ScoreUpGrowDetailActivity target;

    @UiThread
    public ScoreUpGrowDetailActivity_ViewBinding(ScoreUpGrowDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreUpGrowDetailActivity_ViewBinding(ScoreUpGrowDetailActivity target, View source) {
        this.target = target;

        target.scoreTopSp1 = Utils.findRequiredViewAsType(source, R.id.score_top_sp1, "field 'scoreTopSp1'", Spinner.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreUpGrowDetailActivity target = this.target;
        // Guards against unbinding twice. The target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scoreTopSp1 = null;
        target.contentView = null;
    }
}
