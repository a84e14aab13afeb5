package com.dormelin.weeye.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.fenrofen.sdk.bean.CameraInfo;

/**
 * Keeps a camera's live view in a floating window while the app is elsewhere. At most one runs;
 * getInstance() returns it.
 */
public class PreviewService extends Service {
    private static PreviewService instance;

    private CameraInfo cameraInfo;

    public static PreviewService getInstance() {
        return instance;
    }

    /** Closes the floating window. */
    public static void stopFloatWindow(Context context) {
        context.stopService(new Intent(context, PreviewService.class));
    }

    /** Closes the floating window if it shows the device {@code deviceId}. */
    public static void stopFloatWindow(Context context, String deviceId) {
        if (instance != null && instance.cameraInfo != null && instance.cameraInfo.getDeviceID().equals(deviceId)) {
            stopFloatWindow(context);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
