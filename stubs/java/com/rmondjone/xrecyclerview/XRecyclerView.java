// Stand-in for rmondjone's XRecyclerView: the vertical scroller of LockTableView's rows. A pull
// past the top asks for a refresh, reaching the end asks for more rows; each stays pending until
// refreshComplete / loadMoreComplete.
package com.rmondjone.xrecyclerview;

import android.content.Context;
import android.widget.ScrollView;

public class XRecyclerView extends ScrollView {
    private final Runnable onRefresh;
    private final Runnable onLoadMore;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    public XRecyclerView(Context context, Runnable onRefresh, Runnable onLoadMore) {
        super(context);
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void refreshComplete() {
        refreshing = false;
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

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (pullRefreshEnabled && !refreshing && clampedY && scrollY == 0) {
            refreshing = true;
            onRefresh.run();
        }
    }
}
