/*
 * Runs the home screen: the current family's name, a tab strip with an all-devices page and one
 * page per room, an operations popup, a family picker and a full-screen camera preview dialog.
 * Family data comes from a HomeViewModel shared at activity scope, so its currentFamily emissions
 * rebuild the titles, the pages and the ViewPager, and its previewCameraInfo emissions open the
 * preview dialog. The preview is driven by a SingleVideoPlayPresenter that reports back through
 * viewCallback, which updates the loading, recording and intercom views. RxBus subscriptions made
 * in the first onCreateView refresh device data and hold a three-step guide until the fragment is
 * visible and its target views have been laid out. Playback is released when the dialog is
 * dismissed and again in onDestroyView, and the subscriptions are disposed in onDestroy.
 */
package com.dormelin.weeye.view.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.bumptech.glide.Glide;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.base.common.Constant;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.view.ChrysanthemumView;
import com.fenrofen.base.view.GuideComponentFirst;
import com.fenrofen.base.view.GuideComponentSecond;
import com.fenrofen.base.view.GuideComponentThird;
import com.fenrofen.base.view.widget.SpeechDialog;
import com.fenrofen.cloudconfig.ConfigUtils;
import com.fenrofen.family.activity.FamilyManagerActivity;
import com.fenrofen.family.activity.RoomManagerActivity;
import com.fenrofen.scene.view.activity.SceneCreateActivity;
import com.fenrofen.scene.view.widget.CustomLinePagerIndicator;
import com.fenrofen.scene.view.widget.CustomPagerTitleView;
import com.fenrofen.sdk.FenrofenIotManager;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerPullResponse;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.ppsplayer.PPSGLSurfaceView;
import com.dormelin.weeye.R;
import com.dormelin.weeye.play.PlayVideoMode;
import com.dormelin.weeye.presenter.device.SingleVideoPlayContract;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.service.PreviewService;
import com.dormelin.weeye.utils.FenrofenFragmentFix;
import com.dormelin.weeye.utils.MsgRedDotHelper;
import com.dormelin.weeye.view.activity.device.DeviceManagerActivity;
import com.dormelin.weeye.view.activity.device.MultiVideoActivity;
import com.dormelin.weeye.view.adapter.FamilyDialogListAdapter;
import com.dormelin.weeye.view.adapter.HomeDeviceAdapter;
import com.dormelin.weeye.widget.media.IjkVideoView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * requestPermission and showToast are called unqualified below and are not declared in this class,
 * so they come from BaseFragment's hierarchy. The class keeps one live preview at a time, tracked
 * by currentSurfaceView and the single presenter.
 */
