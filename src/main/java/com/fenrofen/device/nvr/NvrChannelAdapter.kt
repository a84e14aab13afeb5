/*
 * Binds a list of CameraInfo channels to rows that show the channel name, its online state and a
 * snapshot preview guarded by a privacy switch. Each bind reads nvrChannelStatus to choose between
 * the offline layout and the live controls. It reads privacyStatus to choose between the locally
 * saved snapshot, loaded through the row's Glide target, and a fixed placeholder. Taps reach the
 * NvrChannelAdapterListener only for channels whose status is 1. Toggling privacy changes the
 * CameraInfo in place, the row's views and the stored preference together, so a later rebind of
 * the same object shows the new state.
 */
package com.fenrofen.device.nvr

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.base.util.FileUtil
import com.fenrofen.base.util.PreferenceUtils
import com.fenrofen.device.R
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.utils.Logger

class NvrChannelAdapter(val context: Context) : RecyclerView.Adapter<NvrChannelAdapter.NvrChannelHolder>() {
    /**
     * Rows read from this list by position. The CameraInfo objects in it are changed in place when
     * privacy is toggled.
     */
    var itemList: List<CameraInfo> = ArrayList()

    /**
     * Every call goes through a safe call, so with no listener set all taps are ignored.
     */
    var channelListener: NvrChannelAdapterListener? = null

    /**
     * Looks up each row view once, when the holder is created, so that binds only assign values.
     */
    class NvrChannelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val channelName: TextView = itemView.findViewById(R.id.tvDeviceName)
        val ivHomeSetAll: ImageView = itemView.findViewById(R.id.ivHomeSetAll)
        val ivPrivacy: ImageView = itemView.findViewById(R.id.ivPrivacy)
        val ivPlayCloud: ImageView = itemView.findViewById(R.id.ivPlayCloud)
        val ivScreenShot: ImageView = itemView.findViewById(R.id.ivScreenShot)
        val bgFog: TextView = itemView.findViewById(R.id.BgFog)
        val layoutCameraOffline: View = itemView.findViewById(R.id.layoutCameraOffline)
        val layoutCameraControl: View = itemView.findViewById(R.id.layoutCameraControl)
        val ivStatusOnline: View = itemView.findViewById(R.id.ivStatusOnline)

