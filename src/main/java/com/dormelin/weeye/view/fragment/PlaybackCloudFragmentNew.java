/*
 * Shows one camera's cloud playback: a row of feature controls, a cloud-service status banner, and
 * one day's alarm messages with pull-to-refresh and load-more, all tied to the presenter's play
 * mode 2. An EventAlarmListGet posted on RxBus makes select() update the date label and have
 * AlarmMsgLoader refresh. Loader results go through handleMsgs, which filters them against the
 * mode's alarm time list before they fill the adapter. Deleting either removes a whole day or
 * enters an edit mode where a range on the activity's timeline is picked. A successful delete
 * re-searches the month, reselects curDate, reloads the list and leaves edit mode. curDate,
 * toSelectDate, the saved load-more status and two RxBus subscriptions are the shared state;
 * onDestroyView releases the subscriptions and the loader.
 */
package com.dormelin.weeye.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.statistic.StatInterface;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.base.view.widget.playcontrolview.BasePlayControlView;
import com.fenrofen.base.view.widget.playcontrolview.PlayControlImp;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.dormelin.weeye.R;
import com.dormelin.weeye.play.PlaybackCloudControlMode;
import com.dormelin.weeye.presenter.device.SingleVideoPlayPresenter;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.activity.setting.CloudStatus2Activity;
import com.dormelin.weeye.view.adapter.PlaybackCloudAlarmMsgAdapter;
import com.dormelin.weeye.view.playcontrol.BasePlayCloudControlView;
import com.dormelin.weeye.view.playcontrol.DeleteVideoPlayCloudControlView;
import com.dormelin.weeye.view.playcontrol.PictureVideoPlayCloudControlView;
import com.dormelin.weeye.view.playcontrol.RecordVideoPlayCloudControlView;
import com.dormelin.weeye.view.playcontrol.ScreenShotPlayCloudControlView;
import com.dormelin.weeye.view.pop.CloudDeleteWayDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends PlaybackSdFragment, whose members presenter, featuresViews, fragmentView and isPause are
 * used here without being declared in this class.
 */
public class PlaybackCloudFragmentNew extends PlaybackSdFragment {

    //保存即将显示的日历的date
    private Date toSelectDate;
    //获取目前日历显示的date
    private Date curDate;

