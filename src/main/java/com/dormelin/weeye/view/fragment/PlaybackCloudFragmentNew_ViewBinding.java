/*
 * Binds the cloud playback page's views into the fields of a PlaybackCloudFragmentNew and later
 * clears them. The constructor looks up each view in the source view by id and casts it where a
 * type is given. It then sends taps on the open-cloud button through a debouncing listener to the
 * fragment's onCloudClick. unbind must come after the constructor and may run only once: it nulls
 * every field the constructor set and detaches the listener.
 */
package com.dormelin.weeye.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormelin.weeye.R;

/**
 * Binds the cloud playback page's views; every one is required. The open-cloud button goes to
 * onCloudClick.
 */
public class PlaybackCloudFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a second unbind is detected.
   */
  private PlaybackCloudFragmentNew target;

  /**
   * Kept apart from the fragment's field so that unbind can still detach the listener after that
   * field has been nulled.
   */
  private View viewOpenCloud;

  public PlaybackCloudFragmentNew_ViewBinding(final PlaybackCloudFragmentNew target, View source) {
    this.target = target;

    target.cloudFeaturesLl = Utils.findRequiredViewAsType(source, R.id.ll_cloud_features, "field 'cloudFeaturesLl'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.alarmMsgRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarm_msg_recyclerview, "field 'alarmMsgRecyclerView'", RecyclerView.class);
    target.curAlarmMsgDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'curAlarmMsgDateTv'", TextView.class);
    target.rlCloudStatus = Utils.findRequiredViewAsType(source, R.id.rl_cloud_status, "field 'rlCloudStatus'", RelativeLayout.class);
    target.tv_cloud_des = Utils.findRequiredViewAsType(source, R.id.tv_cloud_des, "field 'tv_cloud_des'", TextView.class);
    target.tv_open_cloud = Utils.findRequiredViewAsType(source, R.id.tv_open_cloud, "field 'tv_open_cloud' and method 'onCloudClick'", TextView.class);
    // bottomV is looked up as a plain View, so no cast is needed.
    target.bottomV = Utils.findRequiredView(source, R.id.rl_bottom, "field 'bottomV'");

    viewOpenCloud = target.tv_open_cloud;
    // ButterKnife's debouncing wrapper filters rapid repeated taps before it calls onCloudClick
    // with the tapped view.
    viewOpenCloud.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloudClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaybackCloudFragmentNew target = this.target;
    // A second unbind fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so from here on the binding no longer refers to the
    // fragment.
    this.target = null;

    target.cloudFeaturesLl = null;
    target.swipeRefreshLayout = null;
    target.alarmMsgRecyclerView = null;
    target.curAlarmMsgDateTv = null;
    target.rlCloudStatus = null;
    target.tv_cloud_des = null;
    target.tv_open_cloud = null;
    target.bottomV = null;

    // Removing the listener releases the anonymous listener, which holds the final target captured
    // by the constructor.
    viewOpenCloud.setOnClickListener(null);
    viewOpenCloud = null;
  }
}
