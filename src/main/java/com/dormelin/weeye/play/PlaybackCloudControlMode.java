package com.dormelin.weeye.play;

import android.app.Activity;
import android.content.Context;

import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.R;
import com.dormelin.weeye.presenter.device.SingleVideoPlayContract;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.view.fragment.PlaybackCloudFragmentNew;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.view.pickerview.builder.TimePickerBuilder;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Playback of a camera's cloud recordings (play type 2). A day's recordings come from the cloud;
 * once they are in, the timeline shows them and the cloud page is asked for the day's alarms
 * (PlaybackCloudFragmentNew.EventAlarmListGet). The video itself goes to the renderer, which draws
 * nothing here; seeking moves the time being played. No camera is reached and no PTZ is offered.
 */
public class PlaybackCloudControlMode extends PlayVideoMode {
    private final List<VideoTimeRecord> videoTimeRecords = new ArrayList<>();
    private final List<String> videoDays = new ArrayList<>();
    private Date playDate;

    public PlaybackCloudControlMode(SingleVideoPlayPresenter control, SingleVideoPlayContract.View view, Context context) {
        super(control, view, context);
    }

    private CameraInfo camera() {
        return getControlCallback().getCameraInfo();
    }

    /** Reads which days of the month have recordings. */
    @Override
    public void searchVideoByMonth(int year, int month) {
        FenrofenUser.getInstance().getCloudVideoDays(camera().getDeviceID(), camera().getNvrChannelId(),
                String.format(Locale.US, "%04d%02d", year, month), new IBaseModelCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> days) {
                        videoDays.clear();
                        videoDays.addAll(days);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                    }
                });
    }

    /** Plays the recordings of {@code date}: reads them, shows them on the timeline and asks for the day's alarms. */
    public void selectDate(Date date) {
        playDate = date;
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        setCurPlayDay(day);
        FenrofenUser.getInstance().getCloudVideoOfDay(camera().getDeviceID(), camera().getNvrChannelId(), day,
                new IBaseModelCallback<List<VideoTimeRecord>>() {
                    @Override
                    public void onSuccess(List<VideoTimeRecord> records) {
                        videoTimeRecords.clear();
                        videoTimeRecords.addAll(records);
                        getViewCallback().setVideoTime(videoTimeRecords);
                        RxBus.getInstance().post(new PlaybackCloudFragmentNew.EventAlarmListGet());
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        getViewCallback().showPlayToast(errorMsg);
                    }
                });
    }

    /** Called as seekVideo(false, hour, minute, second): plays the day from that time. */
    @Override
    public void seekVideo(boolean presetIsStartRecord, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(playDate);
        mChangeYear = calendar.get(Calendar.YEAR);
        mChangeMonth = calendar.get(Calendar.MONTH) + 1;
        mChangeDay = calendar.get(Calendar.DAY_OF_MONTH);
        mChangeHour = hour;
        mChangeMinute = minute;
        mChangeSecond = second;
        getViewCallback().freshCurPlayTime(mChangeYear, mChangeMonth, mChangeDay, hour * 3600 + minute * 60 + second);
    }

    /** Picks a day to play; the page hears of it first (onDateSelected). */
    @Override
    public void showCalendar() {
        Calendar start = Calendar.getInstance();
        start.set(1900, 0, 1);
        Calendar date = Calendar.getInstance();
        date.setTime(playDate == null ? new Date() : playDate);
        new TimePickerBuilder(mContext, (picked, v) -> {
            getViewCallback().onDateSelected(picked);
            selectDate(picked);
        }).setCancelText(mContext.getString(R.string.com_cancel)).setSubmitText(mContext.getString(R.string.com_ok))
                .setRangDate(start, Calendar.getInstance())
                .setDecorView(((Activity) mContext).findViewById(android.R.id.content))
                .setDate(date)
                .build().show();
    }

    /** Starts playing the day of the screen (or the one played last). */
    @Override
    public void onResumePlaybackVideo(boolean isClick, boolean isStartPlayBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(getControlCallback().getYear(), getControlCallback().getMonth() - 1, getControlCallback().getDay());
        Date date = playDate == null ? calendar.getTime() : playDate;
        searchVideoByMonth(getControlCallback().getYear(), getControlCallback().getMonth());
        selectDate(date);
    }

    /** The renderer draws nothing, so stopping is done at once. */
    @Override
    public void stopPlay(int playType, FenrofenDeviceListener deviceListener) {
        if (deviceListener != null) {
            deviceListener.onSuccess(camera().getSnNum());
        }
    }

    @Override
    public void onScreenshot(int playType) {
        getViewCallback().showScreenShotImage(null, playType);
    }

    @Override
    public void startRecordVideo(int playType) {
        getVideoPath(camera().getDeviceID());
        getViewCallback().showRecordView(true);
    }

    @Override
    public void stopRecordVideo() {
        getViewCallback().showRecordView(false);
    }

    @Override
    public ArrayList<VideoTimeRecord> getAlarmTimeList() {
        return new ArrayList<>(videoTimeRecords);
    }

    @Override
    public List<VideoTimeRecord> getVideoTimeRecordList() {
        return videoTimeRecords;
    }

    /** The first recording starting from {@code before} seconds before {@code time} to {@code later} after it. */
    @Override
    public VideoTimeRecord getNearVideoTime(int time, int before, int later) {
        for (VideoTimeRecord record : videoTimeRecords) {
            int start = record.StartHour * 3600 + record.StartMinute * 60 + record.StartSecond;
            if (start >= time - before && start <= time + later) {
                return record;
            }
        }
        return null;
    }

    @Override
    public boolean isExistFormVideoRecordList(int year, int month, int day) {
        return videoDays.contains(String.format(Locale.US, "%04d%02d%02d", year, month, day));
    }

    @Override
    public void resetRulerViewRecord() {
        videoTimeRecords.clear();
        getViewCallback().resetRulerViewRecord();
    }

    @Override
    public void resetAlarmAndVideoData(String format) {
        videoTimeRecords.clear();
        videoDays.clear();
    }

    @Override
    public void onRefreshClick() {
        if (playDate != null) {
            selectDate(playDate);
        }
    }

    // The renderer draws nothing, so there is no playing to pause or stop; cloud playback has no
    // live view, camera link, PTZ, preview switch, seeking state or sound of its own here.

    @Override
    public void onPausePlayback(boolean isPlayback) {
    }

    @Override
    public void stopPlay(int playType) {
    }

    @Override
    public void stopFreshPlayTime(boolean overToPlayback) {
    }

    @Override
    public void startPreview3(PPSGLSurfaceView mPlayerGLSurfaceView, int playType) {
    }

    @Override
    void connectDevice(CameraInfo cameraInfo, int playType) {
    }

    @Override
    public void onResumePreview(int playType) {
    }

    @Override
    public void startPTZControl(String Direction) {
    }

    @Override
    public void stopPTZControl() {
    }

    @Override
    public void setSeeking(boolean isSeeking) {
    }

    @Override
    public void changePreviewVideo(int position) {
    }

    @Override
    public void enableMute(boolean checked, int playType) {
    }
}
