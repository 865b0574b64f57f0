// Replacement for rmondjone's XRecyclerView: the plain vertical scroller of LockTableView's rows.
// Reaching the end asks for more rows, and the request stays pending until loadMoreComplete.
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.widget.ScrollView;

public class XRecyclerView extends ScrollView {
    private final Runnable onLoadMore;
    private boolean loadingMoreEnabled = true;
    private boolean loadingMore;

    public XRecyclerView(Context context, Runnable onLoadMore) {
        super(context);
        this.onLoadMore = onLoadMore;
    }

    public void setPullRefreshEnabled(boolean enabled) {
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (loadingMoreEnabled && !loadingMore && t > oldt && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getHeight()) {
            loadingMore = true;
            onLoadMore.run();
        }
    }
}
