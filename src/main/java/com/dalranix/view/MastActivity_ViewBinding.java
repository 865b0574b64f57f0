/*
 * Binds MastActivity's four tab groups (Home, OA, Pro, More), each an icon, a label and a
 * clickable LinearLayout, plus the ViewPager, and sends every tab click to onViewClicked with the
 * clicked view. Each clickable layout is also kept in a view field so unbind can remove its
 * listener after nulling the target's fields.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MastActivity_ViewBinding implements Unbinder {
  private MastActivity target;

  private View view2131361998;
  private View view2131362001;
  private View view2131362004;
  private View view2131362007;

  @UiThread
  public MastActivity_ViewBinding(MastActivity target) {
    // Searches the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MastActivity_ViewBinding(final MastActivity target, View source) {
    this.target = target;

    View view;
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    // Fetched as a plain View so the same object can be cast into llHome and given the listener.
    view = Utils.findRequiredView(source, R.id.llHome, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.llHome, "field 'llHome'", LinearLayout.class);
    view2131361998 = view;
    // The clicked view is passed on, so onViewClicked must tell the four layouts apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as Home: icon and label are bound directly, and the layout is fetched, cast,
    // kept and wired.
    target.ivOA = Utils.findRequiredViewAsType(source, R.id.ivOA, "field 'ivOA'", ImageView.class);
    target.tvOA = Utils.findRequiredViewAsType(source, R.id.tvOA, "field 'tvOA'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llOA, "field 'llOA' and method 'onViewClicked'");
    target.llOA = Utils.castView(view, R.id.llOA, "field 'llOA'", LinearLayout.class);
    view2131362001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPro = Utils.findRequiredViewAsType(source, R.id.ivPro, "field 'ivPro'", ImageView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tvPro, "field 'tvPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llPro, "field 'llPro' and method 'onViewClicked'");
    target.llPro = Utils.castView(view, R.id.llPro, "field 'llPro'", LinearLayout.class);
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMore, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.llMore, "field 'llMore'", LinearLayout.class);
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last; a missing viewPager id throws after the tab listeners are already set.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MastActivity target = this.target;
    // Throws on a second unbind because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the kept views below still reference the layouts.
    target.ivHome = null;
    target.tvHome = null;
    target.llHome = null;
    target.ivOA = null;
    target.tvOA = null;
    target.llOA = null;
    target.ivPro = null;
    target.tvPro = null;
    target.llPro = null;
    target.ivMore = null;
    target.tvMore = null;
    target.llMore = null;
    target.viewPager = null;

    // Each listener is removed so a click after unbind cannot reach the cleared activity.
    view2131361998.setOnClickListener(null);
    view2131361998 = null;
    view2131362001.setOnClickListener(null);
    view2131362001 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
  }
}
