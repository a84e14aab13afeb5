/*
 * Backs the device settings hub. initData makes the camera from the extras the SDK's current one
 * before the base class reads it back, then getDeviceParams connects a new controller to that
 * camera and asks for its parameters once connected. Each setting call goes through FenrofenUser,
 * and toView or toViewResult turn its callback into one boolean for the screen, dropped once the
 * screen is closed. finish cancels whatever the last controller still has waiting.
 */
package com.dormelin.weeye.presenter.setting;

import android.content.Context;
import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;

import javax.inject.Inject;

/**
 * The device settings hub: the camera it was opened for becomes the SDK's current camera, its
 * parameters are read from the device, and the hub's own switches, delete, reset and unbind go
 * to the device or the cloud.
 */
public class CameraSettingPresenter extends SettingPresenter implements CameraSettingContract.Presenter {
    private final CameraSettingContract.View view;
    /**
     * Registered with FenrofenUser in getDeviceParams; stays null until that runs, which finish
     * checks.
     */
    private FenrofenDeviceController controller;
    /**
     * Set by the screen and only read back through isClosePreview; nothing here acts on it.
     */
    private boolean closePreview;

    /** One result handed to the screen while it is open. */
    private interface Result {
        void show(boolean isSuccess);
    }

    @Inject
    public CameraSettingPresenter(CameraSettingContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        // Must come before super.initData, which reads cameraInfo back from FenrofenUser; in the
        // other order cameraInfo would be the previous current camera.
        FenrofenUser.getInstance().setCameraInfo((CameraInfo) bundle.getSerializable("cameraInfo"));
        super.initData(context, bundle);
        getDeviceParams();
    }

    /** Connects to the camera and reads its parameters; the list shows once the answer is in. */
    public void getDeviceParams() {
        // Each call makes a new controller and replaces the registered one, so finish cancels only
        // the latest.
        controller = new FenrofenDeviceController(cameraInfo);
        FenrofenUser.getInstance().setController(controller);
        controller.startConnect(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String sn) {
                // Parameters are only asked for after the connection succeeds; a failed connect or
                // a failed read both end in showParams(false).
                FenrofenUser.getInstance().getDeviceParams(new IGetDeviceParamsCallback() {
                    @Override
                    public void onSuccess(DeviceParams deviceParams) {
                        showParams(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showParams(false);
                    }
                });
            }

            @Override
            public void onFailed(String errorMsg) {
                showParams(false);
            }
        });
    }

    /**
     * Does nothing once the screen is closed; otherwise the list is shown whether the read worked
     * or not, and the screen gets the outcome first.
     */
    private void showParams(boolean isSuccess) {
        if (view.isViewClose()) {
            return;
        }
        view.ShowGetDeviceParams(isSuccess);
        view.showScrollView();
    }

    /**
     * Adapts a device setting callback to a Result; the error code and message are dropped, and
     * nothing reaches a closed screen.
     */
    private ISetDeviceParamsCallback toView(Result result) {
        return new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                if (!view.isViewClose()) {
                    result.show(true);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (!view.isViewClose()) {
                    result.show(false);
                }
            }
        };
    }

    /**
     * Same as toView for the cloud's IResultCallback, whose failure arrives through onError.
     */
    private IResultCallback toViewResult(Result result) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                if (!view.isViewClose()) {
                    result.show(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!view.isViewClose()) {
                    result.show(false);
                }
            }
        };
    }

    /** closePush 1 stops the camera's alarm pushes, 0 lets them through. */
    public void switchAlarmPush(int closePush) {
        FenrofenUser.getInstance().closeDeviceAlarmPush(cameraInfo.getDeviceID(), closePush, new IPushStatusCallback() {
            @Override
            public void onSuccess(int status) {
                // Stored on cameraInfo before the closed check, so the returned push status is
                // kept even when the screen has gone.
                cameraInfo.setClosePush(status);
                if (!view.isViewClose()) {
                    view.switchAlarmPush(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (!view.isViewClose()) {
                    view.switchAlarmPush(false);
                }
            }
        });
    }

    public void deleteDevice() {
        // The cloud deletes by device id and device type id, both taken from cameraInfo.
        FenrofenUser.getInstance().deleteDevice(cameraInfo.getDeviceID(), cameraInfo.getDevTypeID(), toViewResult(view::showDeleteDevice));
    }

    public void resetDevice() {
        // Unlike delete, the reboot names no device; it goes through FenrofenUser to its current
        // one.
        FenrofenUser.getInstance().setDevicesReboot(toView(view::showSwitchResetDevice));
    }

    /** Frees a Jingle4 from the doorbell it is bound to. */
    public void unbindDevice() {
        FenrofenUser.getInstance().unbindJingle4(cameraInfo.getDeviceID(), toViewResult(isSuccess -> {
            // Success hides the unbind button; there is no separate callback for a failed unbind.
            if (isSuccess) {
                view.hideUnbindBtn();
            } else {
                view.showToast(R.string.toast_fail);
            }
        }));
    }

    public void switchHumanTrack(int status) {
        // status is passed on unchanged; the switches below work the same way, each with its own
        // view callback.
        FenrofenUser.getInstance().setHumanTrack(status, toView(view::showSwitchHumanTrack));
    }

    public void switchHumanFrame(int status) {
        FenrofenUser.getInstance().setHumanFrame(status, toView(view::showSwitchHumanFrame));
    }

    public void switchLed(int status) {
        FenrofenUser.getInstance().setLED(status, toView(view::showSwitchLed));
    }

    public void switchH265Enable(int status) {
        FenrofenUser.getInstance().setH265Enable(status, toView(view::showSwitchH265Enable));
    }

    public boolean isLowPowerDevice() {
        return FenrofenDeviceUtil.isLowPowerDevice(cameraInfo);
    }

    public void setClosePreview(boolean closePreview) {
        this.closePreview = closePreview;
    }

    /** Whether the screen that opened the hub should close its live view too. */
    public boolean isClosePreview() {
        return closePreview;
    }

    /** The screen is closing: requests still waiting for the camera are dropped. */
    public void finish() {
        // Null when getDeviceParams never ran, so there is nothing to cancel.
        if (controller != null) {
            FenrofenUser.getInstance().cancelRequest(controller);
        }
    }
}
