/*
 * Binds a mixed home list of category headers, cameras, chimes, NVRs and Jingle4 devices into
 * RecyclerView rows. Every row inflates one shared layout, and the bind method for the row's kind
 * shows only that kind's sections. onBindViewHolder picks the bind method from the item's device
 * type ID, and each bind method resets the sections of the other kinds, because a holder can be
 * recycled from any kind. Per-device extras come from side collections the host pushes in through
 * setters: parameters matched by serial number, cloud offers matched by tp, and a status map keyed
 * by formatted serial. None of the setters notify the RecyclerView, so the host must call a notify
 * method for rows to redraw. Some taps start activities directly, and the rest are forwarded to a
 * HomeAdapterListener, which is ignored while unset.
 */
package com.dormelin.weeye.view.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.device.jingle4.Jingle4MainActivity;
import com.fenrofen.device.nvr.NvrMainActivity;
import com.fenrofen.device.nvr.NvrMainSettingActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CloudInfoBean;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.weeye.R;
import com.dormelin.weeye.utils.FenrofenGlideImgHelper;
import com.dormelin.weeye.view.activity.customer.SeeHelpActivity;
import com.dormelin.weeye.view.activity.device.DeviceDistributeActivity;
import com.dormelin.weeye.view.activity.setting.CameraSettingActivity;
import com.dormelin.weeye.view.activity.setting.chime.ChimeMainActivity;
import com.dormelin.weeye.view.activity.setting.chime.ChimeSettingActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// 列表视图
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeHolder> {
    /**
     * View-type codes returned by getItemViewType; RecyclerView keeps the holders of each code in
     * a separate recycle pool.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_CHIME = 1;

    /**
     * Used to inflate rows, resolve strings and colors, drive Glide loads and start each activity
     * a row opens.
     */
    private Context context;
    /**
     * Rows in display order; adapter positions index straight into this list. After the
     * two-argument constructor it is the caller's own list, so setItemList clears and refills that
     * list.
     */
    private List<CameraInfo> itemList = new ArrayList<>();
    /**
     * Re-read from preferences on each bind. While it stays false, each bind of the first device
     * row posts the guide event again.
     */
    private boolean hasShowHomeGuide = false;
    /**
     * Camera parameters, looked up by serial number in getDeviceParams. While no entry matches a
     * camera, its row shows no Wi‑Fi, battery or sleep state.
     */
    private final List<DeviceParams> paramsList = new ArrayList<>();
    /**
     * Searched by tp in isSupportCloudExperience only when the set-all icon is tapped, not at bind
     * time.
     */
    private final List<CloudInfoBean> cloudInfoList = new ArrayList<>();     // 设备支持云存储体验
    /**
     * Kept by reference, not copied. Null or empty puts NVR rows and IoT-type-3 camera rows into
     * the connecting state, and any status found here is written back into the item's CameraInfo.
     */
    private Map<String, Integer> fenrofenDeviceStatus = new HashMap<>();  // 设备状态，按SN索引

    /**
     * Callbacks to the hosting screen for camera actions the adapter does not handle itself.
     * startSingleVideo gets type 0 from a row or preview tap and 1 or 2 from the cloud playback
     * button. onCloseCamera and onSetAll may receive null parameters when none match the camera's
     * serial number.
     */
    public interface HomeAdapterListener {
        void onPreview(CameraInfo cameraInfo);
        void onCloseCamera(CameraInfo cameraInfo,DeviceParams deviceParams);
        void onSwitchPush(CameraInfo cameraInfo);
        void onShare(CameraInfo cameraInfo);
        void onAlarmMessage(CameraInfo cameraInfo);
        void onSettings(CameraInfo cameraInfo);
        void onDelete(CameraInfo cameraInfo);
        void startSingleVideo(CameraInfo cameraInfo, int type);
        void onSetAll(CameraInfo cameraInfo,DeviceParams deviceParams);
    }

    /**
     * Every use checks for null, so taps routed through the listener do nothing until one is set.
     */
    private HomeAdapterListener homeListener;
    /**
     * Public switch read in onBindViewHolder: only while it is true does binding store the guide
     * anchor views and post the guide event.
     */
    public boolean isAllDevice = false;

    /**
     * Stores the given list itself, so a null list makes getItemCount throw and later setItemList
     * calls mutate the caller's list.
     */
    public HomeAdapter(Context context, List<CameraInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }
    /**
     * Starts with the empty internal list; rows appear only after setItemList and a notify call.
     */
    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces contents in place instead of swapping the reference. A null argument throws from
     * addAll. Passing the list this adapter already holds, for example the one from getItemList,
     * clears it before copying, so it ends up empty.
     */
    public void setItemList(List<CameraInfo> itemList) {
        this.itemList.clear();
        this.itemList.addAll(itemList);
    }

    /**
     * Same in-place replacement; rows show the new parameters only after they are rebound.
     */
    public void setParamsList(List<DeviceParams> paramsList) {
        this.paramsList.clear();
        this.paramsList.addAll(paramsList);
    }

    /**
     * Null or empty input is ignored, so the last non-empty list stays in effect and cannot be
     * cleared through this setter.
     */
    public void setCloudInfoList(List<CloudInfoBean> cloudInfoList) {
        if (cloudInfoList != null && cloudInfoList.size() > 0) {
            this.cloudInfoList.clear();
            this.cloudInfoList.addAll(cloudInfoList);
        }
    }

    /**
     * Keeps the caller's map, so changes the caller later makes to it appear on the next bind;
     * null is accepted and handled like an empty map.
     */
    public void setFenrofenDeviceStatus(Map<String, Integer> fenrofenDeviceStatus) {
        this.fenrofenDeviceStatus = fenrofenDeviceStatus;
    }

    /**
     * Returns the backing list itself; edits made through it change what rows show once the
     * adapter is notified.
     */
    public List<CameraInfo> getItemList() {
        return this.itemList;
    }

    public void setHomeListener(HomeAdapterListener homeListener) {
        this.homeListener = homeListener;
    }

    /**
     * Every kind of row inflates the same item_home_device layout, which holds the sections for
     * headers, cameras, chimes, NVRs and Jingle4. The bind methods then set which sections are
     * visible.
     */
    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeHolder(LayoutInflater.from(context).inflate(R.layout.item_home_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HomeHolder holder, final int position) {
        // Dispatch on device type ID: below 1 is a category header, 9 a chime, 11 an NVR and 12 a
        // Jingle4. Any other value is bound as a camera; for example, type 7 reaches bindCamera,
        // which then hides its Wi‑Fi icon.
        if (itemList.get(position).getDevTypeID() < 1) { // 分类标题
            bindCategory(holder, position);
        } else if (itemList.get(position).getDevTypeID() == 9) { // 门铃
            bindChime(holder, position);
        } else if(itemList.get(position).getDevTypeID() == 11) { // NVR
            bindNvrNeutral(holder, position);
        } else if(itemList.get(position).getDevTypeID() == 12) { // Jingle4
            bindJingle4(holder, position);
        } else { // IPC
            bindCamera(holder, position);
        }

        // Re-read on each bind, so once the preference reports the guide as shown, later binds
        // stop posting it.
        hasShowHomeGuide = PreferenceUtils.getInstance().init(context).getShowHomeGuide();
        // 引导
        if (isAllDevice) {
            // When the list starts with a device, position 0 is the first device row. Its preview
            // and set-all icons become the guide anchors kept in Preference, and they are replaced
            // on each rebind of this position.
            if(position == 0 && itemList.get(0).getDevTypeID() > 0) {
                Preference.getPreference().playView = holder.ivPreview;
                Preference.getPreference().setView = holder.ivHomeSetAll;
                if (!hasShowHomeGuide) {
                    // Posted on each bind of this row until the preference changes, so a
                    // subscriber may receive it more than once.
                    RxBus.getInstance().post(new RxEvent.ShowHomeGuide(holder.ivPreview, holder.ivHomeSetAll));
                }
            }
            // When item 0 is a category header, the anchors and the guide event come from the row
            // at position 1 instead.
            if(position == 1 && itemList.get(0).getDevTypeID() < 1) {
                Preference.getPreference().playView = holder.ivPreview;
                Preference.getPreference().setView = holder.ivHomeSetAll;
                if (!hasShowHomeGuide) {
                    RxBus.getInstance().post(new RxEvent.ShowHomeGuide(holder.ivPreview, holder.ivHomeSetAll));
                }
            }
        }
    }

    // 绑定jingle4
    private void bindJingle4(HomeHolder holder, int position) {
        // Every other kind's section is hidden first, because this holder may last have shown a
        // camera, a header or a chime.
        holder.layoutCategory.setVisibility(View.GONE);
        holder.layoutCameraSleep.setVisibility(View.GONE);
        holder.layoutCameraOffline.setVisibility(View.GONE);
        holder.layoutCameraControl.setVisibility(View.GONE);
        holder.layoutCameraStatus.setVisibility(View.GONE);
        holder.layoutCameraTools.setVisibility(View.GONE);
        holder.layoutCameraSet.setVisibility(View.GONE);
        holder.layoutChime.setVisibility(View.GONE);
        holder.layoutNvrNeutral.setVisibility(View.GONE);
        holder.bgFog.setVisibility(View.GONE);
        holder.layoutJingle4.setVisibility(View.VISIBLE);
        final CameraInfo cameraInfo = itemList.get(position);
        holder.jingle4NameTv.setText(cameraInfo.getDeviceName());
        FenrofenGlideImgHelper.setDeviceIcon(holder.jingle4IconIv, cameraInfo.getDeviceIcon());

        // The settings screen gets the device as the "cameraInfo" extra.
        holder.jingle4SettingV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative status is treated as not ready, so the tap shows a wait toast. The
                // status is read when the tap happens, so it includes the value applied from the
                // status map at the end of this method.
                if (cameraInfo.getStatus() < 0) {
                    Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, CameraSettingActivity.class);
                    intent.putExtra("cameraInfo", cameraInfo);
                    context.startActivity(intent);
                }
            }
        });
        // Requires each type-12 item to be a NewIoTDeviceInfo; any other CameraInfo subclass
        // throws ClassCastException here.
        NewIoTDeviceInfo jingle4 = (NewIoTDeviceInfo) cameraInfo;
        // The bind shortcut appears only while the device has no bound device ID. It opens the
        // route by path, passing the device's ID and type ID.
        if (TextUtils.isEmpty(jingle4.getBindDeviceID())) {
            holder.jingle4BindV.setVisibility(View.VISIBLE);
            holder.jingle4BindV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cameraInfo.getStatus() < 0) {
                        Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("deviceID", cameraInfo.getDeviceID());
                        bundle.putInt("deviceTypeID", cameraInfo.getDevTypeID());
                        ARouterUtil.goActivity("/module_device/common/bind", bundle);
                    }
                }
            });
        } else {
            holder.jingle4BindV.setVisibility(View.GONE);
        }

        // A tap on the section opens the Jingle4 main screen with the device as an extra, under
        // the same not-ready check.
        holder.layoutJingle4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cameraInfo.getStatus() < 0) {
                    Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, Jingle4MainActivity.class);
                    intent.putExtra("cameraInfo", cameraInfo);
                    context.startActivity(intent);
                }
            }
        });

        // A long press asks the host to delete the device; returning true stops a click from also
        // firing.
        holder.layoutJingle4.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (homeListener != null) {
                    homeListener.onDelete(cameraInfo);
                }
                return true;
            }
        });

        // The status is applied after the listeners are set, which still works because they read
        // it when tapped. No status indicator is drawn for this row.
        if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
            Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(cameraInfo.getSnNum()));
            if (status != null) {
                cameraInfo.setStatus(status);
            }
        }
    }

    // 绑定分类名称
    private void bindCategory(HomeHolder holder, int position) {
        // Only the header title and distribute icon stay visible; every device section is hidden.
        holder.layoutCategory.setVisibility(View.VISIBLE);
        holder.layoutCameraSleep.setVisibility(View.GONE);
        holder.layoutCameraOffline.setVisibility(View.GONE);
        holder.layoutCameraControl.setVisibility(View.GONE);
        holder.layoutCameraStatus.setVisibility(View.GONE);
        holder.layoutCameraTools.setVisibility(View.GONE);
        holder.layoutCameraSet.setVisibility(View.GONE);
        holder.layoutChime.setVisibility(View.GONE);
        holder.layoutNvrNeutral.setVisibility(View.GONE);
        holder.bgFogNvr.setVisibility(View.GONE);
        holder.bgFog.setVisibility(View.GONE);
        holder.layoutJingle4.setVisibility(View.GONE);
        holder.tvCategory.setVisibility(View.VISIBLE);
        holder.ivCategory.setVisibility(View.VISIBLE);
        // A header has no row action: the listeners a camera bind set on this holder are cleared.
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnLongClickListener(null);
        CameraInfo cameraInfo = itemList.get(position);
        String tvCate = context.getString(R.string.device_home_unallocated_device);
        // Category 2 is the header for received shares, which hides the distribute icon. Any other
        // value gives the unallocated-devices header.
        if (cameraInfo.getCateg() == 2) {
            tvCate = context.getString(R.string.device_home_shared_device_received);
            holder.ivCategory.setVisibility(View.GONE);
        }
        holder.tvCategory.setText(tvCate);
        // The listener is attached even when the icon is hidden, but a GONE view receives no taps.
        holder.ivCategory.setOnClickListener(view -> {
            Intent intent = new Intent(context, DeviceDistributeActivity.class);
            Bundle bundle = new Bundle();
            // The list from Preference must be Serializable at runtime, or this cast throws
            // ClassCastException. Empty family and room IDs are sent with it.
            bundle.putSerializable("cameraInfo", (Serializable) Preference.getPreference().getNoRoomDeviceList());
            bundle.putString("currentFamilyId", "");
            bundle.putString("currentRoomId", "");
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    // 绑定门铃
    private void bindChime(HomeHolder holder, int position) {
        holder.layoutCategory.setVisibility(View.GONE);
        holder.layoutCameraSleep.setVisibility(View.GONE);
        holder.layoutCameraOffline.setVisibility(View.GONE);
        holder.layoutCameraControl.setVisibility(View.GONE);
        holder.layoutCameraStatus.setVisibility(View.GONE);
        holder.layoutCameraTools.setVisibility(View.GONE);
        holder.layoutCameraSet.setVisibility(View.GONE);
        // Only the chime section is shown; its name and icon come straight from the item.
        holder.layoutChime.setVisibility(View.VISIBLE);
        holder.layoutNvrNeutral.setVisibility(View.GONE);
        holder.bgFog.setVisibility(View.GONE);
        holder.layoutJingle4.setVisibility(View.GONE);
        CameraInfo cameraInfo = itemList.get(position);
        holder.tvChimeName.setText(cameraInfo.getDeviceName());
        Glide.with(context).load(cameraInfo.getDeviceIcon()).into(holder.ivChimeIcon);

        // A tap on the section opens the chime main screen through its static start helper,
        // passing this device.
        holder.layoutChime.setOnClickListener(view -> ChimeMainActivity.start(context, cameraInfo));
        // The settings screen gets no intent extras; the device is handed over only through
        // FenrofenUser, so that must be set before starting.
        holder.ivChimeSetting.setOnClickListener(view -> {
            FenrofenUser.getInstance().setCameraInfo(cameraInfo);
            Intent intent = new Intent(context, ChimeSettingActivity.class);
            context.startActivity(intent);
        });
    }

    // 绑定NVR
    private void bindNvrNeutral(HomeHolder holder, int position) {
        holder.layoutCategory.setVisibility(View.GONE);
        holder.layoutCameraSleep.setVisibility(View.GONE);
        holder.layoutCameraOffline.setVisibility(View.GONE);
        holder.layoutCameraControl.setVisibility(View.GONE);
        holder.layoutCameraStatus.setVisibility(View.GONE);
        holder.layoutCameraTools.setVisibility(View.GONE);
        holder.layoutCameraSet.setVisibility(View.GONE);
        holder.layoutChime.setVisibility(View.GONE);
        holder.layoutNvrNeutral.setVisibility(View.VISIBLE);
        holder.bgFog.setVisibility(View.GONE);
        holder.layoutJingle4.setVisibility(View.GONE);
        CameraInfo cameraInfo = itemList.get(position);
        holder.tvNvrNeutralName.setText(cameraInfo.getDeviceName());

        // Maximum channel count cached in preferences per serial number; 0 or less hides the
        // label. For example, 8 fills the string resource's placeholder with "8".
        int maxChannelNum = PreferenceUtils.getInstance().getNvrMaxChannelNum(cameraInfo.getSnNum());
        if (maxChannelNum > 0) {
            holder.tvDeviceNum.setVisibility(View.VISIBLE);
            holder.tvDeviceNum.setText(String.format(Locale.CHINA, context.getString(R.string.device_support_max_channels), String.valueOf(maxChannelNum)));
        } else {
            holder.tvDeviceNum.setVisibility(View.GONE);
        }
        Glide.with(context).load(cameraInfo.getDeviceIcon()).into(holder.ivNvrNeutralIcon);

        // The device is both stored in FenrofenUser and passed as a Serializable extra before the
        // main screen opens.
        holder.layoutNvrNeutral.setOnClickListener(view -> {
            FenrofenUser.getInstance().setCameraInfo(cameraInfo);
            Intent intent = new Intent(context, NvrMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cameraInfo", cameraInfo);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        holder.ivNvrNeutralSetting.setOnClickListener(view -> {
            // No extras are sent to the settings screen; the selected device goes through
            // FenrofenUser, as on the chime row.
            FenrofenUser.getInstance().setCameraInfo(cameraInfo);
            Intent intent = new Intent(context, NvrMainSettingActivity.class);
            context.startActivity(intent);
        });
        // A long press on the NVR section asks the host to delete the device and consumes the
        // event.
        holder.layoutNvrNeutral.setOnLongClickListener(view -> {
            if (homeListener != null) {
                homeListener.onDelete(cameraInfo);
            }
            return true;
        });

        // Status codes: 1 is online with main-color styling and no fog, 2 is dormant with yellow
        // styling, and any other value is offline with the fog shown over the row. For example,
        // status 0 shows "offline" with the fog.
        if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
            Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(cameraInfo.getSnNum()));
            if (status != null) {
                cameraInfo.setStatus(status);
                if (status == 1) {
                    holder.bgFogNvr.setVisibility(View.GONE);
                    holder.tvNvrNeutralOnline.setText(R.string.com_online);
                    holder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    holder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_main_n);
                } else if (status == 2) {
                    holder.bgFogNvr.setVisibility(View.GONE);
                    holder.tvNvrNeutralOnline.setText(R.string.com_device_dormancy);
                    holder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                    holder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                } else {
                    holder.bgFogNvr.setVisibility(View.VISIBLE);
                    holder.tvNvrNeutralOnline.setText(R.string.com_offline);
                    holder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                    holder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                }
            }
        } else {
            // Without a status map the row reads "connecting", with no fog.
            holder.bgFogNvr.setVisibility(View.GONE);
            holder.tvNvrNeutralOnline.setText(R.string.device_connecting);
            holder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
            holder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
        }
    }

    // 绑定Camera
    private void bindCamera(HomeHolder holder, int position) {
        // Starts from the online layout with controls, status bar and settings row shown. Later
        // steps switch to the sleep or offline panel when the parameters or status call for it.
        holder.layoutCategory.setVisibility(View.GONE);
        holder.layoutCameraSleep.setVisibility(View.GONE);
        holder.layoutCameraOffline.setVisibility(View.GONE);
        holder.layoutCameraControl.setVisibility(View.VISIBLE);
        holder.layoutCameraStatus.setVisibility(View.VISIBLE);
        holder.layoutCameraTools.setVisibility(View.GONE);
        holder.layoutCameraSet.setVisibility(View.VISIBLE);
        holder.layoutChime.setVisibility(View.GONE);
        holder.layoutNvrNeutral.setVisibility(View.GONE);
        holder.bgFogNvr.setVisibility(View.GONE);
        holder.layoutJingle4.setVisibility(View.GONE);
        final CameraInfo cameraInfo = itemList.get(position);
        // A snapshot load that ends after this holder was bound to another device is dropped.
        holder.ivScreenShot.setTag(R.id.ivScreenShot, cameraInfo);
        // Null when no parameters share this serial number. Each later use null-checks it or
        // passes it to the listener unchanged.
        DeviceParams params = getDeviceParams(cameraInfo);
        holder.tvDeviceName.setText(cameraInfo.getDeviceName());
        // Privacy 0 means the view is not hidden: the row shows the device's last local snapshot
        // with the fog overlay, or the placeholder when no file exists. The ivPrivacy tag mirrors
        // the status as 0 or 1.
        if (cameraInfo.getPrivacyStatus() == 0) {
            holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_close);
            holder.ivPrivacy.setTag(0);
            String path = "";
            File snapshot = FileUtil.getLocalSnapshotFile(cameraInfo.getSnNum());
            if (snapshot != null && snapshot.exists()) {
                path = snapshot.getAbsolutePath();
            }
            Logger.i("tag", "glide--name: "+cameraInfo.getDeviceName() + "--sn: " + cameraInfo.getSnNum() + "--path：" + path);
            if (snapshot != null && snapshot.exists()) {
                holder.bgFog.setVisibility(View.VISIBLE);
                // A SimpleTarget hands the drawable to onResourceReady instead of setting the
                // view, so the tag check there can drop a result meant for an earlier binding.
                Glide.with(context).load(path).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (holder.ivScreenShot.getTag(R.id.ivScreenShot) == cameraInfo) {
                            holder.ivScreenShot.setImageDrawable(resource);
                        }
                    }
                });
            } else {
                holder.bgFog.setVisibility(View.GONE);
                // The placeholder resource also goes through Glide and the same tag check, not a
                // direct setImageResource.
                Glide.with(context).load(R.drawable.ic_bg_camera_preview).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (holder.ivScreenShot.getTag(R.id.ivScreenShot) == cameraInfo) {
                            holder.ivScreenShot.setImageDrawable(resource);
                        }
                    }
                });
            }
        } else {
            // When privacy is on, the placeholder is set at once with no Glide load and no fog.
            holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_open);
            holder.ivPrivacy.setTag(1);
            holder.ivScreenShot.setImageResource(R.drawable.ic_bg_camera_preview);
            holder.bgFog.setVisibility(View.GONE);
        }

        // A tap on the row or on the preview icon starts live video as type 0. A long press asks
        // the host to delete the device.
        holder.itemView.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.startSingleVideo(cameraInfo, 0);
            }
        });
        holder.itemView.setOnLongClickListener(view -> {
            if (homeListener != null) {
                homeListener.onDelete(cameraInfo);
            }
            return true;
        });
        holder.ivPrivacy.setOnClickListener(view -> {
            // Turning privacy on waits for a confirm dialog, and only OK updates the item, the
            // icon, the image and the stored preference. Turning it off happens at once and
            // reloads the snapshot.
            if (cameraInfo.getPrivacyStatus() == 0) {
                // 设置隐私
                CommonUtils.showDlg(context,
                        context.getString(R.string.alert_tips),
                        context.getString(R.string.device_hide_view),
                        context.getString(R.string.com_ok),
                        (dialog, i) -> {
                            dialog.dismiss();
                            cameraInfo.setPrivacyStatus(1);
                            holder.ivPrivacy.setTag(1);
                            holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_open);
                            holder.ivScreenShot.setImageResource(R.drawable.ic_bg_camera_preview);
                            holder.bgFog.setVisibility(View.GONE);
                            // Privacy is persisted under the device ID, while the snapshot file is
                            // looked up by serial number.
                            PreferenceUtils.getInstance().setPrivacyStatus(cameraInfo.getDeviceID(), 1);
                        },
                        context.getString(R.string.com_cancel),
                        (dialog, i) -> dialog.dismiss(),
                        true);
            } else {
                // 关闭隐私
                cameraInfo.setPrivacyStatus(0);
                holder.ivPrivacy.setTag(0);
                holder.ivPrivacy.setImageResource(R.drawable.icon_privacy_close);
                String path = "";
                File snapshot = FileUtil.getLocalSnapshotFile(cameraInfo.getSnNum());
                if (snapshot != null && snapshot.exists()) {
                    path = snapshot.getAbsolutePath();
                }
                // Loaded the same way as at bind time; the tag check keeps the image from landing
                // on a holder that has since been rebound to another device.
                Glide.with(context).load(path).dontAnimate().error(R.drawable.ic_bg_camera_preview).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (holder.ivScreenShot.getTag(R.id.ivScreenShot) == cameraInfo) {
                            holder.ivScreenShot.setImageDrawable(resource);
                        }
                    }
                });
                PreferenceUtils.getInstance().setPrivacyStatus(cameraInfo.getDeviceID(), 0);
            }
        });
        holder.ivPreview.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.startSingleVideo(cameraInfo, 0);
            }
        });
        if (cameraInfo.getCloudStatus() == 3) {
            holder.ivCloudStatus.setVisibility(View.GONE);
        } else {
            holder.ivCloudStatus.setVisibility(View.GONE);
        }
        holder.ivPlayCloud.setOnClickListener(view -> {
            if (homeListener != null) {
                // Shared devices and devices whose cloud status is not 3 get type 1, and owned
                // devices with cloud status 3 get type 2. For example, an owned camera with status
                // 3 gives 2, and a shared one with status 3 gives 1.
                if (cameraInfo.isShare() || cameraInfo.getCloudStatus() != 3) {
                    homeListener.startSingleVideo(cameraInfo, 1);
                } else {
                    homeListener.startSingleVideo(cameraInfo, 2);
                }
            }
        });
        // The left and right tool icons flip into each other while the extra tool strip slides in
        // or out; its visibility is set before the animation starts.
        holder.toolLeft.setOnClickListener(view -> {
            holder.toolRightLayout.setVisibility(View.VISIBLE);
            startFlipAnimation(holder.toolLeft, holder.toolRight);
            startTranslateAnimation(holder.toolRightLayout, true);
        });
        holder.toolRight.setOnClickListener(view -> {
            holder.toolRightLayout.setVisibility(View.GONE);
            startFlipAnimation(holder.toolRight, holder.toolLeft);
            startTranslateAnimation(holder.toolRightLayout, false);
        });
        // The close-recording icon shows only for iothub devices the user may control, meaning
        // allowControl is true or permission is 1. With parameters, sleep mode 0 keeps the normal
        // controls and any other value shows only the sleep panel. Without parameters, the
        // starting online layout stays.
        if (FenrofenDeviceUtil.isIothub(cameraInfo) && (cameraInfo.isAllowControl() || cameraInfo.getPermission() == 1)) {
            holder.ivCloseCamera.setVisibility(View.VISIBLE);
            if (params != null) {
                if (params.getSleepMode() == 0) {
                    holder.layoutCameraSleep.setVisibility(View.GONE);
                    holder.layoutCameraStatus.setVisibility(View.VISIBLE);
                    holder.layoutCameraControl.setVisibility(View.VISIBLE);
                } else {
                    holder.layoutCameraSleep.setVisibility(View.VISIBLE);
                    holder.layoutCameraStatus.setVisibility(View.GONE);
                    holder.layoutCameraControl.setVisibility(View.GONE);
                }
            }
        } else {
            holder.ivCloseCamera.setVisibility(View.GONE);
        }

        // The cloud-experience flag is computed when the icon is tapped, so a cloud list set after
        // this bind is still used.
        holder.ivHomeSetAll.setOnClickListener(view -> {
            if (homeListener != null) {
                cameraInfo.setCloudExperience(isSupportCloudExperience(cameraInfo));           // 获取设备支持的云服务体验套餐
                homeListener.onSetAll(cameraInfo,params);
            }
        });

        holder.ivCloseCamera.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.onCloseCamera(cameraInfo,params);
            }
        });
        // A tap on the sleep panel goes to the same onCloseCamera callback as the close icon.
        holder.layoutCameraSleep.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.onCloseCamera(cameraInfo,params);
            }
        });

        // 通知
        if (cameraInfo.getClosePush() == 0) {
            // 开启通知
            holder.ivSwitchPush.setImageResource(R.drawable.icon_tool_notice_on);
            holder.ivNoticeOff.setVisibility(View.GONE);
        } else {
            holder.ivSwitchPush.setImageResource(R.drawable.icon_tool_notice_off);
            holder.ivNoticeOff.setVisibility(View.VISIBLE);
        }
        holder.ivSwitchPush.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.onSwitchPush(cameraInfo);
            }
        });

        // 分享
        if (!cameraInfo.isShare() && Preference.getPreference().getCurrentFamily().isOwner()) {
            holder.ivShare.setVisibility(View.VISIBLE);
            holder.ivShare.setOnClickListener(view -> {
                if (homeListener != null) {
                    homeListener.onShare(cameraInfo);
                }
            });
        } else {
            holder.ivShare.setVisibility(View.GONE);
        }

        // 消息中心
        if (cameraInfo.isHasAlertMsg()) {
            holder.redAlarmMessage.setVisibility(View.VISIBLE);
        } else {
            holder.redAlarmMessage.setVisibility(View.GONE);
        }
        holder.layoutAlarmMessage.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.onAlarmMessage(cameraInfo);
            }
        });

        // 设置
        holder.ivSettings.setOnClickListener(view -> {
            if (homeListener != null) {
                homeListener.onSettings(cameraInfo);
            }
        });

        // 共享状态
        if (cameraInfo.isShare()) {
            holder.ivStatusShared.setVisibility(View.GONE);
        } else {
            holder.ivStatusShared.setVisibility(View.GONE);
        }

        // 联网状态
        if (cameraInfo.getIotType() == 3) {
            holder.ivStatusOnline.setVisibility(View.VISIBLE);
            if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
                Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(cameraInfo.getSnNum()));
                if (status != null) {
                    cameraInfo.setStatus(status);
                    if (status == 1) {
                        holder.ivStatusOnline.setVisibility(View.VISIBLE);
                        // Clears the connecting spinner that an earlier bind of this holder may
                        // have started.
                        holder.ivStatusOnline.clearAnimation();
                        holder.ivStatusOnline.setImageResource(R.drawable.icon_device_online);
                    } else if (status == 2) {
                        holder.ivStatusOnline.setVisibility(View.VISIBLE);
                        holder.ivStatusOnline.clearAnimation();
                        holder.ivStatusOnline.setImageResource(R.drawable.icon_device_dormancy);
                    } else {
                        // 离线
                        holder.layoutCategory.setVisibility(View.GONE);
                        holder.layoutCameraSleep.setVisibility(View.GONE);
                        holder.layoutCameraOffline.setVisibility(View.VISIBLE);
                        holder.layoutCameraControl.setVisibility(View.GONE);
                        holder.layoutCameraStatus.setVisibility(View.GONE);
                        holder.layoutCameraTools.setVisibility(View.GONE);
                        holder.layoutChime.setVisibility(View.GONE);
                        holder.tvHelp.setOnClickListener(view -> {
                            Intent intent = new Intent(context, SeeHelpActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("device_sn", cameraInfo.getSnNum());
                            bundle.putString("device_tp", cameraInfo.getTp());
                            bundle.putString("device_name", cameraInfo.getDeviceName());
                            bundle.putString("buildDefault", "N");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        });
                    }
                }
            } else {
                // Without a status map the connecting icon turns counter-clockwise, one full turn
                // per 1000 ms, repeating until a later bind clears it.
                holder.ivStatusOnline.setImageResource(R.drawable.icon_device_connecting);
                RotateAnimation animation = new RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator lin = new LinearInterpolator();
                animation.setInterpolator(lin);
                animation.setDuration(1000);
                animation.setRepeatMode(Animation.RESTART);
                animation.setRepeatCount(Animation.INFINITE);
                animation.setFillEnabled(false);
                holder.ivStatusOnline.startAnimation(animation);
            }
        } else {
            holder.ivStatusOnline.setVisibility(View.GONE);
        }

        // wifi状态
        if (cameraInfo.getDevTypeID() == 7) {
            holder.ivWifi.setVisibility(View.GONE);
        } else if (params != null && params.getWifiStrength() > 0) {
            holder.ivWifi.setVisibility(View.VISIBLE);
            if (params.getWifiStrength() >= 90) {
                holder.ivWifi.setImageResource(R.drawable.ic_wifi_home_90);
            } else if (params.getWifiStrength() >= 80) {
                holder.ivWifi.setImageResource(R.drawable.ic_wifi_home_80);
            } else if (params.getWifiStrength() >= 70) {
                holder.ivWifi.setImageResource(R.drawable.ic_wifi_home_70);
            } else {
                holder.ivWifi.setImageResource(R.drawable.ic_wifi_home_60);
            }
        } else {
            holder.ivWifi.setVisibility(View.GONE);
        }

        // 电池电量百分比状态
        if (FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
            holder.ivStatusBattery.setVisibility(View.GONE);
            if (params != null) {
                int battery = params.getBatteryPercent();
                boolean charge = params.getChargeStatus() == 1;
                if (battery > 0) {
                    holder.ivStatusBattery.setVisibility(View.VISIBLE);
                    if (charge) {
                        if (battery < 10) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_10);
                        } else if (battery < 20) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_20);
                        } else if (battery < 45) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_40);
                        } else if (battery < 70) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_60);
                        } else if (battery < 90) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_80);
                        } else {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_100);
                        }
                    } else {
                        if (battery < 10) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_10);
                        } else if (battery < 20) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_20);
                        } else if (battery < 45) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_40);
                        } else if (battery < 70) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_60);
                        } else if (battery < 90) {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_80);
                        } else {
                            holder.ivStatusBattery.setImageResource(R.drawable.battery_ico_100);
                        }
                    }
                }
            }
        } else {
            holder.ivStatusBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first parameters with an equal serial number, or null. While
     * the list is non-empty, the camera's serial number must be non-null, because equals is called
     * on it.
     */
    private DeviceParams getDeviceParams(CameraInfo cameraInfo) {
        if (paramsList.size() > 0) {
            for (DeviceParams params : paramsList) {
                if (cameraInfo.getSnNum().equals(params.getSnNum())) {
                    return params;
                }
            }
        }
        return null;
    }

    /**
     * The first CloudInfoBean with the same tp decides the result; the method returns false when
     * the list is empty or nothing matches. The camera's tp must be non-null while the list is
     * non-empty.
     */
    private boolean isSupportCloudExperience(CameraInfo cameraInfo) {  // 获取设备支持的云服务体验套餐：true，支持；false，不支持
        if (cloudInfoList.size() > 0) {
            for (CloudInfoBean bean : cloudInfoList) {
                if (cameraInfo.getTp().equals(bean.getTp())) {
                    return bean.getCloudOpen();
                }
            }
        }
        return false;
    }

    // 显示与消失
    private void startTranslateAnimation(View view, boolean isEnter) {
        TranslateAnimation animation;
        Animation animTo;
        AnimationSet animationSet = new AnimationSet(false);
        if (isEnter) {
            // 水平位移，参照自身
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animTo = new AlphaAnimation(0.0f, 1.0f); // 透明度为 0.0-1.0
            animTo.setInterpolator(new AccelerateInterpolator());
        } else {
            // 水平位移，参照自身
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animTo = new AlphaAnimation(1.0f, 0.0f); // 透明度为 1.0-0.0
            animTo.setInterpolator(new DecelerateInterpolator());
        }
        animation.setInterpolator(new LinearInterpolator());
        animationSet.setFillAfter(true);
        animationSet.setDuration(500);                 //播放时长
        animationSet.addAnimation(animation);
        animationSet.addAnimation(animTo);
        view.startAnimation(animationSet);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Decided only by isChime, so headers, NVRs and Jingle4 rows all report TYPE_CAMERA unless
     * flagged as chimes.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).isChime()) {
            return TYPE_CHIME;
        }
        return TYPE_CAMERA;
    }

    /**
     * ivLeft flips out first, and when that ends it is hidden, ivRight is shown and flipped in, so
     * the two run one after the other. Each call inflates fresh animator sets from the flip
     * resources.
     */
    private void startFlipAnimation(final ImageView ivLeft, final ImageView ivRight) {
        final AnimatorSet animatorSetOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_out);
        final AnimatorSet animatorSetIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_in);
        animatorSetOut.setTarget(ivLeft);
        animatorSetIn.setTarget(ivRight);
        animatorSetOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ivLeft.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                animatorSetIn.start();
            }
        });
        animatorSetIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        animatorSetOut.start();
    }

    /**
     * Caches each view of the shared row layout once when the holder is created, so binds only
     * toggle visibility, contents and listeners.
     */
    static class HomeHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        private final View layoutCategory;
        private final TextView tvCategory;
        private final ImageView ivCategory;
        private final TextView tvDeviceName;
        final ImageView ivScreenShot;
        private final ImageView ivPrivacy;
        private final ImageView ivPreview;
        private final ImageView ivPlayCloud;
        private final ImageView ivCloudStatus;
        private final TextView bgFog;
        private final ImageView toolLeft;
        private final ImageView toolRight;
        private final View toolRightLayout;
        private final View layoutCameraSleep;
        private final TextView tvHelp;
        private final View layoutCameraOffline;
        private final View layoutCameraControl;
        private final View layoutCameraStatus;
        private final View layoutCameraTools;
        private final View layoutCameraSet;
        private final ImageView ivCloseCamera;   //关闭设备录制 iothub
        private final ImageView ivSwitchPush;    //开关设备推送
        private final ImageView ivShare;         //分享设备给其他账号
        private final View layoutAlarmMessage;
        private final ImageView redAlarmMessage;
        private final ImageView ivSettings;
        private final View layoutChime;          // 门铃
        private final ImageView ivChimeIcon;
        private final TextView tvChimeName;
        private final ImageView ivChimeSetting;
        private final View layoutNvrNeutral;
        private final ImageView ivNvrNeutralIcon;
        private final TextView tvNvrNeutralName;
        private final TextView tvDeviceNum;
        private final TextView tvNvrNeutralOnline;
        private final ImageView ivNvrNeutralSetting;
        private final TextView bgFogNvr;
        private final View layoutJingle4;
        private final TextView jingle4NameTv;
        private final ImageView jingle4IconIv;
        private final View jingle4SettingV;
        private final View jingle4BindV;
        private final ImageView ivHomeSetAll;
        private final ImageView ivWifi;          // Wi-Fi连接
        private final ImageView ivNoticeOff;     // 通知已关闭标识
        private final ImageView ivStatusShared;  // 共享状态
        private final ImageView ivStatusOnline;  // 联网状态
        private final ImageView ivStatusBattery; // 电池电量百分比状态

        public HomeHolder(View itemView) {
            super(itemView);
            // The same view passed to super, kept here for the bind methods to attach row-level
            // listeners to.
            this.itemView = itemView;
            layoutCategory = itemView.findViewById(R.id.layoutCategory);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            ivCategory = itemView.findViewById(R.id.ivCategory);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            ivScreenShot = itemView.findViewById(R.id.ivScreenShot);
            ivPrivacy = itemView.findViewById(R.id.ivPrivacy);
            ivPreview = itemView.findViewById(R.id.ivPreview);
            ivPlayCloud = itemView.findViewById(R.id.ivPlayCloud);
            ivCloudStatus = itemView.findViewById(R.id.ivCloudStatus);
            bgFog = itemView.findViewById(R.id.bgFog);
            toolLeft = itemView.findViewById(R.id.toolLeft);
            toolRight = itemView.findViewById(R.id.toolRight);
            toolRightLayout = itemView.findViewById(R.id.toolRightLayout);
            layoutCameraSleep = itemView.findViewById(R.id.layoutCameraSleep);
            tvHelp = itemView.findViewById(R.id.tvHelp);
            layoutCameraOffline = itemView.findViewById(R.id.layoutCameraOffline);
            layoutCameraControl = itemView.findViewById(R.id.layoutCameraControl);
            layoutCameraStatus = itemView.findViewById(R.id.ll_camera_status);
            layoutCameraTools = itemView.findViewById(R.id.layoutCameraTools);
            layoutCameraSet = itemView.findViewById(R.id.layoutCameraSet);
            ivCloseCamera = itemView.findViewById(R.id.ivCloseCamera);
            ivSwitchPush = itemView.findViewById(R.id.ivSwitchPush);
            ivShare = itemView.findViewById(R.id.ivShare);
            layoutAlarmMessage = itemView.findViewById(R.id.layoutAlarmMessage);
            redAlarmMessage = itemView.findViewById(R.id.redAlarmMessage);
            ivSettings = itemView.findViewById(R.id.ivSettings);
            layoutChime = itemView.findViewById(R.id.layoutChime);
            ivChimeIcon = itemView.findViewById(R.id.ivChimeIcon);
            tvChimeName = itemView.findViewById(R.id.tvChimeName);
            ivChimeSetting = itemView.findViewById(R.id.ivChimeSetting);
            layoutNvrNeutral = itemView.findViewById(R.id.layoutNvrNeutral);
            ivNvrNeutralIcon = itemView.findViewById(R.id.ivNvrNeutralIcon);
            tvNvrNeutralName = itemView.findViewById(R.id.tvNvrNeutralName);
            tvDeviceNum = itemView.findViewById(R.id.tvDeviceNum);
            tvNvrNeutralOnline = itemView.findViewById(R.id.tvNvrNeutralOnline);
            ivNvrNeutralSetting = itemView.findViewById(R.id.ivNvrNeutralSetting);
            bgFogNvr = itemView.findViewById(R.id.bgFogNvr);
            layoutJingle4 = itemView.findViewById(R.id.layout_jingle4);
            jingle4NameTv = itemView.findViewById(R.id.tv_jingle4_name);
            jingle4IconIv = itemView.findViewById(R.id.iv_jingle4);
            jingle4SettingV = itemView.findViewById(R.id.iv_jingle4_setting);
            jingle4BindV = itemView.findViewById(R.id.iv_jingle4_bind);
            ivHomeSetAll = itemView.findViewById(R.id.ivHomeSetAll);
            ivWifi = itemView.findViewById(R.id.ivWifi);
            ivNoticeOff = itemView.findViewById(R.id.ivNoticeOff);
            ivStatusShared = itemView.findViewById(R.id.ivStatusShared);
            ivStatusOnline = itemView.findViewById(R.id.ivStatusOnline);
            ivStatusBattery = itemView.findViewById(R.id.ivStatusBattery);
        }
    }
}
