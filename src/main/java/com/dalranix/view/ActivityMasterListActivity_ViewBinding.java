/*
 * Connects ActivityMasterListActivity's ListView field to the view with id R.id.ListView, and
 * unbind sets that field back to null.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalranix.R;

public class ActivityMasterListActivity_ViewBinding implements Unbinder {
  private ActivityMasterListActivity target;

  @UiThread
  public ActivityMasterListActivity_ViewBinding(ActivityMasterListActivity target) {
    // With no explicit source view, the lookup searches the whole window starting at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMasterListActivity_ViewBinding(ActivityMasterListActivity target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a ListView, and the quoted field name
    // appears in that error.
    target.ListView = Utils.findRequiredViewAsType(source, R.id.ListView, "field 'ListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMasterListActivity target = this.target;
    // A second unbind fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ListView = null;
  }
}
