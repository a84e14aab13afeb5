/*
 * Binds each category row, whose view must itself be a TextView, to the category's name and marks
 * the row at the chosen index as selected so its layout can style it.
 */
package com.elvifen.module_add_device.adapter;

import android.view.View;
import android.widget.TextView;

import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.base.entity.add_device.DeviceMainType;

import java.util.ArrayList;

/**
 * The device type picker's categories; the one at the selected index shows as selected.
 */
public class DeviceSlectCategoryAdapter extends BaseAdapter {
    private final ArrayList<DeviceMainType> types;
    private int index;

    public DeviceSlectCategoryAdapter(ArrayList<DeviceMainType> types, int index, int layoutId) {
        super(layoutId);
        this.types = types;
        this.index = index;
    }

    /**
     * Only records the index; the highlight moves after the caller refreshes the adapter.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    protected void bindItem(View itemView, int position) {
        ((TextView) itemView).setText(types.get(position).getName());
        // Selection is decided at bind time; an index outside the list, such as -1, leaves no row
        // selected.
        itemView.setSelected(position == index);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
