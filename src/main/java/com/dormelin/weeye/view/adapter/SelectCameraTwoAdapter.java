/*
 * Lists devices to choose from, one row each with its name and serial number. The BaseAdapter base
 * inflates item_select_camera_two per row and calls bindItem with its position. bindItem reads the
 * device at that index of the list given to the constructor.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.sdk.bean.BaseDeviceInfo;

import java.util.List;

/** The account's devices to choose from (a grid of two): each shows its name and serial. */
public class SelectCameraTwoAdapter extends BaseAdapter {
    private final List<BaseDeviceInfo> devices;

    public SelectCameraTwoAdapter(Context context, List<BaseDeviceInfo> devices) {
        super(R.layout.item_select_camera_two);
        this.devices = devices;
    }

    @Override
    protected void bindItem(View itemView, int position) {
        BaseDeviceInfo device = devices.get(position);
        ((TextView) itemView.findViewById(R.id.tv_device_name)).setText(device.getDeviceName());
        ((TextView) itemView.findViewById(R.id.tv_device_sn)).setText(device.getSnNum());
    }

    @Override
    public int getItemCount() {
        // The count follows the list held by reference, so items added to it appear after a
        // notify.
        return devices.size();
    }
}
