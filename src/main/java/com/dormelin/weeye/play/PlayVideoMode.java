/*
 * Base for one playback mode of the single-video screen. Subclasses implement preview, playback
 * seeking, recording, PTZ control and record lookups, while this class holds the presenter and
 * view callbacks, the context and shared helpers. The helpers build snapshot and recording paths
 * in per-device folders, creating each folder on demand, and ask for microphone permission through
 * PermissionUtil, which needs the context to be an Activity. getPicturePath and getVideoPath store
 * the path they build in currentPath, which getCurrentPath returns until the next such call.
 */
package com.dormelin.weeye.play;

import android.app.Activity;
import android.content.Context;

import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.Func;
import com.fenrofen.base.util.PermissionUtil;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.R;
import com.dormelin.weeye.presenter.device.SingleVideoPlayContract;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class PlayVideoMode {

    private SingleVideoPlayPresenter controlCallback;
    private SingleVideoPlayContract.View viewCallback;
    protected Context mContext;
    /**
     * The standard Android microphone permission string, used by every permission check below.
     */
    public final String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    /**
     * Resolved once when the object is built. Every picture and video path below is built under
     * this root.
     */
    private String DOCUMENT_SCREENSHOTS_VIDEOS_PATH = FileUtil.getInstance().getScreenshotsVideosPath();
    /**
     * Starts empty and holds the last path built by getPicturePath or getVideoPath.
     */
    private String currentPath = "";
    private boolean isReconnecting = false;

    /**
     * These public date-time fields are never read or written by this class, so subclasses or
     * callers fill and use them.
     */
    public int mChangeYear;
    public int mChangeMonth;
    public int mChangeDay;
    public int mChangeHour;
    public int mChangeMinute;
    public int mChangeSecond;

    /**
     * Stays null until setCurPlayDay is called.
     */
    private String mCurPlayDay;

    /**
     * The context is later cast to Activity by the permission helpers, so passing a non-Activity
     * context fails there with a ClassCastException.
     */
    public PlayVideoMode(SingleVideoPlayPresenter control,
                         SingleVideoPlayContract.View view, Context context) {
        this.controlCallback = control;
        this.viewCallback = view;
        this.mContext = context;
    }

    public abstract void startPreview3(PPSGLSurfaceView mPlayerGLSurfaceView, final int playType);

    public abstract void stopPlay(final int playType);

    public abstract void stopPlay(final int playType, FenrofenDeviceListener deviceListener);

    public abstract void stopFreshPlayTime(boolean overToPlayback);

    public abstract void onScreenshot(int playType);

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void snapshot(FenrofenDeviceListener fenrofenDeviceListener) {
    }

    public abstract void seekVideo(boolean presetIsStartRecord, int startTime, int endTime, int draggingTime);

    public abstract void showCalendar();

    public abstract void startPTZControl(final String Direction);

    public abstract void stopPTZControl();

    public abstract void startRecordVideo(int playType);

    public abstract void stopRecordVideo();

    public boolean onCheckAudioPermissionClick(){
        return PermissionUtil.with((Activity)mContext).has(RECORD_AUDIO);
    }

    public void requestAudioPermission() {
        // Asks only when the permission is not yet granted. A grant does nothing further, and a
        // denial shows the need-permission toast through the current view callback.
        if(!PermissionUtil.with((Activity)mContext).has(RECORD_AUDIO)) {
            // Uses request code 123, while the click variant below uses 121, so the two requests
            // carry different codes.
            PermissionUtil.with((Activity)mContext)
                    .request(RECORD_AUDIO)
                    .onAllGranted(new Func() {
                        @Override
                        protected void call() {
                        }
                    })
                    .onAnyDenied(new Func() {
                        @Override
                        protected void call() {
                            getViewCallback().showToast(R.string.toast_need_permission);
                        }
                    })
                    .ask(123);
        }
    }

    public void requestAudioPermissionClick() {
        // Same check as requestAudioPermission, but both outcomes are silent, so no toast appears
        // on denial.
        if(!PermissionUtil.with((Activity)mContext).has(RECORD_AUDIO)) {
            PermissionUtil.with((Activity)mContext)
                    .request(RECORD_AUDIO)
                    .onAllGranted(new Func() {
                        @Override
                        protected void call() {

                        }
                    })
                    .onAnyDenied(new Func() {
                        @Override
                        protected void call() {

                        }
                    })
                    .ask(121);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * Builds the cache image directory, then the device ID, then .jpg, so each device has one
     * fixed file that each new snapshot replaces. The directory is joined with no separator, so it
     * is assumed to end with one.
     */
    String getPreviewSnapshotPath(String deviceId) {

        String dPath = FileUtil.getInstance().getCacheImagePath();
        isExist(dPath);
        return dPath + deviceId + ".jpg";
    }

    /**
     * Gives each snapshot its own file in a per-device cache folder, named by the current
     * milliseconds. Two calls within the same millisecond get the same name.
     */
    String getPreviewSnapshotPath2(String deviceId) {

        String dPath = FileUtil.getInstance().getCacheImagePath();
        isExist(dPath + deviceId + "/");
        return dPath + deviceId + "/" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Builds root/deviceId/pp_ plus a 14-digit timestamp for now plus .jpg, and records it in
     * currentPath. The timestamp has second precision, so two captures in the same second share a
     * name.
     */
    String getPicturePath(String deviceId) {
        isExist(DOCUMENT_SCREENSHOTS_VIDEOS_PATH + "/" + deviceId);
        return currentPath = DOCUMENT_SCREENSHOTS_VIDEOS_PATH + "/" + deviceId + "/pp_" + getDateTime(-1) + ".jpg";
    }

    /**
     * Uses the same scheme with .mp4 and also overwrites currentPath. After a recording starts,
     * getCurrentPath therefore reports the video file, not the last picture.
     */
    String getVideoPath(String deviceId) {
        isExist(DOCUMENT_SCREENSHOTS_VIDEOS_PATH + "/" + deviceId);
        return currentPath = DOCUMENT_SCREENSHOTS_VIDEOS_PATH + "/" + deviceId + "/pp_" + getDateTime(-1) + ".mp4";
    }

    /**
     * Creates the folder and any missing parents. The mkdirs result is ignored, so a failure only
     * shows when the file is written.
     */
    protected void isExist(String paht) {
        File file = new File(paht);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    // a negative value means "now"
    protected String getDateTime(long dateTime) {
        // For example, -1 becomes the current time, while 0 formats the epoch instant in the
        // device's time zone.
        if (dateTime < 0) {
            dateTime = System.currentTimeMillis();
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe to
        // share. The pattern gives 14 digits with no separators.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        Date date = new Date(dateTime);
        return simpleDateFormat.format(date);
    }

    public abstract void setSeeking(boolean isSeeking);

    public abstract void changePreviewVideo(int position);

    public abstract void resetAlarmAndVideoData(String format);

    public abstract void enableMute(boolean checked, int playType);

    abstract void searchVideoByMonth(int year, int month);

    public abstract List<VideoTimeRecord> getVideoTimeRecordList();

    public abstract VideoTimeRecord getNearVideoTime(int time, int before, int later);

    public abstract boolean isExistFormVideoRecordList(int year, int month, int day);

    public abstract void resetRulerViewRecord();

    public abstract ArrayList<VideoTimeRecord> getAlarmTimeList();

    /**
     * Flight light, siren and close-siren are empty defaults that subclasses may override.
     */
    public void setFlightSwitch(boolean open) {
    }

    public void setSiren() {
    }

    public void setCloseSiren() {
    }

    public abstract void onResumePlaybackVideo(boolean isClick, boolean isStartPlayBack);

    public abstract void onPausePlayback(boolean isPlayback);

    abstract void connectDevice(CameraInfo cameraInfo, int playType);

    public abstract void onResumePreview(int playType);

    public abstract void onRefreshClick();

    public SingleVideoPlayContract.View getViewCallback() {
        return viewCallback;
    }

    /**
     * Replacing the view also redirects the permission-denied toast, which reads the callback
     * through getViewCallback when the denial arrives.
     */
    public void setViewCallback(SingleVideoPlayContract.View viewCallback) {
        this.viewCallback = viewCallback;
    }

    public SingleVideoPlayPresenter getControlCallback() {
        return controlCallback;
    }

    public boolean isReconnecting() {
        return isReconnecting;
    }

    /**
     * The flag is only stored here. Setting and reading it is left to subclasses or callers.
     */
    public void setReconnecting(boolean reconnecting) {
        isReconnecting = reconnecting;
    }

    public String getCurPlayDay() {
        return mCurPlayDay;
    }

    public void setCurPlayDay(String curPlayDay) {
        this.mCurPlayDay = curPlayDay;
    }
}
