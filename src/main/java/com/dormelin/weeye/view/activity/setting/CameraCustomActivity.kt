/*
 * Shows and changes a camera's custom alarm settings: the event-recording duration list, the
 * alarm-frequency list and three human-detection switches. On creation it reads the camera info
 * and cached device parameters from the FenrofenUser singleton, uses their bit fields to choose
 * which rows and list entries appear, and fills two ItemSelectAdapter lists. Each tap or switch
 * change calls an FenrofenUser setter with an ISetDeviceParamsCallback. The callback posts a
 * success or failure message to handlerSet, which routes it to a show* method that dismisses the
 * loading state, refreshes the view and shows a toast. The currently selected entries live in
 * settingItemInfo and settingItemFrequencyInfo, which the callbacks replace only on success.
 */
package com.dormelin.weeye.view.activity.setting

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.entity.app_bean.SettingItemInfo
import com.fenrofen.base.view.SwitchButton
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.fenrofen.sdk.utils.FenrofenDeviceUtil
import com.dormelin.weeye.R
import com.dormelin.weeye.view.adapter.ItemSelectAdapter

class CameraCustomActivity : BaseActivity() {

    /**
     * Message codes come in success/failure pairs and are only compared inside handlerSet, so each
     * pair just has to be distinct from every other code.
     */
    private val MSG_SET_EVENT_RECORDING_TIME_SUCCESS = 1009
    private val MSG_SET_EVENT_RECORDING_TIME_FAILED = 1010
    private val MSG_SET_ALARM_FREQUENCY_SUCCESS = 2011
    private val MSG_SET_ALARM_FREQUENCY_FAILED = 2012

    private val MSG_SWITCH_HUMAN_DETECTION_SUCCESS = 2005
    private val MSG_SWITCH_HUMAN_DETECTION_FAILED = 2006

    private val MSG_SWITCH_HUMAN_DETECTION_DAY_SUCCESS = 2007
    private val MSG_SWITCH_HUMAN_DETECTION_DAY_FAILED = 2008

    private val MSG_SWITCH_HUMAN_DETECTION_NIGHT_SUCCESS = 2009
    private val MSG_SWITCH_HUMAN_DETECTION_NIGHT_FAILED = 2010

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutRecordTime: LinearLayout
    private lateinit var mRecyclerViewAlarmFrequency: RecyclerView
    private lateinit var mLayoutAlarmFrequency: LinearLayout
    private lateinit var deviceParams: DeviceParams
    private lateinit var info: CameraInfo
    private lateinit var layoutHuman: LinearLayout
    private lateinit var layoutHumanDetection: RelativeLayout
    private lateinit var layoutHumanDay: RelativeLayout
    private lateinit var layoutHumanNight: RelativeLayout
    private lateinit var switchHumanDetection: SwitchButton
    private lateinit var switchHumanDay: SwitchButton
    private lateinit var switchHumanNight: SwitchButton
    private lateinit var tv_alert: TextView

    private var isLowPower = false
    private var itemSelectAdapter: ItemSelectAdapter? = null
    private var itemSelectFrequencyAdapter: ItemSelectAdapter? = null
    /**
     * Selected event-recording entry; getRecordList fills it from the cached parameters, and a
     * successful set replaces it with the tapped item.
     */
    private var settingItemInfo = SettingItemInfo()
    private val settingItemInfoList = mutableListOf<SettingItemInfo>()

