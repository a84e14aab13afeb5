/*
 * Shows an NVR device's channels as a list. Each row is a clone of the device's CameraInfo, filled
 * from the parameters that NvrViewModel returns. Before each requestNvrParams call the activity
 * puts the device into FenrofenUser, and results observed in initView go to initChannelList.
 * initChannelList also caches the parameters so onActivityResult can rebuild the rows without
 * asking again. An RxBus subscription fetches again when screenshot refresh events arrive. Adapter
 * callbacks open single-channel video or a dialog with message and settings shortcuts.
 */
package com.fenrofen.device.nvr

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.common.RxBus
import com.fenrofen.base.common.RxEvent
import com.fenrofen.base.entity.app_bean.ToolItem
import com.fenrofen.base.util.ARouterUtil
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.base.util.PreferenceUtils
import com.fenrofen.base.view.ToolItemAdapter
import com.fenrofen.device.R
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceMessageStatus
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.utils.JsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable

/**
 * Handles the channel adapter's callbacks; only startSingleVideo and onSetAll do anything, and the
 * other overrides are empty.
 */
class NvrMainActivity : BaseActivity(), NvrChannelAdapter.NvrChannelAdapterListener {

    private val nvrViewModel: NvrViewModel by viewModels()
    /**
     * The NVR device taken from the launch extras; every channel row is cloned from it.
     */
    var cameraInfo: CameraInfo? = null
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    lateinit var nvrChannelAdapter: NvrChannelAdapter
    var itemList = mutableListOf<CameraInfo>()   // one entry per NVR channel
    var onlineList = mutableListOf<CameraInfo>()   // channels currently online
    /**
     * The last parameters passed to initChannelList, kept so onActivityResult can rebuild the rows
     * from them.
     */
    var deviceParams: DeviceParams? = null
    private var dialog: Dialog? = null
    /**
     * Held so onDestroy can end the RxBus subscription.
     */
    private var refreshScreenshotsDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_main)
        initData()
        initView()
    }

    override fun initData() {
        super.initData()
        val bundle = intent.extras
        // When the "cameraInfo" extra is missing, cameraInfo stays null and no channel clones can
        // be made, so the list stays empty.
        if (bundle?.getSerializable("cameraInfo") != null) {
            cameraInfo = bundle.getSerializable("cameraInfo") as CameraInfo
        }
    }

    override fun initView() {
        super.initView()
        val context = this
        title?.text = "NVR"
        ivSubmit?.visibility = View.VISIBLE
        ivSubmit?.setImageResource(R.drawable.icon_nvr_setting)
        ivSubmit?.setOnClickListener {
            // Makes this NVR the shared current camera before the settings screen opens.
            FenrofenUser.getInstance().cameraInfo = cameraInfo
            val intent = Intent(context, NvrMainSettingActivity::class.java)
            startActivity(intent)
        }
        // Hidden until initChannelList finds at least one online channel.
        ivMulti?.visibility = View.GONE
        ivMulti?.setOnClickListener {
            // Recomputed on each click, so the multi-video screen gets the statuses from the
            // latest load.
            onlineList = selectOnlineChannel()
            val mBundle = Bundle()
            mBundle.putSerializable("deviceList", onlineList as Serializable)
            ARouterUtil.goActivity("/app/home/multi/video/activity", mBundle)
        }
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_main))
        swipeRefreshLayout.setOnRefreshListener {
            // The shared current camera is reset to the NVR because the set-all dialog's settings
            // branch replaces it with a single channel.
            FenrofenUser.getInstance().cameraInfo = cameraInfo
            nvrViewModel.requestNvrParams()
        }
        nvrChannelAdapter = NvrChannelAdapter(context)
        nvrChannelAdapter.channelListener = this
        recyclerView.adapter = nvrChannelAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        FenrofenUser.getInstance().cameraInfo = cameraInfo
        // Each result ends the pull-to-refresh spinner and rebuilds the channel rows.
        nvrViewModel.requestNvrParams().observe(this) { deviceParams ->
            swipeRefreshLayout.isRefreshing = false
            initChannelList(deviceParams)
        }

        refreshScreenshotsDisposable = RxBus.getInstance().toObservable(RxEvent.RefreshScreenshot::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshScreenshot ->
                if (refreshScreenshot.cameraInfo != null && refreshScreenshot.isRefreshImage) {
                    // Events for a channel (id above 0) call getNvrParams; other events reset the
                    // shared camera and call requestNvrParams.
                    if (refreshScreenshot.cameraInfo.nvrChannelId > 0) {
                        nvrViewModel.getNvrParams()
                    } else {
                        FenrofenUser.getInstance().cameraInfo = cameraInfo
                        nvrViewModel.requestNvrParams()
                    }
                }
            }
    }

    /**
     * Saves the parameters, stores the max channel count, grows and fills itemList from the
     * channel and capability arrays, then sets the multi-video button's visibility.
     */
    private fun initChannelList(deviceParams: DeviceParams?) {
        this.deviceParams = deviceParams
        val nvrNeutralParams = deviceParams?.nvrNeutralParams
        val maxChannelNumber = nvrNeutralParams?.maxChannelNumber
        // When the count is positive it is stored under the device's serial, and a
        // RefreshDevices(false) event is posted; deviceParams is non-null whenever this branch
        // runs.
        if (maxChannelNumber != null && maxChannelNumber > 0) {
            PreferenceUtils.getInstance().init(this)
                .setNvrMaxChannelNum(deviceParams!!.snNum, maxChannelNumber)
            RxBus.getInstance().post(RxEvent.RefreshDevices(false))
        }

        val channels = nvrNeutralParams?.channels
        val caps = nvrNeutralParams?.caps //capability
        if (channels != null && channels.size > 0) {
            // When the list is shorter, one clone is appended per missing channel, so existing
            // entries stay and the list never shrinks; for example, 2 entries and 4 channels gives 4.
            if (itemList.size < channels.size) {
                for (i in itemList.size until channels.size) {
                    // With a null cameraInfo nothing is appended, and itemList may then be shorter
                    // than channels.
                    val channelInfo = cameraInfo?.clone() as CameraInfo?
                    if (channelInfo != null)
                        itemList.add(channelInfo)
                }
            }
            if (itemList.size > 0) {
                // Rows are written only when caps is non-empty; caps[i] and itemList[i] are read
                // for every channel index, so both must have at least channels.size entries.
                if (caps!!.size > 0) {
                    val channelsSize = channels.size
                    for (i in 0 until channelsSize) {
                        itemList[i].nvrChannelId = channels[i].id
                        itemList[i].nvrChannelName =
                            CommonUtils.getNvrChannelName(this, itemList[i])
                        itemList[i].nvrChannelStatus = channels[i].state
                        itemList[i].nvrChannelType = channels[i].type
                        // Privacy status comes from preferences, under a key built from the device
                        // id and channel id.
                        itemList[i].privacyStatus =
                            PreferenceUtils.getInstance()
                                .getPrivacyStatus(itemList[i].deviceID + itemList[i].nvrChannelId)
                        JsonUtil.getCameraCapability(itemList[i], caps[i])
                    }
                    // The adapter is handed the same list object, so later edits to itemList
                    // change its rows.
                    nvrChannelAdapter.itemList = itemList
                    nvrChannelAdapter.notifyDataSetChanged()
                }
            }
        }
        // Runs even when no channels came back, so the button tracks the current rows.
        onlineList = selectOnlineChannel()
        if (onlineList.size > 0) {
            ivMulti?.visibility = View.VISIBLE
        } else {
            ivMulti?.visibility = View.GONE
        }
    }

    private fun selectOnlineChannel(): MutableList<CameraInfo> {
        val onlineList = mutableListOf<CameraInfo>()
        if (itemList.size > 0) {
            for (itemChannel in itemList) {
                // Only status 1 counts as online; statuses [1, 0, 1] give two entries.
                if (itemChannel.nvrChannelStatus == 1) {
                    onlineList.add(itemChannel)
                }
            }
        }
        return onlineList
    }

    override fun startSingleVideo(cameraInfo: CameraInfo, playMode: Int) {
        val mBundle = Bundle()
        // Opens the single-video route with this channel, the requested play mode as "type", and
        // IS_DELAY_INIT set to false.
        mBundle.putSerializable("cameraInfo", cameraInfo as Serializable)
        mBundle.putInt("type", playMode)
        mBundle.putBoolean("IS_DELAY_INIT", false)
        ARouterUtil.goActivity("/app/device/single/video/activity", mBundle)
    }

    override fun onPreview(cameraInfo: CameraInfo) {
    }

    override fun onCloseCamera(cameraInfo: CameraInfo) {
    }

    override fun onDelete(cameraInfo: CameraInfo) {
    }

    override fun onAlarmMessage(cameraInfo: CameraInfo) {
    }

    override fun onShare(cameraInfo: CameraInfo) {
    }

    override fun onSetAll(cameraInfo: CameraInfo) {
        showSetAllDialog(cameraInfo)
    }

    private fun showSetAllDialog(cameraInfo: CameraInfo) {
        // Stops a second dialog from stacking on top of one that is already showing.
        if (dialog != null && dialog!!.isShowing) {
            return
        }
        val context = this
        dialog = Dialog(context, R.style.PPSDialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_home_set_all, null)
        dialog!!.setContentView(view)
        // Window attributes are set after show: centered, full width, height wrapped to the
        // content.
        dialog!!.show()
        val window = dialog!!.window
        val lp = window!!.attributes
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.y = 0
        window.attributes = lp

        val tvDialogName = dialog!!.findViewById<TextView>(R.id.tvDeviceName)
        tvDialogName.text = CommonUtils.getNvrChannelName(context, cameraInfo)

        val toolList = mutableListOf<ToolItem>()
        // Tags 3 and 4 match the branches in the click listener below.
        toolList.add(ToolItem(3))
        toolList.add(ToolItem(4))
        val recyclerTool = dialog!!.findViewById<RecyclerView>(R.id.recyclerTool)
        val toolItemAdapter = ToolItemAdapter(context, cameraInfo, toolList)
        toolItemAdapter.setItemClickListener { toolItem ->
            when (toolItem.tag) {
                // device messages
                3 -> {
                    val msgInfo = DeviceMessageStatus()
                    msgInfo.deviceUUID = cameraInfo.deviceUUID
                    // The message record needs the device id as a Long.
                    msgInfo.deviceID = cameraInfo.deviceID.toLong()
                    msgInfo.snNum = cameraInfo.snNum
                    msgInfo.userAccount = cameraInfo.userAccount
                    msgInfo.deviceName = cameraInfo.deviceName
                    // The channel id tells the message screen which NVR channel to use.
                    msgInfo.channel = cameraInfo.nvrChannelId
                    val bundle = Bundle()
                    bundle.putSerializable("msgInfo", msgInfo)
                    ARouterUtil.goActivity("/app/message/device", bundle)
                }
                // device settings
                4 -> {
                    // Makes this channel the shared current camera, which a later refresh resets
                    // to the NVR.
                    FenrofenUser.getInstance().cameraInfo = cameraInfo
                    val cameraBundle = Bundle()
                    cameraBundle.putSerializable("cameraInfo", cameraInfo)
                    ARouterUtil.goActivity("/app/device/set/activity", cameraBundle)
                }
            }
            // The dialog closes after any tool click, including a tag that matches no branch.
            dialog!!.dismiss()
        }
        recyclerTool.adapter = toolItemAdapter
        // Tools are laid out in three vertical columns.
        recyclerTool.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from an activity, the rows are rebuilt from the cached parameters without a
        // new request, which reloads names and privacy status from preferences.
        if (deviceParams != null) {
            initChannelList(deviceParams)
        }
    }

    override fun onSettings(cameraInfo: CameraInfo) {
    }

    override fun onSwitchPush(cameraInfo: CameraInfo) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the screenshot subscription so events stop reaching this destroyed activity.
        if (refreshScreenshotsDisposable != null)
            refreshScreenshotsDisposable!!.dispose()
        // A "set all" dialog still open would outlive this activity's window.
        dialog?.dismiss()
    }
}
