/*
 * Holds the state for binding one cached device to the IoT device. getBindInfo fetches the current
 * binding, then getAvailableDeviceList builds rows from the cached family and device lists and
 * marks the bound device as selected. changeSelected moves the single selection and reports
 * through bindChanged whether it differs from preBindDeviceId. bindDevice submits selectedDeviceId
 * and, on success, makes it the new baseline and updates the cached device entry.
 */
package com.fenrofen.device.common

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenrofen.base.app.FenrofenApplication
import com.fenrofen.base.base.BaseViewModel
import com.fenrofen.base.common.Preference
import com.fenrofen.base.common.RxBus
import com.fenrofen.base.common.RxEvent
import com.fenrofen.device.R
import com.fenrofen.device.common.entity.DeviceToBind
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo
import com.fenrofen.sdk.bean.FenrofenFamily
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo
import com.fenrofen.sdk.callback.IBaseModelCallback
import com.fenrofen.sdk.callback.IStringResultCallback
import com.fenrofen.sdk.common.DeviceType

class IoTDeviceBindViewModel : BaseViewModel() {

    // 新式设备ID
    var deviceId: String? = null

    // 设备类型
    var deviceType: Int = 0

    // 绑定成功的设备ID
    var preBindDeviceId: String? = null

    // 当前选中的设备ID
    var selectedDeviceId: String? = null

    // 列表数据
    val dataList: MutableLiveData<List<DeviceToBind>> by lazy {
        // Created on first access, so the activity's observer and the list builder share this one
        // instance.
        MutableLiveData<List<DeviceToBind>>()
    }

    // 绑定发生变化
    val bindChanged = MutableLiveData<Boolean>()



    fun getBindInfo() {
        showLoading()
        FenrofenUser.getInstance().getIoTDeviceBindingInfo(
            deviceId,
            object : IBaseModelCallback<IoTDeviceBindingInfo> {
                override fun onSuccess(ioTDeviceBindingInfo: IoTDeviceBindingInfo?) {
                    // On success the bound device ID is passed so its row starts selected. On
                    // failure null is passed, so the list still shows but no row is preselected.
                    getAvailableDeviceList(ioTDeviceBindingInfo?.bindDeviceID)
                    dismissLoading()
                }

                override fun onFailed(code: Int, errorMsg: String?) {
                    getAvailableDeviceList(null)
                    showToast(errorMsg)
                    dismissLoading()
                }
            }
        )
    }

    /**
     * 获取可绑定的设备列表
     */
    private fun getAvailableDeviceList(deviceId: String?) {
        // Maps familyId to family so that each device's location can be looked up once per device.
        val locationMap: HashMap<String, FenrofenFamily> = HashMap()
        Preference.getPreference().cacheFamilyList?.forEach {
            locationMap[it.familyId] = it
        }
        val deviceList = Preference.getPreference().cacheDeviceList
        val listAfterFilter = deviceList.filter { filterDevice(it) }
        val deviceToBindList = listAfterFilter.map { device ->
            val familyName = if (locationMap[device.familyId] == null) {
                FenrofenApplication.getInstance().getString(R.string.com_device_no_location)
            } else {
                "${locationMap[device.familyId]!!.familyName}    ${device.roomName}"
            }
            val selected = TextUtils.equals(device.deviceID, deviceId)
            if (selected) {
                // Both IDs are set only on a match. When nothing matches, they keep whatever
                // values they had before.
                selectedDeviceId = deviceId
                preBindDeviceId = deviceId
            }
            DeviceToBind(
                deviceId = device.deviceID,
                deviceIcon = device.deviceIcon,
                deviceLocation = familyName,
                deviceName = device.deviceName,
                selected = selected
            )
        }
        dataList.value = deviceToBindList
    }

    /**
     * 规则筛选
     */
    private fun filterDevice(device: CameraInfo): Boolean {
        // Only a JINGLE4 accepts devices, and only doorbells or voicebells. Any other type filters
        // out every device.
        return if (deviceType == DeviceType.JINGLE4) {
            device.devTypeID == DeviceType.DOORBELL || device.devTypeID == DeviceType.VOICEBELL
        } else {
            false
        }
    }

    /**
     * 修改选中
     */
    fun changeSelected(position: Int) {
        val list = dataList.value
        list?.let {
            // position must be inside the list, or this indexing throws.
            val item = it[position]
            // Tapping the row that is already selected changes nothing and posts nothing.
            if (!item.selected) {
                // The items are changed in place and the same list is posted again, which triggers
                // the observers.
                it.forEach {
                    it.selected = false
                }
                item.selected = true
                selectedDeviceId = item.deviceId
                // For example, if the saved binding is "A" and the user taps "B", this posts true.
                // Tapping "A" again posts false.
                bindChanged.value=!TextUtils.equals(preBindDeviceId,selectedDeviceId)
                dataList.value = it
            }
        }
    }

    fun bindDevice(){
        showLoading()
        FenrofenUser.getInstance().IoTDeviceBindDevice(deviceId,selectedDeviceId,object : IStringResultCallback{
            override fun onError(errorCode: Int, errorMsg: String?) {
                dismissLoading()
                showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                dismissLoading()
                showToast(R.string.toast_operation_success)
                // The submitted device becomes the new baseline, so the confirm button is hidden
                // until the selection changes again.
                preBindDeviceId=selectedDeviceId
                bindChanged.value=false
                // The cached entry is updated and a RefreshDevices(false) event is posted only
                // when the cached entry is a NewIoTDeviceInfo.
                val iotDeviceInfo = Preference.getPreference().cacheDeviceMap[deviceId]
                if (iotDeviceInfo is NewIoTDeviceInfo) {
                    iotDeviceInfo.bindDeviceID=selectedDeviceId
                    RxBus.getInstance().post(RxEvent.RefreshDevices(false))
                }
            }
        })
    }
}
