/*
 * Declares the view and presenter for single-camera live and playback video. The presenter drives
 * PTZ, alarms, lights, recording, screenshots, intercom and playback data, per channel or per
 * type. The view reflects the results through many setter callbacks, most of which take the new
 * state plus an isConnected flag. Several view methods have empty default bodies, so implementers
 * override only the features they support.
 */
package com.dormelin.weeye.presenter.device;

import android.net.Uri;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.listener.FenrofenSetPwdDeviceListener;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.view.fragment.BasePlayToolFragment;
import com.dormelin.weeye.widget.media.IjkVideoView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleVideoPlayContract {
    public interface View extends BasePresenter {
        void finishActivity();
        void initSetView();
        // 是否息屏下
        boolean isBackground() ;
        void showPlayToast(int code, String msg);
        void startShowSirenTimeView(int time);
        boolean onCheckAudioPermissionClick();
        void requestAudioPermissionClick();
        void showPlayToast(String msg);
        void setVoiceTalkView(boolean open, boolean isConnected);
        void setVoiceView(int volume, boolean isConnected);
        void setTalkVoiceVolume(int volume);
        void showBottomRecord(boolean isReplay);
        void showBottomCall(boolean isReplay);
        void showPlayRecordView(int show, boolean isRecording, boolean connected);
        default void showHideNoSd(boolean isShow){};
        void onRefreshClick();
        void setTamperAlarmView(boolean open, boolean isConnected);
        void setPirAlarmView(boolean open, boolean isConnected);
        void setRgbLightSwitchView(boolean open, boolean isConnected);
        void setLightSwitchView(boolean open, boolean isConnected);
        void setNightColorSwitchView(boolean open, boolean isConnected);
        void setSoundLightSwitchView(boolean open, boolean isConnected);
        void setCharmView(boolean isRefresh, boolean isConnected);
        void setSleepView(int isSleeped);
        void startLightSchedule();
        void stopSleepView();
        void showRecordView(boolean setState);
        void autoHideToolView();
        void setMotionView(boolean open, boolean isConnected);
        void connectFailed(int code);
        void playFailed(int code);
        void poorTransmission();
        void videoViewStatus(int code);
        void resetScreen();
        /**
         * Time is split into year, month, day and a second count rather than passed as a Date.
         */
        void freshCurPlayTime(int year, int month, int day, int second);
        int getCurrentPosition();
        void resetRulerViewRecord();
        void startMusicPlay();
        void freshDoubleTalkView(String msg);
        void showDoubleTalkView(boolean isShow, String connection);
        void setEnableProgress(boolean isEnable);
        void setDelayedChangeProgressRule();
        void setVideoTime(List<VideoTimeRecord> recordList);
        void hiddenScreenShotImage();
        void showPauseView(boolean isVisible);
        void showSpeedDialog(boolean isVisible);
        /**
         * Alarm records arrive as an ArrayList together with a start time, while setVideoTime
         * takes any List of the same record type.
         */
        void addAlarmTime(int startTime, ArrayList<VideoTimeRecord> list);
        void seekAlarmVideo(VideoTimeRecord seekRecord, boolean isFromSeekBar);
        void showAlarmList(int type, boolean isTimeRecord);
        void refreshAlarmList(int type, ArrayList<VideoTimeRecord> list);
        void playSuccess(int type);
        void release();
        void changePreviewVideo(int index);
        void setPauseView(int type, boolean isPlay);
        boolean isPlaybackPause();
        BasePlayToolFragment getPreviewFragment();
        /**
         * Returns the concrete SingleVideoPlayPresenter, not the Presenter interface, so callers
         * can reach members beyond this contract.
         */
        SingleVideoPlayPresenter getPresenter();
        void setCloseCamera(boolean open, boolean isConnected);
        /**
         * Charge state, low-power state and percentage arrive together in a single call.
         */
        void setBatteryPercent(boolean isInCharge, boolean isLowPower, int powerPercent);
        void setTemperature(int temperature);
        void setHumidity(int humidity);
        void setNetworkStrengthView(int intensity, String networkString);
        default void connectDeviceCallback(int eventCode){}
        /**
         * Overloads the abstract initSetView() with a recording flag; its default body ignores the
         * call.
         */
        default void initSetView(boolean isRecording){}
        void setNetworkStrengthViewIot(int intensity);
        default void setVideoPwdDialog(final FenrofenSetPwdDeviceListener listener){}
        IjkVideoView getCloudVideoView();

        default void changeVideoViewStatusForNoSd(){}
        default void initVersion(){}

        default void onDateSelected(Date date){}

        default void setVoiceIcon(){}

        void showCustomToast(String msg);

        void showToast(int resId);
        boolean isRecording(int type);

        void showLoadingView(boolean isShow);

        void showScreenShotImage(Uri uri, int type);
        void setBitRateView(String streamStr);

        void showBackView(boolean show);
        void onChangeScreen();
    }

    /**
     * Unlike View, Presenter is package-private; isLowPowerDevice is the only method it declares
     * that returns a value.
     */
    interface Presenter extends BasePresenter{
        /**
         * startPTZControl takes a string command, while stopPTZControl has no argument that names
         * one.
         */
        void postUpDataDevice(String  type);

        void startPTZControl(String  type);

        void stopPTZControl();

        void setMotionAlarm(boolean isOpen);

        void setFlightSwitch(boolean isOpen);

        void setRgbLightSwitch(boolean isOpen);

        void setCloseCamera(boolean isOpen);

        void stopPlay(int type);

        /**
         * Takes a FenrofenDeviceListener in addition to the type that stopPlay alone takes.
         */
        void stopPlayAndConnect(int type, FenrofenDeviceListener fenrofenDeviceListener);

        /**
         * isResetView is passed alongside the type, while onResumePreview takes neither.
         */
        void onResumePlaybackVideo(int type,boolean isResetView);

        void onResumePreview();

        //获取回放视频
        void getPlaybackVideoData();

        /**
         * Recording start and stop and screenshots each target a channel index.
         */
        void startRecordVideo(int channel);

        void stopRecordVideo(int channel);
        //触发截图
        void startScreenshot(int channel);

        /**
         * The render surface is handed to the presenter by a setter rather than through the
         * constructor.
         */
        void setVideoView(PPSGLSurfaceView videoView);

        /**
         * One-way and two-way intercom each have a separate start and stop method.
         */
        void startOneWayIntercom();

        void stopOneWayIntercom();

        void startTwoWayIntercom();

        void stopTwoWayIntercom();

        void clearAlarmTime();

        void setRoi(RoiInfo roiInfo);

        void clearVideoTime();

        void freshCurPlayTime(int year, int month, int day, int second);

        //是否是低功耗设备
        boolean isLowPowerDevice();
    }
}
