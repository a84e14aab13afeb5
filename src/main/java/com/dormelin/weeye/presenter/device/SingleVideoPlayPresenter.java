package com.dormelin.weeye.presenter.device;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.play.PlayVideoMode;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Runs a camera's video for a screen: one play mode per play type (0 live view, 1 card playback,
 * 2 cloud playback). A type whose mode is not set has nothing to play, so its calls do nothing.
 * Talking to the camera needs the microphone, which is not captured here.
 */
public class SingleVideoPlayPresenter {
    private final SingleVideoPlayContract.View view;
    private final SparseArray<PlayVideoMode> playModes = new SparseArray<>();
    private Context context;
    private CameraInfo cameraInfo;
    private PPSGLSurfaceView videoView;
    private boolean popMechanical;
    private final Calendar playDay = Calendar.getInstance();

    public SingleVideoPlayPresenter(SingleVideoPlayContract.View view) {
        this.view = view;
    }

    /** Reads the camera from the screen's extras ("cameraInfo"), and the day to play back: that of "time" (an alarm's yyyy-MM-dd HH:mm:ss), else today. */
    public void initData(Context context, Bundle bundle) {
        this.context = context;
        cameraInfo = (CameraInfo) bundle.getSerializable("cameraInfo");
        try {
            playDay.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(bundle.getString("time", "")));
        } catch (ParseException e) {
            // no alarm time: today
        }
    }

    /** The day to play back. */
    public int getYear() {
        return playDay.get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public int getMonth() {
        return playDay.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return playDay.get(Calendar.DAY_OF_MONTH);
    }

    /** Play type {@code type} is played by {@code mode}. */
    public void putPlayVideoMode(int type, PlayVideoMode mode) {
        playModes.put(type, mode);
    }

    /** Starts (again) the playback of play type {@code type}. */
    public void onResumePlaybackVideo(int type, boolean isResetView) {
        PlayVideoMode mode = getCurPlayMode(type);
        if (mode != null) {
            mode.onResumePlaybackVideo(false, isResetView);
        }
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /** Whether the screen offers the mechanical chime's controls. */
    public void setPopMechanical(boolean popMechanical) {
        this.popMechanical = popMechanical;
    }

    public void setVideoView(PPSGLSurfaceView videoView) {
        this.videoView = videoView;
    }

    /** The mode of play type {@code type}, or null when it has none. */
    public PlayVideoMode getCurPlayMode(int type) {
        return playModes.get(type);
    }

    public PlayVideoMode getPlayVideoMode(int type) {
        return getCurPlayMode(type);
    }

    /** Starts the live view in the set video view. */
    public void onResumePreview() {
        PlayVideoMode mode = getCurPlayMode(0);
        if (mode != null) {
            mode.onResumePreview(0);
        }
    }

    public void startPreview3(PPSGLSurfaceView surfaceView, int streamId) {
        PlayVideoMode mode = getCurPlayMode(0);
        if (mode != null) {
            mode.startPreview3(surfaceView, streamId);
        }
    }

    /** Stops play type {@code type} and its connection; the listener hears when it is done. */
    public void stopPlayAndConnect(int type, FenrofenDeviceListener listener) {
        PlayVideoMode mode = getCurPlayMode(type);
        if (mode != null) {
            mode.stopPlay(type, listener);
        } else {
            listener.onSuccess(cameraInfo == null ? "" : cameraInfo.getSnNum());
        }
    }

    public void startRecordVideo(int type) {
        PlayVideoMode mode = getCurPlayMode(type);
        if (mode != null) {
            mode.startRecordVideo(type);
        }
    }

    public void stopRecordVideo(int type) {
        PlayVideoMode mode = getCurPlayMode(type);
        if (mode != null) {
            mode.stopRecordVideo();
        }
    }

    public void startTwoWayIntercom() {
    }

    public void stopTwoWayIntercom() {
    }

    public void startOneWayIntercom() {
    }

    public void stopOneWayIntercom() {
    }

    /** Stops every play type. */
    public void finish() {
        for (int i = 0; i < playModes.size(); i++) {
            playModes.valueAt(i).stopPlay(playModes.keyAt(i));
        }
    }

    public void onDestroy() {
        playModes.clear();
        videoView = null;
    }
}
