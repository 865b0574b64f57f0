/*
 * Binds the three image views of OA_PicViewActivity by resource id and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the root to search. Each
 * lookup throws if its view is missing or has the wrong type, naming the field in the message.
 * Unbinding is allowed once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OA_PicViewActivity_ViewBinding implements Unbinder {
  private OA_PicViewActivity target;

  @UiThread
  public OA_PicViewActivity_ViewBinding(OA_PicViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OA_PicViewActivity_ViewBinding(OA_PicViewActivity target, View source) {
    this.target = target;

    target.attImgView1 = Utils.findRequiredViewAsType(source, R.id.att_img_view1, "field 'attImgView1'", ImageView.class);
    target.attImgView2 = Utils.findRequiredViewAsType(source, R.id.att_img_view2, "field 'attImgView2'", ImageView.class);
    target.attImgView3 = Utils.findRequiredViewAsType(source, R.id.att_img_view3, "field 'attImgView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OA_PicViewActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attImgView1 = null;
    target.attImgView2 = null;
    target.attImgView3 = null;
  }
}
