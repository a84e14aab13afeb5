/*
 * Shows read-only details for either a whole NVR or one of its channels, chosen by the "channelId"
 * extra. onCreate calls initData before initView, because initView branches on channelId to hide
 * rows and pick the view-model request. Each LiveData emission goes to showInfo, which fills the
 * text views from DeviceParams and takes the name from FenrofenUser's cameraInfo. Tapping the name
 * opens NvrRenameActivity, and onActivityResult re-reads the name when it returns.
 */
package com.fenrofen.device.nvr

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.device.R
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceParams

/**
 * NVR信息
 */
class NvrInformationActivity : BaseActivity() {
    /**
     * 0 (also the value when the extra is missing) selects NVR mode; only values above 0 select
     * channel mode, so a negative id is treated as the NVR.
     */
    private var channelId = 0
    private val nvrViewModel: NvrViewModel by viewModels()
    private lateinit var tvDeviceName: TextView
    private lateinit var tvWifiName: TextView
    private lateinit var tvSignalStrength: TextView
    private lateinit var tvSn: TextView
    private lateinit var tvIp: TextView
    private lateinit var tvMac: TextView
    private lateinit var tvTimeZone: TextView
    private lateinit var tvPlatform: TextView
    private lateinit var tvVersion: TextView
    private lateinit var tvDeviceModel: TextView
    private lateinit var tvChannelNumber: TextView
    private lateinit var tvBootTime: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_information)
        initData()
        initView()
    }

    override fun initData() {
        super.initData()
        // 获取额外的参数
        val extras: Bundle? = intent.getExtras()
        // A missing bundle or key leaves channelId at 0.
        extras?.getInt("channelId", 0)?.let {
            channelId = it
        }
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_info)

        findViews()

        // Channel mode hides the model, channel-count, boot-time and time-zone rows. NVR mode
        // hides the signal row up front.
        if (channelId > 0) { // nvr channel
            findViewById<View>(R.id.layoutDeviceModel).visibility = View.GONE
            findViewById<View>(R.id.layoutChannelNumber).visibility = View.GONE
            findViewById<View>(R.id.layoutBootTime).visibility = View.GONE
            findViewById<View>(R.id.layout_time_zone).visibility = View.GONE
            // The observer is tied to this activity's lifecycle, and every emission redraws all
            // fields through showInfo.
            nvrViewModel.requestNvrChannelParams(channelId).observe(this) { params ->
                showInfo(params)
            }
        } else {
            findViewById<View>(R.id.layout_signal_strength).visibility = View.GONE
            nvrViewModel.getNvrParams().observe(this) { params ->
                showInfo(params)
            }
        }

        findViewById<View>(R.id.layout_device_name).setOnClickListener {
            // "!= false" lets a null cameraInfo or a null isMaster through. Only an explicit false
            // blocks renaming and shows the toast.
            if (nvrViewModel.cameraInfo?.isMaster != false) {
                startActivityForResult(Intent(this, NvrRenameActivity::class.java), 100)
            } else {
                showToast(getString(R.string.toast_owner_modify_nickname))
            }
        }

    }

    private fun findViews() {
        tvDeviceName = findViewById(R.id.tv_device_name)
        tvWifiName = findViewById(R.id.tv_wifi_name)
        tvSignalStrength = findViewById(R.id.tv_signal_strength)
        tvSn = findViewById(R.id.tv_sn)
        tvIp = findViewById(R.id.tv_ip)
        tvMac = findViewById(R.id.tv_mac)
        tvTimeZone = findViewById(R.id.tv_time_zone)
        tvPlatform = findViewById(R.id.tv_platform)
        tvVersion = findViewById(R.id.tv_version)
        tvDeviceModel = findViewById(R.id.tvDeviceModel)
        tvChannelNumber = findViewById(R.id.tvChannelNumber)
        tvBootTime = findViewById(R.id.tvBootTime)
    }

    /**
     * Rows hidden here are never made visible again on later emissions.
     */
    private fun showInfo(deviceParams: DeviceParams?) {
        val camera = FenrofenUser.getInstance().cameraInfo
        if (channelId > 0) {
            tvDeviceName.text = orDefault(CommonUtils.getNvrChannelName(this, camera))
        } else {
            tvDeviceName.text = orDefault(camera?.deviceName)
        }

        tvWifiName.text = orDefault(deviceParams?.wifiName)

        val wifiStrength = deviceParams?.wifiStrength
        // Strength is shown only when present and at most 100, so 87 gives "87 %" while null or
        // 101 hides the row.
        if (wifiStrength != null && wifiStrength <= 100) {
            tvSignalStrength.text = "$wifiStrength %"
        } else {
            findViewById<View>(R.id.layout_signal_strength).visibility = View.GONE
        }

        tvSn.text = orDefault(deviceParams?.snNum)

        tvIp.text = orDefault(deviceParams?.ip)

        tvMac.text = orDefault(deviceParams?.mac)

        tvTimeZone.text = orDefault(deviceParams?.timeZone)

        val paltform = camera?.deviceVersionID?.split("-")
        tvPlatform.text = orDefault(deviceParams?.platformCode)
        tvVersion.text = orDefault(deviceParams?.firmwareVersion)

        tvDeviceModel.text = orDefault(deviceParams?.deviceModel)

        // These two fields skip orDefault, so null params leave them blank instead of "--".
        tvChannelNumber.text = deviceParams?.nvrNeutralParams?.maxChannelNumber?.toString()

        tvBootTime.text = deviceParams?.let { formatTime(it.deviceOnlineTime) }
    }

    /**
     * Splits seconds into units and omits zero units: 90061 gives 1 D (86400), then 3661 gives 1
     * H, 61 gives 1 M and 1 S, producing "1 D 1 H 1 M 1 S". 3600 gives "1 H ", and 0 gives an
     * empty string.
     */
    private fun formatTime(time: Int): String {
        val days = time / 86400 // 一天有86400秒
        val hours = (time % 86400) / 3600 // 1小时有3600秒
        val minutes = ((time % 86400) % 3600) / 60 // 1分钟有60秒
        val seconds = ((time % 86400) % 3600) % 60
        var formattedTime = ""
        if (days > 0) formattedTime += "$days D "
        if (hours > 0) formattedTime += "$hours H "
        if (minutes > 0) formattedTime += "$minutes M "

        if (seconds > 0) formattedTime += "$seconds S"

        return formattedTime
    }

    override fun finish() {
        // The caller receives RESULT_OK on every exit path, whether or not anything was renamed.
        setResult(RESULT_OK)
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The new name is re-read from FenrofenUser rather than from the result intent, using the
        // same channel or device rule as showInfo.
        if (resultCode == RESULT_OK) {
            val camera = FenrofenUser.getInstance().cameraInfo
            if (channelId > 0) {
                // Unlike showInfo, there is no "--" fallback here, so an empty name shows as
                // blank.
                tvDeviceName.text = CommonUtils.getNvrChannelName(this, camera)
            } else {
                tvDeviceName.text = camera?.deviceName
            }
        }
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the !! is reached only with a non-empty
     * value.
     */
    private fun orDefault(value: String?) = if (TextUtils.isEmpty(value)) "--" else value!!

}