public class HomeFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set by any customer-service reply that matches the red-dot rule, so later non-matching
     * replies in the same pass cannot hide the dot again. getCustomerDataList resets it at the
     * start of each pass.
     */
    private boolean isRed = false;
    private TextView tvAddDevice;
    private TextView tvFamilyName;
    private TextView tvTips,tvMenuLine2;
    private TextView showTypeText;
    private ImageView typeShowImg;
    private ImageView ivEmpty;
    private ImageView ivMultiPreview;
    private ImageView ivLoad;
    private ImageView ivMenu;
    private TextView tvSleep;
    ImageView ivScreenShotVideo;
    private ViewGroup parentLayout;
    private View parentView, layoutRoomManager;
    private View v_red_dot;
    private RelativeLayout rl_customer;
    private View layoutEmptyDevice;
    private View imgBlack;
    private SimpleDraweeView ivScreenShot;
    /**
     * isPlaySuccess is set by playSuccess and cleared by releasePlayVideo. While it is false, the
     * loading and stopped statuses show placeHolder over the surface.
     */
    private boolean isOpenRecord, isOpenIntercom, isPlaySuccess;
    private SharedPreferences soundPreferences;
    /**
     * dialog is the family picker and is rebuilt on every opening. cameraPlayDialog is built once
     * per view in initCameraPreviewDialog and reused for every preview.
     */
    private Dialog dialog, cameraPlayDialog;
    private ChrysanthemumView loadingView;
    private ImageView btnRecord, btnTalk, btnVoice, btnRefresh;
    private LinearLayout llRec;
    private RelativeLayout rlTimeProgress;
    private SpeechDialog mSpeechDialog;
    ImageView placeHolder;
    private TextView tvTime;
    private TextView tvLoadingProgress;
    private TextView tvReconnectionDes;
    /**
     * The progress timer is set to null each time it is cancelled, so every start and stop site
     * only has to test for null before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Percentage shown in tvLoadingProgress. startLoadingProgress resets it to 1, and each timer
     * tick raises it.
     */
    private int loadingProgress;
    private AlphaAnimation mAnimation;
    /**
     * A new surface is created for each preview in startPreview. releasePlayVideo removes it from
     * parentLayout, stops its rendering and sets this field to null.
     */
    private PPSGLSurfaceView currentSurfaceView;
    private CameraInfo currentPreviewCamera;
    /**
     * The popup and its content view are inflated once by initOperationMenuPopWindow. The content
     * view is also measured by measureOffset to place the popup.
     */
    private PopupWindow listOperationPopWindow;
    protected RxPermissions rxPermissions;
    private View listOperationBtnMenuView;
    /**
     * Created in initCameraPreviewDialog with viewCallback as its view, so every status the
     * presenter reports comes back through the callbacks below.
     */
    SingleVideoPlayPresenter singleVideoPlayPresenter;

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private CommonNavigatorAdapter commonNavigatorAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with anything else using the same activity scope.
     */
    private HomeViewModel homeViewModel;

    /**
     * Stored per user through PreferenceUtils and copied into homeViewModel.isSimpleList, which
     * the view model reads when it switches layouts.
     */
    private boolean isSimpleList = false;
    /**
     * When true, the delayed failure handler in videoViewStatus leaves the preview views
     * untouched.
     */
    private boolean mIsBackground;
    private String mParam1;
    private String mParam2;
    private int index;
    /**
     * Index of the selected tab. Title clicks and page changes update it, the list-toggle and
     * device-manager menu entries read it, and initMagicIndicator restores it after each rebuild.
     */
    private int currentPosition = 0;
    /**
     * fragmentList and titleList are parallel: index i holds the page and title of tab i, and
     * index 0 is always the all-devices tab.
     */
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Cache of pages by tab position. Keys are always added in order from 0, so size() > k means
     * position k is cached, and a rebuild reuses those pages before creating new ones.
     */
    Map<Integer, Fragment> fragmentMap = new HashMap<>();
    ArrayList<String> titleList = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment. It defers the preview start
     * after a stop callback, the hiding of loading views and the guide steps.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Both are assigned in subscribeEvent. refreshDevicesDisposable being non-null also tells
     * onCreateView that the subscriptions already exist.
     */
    private Disposable refreshScreenshotsDisposable,refreshDevicesDisposable;
    private Disposable showHomeGuideDisposable;
    /**
     * Consumed by setUserVisibleHint when the fragment becomes visible, then cleared.
     */
    private RxEvent.ShowHomeGuide guideEvent; // 暂存的待显示的引导事件
    /**
     * The presenter's view. Only a few callbacks do work here: the record indicator, the intercom
     * timer, video status, refresh, play success, the speech dialog and screenshots. The rest are
     * empty or return neutral values such as null, 0 or false.
     */
    private SingleVideoPlayContract.View viewCallback = new SingleVideoPlayContract.View() {
        @Override
        public void finishActivity() {

        }

        @Override
        public void autoHideToolView() {

        }

        @Override
        public void onChangeScreen() {

        }

        @Override
        public void resetScreen() {

        }

        @Override
        public void showRecordView(boolean isOpenRecord) {
            // The blinking animation is built lazily the first time recording is shown and is
            // reused afterwards. Hiding clears it so the indicator stops blinking.
            if (isOpenRecord) {
                llRec.setVisibility(View.VISIBLE);
                if (mAnimation == null) {
                    initAnimation();
                }
                llRec.startAnimation(mAnimation);
            } else {
                llRec.setVisibility(View.GONE);
                llRec.clearAnimation();
            }
        }

        @Override
        public void showDoubleTalkView(boolean isOpenIntercom, String time) {
            // The time text is always updated. The mic icon is attached only at the moment the
            // time row goes from hidden to shown, so repeated calls during one intercom do not
            // reload the drawable.
            tvTime.setText(time);
            if (rlTimeProgress.getVisibility() == View.GONE && isOpenIntercom) {
                tvTime.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_mic), null, null, null);
            }
            if (isOpenIntercom) {
                if (rlTimeProgress.getVisibility() == View.GONE) {
                    rlTimeProgress.setVisibility(View.VISIBLE);
                }
            } else {
                if (rlTimeProgress.getVisibility() == View.VISIBLE) {
                    rlTimeProgress.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void freshDoubleTalkView(String time) {
            tvTime.setText(time);
        }

        @Override
        public void videoViewStatus(int status) {
            // Status codes follow the inline notes. Case 4 hides the loading views without
            // offering refresh and restores the placeholder only before a first successful play.
            // Unlisted codes are ignored.
            switch (status) {
                case -1://播放失败
                    // The progress timer is stopped first so that a later tick cannot show a
                    // percentage after the failure.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // 增加延迟时间，
                    new Handler().postDelayed(() -> {
                        // The swap to the refresh button runs 150 ms later, so the activity may be
                        // finishing or the screen in the background by then. Either case skips the
                        // view changes, but the toast below is shown immediately regardless.
                        if (requireActivity().isFinishing() || mIsBackground) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopAnimation();
                        tvLoadingProgress.setVisibility(View.GONE);
                        tvReconnectionDes.setVisibility(View.GONE);
                        btnRefresh.setVisibility(View.VISIBLE);
                    }, 150);
                    CommonUtils.showToast(R.string.toast_video_fail);
                    break;
                case 0://加载中
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    btnRefresh.setVisibility(View.GONE);
                    tvSleep.setVisibility(View.GONE);
                    // The placeholder only covers the surface until a stream has played
                    // successfully once, since isPlaySuccess stays true until releasePlayVideo.
                    if (!isPlaySuccess) {
                        placeHolder.setVisibility(View.VISIBLE);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startAnimation();
                    // Restarts the fake percentage from 1. The timer was cancelled just above, so
                    // only one timer is ever counting.
                    startLoadingProgress();
                    // During a reconnect on stream 0, the reconnection text replaces the
                    // percentage that startLoadingProgress has just made visible.
                    if (singleVideoPlayPresenter.getCurPlayMode(0).isReconnecting()) {
                        tvReconnectionDes.setVisibility(View.VISIBLE);
                        tvLoadingProgress.setVisibility(View.GONE);
                    }
                    break;
                case 2://开始播放
                    // The surface is raised above the placeholder and loading views, then the
                    // presenter renders into it using the camera's default stream id parsed as an
                    // int.
                    currentSurfaceView.bringToFront();
                    String streamId = CommonUtils.getDefaultStreamId(singleVideoPlayPresenter.getCameraInfo());
                    singleVideoPlayPresenter.startPreview3(currentSurfaceView, Integer.parseInt(streamId));
                    break;
                case 3://播放成功
                    btnRefresh.setVisibility(View.GONE);
                    loadingView.stopAnimation();
                    // The text jumps to 100% at once. The overlays are hidden 150 ms later, while
                    // the black cover is hidden immediately.
                    tvLoadingProgress.setText(getString(R.string.com_device_loading) + " 100%");
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    handler.postDelayed(() -> {
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        placeHolder.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        tvLoadingProgress.setVisibility(View.GONE);
                        tvReconnectionDes.setVisibility(View.GONE);
                    }, 150);
                    imgBlack.setVisibility(View.GONE);
                    break;
                case 4:
                    if (!isPlaySuccess) {
                        placeHolder.setVisibility(View.VISIBLE);
                    }
                    loadingView.setVisibility(View.GONE);
                    tvLoadingProgress.setVisibility(View.GONE);
                    tvReconnectionDes.setVisibility(View.GONE);
                    loadingView.stopAnimation();
                    btnRefresh.setVisibility(View.GONE);
                    break;
            }
        }

        @Override
        public void setPauseView(int streamID, boolean isPause) {

        }

        @Override
        public void setSleepView(int sleepStatus) {

        }

        @Override
        public void setHumidity(int humidity) {

        }

        @Override
        public void setTemperature(int temperature) {

        }

        @Override
        public void showCustomToast(String message) {

        }

        @Override
        public void setBatteryPercent(boolean ischarge, boolean isLowPower, int battery) {

        }

        @Override
        public void setNetworkStrengthViewIot(int rssi) {

        }

        @Override
        public void setRgbLightSwitchView(boolean isShow, boolean isOn) {

        }

        @Override
        public void setLightSwitchView(boolean isShow, boolean isOn) {

        }

        @Override
        public void setCloseCamera(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setNightColorSwitchView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setSoundLightSwitchView(boolean isShow, boolean isOn) {

        }

        @Override
        public void addAlarmTime(int alarmTimeTemp, ArrayList<VideoTimeRecord> videoTimeRecords) {

        }

        @Override
        public void setCharmView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setVideoTime(List<VideoTimeRecord> timeRecords) {

        }

        @Override
        public void poorTransmission() {
        }

        @Override
        public void initData(Context context, Bundle bundle) {

        }

        @Override
        public void setDelayedChangeProgressRule() {

        }

        @Override
        public void setEnableProgress(boolean isEnable) {

        }

        @Override
        public void setBitRateView(String bitRate) {

        }

        @Override
        public void setNetworkStrengthView(int networkStrengthView, String info) {

        }

        @Override
        public void setMotionView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setTamperAlarmView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setPirAlarmView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void changePreviewVideo(int currentCameraID) {

        }

        @Override
        public void showBottomCall(boolean isShow) {

        }

        @Override
        public void showBottomRecord(boolean isShow) {

        }

        @Override
        public void initSetView() {

        }

        @Override
        public BasePlayToolFragment getPreviewFragment() {
            return null;
        }

        @Override
        public void showBackView(boolean isShow) {

        }

        @Override
        public int getCurrentPosition() {
            return 0;
        }

        @Override
        public void showAlarmList(int position, boolean isClick) {

        }

        @Override
        public void refreshAlarmList(int datePosition, ArrayList<VideoTimeRecord> videoTimeRecords) {

        }

        @Override
        public SingleVideoPlayPresenter getPresenter() {
            return null;
        }

        @Override
        public void seekAlarmVideo(VideoTimeRecord videorecord, boolean isOpen) {

        }

        @Override
        public void showPlayToast(String info) {

        }

        @Override
        public void showPlayToast(int streamId, String info) {

        }

        @Override
        public void onRefreshClick() {
            // Without network, a toast is shown and nothing is retried. Otherwise the retry is
            // handed to the play mode of stream 0 if one exists.
            if (!NetUtil.isConnected(getActivity())) {
                CommonUtils.showToast(R.string.toast_network_error);
                return;
            }
            PlayVideoMode curPlayMode = singleVideoPlayPresenter.getCurPlayMode(0);
            if (curPlayMode != null) {
                curPlayMode.onRefreshClick();
            }
        }

        @Override
        public void playSuccess(int streamId) {
            // Clears any record indicator left from an earlier attempt and enables the voice, talk
            // and record buttons that startPreview disabled.
            isPlaySuccess = true;
            showRecordView(false);
            setPlayingStatus();
        }

        @Override
        public void showSpeedDialog(boolean isShow) {
            // A single speech dialog is created lazily and reused. show is guarded so a repeated
            // request does not show it twice.
            if (mSpeechDialog == null) {
                mSpeechDialog = new SpeechDialog(getActivity());
            }

            if (isShow) {
                if (!mSpeechDialog.isShowing()) {
                    mSpeechDialog.show();
                }
            } else {
                mSpeechDialog.dismiss();
            }
        }

        @Override
        public void setVoiceTalkView(boolean isShow, boolean isOpen) {

        }

        @Override
        public void setVoiceView(int streamId, boolean isOpen) {

        }

        @Override
        public void playFailed(int streamId) {

        }

        @Override
        public void setTalkVoiceVolume(int value) {
        }

        @Override
        public void showLoadingView(boolean isShow) {

        }

        @Override
        public void showPlayRecordView(int streamId, boolean status, boolean isShow) {

        }

        @Override
        public void startMusicPlay() {

        }

        @Override
        public void showPauseView(boolean isShow) {

        }

        @Override
        public void startLightSchedule() {

        }

        @Override
        public void showToast(int resId) {

        }

        @Override
        public void showScreenShotImage(Uri path, int fileType) {
            // A fileType of 2 also shows the ivScreenShotVideo overlay; any other value hides it.
            ivScreenShot.setVisibility(View.VISIBLE);
            if (fileType == 2) {
                ivScreenShotVideo.setVisibility(View.VISIBLE);
            } else {
                ivScreenShotVideo.setVisibility(View.GONE);
            }
            ivScreenShot.setImageURI(path);
        }

        @Override
        public void hiddenScreenShotImage() {
            ivScreenShot.setVisibility(View.GONE);
            ivScreenShotVideo.setVisibility(View.GONE);
        }

        @Override
        public boolean isRecording(int channel) {
            return false;
        }

        @Override
        public void resetRulerViewRecord() {

        }

        @Override
        public boolean isBackground() {
            return false;
        }

        @Override
        public void connectFailed(int status) {

        }

        @Override
        public boolean isPlaybackPause() {
            return false;
        }

        @Override
        public void freshCurPlayTime(int streamId, int time, int position, int playType) {

        }

        @Override
        public IjkVideoView getCloudVideoView() {
            return null;
        }

        @Override
        public boolean onCheckAudioPermissionClick() {
            return false;
        }

        @Override
        public void requestAudioPermissionClick() {

        }

        @Override
        public void release() {

        }

        @Override
        public void startShowSirenTimeView(int time) {

        }

        @Override
        public void stopSleepView() {

        }
    };
    private boolean isVisible= false;
    private boolean hasShowHomeGuide = false;
    /**
     * Both factories store the two strings as arguments, which onCreate reads back into mParam1
     * and mParam2. The no-argument factory stores empty strings.
     */
    public static HomeFragment newInstance(String param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, "");
        args.putString(ARG_PARAM2, "");
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribes only on the first view creation. The subscriptions live until onDestroy, so
        // recreating the view does not add duplicate handlers.
        if (refreshDevicesDisposable == null) {
            subscribeEvent();
        }
        rxPermissions = new RxPermissions(this);
        parentView = inflater.inflate(R.layout.fragment_home, container, false);
        FenrofenFragmentFix.handleFullScreenFragmentInViewPager(parentView);
        // PreferenceUtils must be initialised before initView reads the list mode. The view model
        // must also exist before initView, because initView and its helpers observe and write to
        // it.
        PreferenceUtils.getInstance().init(requireActivity());
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // Starts the family fetch before initView attaches the observers. The observers then
        // receive the result, either as it arrives or as the value already held when they attach.
        homeViewModel.getFamilyList();
        initView(parentView);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        layoutEmptyDevice = view.findViewById(R.id.layoutEmptyDevice);
        ivEmpty = view.findViewById(R.id.ivEmpty);
        tvTips = view.findViewById(R.id.tvTips);
        ivLoad = view.findViewById(R.id.ivLoad);
        tvAddDevice = view.findViewById(R.id.tvAddDevice);
        tvFamilyName = view.findViewById(R.id.tvFamilyName);
        rl_customer = view.findViewById(R.id.rl_customer);
        v_red_dot = view.findViewById(R.id.v_red_dot);
        ivMultiPreview = view.findViewById(R.id.ivMultiPreview);
        ImageView ivAddDevice = view.findViewById(R.id.ivAddDevice);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        ivMenu = view.findViewById(R.id.ivMenu);
        viewPager = view.findViewById(R.id.viewPager);
        // In drawer navigation, the drawer button's own red dot shows when any of the alert,
        // home-share or share flags is set, and becomes INVISIBLE rather than GONE so the layout
        // does not shift.
        if (CustomUiManager.isDrawerNavigation()) {
            View btnDrawer = view.findViewById(R.id.btn_drawer);
            if (btnDrawer != null) {
                btnDrawer.setVisibility(View.VISIBLE);
                MsgRedDotHelper.addListener(new MsgRedDotHelper.RedDotListener() {
                    @Override
                    public void onNewRedDotReceived(MsgRedDotHelper.MsgRedDot msgRedDot) {
                        boolean isNotice = msgRedDot.hasAlert || msgRedDot.hasHomeShare || msgRedDot.hasShare;
                        View vRedDot = btnDrawer.findViewById(R.id.v_red_dot);
                        vRedDot.setVisibility(isNotice ? View.VISIBLE : View.INVISIBLE);
                    }
                });
            }
        }
        // Read before initOperationMenuPopWindow so the menu's first label matches the saved mode.
        isSimpleList = getIsSimpleList();
        homeViewModel.isSimpleList = isSimpleList;
        ivMultiPreview.setVisibility(View.GONE);
        // Opens the multi-video screen with the current family's devices after filterDevice.
        // Nothing happens if the filtered list is empty.
        ivMultiPreview.setOnClickListener(v -> {
            ArrayList<CameraInfo> list = filterDevice((ArrayList<CameraInfo>) Preference.getPreference().getCurrentFamily().getFamilyDeviceList());
            if (list.size() > 0){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceList",list);
                intent.putExtras(bundle);
                intent.setClass(requireActivity(), MultiVideoActivity.class);
                startActivity(intent);
            }
        });
        rl_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an event to RxBus so that another subscriber can show customer service.
                RxBus.getInstance().post(new RxEvent.ShowCustomer());
            }
        });
        // The loading state stays until currentFamily emits. In the failure state tvAddDevice
        // reads as reload, so a tap shows loading again and refetches.
        loadStatus(0);
        tvAddDevice.setOnClickListener(v -> {
            loadStatus(0);
            //Retry fetching family data
            homeViewModel.getFamilyList();
        });
        ivAddDevice.setOnClickListener(v -> addDevice());
        tvFamilyName.setOnClickListener(v -> showFamilyManagerDialog());
        // The popup offset is computed at click time, when ivMenu has a measured width.
        ivMenu.setOnClickListener(v -> showListOperationBtnPopUpWindow(measureOffset(), 10));
        initOperationMenuPopWindow();
        initFamilyAndRoom();

        // Creates the preview dialog and presenter and subscribes to previewCameraInfo. It must
        // run after homeViewModel is set.
        initCameraPreviewDialog();
        // On success, any floating preview for the deleted device is stopped and the family list
        // is refetched, which rebuilds the tabs. A false value only shows a failure toast.
        homeViewModel.isDeleteDeviceSuccess.observe(getViewLifecycleOwner(),isDelete->{
            if (isDelete){
                CommonUtils.showToast(R.string.toast_operation_success);
                // Stop Service When Delete Device
                PreviewService.stopFloatWindow(requireActivity(),homeViewModel.deleteDeviceId);
                Logger.i("tag","getFamilyList--4");
                homeViewModel.getFamilyList();
            }else {
                CommonUtils.showToast(R.string.toast_fail);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the customer-service red dot each time the fragment resumes.
        showCustomer();
    }

    /**
     * Returns a new list without devices whose type id is 9 or 11; a null or empty input gives an
     * empty list. For example, type ids [1, 9, 3] give [1, 3].
     */
    private ArrayList<CameraInfo> filterDevice(List<CameraInfo> deviceList) {
        ArrayList<CameraInfo> lastDeviceList = new ArrayList<>();
        if (deviceList!=null && deviceList.size() > 0) {
            for (CameraInfo cameraInfo : deviceList) {
               if (9 == cameraInfo.getDevTypeID()){
                   continue;
               }
               if (11 == cameraInfo.getDevTypeID()){
                   continue;
               }
               lastDeviceList.add(cameraInfo);
            }
        }
        return lastDeviceList;
    }

    //  Device Main Interface  Status
    private void loadStatus(int flag) {
        // Flag 0 shows the animated loading image, 1 hides the empty layout because data is
        // present, and any other value (the code passes 2) shows the failure text with a reload
        // button.
        if (flag == 0) {
            layoutEmptyDevice.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.GONE);
            ivLoad.setVisibility(View.VISIBLE);
            Glide.with(requireActivity()).load(R.drawable.request_loadding).into(ivLoad);
            tvTips.setVisibility(View.GONE);
            tvAddDevice.setVisibility(View.GONE);
        } else if (flag == 1){
            ivEmpty.setVisibility(View.VISIBLE);
            ivLoad.setVisibility(View.GONE);
            layoutEmptyDevice.setVisibility(View.GONE);
        } else {
            layoutEmptyDevice.setVisibility(View.VISIBLE);
            ivEmpty.setVisibility(View.VISIBLE);
            ivLoad.setVisibility(View.GONE);
            tvTips.setVisibility(View.VISIBLE);
            tvAddDevice.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.device_load_fail);
            tvAddDevice.setText(R.string.device_data_reload);
        }
    }

    private void addDevice() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddSeriesTypeActivity.class);
        startActivity(intent);
    }

    private void initFamilyAndRoom() {
        // Builds the indicator once with empty lists so the pager has an adapter before the first
        // emission. Each currentFamily emission then rebuilds it.
        initMagicIndicator();

        homeViewModel.currentFamily.observe(getViewLifecycleOwner(), family -> {
            int fragPosition;
            // A null family while the view model still holds currentFenrofenFamily only shows a
            // failure toast and keeps the existing tabs. Otherwise the failure state is shown with
            // a single all-devices tab.
            if (family == null) {
                if (homeViewModel.currentFenrofenFamily != null){
                    showToast(getString(R.string.toast_fail));
                } else {
                    loadStatus(2);
                    tvFamilyName.setVisibility(View.GONE);
                    ivMultiPreview.setVisibility(View.GONE);
                    titleList.clear();
                    titleList.add(getString(R.string.device_home_all_device));
                    fragmentList.clear();
                    fragPosition = 0;
                    // Reuses the cached all-devices page when one exists. Because keys are
                    // contiguous from 0, a non-empty map always contains position 0.
                    if (fragmentMap.size() > 0) {
                        fragmentList.add(fragmentMap.get(fragPosition));
                    } else {
                        HomeDeviceFragment fmt = HomeDeviceFragment.newInstance(true);
                        fragmentList.add(fmt);
                        fragmentMap.put(fragPosition, fmt);
                    }
                }
            } else {
                loadStatus(1);
                tvFamilyName.setVisibility(View.VISIBLE);
                tvFamilyName.setText(family.getFamilyName());
                // The multi-preview button appears only when filtered devices exist and
                // getShowFourVideos returns 1. In the other case with devices it is left as it
                // was.
                if (filterDevice(family.getFamilyDeviceList()).size() > 0){
                    if (CustomUiManager.getShowFourVideos(getActivity()) == 1) {
                        ivMultiPreview.setVisibility(View.VISIBLE);
                    }

                }else {
                    ivMultiPreview.setVisibility(View.GONE);
                }
                titleList.clear();
                titleList.add(getString(R.string.device_home_all_device));
                fragmentList.clear();
                fragPosition = 0;
                if (fragmentMap.size() > 0) {
                    fragmentList.add(fragmentMap.get(fragPosition));
                } else {
                    HomeDeviceFragment fmt = HomeDeviceFragment.newInstance(true);
                    fragmentList.add(fmt);
                    fragmentMap.put(fragPosition, fmt);
                }
                // Room i becomes tab i + 1. For example, a family with two rooms first caches
                // positions 0, 1 and 2; a later family with three rooms reuses those three and
                // creates only position 3, as newInstance(false, 2).
                if (family.getRoomList().size() > 0) {
                    for (int i = 0; i < family.getRoomList().size(); i++) {
                        String roomName = family.getRoomList().get(i).getRoomName();
                        titleList.add(roomName);
                        fragPosition = i + 1;
                        if (fragmentMap.size() > fragPosition) {
                            fragmentList.add(fragmentMap.get(fragPosition));
                        } else {
                            HomeDeviceFragment fmt = HomeDeviceFragment.newInstance(false, i);
                            fragmentList.add(fmt);
                            fragmentMap.put(fragPosition, fmt);
                        }
                    }
                }
            }
            // The pages and titles have just been rebuilt, so a new adapter and navigator are
            // installed over them.
            initMagicIndicator();
        });
    }

    /**
     * Tab 0 checks the family's whole device list, without filterDevice, and tab n checks the
     * device list of room n - 1. A null family hides the button.
     */
    private void updateMultiPreview(FenrofenFamily family, int position){
        Logger.i("tag","updateMultiPreview: "+ position+"; family: "+family);
        if (family == null){
            ivMultiPreview.setVisibility(View.GONE);
            return;
        }
        if (position == 0) {
            if (family.getFamilyDeviceList().size() > 0){
                if (CustomUiManager.getShowFourVideos(getActivity()) == 1) {
                    ivMultiPreview.setVisibility(View.VISIBLE);
                }

            }else {
                ivMultiPreview.setVisibility(View.GONE);
            }
        } else {
            if (family.getRoomList() != null && family.getRoomList().get(position - 1) !=null && family.getRoomList().get(position - 1).getRoomDeviceList().size()>0){
                if (CustomUiManager.getShowFourVideos(getActivity()) == 1) {
                    ivMultiPreview.setVisibility(View.VISIBLE);
                }

            }else {
                ivMultiPreview.setVisibility(View.GONE);
            }
        }
    }

    private void initMagicIndicator() {
        // Read before setAdapter, which can move the pager back to its first page, so that the
        // previous tab can be restored at the end.
        currentPosition = viewPager.getCurrentItem();
        // Pages are managed by the activity's support FragmentManager, not by a child manager of
        // this fragment.
        HomeDeviceAdapter adapter = new HomeDeviceAdapter(requireActivity().getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(requireActivity());
        commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles drive the tab count. Every rebuild adds a title and a page together, so
                // the count matches the pager's pages.
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                CustomPagerTitleView simplePagerTitleView = new CustomPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#7a7a7a"));
                simplePagerTitleView.setSelectedColor(ResourcesCompat.getColor(getResources(), R.color.font_dark, null));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(16);
                // The 33 dp right padding matches the indicator's 33 dp x-offset below, keeping
                // the underline under the text rather than centred on the padded title.
                simplePagerTitleView.setPadding(0, 0, UIUtil.dip2px(context, 33), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager and records the tab immediately, without
                        // waiting for onPageSelected.
                        viewPager.setCurrentItem(index);
                        currentPosition = index;
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CustomLinePagerIndicator simplePagerIndicator = new CustomLinePagerIndicator(context);
                simplePagerIndicator.setMode(2);
                simplePagerIndicator.setColors(ResourcesCompat.getColor(getResources(), R.color.font_main, null));
                simplePagerIndicator.setXOffset(UIUtil.dip2px(context,33));
                simplePagerIndicator.setRoundRadius(DisplayUtil.dip2px(context, 3));
                simplePagerIndicator.setLineWidth(DisplayUtil.dip2px(context, 16));
                return simplePagerIndicator;
            }
        };

        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Listeners from earlier rebuilds are removed so they do not stack. The new listener
        // forwards pager scrolling to the indicator and tracks the selected tab.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // After a family switch, the view model's flag is consumed and the first tab is shown,
        // since room positions from the old family do not apply. Otherwise the previous tab is
        // restored; ViewPager clamps an index past the last page.
        if (homeViewModel.isSwitchFamily) {
            homeViewModel.isSwitchFamily = false;
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(currentPosition);
        }
    }

    public int measureOffset() {
        // measure(0, 0) measures with UNSPECIFIED specs to get the menu's natural width. The
        // negative offset lines up the popup's right edge with ivMenu's, so a 300 px menu under a
        // 48 px icon gives -252.
        listOperationBtnMenuView.measure(0, 0);
        final int xoff = -(listOperationBtnMenuView.getMeasuredWidth() - ivMenu.getWidth());
        Log.i("tag","measureOffset: "+xoff);
        return xoff;
    }

    public void showListOperationBtnPopUpWindow(final int off_x, final int off_y) {
        // Room management and its divider are hidden for families the user does not own. When
        // there is no current family both are shown, though the click handler then ignores taps.
        if (Preference.getPreference().getCurrentFamily() != null) {
            if (Preference.getPreference().getCurrentFamily().isOwner()) {
                layoutRoomManager.setVisibility(View.VISIBLE);
                tvMenuLine2.setVisibility(View.VISIBLE);
            } else {
                layoutRoomManager.setVisibility(View.GONE);
                tvMenuLine2.setVisibility(View.GONE);
            }
        } else {
            layoutRoomManager.setVisibility(View.VISIBLE);
            tvMenuLine2.setVisibility(View.VISIBLE);
        }
        listOperationPopWindow.showAsDropDown(ivMenu, off_x, off_y);
    }

    public void initOperationMenuPopWindow() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        listOperationBtnMenuView = inflater.inflate(R.layout.item_menu_home, null, false);
        View layoutListShow = listOperationBtnMenuView.findViewById(R.id.layoutListShow);
        TextView tvListShow = listOperationBtnMenuView.findViewById(R.id.tvListShow);
        // The label names the layout a tap will switch to, so simple-list mode shows the grid-view
        // text.
        if (isSimpleList) {
            tvListShow.setText(R.string.device_home_grid_view);
        } else {
            tvListShow.setText(R.string.device_home_list_view);
        }
        View layoutDeviceManager = listOperationBtnMenuView.findViewById(R.id.layoutDeviceManager);
        layoutRoomManager = listOperationBtnMenuView.findViewById(R.id.layoutRoomManager);
        tvMenuLine2 = listOperationBtnMenuView.findViewById(R.id.tvMenuLine2);
        // Ignored when there is no current family. Otherwise the mode is flipped, saved for the
        // user and applied by the view model to the selected tab, and the popup is closed.
        layoutListShow.setOnClickListener(v -> {
            if (Preference.getPreference().getCurrentFamily() == null) {
                return;
            }
            isSimpleList = !isSimpleList;
            if (isSimpleList) {
                tvListShow.setText(R.string.device_home_grid_view);
            } else {
                tvListShow.setText(R.string.device_home_list_view);
            }
            homeViewModel.isSimpleList = isSimpleList;
            setIsSimpleList(isSimpleList);
            homeViewModel.switchList(currentPosition);
            listOperationPopWindow.dismiss();
        });

        layoutDeviceManager.setOnClickListener((View v) -> {
            if (Preference.getPreference().getCurrentFamily() == null) {
                return;
            }
            listOperationPopWindow.dismiss();
            Intent intent = new Intent(getActivity(), DeviceManagerActivity.class);
            Bundle bundle = new Bundle();
            // 当前device_manager 逻辑，是指按Room走，若当前第一个position =0,则是all_device为主，传true，否则为room了，传false
            bundle.putBoolean("type", currentPosition == 0 ? true : false);
            bundle.putInt("position", currentPosition);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        listOperationBtnMenuView.findViewById(R.id.layoutSceneCreate).setOnClickListener(v -> startActivity(new Intent(getActivity(), SceneCreateActivity.class)));
        layoutRoomManager.setOnClickListener(v -> {
            if (Preference.getPreference().getCurrentFamily() == null) {
                return;
            }
            listOperationPopWindow.dismiss();
            Intent intent = new Intent(getActivity(), RoomManagerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("room_manager_source", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // Focusable popup sized to its content. On dismissal it sets the activity window's alpha
        // back to 1.0.
        listOperationPopWindow = new PopupWindow(listOperationBtnMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listOperationPopWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1.0f;
            getActivity().getWindow().setAttributes(params);
        });
    }

    private boolean getIsSimpleList() {
        // The mode is stored under the user id. When no user is logged in, false is returned and
        // setIsSimpleList saves nothing.
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        return userInfo != null ? PreferenceUtils.getInstance().init(requireActivity()).getIsSimpleList(String.valueOf(userInfo.getUserID())) : false;
    }

    private void setIsSimpleList(boolean isSimpleList) {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo != null) {
            PreferenceUtils.getInstance().init(requireActivity()).setIsSimpleList(String.valueOf(userInfo.getUserID()), isSimpleList);
        }
    }

    private void showFamilyManagerDialog() {
        // A second tap while the picker is open is ignored. Each opening builds a new dialog and
        // adapter.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_family_manager);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvFamilyManager = dialog.findViewById(R.id.tvFamilyManager);
        RecyclerView recyclerViewFamily = dialog.findViewById(R.id.recyclerViewFamily);

        FamilyDialogListAdapter adapter = new FamilyDialogListAdapter(requireActivity());
        // Choosing a family closes the picker and updates the view model, whose currentFamily
        // emission then rebuilds the tabs.
        adapter.setItemClickListener(family -> {
            dialog.dismiss();
            homeViewModel.updateCurrentFamily(family);
        });
        Observer<List<FenrofenFamily>> familiesObserver = fenrofenFamilies -> {
            adapter.setItemList(fenrofenFamilies);
            adapter.notifyDataSetChanged();
        };
        // The observer lives only while the dialog does. Removing it on dismissal keeps closed
        // dialogs' adapters from piling up as observers.
        homeViewModel.allFamilies.observe(getViewLifecycleOwner(), familiesObserver);
        dialog.setOnDismissListener(d -> homeViewModel.allFamilies.removeObserver(familiesObserver));

        recyclerViewFamily.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFamily.setAdapter(adapter);
        tvCancel.setOnClickListener(v -> dialog.dismiss());
        tvFamilyManager.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), FamilyManagerActivity.class));
            dialog.dismiss();
        });

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Presents the picker as a full-width sheet at the bottom with its own window animation.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.mystyle);
    }

    /**
     * Full-screen, top-aligned dialog with no dimming. It lays out under a transparent status bar
     * and, on API 28 and later, into short-edge display cutouts.
     */
    public void initCameraPreviewDialog() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        //弹出的dialog对象
        View previewParentView = inflater.inflate(R.layout.dialog_camera_preview, null, false);

        cameraPlayDialog = new Dialog(getActivity());
        cameraPlayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        cameraPlayDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        cameraPlayDialog.setContentView(previewParentView);
        Window window = cameraPlayDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.bg_home_preview);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0f;

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        window.setAttributes(lp);

        previewParentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Raw screen coordinates are compared with ll_camera_play's screen rectangle. A
                // touch outside it releases playback and closes the dialog, and returning false
                // lets the event carry on.
                int x = (int)event.getRawX();
                int y = (int)event.getRawY();
                View childView =  previewParentView.findViewById(R.id.ll_camera_play);
                if(!isTouchPointInView(childView, x, y)) {
                    releasePlayVideo();
                    cameraPlayDialog.dismiss();
                }
                return false;
            }
        });
        FrameLayout ll_preview = previewParentView.findViewById(R.id.ll_preview);
        ViewGroup.LayoutParams playLayoutParams = ll_preview.getLayoutParams();
        // Sizes the video box at 16:9 of Constant.width, so 1080 gives 1080 * 9 / 16 = 607 after
        // integer division.
        playLayoutParams.width = Constant.width;
        playLayoutParams.height = Constant.width * 9 / 16;
        ll_preview.setLayoutParams(playLayoutParams);

        parentLayout = previewParentView.findViewById(R.id.ll_video_view);
        loadingView = previewParentView.findViewById(R.id.preview_loading_view);
        tvLoadingProgress = previewParentView.findViewById(R.id.tv_loading_progress);
        tvReconnectionDes = previewParentView.findViewById(R.id.tv_reconnection_des);
        imgBlack = previewParentView.findViewById(R.id.img_black);
        tvSleep = previewParentView.findViewById(R.id.text_sleep);
        btnRefresh = previewParentView.findViewById(R.id.btn_refresh);
        // Goes through viewCallback.onRefreshClick so the network check comes before the retry.
        btnRefresh.setOnClickListener(v -> viewCallback.onRefreshClick());
        llRec = previewParentView.findViewById(R.id.ll_rec);
        btnVoice = previewParentView.findViewById(R.id.iv_camera_voice);
        btnTalk = previewParentView.findViewById(R.id.iv_camera_talk);
        btnRecord = previewParentView.findViewById(R.id.iv_camera_record);
        rlTimeProgress = previewParentView.findViewById(R.id.rl_time_progress);
        tvTime = previewParentView.findViewById(R.id.tv_time);
        ivScreenShot = previewParentView.findViewById(R.id.iv_screen_shot);
        ivScreenShotVideo = previewParentView.findViewById(R.id.iv_screen_shot_video);
        placeHolder = previewParentView.findViewById(R.id.iv_placeholder);

        cameraPlayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cameraPlayDialog!=null){
                    // Any dismissal, including the back key, stops recording, intercom and the
                    // presenter.
                    releasePlayVideo();
                }
            }
        });
        // One presenter per view; each preview re-initialises it with the new camera in
        // startPreview.
        singleVideoPlayPresenter = new SingleVideoPlayPresenter(viewCallback);
        // A null camera (cleared in onDestroyView) is skipped. Emissions are acted on only while
        // the dialog is hidden, so a second camera cannot replace one already showing. Any old
        // surface is removed first. If a camera was previewed before, its connection is stopped,
        // and the new preview starts on the handler's looper whether stopping succeeds or fails.
        homeViewModel.previewCameraInfo.observe(getViewLifecycleOwner(),previewCamera->{
            if (previewCamera != null && cameraPlayDialog != null && !cameraPlayDialog.isShowing()) {
                cameraPlayDialog.show();
                if (parentLayout.getChildCount() > 0) {
                    parentLayout.removeAllViews();
                }
                if (currentPreviewCamera != null){
                    singleVideoPlayPresenter.stopPlayAndConnect(0, new FenrofenDeviceListener() {
                        @Override
                        public void onSuccess(String response) {
                            handler.post(() -> startPreview(previewCamera));
                        }

                        @Override
                        public void onFailed(String message) {
                            handler.post(() -> startPreview(previewCamera));
                        }
                    });
                }else {
                    startPreview(previewCamera);
                }
            }
        });
    }


    private void setPlayingStatus() {
        // Undoes the disabling in startPreview once a stream has played.
        btnVoice.setEnabled(true);
        btnTalk.setEnabled(true);
        btnRecord.setEnabled(true);
    }

    private void initAnimation() {
        // Fades from opaque to clear over 300 ms and back again, repeating without end, so the
        // record indicator blinks on a 600 ms cycle.
        mAnimation = new AlphaAnimation(1, 0);
        mAnimation.setDuration(300);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
    }

    void startLoadingProgress() {
        loadingProgress = 1;
        tvLoadingProgress.setVisibility(View.VISIBLE);
        // A 100 s timer ticking once a second. The started timer is stored so that status changes
        // and onDestroyView can cancel it.
        countDownTimer = new CountDownTimer(100000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (getActivity().isFinishing()) {
                    return;
                }
                // The compound assignment truncates the sum to int, so each tick adds 1 to 5.
                // Starting from 1, reaching 100 takes at least 20 ticks.
                loadingProgress += Math.random() * 5 + 1;
                // At 100 the loading views give way to the refresh button, the same end state as
                // onFinish.
                if (loadingProgress >= 100) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    loadingView.stopAnimation();
                    loadingView.setVisibility(View.GONE);
                    tvLoadingProgress.setVisibility(View.GONE);
                    tvReconnectionDes.setVisibility(View.GONE);
                    btnRefresh.setVisibility(View.VISIBLE);
                } else {
                    tvLoadingProgress.setText(getString(R.string.com_device_loading) + " " + loadingProgress + "%");
                }
            }

            public void onFinish() {
                if (getActivity().isFinishing()) {
                    return;
                }
                countDownTimer = null;
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
                tvLoadingProgress.setVisibility(View.GONE);
                tvReconnectionDes.setVisibility(View.GONE);
                btnRefresh.setVisibility(View.VISIBLE);
            }

        }.start();
    }

    /**
     * The timer is stopped so its ticks do not touch views released here. The preview camera is
     * cleared so a recreated view does not open the last one again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        releasePlayVideo();
        homeViewModel.previewCameraInfo.setValue(null);
    }

    /**
     * Sets up the buttons for this camera, disables them until playSuccess, attaches a fresh
     * surface and hands the camera to the presenter. onResumePreview then starts the connection,
     * and its progress comes back through videoViewStatus.
     */
    final void startPreview(CameraInfo cameraInfo) {
        // The stored sound state is keyed by serial number. The button's tag mirrors the current
        // state, and each click inverts the icon and the tag and passes the new tag value to
        // enableMute.
        boolean soundStatus = getSoundEnable(cameraInfo);
        if (soundStatus) {
            btnVoice.setImageResource(R.drawable.ic_mute_home_on);
        } else {
            btnVoice.setImageResource(R.drawable.ic_mute_home_off);
        }
        btnVoice.setTag(soundStatus);
        btnVoice.setOnClickListener(v -> {
            boolean isMute = (boolean) btnVoice.getTag();
            if (isMute) {
                btnVoice.setImageResource(R.drawable.ic_mute_home_off);
                btnVoice.setTag(false);
                singleVideoPlayPresenter.getPlayVideoMode(0).enableMute(false, 0);
            } else {
                btnVoice.setImageResource(R.drawable.ic_mute_home_on);
                btnVoice.setTag(true);
                singleVideoPlayPresenter.getPlayVideoMode(0).enableMute(true, 0);
            }
        });

        // vtk 0 or 2 hides the talk button. 4 uses a two-way toggle, and any other value one-way
        // talk; isOpenIntercom tracks both.
        if (cameraInfo.getVtk() == 0 || cameraInfo.getVtk() == 2) {
            btnTalk.setVisibility(View.GONE);
        } else {
            btnTalk.setVisibility(View.VISIBLE);
        }
        if (cameraInfo.getVtk() == 4) {
            btnTalk.setOnClickListener(v -> {
                if (isOpenIntercom) {
                    singleVideoPlayPresenter.stopTwoWayIntercom();
                    isOpenIntercom = !isOpenIntercom;
                    setBellIntercomView(isOpenIntercom);
                } else {
                    // Without microphone permission, the request is made and the click ends
                    // without starting. permissionGranted does nothing, so the user taps again
                    // after granting.
                    if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        requestPermission(new PermissionCallBack() {
                            @Override
                            public void permissionGranted() {

                            }

                            @Override
                            public void permissionDenied() {
                                CommonUtils.showToast(R.string.toast_need_permission);
                            }
                        }, Manifest.permission.RECORD_AUDIO);
                        return;
                    }
                    isOpenIntercom = !isOpenIntercom;
                    singleVideoPlayPresenter.startTwoWayIntercom();
                    setBellIntercomView(isOpenIntercom);
                }
            });
        } else {
            btnTalk.setOnClickListener(v -> {
                // Stopping one-way talk only happens when permission is granted; it hides the
                // speech dialog and resets the flag and icon.
                if (isOpenIntercom) {
                    if (rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        viewCallback.showSpeedDialog(false);
                        singleVideoPlayPresenter.stopOneWayIntercom();
                        isOpenIntercom = false;
                        setBellIntercomView(false);
                    }
                } else {
                    if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                        requestPermission(new PermissionCallBack() {
                            @Override
                            public void permissionGranted() {

                            }

                            @Override
                            public void permissionDenied() {
                                CommonUtils.showToast(R.string.toast_need_permission);
                            }
                        }, Manifest.permission.RECORD_AUDIO);
                        return;
                    }
                    singleVideoPlayPresenter.startOneWayIntercom();
                    isOpenIntercom = true;
                    setBellIntercomView(true);
                }
            });
        }

        btnRecord.setOnClickListener(v -> setRecordView());
        // Disabled until the presenter reports playSuccess, which calls setPlayingStatus.
        btnVoice.setEnabled(false);
        btnTalk.setEnabled(false);
        btnRecord.setEnabled(false);

        // The surface is built at Constant.width by Constant.height, then set to fill
        // parentLayout, which releasePlayVideo and the preview observer empty beforehand.
        currentSurfaceView = new PPSGLSurfaceView(getActivity(), Constant.width, Constant.height);
        parentLayout.addView(currentSurfaceView);
        ViewGroup.LayoutParams layoutParams = currentSurfaceView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        currentSurfaceView.setLayoutParams(layoutParams);

        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraInfo", cameraInfo);
        // initData receives the camera in a bundle before the surface and camera are set directly.
        // onResumePreview runs last, once those are in place.
        singleVideoPlayPresenter.initData(requireActivity(), bundle);
        singleVideoPlayPresenter.setPopMechanical(false);
        singleVideoPlayPresenter.setVideoView(currentSurfaceView);
        singleVideoPlayPresenter.setCameraInfo(cameraInfo);

        singleVideoPlayPresenter.onResumePreview();
    }

    public void setRecordView() {
        // Chooses start or stop from the current flag, then flips the flag. Stopping also hides
        // the record indicator.
        if (!isOpenRecord) {
            btnRecord.setImageResource(R.drawable.ic_record_home_p);
            singleVideoPlayPresenter.startRecordVideo(0);
        } else {
            btnRecord.setImageResource(R.drawable.ic_record_home_n);
            singleVideoPlayPresenter.stopRecordVideo(0);
            viewCallback.showRecordView(false);
        }
        isOpenRecord = !isOpenRecord;
    }

    public void setBellIntercomView(boolean isOpenIntercom) {
        // The n icon marks an open intercom and the d icon a closed one.
        if (isOpenIntercom) {
            btnTalk.setImageResource(R.drawable.ic_intercom_home_n);
        } else {
            btnTalk.setImageResource(R.drawable.ic_intercom_home_d);
        }
    }

    private boolean getSoundEnable(CameraInfo cameraInfo) {
        // The preferences file is opened lazily once. A serial number with no saved entry counts
        // as sound off.
        if (soundPreferences == null)
            soundPreferences = requireActivity().getSharedPreferences("SOUNDINFOS", Context.MODE_PRIVATE);

        return soundPreferences.getBoolean(cameraInfo.getSnNum(), false);
    }

    /**
     * 根据坐标判断是否在view范围内
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        // A null view counts as outside. Edges are inclusive, so for a view at (0, 200) sized 1080
        // by 608, y = 808 is inside and y = 809 is outside.
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left
                && x <= right) {
            return true;
        }
        return false;
    }

    public void releasePlayVideo() {
        // Cleared first so the next preview shows the placeholder until its own playSuccess.
        isPlaySuccess = false;
        // An open recording is stopped, and setRecordView then resets the icon and flips
        // isOpenRecord back to false.
        if (isOpenRecord) {
            if (viewCallback != null) {
                viewCallback.showRecordView(false);
            }
            singleVideoPlayPresenter.stopRecordVideo(0);
            setRecordView();
        }

        // An open intercom is closed with stopTwoWayIntercom whichever talk mode started it, and
        // the flag and icon are reset.
        if (isOpenIntercom) {
            singleVideoPlayPresenter.stopTwoWayIntercom();
            isOpenIntercom = !isOpenIntercom;
            setBellIntercomView(isOpenIntercom);
        }
        // The presenter is finished and destroyed before the surface it renders into is removed
        // and stopped.
        if (singleVideoPlayPresenter != null) {
            singleVideoPlayPresenter.finish();
            singleVideoPlayPresenter.onDestroy();
        }
        if (currentSurfaceView != null) {
            if (parentLayout.getChildCount() > 0) {
                parentLayout.removeAllViews();
            }
        }
        if (currentSurfaceView != null) {
            currentSurfaceView.stopRendering();
            currentSurfaceView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscriptions made in subscribeEvent and releases the activity-scoped view
        // model.
        if (refreshScreenshotsDisposable != null) {
            refreshScreenshotsDisposable.dispose();
        }
        if (refreshDevicesDisposable != null) {
            refreshDevicesDisposable.dispose();
        }
        if (showHomeGuideDisposable != null) {
            showHomeGuideDisposable.dispose();
        }
        homeViewModel.release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility for showHomeGuide. A guide held while hidden is shown 200 ms after
        // the fragment becomes visible.
        isVisible = isVisibleToUser;
        
        if (isVisibleToUser && guideEvent != null) {
            // Fragment 变为可见时，延迟显示新手引导 视图初始化完成
            handler.postDelayed(() -> {
                showHomeGuide(guideEvent);
                guideEvent = null; // 显示后清空
            }, 200);
        }
    }



    @Override
    public void onStop() {
        super.onStop();
        // Posts a DelayInflateEvent to RxBus whenever the fragment stops.
        RxBus.getInstance().post(new RxEvent.DelayInflateEvent());
    }

    /**
     * Subscribed from the first onCreateView, before the view exists, and kept until onDestroy.
     * That is why the guide and screenshot handlers delay their work or check that the fragment
     * is attached.
     */
    private void subscribeEvent() {
        //Handle screenshot refresh event by updating main view
        refreshScreenshotsDisposable = RxBus.getInstance().toObservable(RxEvent.RefreshScreenshot.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(event -> {
                // Results are observed on the main thread and ignored while the fragment is
                // detached or not added. Only events with a camera and isRefreshImage set refresh
                // the device list.
                if (!isDetached() && isAdded() && event.cameraInfo != null) {
                    if (event.isRefreshImage) {
                        homeViewModel.updateFamilyDeviceList();
                    }
                }
            });

        //Reload device = reload home page
        refreshDevicesDisposable = RxBus.getInstance().toObservable(RxEvent.RefreshDevices.class).subscribe(event -> {
            // Without observeOn, this runs on whatever thread RxBus delivers on. isNeedPullServer
            // chooses between a full server fetch and a local refresh.
            if (event.isNeedPullServer) {
                homeViewModel.getFamilyList();
            } else {
                //Update locally by UI only
                homeViewModel.updateFamilyDeviceList();
            }
        });
        
        // 订阅新手引导事件
        showHomeGuideDisposable = RxBus.getInstance().toObservableSticky(RxEvent.ShowHomeGuide.class)
            .subscribe(showHomeGuide -> {
                // The sticky subscription also receives a guide event posted before it existed.
                // hasShowHomeGuide lets only the first one through for this fragment instance.
                if (!hasShowHomeGuide) {
                    hasShowHomeGuide = true;
                    // 延迟一点显示引导，确保视图已经初始化完成
                    handler.postDelayed(() -> {
                        showHomeGuide(showHomeGuide);
                    }, 300);
                }
            });
    }

    public void showHomeGuide(RxEvent.ShowHomeGuide showHomeGuide) {
        // 检查 Fragment 是否可见
        if (!isVisible) {
            guideEvent = showHomeGuide;
            return;
        }
        
        if (tvFamilyName == null) {
            return;
        }

        int tvWidth = tvFamilyName.getWidth();
        if (tvWidth <= 0) {
            return;
        }

        if (Preference.getPreference().playView == null ||
                Preference.getPreference().setView == null ||
                Preference.getPreference().playView.getWidth() <= 0 ||
                Preference.getPreference().setView.getWidth() <= 0){
            return;
        }

        if (!TextUtils.isEmpty(tvFamilyName.getText().toString())){
            // Looked up again from parentView so the guide highlights the view currently on
            // screen. The guide is marked as shown in preferences before it appears.
            tvFamilyName = parentView.findViewById(R.id.tvFamilyName);
            PreferenceUtils.getInstance().init(requireActivity()).setShowHomeGuide(true);
            GuideBuilder builder1 = new GuideBuilder();
            // Dims the screen with alpha 200 of 255 and highlights the target with 20 px rounded
            // corners and 10 px padding.
            builder1.setTargetView(tvFamilyName)
                    .setAlpha(200)
                    .setHighTargetCorner(20)
                    .setHighTargetPadding(10);
            builder1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    // Closing the first step opens the second. Each step starts the next from its
                    // dismissal, so the three guides always run in order.
                    showHomeGuide2(showHomeGuide);
                }
            });
            builder1.addComponent(new GuideComponentFirst());
            Guide guide = builder1.createGuide();
            guide.show(requireActivity());
        }
    }

    public void showHomeGuide2(RxEvent.ShowHomeGuide showHomeGuide){
        GuideBuilder builder2 = new GuideBuilder();
        // Targets the shared play view, which showHomeGuide checked to have a width. Closing this
        // step opens the third.
        builder2.setTargetView(Preference.getPreference().playView)
                .setAlpha(200)
                .setHighTargetCorner(100)
                .setHighTargetPadding(10);
        builder2.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                showHomeGuide3(showHomeGuide);
            }
        });
        builder2.addComponent(new GuideComponentSecond());
        Guide guide = builder2.createGuide();
        guide.show(requireActivity());
    }

    public void showHomeGuide3(RxEvent.ShowHomeGuide showHomeGuide){
        GuideBuilder builder3 = new GuideBuilder();
        // The last step highlights the shared settings view, and its dismissal starts nothing
        // further.
        builder3.setTargetView(Preference.getPreference().setView)
                .setAlpha(200)
                .setHighTargetCorner(100)
                .setHighTargetPadding(10);
        builder3.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {

            }
        });
        builder3.addComponent(new GuideComponentThird());
        Guide guide = builder3.createGuide();
        guide.show(requireActivity());
    }

    public void showCustomer(){
        // The customer-service entry is hidden on every call, then the message fetch updates the
        // red dot.
        ConfigUtils.getInstance().isSupportCustomerService(getActivity());
        rl_customer.setVisibility(View.GONE);
        getCustomerDataList();
    }

    protected void getCustomerDataList() {
        isRed = false;
        FenrofenUser.getInstance().getCustomerMsgList(new IBaseModelCallback<List<CustomerMessage>>() {
            @Override
            public void onSuccess(List<CustomerMessage> data) {
                // An empty message list leaves the dot as it was.
                if (data.size()==0) return;
                final String userId = String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
                for (CustomerMessage customerMessage : data) {
                    String workOrderNo = customerMessage.getWorkOrderNo();
                    // One pull per work order, made with getPullMsgByPage and the current time.
                    // The responses can arrive in any order.
                    FenrofenIotManager.getInstance().pullMsg(userId, customerMessage.getBrand(), CustomerPullMsg.getPullMsgByPage(workOrderNo, 1, 1, System.currentTimeMillis()), new IBaseModelCallback<CustomerPullMsgResponse>() {
                        @Override
                        public void onSuccess(CustomerPullMsgResponse data) {
                             if (data.params.data.size() > 0){
                                 CustomerPullResponse customerPullResponse = data.params.data.get(0);
                                 // The dot shows when the first returned message is from someone
                                 // other than the user and has status 2. Once isRed is set, later
                                 // non-matching replies leave it visible. For example, if order A
                                 // matches and B does not, the dot ends up visible whichever reply
                                 // comes first.
                                 if (!customerPullResponse.from.equals(userId) && customerPullResponse.status == 2) {
                                     isRed = true;
                                     v_red_dot.setVisibility(View.VISIBLE);
                                 } else if (!isRed) {
                                     v_red_dot.setVisibility(View.GONE);
                                 }
                             }
                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
                }

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
}