        // One target per row: Glide cancels the row's pending load when a new one is put into it,
        // so a load for the row's previous channel never lands on the channel now bound.
        val screenShotTarget = object : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, glideAnimation: Transition<in Drawable>?) {
                ivScreenShot.setImageDrawable(resource)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NvrChannelHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_nvr_channel, parent, false)
        return NvrChannelHolder(view)
    }

    override fun onBindViewHolder(holder: NvrChannelHolder, position: Int) {
        // The listeners below capture this info and this holder, so they act on the channel bound
        // at this moment.
        val info = itemList[position]
        holder.channelName.text = info.nvrChannelName
        holder.ivHomeSetAll.setOnClickListener {
            // Each tap handler checks nvrChannelStatus == 1 when the tap happens, so taps on
            // offline channels do nothing.
            if (info.nvrChannelStatus == 1) {
                channelListener?.onSetAll(info)
            }
        }
        //实时预览
        holder.itemView.setOnClickListener {
            if (info.nvrChannelStatus == 1) {
                channelListener?.startSingleVideo(info, 0)
            }
        }
        // A view holds only one click listener, so the privacy toggle assigned at the end of this
        // method replaces this handler.
        holder.ivPrivacy.setOnClickListener {
            if (info.nvrChannelStatus == 1) {
                channelListener?.startSingleVideo(info, 1)
            }
        }
        holder.ivPlayCloud.setOnClickListener {
            if (info.nvrChannelStatus == 1) {
                channelListener?.startSingleVideo(info, 1)
            }
        }
        // Any status other than 1 counts as offline: the offline layout is shown in place of the
        // status dot and the controls.
        if (info.nvrChannelStatus != 1) {
            holder.layoutCameraOffline.visibility = View.VISIBLE
            holder.ivStatusOnline.visibility = View.GONE
            holder.layoutCameraControl.visibility = View.GONE
        } else {
            holder.layoutCameraOffline.visibility = View.GONE
            holder.ivStatusOnline.visibility = View.VISIBLE
            holder.layoutCameraControl.visibility = View.VISIBLE
        }

        // A privacyStatus of 0 means the preview is shown. The ivPrivacy tag mirrors the state as
        // 0 or 1.
        if (info.privacyStatus == 0) {
            holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_close)
            holder.ivPrivacy.tag = 0
            // The snapshot file is keyed by the serial number joined to the channel id. For
            // example, snNum "A1" and channel "3" give "A13".
            val bitmapFile = FileUtil.getLocalSnapshotFile(info.snNum + info.nvrChannelId)
            var path = ""
            if (bitmapFile != null) {
                if (bitmapFile.exists()) {
                    path = bitmapFile.absolutePath
                }
            }
            Logger.i("tag", "glide--" + "name: " + info.deviceName + "--sn: " + info.snNum + "--path：" + path)
            // With a saved snapshot, the fog overlay is shown over it. Without one, the
            // placeholder is loaded into the same target, so any earlier load still pending for
            // this row is replaced.
            if (bitmapFile != null && bitmapFile.exists()) {
                holder.bgFog.visibility = View.VISIBLE
                Glide.with(context).load(path).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(holder.screenShotTarget)
            } else {
                holder.bgFog.visibility = View.GONE
                Glide.with(context).load(R.drawable.ic_bg_camera_preview).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(holder.screenShotTarget)
            }
        } else {
            holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_open)
            holder.ivPrivacy.tag = 1
            // Clearing the target cancels a snapshot load still in flight, which would otherwise
            // overwrite the placeholder set next.
            Glide.with(context).clear(holder.screenShotTarget)
            holder.ivScreenShot.setImageResource(R.drawable.ic_bg_camera_preview)
            holder.bgFog.visibility = View.GONE
        }
        holder.ivPrivacy.setOnClickListener {
            // Hiding the preview asks for confirmation first. Showing it again happens at once,
            // with no dialog.
            if (info.privacyStatus == 0) {
                CommonUtils.showDlg(
                    context,
                    context.getString(R.string.alert_tips),
                    context.getString(R.string.device_hide_view),
                    context.getString(R.string.com_ok),
                    { dialog, i ->
                        dialog.dismiss()
                        // The model field, the view tag and icon, the preview and the preference
                        // are all updated together, so a rebind shows the same state. The
                        // preference is keyed by deviceID joined to the channel id.
                        info.privacyStatus = 1
                        holder.ivPrivacy.tag = 1
                        holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_open)
                        Glide.with(context).clear(holder.screenShotTarget)
                        holder.ivScreenShot.setImageResource(R.drawable.ic_bg_camera_preview)
                        holder.bgFog.visibility = View.GONE
                        PreferenceUtils.getInstance().setPrivacyStatus(info.deviceID + info.nvrChannelId, 1)
                    }, context.getString(R.string.com_cancel),
                    { dialog, i ->
                        dialog.dismiss()
                    }, true
                )
            } else {
                info.privacyStatus = 0
                holder.ivPrivacy.tag = 0
                holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_close)
                val bitmapFile = FileUtil.getLocalSnapshotFile(info.snNum + info.nvrChannelId)
                var path = ""
                if (bitmapFile != null) {
                    if (bitmapFile.exists()) {
                        path = bitmapFile.absolutePath
                    }
                }
                // The path stays empty when no snapshot file exists. The error drawable is used
                // whenever the load fails.
                Glide.with(context).load(path).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(holder.screenShotTarget)
                PreferenceUtils.getInstance().setPrivacyStatus(info.deviceID + info.nvrChannelId, 0)
            }
        }
    }

    override fun getItemCount(): Int = itemList.size


    /**
     * Of these callbacks, this adapter itself only invokes onSetAll and startSingleVideo.
     */
    interface NvrChannelAdapterListener {
        /**
         * 点击分享
         */
        fun onShare(cameraInfo: CameraInfo)

        /**
         * 点击删除
         */
        fun onDelete(cameraInfo: CameraInfo)

        /**
         * 点击设置
         */
        fun onSettings(cameraInfo: CameraInfo)

        /**
         * 点击活动播放
         */
        fun onPreview(cameraInfo: CameraInfo)

        /**
         * 点击开关推送
         */
        fun onSwitchPush(cameraInfo: CameraInfo)

        /**
         * 点击移动侦测灵敏报警消息
         */
        fun onAlarmMessage(cameraInfo: CameraInfo)

        /**
         * 点击隐私
         */
        fun onCloseCamera(cameraInfo: CameraInfo)


        /**
         * 全部设置
         */
        fun onSetAll(cameraInfo: CameraInfo)

        /**
         * The adapter passes playMode 0 for a tap on the row and 1 for a tap on the cloud button.
         */
        fun startSingleVideo(cameraInfo: CameraInfo, playMode: Int)
    }

}
