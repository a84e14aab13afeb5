package com.fenrofen.sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.listener.CameraSearchListener;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Searches the LAN for devices that are waiting to be added and tells the listener of each one
 * found, then of the end. The LAN answers at the server's LAN search path.
 */
public class MangerCameraScanUtils {
    static final String LAN_SEARCH = "/lan/search";

    private static final int DEFAULT_SECONDS = 5;

    private final String snNum;
    private final int devTypeID;
    private final CameraSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable searchEnd = this::endSearch;
    private boolean finished;

    /**
     * @param snNum     only this device (null: any)
     * @param devTypeID only devices of this type (0: any)
     */
    public MangerCameraScanUtils(Context context, String snNum, int devTypeID, CameraSearchListener listener, boolean isBluetooth) {
        this.snNum = snNum;
        this.devTypeID = devTypeID;
        this.listener = listener;
    }

    /**
     * Starts a search of {@code seconds} (-1: the default {@value #DEFAULT_SECONDS} s): each device
     * that answers within it is reported, then its end.
     */
    public void startSearchDevice(boolean isRepeat, int seconds, int requestCode) {
        finished = false;
        handler.postDelayed(searchEnd, (seconds > 0 ? seconds : DEFAULT_SECONDS) * 1000L);
        UserRequestManager.getInstance().post(LAN_SEARCH, new RequestParams(), this, (responseData, code) -> {
            if (finished || responseData.getResultCode() != ResponseData.SUCCESS) {
                return;
            }
            List<CameraInfo> found = GsonUtil.fromJson(responseData.getJsonResult(), new TypeToken<List<CameraInfo>>() {});
            for (CameraInfo info : found) {
                if ((snNum == null || snNum.equals(info.getSnNum())) && (devTypeID == 0 || devTypeID == info.getDevTypeID())) {
                    listener.onCameraSearchDetected(info);
                }
            }
        });
    }

    private void endSearch() {
        finished = true;
        listener.onRefreshProgress(100);
        listener.onCameraSearchFinished();
    }

    /** Stops the search: the listener hears nothing more. */
    public void finish() {
        finished = true;
        handler.removeCallbacks(searchEnd);
        OkGo.cancelTag(this);
    }
}
