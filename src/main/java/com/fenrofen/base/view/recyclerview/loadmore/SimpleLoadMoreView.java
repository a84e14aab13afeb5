/*
 * Supplies the load-more row's layout and the ids of its loading, failed and end views, so
 * LoadMoreView's convert can show the one that matches the status and hide the other two.
 */
package com.fenrofen.base.view.recyclerview.loadmore;

import com.fenrofen.base.R;

/** The app's load-more row (layout view_load_more). */
public class SimpleLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
