/*
 * Shows and edits a camera's alarm settings: motion detection, human detection by day and night, a
 * remove-protect alert, sensitivity and alarm frequency lists, and links to the schedule, region,
 * sound-light and camera-mode screens. onCreate injects the presenter, then either builds the
 * screen at once or, when opened from a system message, first fetches device parameters and builds
 * it only if that fetch succeeds. initData hands the intent extras to the presenter. initView then
 * reads the presenter's cached parameters and camera info to decide which rows appear and to seed
 * the switch states. Each user change goes to the presenter behind a loading indicator, and the
 * matching show callback dismisses it, reports success or failure, and on failure restores the
 * switches from the cache.
 */
package com.dormelin.weeye.view.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.di.components.setting.DaggerMotionComponent;
import com.dormelin.weeye.di.modules.setting.MotionModule;
import com.dormelin.weeye.presenter.setting.MotionContract;
import com.dormelin.weeye.presenter.setting.MotionPresenter;
import com.dormelin.weeye.view.adapter.ItemSelectAdapter;

import javax.inject.Inject;

/**
 * 告警设置
 */

public class MotionActivity extends BaseActivity implements MotionContract.View {
    /**
     * Created by the Dagger component in onCreate; it holds the cached device parameters and
     * camera info that most of the screen reads, so it must be injected before initData or
     * initView run.
     */
    @Inject
    MotionPresenter presenter;
    @BindView(R.id.switch_motion) SwitchButton switchMotion;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.recycler_view_alarm_frequency) RecyclerView recyclerViewAlarmFrequency;
    @BindView(R.id.switch_human_detection) SwitchButton switchHumanDetection;
    @BindView(R.id.switch_human_day) SwitchButton switchHumanDay;
    @BindView(R.id.switch_human_night) SwitchButton switchHumanNight;
    @BindView(R.id.layout_sensitivity) View layoutSensitivity;
    @BindView(R.id.layout_alarm_plan) View layoutAlarmPlan;
    @BindView(R.id.layout_alarm_frequency) View layoutAlarmFrequency;
    @BindView(R.id.layout_roi) View layoutRoi;
    @BindView(R.id.layout_sound_light) View layoutSoundLight;
    @BindView(R.id.ll_remove_protect_alert) View layoutRemoveProtectAlert;
    @BindView(R.id.switch_remove_protect_alert) SwitchButton switchRemoveProtectAlert;

    @BindView(R.id.ll_camera_mode) LinearLayout ll_camera_mode;
    @BindView(R.id.ll_camera_mode2) LinearLayout ll_camera_mode2;
    @BindView(R.id.tv_camera_mode) TextView tv_camera_mode;

    /**
     * Sensitivity list adapter, built in initView only once cached parameters exist.
     */
    private ItemSelectAdapter itemSelectAdapter;
    /**
     * Alarm frequency list adapter, built only when the camera info's afq value is above zero;
     * otherwise it stays null.
     */
    private ItemSelectAdapter itemSelectFrequencyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceData) {
        super.onCreate(savedInstanceData);
        CustomUiManager.setMotionView(this);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        // Injection has to come before initData and initView, because both call the presenter.
        DaggerMotionComponent.builder().motionModule(new MotionModule(this)).build().inject(this);
        if (isFromMessage(getIntent().getExtras())) {
            showLoading();
            // Hides all content until the parameters arrive; on failure it stays hidden and only a
            // toast is shown.
            findViewById(R.id.layoutParent).setVisibility(View.GONE);
            FenrofenUser.getInstance().getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    // The callback's deviceParams argument is not read here; initData and initView
                    // run on the UI thread and take what they need from the presenter.
                    runOnUiThread(() -> {
                        dismissLoading();
                        findViewById(R.id.layoutParent).setVisibility(View.VISIBLE);
                        initData();
                        initView();
                    });
                }
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    runOnUiThread(() -> {
                        dismissLoading();
                        showToast(getString(R.string.toast_fail));
                    });
                }
            });
        } else {
            initData();
            initView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Passes the intent extras to the presenter, and initView relies on this for the cached
        // parameters and camera info.
        presenter.initData(this, getIntent().getExtras());
    }

    /**
     * Returns true only when extras exist and their "type" string is "SystemMessage"; a null
     * bundle or a missing key gives false.
     */
    private boolean isFromMessage(Bundle extras) {
        if (extras != null) {
            String type = extras.getString("type");
            return "SystemMessage".equals(type);
        }
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.com_alarm_management));
        // Starts with every capability row hidden; showItemByCapability re-shows them only when
        // motion detection is on.
        hideItem();
        DeviceParams cacheDeviceParams = presenter.getCacheDeviceParams();
        // Without cached parameters, no switch listener is attached and no list is built, leaving
        // only the title and the hidden rows.
        if(null == cacheDeviceParams) return;
        // Capability rows appear only when the cached motion detection flag equals 1.
        if(presenter.getCacheDeviceParams()!=null&&presenter.getCacheDeviceParams().getMotionDetEnable()==1){
            showItemByCapability();
        }
        if(presenter.getCameraInfo() != null) {
            // A non-positive fcb value hides the remove-protect row; a null camera info leaves the
            // row as laid out.
            if(presenter.getCameraInfo().getFcb() <= 0) {
                layoutRemoveProtectAlert.setVisibility(View.GONE);
            }
        }

        // Switch states are seeded before any listener is attached below, so the seeding itself
        // sends no requests.
        initStatus();

        switchMotion.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only an enabled switch sends a request, with 1 for checked and 0 for unchecked; the
            // result comes back through showSwitchMotionEnable.
            if (buttonView.isEnabled()) {
                showLoading();
                presenter.switchMotionEnable(isChecked ? 1 : 0);
            }
        });

        switchHumanDetection.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isEnabled()) {
                showLoading();
                presenter.switchHumanDet(isChecked? 1: 0);
            }
        });
        switchHumanDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isEnabled()) {
                showLoading();
                presenter.switchHumanDetDay(isChecked? 1: 0);
            }
        });
        switchHumanNight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isEnabled()) {
                showLoading();
                presenter.switchHumanDetNight(isChecked? 1: 0);
            }
        });
        switchRemoveProtectAlert.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (buttonView.isEnabled()) {
                showLoading();
                presenter.switchRemoveProtectAlert(isChecked? 1: 0);
            }
        });

        // The adapter gets the presenter's currently selected item and its option list; a tap
        // sends the tapped item to the presenter, and showSetMotionSensitivity moves the selection
        // only on success.
        itemSelectAdapter = new ItemSelectAdapter(this, presenter.getSettingItemInfo());
        recyclerView.setAdapter(itemSelectAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemSelectAdapter.setNewData(presenter.getSettingItemInfoList());
        itemSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            showLoading();
            presenter.setMotionSensitivity(adapter.getItem(position));
        });

        CameraInfo cameraInfo = presenter.getCameraInfo();
        // With no camera info, the frequency list and both camera-mode click handlers are skipped;
        // those rows stay hidden, because showItemByCapability also returns early in that case.
        if (null == cameraInfo) return;

        if (cameraInfo.getAfq() > 0) {
            itemSelectFrequencyAdapter = new ItemSelectAdapter(this,
                    presenter.getSettingItemFrequencyInfo());
            recyclerViewAlarmFrequency.setAdapter(itemSelectFrequencyAdapter);
            recyclerViewAlarmFrequency.setLayoutManager(new LinearLayoutManager(this));
            itemSelectFrequencyAdapter.setNewData(presenter.getSettingItemFrequencyInfoList());
            itemSelectFrequencyAdapter.setOnItemClickListener((adapter, view, position) -> {
                showLoading();
                presenter.setAlarmFrequency(adapter.getItem(position));
            });
        }

        ll_camera_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    //防止双击过快
                    Intent intent = new Intent(MotionActivity.this, CameraModeActivity.class);
                    // Sends, under the "workmode" extra, the work mode of the parameter object
                    // read at the start of initView.
                    intent.putExtra("workmode", cacheDeviceParams.getWorkMode());
                    startActivity(intent);
                }
            }
        });
        ll_camera_mode2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    //防止双击过快
                    Intent intent = new Intent(MotionActivity.this, CameraCustomActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Hides the rows that depend on motion detection and capability; the frequency and
     * remove-protect rows are left untouched.
     */
    private void hideItem() {
        layoutSensitivity.setVisibility(View.GONE);
        layoutAlarmPlan.setVisibility(View.GONE);
        layoutRoi.setVisibility(View.GONE);
        layoutSoundLight.setVisibility(View.GONE);
        ll_camera_mode.setVisibility(View.GONE);
        ll_camera_mode2.setVisibility(View.GONE);
    }

    private void showItemByCapability() {
        CameraInfo cameraInfo = presenter.getCameraInfo();
        if (null == cameraInfo) return;
        // A non-positive lwm hides the work-mode row and lets the checks below decide the
        // custom-mode row; a positive lwm shows only the work-mode row.
        if(cameraInfo.getLwm() <= 0) {
            ll_camera_mode.setVisibility(View.GONE);
            int pdt = cameraInfo.getPdt();
            boolean isSupportCustomRecord = false;
            // Custom recording counts as supported when ver is at least 12 and pdt is not -1 with
            // bit 0x2 set; for example, pdt 6 (binary 110) gives 6 & 2 = 2 and qualifies, while
            // pdt 5 gives 0.
            if (cameraInfo.getVer() >= 12 &&
                    pdt != -1 && 0x2 == (pdt & 0x2)) {
                isSupportCustomRecord = true;
            }
            if(FenrofenDeviceUtil.isSupportEventRecordingDuration(cameraInfo)){
                boolean lowPowerDevice = FenrofenDeviceUtil.isLowPowerDevice(cameraInfo);
                DeviceParams cacheDeviceParams = presenter.getCacheDeviceParams();
                boolean canSetEventDuration;
                if(lowPowerDevice){
                    //电池设备
                    canSetEventDuration = cameraInfo.getVer() >= 57 && cameraInfo.getRec() == 0
                            && cacheDeviceParams.getSdRecordType() != 0;
                }else {
                    //市电设备
                    canSetEventDuration = cacheDeviceParams.getSdRecordType() != 0;
                }
                // When the event duration cannot be set, the custom row is offered instead; for
                // example, a mains device with sdRecordType 0 gets canSetEventDuration false and
                // so isSupportCustomRecord true.
                if (!canSetEventDuration) {
                    isSupportCustomRecord = true;
                }
            }
            // The custom row is hidden only when afq is non-positive and custom recording is
            // unsupported; either condition alone failing is enough to show it.
            if(cameraInfo.getAfq() <= 0 && !isSupportCustomRecord) {
                ll_camera_mode2.setVisibility(View.GONE);
            }else{
                ll_camera_mode2.setVisibility(View.VISIBLE);
            }
        }else {
            ll_camera_mode.setVisibility(View.VISIBLE);
            ll_camera_mode2.setVisibility(View.GONE);
        }
        // Sensitivity is always shown once capabilities are applied; the plan, region and
        // sound-light rows each need a positive alp, roi or sla value respectively.
        layoutSensitivity.setVisibility(View.VISIBLE);
        if(cameraInfo.getAlp() <= 0) {
            layoutAlarmPlan.setVisibility(View.GONE);
        } else {
            layoutAlarmPlan.setVisibility(View.VISIBLE);
        }

        if (cameraInfo.getRoi() <= 0) {
            layoutRoi.setVisibility(View.GONE);
        } else {
            layoutRoi.setVisibility(View.VISIBLE);
        }

        if (cameraInfo.getSla() <= 0) {
            layoutSoundLight.setVisibility(View.GONE);
        } else {
            layoutSoundLight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seeds each switch from the cached flags, checked only when a flag is exactly 1, then
     * refreshes the mode label; it is also called after a failed change to put the switches back.
     */
    private void initStatus() {
        DeviceParams cacheDeviceParams = presenter.getCacheDeviceParams();
        if (null == cacheDeviceParams) return;
        setSwitch(switchMotion, cacheDeviceParams.getMotionDetEnable() == 1);
        setSwitch(switchHumanDetection, cacheDeviceParams.getHumanDetEnable() == 1);
        setSwitch(switchHumanDay, cacheDeviceParams.getHumanDetDayEnable() == 1);
        setSwitch(switchHumanNight, cacheDeviceParams.getHumanDetNightEnable() == 1);
        setSwitch(switchRemoveProtectAlert, cacheDeviceParams.getRemoveProtectEnable() == 1);
        setWorkMode(cacheDeviceParams);
    }

    private void setWorkMode(DeviceParams cacheDeviceParams) {
        // The label is updated only while the work-mode row is visible; modes 0, 1 and 2 map to
        // three strings, and any other value leaves the text as it was.
        if (ll_camera_mode.getVisibility() == View.VISIBLE) {
            if (cacheDeviceParams.getWorkMode() == 0) {
                tv_camera_mode.setText(getResources().getString(R.string.device_setting_alarm_workmode_save));
            } else if (cacheDeviceParams.getWorkMode() == 1) {
                tv_camera_mode.setText(getResources().getString(R.string.device_setting_alarm_workmode_performance));
            } else if (cacheDeviceParams.getWorkMode() == 2) {
                tv_camera_mode.setText(getResources().getString(R.string.device_setting_alarm_workmode_custom));
            }
        }
    }

    @OnClick(R.id.layout_alarm_plan)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAlarmPlan", true);
        start2ActivityForResult(SleepTimeListActivity.class, bundle, 0x48);
    }

    @OnClick(R.id.layout_roi)
    public void onRoiClicked() {
        Bundle bundle = new Bundle();
        // The region screen receives both the camera info and the cached parameters as
        // serializable extras.
        bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
        bundle.putSerializable("deviceParams", presenter.getCacheDeviceParams());
        start2ActivityForResult(RoiActivity.class, bundle, 0x1);
    }

    @OnClick(R.id.rl_sound_light)
    public void onSoundLightClicked() {
        start2ActivityForResult(SoundLightAlarmActivity.class, new Bundle(), 0x2);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the cached parameters each time the screen resumes, so the mode label follows
        // the cache, for instance after returning from the camera-mode screen.
        DeviceParams cacheDeviceParams = presenter.getCacheDeviceParams();
        if (null == cacheDeviceParams) return;
        setWorkMode(cacheDeviceParams);
    }

    @Override
    public void showSwitchMotionEnable(boolean ret) {
        dismissLoading();
        // On success the capability rows are toggled: a visible sensitivity row means motion
        // detection was on and is now off, so the rows hide; otherwise they are shown by
        // capability and the mode label is refreshed.
        if (ret) {
            if(layoutSensitivity.getVisibility()==View.VISIBLE){
                hideItem();
            }else {
                showItemByCapability();
                setWorkMode(presenter.getCacheDeviceParams());
            }
            showToast(getString(R.string.toast_set_success));
        } else {
            // On failure the switches are reset from the cached flags, undoing the user's toggle
            // on screen.
            initStatus();
            showToast(getString(R.string.toast_setting_fail));
        }
    }

    @Override
    public void showSetMotionSensitivity(boolean ret) {
        dismissLoading();
        if (ret) {
            // Reads the new selection back from the presenter and redraws the list so that the
            // displayed choice changes.
            itemSelectAdapter.setItem(presenter.getSettingItemInfo());
            itemSelectAdapter.notifyDataSetChanged();
            showToast(getString(R.string.toast_set_success));
        } else {
            showToast(getString(R.string.toast_setting_fail));
        }
    }

    @Override
    public void showSetAlarmFrequency(boolean ret) {
        dismissLoading();
        if (ret) {
            // Same pattern for the frequency list: the selection is reloaded from the presenter
            // and the list redrawn.
            itemSelectFrequencyAdapter.setItem(presenter.getSettingItemFrequencyInfo());
            itemSelectFrequencyAdapter.notifyDataSetChanged();
            showToast(getString(R.string.toast_set_success));
        } else {
            showToast(getString(R.string.toast_setting_fail));
        }
    }

    @Override
    public void showSwitchHumanDet(boolean ret) {
        dismissLoading();
        if (ret) {
            showToast(R.string.toast_set_success);
        } else {
            initStatus();
            showToast(R.string.toast_setting_fail);
        }
    }

    @Override
    public void showSwitchHumanDetDay(boolean ret) {
        dismissLoading();
        if (ret) {
            showToast(R.string.toast_set_success);
        } else {
            initStatus();
            showToast(R.string.toast_setting_fail);
        }
    }

    @Override
    public void showSwitchHumanDetNight(boolean ret) {
        dismissLoading();
        if (ret) {
            showToast(R.string.toast_set_success);
        } else {
            initStatus();
            showToast(R.string.toast_setting_fail);
        }
    }

    @Override
    public void showSwitchRemoveProtectAlert(boolean ret) {
        dismissLoading();
        // Unlike the other switch callbacks, this one re-seeds every switch from the cache on
        // success as well as on failure.
        initStatus();
        if(ret) {
            showToast(R.string.toast_set_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK to the caller, including back navigation, because the
        // result is set here in finish.
        setResult(RESULT_OK);
        super.finish();
    }
}
