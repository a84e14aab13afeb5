/*
 * Backs the alarm management screen. initData builds the sensitivity choices from resource arrays
 * and the alarm frequency choices from the camera's afq bits, then preselects both from the cached
 * device parameters. Each change goes to the device through FenrofenUser; toView runs a success
 * step and then reports the result, both only while the screen is open. So the selected
 * sensitivity or frequency moves only after the device accepts the new value.
 */
package com.dormelin.weeye.presenter.setting;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Alarm management: motion and human detection of the current camera, its sensitivity and its
 * alarm frequency.
 */
public class MotionPresenter extends SettingPresenter {
    MotionContract.View view;
    /**
     * The selected sensitivity; initData sets only its value from the cache, and
     * setMotionSensitivity replaces it with the accepted list item.
     */
    private SettingItemInfo settingItemInfo = new SettingItemInfo();
    private final List<SettingItemInfo> settingItemInfoList = new ArrayList<>();
    /**
     * The selected alarm frequency, kept the same way as the sensitivity.
     */
    private SettingItemInfo settingItemFrequencyInfo = new SettingItemInfo();
    private final List<SettingItemInfo> settingItemFrequencyInfoList = new ArrayList<>();

    /** One result of a change on the device, handed to the screen while it is open. */
    private interface Result {
        void show(boolean ret);
    }

    @Inject
    public MotionPresenter(MotionContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        super.initData(context, bundle);
        Resources res = context.getResources();
        // Names and values pair by index, so the value array needs at least as many entries as the
        // names or the loop throws.
        String[] names = res.getStringArray(R.array.motion_sensitivity_name);
        int[] values = res.getIntArray(R.array.motion_sensitivity_value);
        // Cleared first so a second initData does not add the choices twice.
        settingItemInfoList.clear();
        for (int i = 0; i < names.length; i++) {
            settingItemInfoList.add(item(names[i], values[i]));
        }
        // Each of the afq bits 0x1..0x20 offers the matching alarm frequency.
        settingItemFrequencyInfoList.clear();
        // Without a camera the frequency list stays empty.
        if (cameraInfo != null) {
            String[] frequencyNames = res.getStringArray(R.array.alarm_frequency_name);
            int[] frequencyValues = res.getIntArray(R.array.alarm_frequency_value);
            // For example afq 0x5 sets bits 0 and 2, offering frequencyNames[0] and
            // frequencyNames[2]; only a set bit's index is read from the arrays.
            for (int i = 0; i < 6; i++) {
                if ((cameraInfo.getAfq() & (1 << i)) != 0) {
                    settingItemFrequencyInfoList.add(item(frequencyNames[i], frequencyValues[i]));
                }
            }
        }
        // Without cached parameters both selections keep whatever value they had.
        DeviceParams params = getCacheDeviceParams();
        if (params != null) {
            // Only the value changes; the selected item's name stays as it was, so it may differ
            // from the matching list entry's.
            settingItemInfo.setValue(params.getMotionSensitivity());
            settingItemFrequencyInfo.setValue(params.getAlarmFrequency());
        }
    }

    private static SettingItemInfo item(String name, int value) {
        SettingItemInfo info = new SettingItemInfo();
        info.setName(name);
        info.setValue(value);
        return info;
    }

    public SettingItemInfo getSettingItemInfo() {
        return settingItemInfo;
    }

    public List<SettingItemInfo> getSettingItemInfoList() {
        return settingItemInfoList;
    }

    public SettingItemInfo getSettingItemFrequencyInfo() {
        return settingItemFrequencyInfo;
    }

    public List<SettingItemInfo> getSettingItemFrequencyInfoList() {
        return settingItemFrequencyInfoList;
    }

    /**
     * onSuccess runs before the screen is told, so a getter called from the view callback already
     * returns the new selection; when the screen is closed both are skipped and the selection
     * stays put.
     */
    private ISetDeviceParamsCallback toView(Runnable onSuccess, Result result) {
        return new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (view.isViewClose()) return;
                onSuccess.run();
                result.show(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (view.isViewClose()) return;
                result.show(false);
            }
        };
    }

    public void switchMotionEnable(int status) {
        // The detection switches keep no local state, so their success step is empty.
        FenrofenUser.getInstance().setMotionDetection(status, toView(() -> { }, view::showSwitchMotionEnable));
    }

    public void switchHumanDet(int status) {
        FenrofenUser.getInstance().setHumanDetection(status, toView(() -> { }, view::showSwitchHumanDet));
    }

    public void switchHumanDetDay(int status) {
        FenrofenUser.getInstance().setHumanDetectionDay(status, toView(() -> { }, view::showSwitchHumanDetDay));
    }

    public void switchHumanDetNight(int status) {
        FenrofenUser.getInstance().setHumanDetectionNight(status, toView(() -> { }, view::showSwitchHumanDetNight));
    }

    public void switchRemoveProtectAlert(int status) {
        FenrofenUser.getInstance().setRemoveProtectAlert(status, toView(() -> { }, view::showSwitchRemoveProtectAlert));
    }

    /** The selection moves to {@code info} only when the device accepts it. */
    public void setMotionSensitivity(SettingItemInfo info) {
        // info.getValue() is sent; on success the lambda makes info itself the selected item.
        FenrofenUser.getInstance().setMotionSensitivity(info.getValue(),
                toView(() -> settingItemInfo = info, view::showSetMotionSensitivity));
    }

    public void setAlarmFrequency(SettingItemInfo info) {
        // Same as setMotionSensitivity, for the alarm frequency selection.
        FenrofenUser.getInstance().setAlarmFrequency(info.getValue(),
                toView(() -> settingItemFrequencyInfo = info, view::showSetAlarmFrequency));
    }
}
