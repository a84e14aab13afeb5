/*
 * Binds the light alarm settings screen's views to fields of a LightSettingActivity and routes
 * clicks on four rows to its onViewClicked(View). The constructor looks up each view under a root
 * view, stores it on the activity, and wraps each click target in a debouncing listener. The four
 * clickable views are also kept here so that unbind can detach their listeners. unbind must run at
 * most once after construction; it clears the activity's fields and listeners before handing over
 * to the base binding.
 */
package com.dormelin.weeye.view.activity.setting;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.dormelin.weeye.R;

/**
 * 灯光警报设置
 */
public class LightSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private LightSettingActivity target;

  private View lightScheduleView;

  private View rlMotionView;

  private View rlScheduleView;

  private View lightDurationView;

  public LightSettingActivity_ViewBinding(LightSettingActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LightSettingActivity_ViewBinding(final LightSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.layoutFlight = Utils.findRequiredView(source, R.id.layout_flight, "field 'layoutFlight'");
    target.layoutFlight3T = Utils.findRequiredView(source, R.id.layout_flight_3t, "field 'layoutFlight3T'");
    View view;
    // This row is both stored as a field and made clickable, hence the description naming a field
    // and a method; the description text appears in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.layout_light_schedule, "field 'layout_light_schedule' and method 'onViewClicked'");
    target.layout_light_schedule = view;
    lightScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so one handler serves all four rows and must tell
        // them apart by the view or its id.
        target.onViewClicked(p0);
      }
    });
    target.layoutLightAdjust = Utils.findRequiredView(source, R.id.layout_light_adjust, "field 'layoutLightAdjust'");
    target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness, "field 'seekBarBrightness'", SeekBar.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_motion, "method 'onViewClicked'");
    rlMotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onViewClicked'");
    rlScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_light_duration, "method 'onViewClicked'");
    lightDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightSettingActivity target = this.target;
    // A second unbind finds target already null and fails here, before touching any cleared field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlight = null;
    target.layoutFlight3T = null;
    target.layout_light_schedule = null;
    target.layoutLightAdjust = null;
    target.seekBarBrightness = null;
    target.tvBrightness = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures the activity.
    lightScheduleView.setOnClickListener(null);
    lightScheduleView = null;
    rlMotionView.setOnClickListener(null);
    rlMotionView = null;
    rlScheduleView.setOnClickListener(null);
    rlScheduleView = null;
    lightDurationView.setOnClickListener(null);
    lightDurationView = null;

    super.unbind();
  }
}