    @BindView(R.id.ll_cloud_features)
    LinearLayout cloudFeaturesLl;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.alarm_msg_recyclerview)
    RecyclerView alarmMsgRecyclerView;
    @BindView(R.id.tv_date)
    TextView curAlarmMsgDateTv;


    private PlaybackCloudAlarmMsgAdapter alarmMsgAdapter;

    @BindView(R.id.rl_cloud_status)
    public RelativeLayout rlCloudStatus;
    @BindView(R.id.tv_cloud_des)
    public TextView tv_cloud_des;
    @BindView(R.id.tv_open_cloud)
    public TextView tv_open_cloud;
    /**
     * Created in initAlarmMsgView; the refresh listener, load-more listener, select() and the
     * delete callbacks all go through this single loader.
     */
    private AlarmMsgLoader alarmMsgLoader;

    /**
     * Bottom delete bar, visible only in edit mode; deleteDayCloudVideo reads its visibility to
     * decide whether to leave edit mode.
     */
    @BindView(R.id.rl_bottom)
    View bottomV;
    private Disposable editStateObserver;
    private Dialog cloudDeleteWayDialog;

    /**
     * Load-more status captured on entering edit mode and handed back to setEnableLoadMore on
     * leaving it, so the footer returns to the state it had before.
     */
    private int loadMoreEndBeforeEdit = 0;
    private Disposable alarmEventListener;
    /**
     * Main-looper handler, used only for the delayed restore in enablePullAndLoadMoreForEdit.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public PlaybackCloudFragmentNew() {
    }

    /**
     * The presenter is set on the instance, not in the arguments; "type" 2 matches the play-mode
     * index 2 used throughout this class.
     */
    public static PlaybackCloudFragmentNew newCloudInstance(SingleVideoPlayPresenter presenter) {
        PlaybackCloudFragmentNew fragmentNew = new PlaybackCloudFragmentNew();
        fragmentNew.setPresenter(presenter);
        Bundle data = new Bundle();
        data.putSerializable("type", 2);
        fragmentNew.setArguments(data);
        return fragmentNew;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_playback_cloud;
    }

    /**
     * super.onCreateView must run first because it provides the bound views; the banner background
     * is chosen by checking the black play-control theme first, then custom UI type 2, and
     * otherwise using the line drawable.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if(CustomUiManager.isPlayControlBlackBackground(getContext())){
            rlCloudStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_play_control_pop_black));
        }else{
            if(CustomUiManager.getCustomUiType(getActivity()) == 2){
                rlCloudStatus.setBackground(getResources().getDrawable(R.color.bg_color_main));
            }else{
                rlCloudStatus.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_play_control_line));
            }
        }
        return view;
    }

    /**
     * The loader and adapter are built in initAlarmMsgView before the alarm event subscription
     * starts, so an event reaching select() finds the loader ready.
     */
    @Override
    protected void initView(LayoutInflater inflater, PlayControlImp playControlImp) {
        initCloudFeatureViews(playControlImp);
        initAlarmMsgView();
        initDeleteBottom();
        startListenAlarmEventList();
        initCalendar();
    }

    /**
     * The presenter's month is 1-based and Calendar.MONTH is 0-based, hence the minus one. Only
     * the label changes here; curDate stays unset until select() runs.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, presenter.getYear());
        calendar.set(Calendar.MONTH, presenter.getMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, presenter.getDay());
        updateCurDate(calendar.getTime());
    }

    private void initAlarmMsgView() {
        alarmMsgRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shape_list_divider);
        divider.setDrawable(dividerDrawable);
        alarmMsgRecyclerView.addItemDecoration(divider);
        CameraInfo cameraInfo = presenter.getCameraInfo();
        alarmMsgAdapter = new PlaybackCloudAlarmMsgAdapter(cameraInfo);
        alarmMsgAdapter.bindToRecyclerView(alarmMsgRecyclerView);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                alarmMsgLoader.refresh();
            }
        });
        alarmMsgAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                alarmMsgLoader.loadMore();
            }
        }, alarmMsgRecyclerView);

        alarmMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<DeviceAlarmMessage>() {
            @Override
            public void onItemClick(BaseQuickAdapter<DeviceAlarmMessage, ? extends BaseViewHolder> adapter, View view, int position) {
                // The part of createDate after the space is read as H:M:S, so a time part
                // "08:05:30" seeks mode 2 to hour 8, minute 5, second 30. A missing part or a
                // non-numeric field throws, the exception is printed, and the click does nothing.
                DeviceAlarmMessage message = alarmMsgAdapter.getItem(position);
                String createDate = message.getCreateDate();
                try {
                    String[] split = createDate.split(" ");
                    if (split.length >= 2) {
                        int hour = Integer.parseInt(split[1].split(":")[0]);
                        int min = Integer.parseInt(split[1].split(":")[1]);
                        int second = Integer.parseInt(split[1].split(":")[2]);
                        presenter.getPlayVideoMode(2).seekVideo(false, hour, min, second);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Both callbacks stop the refresh spinner first, so a pull-to-refresh never stays spinning
        // after a result or an error.
        alarmMsgLoader = new AlarmMsgLoader(cameraInfo.getDeviceID(), cameraInfo.getNvrChannelId(), new AlarmMsgLoader.LoadListener() {
            @Override
            public void onError(boolean bRefresh, AlarmMsgLoader.RequestData data, int errCode, String errDes) {
                swipeRefreshLayout.setRefreshing(false);
                alarmMsgAdapter.loadMoreFail();
                getViewCallback().showPlayToast(errDes);
            }

            @Override
            public void onSuccess(boolean isLoadMore, boolean end, AlarmMsgLoader.RequestData data, List<DeviceAlarmMessage> alarmMsgs) {
                swipeRefreshLayout.setRefreshing(false);
                // The adapter's whole list is cleared and replaced by the filtered messages on
                // both refresh and load-more; nothing is appended here.
                List alarmAdapterData = alarmMsgAdapter.getData();
                alarmAdapterData.clear();
                alarmAdapterData.addAll(handleMsgs(alarmMsgs));
                alarmMsgAdapter.notifyDataSetChanged();
                // After a load-more, the end flag decides whether load-more is finished. A
                // refresh only resets the load-more footer.
                if (isLoadMore) {
                    if (end) {
                        alarmMsgAdapter.loadMoreEnd();
                    } else {
                        alarmMsgAdapter.loadMoreComplete();
                    }
                } else {
                    alarmMsgAdapter.resetLoadMore();
                }
            }
        });

        curAlarmMsgDateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarView();
            }
        });

    }

    /**
     * Returns an empty, immutable list when mode 2 has no alarm time records or origin is empty.
     * Otherwise it trims origin to messages at or after the first recording start, then drops
     * alert type 6. origin must be sorted newest first for the binary search below to hold.
     */
    private List<DeviceAlarmMessage> handleMsgs(List<DeviceAlarmMessage> origin) {
        List<DeviceAlarmMessage> result = Collections.emptyList();
        ArrayList<VideoTimeRecord> alarmTimeList = presenter.getPlayVideoMode(2).getAlarmTimeList();
        if(!alarmTimeList.isEmpty() && !origin.isEmpty()) {
            // Sorts a copy so the mode's own list keeps its order; the first record after sorting
            // supplies the start time used as the cut-off.
            List<VideoTimeRecord> sortedRecords = new ArrayList<>(alarmTimeList);
            Collections.sort(sortedRecords);//排序
            VideoTimeRecord record = sortedRecords.get(0);
            int oldH = record.StartHour;
            int oldM = record.StartMinute;
            int oldS = record.StartSecond;
            // The probe message carries origin[0]'s day with the record's start time. If parsing
            // fails, it is left with no create date.
            DeviceAlarmMessage old = new DeviceAlarmMessage();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                Date d = format.parse(origin.get(0).getCreateDate());
                if (d != null) {
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(d);
                    instance.set(Calendar.HOUR_OF_DAY, oldH);
                    instance.set(Calendar.MINUTE, oldM);
                    instance.set(Calendar.SECOND, oldS);
                    old.setCreateDate(format.format(instance.getTime()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Strings in the fixed-width pattern yyyy-MM-dd HH:mm:ss sort in time order, so
            // compareTo on them orders by time, reversed here for newest first. Because the
            // comparator never returns 0, the search never reports a match and always returns
            // -(insertionPoint)-1, where insertionPoint counts messages strictly later than the
            // probe.
            int i = Collections.binarySearch(origin, old, new Comparator<DeviceAlarmMessage>() {
                @Override
                public int compare(DeviceAlarmMessage o1, DeviceAlarmMessage o2) {
                    // 按时间倒序比较，从不返回0
                    int order = o2.getCreateDate().compareTo(o1.getCreateDate());
                    return order == 0 ? 1 : order;
                }
            });
            // Example: times 10:00, 09:00, 08:00, 07:00 and probe 08:30 give insertion point 2,
            // result -3, so i is 3 and the first three messages (down to 08:00) are kept. If i
            // reaches origin.size(), nothing is trimmed.
            i = Math.abs(i);//求绝对值
            if (i < origin.size()) {
                // newLength and newEnd both equal i, so the sublist keeps indices 0 to i-1: every
                // message later than the cut-off plus the one at or just before it.
                int newLength = (i - 1) - 0 + 1; //新长度
                int newEnd = newLength + 0;//新尾巴位置
                // subList is a view over origin, not a copy; it is only read before result is
                // built.
                List<DeviceAlarmMessage> newList = origin.subList(0, newEnd);
                Log.w("playCloudFragment", "handleMsgs: [filter] new="+newLength+"_old"+newList.size());
                origin = newList;
            }
            if (!origin.isEmpty()) {
                result = new ArrayList<>();
                for (int j = 0; j < origin.size(); j++) {
                    DeviceAlarmMessage msg = origin.get(j);
                    //过滤告警类型为6的消息
                    if (msg.getImageAlertType() != 6) {
                        result.add(msg);
                    }
                }
            }else {
                result = origin;
            }
        }
        return result;
    }

    /**
     * 云回放功能集合(截屏，录像，电子放大，删除)
     *
     * @param playControlImp
     */
    private void initCloudFeatureViews(PlayControlImp playControlImp) {
        BasePlayControlView.ViewStyle viewStyle;

        // 宝宝机全部用新风格
        if (presenter.getCameraInfo().getDevTypeID() == 3) {
            viewStyle = BasePlayControlView.ViewStyle.BABY_MONITOR;
        } else {
            viewStyle = BasePlayControlView.ViewStyle.NORMAL;
        }

        // The add order fixes the left-to-right order in the row: screenshot, record, picture,
        // delete.
        featuresViews = new ArrayList<>();
        //==============屏幕截图======================
        featuresViews.add(
                new ScreenShotPlayCloudControlView(getContext(), viewStyle, playControlImp));
        //==============录像======================
        featuresViews.add(
                new RecordVideoPlayCloudControlView(getContext(), viewStyle, playControlImp));
        //==============电子放大======================
        featuresViews.add(
                new PictureVideoPlayCloudControlView(getContext(), viewStyle, playControlImp));

        //==============删除录像======================
        featuresViews.add(
                new DeleteVideoPlayCloudControlView(getContext(), viewStyle, playControlImp)
        );


        // Width 0 with weight 1 gives each control an equal share of the row; the same params
        // object is reused for each add.
        LinearLayout.LayoutParams lp =
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < featuresViews.size(); i++) {
            cloudFeaturesLl.addView(featuresViews.get(i), lp);
        }
    }

    /**
     * Cloud status 3 hides the banner. Status 4 shows the expired text, and any other value shows
     * the not-opened text.
     */
    private void initCloudStatusView() {
        //宝宝机使用黄色按钮
        if(presenter.getCameraInfo().getDevTypeID() == 3){
            tv_open_cloud.setBackgroundResource(R.drawable.btn_common_big_yellow);
        }

        int curCloudStatus = presenter.getCameraInfo().getCloudStatus();

        if (curCloudStatus == 3) {// 云录像开服务
            rlCloudStatus.setVisibility(View.GONE);
        } else {
            rlCloudStatus.setVisibility(View.VISIBLE);
            if (curCloudStatus == 4) {//过期
                tv_cloud_des.setText(R.string.cloud_service_status_expired);
            } else {//未开通
                tv_cloud_des.setText(R.string.cloud_service_status_unopened);
            }
        }
    }


    /**
     * 底部删除录像状态
     */
    public void initDeleteBottom() {
        bottomV.setEnabled(true);
        bottomV.findViewById(R.id.v_delete).setEnabled(true);
        bottomV.findViewById(R.id.tv_delete).setEnabled(true);
        bottomV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This cast assumes the fragment is hosted by SingleVideoPlayActivity, whose
                // tr_playback holds the selection.
                SingleVideoPlayActivity activity = (SingleVideoPlayActivity) getActivity();
                final int[] selectedArea = activity.tr_playback.getSelectedArea();
                if (selectedArea == null) {
                    return;
                }

                StringBuilder builder = new StringBuilder(getString(R.string.device_cloud_delete_comfirm));
                builder.append("\n").append(secToTime1(selectedArea[0]));
                builder.append(" - ").append(secToTime1(selectedArea[1]));
                CommonUtils.showDlg(getContext(), getString(R.string.alert_tips),
                        builder.toString(), getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deletePartOfDayCloudVideo(curDate, selectedArea[0], selectedArea[1]);
                            }
                        }, getString(R.string.com_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, false).show();
            }
        });


    }

    /**
     * 获取可读性时间1  例如00:00:00
     *
     * @param sec 秒
     */
    private String secToTime1(int sec) {
        return secToTime(":", sec);
    }

    /**
     * 获取可读性时间2  例如000000
     *
     * @param sec 秒
     */
    private String secToTime2(int sec) {
        return secToTime("", sec);
    }

    /**
     * Non-positive input gives all zeros. Example: 125 gives minute 2, under 60, so "00"+":02:05";
     * 3725 gives minute 62, so hour 1, minute 2 and second 3725-3600-120=5, giving "01:02:05".
     * Hours are not wrapped at 24.
     */
    private String secToTime(String divide, int sec) {
        if (sec <= 0) {
            return "00" + divide + "00" + divide + "00";
        }
        int minute = sec / 60;
        if (minute < 60) {
            int second = sec % 60;
            return "00" + divide + unitFormat(minute) + divide + unitFormat(second);
        } else {
            int hour = minute / 60;
            minute = minute % 60;
            int second = sec - hour * 3600 - minute * 60;
            return unitFormat(hour) + divide + unitFormat(minute) + divide + unitFormat(second);
        }
    }

    /**
     * Pads only 0 to 9 to two digits; values of 10 or more are printed as they are.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }

    /**
     * 点击删除后回调
     */
    @Override
    public void onDeleteCloudVideoClick() {
        if (presenter.getCameraInfo().getCloudType() == 2) {//全时云录像，选择二次后的删除方式
            showCloudDeleteWayDialog();
        } else {
            confirmDeleteDayCloudVideo();
        }
    }

    /**
     * The dialog is built once and cached, so its type is fixed when first shown. Since only cloud
     * type 2 reaches here, that type is 1. Index 1 deletes the whole day; any other index enters
     * range edit mode.
     */
    private void showCloudDeleteWayDialog() {
        if (cloudDeleteWayDialog == null) {
            int type = presenter.getCameraInfo().getCloudType() == 2 ? 1 : 0;
            cloudDeleteWayDialog = new CloudDeleteWayDialog(getContext(), type, new CloudDeleteWayDialog.Callback() {
                @Override
                public void callback(int selectIndex) {
                    if (selectIndex == 1) {
                        confirmDeleteDayCloudVideo();
                    } else {
                        showEdit();
                    }
                }
            });
        }
        cloudDeleteWayDialog.show();
    }

    /**
     * On OK, deletes every cloud recording of curDate through deleteDayCloudVideo.
     */
    private void confirmDeleteDayCloudVideo() {
        CommonUtils.showDlg(getContext(), getString(R.string.alert_tips),
                getString(R.string.device_cloud_delete_part_desc), getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteDayCloudVideo(curDate);
                    }
                }, getString(R.string.com_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, false).show();

    }

    /**
     * false操作时禁用上下拉和底部栏
     * true取消操作，需要回复状态
     */
    private void enablePullAndLoadMoreForEdit(boolean enable) {
        // Restoring is posted 50 ms later on the main looper, re-enabling pull-to-refresh and
        // load-more with the status saved on entering edit mode.
        if (enable) {//退出编辑时允许下拉和底部上拉
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setEnabled(true);
                    alarmMsgAdapter.setEnableLoadMore(true, loadMoreEndBeforeEdit);
                }
            }, 50);
        } else {//进入编辑时记录加载状态并禁用下拉和加载更多
            // The status must be read before load-more is disabled, or the saved value would
            // reflect the disabled footer.
            loadMoreEndBeforeEdit = alarmMsgAdapter.getLoadMoreStatus();
            swipeRefreshLayout.setEnabled(false);
            alarmMsgAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Entering edit mode subscribes for EditCancel, calls onPausePlayback(false) and
     * setPauseView(2, false) on mode 2, locks the date label and feature controls, shows the
     * delete bar and preselects a timeline area around the center.
     */
    private void showEdit() {
        SingleVideoPlayActivity activity = null;
        if (getActivity() instanceof SingleVideoPlayActivity) {
            activity = (SingleVideoPlayActivity) getActivity();
        }
        if (activity != null) {
            activity.showEdit();
            startListenEditState();
        }
        presenter.getPlayVideoMode(2).onPausePlayback(false);
        getViewCallback().setPauseView(2, false);
        getViewCallback().showPauseView(true);
        getViewCallback().autoHideToolView();
        curAlarmMsgDateTv.setEnabled(false);
        bottomV.setVisibility(View.VISIBLE);
        // activity is dereferenced here without the null check used above, so this line relies on
        // the SingleVideoPlayActivity host.
        activity.tr_playback.setSelectedAreaAroundCenter(100);
        setFeaturesViewState(false);
        enablePullAndLoadMoreForEdit(false);
    }

    /**
     * Reverses showEdit: restores pull and load-more, re-enables the feature controls, cancels the
     * timeline selection, hides the delete bar, and passes true where showEdit passed false to the
     * pause calls.
     */
    private void hideEdit() {
        //允许下拉和底部上拉
        enablePullAndLoadMoreForEdit(true);
        setFeaturesViewState(true);

        Activity activity = getActivity();
        SingleVideoPlayActivity playActivity = activity instanceof SingleVideoPlayActivity ? (SingleVideoPlayActivity) activity : null;
        playActivity.tr_playback.cancelAreaSelect();
        bottomV.setVisibility(View.GONE);
        presenter.getPlayVideoMode(2).onPausePlayback(true);
        getViewCallback().setPauseView(2, true);
        // 退出编辑后恢复日历
        curAlarmMsgDateTv.setEnabled(true);
    }

    /**
     * Each feature view must be a BasePlayCloudControlView or the cast throws; all four added in
     * initCloudFeatureViews are cloud control views.
     */
    private void setFeaturesViewState(boolean enable) {
        for (BasePlayControlView controlView : featuresViews) {
            ((BasePlayCloudControlView) controlView).setUserEnable(enable);
        }
    }


    /**
     * 手动点取消结束编辑状态
     */
    private void startListenEditState() {
        if (editStateObserver == null) {
            editStateObserver = RxBus.getInstance().toObservable(RxEvent.EditCancel.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<RxEvent.EditCancel>() {
                        @Override
                        public void accept(RxEvent.EditCancel editCancel) throws Exception {
                            hideEdit();
                            stopListenEditState();
                        }
                    });
        }
    }

    private void stopListenEditState() {
        if (editStateObserver != null) {
            editStateObserver.dispose();
            editStateObserver = null;
        }
    }

    @Override
    public void closeAlarmList() {

    }

    /**
     * Only stores the date; the list reloads when the next EventAlarmListGet arrives.
     */
    public void onDateSelectedCallback(Date date) {
        toSelectDate = date;
    }

    /**
     * Does nothing past super before the view exists. When visible, it records statistic event
     * "030401". If the presenter is missing it stops there. When visible and not paused, it
     * refreshes the banner and, for cloud status 3, resets the video view and resumes mode 2
     * playback with true.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragmentView == null) {
            return;
        }

        if (isVisibleToUser) {
            StatInterface.getInstance().addData(null, "030401");
        }

        if (isVisibleToUser && presenter == null) {
            return;
        }

        if (isVisibleToUser && !isPause) {
            initCloudStatusView();
            if (presenter.getCameraInfo().getCloudStatus() == 3) {
                getViewCallback().videoViewStatus(0);
                presenter.onResumePlaybackVideo(2, true);
            }
        }
    }

    /**
     * Acts only when the callback's current position is 2. Status 3 resets the activity's data for
     * index 2 and resumes with false. Any other status shows the banner with expired or not-opened
     * text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getViewCallback() != null
                && getViewCallback().getCurrentPosition() == 2) {

            int curCloudStatus = presenter.getCameraInfo().getCloudStatus();

            if (curCloudStatus == 3) {// 云录像开服务
                getViewCallback().videoViewStatus(0);

                SingleVideoPlayActivity activity = (SingleVideoPlayActivity) getActivity();
                activity.resetData(2);
                presenter.onResumePlaybackVideo(2, false);
            } else {
                rlCloudStatus.setVisibility(View.VISIBLE);
                if (curCloudStatus == 4) {//过期
                    tv_cloud_des.setText(R.string.cloud_service_status_expired);
                } else {//未开通
                    tv_cloud_des.setText(R.string.cloud_service_status_unopened);
                }
            }
        }
    }

    /**
     * 去开通云服务
     *
     * @param view
     */
    @OnClick(R.id.tv_open_cloud)
    public void onCloudClick(View view) {
        goOpenCloudActivity();
    }

    /**
     * Passes the camera info under "cameraInfo" and waits for request code 41, handled in
     * onActivityResult.
     */
    private void goOpenCloudActivity() {
        Intent intent = new Intent(getActivity(), CloudStatus2Activity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
        intent.putExtras(bundle);
        startActivityForResult(intent, 41);
    }

    /**
     * Only cloud status and cloud support are copied from the returned camera info onto the
     * presenter's instance, then the banner is redrawn from the new status.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 41 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    CameraInfo cameraInfo = (CameraInfo) bundle.getSerializable("cameraInfo");
                    if (cameraInfo != null) {
                        presenter.getCameraInfo().setCloudStatus(cameraInfo.getCloudStatus());
                        presenter.getCameraInfo().setCloudSupport(cameraInfo.getCloudSupport());
                        initCloudStatusView();//根据云服务状态设置view变化
                    }
                }

            }
        }
    }

    /**
     * 删除指定时间段的云录像
     * 日期 20210101
     * 开始 000000
     * 结束 235959
     *
     * @param curDate 当前页面的显示
     * @param start   开始的秒
     * @param stop    结束的秒
     */
    private void deletePartOfDayCloudVideo(Date curDate, int start, int stop) {
        String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(curDate);
        String startTime = dateStr + secToTime2(start);
        String endTime = dateStr + secToTime2(stop);
        FenrofenUser.getInstance().deleteCloudVideo(presenter.getCameraInfo().getDeviceID()
                , startTime, endTime, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(getContext(), R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
                        PlaybackCloudControlMode playbackCloudControlMode = (PlaybackCloudControlMode) presenter.getPlayVideoMode(2);
                        playbackCloudControlMode.searchVideoByMonth(presenter.getYear(), presenter.getMonth());
                        playbackCloudControlMode.selectDate(curDate);
                        //重新刷新当前这天的信息
                        alarmMsgLoader.refresh();
                        hideEdit();
                    }
                });
    }

    /**
     * 删除当天界面所有的云录像
     *
     * @param curDate
     */
    private void deleteDayCloudVideo(Date curDate) {
        String dateStr = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(curDate);
        FenrofenUser.getInstance().deleteCloudVideoByDay(presenter.getCameraInfo().getDeviceID()
                , dateStr, new IStringResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String data) {
                        Toast.makeText(getContext(), R.string.toast_delete_success, Toast.LENGTH_SHORT).show();
                        PlaybackCloudControlMode playbackCloudControlMode = (PlaybackCloudControlMode) presenter.getPlayVideoMode(2);
                        // Playback of mode 2 is stopped before the month is searched again, since
                        // the day being shown no longer has recordings.
                        playbackCloudControlMode.stopPlay(0, null);
                        playbackCloudControlMode.searchVideoByMonth(presenter.getYear(), presenter.getMonth());
                        playbackCloudControlMode.selectDate(curDate);
                        //重新刷新当前这天的信息
                        alarmMsgLoader.refresh();
                        // Only a delete made in edit mode (its bottom bar shown) leaves it.
                        if (bottomV.getVisibility() == View.VISIBLE) {
                            hideEdit();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Listeners and loader are stopped before super so that no callback reaches views being
        // torn down.
        stopListenAlarmEventList();
        stopListenEditState();
        alarmMsgLoader.cancel();
        super.onDestroyView();
    }

    /**
     * 取得alarmList，需要更新日历
     *
     * @param date
     */
    private void select(Date date) {
        if (date == null || date == curDate) {
            return;
        }

        // 动画的刷新
        swipeRefreshLayout.setRefreshing(true);
        //刷新日历，刷新回放的状态
        curDate = date;
        //刷新日历日期
        updateCurDate(curDate);
        //刷新消息列表
        showAlarmMsgList(curDate);
    }

    /**
     * The loader's date is set before refresh so the request targets the new day.
     */
    private void showAlarmMsgList(Date date) {
        //刷新消息
        alarmMsgLoader.setDate(date);
        alarmMsgLoader.refresh();
    }

    /**
     * The label pattern comes from the com_format_time string resource, formatted in the default
     * locale.
     */
    private void updateCurDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.com_format_time), Locale.getDefault());
        String format = dateFormat.format(date);
        curAlarmMsgDateTv.setText(format);
    }

    /**
     * Marker event with no fields; posting one on RxBus triggers loading the alarm list for
     * toSelectDate.
     */
    public static class EventAlarmListGet {
    }

    /**
     * When no date has been chosen, the presenter's day is used, built the same way as in
     * initCalendar, and kept in toSelectDate for later events.
     */
    public void startListenAlarmEventList() {
        alarmEventListener = RxBus.getInstance().toObservable(EventAlarmListGet.class)
                .subscribe(new Consumer<EventAlarmListGet>() {
                    @Override
                    public void accept(EventAlarmListGet eventAlarmListGet) throws Exception {
                        if (toSelectDate == null) {
                            //表示用户未选择，数据获取的时候表返回则表示为今天
                            Calendar instance = Calendar.getInstance();
                            instance.set(Calendar.YEAR, presenter.getYear());
                            instance.set(Calendar.MONTH, presenter.getMonth() - 1);
                            instance.set(Calendar.DAY_OF_MONTH, presenter.getDay());
                            toSelectDate = instance.getTime();
                        }
                        select(toSelectDate);
                    }
                });
    }

    /**
     * Called from onDestroyView; it assumes startListenAlarmEventList already ran in initView.
     */
    public void stopListenAlarmEventList() {
        alarmEventListener.dispose();
    }
}
