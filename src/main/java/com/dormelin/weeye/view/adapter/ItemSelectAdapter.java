/*
 * Shows setting choices by name and marks the row whose value matches the held selected item.
 * setItem swaps the selection without refreshing, so the caller must notify the adapter for the
 * mark to move.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.View;

import com.dormelin.weeye.R;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;

/** A list of setting choices; the row whose value equals the selected item's is marked. */
public class ItemSelectAdapter extends BaseQuickAdapter<SettingItemInfo, BaseViewHolder> {
    private SettingItemInfo item;

    public ItemSelectAdapter(Context context, SettingItemInfo item) {
        super(R.layout.item_select);
        // mContext is set by hand because the base constructor used here is given only the layout.
        mContext = context;
        this.item = item;
    }

    public void setItem(SettingItemInfo item) {
        this.item = item;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingItemInfo info) {
        helper.setText(R.id.tv_name, info.getName());
        // With no selected item, no row is marked.
        boolean selected = item != null && item.getValue() == info.getValue();
        helper.getView(R.id.iv_select).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
