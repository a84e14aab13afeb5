/*
 * The screen is the View of SingleVideoPlayContract and owns its presenter from construction.
 * onCreate reads the extras, publishes the screen through getInstance and hands the extras to the
 * presenter. For type 2 it also registers a PlaybackCloudControlMode under key 2 and adds the
 * cloud page into fl_play_page. The presenter, its play modes and the cloud page then call back
 * into this screen. The timeline methods drive tr_playback, the toast and loading methods show
 * messages, onDateSelected reaches the cloud page and finishActivity closes the screen. The other
 * callbacks are empty or return fixed values.
 */
package com.dormelin.weeye.view.activity.device;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.dormelin.weeye.play.PlayVideoMode;
import com.dormelin.weeye.play.PlaybackCloudControlMode;
import com.dormelin.weeye.presenter.device.SingleVideoPlayContract;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.view.fragment.BasePlayToolFragment;
import com.dormelin.weeye.view.fragment.PlaybackCloudFragmentNew;
import com.dormelin.weeye.widget.PlaybackRulerView;
import com.dormelin.weeye.widget.media.IjkVideoView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.sdk.bean.VideoTimeRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A camera's video: extras cameraInfo, type (0 live, 1 playback from the card, 2 cloud playback),
 * IS_DELAY_INIT, and from the message list "time" (the alarm's time, whose day is played back). Its
 * presenter runs the video; for type 2 it shows the cloud playback page over the day's timeline
 * (tr_playback), and it is the view that the play mode and the page report to.
 */
@Route(path = "/app/device/single/video/activity")
public class SingleVideoPlayActivity extends BaseActivity implements SingleVideoPlayContract.View {
    /**
     * The raw extra, kept only here; the presenter gets it again from the extras Bundle.
     */
    Serializable cameraInfo;
    /**
     * From the "type" extra, 0 when absent; getCurrentPosition returns it.
     */
    int type;
    /**
     * From the IS_DELAY_INIT extra, false when absent.
     */
    boolean IS_DELAY_INIT;
    /** The open play screen, if any (for the ARouter bridge AppInterfaceImpl). */
    private static SingleVideoPlayActivity instance;
    /** The presenter carries the camera and the play modes, which report to this screen. */
    private final SingleVideoPlayPresenter presenter = new SingleVideoPlayPresenter(this);
    /** The day's playback timeline. */
    public PlaybackRulerView tr_playback;
    /**
     * Created in onCreate only for type 2 and null otherwise, which is what the null checks below
     * test.
     */
    private PlaybackCloudFragmentNew cloudFragment;
    /** Leaving the screen opens no floating preview. */
    private boolean notShowFloat;

    /**
     * Null before any screen has been created and after the registered one is destroyed.
     */
    public static SingleVideoPlayActivity getInstance() {
        return instance;
    }

    @Override
    public SingleVideoPlayPresenter getPresenter() {
        return presenter;
    }

    public void setNotShowFloat(boolean notShowFloat) {
        this.notShowFloat = notShowFloat;
    }

    /** The play type shown. */
    @Override
    public int getCurrentPosition() {
        // Despite the name, this is the play type from the extras, such as 2 on the cloud playback
        // screen, not a time position.
        return type;
    }

    /** Stops play type {@code type}. */
    public void stopPlay(int type) {
        // The presenter may hold no mode for that type; then nothing is stopped.
        PlayVideoMode mode = presenter.getCurPlayMode(type);
        if (mode != null) {
            mode.stopPlay(type);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_video_play);
        cameraInfo = getIntent().getSerializableExtra("cameraInfo");
        type = getIntent().getIntExtra("type", 0);
        IS_DELAY_INIT = getIntent().getBooleanExtra("IS_DELAY_INIT", false);
        // Cleared in onDestroy only while it still points here, so a newer screen created before
        // this one is destroyed keeps its entry.
        instance = this;
        // getExtras is null when the Intent carries no extras, and the presenter is then not given
        // any.
        if (getIntent().getExtras() != null) {
            presenter.initData(this, getIntent().getExtras());
        }
        setTitle(getString(R.string.home_title_single_video_play));
        tr_playback = findViewById(R.id.tr_playback);
        // Types 0 and 1 get no page in fl_play_page and no mode registered here.
        if (type == 2) {
            // Registered under key 2, the number getCurPlayMode and stopPlay take for cloud
            // playback.
            presenter.putPlayVideoMode(2, new PlaybackCloudControlMode(presenter, this, this));
            cloudFragment = PlaybackCloudFragmentNew.newCloudInstance(presenter);
            // commit() only schedules the transaction, so the page's view does not exist yet when
            // onCreate returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_play_page, cloudFragment).commit();
        }
    }

    /** The cloud page is the one shown (its view exists once the screen has started). */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (cloudFragment != null) {
            cloudFragment.setUserVisibleHint(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the base class's own teardown runs.
        presenter.onDestroy();
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    /** The page of play type {@code type} shows again: the timeline drops what was picked on it. */
    public void resetData(int type) {
        tr_playback.cancelAreaSelect();
    }

    /** A page edits the timeline: the tool bar offers to cancel it (RxEvent.EditCancel). */
    public void showEdit() {
        // The base screen's right-hand text button becomes the cancel control.
        rightText.setText(R.string.com_cancel);
        rightText.setVisibility(View.VISIBLE);
        // The button stays until tapped. The tap hides it and posts EditCancel on RxBus to whoever
        // subscribed.
        rightText.setOnClickListener(v -> {
            rightText.setVisibility(View.GONE);
            RxBus.getInstance().post(new RxEvent.EditCancel());
        });
    }

    /** The presenter reads the screen's extras itself (onCreate). */
    @Override
    public void initData(Context context, Bundle bundle) {
    }

    @Override
    public void onDateSelected(Date date) {
        // Only the cloud page takes a picked date; on types 0 and 1 the date is dropped.
        if (cloudFragment != null) {
            cloudFragment.onDateSelectedCallback(date);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showPlayToast(int code, String msg) {
        // Only msg is shown; the code is not.
        showToast(msg);
    }

    @Override
    public void showPlayToast(String msg) {
        showToast(msg);
    }

    @Override
    public void freshCurPlayTime(int year, int month, int day, int second) {
        // Only the second reaches the ruler; the year, month and day are not passed.
        tr_playback.setCurrentTime(second);
    }

    @Override
    public void resetRulerViewRecord() {
        // null clears the ruler's records, while setVideoTime gives it the day's list.
        tr_playback.setRecords(null);
    }

    @Override
    public void setVideoTime(List<VideoTimeRecord> recordList) {
        // The day's records from the presenter replace those on the ruler.
        tr_playback.setRecords(recordList);
    }

    @Override
    public void showCustomToast(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (isShow) {
            showLoading();
        } else {
            dismissLoading();
        }
    }

    // The live view, talk, lights, sensors and the video's own controls are not on this screen:
    // their callbacks change nothing.

    @Override
    public void initSetView() {
    }

    @Override
    public boolean isBackground() {
        // Always reports the screen as in the foreground.
        return false;
    }

    @Override
    public void startShowSirenTimeView(int time) {
    }

    @Override
    public boolean onCheckAudioPermissionClick() {
        // Answers false; no permission check is made here.
        return false;
    }

    @Override
    public void requestAudioPermissionClick() {
    }

    @Override
    public void setVoiceTalkView(boolean open, boolean isConnected) {
    }

    @Override
    public void setVoiceView(int volume, boolean isConnected) {
    }

    @Override
    public void setTalkVoiceVolume(int volume) {
    }

    @Override
    public void showBottomRecord(boolean isReplay) {
    }

    @Override
    public void showBottomCall(boolean isReplay) {
    }

    @Override
    public void showPlayRecordView(int show, boolean isRecording, boolean connected) {
    }

    @Override
    public void onRefreshClick() {
    }

    @Override
    public void setTamperAlarmView(boolean open, boolean isConnected) {
    }

    @Override
    public void setPirAlarmView(boolean open, boolean isConnected) {
    }

    @Override
    public void setRgbLightSwitchView(boolean open, boolean isConnected) {
    }

    @Override
    public void setLightSwitchView(boolean open, boolean isConnected) {
    }

    @Override
    public void setNightColorSwitchView(boolean open, boolean isConnected) {
    }

    @Override
    public void setSoundLightSwitchView(boolean open, boolean isConnected) {
    }

    @Override
    public void setCharmView(boolean isRefresh, boolean isConnected) {
    }

    @Override
    public void setSleepView(int isSleeped) {
    }

    @Override
    public void startLightSchedule() {
    }

    @Override
    public void stopSleepView() {
    }

    @Override
    public void showRecordView(boolean setState) {
    }

    @Override
    public void autoHideToolView() {
    }

    @Override
    public void setMotionView(boolean open, boolean isConnected) {
    }

    @Override
    public void connectFailed(int code) {
    }

    @Override
    public void playFailed(int code) {
    }

    @Override
    public void poorTransmission() {
    }

    @Override
    public void videoViewStatus(int code) {
    }

    @Override
    public void resetScreen() {
    }

    @Override
    public void startMusicPlay() {
    }

    @Override
    public void freshDoubleTalkView(String msg) {
    }

    @Override
    public void showDoubleTalkView(boolean isShow, String connection) {
    }

    @Override
    public void setEnableProgress(boolean isEnable) {
    }

    @Override
    public void setDelayedChangeProgressRule() {
    }

    @Override
    public void hiddenScreenShotImage() {
    }

    @Override
    public void showPauseView(boolean isVisible) {
    }

    @Override
    public void showSpeedDialog(boolean isVisible) {
    }

    @Override
    public void addAlarmTime(int startTime, ArrayList<VideoTimeRecord> list) {
    }

    @Override
    public void seekAlarmVideo(VideoTimeRecord seekRecord, boolean isFromSeekBar) {
    }

    @Override
    public void showAlarmList(int type, boolean isTimeRecord) {
    }

    @Override
    public void refreshAlarmList(int type, ArrayList<VideoTimeRecord> list) {
    }

    @Override
    public void playSuccess(int type) {
    }

    @Override
    public void release() {
    }

    @Override
    public void changePreviewVideo(int index) {
    }

    @Override
    public void setPauseView(int type, boolean isPlay) {
    }

    @Override
    public boolean isPlaybackPause() {
        // Playback is never reported as paused.
        return false;
    }

    @Override
    public BasePlayToolFragment getPreviewFragment() {
        // This screen has no preview page or cloud video view, so this getter and
        // getCloudVideoView return null, and callers must handle that.
        return null;
    }

    @Override
    public void setCloseCamera(boolean open, boolean isConnected) {
    }

    @Override
    public void setBatteryPercent(boolean isInCharge, boolean isLowPower, int powerPercent) {
    }

    @Override
    public void setTemperature(int temperature) {
    }

    @Override
    public void setHumidity(int humidity) {
    }

    @Override
    public void setNetworkStrengthView(int intensity, String networkString) {
    }

    @Override
    public void setNetworkStrengthViewIot(int intensity) {
    }

    @Override
    public IjkVideoView getCloudVideoView() {
        return null;
    }

    @Override
    public boolean isRecording(int type) {
        // No play type is ever reported as recording.
        return false;
    }

    @Override
    public void showScreenShotImage(Uri uri, int type) {
    }

    @Override
    public void setBitRateView(String streamStr) {
    }

    @Override
    public void showBackView(boolean show) {
    }

    @Override
    public void onChangeScreen() {
    }
}
