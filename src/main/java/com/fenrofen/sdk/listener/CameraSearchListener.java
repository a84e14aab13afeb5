package com.fenrofen.sdk.listener;

import com.fenrofen.sdk.bean.CameraInfo;

/**
 * Hears a LAN search for devices: each device found, the progress, the end.
 */
public interface CameraSearchListener {
    void onCameraSearchDetected(CameraInfo cameraInfo);

    void onCameraSearchFinished();

    void onRefreshProgress(int progress);
}
