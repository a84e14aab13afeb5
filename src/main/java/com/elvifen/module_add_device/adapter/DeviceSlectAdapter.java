/*
 * Fills each row of the device series list from the type at its position: the icon resource, the
 * name, and a sub-name line that shows only when the type has one. setData swaps in the list that
 * both binding and getItemCount read.
 */
package com.elvifen.module_add_device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.base.entity.add_device.DeviceDetailType;

import java.util.ArrayList;

/**
 * The device series of the picked category: icon, name and (when it has one) its sub-name.
 */
public class DeviceSlectAdapter extends BaseAdapter {
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private ArrayList<DeviceDetailType> types = new ArrayList<>();

    public DeviceSlectAdapter(int layoutId) {
        super(layoutId);
    }

    /**
     * Replaces the list reference only; the rows change after the caller refreshes the adapter.
     */
    public void setData(ArrayList<DeviceDetailType> types) {
        this.types = types;
    }

    @Override
    protected void bindItem(View itemView, int position) {
        DeviceDetailType type = types.get(position);
        ((ImageView) itemView.findViewById(R.id.iv_detail_type_icon)).setImageResource(type.getIconRes());
        ((TextView) itemView.findViewById(R.id.tv_detail_type_name)).setText(type.getName());
        TextView subName = itemView.findViewById(R.id.tv_detail_type_sub_name);
        subName.setText(type.getSubName());
        // An empty sub-name still shows the line; only null hides it.
        subName.setVisibility(type.getSubName() == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return types.size();
    }
}
