/*
 * Binds the alarm settings screen's views to MotionActivity fields and wires three rows to its
 * click handlers. The constructor finds each view by id under a root view and casts switches,
 * lists and layouts to their declared types. It then attaches debouncing listeners that call
 * onViewClicked, onRoiClicked and onSoundLightClicked. The three clickable views are kept so that
 * unbind can remove their listeners after clearing the activity's fields; unbind may run only
 * once.
 */
package com.dormelin.weeye.view.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.SwitchButton;
import com.dormelin.weeye.R;

/**
 * 告警设置
 */

public class MotionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Bound activity; unbind sets it to null so that a repeated call is caught.
   */
  private MotionActivity target;

  private View alarmPlanView;

  private View roiView;

  private View soundLightView;

  public MotionActivity_ViewBinding(MotionActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MotionActivity_ViewBinding(final MotionActivity target, View source) {
    super(target, source);

    this.target = target;

    // The typed lookup casts the found view to the given class and fails if the id is missing or
    // the view has another type.
    target.switchMotion = Utils.findRequiredViewAsType(source, R.id.switch_motion, "field 'switchMotion'", SwitchButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAlarmFrequency = Utils.findRequiredViewAsType(source, R.id.recycler_view_alarm_frequency, "field 'recyclerViewAlarmFrequency'", RecyclerView.class);
    target.switchHumanDetection = Utils.findRequiredViewAsType(source, R.id.switch_human_detection, "field 'switchHumanDetection'", SwitchButton.class);
    target.switchHumanDay = Utils.findRequiredViewAsType(source, R.id.switch_human_day, "field 'switchHumanDay'", SwitchButton.class);
    target.switchHumanNight = Utils.findRequiredViewAsType(source, R.id.switch_human_night, "field 'switchHumanNight'", SwitchButton.class);
    target.layoutSensitivity = Utils.findRequiredView(source, R.id.layout_sensitivity, "field 'layoutSensitivity'");
    View view;
    // The alarm plan layout is both stored and clickable; its handler takes no view argument, so
    // the click itself is the only signal it gets.
    view = Utils.findRequiredView(source, R.id.layout_alarm_plan, "field 'layoutAlarmPlan' and method 'onViewClicked'");
    target.layoutAlarmPlan = view;
    alarmPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.layoutAlarmFrequency = Utils.findRequiredView(source, R.id.layout_alarm_frequency, "field 'layoutAlarmFrequency'");
    // The region layout is handled the same way, calling onRoiClicked with no argument.
    view = Utils.findRequiredView(source, R.id.layout_roi, "field 'layoutRoi' and method 'onRoiClicked'");
    target.layoutRoi = view;
    roiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoiClicked();
      }
    });
    target.layoutSoundLight = Utils.findRequiredView(source, R.id.layout_sound_light, "field 'layoutSoundLight'");
    target.layoutRemoveProtectAlert = Utils.findRequiredView(source, R.id.ll_remove_protect_alert, "field 'layoutRemoveProtectAlert'");
    target.switchRemoveProtectAlert = Utils.findRequiredViewAsType(source, R.id.switch_remove_protect_alert, "field 'switchRemoveProtectAlert'", SwitchButton.class);
    target.ll_camera_mode = Utils.findRequiredViewAsType(source, R.id.ll_camera_mode, "field 'll_camera_mode'", LinearLayout.class);
    target.ll_camera_mode2 = Utils.findRequiredViewAsType(source, R.id.ll_camera_mode2, "field 'll_camera_mode2'", LinearLayout.class);
    target.tv_camera_mode = Utils.findRequiredViewAsType(source, R.id.tv_camera_mode, "field 'tv_camera_mode'", TextView.class);
    // Sound-light clicks come from rl_sound_light, a different id from the stored
    // layout_sound_light field; only the listener view is kept here.
    view = Utils.findRequiredView(source, R.id.rl_sound_light, "method 'onSoundLightClicked'");
    soundLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSoundLightClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MotionActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchMotion = null;
    target.recyclerView = null;
    target.recyclerViewAlarmFrequency = null;
    target.switchHumanDetection = null;
    target.switchHumanDay = null;
    target.switchHumanNight = null;
    target.layoutSensitivity = null;
    target.layoutAlarmPlan = null;
    target.layoutAlarmFrequency = null;
    target.layoutRoi = null;
    target.layoutSoundLight = null;
    target.layoutRemoveProtectAlert = null;
    target.switchRemoveProtectAlert = null;
    target.ll_camera_mode = null;
    target.ll_camera_mode2 = null;
    target.tv_camera_mode = null;

    // Listeners are removed from the saved views because each one captures the activity.
    alarmPlanView.setOnClickListener(null);
    alarmPlanView = null;
    roiView.setOnClickListener(null);
    roiView = null;
    soundLightView.setOnClickListener(null);
    soundLightView = null;

    super.unbind();
  }
}
