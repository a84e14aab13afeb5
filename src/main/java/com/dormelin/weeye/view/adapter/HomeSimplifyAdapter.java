/*
 * Fills a RecyclerView of home-screen device rows, all inflated from one layout that holds five
 * sub-layouts: a category header, camera, chime, NVR and jingle4. onBindViewHolder picks a bind
 * method from the row's device type ID; that method shows its own sub-layout and hides the others.
 * Callers supply the rows, per-device parameters and a map of live statuses keyed by formatted
 * serial through setters, none of which notify the adapter, so callers must refresh it themselves.
 * Bind methods copy a found status back into the CameraInfo, and later click handlers read it.
 * Taps start device activities directly or go through the listener for video and deletion.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.device.jingle4.Jingle4MainActivity;
import com.fenrofen.device.nvr.NvrMainActivity;
import com.fenrofen.device.nvr.NvrMainSettingActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.weeye.R;
import com.dormelin.weeye.utils.FenrofenGlideImgHelper;
import com.dormelin.weeye.view.activity.device.DeviceDistributeActivity;
import com.dormelin.weeye.view.activity.setting.CameraSettingActivity;
import com.dormelin.weeye.view.activity.setting.chime.ChimeMainActivity;
import com.dormelin.weeye.view.activity.setting.chime.ChimeSettingActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One holder is reused for every kind of row, so each bind method has to reset the visibility of
 * all sub-layouts and any state it relies on. A view a bind leaves alone keeps whatever the
 * previous row set on it.
 */
public class HomeSimplifyAdapter extends RecyclerView.Adapter<HomeSimplifyAdapter.HomeHolder> {

    /**
     * Only getItemViewType returns these two values; onCreateViewHolder inflates the same layout
     * whatever the view type is.
     */
    private final static int TYPE_CAMERA = 0;
    private final static int TYPE_CHIME = 1;

    private Context context;
    /**
     * Positions index this list directly and getItemCount is its size. The constructor and
     * setItemList keep the caller's reference instead of copying it, so the caller's later edits
     * show up on the next bind.
     */
    private List<CameraInfo> itemList = new ArrayList<>();
    /**
     * Filled by copying in setParamsList, so replacing or clearing the caller's list afterwards
     * does not change it; getDeviceParams searches it by serial.
     */
    private final List<DeviceParams> paramsList = new ArrayList<>();
    /**
     * Keys are SdkUtils.formatSn of a device serial, values are status codes. A null or empty map
     * means statuses have not arrived, and camera and NVR rows then show the connecting label.
     */
    private Map<String, Integer> fenrofenDeviceStatus = new HashMap<>();

    /**
     * Receives deletion requests from long presses and video starts from camera taps; each use
     * checks it for null, so it may stay unset.
     */
    private HomeAdapter.HomeAdapterListener homeListener;

