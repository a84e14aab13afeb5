/*
 * Shows one device's alarm messages for a chosen day as a paged list, with a horizontal day strip,
 * a message-type filter, an all/missed call tab and an edit mode for marking or deleting messages.
 * The fragment is the view side of MessageDeviceContract. It passes user actions to the injected
 * presenter, which holds the filter state (message type, call tab, calendar, offset, page number)
 * and the list adapter. The presenter reports back through methods such as onRefreshComplete,
 * bindEmptyView, showPoints and showAlertMsgHas. A refresh resets paging to the first page, and
 * each further page advances the offset by ten. For shared-free low-power devices with the right
 * capabilities it may read device parameters and offer a one-step change of alarm interval and SD
 * recording duration.
 */
package com.dormelin.weeye.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrofen.base.common.Constant;
import com.fenrofen.base.entity.app_bean.SettingItemInfo;
import com.fenrofen.base.util.CommonDateUtils;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.view.pickerview.builder.TimePickerBuilder;
import com.fenrofen.base.view.pickerview.view.TimePickerView;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshBase;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.loadmore.SimpleLoadMoreView;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.di.components.device.DaggerMessageDeviceComponent;
import com.dormelin.weeye.di.modules.device.MessageDeviceModule;
import com.dormelin.weeye.presenter.device.MessageDeviceContract;
import com.dormelin.weeye.presenter.device.MessageDevicePresenter;
import com.dormelin.weeye.view.AlarmMsgTypeSelectDialog;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.adapter.AlertMsgDateAdapter;
import com.dormelin.weeye.view.adapter.MessageDeviceAdapterNew;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class MessageDeviceFragment extends BaseRecyclerFragment<DeviceAlarmMessage> implements MessageDeviceContract.View, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    private static final String TAG = "MessageDeviceFragment";
    @BindView(R.id.pull_to_refresh_view)
    public PullToRefreshRecyclerView mPullToRefreshListView;

    /**
     * Bottom action bar with the delete and mark buttons; it is visible only in edit mode, toggled
     * by showEditStatus and showUnEditStatus.
     */
    @BindView(R.id.bottom_view)
    View mPopMeassageDevice;

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.select_all)
    TextView selectAllTv;

    @BindView(R.id.cancel)
    TextView cancelTv;

    @BindView(R.id.edit)
    ImageView editTv;

    @BindView(R.id.selected_count)
    TextView selectedCountTv;

    @BindView(R.id.tv_msg_type)
    TextView msgTypeTv;

    /**
     * Camera used by the optimization steps; showAlarmDialog assigns it, even when the argument is
     * null, before any checks. startPlay reads the presenter's camera instead.
     */
    private CameraInfo cameraInfo;

    /**
     * Delete confirmation dialog, built on the first delete request in onDelPop and reused
     * afterwards.
     */
    private Dialog mPop;

    @BindView(R.id.title)
    TextView titleTv;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.date_title)
    TextView dateTitle;

    @BindView(R.id.rv_day)
    RecyclerView dayRecyclerView;

    @BindView(R.id.tv_all_call)
    TextView allCallTv;

    @BindView(R.id.tv_missed_call)
    TextView missedCallTv;

    @BindView(R.id.v_call)
    View callV;

    @BindView(R.id.v1)
    View indicatorAllCall;

    @BindView(R.id.v2)
    View indicatorMissedCall;

    /**
     * Day-strip adapter; its day-tap callback, set in initView, changes the presenter's calendar,
     * leaves edit mode and reloads.
     */
    private AlertMsgDateAdapter adapter;

    /**
     * The status is stored under "msg". onViewCreated hands these arguments to initData, which
     * forwards them to presenter.initData, so the key has to match what the presenter reads.
     */
    public static MessageDeviceFragment newInstance(DeviceMessageStatus deviceMessageStatus) {

        MessageDeviceFragment fragment = new MessageDeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable("msg", deviceMessageStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    MessageDevicePresenter presenter;

    public View mFragmentView;

    /**
     * Number of messages selected in edit mode. It moves by one per tap in selectItemView, is set
     * to the adapter's data count on Select All, and returns to 0 on cancel or when edit mode
     * ends.
     */
    private int selectCount;

    /**
     * True while edit mode is active; changeEditStatus flips it and onResumeDelStatus forces it
     * back to false.
     */
    private boolean isEditStatus;

    /**
     * True after Select All; onMessageMarkClick uses it to choose marking by date over marking
     * only the selected messages.
     */
    private boolean selectFlag;

    private TimePickerView timePickerView;

    private Calendar currentCalendar;

    /**
     * Row index of the message last opened in the player, or -1 for none; onResume redraws that
     * row so its read state shows.
     */
    private int refreshPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens here, before onViewCreated, because initData and initView both use the
        // presenter; ButterKnife then binds against the view that CustomUiManager inflated.
        mFragmentView = CustomUiManager.setMsgDeviceView(this, inflater);
        DaggerMessageDeviceComponent.builder().messageDeviceModule(new MessageDeviceModule(this)).build().inject(this);
        ButterKnife.bind(this, mFragmentView);
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(getContext(), getArguments());
        initView();
    }

    /**
     * Switches the fragment to another device message without recreating it, and does nothing once
     * detached. The type dialog is dropped so its next opening is rebuilt from the new type list.
     * The filter returns to type -1 with the "all" label, and edit mode is left before the
     * presenter loads the new message. The title is then recomputed from the presenter's updated
     * message info.
     */
    public void updateNewDeviceMsg(DeviceMessageStatus msg) {
        if (isDetached()) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        msgTypeTv.setText(R.string.alarm_all);
        presenter.setCurMsgType(-1);
        showHideCallTab();
        if (isEditStatus) {
            changeEditStatus();
        }
        presenter.updateNewDeviceMsg(msg);
        titleTv.setText(CommonUtils.getNvrChannelName(requireActivity(), presenter.getMsgInfo()));
    }

    public void initView() {
        // The title's maximum width leaves room on both sides for the wider of the two side labels
        // plus 25 dp.
        Rect rect = new Rect();
        TextPaint textPaint = selectAllTv.getPaint();

        String stringAll = getString(R.string.msg_alarm_detail_unselect_all);
        String stringCancel = getString(R.string.com_edit);
        textPaint.getTextBounds(stringAll, 0, stringAll.length(), rect);
        int widthAll = rect.width();
        textPaint.getTextBounds(stringCancel, 0, stringCancel.length(), rect);
        int widthCancel = rect.width();
        // Example: label widths 120 px and 80 px, with 25 dp equal to 75 px, give 195 px; if
        // Constant.width is 1080, the title may use 1080 - 390 = 690 px.
        int textViewMaxWidth = widthAll > widthCancel ? widthAll + DisplayUtil.dpToPx(getActivity(), 25) :
                widthCancel + DisplayUtil.dpToPx(getActivity(), 25);
        titleTv.setMaxWidth(Constant.width - textViewMaxWidth * 2);
        titleTv.setTypeface(null, Typeface.BOLD);
        titleTv.setText(CommonUtils.getNvrChannelName(requireActivity(), presenter.getMsgInfo()));


        setRecyclerViewRefreshMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshListView.setLastUpdatedLabel(CommonDateUtils.getRefreshDate());
        // Pulling the list down reloads from page one; pulling it up loads the next page through
        // the same onNextPage path as adapter load-more.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                MessageDeviceFragment.this.onRefresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                MessageDeviceFragment.this.onNextPage();
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // The swipe layout's own gesture triggers the same full reload as a pull-down on the list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MessageDeviceFragment.this.onRefresh();
            }
        });

        currentCalendar = Calendar.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dayRecyclerView.setLayoutManager(layoutManager);
        // currentCalendar is given to the day-strip adapter as the selected date. A tap on a day
        // sets the presenter's calendar, resets edit mode, and reloads the first page plus the
        // alert-day markers.
        adapter = new AlertMsgDateAdapter(currentCalendar, getActivity(), calendar -> {
            presenter.setCalendar(calendar);
            onResumeDelStatus();
            onRefresh();
        });

        dayRecyclerView.setAdapter(adapter);
        // currentCalendar was just set to now, so this selects and scrolls to today's entry in the
        // strip and sets the presenter's calendar to it.
        refreshDay();
        setDateTitle(currentCalendar);

        showUnEditStatus();
        showSelectCount();
        initCallTab();

    }

    /**
     * Tab index 0 means all calls and 1 means missed calls. A click on the tab already shown does
     * nothing; otherwise the index is stored, the list reloads and the tab styles are redrawn.
     */
    private void initCallTab() {
        allCallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getCurCallTabIndex() != 0) {
                    presenter.setCurCallTabIndex(0);
                    onRefresh();
                    showHideCallTab();
                }
            }
        });

        missedCallTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.getCurCallTabIndex() != 1) {
                    presenter.setCurCallTabIndex(1);
                    onRefresh();
                    showHideCallTab();
                }
            }
        });

        showHideCallTab();
    }

    /**
     * The call tab row appears only when the message type is 0. The active tab gets 18 sp text and
     * a visible indicator, while the other gets 14 sp and an INVISIBLE indicator that still keeps
     * its layout space.
     */
    private void showHideCallTab() {
        if (presenter.getCurMsgType() == 0) {
            if (presenter.getCurCallTabIndex() == 0) {
                allCallTv.setSelected(true);
                missedCallTv.setSelected(false);
                allCallTv.setTextSize(18f);
                missedCallTv.setTextSize(14f);
                indicatorAllCall.setVisibility(View.VISIBLE);
                indicatorMissedCall.setVisibility(View.INVISIBLE);
            } else {
                allCallTv.setSelected(false);
                missedCallTv.setSelected(true);
                allCallTv.setTextSize(14f);
                missedCallTv.setTextSize(18f);
                indicatorAllCall.setVisibility(View.INVISIBLE);
                indicatorMissedCall.setVisibility(View.VISIBLE);
            }
            callV.setVisibility(View.VISIBLE);
        } else {
            callV.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the back arrow and edit icon give way to Cancel and Select All, and the bottom
     * action bar appears; showUnEditStatus reverses each of these views.
     */
    private void showEditStatus() {
        backIv.setVisibility(View.GONE);
        cancelTv.setVisibility(View.VISIBLE);
        editTv.setVisibility(View.GONE);

        selectAllTv.setVisibility(View.VISIBLE);
        mPopMeassageDevice.setVisibility(View.VISIBLE);
    }

    private void showUnEditStatus() {
        backIv.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
        editTv.setVisibility(View.VISIBLE);

        selectAllTv.setVisibility(View.GONE);
        mPopMeassageDevice.setVisibility(View.GONE);
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshMsgList();
        presenter.getAlertMsghas();

    }

    private void refreshMsgList() {
        // Paging restarts at offset 0 and page 1, so the next onNextPage asks for offset 10 and
        // page 2. resetLoadMore clears any end or failure state left from the previous list.
        presenter.setOffSet(0);
        presenter.setPageNum(1);
        setRecyclerViewRefreshMode(PullToRefreshBase.Mode.BOTH);
        getListAdapter().resetLoadMore();
        refreshLayout.setRefreshing(true);
        // false marks a first-page load, whereas postDeviceAlarmMessageData passes true for the
        // following pages.
        presenter.postDeviceAlarmMessageData(presenter.getCurMsgType(), presenter.getCurCallTabIndex(), false);
    }

    private AlarmMsgTypeSelectDialog dialog;

    @OnClick(R.id.tv_msg_type)
    public void onMsgTypeSelectClick() {
        showMsgTypeSelectDialog();
    }

    /**
     * Nothing opens until the presenter has a camera. The dialog is built once, with index 0
     * preselected and the presenter's type list, and later openings reuse it.
     */
    private void showMsgTypeSelectDialog() {
        if (presenter.getCameraInfo() == null) return;
        if (dialog == null) {
            dialog = new AlarmMsgTypeSelectDialog(getContext(), new AlarmMsgTypeSelectDialog.onMsgTypeSelectedListener() {
                @Override
                public void onMsgTypeSelected(AlarmMsgTypeSelectDialog.AlarmMsgType msgType) {
                    // A selection updates the label and the presenter's type, shows or hides the
                    // call tabs, leaves edit mode if it is active, and reloads the first page.
                    msgTypeTv.setText(msgType.getTypeName());
                    presenter.setCurMsgType(msgType.getType());
                    showHideCallTab();
                    if (isEditStatus) onResumeDelStatus();
                    refreshMsgList();
                }
            });
            dialog.setSetCurSelectIndex(0);
            dialog.setDataList(presenter.getMsgTypeList());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Main-looper handler that delays re-enabling pull and load-more after edit mode.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void selectDate(Date date) {
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }
        currentCalendar.setTime(date);
        adapter.setSelectDate(currentCalendar);
        int position = currentCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        adapter.setSelectPosition(position);
        adapter.notifyDataSetChanged();
        dayRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dayRecyclerView.smoothScrollToPosition(position + 3);
            }
        }, 50);

        setDateTitle(currentCalendar);
        if (isEditStatus) changeEditStatus();
        presenter.setCalendar(currentCalendar);
        refreshMsgList();
        presenter.getAlertMsghas();
    }

    @OnClick(R.id.iv_choose_date)
    public void onSelectDateClick() {
        // The picker range runs from 1 January 1900 to now plus 86,400,000 ms (24 hours), so dates
        // up to tomorrow can be picked.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endDate.getTimeInMillis() + 1000 * 60 * 60 * 24);

        timePickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
            // Confirming copies the date into currentCalendar, reselects the strip, updates the
            // month title, leaves edit mode and runs a full refresh.
            currentCalendar.setTime(date);
            adapter.setSelectDate(currentCalendar);
            refreshDay();
            setDateTitle(currentCalendar);
            onResumeDelStatus();
            onRefresh();
        }).setCancelText(getString(R.string.com_cancel)).setSubmitText(getString(R.string.com_ok))
                .setSubmitColor(getResources().getColor(R.color.font_main))
                .setCancelColor(Color.parseColor("#777777"))
                .setLabel("", "", "", "", "", "")
                .setItemVisibleCount(5)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(getResources().getColor(R.color.font_main))
                .setTextColorOut(Color.parseColor("#777777"))
                .setLineSpacingMultiplier(2.0f)
                .setRangDate(startDate, endDate)
                .setDecorView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content))
                .setDate(currentCalendar)
                .build();
        timePickerView.show();
    }

    /**
     * Sets the presenter's calendar, selects the day-of-month minus one entry, e.g. the 1st gives
     * entry 0, and scrolls to it at once with no delay or offset.
     */
    private void refreshDay() {
        presenter.setCalendar(currentCalendar);
        int position = currentCalendar.get(Calendar.DAY_OF_MONTH) - 1;
        adapter.setSelectPosition(position);
        adapter.notifyDataSetChanged();
        dayRecyclerView.smoothScrollToPosition(position);
    }

    private void setDateTitle(Calendar currentCalendar) {
        // The year-month pattern comes from a string resource and is formatted with Locale.CHINA.
        String yearAndMonth = new SimpleDateFormat(getString(R.string.com_format_ym), Locale.CHINA).format(currentCalendar.getTime());
        dateTitle.setText(yearAndMonth);
    }

    @Override
    public void onEmptyClick(boolean notEmpty) {
        bindLoading();
        onRefresh();
    }

    @Override
    public void onNextPage() {
        super.onNextPage();
        presenter.setOffSet(presenter.getOffSet() + 10);
        presenter.setPageNum(presenter.getPageNum() + 1);
        postDeviceAlarmMessageData();
    }

    /**
     * Does nothing when detached or without a context. When offline it shows the error view
     * instead of sending the request; otherwise it shows the spinner and asks for the next page.
     */
    public void postDeviceAlarmMessageData() {
        if (isDetached()) return;
        if (getContext() == null) return;

        if (!NetUtil.isConnected(getContext())) {
            bindError(getString(R.string.toast_network_error));
        } else {
            refreshLayout.setRefreshing(true);
            presenter.postDeviceAlarmMessageData(presenter.getCurMsgType(),presenter.getCurCallTabIndex(), true);
        }
    }

    @Override
    protected RecyclerView getListView() {
        RecyclerView recyclerView = mPullToRefreshListView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);
        return recyclerView;
    }

    @Override
    public void onListViewInitializedCallback() {
        // Attaches the presenter's adapter to the inner RecyclerView and sends its load-more
        // trigger to onNextPage.
        MessageDeviceAdapterNew adapter = presenter.getMessageDeviceAdapter();
        adapter.setRecyclerView(mPullToRefreshListView.getRefreshableView());
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                MessageDeviceFragment.this.onNextPage();
            }
        }, mPullToRefreshListView.getRefreshableView());
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return presenter.getMessageDeviceAdapter();
    }

    @Override
    protected Drawable getEmptyDrawable() {
        return getResources().getDrawable(R.drawable.ic_error);
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.toast_null_alert);
    }

    /**
     * The optimization tip dialog's buttons: Cancel only closes it, while OK closes it and runs
     * the optimization with the parameters stored by getDeviceParams.
     */
    private DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> dialogInterface.dismiss();

    private DialogInterface.OnClickListener positiveListener = (dialogInterface, i) -> {
        dialogInterface.dismiss();
        optimizationFrequency(this.mDeviceParams);
    };


    @OnClick({R.id.iv_back, R.id.btn_delete, R.id.cancel, R.id.edit, R.id.pps_message_mark_btn, R.id.select_all})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cancel:
            case R.id.edit:
                changeEditStatus();
                break;
            case R.id.select_all:
                selectFlag = !selectFlag;
                if (selectFlag) {
                    showSelectAllStatus();
                } else {
                    showCancelSelectAllStatus();
                }
                showSelectCount();
                break;
            case R.id.pps_message_mark_btn:
                onMessageMarkClick();
                break;
            case R.id.btn_delete:
                onMessageDetailDelClick();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter load-more status captured on entering edit mode; it is handed back when load-more is
     * re-enabled.
     */
    private int loadMoreEndBeforeEdit = 0;

    /**
     * Disabling takes effect at once. Re-enabling is posted 50 ms later on the main handler and
     * restores the load-more status saved before edit mode.
     */
    private void enablePullAndLoadMoreForEdit(boolean enable) {
        if (enable) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setEnabled(true);
                    mListHelper.getListAdapter().setEnableLoadMore(true, loadMoreEndBeforeEdit);
                }
            }, 50);

        } else {
            refreshLayout.setEnabled(false);
            mListHelper.getListAdapter().setEnableLoadMore(false);
        }
    }

    private void showSelectAllStatus() {
        // Status 2 tells the presenter that everything is selected; the label switches to the
        // unselect text and the count becomes the adapter's data count.
        setSelectStatus(2);

        selectAllTv.setText(R.string.msg_alarm_detail_unselect_all);
        selectCount = presenter.getMessageDeviceAdapter().getDataCount();
    }

    private void showCancelSelectAllStatus() {
        // Status 1 clears the selection; the label returns to Select All and the count drops to 0.
        setSelectStatus(1);

        selectAllTv.setText(R.string.com_select_all);
        selectCount = 0;
    }

    /**
     * 标记
     */
    private void onMessageMarkClick() {
        // Without a network connection only a toast is shown and nothing is marked.
        if (!NetUtil.isConnected(getActivity())) {
            showToast(getString(R.string.toast_network_error));
            return;
        }

        // The adapter shows everything as read, the database is updated by date under Select All
        // or for the chosen messages otherwise, the server is told, and edit mode ends.
        presenter.getMessageDeviceAdapter().setMarkRead("Y");
        if (selectFlag) {
            // 根据时间轴去处理
            presenter.changeDbReadStatusByDate();
        } else {
            presenter.changeDbReadStatus();
        }
        presenter.getMessageDeviceAdapter().notifyDataSetChanged();
        presenter.onPostMarkAlertMsg();
        onResumeDelStatus();
    }


    @Override
    public void changeEditStatus() {
        // On entering edit mode the current load-more status is saved before load-more is
        // disabled, so the value from before editing is the one restored later. The adapter
        // switches to selection mode and the edit header is shown; leaving goes through
        // onResumeDelStatus.
        isEditStatus = !isEditStatus;
        if (isEditStatus) {
            loadMoreEndBeforeEdit = presenter.getMessageDeviceAdapter().getLoadMoreStatus();
            enablePullAndLoadMoreForEdit(false);
            setDeleteStatus(1);
            presenter.getMessageDeviceAdapter().changeStatus(1);
            showEditStatus();
        } else {
            onResumeDelStatus();
        }
    }

    /**
     * 删除选中消息
     */
    private void onMessageDetailDelClick() {
        // With no messages selected a toast is shown; otherwise the delete confirmation opens.
        if (presenter.getMessageDeviceAdapter().getSelectDeviceList().size() == 0) {
            showToast(getString(R.string.toast_unselect));
        } else {
            onDelPop();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.onDestroy();
    }

    @Override
    protected void setRefreshHint() {
        super.setRefreshHint();
        if (mPullToRefreshListView != null) {
            setRefreshHint(mPullToRefreshListView);
            setLoadHints(mPullToRefreshListView);
        }
    }

    /**
     * Status 0 takes the adapter out of edit mode; any other value puts it in edit mode.
     */
    public void setDeleteStatus(int status) {
        if (status == 0) {
            presenter.getMessageDeviceAdapter().setEditStatus(false);
            setRecyclerViewRefreshMode(PullToRefreshBase.Mode.BOTH);
        } else {
            presenter.getMessageDeviceAdapter().setEditStatus(true);
            setRecyclerViewRefreshMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    private void setRecyclerViewRefreshMode(PullToRefreshBase.Mode mode) {
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * Forwards the selection status to the presenter: 1 after clearing and 2 after Select All.
     */
    public void setSelectStatus(int status) {
        presenter.setSelectStatus(status);
    }

    @Override
    public void startPlay(int refreshPosition) {

        // refreshPosition indexes the current data source, so it must be a valid row.
        DeviceAlarmMessage message = getDataSource().get(refreshPosition);
        CameraInfo cameraInfo = presenter.getCameraInfo();
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleVideoPlayActivity.class);
        Bundle bundle = new Bundle();

        // Cloud status 3 on a device that is not shared opens the player with type 2, after
        // setting the camera on FenrofenUser; everything else uses type 1.
        if (cameraInfo.getCloudStatus() == 3 && !cameraInfo.isShare()) {
            FenrofenUser.getInstance().setCameraInfo(cameraInfo);
            bundle.putInt("type", 2);
        } else {
            bundle.putInt("type", 1);
            // When the relay license ID is empty and the device type ID is 4 or 5, a remote
            // wake-up is requested; its result is not acted on.
            if (cameraInfo.getRelayLicenseID().isEmpty() && (cameraInfo.getDevTypeID() == 4 || cameraInfo.getDevTypeID() == 5))
                FenrofenUser.getInstance().remoteWakeUp(presenter.getCameraInfo().getDeviceID(), new IResultCallback() {
                    @Override
                    public void onError(int errorCode, String error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
        }

        // The player receives isFromMessage, the message creation date under "time", and the
        // camera info.
        bundle.putBoolean("isFromMessage", true);
        bundle.putString("time", message.getCreateDate());
        bundle.putSerializable("cameraInfo", cameraInfo);
        //跳转界面传递数据的
        intent.putExtras(bundle);
        startActivity(intent);
        // After the player starts, the row is marked read in memory, its position is kept for
        // onResume, and the presenter updates the stored read status.
        getDataSource().get(refreshPosition).setIsRead("Y");
        this.refreshPosition = refreshPosition;
        presenter.changeDbStatus(message);
    }

    @Override
    public void bindErrorView(String error) {
        super.bindError(error);
    }

    @Override
    public void selectItemView(View view, int position) {
        // Flag 1 means unselected and 2 means selected. A tap on an unselected row selects it and
        // raises the count; any other value becomes unselected and lowers the count.
        ImageView img = view.findViewById(R.id.select_img);
        DeviceAlarmMessage message = getDataSource().get(position);
        if (message.getDelMsgFlag() == 1) {
            img.setImageResource(R.drawable.icon_alert_selected);
            message.setDelMsgFlag(2);
            selectCount++;
        } else {
            message.setDelMsgFlag(1);
            img.setImageResource(R.drawable.icon_alert_no_select);
            selectCount--;
        }
        showSelectCount();
        presenter.getMessageDeviceAdapter().isSelectAll();
    }

    private void showSelectCount() {
        // The label is the selected-count text followed by the count, e.g. the text plus "3".
        selectedCountTv.setText(getString(R.string.msg_alarm_detail_selected) + selectCount);
    }

    @Override
    public void bindEmptyView() {
        // Acts only while the fragment is added, because getString needs an attached fragment; it
        // also hides the edit icon and takes the adapter out of edit mode.
        if (isAdded()) {
            bindEmpty(getString(R.string.toast_null_alert));
            editTv.setVisibility(View.GONE);
            setDeleteStatus(0);
        }
    }

    @Override
    public void showDeleteView(boolean show) {
        // While Select All is visible, i.e. during edit mode, the presenter cannot show or hide
        // the edit icon.
        if (selectAllTv.getVisibility() == View.VISIBLE) return;
        editTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showLoadingView(String status, boolean show) {
        if (show) startProgressDialog(status);
        else stopProgressDialog();

    }

    @Override
    public void onRefreshComplete(boolean success, boolean error, boolean end) {

        // Both refresh indicators stop in every case. The load-more state changes only on success:
        // to failed on error, to ended when there are no more pages, and to complete otherwise.
        mPullToRefreshListView.onRefreshComplete();
        if (success) {
            if (error) getListAdapter().loadMoreFail();
            else if (end) getListAdapter().loadMoreEnd();
            else getListAdapter().loadMoreComplete();
        }
        refreshLayout.setRefreshing(false);
    }

    private CustomDialog mAlarmDialog;


    private String deviceId;

    /**
     * 告警弹窗
     */
    @Override
    public void showAlarmDialog(CameraInfo cameraInfo) {
        // Only a non-shared, low-power camera with an alarm-frequency or SD-duration capability
        // continues. Parameters are read if the tip was never shown for this device, or if more
        // than 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms (three days) have passed since it was last
        // shown.
        this.cameraInfo = cameraInfo;
        if (cameraInfo == null) return;
        if (cameraInfo.isShare()) return;
        if (!FenrofenDeviceUtil.isLowPowerDevice(cameraInfo)) return;
        if (!hasCapability()) return;
        deviceId = cameraInfo.getDeviceID();
        boolean dialogShown = PreferenceUtils.getInstance().init(getContext()).getShowAlarmDialog(deviceId);
        if (dialogShown) {
            long time = PreferenceUtils.getInstance().getShowAlarmDialogTime(deviceId);
            long day3 = 3 * 24 * 60 * 60 * 1000;
            if ((System.currentTimeMillis() - time) > day3) {
                getDeviceParams();
            }
        } else {
            getDeviceParams();
        }

    }

    /**
     * 展示消息打点
     *
     * @param dates 日期
     */
    @Override
    public void showPoints(List<Integer> dates) {
        adapter.updateHasMsgDays(dates);
    }

    @Override
    public void showAlertMsgHas(List<String> logDateList) {
        adapter.updateRedDot(logDateList);
    }

    private void showTipDialog() {
        // The first call builds the tip dialog through showDlg; later calls reopen that same
        // dialog. Each call stores the shown flag and the current time for this device, which feed
        // the three-day check in showAlarmDialog.
        if (mAlarmDialog == null) {
            mAlarmDialog = CommonUtils.showDlg(getContext(), getString(R.string.alert_message_oneclick_optimization),
                    getString(R.string.alert_message_optimization_des), getString(R.string.com_ok),
                    positiveListener, getString(R.string.com_cancel), cancelListener, false);

        } else {
            mAlarmDialog.show();
        }
        // 保存已显示的信息
        PreferenceUtils.getInstance().setShowAlarmDialog(deviceId, true);
        PreferenceUtils.getInstance().setShowAlarmDialogTime(deviceId, System.currentTimeMillis());

    }

    /**
     * Device parameters from the last successful read; the frequency step updates them, and the
     * success dialog reads them.
     */
    private DeviceParams mDeviceParams;

    private void getDeviceParams() {
        // The controller is set on FenrofenUser before connecting, and params are requested only
        // after the connection succeeds. Failures are silent, so no tip appears.
        FenrofenDeviceController controller = new FenrofenDeviceController(cameraInfo);
        FenrofenUser.getInstance().setController(controller);
        controller.startConnect(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String sn) {
                FenrofenUser.getInstance().getDeviceParams(new IGetDeviceParamsCallback() {
                    @Override
                    public void onSuccess(DeviceParams deviceParams) {
                        // The tip dialog is posted to the UI thread, and only while the fragment
                        // still has an activity.
                        mDeviceParams = deviceParams;
                        if (isNeedOptimization(deviceParams) && getActivity() != null) {
                            getActivity().runOnUiThread(() -> showTipDialog());
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                    }
                });
            }


            @Override
            public void onFailed(String erroCode) {

            }
        });
    }

    /**
     * 是否具备能力集
     */
    private boolean hasCapability() {
        // True when the camera supports either alarm frequency or SD recording duration.
        return (FenrofenDeviceUtil.isSupportAlarmFrequency(cameraInfo)
                || FenrofenDeviceUtil.isSupportSdRecordingDuration(cameraInfo));
    }

    /**
     * 是否需要优化
     */
    private boolean isNeedOptimization(DeviceParams deviceParams) {
        // Each list is searched for the device's current value. An alarm frequency matching any
        // entry but the last, or an SD duration matching any entry but the first, needs
        // optimization. Example: with three entries, a frequency at index 1 needs it, while one at
        // index 2 or one not in the list does not.
        boolean isNeed = false;

        if (getContext() != null) {
            List<SettingItemInfo> alarmFrequencyList = CommonUtils.getAlarmFrequencyList(getContext(), cameraInfo);
            int alarmFrequency = deviceParams.getAlarmFrequency();
            for (int i = 0; i < alarmFrequencyList.size(); i++) {
                if (alarmFrequencyList.get(i).getValue() == alarmFrequency) {
                    if (i < (alarmFrequencyList.size() - 1)) {
                        isNeed = true;
                    }
                }
            }
        }

        if (getContext() != null) {
            List<SettingItemInfo> sdRecordDurationList = CommonUtils.getSdRecordDurationList(getContext(), cameraInfo);
            int sdRecordDuration = deviceParams.getSdRecordDuration();
            for (int i = 0; i < sdRecordDurationList.size(); i++) {
                if (sdRecordDurationList.get(i).getValue() == sdRecordDuration) {
                    if (i > 0) {
                        isNeed = true;
                    }
                }
            }
        }

        Logger.i("tag", "--->Optimization: " + isNeed);
        return isNeed;
    }

    /**
     * Set when the frequency or duration change is attempted; the success dialog appears only if
     * at least one is set, and it lists the matching lines.
     */
    private boolean setFrequency;
    private boolean setDuration;

    /**
     * 修改告警间隔
     */
    private void optimizationFrequency(DeviceParams deviceParams) {
        // Moves the alarm frequency one entry forward in the list, from index i to i + 1, e.g.
        // from index 1 to index 2. The setter's callback continues with the duration step. If
        // frequency is unsupported, or the value is last or absent, the duration step runs
        // directly.
        startProgressDialog();
        if (FenrofenDeviceUtil.isSupportAlarmFrequency(cameraInfo) && getContext() != null) {
            List<SettingItemInfo> alarmFrequencyList = CommonUtils.getAlarmFrequencyList(getContext(), cameraInfo);
            int alarmFrequency = deviceParams.getAlarmFrequency();
            for (int i = 0; i < alarmFrequencyList.size(); i++) {
                if (alarmFrequencyList.get(i).getValue() == alarmFrequency) {
                    if (i < (alarmFrequencyList.size() - 1)) {
                        setFrequency = true;
                        Logger.i("tag", "--->Optimization: " + "优化间隔");
                        setAlarmFrequency(alarmFrequencyList.get(i + 1));
                        return;
                    }
                }
            }
            optimizationDuration(deviceParams);
        } else {
            optimizationDuration(deviceParams);
        }
    }

    /**
     * 设置告警间隔
     */
    private void setAlarmFrequency(SettingItemInfo info) {
        // On success the stored parameters take the new interval, so the success dialog shows it,
        // and the duration step runs. On failure the chain ends without the success dialog.
        FenrofenUser.getInstance().setAlarmFrequency(info.getValue(), new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                mDeviceParams.setAlarmFrequency(info.getValue());
                optimizationDuration(mDeviceParams);
                Logger.i("tag", "--->Optimization: " + "优化间隔成功");
            }

            @Override
            public void onFailed(int error, String errorMessage) {
                showOptimization(false);
                Logger.i("tag", "--->Optimization: " + "优化间隔失败");
            }
        });
    }

    /**
     * 优化时长
     */
    private void optimizationDuration(DeviceParams deviceParams) {
        // Moves the SD recording duration one entry back, from index i to i - 1, e.g. from index 2
        // to index 1. If the duration is unsupported, or the value is first or absent, the chain
        // finishes as a success.
        if (FenrofenDeviceUtil.isSupportSdRecordingDuration(cameraInfo) && getContext() != null) {
            List<SettingItemInfo> sdRecordDurationList = CommonUtils.getSdRecordDurationList(getContext(), cameraInfo);
            int sdRecordDuration = deviceParams.getSdRecordDuration();
            for (int i = 0; i < sdRecordDurationList.size(); i++) {
                if (sdRecordDurationList.get(i).getValue() == sdRecordDuration) {
                    if (i > 0) {
                        setDuration = true;
                        Logger.i("tag", "--->Optimization: " + "优化时长");
                        setRecordingDuration(sdRecordDurationList.get(i - 1));
                        return;
                    }
                }
            }
            showOptimization(true);
        } else {
            showOptimization(true);
        }
    }

    /**
     * 设置时长
     */
    private void setRecordingDuration(SettingItemInfo info) {
        if (mDeviceParams == null) return;
        // Keeps the device's current SD record type and changes only the duration; either outcome
        // ends the chain through showOptimization.
        FenrofenUser.getInstance().setPlaybackRecordVideo(mDeviceParams.getSdRecordType(), info.getValue(), new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                Logger.i("tag", "--->Optimization: " + "优化时长成功");
                showOptimization(true);
            }

            @Override
            public void onFailed(int error, String errorMessage) {
                Logger.i("tag", "--->Optimization: " + "优化时长失败");
                showOptimization(false);
            }
        });
    }

    /**
     * 取消loading
     */
    private void showOptimization(boolean success) {
        // Runs on the UI thread because SDK callbacks end the chain. The progress dialog closes,
        // and the success dialog opens only for a successful chain that changed something.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            stopProgressDialog();
            if (success && (setFrequency || setDuration)) {
                showSuccessDialog();
            }
        });
    }

    /**
     * 显示成功优化的弹窗
     */
    private void showSuccessDialog() {
        // Builds HTML with one line for the new interval and one for the new duration, each ended
        // by <br> and included only for steps attempted, followed by a grey note; Html.fromHtml
        // turns it into styled text.
        String frequencyTip = "";
        String durationTip = "";
        if (setFrequency) {
            frequencyTip = CommonUtils.getAlarmFrequencyTime(getContext(), cameraInfo, mDeviceParams.getAlarmFrequency());
            frequencyTip = getString(R.string.alert_message_alarm_changeinterval) + frequencyTip + "<br>";
        }
        if (setDuration) {
            durationTip = CommonUtils.getSdRecordDurationTime(getContext(), cameraInfo, mDeviceParams.getSdRecordDuration());
            durationTip = getString(R.string.alert_message_sdcard_time) + durationTip + "<br>";
        }
        String tip = "<font color=\"#999999\">" + getString(R.string.alert_message_oneclick_reset) + "</font>";
        Spanned content = Html.fromHtml(frequencyTip + durationTip + tip);
        CommonUtils.showDlg(getContext(), getString(R.string.alert_message_oneclick_success), content,
                getString(R.string.com_ok), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }, null, null, false);
    }

    /**
     * Buttons of the delete confirmation: OK closes it and deletes, Cancel only closes it.
     */
    DialogInterface.OnClickListener positiveClick = (dialogInterface, i) -> {
        dialogInterface.dismiss();
        onOkClick();
    };

    DialogInterface.OnClickListener negativeClick = (dialogInterface, i) -> {
        dialogInterface.dismiss();
    };

    private void onOkClick() {
        startProgressDialog(getString(R.string.alert_is_deleting));
        // With everything selected, the messages for the date are deleted locally on a background
        // task and the server delete is posted. Otherwise the IDs of the selected messages go to
        // the presenter, edit mode ends, an emptied list triggers a reload, and a success toast
        // shows.
        if (presenter.getMessageDeviceAdapter().isSelectAll()) {
            new DeleteMessageTask().execute();
            presenter.postDeleteDeviceServerMessage();
        } else {
            List<DeviceAlarmMessage> list = presenter.getMessageDeviceAdapter().getSelectDeviceList();
            List<Long> msgIds = new ArrayList<>();
            for (DeviceAlarmMessage message : list) {
                msgIds.add(message.getMsgID());
            }
            presenter.deleteAlertMsgIsRead(msgIds);
            stopProgressDialog();
            onResumeDelStatus();
            if (getDataSource() == null || getDataSource().size() <= 0) {
                bindLoading();
                onRefresh();
                editTv.setVisibility(View.GONE);
            }
            showToast(getString(R.string.toast_delete_success));
        }
    }


    /**
     * Runs the presenter's date-based deletion off the main thread; nothing happens on completion.
     */
    class DeleteMessageTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            presenter.deleteAlertMsgByDate();
            return null;
        }

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Load-more requests are ignored while the pull view's current mode is PULL_FROM_START.
        if (!mPullToRefreshListView.getCurrentMode().equals(PullToRefreshBase.Mode.PULL_FROM_START))
            onNextPage();
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        presenter.initData(getContext(), bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The returned "alarmtype" list replaces the adapter data.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            List objects = (List) intent.getExtras().getSerializable("alarmtype");
            getListAdapter().setNewData(objects);
        }
    }

    public void onResumeDelStatus() {
        // Fully returns to normal mode after a delete, a mark, or a filter or date change: the
        // selection is cleared, the count is reset, and the edit icon shows only if the adapter
        // has data. Pull and load-more are re-enabled last.
        setDeleteStatus(0);
        isEditStatus = false;
        selectFlag = false;
        showUnEditStatus();
        showCancelSelectAllStatus();
        presenter.getMessageDeviceAdapter().changeStatus(0);
        selectCount = 0;
        showSelectCount();
        setRecyclerViewRefreshMode(PullToRefreshBase.Mode.BOTH);
        if (presenter.getMessageDeviceAdapter() != null && presenter.getMessageDeviceAdapter().getData().size() > 0) {
            editTv.setVisibility(View.VISIBLE);
        } else {
            editTv.setVisibility(View.GONE);
        }
        enablePullAndLoadMoreForEdit(true);
    }

    private void onDelPop() {
        // Built on the first request and shown again on later ones.
        if (mPop == null) {
            mPop = CommonUtils.showDlg(getActivity(), getString(R.string.tip_tips), getString(R.string.alert_delete),
                    getString(R.string.com_ok), positiveClick, getString(R.string.com_cancel), negativeClick, false);
        }
        mPop.show();
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the row last opened in the player so that its read state, changed in startPlay,
        // is visible.
        if (refreshPosition != -1) {
            presenter.getMessageDeviceAdapter().notifyItemChanged(refreshPosition);
        }

    }

    @Override
    public void setPullRefreshMode(PullToRefreshBase.Mode mode) {
        //ignore
    }


}
