/*
 * Shows the cameras of either every room or one room of the current family, as chosen by the
 * fragment arguments, and handles the actions a user takes on each device. The fragment gets an
 * activity-scoped HomeViewModel, observes its device, parameter, status and switch-result
 * LiveData, and writes each list into one of two adapters, a full one or a simplified one, chosen
 * by the view model's flags. Row actions from either adapter go through one shared listener,
 * either back to the view model or out to new activities. A per-device dialog offers a grid of
 * tools whose entries depend on sharing, family ownership and device capability. Feedback first
 * asks the customer-service API and otherwise opens a web help page.
 */
package com.dormelin.weeye.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.entity.app_bean.ToolItem;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.view.ToolItemAdapter;
import com.fenrofen.cloudconfig.ConfigUtils;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.CommonWebViewActivity;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.activity.setting.CameraSettingActivity;
import com.dormelin.weeye.view.activity.setting.CloudExActivity;
import com.dormelin.weeye.view.activity.setting.FastInstructionActivity;
import com.dormelin.weeye.view.activity.setting.share.DeviceSettingShareActivity;
import com.dormelin.weeye.view.adapter.HomeAdapter;
import com.dormelin.weeye.view.adapter.HomeSimplifyAdapter;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDeviceFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private Disposable refreshScreenshotsDisposable;
    private Disposable refreshDevicesDisposable;

    /**
     * Comes from a provider scoped to the host activity, so the list-style flags and LiveData are
     * shared with that activity and its other fragments. It is assigned in onCreateView, which
     * must run before onViewCreated and every listener call that reads it.
     */
    HomeViewModel homeViewModel;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerViewDevice;
    private View layoutEmptyDevice;
    private ImageView ivEmpty;
    private TextView tvTips;
    private TextView tvAddDevice;
    private TextView tvFastGuide;

    private static final String ARG_IS_ALL = "is_all";    // 是否全部房间
    /**
     * False means the fragment shows only the room at position. It is read from the arguments in
     * onViewCreated, before initView uses it to pick the observer and configure the adapter.
     */
    private boolean isAllDevice = false;
    public HomeAdapter homeAdapter;
    private HomeSimplifyAdapter homeSimplifyAdapter;

    private static final String ARG_POSITION = "position";    // 一个房间时，房间所在索引
    /**
     * Index into the family's room list. If the family has no room at this index, updateDevice
     * returns without touching the list.
     */
    private int position = 0;

    /**
     * Holds the tool dialog so a second tap while it is showing is ignored, and so onDestroyView
     * can close it together with the view.
     */
    private Dialog dialog;

    /**
     * Only the two strings are stored, so isAllDevice stays false and position stays 0, which
     * gives a single-room fragment for the first room.
     */
    public static HomeDeviceFragment newInstance(String param1, String param2) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeDeviceFragment newInstance(List<CameraInfo> deviceList,boolean isAllDevice) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        Bundle args = new Bundle();
        // The cast requires the list object to be Serializable; a list type that is not fails here
        // with a ClassCastException.
        args.putSerializable(ARG_DEVICE_LIST, (Serializable) deviceList);
        args.putBoolean(ARG_IS_ALL, isAllDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With isAllDevice false and no position key, this gives the first room, because position then
     * defaults to 0.
     */
    public static HomeDeviceFragment newInstance(boolean isAllDevice) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ALL, isAllDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Position only matters when isAllDevice is false; for example, (false, 2) shows the third
     * room of the family list.
     */
    public static HomeDeviceFragment newInstance(boolean isAllDevice, int position) {
        HomeDeviceFragment fragment = new HomeDeviceFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ALL, isAllDevice);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeDeviceFragment newInstance() {
        // Both string arguments are stored as null; isAllDevice and position keep their defaults
        // of false and 0.
        return newInstance(null, null);
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so every setting has
     * to travel in the arguments bundle and not in constructor parameters.
     */
    public HomeDeviceFragment() {
        Logger.i("tag", "HomeDeviceFragment--new: " + this);
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the two string parameters are read here; the room flags are read later, in
        // onViewCreated.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.i("tag", "HomeDeviceFragment--onCreateView: " + this);
        // Inflate the layout for this fragment
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        return inflater.inflate(R.layout.fragment_home_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("tag", "HomeDeviceFragment--onViewCreated: " + this);
        // 接收参数
        Bundle argument = getArguments();
        if (argument != null) {
            // Missing keys fall back to all-rooms false and room index 0.
            isAllDevice = argument.getBoolean(ARG_IS_ALL, false);
            position = argument.getInt(ARG_POSITION, 0);
        }
        // This must come after reading the arguments, because adapter setup and the choice between
        // the all-devices and room observers both depend on isAllDevice.
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the tool dialog so it does not stay on screen after this fragment's view is gone.
        // The field keeps the old reference, but showSetAllDialog only checks isShowing, so a new
        // dialog can still be built later.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void initView(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        recyclerViewDevice = view.findViewById(R.id.recyclerViewDevice);
        layoutEmptyDevice = view.findViewById(R.id.layoutEmptyDevice);
        ivEmpty = view.findViewById(R.id.ivEmpty);
        tvTips = view.findViewById(R.id.tvTips);
        tvAddDevice = view.findViewById(R.id.tvAddDevice);
        tvFastGuide = view.findViewById(R.id.tv_fast_guide);
        // The quick-guide link appears only when the UI configuration says instructions are shown.
        tvFastGuide.setVisibility(CustomUiManager.isShowInstruction(getContext()) ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));

        // 刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads the family list; the spinner is stopped when the next
            // allDevices or roomDevices value arrives, since both paths call setRefreshing(false).
            homeViewModel.getFamilyList();
        });
        // 添加设备
        tvAddDevice.setOnClickListener(v -> addDevice());
        // 快速向导
        tvFastGuide.setOnClickListener(v -> goFastGuide());
        // Hidden until the first device value decides between the list and the empty layout.
        layoutEmptyDevice.setVisibility(View.GONE);

        // The adapters must exist before the observers are registered, because every observer
        // below dereferences homeAdapter or homeSimplifyAdapter.
        initRecyclerViewDevices();


        // 所有房间中的设备
        if (isAllDevice) {
            Logger.i("tag", "HomeDeviceFragment--allDevices--observe: " + this);
            // These observers are bound to this fragment's view, so each call of onViewCreated
            // registers a set that goes with the view.
            homeViewModel.allDevices.observe(getViewLifecycleOwner(), devices -> {
                Logger.i("tag", "HomeDeviceFragment--allDevices: " + this);
                swipeRefreshLayout.setRefreshing(false);
                // A null value hides both the list and the empty layout, unlike an empty list,
                // which shows the empty layout.
                if (devices == null) {
                    layoutEmptyDevice.setVisibility(View.GONE);
                    recyclerViewDevice.setVisibility(View.GONE);
                    return;
                }

                // Zero devices shows the empty layout, but the empty list still goes to the
                // adapter below so old rows disappear.
                showNoDevice(devices.size() < 1);

                if (homeViewModel.isSwitchList) {
                    if (homeViewModel.isSimpleList) {
                        homeSimplifyAdapter.setItemList(devices);
                        recyclerViewDevice.setAdapter(homeSimplifyAdapter);
                    } else {
                        updateStatus(devices);
                        homeAdapter.setItemList(devices);
                        recyclerViewDevice.setAdapter(homeAdapter);
                    }
                } else {
                    if (homeViewModel.isSimpleList) {
                        homeSimplifyAdapter.setItemList(devices);
                        homeSimplifyAdapter.notifyDataSetChanged();
                    } else {
                        updateStatus(devices);
                        homeAdapter.setItemList(devices);
                        homeAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // 某一个房间
            Logger.i("tag", "HomeDeviceFragment--roomDevices--observe: " + this);
            // A single room gets the whole family and picks its room by position inside
            // updateDevice.
            homeViewModel.roomDevices.observe(getViewLifecycleOwner(), fenrofenFamily -> {
                updateDevice(fenrofenFamily);
            });
        }

        // 更新设备参数列表
        homeViewModel.listUpdateData.observe(getViewLifecycleOwner(), listUpdateData -> {
            // Both adapters receive the parameters, so whichever one is not attached is already up
            // to date when the style switches. Only the full adapter takes the cloud info list.
            homeAdapter.setParamsList(listUpdateData.getDeviceParamsList());
            homeAdapter.setCloudInfoList(listUpdateData.getCloudInfoBeanList());
            homeAdapter.notifyDataSetChanged();

            homeSimplifyAdapter.setParamsList(listUpdateData.getDeviceParamsList());
            homeSimplifyAdapter.notifyDataSetChanged();
        });
        // 更新iothub设备在线状态
        homeViewModel.fenrofenDeviceStatus.observe(getViewLifecycleOwner(), statusMap -> {
            // The online-status map also goes to both adapters, for the same reason as the
            // parameter list above.
            homeAdapter.setFenrofenDeviceStatus(statusMap);
            homeAdapter.notifyDataSetChanged();

            homeSimplifyAdapter.setFenrofenDeviceStatus(statusMap);
            homeSimplifyAdapter.notifyDataSetChanged();
        });
        // 更新推送开关
        homeViewModel.switchAlarmPushStatus.observe(getViewLifecycleOwner(), info -> {
            // A null result means the push switch request failed. Otherwise, the first row in the
            // full adapter with the same device ID takes the reported closePush value, and the
            // search stops there.
            if (info != null) {
                for (CameraInfo bean : homeAdapter.getItemList()) {
                    if (info.getDeviceID().equals(bean.getDeviceID())) {
                        bean.setClosePush(info.getClosePush());
                        homeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                CommonUtils.showToast(R.string.toast_fail);
            }
        });
        // 更新设备开关
        homeViewModel.switchCameraStatus.observe(getViewLifecycleOwner(), info -> {
            // Same pattern as the push result: null means failure, and otherwise the matching
            // row's sleep value is copied and the full list is redrawn.
            if (info != null) {
                for (CameraInfo bean : homeAdapter.getItemList()) {
                    if (info.getDeviceID().equals(bean.getDeviceID())) {
                        bean.setSleep(info.getSleep());
                        homeAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                CommonUtils.showToast(R.string.toast_fail);
            }
        });
    }

    /**
     * Stops the spinner first, so it stops even when the value is then ignored. The method returns
     * with the list unchanged when the family or its room list is missing or the index is out of
     * range; for example, with 2 rooms and position 2, the check 2 <= 2 is true and it returns.
     */
    private void updateDevice(FenrofenFamily fenrofenFamily) {
        Logger.i("tag", "HomeDeviceFragment--roomDevices: " + this);
        swipeRefreshLayout.setRefreshing(false);
        if (fenrofenFamily == null || fenrofenFamily.getRoomList() == null || fenrofenFamily.getRoomList().size() < 1
                || fenrofenFamily.getRoomList().size() <= position) {
            return;
        }

        // devices may be null here; it then shows the empty layout and is still passed to the
        // adapters below, and updateStatus treats null as nothing to do.
        List<CameraInfo> devices = fenrofenFamily.getRoomList().get(position).getRoomDeviceList();
        if (devices == null || devices.size() < 1) {
            showNoDevice(true);
        } else {
            showNoDevice(false);

            // The non-empty list goes to a shared utility together with a key made of "3" followed
            // by the room ID, so room 12 gives "312". The return value is ignored, so any effect
            // is on the list or on stored state.
            CommonUtils.getDeviceTypeListOrder(devices, "3" + fenrofenFamily.getRoomList().get(position).getRoomId());
        }
        if (homeViewModel.isSwitchList) {
            if (homeViewModel.isSimpleList) {
                homeSimplifyAdapter.setItemList(devices);
                recyclerViewDevice.setAdapter(homeSimplifyAdapter);
            } else {
                updateStatus(devices);
                homeAdapter.setItemList(devices);
                recyclerViewDevice.setAdapter(homeAdapter);
            }
        } else {
            if (homeViewModel.isSimpleList) {
                homeSimplifyAdapter.setItemList(devices);
                homeSimplifyAdapter.notifyDataSetChanged();
            } else {
                updateStatus(devices);
                homeAdapter.setItemList(devices);
                homeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies each device's privacy flag from the preference store into its CameraInfo, for the
     * full adapter. The preference singleton is initialised with the activity before any lookup,
     * and a null list does nothing.
     */
    private void updateStatus(List<CameraInfo> devices) {
        if(devices != null) {
            PreferenceUtils.getInstance().init(getActivity());
            for (CameraInfo cameraInfo : devices) {
                cameraInfo.setPrivacyStatus(PreferenceUtils.getInstance().getPrivacyStatus(cameraInfo.getDeviceID()));
            }
        }
    }

    /**
     * Opens the add-device flow from the empty-list button.
     */
    private void addDevice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddSeriesTypeActivity.class);
        startActivity(intent);
    }

    private void goFastGuide() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FastInstructionActivity.class);
        startActivity(intent);
    }

    /**
     * True shows the empty layout with its image, tip and add-device label. False hides that
     * layout and makes the list visible.
     */
    private void showNoDevice(boolean show) {
        if (show) {
            layoutEmptyDevice.setVisibility(View.VISIBLE);
            ivEmpty.setImageResource(R.drawable.ic_empty_home_device);
            tvTips.setText(R.string.device_null);
            tvAddDevice.setText(R.string.add_device);
        } else {
            layoutEmptyDevice.setVisibility(View.GONE);
            recyclerViewDevice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both adapters are built once per view and share one listener, so row actions act the same in
     * either style. The starting adapter follows the view model's isSimpleList flag, and later
     * switches happen in the observers when isSwitchList is set.
     */
    private void initRecyclerViewDevices() {
        homeAdapter = new HomeAdapter(getActivity());
        homeAdapter.setHomeListener(homeListener);
        if (isAllDevice) {
            // Only the full adapter is told that it shows every room.
            homeAdapter.isAllDevice = true;
        }
        homeSimplifyAdapter = new HomeSimplifyAdapter(getActivity());
        homeSimplifyAdapter.setHomeListener(homeListener);
        recyclerViewDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (homeViewModel.isSimpleList) {
            recyclerViewDevice.setAdapter(homeSimplifyAdapter);
        } else {
            recyclerViewDevice.setAdapter(homeAdapter);
        }
    }

    private static final String ARG_DEVICE_LIST = "device_list";
    /**
     * Field initialisers run at construction, before homeViewModel is assigned. This is harmless
     * because each method reads homeViewModel only when a row action fires, and that happens after
     * the view exists.
     */
    private final HomeAdapter.HomeAdapterListener homeListener = new HomeAdapter.HomeAdapterListener() {
        @Override
        public void onPreview(CameraInfo cameraInfo) {
            homeViewModel.onPreview(cameraInfo);
        }

        @Override
        public void startSingleVideo(CameraInfo cameraInfo, int which) {
            // which is passed on as the "type" extra. Value 0 also wakes low-power devices and
            // adds IS_DELAY_INIT, value 1 starts the activity as is, and any other value first
            // stores the camera in the SDK user singleton. All three use request code 10.
            if (which == 0) {
                // 低功耗设备一律采用远程唤醒
                new Thread(()->{
                    // remote wake up when you play video
                    if (FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) {
                        FenrofenUser.getInstance().remoteWakeUp(cameraInfo.getDeviceID(), new IResultCallback() {
                            @Override
                            public void onError(int i, String s) {
                                // do nothing, let it alone
                            }

                            @Override
                            public void onSuccess() {
                                // do nothing, let it alone
                            }
                        });
                    }
                }).start();

                Intent it = new Intent(getActivity(), SingleVideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cameraInfo", cameraInfo);
                bundle.putInt("type", which);
                bundle.putBoolean("IS_DELAY_INIT", true);
                it.putExtras(bundle);
                startActivityForResult(it, 10);
            } else if (which == 1) {
                Intent it = new Intent(requireActivity(), SingleVideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cameraInfo", cameraInfo);
                bundle.putInt("type", which);
                it.putExtras(bundle);
                startActivityForResult(it, 10);
            } else {
                FenrofenUser.getInstance().setCameraInfo(cameraInfo);
                Intent it = new Intent(requireActivity(), SingleVideoPlayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cameraInfo", cameraInfo);
                bundle.putInt("type", which);
                it.putExtras(bundle);
                startActivityForResult(it, 10);
            }
        }

        @Override
        public void onDelete(CameraInfo cameraInfo) {
            // The device is deleted only from the OK button; cancel just closes the dialog.
            CommonUtils.showDlg(requireActivity(), requireActivity().getString(R.string.tip_tips), requireActivity().getString(R.string.alert_delete),
                    requireActivity().getString(R.string.com_ok), (dialog, which) -> {
                        dialog.dismiss();
                        homeViewModel.deleteDevice(cameraInfo);
                    }, requireActivity().getString(R.string.com_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    }, true);
        }

        @Override
        public void onCloseCamera(CameraInfo cameraInfo, DeviceParams bean) {
            // A row without loaded parameters cannot be switched, so null is ignored.
            if(bean != null) {
                homeViewModel.switchCamera(cameraInfo, bean);
            }
        }

        @Override
        public void onSetAll(CameraInfo cameraInfo, DeviceParams bean) {
            showSetAllDialog(cameraInfo, bean);
        }

        @Override
        public void onSwitchPush(CameraInfo cameraInfo) {
            if (cameraInfo != null) {
                // closePush 0 means push is on, so turning it off asks for confirmation first. Any
                // other value turns push on at once: the local object is set to 0 before the
                // request, and the observer later applies the value the view model reports.
                if (cameraInfo.getClosePush() == 0) {
                    // show dialog
                    showSwitchPushDialog(cameraInfo);
                } else {
                    // open push
                    cameraInfo.setClosePush(0);
                    homeViewModel.switchAlarmPush(cameraInfo);
                }
            }
        }

        @Override
        public void onShare(CameraInfo cameraInfo) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_share_type", 0);
            // The device ID must be a decimal string; anything else makes Long.parseLong throw
            // NumberFormatException.
            bundle.putLong("deviceID", Long.parseLong(cameraInfo.getDeviceID()));
            bundle.putSerializable("cameraInfo", cameraInfo);
            Intent intent = new Intent(requireActivity(), DeviceSettingShareActivity.class);
            intent.putExtras(bundle);
            requireActivity().startActivity(intent);
        }

        @Override
        public void onAlarmMessage(CameraInfo cameraInfo) {
            // alarm message list
            Bundle bundle = new Bundle();
            // Builds the message-list key from the camera's identifying fields; the device ID has
            // the same numeric-string requirement as in onShare. Request code 7 is used.
            DeviceMessageStatus info = new DeviceMessageStatus();
            info.setDeviceUUID(cameraInfo.getDeviceUUID());
            info.setDeviceID(Long.parseLong(cameraInfo.getDeviceID()));
            info.setSnNum(cameraInfo.getSnNum());
            info.setUserAccount(cameraInfo.getUserAccount());
            info.setDeviceName(cameraInfo.getDeviceName());
            bundle.putSerializable("msgInfo", info);
            Intent it = new Intent(getActivity(), MessageDeviceActivity.class);
            it.putExtras(bundle);
            startActivityForResult(it, 7);
        }

        @Override
        public void onSettings(CameraInfo cameraInfo) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cameraInfo", cameraInfo);
            // The settings screen always gets FLAG_CHIME_SUB_DEVICE set to true from this list.
            bundle.putBoolean("FLAG_CHIME_SUB_DEVICE", true);
            Intent intent = new Intent(requireActivity(), CameraSettingActivity.class);
            intent.putExtras(bundle);
            requireActivity().startActivity(intent);
        }
    };

    /**
     * Only OK sets closePush to 1 and sends the change; cancel leaves the camera object unchanged.
     */
    final void showSwitchPushDialog(CameraInfo cameraInfo) {
        CommonUtils.showSwitchPushDialog(requireActivity(), getString(R.string.alert_close_push_title),
                getString(R.string.alert_close_push_des), requireActivity().getString(R.string.com_ok),
                (dialog, which) -> {
                    dialog.dismiss();
                    cameraInfo.setClosePush(1);
                    homeViewModel.switchAlarmPush(cameraInfo);
                }, requireActivity().getString(R.string.com_cancel), (dialog, which) -> {
                    dialog.dismiss();
                }, true);
    }


    final void showSetAllDialog(CameraInfo cameraInfo, DeviceParams bean) {
        // A tap while the dialog is open does nothing, so at most one tool dialog shows at a time.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(requireActivity(), R.style.PPSDialog);
        View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_home_set_all, null);
        dialog.setContentView(dialogView);
        dialog.show();
        // The window attributes are changed after show(): the dialog is centred, full width and as
        // tall as its content.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.y = 0;
        window.setAttributes(attr);


        TextView tvDeviceName = dialog.findViewById(R.id.tvDeviceName);
        tvDeviceName.setText(cameraInfo.getDeviceName());

        // Tags 1, 3 and 4 are always added. Tag 0 needs device support, control permission and
        // getSlp() equal to 1. Tags 2 and 6 need an unshared device in a current family the user
        // owns, and tag 5 also needs the cloud-experience flag. A shared device therefore gets at
        // most tags 0, 1, 3 and 4, and list order is grid order.
        List<ToolItem> toolList = new ArrayList<>();
        //sdk提供字段进行判断权限
        if (FenrofenDeviceUtil.isIothub(cameraInfo) && cameraInfo.isAllowControl() && cameraInfo.getSlp() == 1) {
            toolList.add(new ToolItem(0));
        }
        toolList.add(new ToolItem(1));
        if (!cameraInfo.isShare() && Preference.getPreference().getCurrentFamily() != null && Preference.getPreference().getCurrentFamily().isOwner()) {
            toolList.add(new ToolItem(2));
        }
        toolList.add(new ToolItem(3));
        toolList.add(new ToolItem(4));
        if (!cameraInfo.isShare() && Preference.getPreference().getCurrentFamily() != null && Preference.getPreference().getCurrentFamily().isOwner() && cameraInfo.isCloudExperience()) {
            toolList.add(new ToolItem(5));
        }
        if (!cameraInfo.isShare() && Preference.getPreference().getCurrentFamily() != null && Preference.getPreference().getCurrentFamily().isOwner()) {
            //feedback
            toolList.add(new ToolItem(6));
        }

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerTool);
        ToolItemAdapter toolItemAdapter = new ToolItemAdapter(requireActivity(), cameraInfo, toolList);
        // Tags 1 to 4 repeat the push, share, message and settings actions of the row listener.
        toolItemAdapter.setItemClickListener(item -> {
            if (item.getTag() == 0) {
                homeViewModel.switchCamera(cameraInfo, bean);
            } else if (item.getTag() == 1) {
                if (cameraInfo.getClosePush() == 0) {
                    // show dialog
                    showSwitchPushDialog(cameraInfo);
                } else {
                    // open push
                    cameraInfo.setClosePush(0);
                    homeViewModel.switchAlarmPush(cameraInfo);
                }
            } else if (item.getTag() == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_share_type", 0);
                bundle.putLong("deviceID", Long.parseLong(cameraInfo.getDeviceID()));
                bundle.putSerializable("cameraInfo", cameraInfo);
                Intent intent = new Intent(requireActivity(), DeviceSettingShareActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            } else if (item.getTag() == 3) {
                // alarm record list
                Bundle bundle = new Bundle();
                DeviceMessageStatus info = new DeviceMessageStatus();
                info.setDeviceUUID(cameraInfo.getDeviceUUID());
                info.setDeviceID(Long.parseLong(cameraInfo.getDeviceID()));
                info.setSnNum(cameraInfo.getSnNum());
                info.setUserAccount(cameraInfo.getUserAccount());
                info.setDeviceName(cameraInfo.getDeviceName());
                bundle.putSerializable("msgInfo", info);
                Intent it = new Intent(getActivity(), MessageDeviceActivity.class);
                it.putExtras(bundle);
                startActivityForResult(it, 7);
            } else if (item.getTag() == 4) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cameraInfo", cameraInfo);
                bundle.putBoolean("FLAG_CHIME_SUB_DEVICE", true);
                Intent intent = new Intent(requireActivity(), CameraSettingActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            } else if (item.getTag() == 5) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cameraInfo", cameraInfo);
                Intent intent = new Intent(requireActivity(), CloudExActivity.class);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            } else if (item.getTag() == 6) {
                getCustomerServiceInfo(cameraInfo);
            }
            // Closes after any tool, including tag 1, which may open the push confirmation dialog.
            dialog.dismiss();
        });
        recyclerView.setAdapter(toolItemAdapter);
        // The column count comes from the UI configuration, so the number of tools per row varies
        // with it.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(CustomUiManager.getCameraSettingDialogColumnCount(), StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * The feedback page is used instead when customer service is not supported, when the request
     * fails, or when the reply has no customer ID. A reply that comes after the fragment has left
     * its activity opens nothing.
     */
    private void getCustomerServiceInfo(BaseDeviceInfo baseDeviceInfo) {
        String snNum = baseDeviceInfo.getSnNum();
        String tp = baseDeviceInfo.getTp();
        // Support for customer service is decided by cloud configuration read with the activity
        // context.
        if (ConfigUtils.getInstance().isSupportCustomerService(requireActivity())) {
            FenrofenUser.getInstance().getCustomerServiceInfo(snNum, tp, new IBaseModelCallback<CustomerInfo>() {
                @Override
                public void onSuccess(CustomerInfo data) {
                    if (!isAdded()) {
                        return;
                    }
                    if (null == data.getCustomerId() || data.getCustomerId().isEmpty()) {
                        goFeedback(baseDeviceInfo);
                    } else {
                        // Passes the reply's fields, together with the device's serial number and
                        // tp, to the chat screen.
                        CustomerServiceActivity.start(requireActivity(), data.getCustomerId(), data.getWoNo(),
                                data.getCloudType(), data.getBrand(), snNum, tp);
                    }
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    if (!isAdded()) {
                        return;
                    }
                    goFeedback(baseDeviceInfo);
                }
            });
        } else {
            goFeedback(baseDeviceInfo);
        }
    }

    /**
     * Picks the help page type and title from the device type ID: 4 and 6 give type 2 with the
     * doorbell title, 5 gives type 3 with the battery-camera title, and any other value gives type
     * 1 with the camera title. For example, devTypeId 5 opens getUrl(3).
     */
    public void goFeedback(BaseDeviceInfo baseDeviceInfo) {
        String language = CommonUtils.getLangType(requireActivity());
        String url;
        int devTypeId = baseDeviceInfo.getDevTypeID();
        int type = 1;
        switch (devTypeId) {
            //门铃
            case 4:
            case 6:
                type = 2;
                url = getUrl(type);
                CommonWebViewActivity.createWebView(requireActivity(), url, getResources().getString(R.string.com_doorbell), 1, 1, baseDeviceInfo.getSnNum(), baseDeviceInfo.getTp(), baseDeviceInfo.getDeviceName(), true);
                break;
            //电池摄像机
            case 5:
                type = 3;
                url = getUrl(type);
                CommonWebViewActivity.createWebView(requireActivity(), url, getResources().getString(R.string.com_battery_camera), 1, 1, baseDeviceInfo.getSnNum(), baseDeviceInfo.getTp(), baseDeviceInfo.getDeviceName(), true);
                break;
            default:
                url = getUrl(type);
                CommonWebViewActivity.createWebView(requireActivity(), url, getResources().getString(R.string.com_camera), 1, 1, baseDeviceInfo.getSnNum(), baseDeviceInfo.getTp(), baseDeviceInfo.getDeviceName(), true);
                break;
        }
    }

    /**
     * A configured URL is used as is if it starts with "http" (which includes "https"); otherwise
     * it is treated as a path appended to the API server. With no configured URL, the address is
     * built from the server, language and type, so type 2 with language "en" gives server +
     * "/help/en/2.html".
     */
    public String getUrl(int type) {
        Context context = getContext();
        String url = CustomUiManager.getHelpAndProblemFeedback(context, type);
        if (TextUtils.isEmpty(url)) {
            String language = CommonUtils.getLangType(context);
            url = FenrofenSmartSdk.apiServer + "/help/" + language + "/" + type + ".html";

        } else {
            if (!url.startsWith("http")) {
                url = FenrofenSmartSdk.apiServer + url;
            }
        }
        return url;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending subscriptions when the fragment itself is destroyed, after its
        // view; the null checks cover the case where none was started.
        if (refreshScreenshotsDisposable != null) {
            refreshScreenshotsDisposable.dispose();
        }
        if (refreshDevicesDisposable != null) {
            refreshDevicesDisposable.dispose();
        }
    }
}
