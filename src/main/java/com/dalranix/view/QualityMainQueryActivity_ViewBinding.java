/*
 * Looks up the four views that QualityMainQueryActivity marks with @BindView and assigns them to
 * its fields, then clears those fields on unbind. The one-argument constructor searches the
 * activity window's decor view, and the other searches any given root. Each lookup fails with an
 * exception if the id is missing or the view has another type.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QualityMainQueryActivity_ViewBinding implements Unbinder {
    private QualityMainQueryActivity target;

    @UiThread
    public QualityMainQueryActivity_ViewBinding(QualityMainQueryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualityMainQueryActivity_ViewBinding(QualityMainQueryActivity target, View source) {
        this.target = target;

        target.spSelect1 = Utils.findRequiredViewAsType(source, R.id.sp_select_1, "field 'spSelect1'", Spinner.class);
        target.spSelect2 = Utils.findRequiredViewAsType(source, R.id.sp_select_2, "field 'spSelect2'", Spinner.class);
        target.tableQualityData = Utils.findRequiredViewAsType(source, R.id.table_quality_data, "field 'tableQualityData'", LinearLayout.class);
        target.tvQualityPublishName = Utils.findRequiredViewAsType(source, R.id.tv_quality_publish_name, "field 'tvQualityPublishName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityMainQueryActivity target = this.target;
        // Unbinding is allowed once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so a repeated call is caught by the check
        // above.
        this.target = null;

        target.spSelect1 = null;
        target.spSelect2 = null;
        target.tableQualityData = null;
        target.tvQualityPublishName = null;
    }
}
