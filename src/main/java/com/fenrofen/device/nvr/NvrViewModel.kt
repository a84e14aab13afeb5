/*
 * Runs settings actions for the camera currently held in FenrofenUser and hands each outcome to
 * the screen through a MutableLiveData that observers watch. Parameter fetches also keep their
 * last successful result in companion-object caches that every instance shares. Through those
 * caches getNvrParams can republish NVR parameters without a request, and checkNewFirmware takes
 * its firmware code from the cache, so it depends on an earlier successful requestNvrParams. Most
 * callbacks use setValue, which LiveData allows only on the main thread; the SD-card format paths
 * use postValue instead.
 */
package com.fenrofen.device.nvr

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenrofen.base.common.RxBus
import com.fenrofen.base.common.RxEvent
import com.fenrofen.base.util.AppUtil
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.common.DeviceType
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.IPushStatusCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.ISDCardFormatCallback
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import java.util.Timer
import java.util.TimerTask

/**
 * Wraps FenrofenUser calls for the current NVR or channel. Every result is published through
 * LiveData, which is set to false or null on failure.
 */
class NvrViewModel : ViewModel() {

    companion object {
        /**
         * These live in the companion object, so they outlive any one ViewModel and are shared by
         * every screen that uses NvrViewModel; a failed fetch publishes null but leaves the cache
         * as it was.
         */
        var nvrNeutralCacheParams: DeviceParams? = null
        var nvrChannelCacheParams: DeviceParams? = null
    }

    val nvrNeutralParams = MutableLiveData<DeviceParams>()
    val nvrChannelParams = MutableLiveData<DeviceParams>()
    val isSwitchAlarmPushSuccess = MutableLiveData<Boolean>()
    val isSwitchLedSuccess = MutableLiveData<Boolean>()
    val isSwitchChannelLedSuccess = MutableLiveData<Boolean>()
    val isDeleteNvrNeutralSuccess = MutableLiveData<Boolean>()
    val isRebootNvrNeutralSuccess = MutableLiveData<Boolean>()

    val isFormatSdCardSuccess = MutableLiveData<Boolean>()

    val isRenameDeviceSuccess = MutableLiveData<Boolean>()
    val hasNewVersion = MutableLiveData<Boolean>()
    val formatSdCardPercent = MutableLiveData<Int>()

