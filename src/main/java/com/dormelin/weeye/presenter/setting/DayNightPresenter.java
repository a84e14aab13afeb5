/*
 * Drives a settings screen that picks either a device's full color mode or its day/night mode,
 * chosen by the "status" int in the launch bundle. initData builds the option list from resource
 * arrays and seeds the current selection from cached device params. setDayNightMode then sends the
 * chosen value through the SDK singleton. Its callbacks post a success or failure message to the
 * handler, which reports the result to the view. initData must run first, because status decides
 * which SDK setter is called.
 */
package com.dormelin.weeye.presenter.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.dormelin.weeye.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DayNightPresenter extends SettingPresenter implements DayNightContract.Presenter {
    /**
     * Private message codes, matched only against msg.what in the handler below.
     */
    private final int MSG_SET_DAY_NIGHT_MODE_SUCCESS = 2003;
    private final int MSG_SET_DAY_NIGHT_MODE_FAILED = 2004;
    private DayNightContract.View view;
    /**
     * Current selection; only its value is filled in, from the cache in initData, and it is
     * swapped for the chosen item after a successful write.
     */
    private SettingItemInfo settingItemInfo;
    private List<SettingItemInfo> settingItemInfoList;
    private Bundle bundle;
    // 1: full color mode setting, otherwise day/night mode setting
    public int status;

    @Inject
    public DayNightPresenter(DayNightContract.View view) {
        this.view = view;
    }

    public SettingItemInfo getSettingItemInfo() {
        return settingItemInfo;
    }

    public List<SettingItemInfo> getSettingItemInfoList() {
        return settingItemInfoList;
    }

    @Override
    public void initData(final Context context, Bundle bundle) {
        super.initData(context, bundle);
        // Null checks reuse existing objects across calls instead of replacing them.
        if (settingItemInfo == null) {
            settingItemInfo = new SettingItemInfo();
        }
        if (settingItemInfoList == null) {
            settingItemInfoList = new ArrayList<>();
        }
        this.bundle = bundle;
        String[] stringArray;
        // A missing key gives 0, which selects the day/night labels.
        status = bundle.getInt("status", 0);
        if (status == 1) {
            stringArray = context.getResources().getStringArray(R.array.full_color_mode);
        } else {
            stringArray = context.getResources().getStringArray(R.array.day_night_mode);
        }
        // Both label arrays share this value array, with values[i] paired to label i. It must be
        // at least as long as the label array in use, or the loop throws; three labels need three
        // values.
        int[] values = context.getResources().getIntArray(R.array.day_night_mode_value);
        for (int i = 0; i < stringArray.length; i++) {
            SettingItemInfo itemInfo = new SettingItemInfo();
            itemInfo.setValue(values[i]);
            itemInfo.setName(stringArray[i]);
            settingItemInfoList.add(itemInfo);
        }
        // With no cached params, the selection keeps the default value of a new SettingItemInfo.
        DeviceParams params = getCacheDeviceParams();
        if(params == null) {
            return;
        }
        if (status == 1) {
            settingItemInfo.setValue(params.getFullColorMode());
        } else {
            settingItemInfo.setValue(params.getDayNightMode());
        }
    }

    @Override
    public void setDayNightMode(final SettingItemInfo info) {
        if (status == 1) {
            FenrofenUser.getInstance().setFullColorMode(info.getValue(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    // The selection is replaced only on success and only while the view is open,
                    // so a failure leaves the previous value in place.
                    if (handler != null) {
                        if (view.isViewClose()) {
                            return;
                        }
                        DayNightPresenter.this.settingItemInfo = info;
                        // Posting rather than calling the view directly runs the update on the
                        // handler's Looper thread, whichever thread the SDK calls back on.
                        handler.sendEmptyMessage(MSG_SET_DAY_NIGHT_MODE_SUCCESS);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (handler != null) {
                        if (view.isViewClose()) {
                            return;
                        }
                        handler.sendEmptyMessage(MSG_SET_DAY_NIGHT_MODE_FAILED);
                    }
                }
            });
        } else {
            FenrofenUser.getInstance().setDayNightMode(info.getValue(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (handler != null) {
                        if (view.isViewClose()) {
                            return;
                        }
                        DayNightPresenter.this.settingItemInfo = info;
                        handler.sendEmptyMessage(MSG_SET_DAY_NIGHT_MODE_SUCCESS);
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    if (handler != null) {
                        if (view.isViewClose()) {
                            return;
                        }
                        handler.sendEmptyMessage(MSG_SET_DAY_NIGHT_MODE_FAILED);
                    }
                }
            });
        }

    }

    /**
     * Built during construction with no explicit Looper, so it uses the constructing thread's
     * Looper. The view is checked again because it may close between posting and handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (view.isViewClose()) {
                return false;
            }
            switch (msg.what) {
                case MSG_SET_DAY_NIGHT_MODE_SUCCESS:
                    view.showSetDayNightMode(true);
                    break;

                case MSG_SET_DAY_NIGHT_MODE_FAILED:
                    view.showSetDayNightMode(false);
                    break;
            }
            return false;
        }
    });
}
