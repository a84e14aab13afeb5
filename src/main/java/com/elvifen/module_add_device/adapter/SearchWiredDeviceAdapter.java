/*
 * Shows each wired camera's name and serial number from the caller's list, which the adapter keeps
 * by reference instead of copying.
 */
package com.elvifen.module_add_device.adapter;

import android.view.View;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.List;

/**
 * The wired cameras found on the LAN that can be added (the caller's list, shown as it grows).
 */
public class SearchWiredDeviceAdapter extends BaseAdapter {
    private final List<CameraInfo> devices;

    public SearchWiredDeviceAdapter(List<CameraInfo> devices, int layoutId) {
        super(layoutId);
        this.devices = devices;
    }

    /**
     * The name and the serial are read from the same position in the shared list.
     */
    @Override
    protected void bindItem(View itemView, int position) {
        ((TextView) itemView.findViewById(R.id.tv_wired_device_name)).setText(devices.get(position).getDeviceName());
        ((TextView) itemView.findViewById(R.id.tv_wired_device_sn)).setText(devices.get(position).getSnNum());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so devices added to it show up once the caller
        // notifies the adapter.
        return devices.size();
    }
}
