/*
 * Fetches one device's records for one day from FenrofenUser and publishes them through dataList,
 * showing a loading state while the call runs.
 */
package com.fenrofen.device.jingle4.ui

import androidx.lifecycle.MutableLiveData
import com.fenrofen.base.base.BaseViewModel
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.HistoryMessage
import com.fenrofen.sdk.callback.IBaseModelCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A Jingle4's records of one day, from the cloud; dataList is null for a day without any. */
class Jingle4MsgViewModel : BaseViewModel() {
    val curMsgTime = MutableLiveData<Date>()
    val dataList = MutableLiveData<List<HistoryMessage>?>()
    private var deviceId: String? = null

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun getMsgList(date: Date) {
        showLoading()
        // Locale.US keeps the digits and separators of the yyyy-MM-dd day string fixed whatever
        // the device language; the day is taken in the device's time zone.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        FenrofenUser.getInstance().getDeviceAllDayMsg(deviceId, day, object : IBaseModelCallback<List<HistoryMessage>> {
            override fun onSuccess(data: List<HistoryMessage>?) {
                dismissLoading()
                // An empty list becomes null, so the screen sees an empty day and a failure the
                // same way.
                dataList.value = data?.takeIf { it.isNotEmpty() }
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                dismissLoading()
                showToast(errorMsg)
                dataList.value = null
            }
        })
    }
}
