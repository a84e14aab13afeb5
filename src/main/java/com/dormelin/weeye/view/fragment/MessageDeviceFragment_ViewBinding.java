/*
 * Binds the device message screen's views into MessageDeviceFragment's fields and wires its
 * buttons, in the ButterKnife pattern. The constructor looks up each view in the source view and
 * fails if one is missing; unbind clears the fields and listeners again. The message type view is
 * both a field and a click target for onMsgTypeSelectClick, and the date button only calls
 * onSelectDateClick. Each id in CLICK_IDS calls onClick with the tapped view. unbind works once
 * per binding; a second call throws.
 */
package com.dormelin.weeye.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.weeye.R;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;

/**
 * Binds the device message list's views; every one is required. The type and date buttons go to
 * their own methods, the bar's buttons to onClick.
 */
public class MessageDeviceFragment_ViewBinding implements Unbinder {
  /**
   * The six ids that share onClick. clickViews keeps their views at the same index so unbind can
   * detach them.
   */
  private static final int[] CLICK_IDS = {
      R.id.iv_back, R.id.btn_delete, R.id.cancel, R.id.edit, R.id.pps_message_mark_btn, R.id.select_all};

  /**
   * Cleared by unbind and used there as the already-unbound check.
   */
  private MessageDeviceFragment target;

  private final View[] clickViews = new View[CLICK_IDS.length];

  /**
   * Kept so unbind can remove the listener after the matching field on the target is nulled.
   */
  private View viewMsgType;

  private View viewChooseDate;

  public MessageDeviceFragment_ViewBinding(final MessageDeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted name in its message if the id is missing or the view is
    // of another class, so a layout change shows at bind time.
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'mPullToRefreshListView'", PullToRefreshRecyclerView.class);
    target.mPopMeassageDevice = Utils.findRequiredView(source, R.id.bottom_view, "field 'mPopMeassageDevice'");
    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.selectAllTv = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAllTv'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelTv'", TextView.class);
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editTv'", ImageView.class);
    target.selectedCountTv = Utils.findRequiredViewAsType(source, R.id.selected_count, "field 'selectedCountTv'", TextView.class);
    target.msgTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_type, "field 'msgTypeTv' and method 'onMsgTypeSelectClick'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date_title, "field 'dateTitle'", TextView.class);
    target.dayRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'dayRecyclerView'", RecyclerView.class);
    target.allCallTv = Utils.findRequiredViewAsType(source, R.id.tv_all_call, "field 'allCallTv'", TextView.class);
    target.missedCallTv = Utils.findRequiredViewAsType(source, R.id.tv_missed_call, "field 'missedCallTv'", TextView.class);
    target.callV = Utils.findRequiredView(source, R.id.v_call, "field 'callV'");
    target.indicatorAllCall = Utils.findRequiredView(source, R.id.v1, "field 'indicatorAllCall'");
    target.indicatorMissedCall = Utils.findRequiredView(source, R.id.v2, "field 'indicatorMissedCall'");

    viewMsgType = target.msgTypeTv;
    // The debouncing listener ignores a tap that follows another before the main thread resets it,
    // so a double tap runs the method once.
    viewMsgType.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgTypeSelectClick();
      }
    });
    viewChooseDate = Utils.findRequiredView(source, R.id.iv_choose_date, "method 'onSelectDateClick'");
    viewChooseDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDateClick();
      }
    });
    // Some of these ids (iv_back, select_all, cancel, edit) were already found as fields above;
    // the listener goes on the same view.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed so onClick can tell the six buttons apart by id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MessageDeviceFragment target = this.target;
    // target was cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToRefreshListView = null;
    target.mPopMeassageDevice = null;
    target.backIv = null;
    target.selectAllTv = null;
    target.cancelTv = null;
    target.editTv = null;
    target.selectedCountTv = null;
    target.msgTypeTv = null;
    target.titleTv = null;
    target.refreshLayout = null;
    target.dateTitle = null;
    target.dayRecyclerView = null;
    target.allCallTv = null;
    target.missedCallTv = null;
    target.callV = null;
    target.indicatorAllCall = null;
    target.indicatorMissedCall = null;

    // Listeners are removed so the views keep no reference to the fragment after unbinding.
    viewMsgType.setOnClickListener(null);
    viewMsgType = null;
    viewChooseDate.setOnClickListener(null);
    viewChooseDate = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