    /**
     * Returns at once the same LiveData that the callback fills later, so the caller observes it
     * instead of reading a value.
     */
    fun requestNvrParams(): MutableLiveData<DeviceParams> {
        FenrofenUser.getInstance().getDeviceParams(
            object : IGetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    nvrNeutralParams.value = null
                }

                override fun onSuccess(deviceParams: DeviceParams?) {
                    nvrNeutralCacheParams = deviceParams
                    nvrNeutralParams.value = nvrNeutralCacheParams
                }
            }
        )
        return nvrNeutralParams
    }

    /**
     * Publishes the cached parameters without a request; if no fetch has succeeded yet, observers
     * receive null.
     */
    fun getNvrParams(): MutableLiveData<DeviceParams> {
        nvrNeutralParams.value = nvrNeutralCacheParams
        return nvrNeutralParams
    }

    /**
     * The result is cached in nvrChannelCacheParams, which nothing in this class reads.
     */
    fun requestNvrChannelParams(channelId: Int): MutableLiveData<DeviceParams> {
        FenrofenUser.getInstance().getNrvChannelParams(channelId,
            object : IGetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    nvrChannelParams.value = null
                }

                override fun onSuccess(deviceParams: DeviceParams?) {
                    nvrChannelCacheParams = deviceParams
                    nvrChannelParams.value = nvrChannelCacheParams
                }
            }
        )
        return nvrChannelParams
    }

    fun switchCamera(cameraInfo: CameraInfo) {
        FenrofenUser.getInstance().cameraInfo = cameraInfo
        FenrofenUser.getInstance().setSleepMode(1, object : ISetDeviceParamsCallback {
            override fun onFailed(errorCode: Int, errorMsg: String?) {
                TODO("Not yet implemented")
            }

            override fun onSuccess() {
                TODO("Not yet implemented")
            }
        })
    }

    /**
     * The device ID comes from the current camera and is null when none is selected; the status
     * returned in onSuccess is ignored, and only success or failure is published.
     */
    fun switchAlarmPush(status: Int) {
        FenrofenUser.getInstance().closeDeviceAlarmPush(cameraInfo?.deviceID, status, object : IPushStatusCallback {
            override fun onError(errorCode: Int, errorMsg: String?) {
                isSwitchAlarmPushSuccess.value = false
            }

            override fun onSuccess(status: Int) {
                isSwitchAlarmPushSuccess.value = true
            }
        })
    }

    fun switchLed(status: Int) {
        FenrofenUser.getInstance().setLED(status, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                isSwitchLedSuccess.value = true
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                isSwitchLedSuccess.value = false
            }
        })
    }

    fun switchNvrChannelLed(channelId: Int, status: Int) {
        // The SDK call takes status before channelId, the reverse of this method's parameter
        // order.
        FenrofenUser.getInstance().setNvrChannelLED(
            status, channelId, object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    isSwitchChannelLedSuccess.value = false
                }

                override fun onSuccess() {
                    isSwitchChannelLedSuccess.value = true
                }
            }
        )
    }

    /**
     * Always deletes the current camera as DeviceType.NVR_NEUTRAL and returns the LiveData so the
     * caller can observe the outcome.
     */
    fun deleteNvrNvrNeutral(): MutableLiveData<Boolean> {
        val cameraInfo = FenrofenUser.getInstance().cameraInfo
        val deviceId = cameraInfo?.deviceID
        FenrofenUser.getInstance().deleteDevice(deviceId, DeviceType.NVR_NEUTRAL,
            object : IResultCallback {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    isDeleteNvrNeutralSuccess.value = false
                }

                override fun onSuccess() {
                    isDeleteNvrNeutralSuccess.value = true
                }
            }
        )

        return isDeleteNvrNeutralSuccess
    }

    fun rebootNvrNvrNeutral(): MutableLiveData<Boolean> {
        FenrofenUser.getInstance().setDevicesReboot(
            object : ISetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    isRebootNvrNeutralSuccess.value = false
                }

                override fun onSuccess() {
                    isRebootNvrNeutralSuccess.value = true
                }
            }
        )
        return isRebootNvrNeutralSuccess
    }

    /**
     * Read again on every access, so it always reflects whatever camera FenrofenUser holds at that
     * moment.
     */
    val cameraInfo: CameraInfo?
        get() = FenrofenUser.getInstance().cameraInfo

    /**
     * postValue lets the callback run on any thread; observers get the value later on the main
     * thread, and if several posts arrive before delivery, only the last one is seen.
     */
    fun formatSdCard(seq: Int) {
        FenrofenUser.getInstance().startSDCardFormat(
            seq,
            object : ISDCardFormatCallback {
                override fun onSuccess() {
                    isFormatSdCardSuccess.postValue(true)
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    isFormatSdCardSuccess.postValue(false)
                }
            }
        )
    }

    /**
     * Each call creates a new Timer that queries the percentage once, one second later, on the
     * Timer's background thread, which then ends. That is why it uses postValue. Failures publish
     * nothing, so callers must call again to keep polling.
     */
    fun getFormatPercent() {
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Cancelling inside run stops only future tasks, so this query still runs and the
                // Timer's thread ends after it.
                timer.cancel()
                FenrofenUser.getInstance()
                    .getSDCardFormatPercent(object : ISDCardFormatPercentCallback {
                        override fun onSuccess(percent: Int) {
                            formatSdCardPercent.postValue(percent)
                        }

                        override fun onFailed(errorCode: Int, errorMsg: String?) {
                        }
                    })
            }
        }, 1000)
    }

    fun renameDevice(name: String) {
        // With no camera selected, nothing is sent and nothing is published, so observers of
        // isRenameDeviceSuccess get no result.
        val cameraInfo = this.cameraInfo
        if (cameraInfo != null) {
            val devTypeID = cameraInfo.devTypeID
            FenrofenUser.getInstance().renameDevice(this.cameraInfo?.deviceID,
                devTypeID,
                name, object : IResultCallback {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        isRenameDeviceSuccess.value = false
                    }

                    override fun onSuccess() {
                        // Updating the shared camera means later reads of deviceName, such as the
                        // rename screen's unchanged-name check, see the new name; the
                        // RefreshDevices event lets other listeners reload their device lists.
                        FenrofenUser.getInstance().cameraInfo.deviceName = name
                        isRenameDeviceSuccess.value = true
                        RxBus.getInstance().post(RxEvent.RefreshDevices(true))
                    }
                }
            )
        }
    }

    fun checkNewFirmware() {
        val cameraInfo = this.cameraInfo
        if (cameraInfo != null) {
            // firmwareCode is null unless requestNvrParams has succeeded in some instance, because
            // it comes from the shared cache.
            FenrofenUser.getInstance().checkNewFirmwareForDev(
                nvrNeutralCacheParams?.firmwareCode,
                cameraInfo.snNum, cameraInfo.tp,
                object : ICheckNewFirmwareForDevCallback {
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        hasNewVersion.value = false
                    }

                    override fun onSuccess(info: DeviceUpgradeInfo?) {
                        // Reports an update only when the protocol version is present and converts
                        // to at most 10 and upgradeStatus is 1; for example, if the version
                        // converts to 8 and the status is 1, the result is true, if it converts to
                        // 12 the result is false, and if the version is empty the result is false.
                        if (!TextUtils.isEmpty(info?.appProtocolVer)
                            && AppUtil.toInt(info?.appProtocolVer) <= 10
                        ) {
                            hasNewVersion.value = (
                                    info != null &&
                                            info.upgradeStatus == 1
                                    )
                        } else {
                            hasNewVersion.value = false
                        }
                    }
                }
            )
        }
    }

}
