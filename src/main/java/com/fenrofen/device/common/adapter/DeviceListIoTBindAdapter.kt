/*
 * Binds each DeviceToBind to an item_iot_device_bind row and loads its icon with Glide.
 */
package com.fenrofen.device.common.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter
import com.fenrofen.base.view.recyclerview.BaseViewHolder
import com.fenrofen.device.R
import com.fenrofen.device.common.entity.DeviceToBind

/** The bind list's rows: icon, name, location, and a mark on the selected one. */
class DeviceListIoTBindAdapter : BaseQuickAdapter<DeviceToBind, BaseViewHolder>(R.layout.item_iot_device_bind) {
    override fun convert(helper: BaseViewHolder, item: DeviceToBind) {
        helper.setText(R.id.tv_device_name, item.deviceName)
        helper.setText(R.id.tv_device_location, item.deviceLocation)
        // Glide shows the default device icon until the load finishes, and it cancels any earlier
        // load on this recycled ImageView.
        Glide.with(mContext).load(item.deviceIcon).placeholder(R.drawable.ic_device_default)
            .into(helper.getView<ImageView>(R.id.iv_device_icon))
        // The selected flag sets the mark's selected state, and it is set on every bind.
        helper.getView<ImageView>(R.id.iv_selected).isSelected = item.selected
    }
}
