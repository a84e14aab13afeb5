/*
 * Builds the settings screen for one NVR. initView first binds the views and click handlers in
 * findView, then subscribes to the view model. Each parameter result goes to showData, which
 * chooses which rows to show from cameraInfo, sets both switches and attaches their listeners, and
 * then checkNewFirmware is called. Switch changes, reboot and delete are sent to the view model.
 * Their outcomes come back through observed flags that show toasts, pass a failed switch to
 * setSwitchBack, or, after a delete, post a refresh event and send an exit broadcast.
 */
package com.fenrofen.device.nvr

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.common.RxBus
import com.fenrofen.base.common.RxEvent
import com.fenrofen.base.util.ARouterUtil
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.base.view.SwitchButton
import com.fenrofen.device.R
import com.fenrofen.sdk.bean.DeviceParams

//nvr 主设置页面
class NvrMainSettingActivity : BaseActivity() {
    private lateinit var redDot: ImageView
    private lateinit var switchAlarmPush: SwitchButton
    private lateinit var switchLed: SwitchButton
    private lateinit var layoutShareInfo: View
    private lateinit var groupPwd: View

    private val nvrViewModel: NvrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_main_setting)
        initView()
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.com_setting)
        findView()
        // Because this callback calls showData, a later emission runs showData again. That
        // replaces both switch listeners and recalculates which rows are visible.
        nvrViewModel.requestNvrParams().observe(this) { params ->
            showData(params)
            nvrViewModel.checkNewFirmware()
        }

        //是否成功开启或关闭 推送通知
        nvrViewModel.isSwitchAlarmPushSuccess.observe(this) { result ->
            if (result) {
                showToast(getString(R.string.toast_set_success))
            } else {
                showToast(getString(R.string.toast_setting_fail))
                // On failure the switch is passed to setSwitchBack. The cancel button of the
                // close-push dialog makes the same call.
                setSwitchBack(switchAlarmPush)
            }
        }

        //是否成功开启或关闭 led灯
        nvrViewModel.isSwitchLedSuccess.observe(this) { result ->
            if (result) {
                showToast(getString(R.string.toast_set_success))
            } else {
                showToast(getString(R.string.toast_setting_fail))
                setSwitchBack(switchLed)
            }
        }
        nvrViewModel.isRebootNvrNeutralSuccess.observe(this) { result ->
            if (result) {
                showToast(R.string.toast_operation_success)
            } else {
                showToast(R.string.toast_fail)
            }
        }
        nvrViewModel.isDeleteNvrNeutralSuccess.observe(this) { success ->
            if (success) {
                showToast(R.string.toast_operation_success)
                // The device list refresh is posted on RxBus before the broadcast goes out. Any
                // receiver registered for this action gets msgId 1 as an extra.
                RxBus.getInstance().post(RxEvent.RefreshDevices(true))
                val exitIntent = Intent()
                exitIntent.putExtra("msgId", 1)
                exitIntent.action = "com.fenrofen.test.exit_app"
                sendBroadcast(exitIntent)
            } else {
                showToast(R.string.toast_fail)
            }
        }
        // The red dot next to the firmware row follows hasNewVersion. A false value uses GONE, so
        // the dot also takes no space.
        nvrViewModel.hasNewVersion.observe(this) { hasNew ->
            if (hasNew) {
                redDot.visibility = View.VISIBLE
            } else {
                redDot.visibility = View.GONE
            }
        }
    }

    private fun showData(deviceParams: DeviceParams?) {
        val cameraInfo = nvrViewModel.cameraInfo
        // A device without control rights shows only the share details, which are the owner
        // account and serial number, plus group1. The device info row, groups 2 to 4 and the reset
        // row are hidden.
        if (cameraInfo != null && !cameraInfo.isAllowControl) {
            layoutShareInfo.visibility = View.VISIBLE
            findViewById<View>(R.id.group1).visibility = View.VISIBLE
            findViewById<View>(R.id.layout_device_info).visibility = View.GONE
            findViewById<View>(R.id.group2).visibility = View.GONE
            findViewById<View>(R.id.group3).visibility = View.GONE
            findViewById<View>(R.id.group4).visibility = View.GONE
            findViewById<View>(R.id.layoutReset).visibility = View.GONE
            findViewById<TextView>(R.id.tv_share_host).text = cameraInfo.userAccount
            findViewById<TextView>(R.id.tv_share_sn).text = cameraInfo.snNum
        } else {
            // For a controllable device that is not the master, only group3 is hidden. The other
            // groups keep their layout visibility.
            if (cameraInfo != null && !cameraInfo.isMaster) {
                findViewById<View>(R.id.group3).visibility = View.GONE
            }
            // Reset row is hidden when rbt is zero or negative, or there is no cameraInfo.
            if (cameraInfo == null || cameraInfo.rbt <= 0) {
                findViewById<View>(R.id.layoutReset).visibility = View.GONE
            }
        }
        // Push shows as on only when closePush is 0. For example, closePush 1 or a null cameraInfo
        // leaves it off. LED shows as on only when ledEnable is exactly 1.
        setSwitch(switchAlarmPush, cameraInfo != null && cameraInfo.closePush == 0)
        setSwitch(switchLed, deviceParams != null && deviceParams.ledEnable == 1)

        // Turning push off needs confirmation. OK sends 1, and cancel hands the switch to
        // setSwitchBack. Turning it on sends 0 at once. The values are therefore inverted,
        // mirroring closePush, where 0 means on.
        switchAlarmPush.setOnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
            if (!isChecked) {
                CommonUtils.showCustomPicDialog(
                    this@NvrMainSettingActivity,
                    resources.getString(R.string.alert_close_push_title),
                    resources.getString(R.string.alert_close_push_des),
                    getString(R.string.com_ok),
                    { dialog, _ ->
                        dialog.dismiss()
                        // isEnabled is read when OK is pressed, not when the switch was toggled.
                        // If the switch is disabled by then, no request is sent.
                        if (view.isEnabled) {
                            nvrViewModel.switchAlarmPush(1)
                        }
                    },
                    getString(R.string.com_cancel),
                    { dialog, _ ->
                        dialog.dismiss()
                        setSwitchBack(switchAlarmPush)
                    },
                    true
                )
            } else if (view.isEnabled) {
                nvrViewModel.switchAlarmPush(0)
            }
        }

        switchLed.setOnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
            if (view.isEnabled) {
                // Checked sends 1 and unchecked sends 0. This matches the ledEnable == 1 test used
                // when the switch is set.
                nvrViewModel.switchLed(if (isChecked) 1 else 0)
            }
        }

        // Password group shows only when cameraInfo exists, mup is zero or more and the device is
        // not shared.
        if (cameraInfo != null && cameraInfo.mup >= 0 && !cameraInfo.isShare) {
            groupPwd.visibility = View.VISIBLE
        } else {
            groupPwd.visibility = View.GONE
        }
    }

    /**
     * This must run before any observer fires. showData and the red dot observer use these
     * lateinit fields, and reading one before it is assigned throws.
     */
    private fun findView() {
        switchAlarmPush = findViewById(R.id.switch_alarm_push)
        switchLed = findViewById(R.id.switch_led)
        layoutShareInfo = findViewById(R.id.layout_share_info)
        redDot = findViewById(R.id.iv_update_red_dot)
        groupPwd = findViewById(R.id.group_pwd)

        findViewById<View>(R.id.layout_device_info).setOnClickListener { startActivity(Intent(this@NvrMainSettingActivity, NvrInformationActivity::class.java)) }
        findViewById<View>(R.id.layout_device_qrcode).setOnClickListener { startActivity(Intent(this@NvrMainSettingActivity, NvrQrcodeActivity::class.java)) }
        findViewById<View>(R.id.layout_share).setOnClickListener {
            val bundle = Bundle()
            // cameraInfo is read when the row is clicked, so the target screen gets whatever the
            // view model holds at that moment. The same applies to every routed row below.
            bundle.putSerializable("cameraInfo", nvrViewModel.cameraInfo)
            ARouterUtil.goActivity("/app/device/share/activity", bundle)
        }
        findViewById<View>(R.id.layout_location_manager).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("cameraInfo", nvrViewModel.cameraInfo)
            ARouterUtil.goActivity("/app/location/manager/activity", bundle)
        }
        findViewById<View>(R.id.layout_storage_management).setOnClickListener { startActivity(Intent(this@NvrMainSettingActivity, NvrDiskManagerActivity::class.java)) }
        findViewById<View>(R.id.layout_firmware_version).setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("cameraInfo", nvrViewModel.cameraInfo)
            ARouterUtil.goActivity("/app/device/update/activity", bundle)
        }
        findViewById<View>(R.id.btn_reset).setOnClickListener { showRebootDialog() }
        findViewById<View>(R.id.btn_delete).setOnClickListener { showDeleteDialog() }
        groupPwd.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("cameraInfo", nvrViewModel.cameraInfo)
            ARouterUtil.goActivity("/app/device/video/encrypt", bundle)
        }
    }

    /**
     * Only the OK button calls deleteNvrNvrNeutral. The result arrives through the
     * isDeleteNvrNeutralSuccess observer in initView.
     */
    private fun showDeleteDialog() {
        CommonUtils.showDlg(
            this@NvrMainSettingActivity,
            getString(R.string.tip_tips),
            getString(R.string.alert_delete),
            getString(R.string.com_ok),
            { dialog, _ ->
                dialog.dismiss()
                nvrViewModel.deleteNvrNvrNeutral()
            },
            getString(R.string.com_cancel),
            { dialog, _ -> dialog.dismiss() },
            true
        )
    }

    /**
     * This dialog is opened by btn_reset. Its OK button calls rebootNvrNvrNeutral, and the result
     * is reported through isRebootNvrNeutralSuccess.
     */
    private fun showRebootDialog() {
        CommonUtils.showDlg(
            this@NvrMainSettingActivity,
            getString(R.string.tip_tips),
            getString(R.string.com_alert_reset),
            getString(R.string.com_ok),
            { dialog, _ ->
                dialog.dismiss()
                nvrViewModel.rebootNvrNvrNeutral()
            },
            getString(R.string.com_cancel),
            { dialog, _ -> dialog.dismiss() },
            true
        )
    }
}
