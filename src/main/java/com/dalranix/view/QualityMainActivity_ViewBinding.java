/*
 * ButterKnife view binding for QualityMainActivity. It finds two spinners, a LinearLayout that
 * holds the quality data table, and a TextView for the publisher name in the activity's decor
 * view, or in a given root view, and assigns them to the activity's fields. findRequiredViewAsType
 * fails when an id is missing or its view has a different type. unbind sets all four fields to
 * null, and a second call throws because the stored target is already cleared.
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

public class QualityMainActivity_ViewBinding implements Unbinder {
  private QualityMainActivity target;

  @UiThread
  public QualityMainActivity_ViewBinding(QualityMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityMainActivity_ViewBinding(QualityMainActivity target, View source) {
    this.target = target;

    target.spSelect1 = Utils.findRequiredViewAsType(source, R.id.sp_select_1, "field 'spSelect1'", Spinner.class);
    target.spSelect2 = Utils.findRequiredViewAsType(source, R.id.sp_select_2, "field 'spSelect2'", Spinner.class);
    target.tableQualityData = Utils.findRequiredViewAsType(source, R.id.table_quality_data, "field 'tableQualityData'", LinearLayout.class);
    target.tvQualityPublishName = Utils.findRequiredViewAsType(source, R.id.tv_quality_publish_name, "field 'tvQualityPublishName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spSelect1 = null;
    target.spSelect2 = null;
    target.tableQualityData = null;
    target.tvQualityPublishName = null;
  }
}