    public HomeSimplifyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference; a null list would fail on the first getItemCount.
     */
    public HomeSimplifyAdapter(Context context, List<CameraInfo> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public void setItemList(List<CameraInfo> itemList) {
        this.itemList = itemList;
    }

    /**
     * Clears and then refills the internal list, so a second call replaces rather than appends; a
     * null argument throws NullPointerException from addAll.
     */
    public void setParamsList(List<DeviceParams> list) {
        paramsList.clear();
        paramsList.addAll(list);
    }

    /**
     * Stored by reference and may be null; every bind method that reads it checks for null and for
     * emptiness before looking up a serial.
     */
    public void setFenrofenDeviceStatus(Map<String, Integer> fenrofenDeviceStatus) {
        this.fenrofenDeviceStatus = fenrofenDeviceStatus;
    }

    public void setHomeListener(HomeAdapter.HomeAdapterListener homeListener) {
        this.homeListener = homeListener;
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new HomeHolder(LayoutInflater.from(context).inflate(R.layout.item_home_simplify_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder viewHolder, int position) {
        // A devTypeID below 1, such as 0, gets the header binder; 9, 11 and 12 go to the chime,
        // NVR and jingle4 binders; any other ID, such as 5, is drawn as a camera.
        if (itemList.get(position).getDevTypeID() < 1) {
            bindCategory(viewHolder, position);
        } else if (itemList.get(position).getDevTypeID() == 9) {
            bindChime(viewHolder, position);
        } else if (itemList.get(position).getDevTypeID() == 11) {
            bindNvrNeutral(viewHolder, position);
        } else if (itemList.get(position).getDevTypeID() == 12) {
            bindJingle4(viewHolder, position);
        } else {
            bindCamera(viewHolder, position);
        }
    }

    /**
     * Draws a jingle4 row with name, icon, a settings button and, when the device is not yet
     * bound, a bind button. Every tap handler refuses with a wait toast while the device's stored
     * status is negative.
     */
    private void bindJingle4(@NonNull HomeHolder viewHolder, int position) {
        viewHolder.layoutCategory.setVisibility(View.GONE);
        viewHolder.layoutCamera.setVisibility(View.GONE);
        viewHolder.layoutChime.setVisibility(View.GONE);
        viewHolder.layoutNvrNeutral.setVisibility(View.GONE);
        viewHolder.layoutJingle4.setVisibility(View.VISIBLE);
        viewHolder.bgFog.setVisibility(View.GONE);

        // The lambdas below capture this CameraInfo, so each tap acts on the row's device as it
        // was at bind time and reads its status at tap time.
        CameraInfo cameraInfo = itemList.get(position);
        viewHolder.jingle4NameTv.setText(cameraInfo.getDeviceName());
        FenrofenGlideImgHelper.setDeviceIcon(viewHolder.jingle4IconIv, cameraInfo.getDeviceIcon());
        viewHolder.jingle4SettingV.setOnClickListener(v -> {
            if (cameraInfo.getStatus() < 0) {
                Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, CameraSettingActivity.class);
            intent.putExtra("cameraInfo", cameraInfo);
            context.startActivity(intent);
        });
        // The cast requires jingle4 rows to be NewIoTDeviceInfo; any other CameraInfo with type ID
        // 12 throws ClassCastException here. A null or empty bind device ID counts as unbound.
        boolean unbound = TextUtils.isEmpty(((NewIoTDeviceInfo) cameraInfo).getBindDeviceID());
        if (unbound) {
            viewHolder.jingle4BindV.setVisibility(View.VISIBLE);
            viewHolder.jingle4BindV.setOnClickListener(v -> {
                if (cameraInfo.getStatus() < 0) {
                    Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("deviceID", cameraInfo.getDeviceID());
                bundle.putInt("deviceTypeID", cameraInfo.getDevTypeID());
                ARouterUtil.goActivity("/module_device/common/bind", bundle);
            });
        } else {
            // Hidden explicitly so a recycled holder does not keep a bind button from an unbound
            // device.
            viewHolder.jingle4BindV.setVisibility(View.GONE);
        }

        viewHolder.layoutJingle4.setOnClickListener(view -> {
            if (cameraInfo.getStatus() < 0) {
                Toast.makeText(context, R.string.toast_wait, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(context, Jingle4MainActivity.class);
            intent.putExtra("cameraInfo", cameraInfo);
            context.startActivity(intent);
        });

        // Returning true consumes the long press, so the plain click handler does not fire after
        // it.
        viewHolder.layoutJingle4.setOnLongClickListener(view -> {
            if (homeListener != null)
                homeListener.onDelete(cameraInfo);
            return true;
        });

        // For jingle4 the live status is only written into the CameraInfo, with no badge drawn; a
        // serial missing from the map leaves the stored status unchanged.
        if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
            Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(cameraInfo.getSnNum()));
            if (status != null) {
                cameraInfo.setStatus(status);
            }
        }
    }

    /**
     * Header row: categ 2 shows the shared-received label and hides the distribute icon; any other
     * categ shows the unallocated label with the icon visible.
     */
    private void bindCategory(@NonNull HomeHolder viewHolder, int position) {
        viewHolder.layoutCategory.setVisibility(View.VISIBLE);
        viewHolder.layoutCamera.setVisibility(View.GONE);
        viewHolder.layoutChime.setVisibility(View.GONE);
        viewHolder.layoutNvrNeutral.setVisibility(View.GONE);
        viewHolder.layoutJingle4.setVisibility(View.GONE);

        viewHolder.tvCategory.setVisibility(View.VISIBLE);
        viewHolder.ivCategory.setVisibility(View.VISIBLE);
        // A header has no row action: the listeners a camera bind set on this holder are cleared.
        viewHolder.itemView.setOnClickListener(null);
        viewHolder.itemView.setOnLongClickListener(null);
        CameraInfo info = itemList.get(position);
        String category = context.getString(R.string.device_home_unallocated_device);
        if (info.getCateg() == 2) {
            category = context.getString(R.string.device_home_shared_device_received);
            viewHolder.ivCategory.setVisibility(View.GONE);
        }
        viewHolder.tvCategory.setText(category);
        // The cast throws ClassCastException at tap time if the list returned by
        // getNoRoomDeviceList is not Serializable.
        viewHolder.ivCategory.setOnClickListener(view -> {
            Intent intent = new Intent(context, DeviceDistributeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("cameraInfo", (Serializable) Preference.getPreference().getNoRoomDeviceList());
            bundle.putString("currentFamilyId", "");
            bundle.putString("currentRoomId", "");
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        viewHolder.bgFog.setVisibility(View.GONE);
    }

    /**
     * Chime rows show no online badge or battery, so the fog is hidden; a tap on the row opens the
     * chime main screen and the settings icon opens chime settings.
     */
    private void bindChime(@NonNull HomeHolder viewHolder, int position) {
        viewHolder.layoutCategory.setVisibility(View.GONE);
        viewHolder.layoutCamera.setVisibility(View.GONE);
        viewHolder.layoutChime.setVisibility(View.VISIBLE);
        viewHolder.layoutNvrNeutral.setVisibility(View.GONE);
        viewHolder.layoutJingle4.setVisibility(View.GONE);
        viewHolder.bgFog.setVisibility(View.GONE);

        CameraInfo info = itemList.get(position);
        viewHolder.tvChimeName.setText(info.getDeviceName());
        // If the icon cannot be loaded, Glide shows the default camera drawable instead.
        Glide
                .with(context)
                .load(info.getDeviceIcon())
                .error(R.drawable.ic_default_ipc)
                .into(viewHolder.ivChimeIcon);
        viewHolder.layoutChime.setOnClickListener(v -> {
            ChimeMainActivity.start(context, info);
        });
        viewHolder.ivChimeSetting.setOnClickListener(v -> {
            // ChimeSettingActivity gets the device only from FenrofenUser, so it must be set before
            // the activity starts.
            FenrofenUser.getInstance().setCameraInfo(info);
            Intent intent = new Intent(context, ChimeSettingActivity.class);
            context.startActivity(intent);
        });
    }

    /**
     * NVR row: name, optional channel count, icon and an online badge with fog, plus tap, settings
     * and long-press handlers.
     */
    private void bindNvrNeutral(@NonNull HomeHolder viewHolder, int position) {
        viewHolder.layoutCategory.setVisibility(View.GONE);
        viewHolder.layoutCamera.setVisibility(View.GONE);
        viewHolder.layoutChime.setVisibility(View.GONE);
        viewHolder.layoutNvrNeutral.setVisibility(View.VISIBLE);
        viewHolder.layoutJingle4.setVisibility(View.GONE);

        CameraInfo info = itemList.get(position);
        viewHolder.tvNvrNeutralName.setText(info.getDeviceName());
        // The channel count is read from PreferenceUtils by the raw serial; zero or less hides the
        // text, and for example 8 fills the string resource's placeholder with "8".
        int maxChannelNum = PreferenceUtils.getInstance().getNvrMaxChannelNum(info.getSnNum());
        if (maxChannelNum > 0) {
            viewHolder.tvDeviceNum.setVisibility(View.VISIBLE);
            viewHolder.tvDeviceNum.setText(String.format(Locale.CHINA,
                    context.getString(R.string.device_support_max_channels),
                    String.valueOf(maxChannelNum)));
        } else {
            viewHolder.tvDeviceNum.setVisibility(View.GONE);
        }
        Glide
                .with(context)
                .load(info.getDeviceIcon())
                .error(R.drawable.ic_default_ipc)
                .into(viewHolder.ivNvrNeutralIcon);
        viewHolder.layoutNvrNeutral.setOnClickListener(v -> {
            // The setting screens below receive the device only through FenrofenUser, so
            // setCameraInfo must run before startActivity.
            FenrofenUser.getInstance().setCameraInfo(info);
            Intent intent = new Intent(context, NvrMainActivity.class);
            Bundle bundle = new Bundle();
            // Besides FenrofenUser, the main screen also receives the device in the intent extras.
            bundle.putSerializable("cameraInfo", info);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        viewHolder.ivNvrNeutralSetting.setOnClickListener(v -> {
            FenrofenUser.getInstance().setCameraInfo(info);
            Intent intent = new Intent(context, NvrMainSettingActivity.class);
            context.startActivity(intent);
        });
        // Consumes the long press, so it does not also open the NVR screen.
        viewHolder.layoutNvrNeutral.setOnLongClickListener(v -> {
            if (homeListener != null)
                homeListener.onDelete(info);
            return true;
        });

        // Status 1 shows the online style with no fog, 2 the dormancy style, and any other code,
        // such as 0, fogs the row and shows offline. If the map has entries but none for this
        // serial, neither the badge nor the fog is changed by this bind.
        if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
            Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(info.getSnNum()));
            if (status != null) {
                info.setStatus(status);
                if (status == 1) {
                    viewHolder.bgFog.setVisibility(View.GONE);
                    viewHolder.tvNvrNeutralOnline.setText(R.string.com_online);
                    viewHolder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                    viewHolder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_main_n);
                } else if (status == 2) {
                    viewHolder.bgFog.setVisibility(View.GONE);
                    viewHolder.tvNvrNeutralOnline.setText(R.string.com_device_dormancy);
                    viewHolder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                    viewHolder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                } else {
                    viewHolder.bgFog.setVisibility(View.VISIBLE);
                    viewHolder.tvNvrNeutralOnline.setText(R.string.com_offline);
                    viewHolder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                    viewHolder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                }
            }
        } else {
            // No statuses yet: the row shows connecting without fog instead of being marked
            // offline.
            viewHolder.bgFog.setVisibility(View.GONE);
            viewHolder.tvNvrNeutralOnline.setText(R.string.device_connecting);
            viewHolder.tvNvrNeutralOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
            viewHolder.tvNvrNeutralOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
        }
    }

    /**
     * Camera row: taps go to homeListener rather than starting an activity, with a short tap
     * starting single video at index 0 and a long press asking for deletion. These listeners sit
     * on itemView, the same ones bindCategory clears for header rows.
     */
    private void bindCamera(@NonNull HomeHolder viewHolder, int position) {
        viewHolder.layoutCategory.setVisibility(View.GONE);
        viewHolder.layoutCamera.setVisibility(View.VISIBLE);
        viewHolder.layoutChime.setVisibility(View.GONE);
        viewHolder.layoutNvrNeutral.setVisibility(View.GONE);
        viewHolder.layoutJingle4.setVisibility(View.GONE);

        CameraInfo info = itemList.get(position);
        viewHolder.tvCameraName.setText(info.getDeviceName());
        Glide
                .with(context)
                .load(info.getDeviceIcon())
                .error(R.drawable.ic_default_ipc)
                .into(viewHolder.ivCameraIcon);
        // A null or empty room name hides the label, so a recycled holder does not show another
        // device's room.
        String roomName = info.getRoomName();
        if (TextUtils.isEmpty(roomName)) {
            viewHolder.tvRoomName.setVisibility(View.GONE);
        } else {
            viewHolder.tvRoomName.setText(roomName);
            viewHolder.tvRoomName.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnLongClickListener(v -> {
            if (homeListener != null)
                homeListener.onDelete(info);
            return true;
        });
        viewHolder.itemView.setOnClickListener(v -> {
            if (homeListener != null)
                homeListener.startSingleVideo(info, 0);
        });
        if (info.isShare()) {
            viewHolder.ivStatusShared.setVisibility(View.GONE);
        } else {
            viewHolder.ivStatusShared.setVisibility(View.GONE);
        }
        // Only devices with iotType 3 get the online badge and fog logic, with the same status
        // mapping as NVR rows; every other camera hides both.
        if (info.getIotType() == 3) {
            viewHolder.tvStatusOnline.setVisibility(View.VISIBLE);
            if (fenrofenDeviceStatus != null && fenrofenDeviceStatus.size() > 0) {
                Integer status = fenrofenDeviceStatus.get(SdkUtils.formatSn(info.getSnNum()));
                if (status != null) {
                    info.setStatus(status);
                    if (status == 1) {
                        viewHolder.bgFog.setVisibility(View.GONE);
                        viewHolder.tvStatusOnline.setText(R.string.com_online);
                        viewHolder.tvStatusOnline.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                        viewHolder.tvStatusOnline.setBackgroundResource(R.drawable.shape_circle_stroke_main_n);
                    } else if (status == 2) {
                        viewHolder.bgFog.setVisibility(View.GONE);
                        viewHolder.tvStatusOnline.setText(R.string.com_device_dormancy);
                        viewHolder.tvStatusOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                        viewHolder.tvStatusOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                    } else {
                        viewHolder.bgFog.setVisibility(View.VISIBLE);
                        viewHolder.tvStatusOnline.setText(R.string.com_offline);
                        viewHolder.tvStatusOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                        viewHolder.tvStatusOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
                    }
                }
            } else {
                viewHolder.bgFog.setVisibility(View.GONE);
                viewHolder.tvStatusOnline.setText(R.string.device_connecting);
                viewHolder.tvStatusOnline.setTextColor(ContextCompat.getColor(context, R.color.color_baby_monitor_main));
                viewHolder.tvStatusOnline.setBackgroundResource(R.drawable.shape_circle_stroke_yellow);
            }
        } else {
            viewHolder.tvStatusOnline.setVisibility(View.GONE);
            viewHolder.bgFog.setVisibility(View.GONE);
        }
        // The battery icon starts hidden and is only shown when parameters exist for this serial
        // and the battery percent is above 0. Buckets are below 10, 20, 45, 70 and 90, then 100:
        // for example 50 percent while charging picks charging_60, and 44 percent not charging
        // picks battery_ico_40.
        if (FenrofenDeviceUtil.isLowPowerDevice(info)) {
            viewHolder.ivStatusBattery.setVisibility(View.GONE);
            DeviceParams deviceParams = getDeviceParams(info);
            if (deviceParams != null) {
                int value = deviceParams.getBatteryPercent();
                // Only chargeStatus 1 selects the charging icon set; any other value uses the
                // plain icons.
                boolean charging = (deviceParams.getChargeStatus() == 1);
                if (value > 0) {
                    viewHolder.ivStatusBattery.setVisibility(View.VISIBLE);
                    if (charging) {
                        if (value < 10) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_10);
                        } else if (value < 20) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_20);
                        } else if (value < 45) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_40);
                        } else if (value < 70) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_60);
                        } else if (value < 90) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_80);
                        } else {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_charging_100);
                        }
                    } else {
                        if (value < 10) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_10);
                        } else if (value < 20) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_20);
                        } else if (value < 45) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_40);
                        } else if (value < 70) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_60);
                        } else if (value < 90) {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_80);
                        } else {
                            viewHolder.ivStatusBattery.setImageResource(R.drawable.battery_ico_100);
                        }
                    }
                }
            }
        } else {
            viewHolder.ivStatusBattery.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first entry whose serial equals the device's, so with duplicate
     * serials the earliest wins. It returns null for an empty list or no match, and throws
     * NullPointerException if the device's own serial is null.
     */
    private DeviceParams getDeviceParams(CameraInfo info) {
        if (paramsList.size() > 0) {
            for (DeviceParams params : paramsList) {
                if (info.getSnNum().equals(params.getSnNum())) {
                    return params;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * Chooses the type by isChime, not by the devTypeID that onBindViewHolder dispatches on.
     * RecyclerView uses the value to keep separate recycle pools, though both types inflate the
     * same layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position).isChime()) {
            return TYPE_CHIME;
        }
        return TYPE_CAMERA;
    }

    /**
     * Looks up every view of the combined layout once, at construction, so a bind only sets
     * content and toggles visibility and never calls findViewById again.
     */
    static class HomeHolder extends RecyclerView.ViewHolder {

        /**
         * Hides the public itemView field of RecyclerView.ViewHolder; both hold the same view,
         * since the constructor passes it to super and stores it here.
         */
        private final View itemView;

        private final View layoutCategory;
        private final TextView tvCategory;
        private final ImageView ivCategory;

        private final View layoutCamera;
        private final TextView tvCameraName;
        private final TextView tvRoomName;
        private final ImageView ivCameraIcon;
        private final ImageView ivStatusShared;
        private final ImageView ivStatusBattery;
        private final TextView tvStatusOnline;
        /**
         * Overlay that camera and NVR rows show when a device is offline; every bind method hides
         * it or sets it from the status.
         */
        private final TextView bgFog;

        private final View layoutChime;
        private final ImageView ivChimeIcon;
        private final TextView tvChimeName;
        private final ImageView ivChimeSetting;

        private final View layoutNvrNeutral;
        private final ImageView ivNvrNeutralIcon;
        private final TextView tvNvrNeutralName;
        private final TextView tvDeviceNum;
        private final TextView tvNvrNeutralOnline;
        private final ImageView ivNvrNeutralSetting;
        private final View layoutJingle4;
        private final TextView jingle4NameTv;
        private final ImageView jingle4IconIv;
        private final View jingle4SettingV;
        private final View jingle4BindV;

        public HomeHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            layoutCategory = itemView.findViewById(R.id.layoutCategory);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            ivCategory = itemView.findViewById(R.id.ivCategory);

            layoutCamera = itemView.findViewById(R.id.layoutCamera);
            tvCameraName = itemView.findViewById(R.id.tvCameraName);
            tvRoomName = itemView.findViewById(R.id.tvRoomName);
            ivCameraIcon = itemView.findViewById(R.id.ivCameraIcon);
            ivStatusShared = itemView.findViewById(R.id.ivStatusShared);
            ivStatusBattery = itemView.findViewById(R.id.ivStatusBattery);
            tvStatusOnline = itemView.findViewById(R.id.tvStatusOnline);
            bgFog = itemView.findViewById(R.id.bgFog);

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
            // The jingle4 views use snake_case IDs, unlike the other views in this layout;
            // renaming either side requires matching changes here.
            layoutJingle4 = itemView.findViewById(R.id.layout_jingle4);
            jingle4NameTv = itemView.findViewById(R.id.tv_jingle4_name);
            jingle4IconIv = itemView.findViewById(R.id.iv_jingle4);
            jingle4SettingV = itemView.findViewById(R.id.iv_jingle4_setting);
            jingle4BindV = itemView.findViewById(R.id.iv_jingle4_bind);
        }
    }

}
