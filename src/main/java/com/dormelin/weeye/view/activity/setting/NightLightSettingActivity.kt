/*
 * Lets the user set a device's night light: an on/off schedule with start and end times, a
 * lighting mode and a colour on a hue wheel. Starting values come from the SDK's cached CameraInfo
 * and DeviceParams. Each user change goes straight to a FenrofenUser call, and its callback shows
 * a toast. The schedule and mode callbacks also close the loading dialog and redraw that section
 * from deviceParams. The listeners are attached only after initStatus has filled the widgets, so
 * the first fill sends no requests.
 */
package com.dormelin.weeye.view.activity.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.databinding.ActivityNightLightSettingBinding
import com.fenrofen.base.util.CustomUiManager
import com.fenrofen.base.util.DisplayUtil
import com.fenrofen.base.view.widget.LightHsvView
import com.fenrofen.scene.util.PopUpWindowUtils
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.fenrofen.sdk.utils.Logger
import com.dormelin.weeye.R

class NightLightSettingActivity : BaseActivity() {

    val tag = "NightLightSettingActivity"
    var cameraInfo: CameraInfo? = null
    var deviceParams: DeviceParams? = null
    private lateinit var binding: ActivityNightLightSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar views are handed to the base class fields before setContentView, and
        // initData must run before initView because initView's initStatus reads deviceParams.
        binding = ActivityNightLightSettingBinding.inflate(layoutInflater)
        title = binding.actionbar.tvTitle
        ivBack = binding.actionbar.ivBack
        ivSubmit = binding.actionbar.ivSubmit
        ivSwitchList = binding.actionbar.ivSwitchList
        rightText = binding.actionbar.tvRightText
        //处理沉浸式
        setToolbarLayout(binding.actionbar.toolbar)
        CustomUiManager.initStatusBar(this, binding.actionbar.toolbar)
        setContentView(binding.root)
        initData()
        initView()
    }

    /**
     * Reads only the SDK's cached values and fetches nothing. If deviceParams is null, every
     * refresh method leaves the widgets at their layout defaults.
     */
    override fun initData() {
        cameraInfo = FenrofenUser.getInstance().cameraInfo
        deviceParams = FenrofenUser.getInstance().cachedDeviceParams
    }

    override fun initView() {
        binding.actionbar.tvTitle.text = getString(R.string.device_setting_night_light_setting)
        binding.actionbar.ivBack.setOnClickListener { finish() }
        // Stops a scrolling parent from taking over drags on the colour wheel. Returning false
        // still lets the wheel handle the touch itself.
        binding.hsvView.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            return@setOnTouchListener false
        }

        initStatus()

        // Changes made while the switch is disabled are ignored. Otherwise the new flag (1 on, 0
        // off) is sent with the start and end times shown on screen.
        binding.switchTimingOpen.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isEnabled) return@setOnCheckedChangeListener
            showLoading()
            changeRgbLightTiming(
                if (isChecked) 1 else 0,
                binding.tvTimingStart.text.toString(),
                binding.tvTimingEnd.text.toString()
            )
        }

        // The start picker rejects a time equal to the current end with a toast. For example, with
        // the end at "08:00", picking "08:00" sends nothing. It keeps the stored enable flag, and
        // nothing is sent when deviceParams is null.
        binding.layoutTimingStart.setOnClickListener {
            PopUpWindowUtils.showCountDownPopWindow(
                getString(R.string.device_setting_start_time),
                this,
                binding.parentLayout,
                binding.tvTimingStart.text.toString(),
                callback@{
                    if (it == binding.tvTimingEnd.text.toString()) {
                        showToast(R.string.device_setting_schedule_same)
                        return@callback
                    }
                    deviceParams?.run {
                        showLoading()
                        changeRgbLightTiming(
                            rgbLightTimingEnable,
                            it,
                            binding.tvTimingEnd.text.toString()
                        )
                    }
                }
            )
        }

        // Mirrors the start picker: an end time equal to the shown start is rejected, and the
        // stored enable flag is kept.
        binding.layoutTimingEnd.setOnClickListener {
            PopUpWindowUtils.showCountDownPopWindow(
                getString(R.string.device_setting_end_time),
                this,
                binding.parentLayout,
                binding.tvTimingEnd.text.toString(),
                callback@{
                    if (it == binding.tvTimingStart.text.toString()) {
                        showToast(R.string.device_setting_schedule_same)
                        return@callback
                    }
                    deviceParams?.run {
                        showLoading()
                        changeRgbLightTiming(
                            rgbLightTimingEnable,
                            binding.tvTimingStart.text.toString(),
                            it
                        )
                    }
                }
            )
        }

        // These two spans style only the description line of each radio label, making it grey and
        // 12sp.
        val colorSpan = ForegroundColorSpan(Color.parseColor("#666666"))
        val sizeSpan = AbsoluteSizeSpan(DisplayUtil.sp2px(this, 12f))

        val alwaysText =
            getString(R.string.device_setting_night_light_setting_light_on_normal) + "\n"
        val alwaysSpan = SpannableString(
            alwaysText + getString(R.string.device_setting_night_light_setting_light_on_normal_desc)
        )
        // The span starts just after the title and its newline and runs to the end. With a
        // 9-character title, alwaysText is 10 long, so characters 10 onward are styled and the
        // title keeps its normal look.
        alwaysSpan.setSpan(colorSpan, alwaysText.length, alwaysSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        alwaysSpan.setSpan(sizeSpan, alwaysText.length, alwaysSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.rbAlways.text = alwaysSpan

        val flowText =
            getString(R.string.device_setting_night_light_setting_light_on_horse) + "\n"
        val flowSpan = SpannableString(
            flowText + getString(R.string.device_setting_night_light_setting_light_on_horse_desc)
        )
        flowSpan.setSpan(colorSpan, flowText.length, flowSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        flowSpan.setSpan(sizeSpan, flowText.length, flowSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.rbFlow.text = flowSpan

        val breathText =
            getString(R.string.device_setting_night_light_setting_light_on_breath) + "\n"
        val breathSpan = SpannableString(
            breathText + getString(R.string.device_setting_night_light_setting_light_on_breath_desc)
        )
        breathSpan.setSpan(colorSpan, breathText.length, breathSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        breathSpan.setSpan(sizeSpan, breathText.length, breathSpan.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.rbBreath.text = breathSpan

        // Maps the checked button to a mode number: always 0, flow 1, breath 2. An unknown id
        // falls back to 0. The wheel's current colour is sent with the mode.
        binding.rgLightingMode.setOnCheckedChangeListener { group, checkedId ->
            showLoading()
            val mode = when (checkedId) {
                binding.rbAlways.id -> 0
                binding.rbFlow.id -> 1
                binding.rbBreath.id -> 2
                else -> 0
            }
            Logger.d(tag, "mode->$mode")
            changeRgbLightMode(mode, binding.hsvView.colorRGB)
        }

        binding.hsvView.setColorListener(object : LightHsvView.IColorListener {
            override fun hueColorChange(hue: Int) {
                // Every hue change sends a request, with no loading dialog; only a failure is
                // shown.
                changeRgbLightColor(binding.hsvView.colorRGB)
            }

            // Toggles based on the cached switch value: 1 sends 0, and any other value sends 1. A
            // success changes nothing on screen.
            override fun onCloseLight() {
                deviceParams?.let {
                    switchRgbLight(if (it.rgbLightSwitch == 1) 0 else 1)
                }
            }
        })
    }

    /**
     * Runs before any listeners are attached, so checking the switch and radio buttons here sends
     * no requests.
     */
    private fun initStatus() {
        refreshTiming()
        refreshMode()
        refreshColor()
    }

    /**
     * Falls back to "18:00" and "08:00" when the stored times are empty. The time rows are shown
     * only when the enable flag is exactly 1.
     */
    private fun refreshTiming() {
        deviceParams?.run {
            binding.tvTimingStart.text =
                if (TextUtils.isEmpty(rgbLightTimingFrom)) "18:00" else rgbLightTimingFrom
            binding.tvTimingEnd.text =
                if (TextUtils.isEmpty(rgbLightTimingTo)) "08:00" else rgbLightTimingTo
            setSwitch(binding.switchTimingOpen, rgbLightTimingEnable == 1)
            if (rgbLightTimingEnable == 1) {
                binding.layoutTimingStart.visibility = View.VISIBLE
                binding.layoutTimingEnd.visibility = View.VISIBLE
            } else {
                binding.layoutTimingStart.visibility = View.GONE
                binding.layoutTimingEnd.visibility = View.GONE
            }
        }
    }

    /**
     * A stored mode outside 0 to 2 leaves the radio group unchanged.
     */
    private fun refreshMode() {
        deviceParams?.run {
            when (rgbLightMode) {
                0 -> binding.rbAlways.isChecked = true
                1 -> binding.rbFlow.isChecked = true
                2 -> binding.rbBreath.isChecked = true
            }
        }
    }

    /**
     * A null colour leaves the wheel as it is. The assignment is posted to the wheel's message
     * queue, so it runs after the current UI pass instead of at once.
     */
    private fun refreshColor() {
        deviceParams?.run {
            rgbLightColor?.let {
                binding.hsvView.post {
                    binding.hsvView.colorRGB = it
                }
            }
        }
    }

    /**
     * On success nothing is redrawn, and on failure only a toast is shown.
     */
    private fun switchRgbLight(switch: Int) {
        FenrofenUser.getInstance().switchRgbLight(switch, object : ISetDeviceParamsCallback {
            override fun onSuccess() {

            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                showToast(R.string.toast_setting_fail)
            }
        })
    }

    /**
     * Both outcomes go to showChangeRgbLightTiming, so the loading dialog is closed whether the
     * call works or fails.
     */
    private fun changeRgbLightTiming(
        timingEnable: Int,
        timingFrom: String,
        timingTo: String
    ) {
        FenrofenUser.getInstance().setRgbLightTiming(timingEnable, timingFrom, timingTo, object :
            ISetDeviceParamsCallback {
            override fun onSuccess() {
                showChangeRgbLightTiming(true)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                showChangeRgbLightTiming(false)
            }
        })
    }

    /**
     * After the toast, the schedule is redrawn from deviceParams rather than from the values just
     * sent.
     */
    fun showChangeRgbLightTiming(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            showToast(R.string.toast_set_success)
        } else {
            showToast(R.string.toast_setting_fail)
        }
        refreshTiming()
    }

    /**
     * Both outcomes close the loading dialog opened by the radio group listener.
     */
    private fun changeRgbLightMode(
        mode: Int,
        color: String
    ) {
        FenrofenUser.getInstance().setRgbLightMode(mode, color, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                showChangeRgbLightMode(true)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                showChangeRgbLightMode(false)
            }
        })
    }

    /**
     * refreshMode redraws the radio group from deviceParams, not from the mode the user picked.
     */
    private fun showChangeRgbLightMode(isSuccess: Boolean) {
        dismissLoading()
        if (isSuccess) {
            showToast(R.string.toast_set_success)
        } else {
            showToast(R.string.toast_setting_fail)
        }
        refreshMode()
    }

    /**
     * Sends the colour string taken from the wheel's colorRGB. A success does nothing further on
     * screen.
     */
    private fun changeRgbLightColor(color: String) {
        FenrofenUser.getInstance().setRgbLightColor(color, object : ISetDeviceParamsCallback {
            override fun onSuccess() {

            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                showToast(R.string.toast_setting_fail)
                // The wheel goes back to the colour the device kept.
                refreshColor()
            }
        })
    }
}