    /**
     * Selected alarm-frequency entry, filled by getAlarmList and replaced only when
     * setAlarmFrequency succeeds.
     */
    private var settingItemFrequencyInfo = SettingItemInfo()
    private val settingItemFrequencyInfoList = mutableListOf<SettingItemInfo>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initView, because every findViewById call in it
        // depends on it; initView then runs initData, so the whole setup chain starts here.
        setContentView(R.layout.activity_camera_custom)
        initView()
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_alarm_workmode_custom)
        mRecyclerView = findViewById(R.id.recyclerView)
        mLayoutRecordTime = findViewById(R.id.layout_record_time)

        mRecyclerViewAlarmFrequency = findViewById(R.id.recycler_view_alarm_frequency)
        mLayoutAlarmFrequency = findViewById(R.id.layout_alarm_frequency)

        layoutHuman = findViewById(R.id.layout_human)
        layoutHumanDetection = findViewById(R.id.layout_human_detection)
        layoutHumanDay = findViewById(R.id.layout_human_day)
        layoutHumanNight = findViewById(R.id.layout_human_night)

        switchHumanDetection = findViewById(R.id.switch_human_detection)
        switchHumanDay = findViewById(R.id.switch_human_day)
        switchHumanNight = findViewById(R.id.switch_human_night)

        tv_alert = findViewById(R.id.tv_alert)
        initData()
    }

    override fun initData() {
        super.initData()
        // info and deviceParams must be set here first, because every later step in this chain
        // reads them.
        info = FenrofenUser.getInstance().cameraInfo
        deviceParams = FenrofenUser.getInstance().cachedDeviceParams

        if (!FenrofenDeviceUtil.isSupportEventRecordingDuration(info)) {
            mLayoutRecordTime.visibility = View.GONE
        }

        // Example: afq = 0 hides the frequency block and no frequency adapter is created; afq = 5
        // shows it.
        if (info.afq <= 0) {
            mLayoutAlarmFrequency.visibility = View.GONE
        } else {
            mLayoutAlarmFrequency.visibility = View.VISIBLE
        }

        // getAlarmList and getRecordList must run before their adapters get setNewData, since they
        // build the lists and the selected-item objects handed to the adapters.
        setPdtStatus()
        getAlarmList()
        if (info.afq > 0) {
            itemSelectFrequencyAdapter = ItemSelectAdapter(this, settingItemFrequencyInfo)
            mRecyclerViewAlarmFrequency.adapter = itemSelectFrequencyAdapter
            mRecyclerViewAlarmFrequency.layoutManager = LinearLayoutManager(this)
            itemSelectFrequencyAdapter?.setNewData(settingItemFrequencyInfoList)
            itemSelectFrequencyAdapter?.setOnItemClickListener { adapter, view, position ->
                showLoading()
                val settingItem = adapter.getItem(position)
                setAlarmFrequency(settingItem)
            }
        }

        // For devices that are not low-power, this overrides the earlier support check: the
        // record-time block shows only when sdRecordType is 0, whatever
        // isSupportEventRecordingDuration returned, so that check sticks only for low-power
        // devices.
        isLowPower = FenrofenDeviceUtil.isLowPowerDevice(info)
        if (!isLowPower) {
            if (deviceParams.sdRecordType == 0) {
                mLayoutRecordTime.visibility = View.VISIBLE
            } else {
                mLayoutRecordTime.visibility = View.GONE
            }
            tv_alert.visibility = View.GONE
        }
        getRecordList()
        // settingItemInfo is passed as the selected item; getRecordList has already filled this
        // same object rather than replacing it.
        itemSelectAdapter = ItemSelectAdapter(this, settingItemInfo)
        mRecyclerView.adapter = itemSelectAdapter
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        itemSelectAdapter!!.setNewData(settingItemInfoList)
        itemSelectAdapter!!.setOnItemClickListener { adapter, view, position ->
            showLoading()
            val settingItem = adapter.getItem(position)
            setEventRecordingTime(settingItem)
        }
    }

    private fun setPdtStatus() {
        // pdt bits: 0x1 human detection, 0x4 night, 0x8 day
        val pdt = info.pdt
        // Example with ver 12 or more and pdt = 0x9: the detection and day rows show, the night
        // row hides, and switchHumanDetection is hidden because the day bit is set. pdt = -1 hides
        // all three rows.
        if (info.ver >= 12) {
            if (pdt != -1 && 0x1 == (pdt and 0x1)) {
                layoutHumanDetection.visibility = View.VISIBLE
            } else {
                layoutHumanDetection.visibility = View.GONE
            }
            if (pdt != -1 && 0x4 == (pdt and 0x4)) {
                layoutHumanNight.visibility = View.VISIBLE
                switchHumanDetection.visibility = View.GONE
            } else {
                layoutHumanNight.visibility = View.GONE
            }

            if (pdt != -1 && 0x8 == (pdt and 0x8)) {
                layoutHumanDay.visibility = View.VISIBLE
                switchHumanDetection.visibility = View.GONE
            } else {
                layoutHumanDay.visibility = View.GONE
            }
        } else {
            layoutHuman.visibility = View.GONE
        }

        // When none of the three rows is visible, the whole human-detection container is hidden as
        // well.
        if (layoutHumanDetection.visibility == View.GONE) {
            if (layoutHumanNight.visibility == View.GONE) {
                if (layoutHumanDay.visibility == View.GONE) {
                    layoutHuman.visibility = View.GONE
                }
            }
        }
        // Switch states are applied before the listeners are attached below.
        setSwitchStatus()

        switchHumanDetection.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isEnabled) {
                showLoading()
                switchHumanDet(if (isChecked) 1 else 0)
            }
        }

        switchHumanDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isEnabled) {
                showLoading()
                switchHumanDetDay(if (isChecked) 1 else 0)
            }
        }

        switchHumanNight.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isEnabled) {
                showLoading()
                switchHumanDetNight(if (isChecked) 1 else 0)
            }
        }
    }

    /**
     * Sends the tapped frequency value; on success the tapped item becomes the new selection
     * before the message is posted, so showSetAlarmFrequency reads it on the handler's thread. A
     * null item sends nothing.
     */
    fun setAlarmFrequency(settingItem: SettingItemInfo?) {
        if (settingItem != null) {
            FenrofenUser.getInstance().setAlarmFrequency(settingItem.value, object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    if (handlerSet != null && !isViewClose) {
                        settingItemFrequencyInfo = settingItem
                        handlerSet.sendEmptyMessage(MSG_SET_ALARM_FREQUENCY_SUCCESS)
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    if (handlerSet != null && !isViewClose) {
                        handlerSet.sendEmptyMessage(MSG_SET_ALARM_FREQUENCY_FAILED)
                    }
                }
            })
        }
    }

    private fun setEventRecordingTime(settingItem: SettingItemInfo?) {
        if (settingItem != null) {
            // The current sdRecordType is sent unchanged together with the chosen duration value.
            FenrofenUser.getInstance().setPlaybackRecordVideo(deviceParams.sdRecordType, settingItem.value, object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    if (handlerSet != null && !isViewClose) {
                        settingItemInfo = settingItem
                        handlerSet.sendEmptyMessage(MSG_SET_EVENT_RECORDING_TIME_SUCCESS)
                    }
                }

                override fun onFailed(errorCode: Int, errorMsg: String) {
                    if (handlerSet != null && !isViewClose) {
                        handlerSet.sendEmptyMessage(MSG_SET_EVENT_RECORDING_TIME_FAILED)
                    }
                }
            })
        }
    }

    /**
     * status is 1 for checked and 0 for unchecked, as mapped by the switch listener.
     */
    private fun switchHumanDet(status: Int) {
        showLoading()
        FenrofenUser.getInstance().setHumanDetection(status, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                if (handlerSet != null && !isViewClose) {
                    val msg = Message.obtain()
                    msg.what = MSG_SWITCH_HUMAN_DETECTION_SUCCESS
                    handlerSet.sendMessage(msg)
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                if (handlerSet != null && !isViewClose) {
                    val msg = Message.obtain()
                    msg.what = MSG_SWITCH_HUMAN_DETECTION_FAILED
                    handlerSet.sendMessage(msg)
                }
            }
        })
    }

    private fun switchHumanDetDay(status: Int) {
        showLoading()
        FenrofenUser.getInstance().setHumanDetectionDay(status, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                if (handlerSet != null && !isViewClose) {
                    handlerSet.sendEmptyMessage(MSG_SWITCH_HUMAN_DETECTION_DAY_SUCCESS)
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                if (handlerSet != null && !isViewClose) {
                    handlerSet.sendEmptyMessage(MSG_SWITCH_HUMAN_DETECTION_DAY_FAILED)
                }
            }
        })
    }

    fun switchHumanDetNight(status: Int) {
        showLoading()
        FenrofenUser.getInstance().setHumanDetectionNight(status, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                if (handlerSet != null && !isViewClose) {
                    handlerSet.sendEmptyMessage(MSG_SWITCH_HUMAN_DETECTION_NIGHT_SUCCESS)
                }
            }

            override fun onFailed(errorCode: Int, errorMsg: String) {
                if (handlerSet != null && !isViewClose) {
                    handlerSet.sendEmptyMessage(MSG_SWITCH_HUMAN_DETECTION_NIGHT_FAILED)
                }
            }
        })
    }

    /**
     * The Handler is created while the activity is constructed, so it uses that thread's Looper
     * and the show* methods run there rather than on the callback's thread. Codes that match no
     * branch are ignored.
     */
    private val handlerSet = Handler(Handler.Callback {
        when {
            it.what == MSG_SET_EVENT_RECORDING_TIME_SUCCESS -> showSetEventRecordingTime(true)
            it.what == MSG_SET_EVENT_RECORDING_TIME_FAILED -> showSetEventRecordingTime(false)

            it.what == MSG_SET_ALARM_FREQUENCY_SUCCESS -> showSetAlarmFrequency(true)
            it.what == MSG_SET_ALARM_FREQUENCY_FAILED -> showSetAlarmFrequency(false)

            it.what == MSG_SWITCH_HUMAN_DETECTION_SUCCESS -> showSwitchHumanDet(true)
            it.what == MSG_SWITCH_HUMAN_DETECTION_FAILED -> showSwitchHumanDet(false)

            it.what == MSG_SWITCH_HUMAN_DETECTION_DAY_SUCCESS -> showSwitchHumanDetDay(true)
            it.what == MSG_SWITCH_HUMAN_DETECTION_DAY_FAILED -> showSwitchHumanDetDay(false)

            it.what == MSG_SWITCH_HUMAN_DETECTION_NIGHT_SUCCESS -> showSwitchHumanDetNight(true)
            it.what == MSG_SWITCH_HUMAN_DETECTION_NIGHT_FAILED -> showSwitchHumanDetNight(false)
        }
        // Returning false lets the message also reach Handler.handleMessage, which a plain Handler
        // leaves empty.
        false
    })

    fun showSetAlarmFrequency(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            // The field was reassigned in the callback, so the new object is handed to the adapter
            // before it redraws.
            itemSelectFrequencyAdapter!!.setItem(settingItemFrequencyInfo)
            itemSelectFrequencyAdapter!!.notifyDataSetChanged()
            showToast(getString(R.string.toast_set_success))
        } else {
            showToast(getString(R.string.toast_setting_fail))
        }
    }

    fun showSetEventRecordingTime(isSuccess: Boolean) {
        dismissLoading()
        // Runs on both outcomes; after a failure settingItemInfo is unchanged, so the list redraws
        // with the previous selection.
        initStatus()
        if (isSuccess) {
            showToast(getString(R.string.toast_set_success))
        } else {
            showToast(getString(R.string.toast_setting_fail))
        }
    }

    fun showSwitchHumanDet(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            showToast(R.string.toast_set_success)
        } else {
            // Re-reads the cached device parameters and redraws the record-time list, then puts
            // the switches back to the cached values.
            initStatus()
            setSwitchStatus()
            showToast(R.string.toast_setting_fail)
        }
    }

    fun showSwitchHumanDetDay(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            showToast(R.string.toast_set_success)
        } else {
            initStatus()
            setSwitchStatus()
            showToast(R.string.toast_setting_fail)
        }
    }

    fun showSwitchHumanDetNight(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            showToast(R.string.toast_set_success)
        } else {
            initStatus()
            setSwitchStatus()
            showToast(R.string.toast_setting_fail)
        }
    }

    /**
     * Re-reads the cached parameters, recomputes the record-time block's visibility and pushes the
     * current settingItemInfo into the list adapter.
     */
    private fun initStatus() {
        deviceParams = FenrofenUser.getInstance().cachedDeviceParams
        isLowPower = FenrofenDeviceUtil.isLowPowerDevice(info)
        if (!isLowPower) {
            if (deviceParams.sdRecordType == 0) {
                mLayoutRecordTime.visibility = View.VISIBLE
            } else {
                mLayoutRecordTime.visibility = View.GONE
            }
        } else {
            // Low-power devices change the block's visibility only when ver is 57 or more and rec
            // is 0; otherwise it stays as it was.
            if (info.ver >= 57) {
                if (info.rec == 0) {
                    if (deviceParams.sdRecordType == 0) {
                        mLayoutRecordTime.visibility = View.VISIBLE
                    } else {
                        mLayoutRecordTime.visibility = View.GONE
                    }
                }
            }
        }
        // Needed because a successful set replaces settingItemInfo with a different object.
        itemSelectAdapter!!.setItem(settingItemInfo)
        itemSelectAdapter!!.notifyDataSetChanged()
    }

    /**
     * A flag counts as on only when it equals 1; any other value sets the switch off.
     */
    private fun setSwitchStatus() {
        setSwitch(switchHumanDetection, deviceParams.humanDetEnable == 1)
        setSwitch(switchHumanDay, deviceParams.humanDetDayEnable == 1)
        setSwitch(switchHumanNight, deviceParams.humanDetNightEnable == 1)
    }

    /**
     * Builds the frequency entries from the name and value arrays in bit order: bit 0x1 selects
     * index 0 up to bit 0x20 for index 5, so both arrays need at least six entries. Example: afq =
     * 0x5 gives entries 0 and 2. With ver below 22 the list stays empty, even though initData
     * still shows the block and builds an adapter when afq is above 0.
     */
    private fun getAlarmList() {
        val recordText = resources.getStringArray(R.array.alarm_frequency_name)
        val recordValue = resources.getIntArray(R.array.alarm_frequency_value)
        val data = ArrayList<String>()
        val valueData = ArrayList<Int>()
        if (info.ver >= 22) {
            if (info.afq > 0) {
                // each afq bit enables the matching entry of the frequency arrays
                if (1 == (info.afq and 0x1)) {
                    data.add(recordText[0])
                    valueData.add(recordValue[0])
                }
                if (2 == (info.afq and 0x2)) {
                    data.add(recordText[1])
                    valueData.add(recordValue[1])
                }
                if (4 == (info.afq and 0x4)) {
                    data.add(recordText[2])
                    valueData.add(recordValue[2])
                }
                if (8 == (info.afq and 0x8)) {
                    data.add(recordText[3])
                    valueData.add(recordValue[3])
                }
                if (16 == (info.afq and 0x10)) {
                    data.add(recordText[4])
                    valueData.add(recordValue[4])
                }
                if (32 == (info.afq and 0x20)) {
                    data.add(recordText[5])
                    valueData.add(recordValue[5])
                }

                for (index in 0 until data.size) {
                    val settingItem = SettingItemInfo()
                    // Each entry and the selected item copy pirDetEnable as their enable flag.
                    settingItem.enable = deviceParams.pirDetEnable
                    settingItem.name = data[index]
                    settingItem.value = valueData[index]
                    settingItemFrequencyInfoList.add(settingItem)
                }
                settingItemFrequencyInfo.enable = deviceParams.pirDetEnable
                settingItemFrequencyInfo.value = deviceParams.alarmFrequency
            }
        }
    }

    /**
     * Bits map to array indexes out of numeric order: 0x40 to 0, 0x10 to 1, 0x1 to 2, 0x20 to 3,
     * 0x2 to 4, 0x4 to 5 and 0x8 to 6, so both arrays need at least seven entries. Example: esd =
     * 0x11 gives entries 1 and 2, in that order.
     */
    private fun getRecordList() {
        val recordText = resources.getStringArray(R.array.event_item_low_power_name)
        val recordValue = resources.getIntArray(R.array.event_item_low_power_value)
        val data = ArrayList<String>()
        val valueData = ArrayList<Int>()
        // esd bits select supported durations; without them the last three entries are offered
        if (info.esd > 0) {
            if (64 == (info.esd and 0x40)) {
                data.add(recordText[0])
                valueData.add(recordValue[0])
            }
            if (16 == (info.esd and 0x10)) {
                data.add(recordText[1])
                valueData.add(recordValue[1])
            }
            if (1 == (info.esd and 0x1)) {
                data.add(recordText[2])
                valueData.add(recordValue[2])
            }
            if (32 == (info.esd and 0x20)) {
                data.add(recordText[3])
                valueData.add(recordValue[3])
            }
            if (2 == (info.esd and 0x2)) {
                data.add(recordText[4])
                valueData.add(recordValue[4])
            }
            if (4 == (info.esd and 0x4)) {
                data.add(recordText[5])
                valueData.add(recordValue[5])
            }
            if (8 == (info.esd and 0x8)) {
                data.add(recordText[6])
                valueData.add(recordValue[6])
            }
        } else {
            data.add(recordText[4])
            valueData.add(recordValue[4])

            data.add(recordText[5])
            valueData.add(recordValue[5])

            data.add(recordText[6])
            valueData.add(recordValue[6])
        }

        for (index in 0 until data.size) {
            val settingItem = SettingItemInfo()
            settingItem.name = data[index]
            settingItem.value = valueData[index]
            settingItemInfoList.add(settingItem)
        }
        // The selected item carries sdRecordType in its enable field and the cached duration as
        // its value.
        settingItemInfo.enable = deviceParams.sdRecordType
        settingItemInfo.value = deviceParams.sdRecordDuration
    }
}
