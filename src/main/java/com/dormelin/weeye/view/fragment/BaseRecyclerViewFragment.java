/*
 * Base for pages that list one kind of item with pull-to-refresh. onCreateView inflates the
 * subclass's layout and finds the list views. onViewCreated then runs initView, which builds the
 * adapter over the shared dataList, adds the empty view and click listener, and hooks the pull to
 * getData. After that it runs initData, which does nothing unless a subclass loads there.
 * getDataList receives the adapter, the list and the refresh layout so it can fill, notify and
 * stop the spinner.
 */
package com.dormelin.weeye.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.base.base.activity.BaseAppCompatActivity;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.dormelin.weeye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page that lists one kind of item: its layout holds a RecyclerView (recyclerView) inside a
 * SwipeRefreshLayout (swipeRefreshLayout); pulling down reads the list again through getDataList.
 */
public abstract class BaseRecyclerViewFragment<T> extends BaseFragment {
    /**
     * Set from getActivity in onCreateView, so it is null before then or when the fragment is not
     * attached.
     */
    protected Context context;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * One list for the fragment's life: the adapter and the click listener both get this same
     * object, so subclasses must change it in place rather than replace it.
     */
    protected final ArrayList<T> dataList = new ArrayList<>();

    protected abstract int getLayoutResId();

    /** Shown while the list is empty; null for none. */
    protected abstract View getEmptyView();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter(ArrayList<T> datas);

    /** Reads the items into {@code dataList}, tells the adapter and stops the refreshing. */
    protected abstract void getDataList(BaseQuickAdapter<T, BaseViewHolder> adapter, List<T> dataList, SwipeRefreshLayout swipeRefreshLayout);

    protected abstract BaseQuickAdapter.OnItemClickListener<T> getItemClickListener(List<T> dataList);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold views with the ids recyclerView and swipeRefreshLayout; initView
        // uses both without a null check.
        View view = inflater.inflate(getLayoutResId(), container, false);
        context = getActivity();
        recyclerView = view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is made before its empty view and listener are set, and is attached to the
        // RecyclerView last.
        adapter = createAdapter(dataList);
        View emptyView = getEmptyView();
        if (emptyView != null) {
            adapter.setEmptyView(emptyView);
        }
        adapter.setOnItemClickListener(getItemClickListener(dataList));
        recyclerView.setAdapter(adapter);
        // Each pull calls getData, which leaves stopping the spinner to getDataList.
        swipeRefreshLayout.setOnRefreshListener(this::getData);
    }

    protected void initData() {
    }

    /** Reads the list again. */
    protected void getData() {
        getDataList(adapter, dataList, swipeRefreshLayout);
    }

    protected void showLoading() {
        // Loading is shown only when the host is a BaseAppCompatActivity; otherwise this and
        // dismissLoading do nothing.
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).showLoading();
        }
    }

    protected void dismissLoading() {
        if (getActivity() instanceof BaseAppCompatActivity) {
            ((BaseAppCompatActivity) getActivity()).dismissLoading();
        }
    }
}
