package com.fenrofen.base.view.recyclerview.loadmore;

import com.fenrofen.base.view.recyclerview.BaseViewHolder;

/**
 * The row after a list's rows that loads its next page: it shows loading, a failure (tap to try
 * again) or the end of the list as its status says.
 */
public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        holder.setVisible(getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        holder.setVisible(getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        holder.setVisible(getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
