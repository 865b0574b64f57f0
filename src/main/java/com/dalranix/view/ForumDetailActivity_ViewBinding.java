/*
 * Binds the five views of the forum detail screen into ForumDetailActivity's fields through
 * ButterKnife, and clears them again on unbind. Each field is looked up by id under a root view
 * and checked against its expected widget class. Unbinding nulls every field and the stored
 * target, so it can succeed only once.
 */
package com.dalranix.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ForumDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set while bound and nulled by unbind; a null value here means the bindings are already
     * cleared.
     */
    private ForumDetailActivity target;

    @UiThread
    public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumDetailActivity_ViewBinding(ForumDetailActivity target, View source) {
        this.target = target;

        // Fails when the id is absent or the view is not of the given class; the quoted field name
        // goes into that error message.
        target.txForumTitle = Utils.findRequiredViewAsType(source, R.id.tx_forum_title, "field 'txForumTitle'", TextView.class);
        target.txForumTitle2 = Utils.findRequiredViewAsType(source, R.id.tx_forum_title_2, "field 'txForumTitle2'", TextView.class);
        target.forumWebView = Utils.findRequiredViewAsType(source, R.id.forum_web_view, "field 'forumWebView'", WebView.class);
        target.btForumReply = Utils.findRequiredViewAsType(source, R.id.bt_forum_reply, "field 'btForumReply'", Button.class);
        target.btForumViewReply = Utils.findRequiredViewAsType(source, R.id.bt_forum_view_reply, "field 'btForumViewReply'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumDetailActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txForumTitle = null;
        target.txForumTitle2 = null;
        target.forumWebView = null;
        target.btForumReply = null;
        target.btForumViewReply = null;
    }
}
