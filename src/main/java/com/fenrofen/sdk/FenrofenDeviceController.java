package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

/**
 * The link to one device. Commands reach the device through the cloud's device relay
 * ("/ppstrongs/device/..."), each naming the device by its serial number.
 */
public class FenrofenDeviceController {
    /** Where the devices are looked up (the cloud's device relay, "<apiServer>/ppstrongs/"). */
    private static String searchUrl;
    private CameraInfo cameraInfo;

    public static void setSearchUrl(String url) {
        searchUrl = url;
    }

    public FenrofenDeviceController() {
    }

    public FenrofenDeviceController(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /** Reaches the device; the listener gets its serial number, or why it cannot be reached. */
    public void startConnect(FenrofenDeviceListener listener) {
        command("connect", listener);
    }

    public void reboot(FenrofenDeviceListener listener) {
        command("reboot", listener);
    }

    private void command(String command, FenrofenDeviceListener listener) {
        send(command, new RequestParams(), (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                listener.onSuccess(cameraInfo.getSnNum());
            } else {
                listener.onFailed(responseData.getErrorMessage());
            }
        });
    }

    /** Sends {@code command} with {@code params} to the device; the answer comes back on the main thread. */
    void send(String command, RequestParams params, StringCallback.Listener listener) {
        params.put("sn", cameraInfo.getSnNum());
        UserRequestManager.getInstance().post("/ppstrongs/device/" + command, params, this, listener);
    }
}
