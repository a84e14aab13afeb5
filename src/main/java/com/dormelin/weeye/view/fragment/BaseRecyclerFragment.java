package com.dormelin.weeye.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.base.base.activity.BaseAppCompatActivity;
import com.fenrofen.base.util.CommonDateUtils;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;

import java.util.List;

/**
 * A page that is one list: the subclass gives its RecyclerView and adapter, which are joined once
 * the page's view and data are set up. While the list is empty it shows loading, the empty text or
 * an error in the list's place; a tap on the empty or error text asks again (onEmptyClick).
 */
public abstract class BaseRecyclerFragment<T> extends BaseFragment {
    protected ListHelper mListHelper;

    /** The list's view and adapter. */
    public static class ListHelper {
        private final RecyclerView listView;
        private final BaseQuickAdapter listAdapter;

        ListHelper(RecyclerView listView, BaseQuickAdapter listAdapter) {
            this.listView = listView;
            this.listAdapter = listAdapter;
        }

        public RecyclerView getListView() {
            return listView;
        }

        public BaseQuickAdapter getListAdapter() {
            return listAdapter;
        }
    }

    protected abstract RecyclerView getListView();

    protected abstract BaseQuickAdapter getListAdapter();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mListHelper = new ListHelper(getListView(), getListAdapter());
        mListHelper.getListView().setAdapter(mListHelper.getListAdapter());
        onListViewInitializedCallback();
        setRefreshHint();
    }

    /** The list is joined to its adapter. */
    public void onListViewInitializedCallback() {
    }

    /** Reads the list from its start; the subclass loads. */
    public void onRefresh() {
        setRefreshHint();
    }

    /** Reads the list's next page; the subclass loads. */
    public void onNextPage() {
    }

    /** The empty or error text was tapped ({@code notEmpty}: the list has rows). */
    public void onEmptyClick(boolean notEmpty) {
    }

    protected Drawable getEmptyDrawable() {
        return null;
    }

    protected String getEmptyText() {
        return "";
    }

    /** Updates the pull hints (when the list was last refreshed). */
    protected void setRefreshHint() {
    }

    protected void setRefreshHint(PullToRefreshRecyclerView view) {
        view.setLastUpdatedLabel(CommonDateUtils.getRefreshDate());
    }

    /** The hint of a pull from the list's end: when it was last refreshed too. */
    protected void setLoadHints(PullToRefreshRecyclerView view) {
        view.setLastUpdatedLabel(CommonDateUtils.getRefreshDate());
    }

    public List<T> getDataSource() {
        return getListAdapter().getData();
    }

    /** Shows loading in the list's place while it is empty. */
    public void bindLoading() {
        getListAdapter().setEmptyView(new ProgressBar(getContext()));
    }

    /** Shows {@code text} with the empty picture in the list's place while it is empty. */
    public void bindEmpty(String text) {
        getListAdapter().setEmptyView(stateView(text, getEmptyDrawable()));
    }

    /** Shows the failure {@code text} in the list's place, or as a toast over the rows the list has. */
    public void bindError(String text) {
        if (getDataSource().isEmpty()) {
            getListAdapter().setEmptyView(stateView(text, null));
        } else {
            showToast(text);
        }
    }

    private View stateView(String text, Drawable drawable) {
        TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_list_state, null);
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        view.setOnClickListener(v -> onEmptyClick(!getDataSource().isEmpty()));
        return view;
    }

    public void startProgressDialog() {
        ((BaseAppCompatActivity) requireActivity()).showLoading();
    }

    public void startProgressDialog(String msg) {
        ((BaseAppCompatActivity) requireActivity()).showLoading(msg);
    }

    public void stopProgressDialog() {
        if (getActivity() != null) {
            ((BaseAppCompatActivity) getActivity()).dismissLoading();
        }
    }

    public void finish() {
        requireActivity().finish();
    }
}
