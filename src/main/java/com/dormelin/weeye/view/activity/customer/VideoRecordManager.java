package com.dormelin.weeye.view.activity.customer;

import android.app.Activity;
import android.util.Log;

import com.fenrofen.base.view.VideoCameraView;

import java.io.File;
import java.io.IOException;

/**
 * Records the short video of the customer-service conversation from the camera view into one file
 * in the cache, short_video.mp4 (each recording replaces the last).
 */
public class VideoRecordManager {
    private static final String TAG = "VideoRecordManager";
    private final Activity activity;
    private VideoCameraView recordingView;

    public VideoRecordManager(VideoCameraView cameraView, Activity activity) {
        this.activity = activity;
    }

    public void start(VideoCameraView cameraView) {
        recordingView = cameraView;
        cameraView.startRecord(new File(activity.getCacheDir(), "short_video.mp4").getPath());
    }

    public void stop() {
        try {
            recordingView.stopRecord();
        } catch (IOException e) {
            Log.e(TAG, "the short video was not saved", e);
        }
    }
}
