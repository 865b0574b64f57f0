/*
 * Connects ActivityMineListActivity's ListView field to the view with id R.id.ListView, and unbind
 * clears that field again.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalranix.R;

public class ActivityMineListActivity_ViewBinding implements Unbinder {
  private ActivityMineListActivity target;

  @UiThread
  public ActivityMineListActivity_ViewBinding(ActivityMineListActivity target) {
    // When no source view is given, the lookup uses the window's decor view so it can reach any
    // view in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMineListActivity_ViewBinding(ActivityMineListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a ListView, and the quoted field name appears
    // in that error message.
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMineListActivity target = this.target;
    // Calling unbind a second time fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListView = null;
  }
}
