/*
 * Floodlight settings screen for the SDK's current camera. initView shows one of two entry layouts
 * by the camera's flt value and, when cached device parameters exist, fills the brightness bar
 * from them. Dragging the bar only updates its label; releasing it sends the value through
 * FenrofenUser, and a refusal restores the cached brightness. Taps on the entry rows open the
 * schedule screen or, by flight camera model, one of two motion light screens, behind a
 * double-click guard.
 */
package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;

/**
 * 灯光警报设置: the floodlight's entries (motion light and schedule; on flt 2 models schedule and
 * light duration) and its brightness, over the SDK's current camera and cached parameters.
 */
public class LightSettingActivity extends BaseActivity {
    /**
     * layoutFlight and layoutFlight3T are mutually exclusive: initView makes exactly one of them
     * visible.
     */
    @BindView(R.id.layout_flight) View layoutFlight;
    @BindView(R.id.layout_flight_3t) View layoutFlight3T;
    @BindView(R.id.layout_light_schedule) View layout_light_schedule;
    @BindView(R.id.layout_light_adjust) View layoutLightAdjust;
    @BindView(R.id.seek_bar_brightness) SeekBar seekBarBrightness;
    @BindView(R.id.tv_brightness) TextView tvBrightness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_setting);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        setTitle(getString(R.string.device_setting_light_setting));
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        CameraInfo cameraInfo = FenrofenUser.getInstance().getCameraInfo();
        // A missing camera counts as not 2, so the regular layout shows; for example flt 2 shows
        // layoutFlight3T and hides layoutFlight.
        boolean is3T = cameraInfo != null && cameraInfo.getFlt() == 2;
        layoutFlight.setVisibility(is3T ? View.GONE : View.VISIBLE);
        layoutFlight3T.setVisibility(is3T ? View.VISIBLE : View.GONE);
        DeviceParams params = FenrofenUser.getInstance().getCachedDeviceParams();
        // Without cached parameters the brightness control is hidden and the return skips
        // attaching the listener, so no brightness can be sent.
        if (params == null) {
            layoutLightAdjust.setVisibility(View.GONE);
            return;
        }
        showBrightness(params.getLightBrightness());
        seekBarBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvBrightness.setText(getString(R.string.device_setting_light_brightness_value, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the release sends, so one drag makes one request however many intermediate
                // progress changes it produced.
                setBrightness(seekBar.getProgress());
            }
        });
    }

    private void showBrightness(int brightness) {
        seekBarBrightness.setProgress(brightness);
        tvBrightness.setText(getString(R.string.device_setting_light_brightness_value, brightness));
    }

    /** A refused brightness goes back to the cached one. */
    private void setBrightness(int brightness) {
        showLoading();
        FenrofenUser.getInstance().setLightBrightness(brightness, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                showToast(R.string.toast_set_success);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissLoading();
                showToast(R.string.toast_setting_fail);
                // The reset calls setProgress, which may fire onProgressChanged and refresh the
                // label, but nothing is resent because only onStopTrackingTouch calls
                // setBrightness.
                showBrightness(FenrofenUser.getInstance().getCachedDeviceParams().getLightBrightness());
            }
        });
    }

    @OnClick({R.id.layout_light_schedule, R.id.rl_motion, R.id.rl_schedule, R.id.layout_light_duration})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any screen opens.
        if (NoDoubleClickUtil.isDoubleClick()) return;
        switch (view.getId()) {
            case R.id.layout_light_schedule:
            case R.id.rl_schedule:
                start2Activity(LightScheduleActivity.class);
                break;
            // Flight camera model 2 opens PirDoubleActivity; any other model value opens
            // LightPirActivity.
            case R.id.rl_motion:
            case R.id.layout_light_duration:
                // The light's duration is part of the motion light settings.
                if (FenrofenDeviceUtil.getFlightCameraModel(FenrofenUser.getInstance().getCameraInfo()) == 2) {
                    start2Activity(PirDoubleActivity.class);
                } else {
                    start2Activity(LightPirActivity.class);
                }
                break;
        }
    }
}
