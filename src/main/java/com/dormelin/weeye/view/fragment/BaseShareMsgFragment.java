/*
 * Base for share message lists with an edit mode, built on BaseRecyclerViewFragment's dataList and
 * adapter. The isEdit flag, set through showHideEditUI, decides what a tap does. Outside edit mode
 * the tap goes to handleItemClick with the wrapped message; inside, it toggles the item's isSelect
 * when isCanBeDeleted allows. delete gathers the selected items and hands them to deleteMsgList
 * without removing them from the list itself.
 */
package com.dormelin.weeye.view.fragment;

import android.view.View;

import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.BaseMultiSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of share messages (each wrapped as M, which remembers whether it is selected). A tap
 * handles the message; in edit mode it selects or unselects it instead, if it may be deleted, and
 * delete() removes the selected ones.
 */
public abstract class BaseShareMsgFragment<T, M extends BaseMultiSelectBean<T>> extends BaseRecyclerViewFragment<M> implements IListEdit {
    protected boolean isEdit;

    protected abstract void handleItemClick(T data);

    protected abstract boolean isCanBeDeleted(M item);

    protected abstract void deleteMsgList(List<M> selected);

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_msg;
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
        // The list is read as soon as the view is set up, without waiting for a pull.
        getData();
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener<M> getItemClickListener(List<M> dataList) {
        return (adapter, view, position) -> {
            M item = dataList.get(position);
            if (!isEdit) {
                handleItemClick(item.data);
            } else if (isCanBeDeleted(item)) {
                item.isSelect = !item.isSelect;
                adapter.notifyItemChanged(position);
            }
        };
    }

    @Override
    public void delete() {
        List<M> selected = new ArrayList<>();
        for (M item : dataList) {
            if (item.isSelect) {
                selected.add(item);
            }
        }
        // With nothing selected, deleteMsgList is not called.
        if (!selected.isEmpty()) {
            deleteMsgList(selected);
        }
    }

    /** Family share messages have no read state. */
    @Override
    public void read() {
    }

    @Override
    public void showHideEditUI(boolean isShowEdit, boolean isDelayLayout) {
        isEdit = isShowEdit;
        // Leaving edit mode clears every selection, so none carries over to the next time.
        if (!isShowEdit) {
            selectOrUnselectAll(false, false);
        }
        doWhenShowHideEdit(isShowEdit);
    }

    @Override
    public void selectOrUnselectAll(boolean isSelected, boolean hasAlready) {
        for (M item : dataList) {
            // Select-all still leaves unselected any item that may not be deleted.
            item.isSelect = isSelected && isCanBeDeleted(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean checkExistUnread() {
        return false;
    }

    @Override
    public void doWhenShowHideEdit(boolean isShow) {
    }
}
