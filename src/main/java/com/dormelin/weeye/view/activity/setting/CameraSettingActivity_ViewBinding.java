/*
 * Binds CameraSettingActivity's views by id from a root view, on top of the tool bar bindings from
 * the base class. It also gives a debouncing click listener to 27 rows, each of which calls
 * onViewClicked with the tapped view. Some rows are both a field and a click target, such as the
 * SD card and share rows. Others, such as the password and device info rows, are only click
 * targets. unbind reverses the work: it clears every field, detaches the listeners and then lets
 * the base class clear its own.
 */
package com.dormelin.weeye.view.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.SwitchButton;
import com.dormelin.weeye.R;

/**
 * Binds the device settings hub's views and sends the taps on its rows to onViewClicked.
 */
public class CameraSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The rows whose taps go to onViewClicked; the order only sets each view's slot in clickViews.
   */
  private static final int[] CLICK_IDS = {
      R.id.layout_iot_device_bind,
      R.id.layout_pwd,
      R.id.layout_detection_alarm,
      R.id.layout_device_info,
      R.id.layout_message_setting,
      R.id.layout_setting_image,
      R.id.layout_light_motion,
      R.id.layout_light_schedule,
      R.id.layout_light_setting,
      R.id.layout_time_settings,
      R.id.layout_sound_settings,
      R.id.layout_sd_card,
      R.id.layout_share,
      R.id.layout_install_guide,
      R.id.layout_firmware_version,
      R.id.layout_cloud,
      R.id.layout_night_light,
      R.id.layout_location_manager,
      R.id.layout_ring,
      R.id.layout_onvif_settings,
      R.id.layout_face_detection,
      R.id.layout_host_message,
      R.id.layout_sleep,
      R.id.layout_ai,
      R.id.layout_battery_manager,
      R.id.layout_echo_show,
      R.id.layout_chrome_cast};

  /**
   * Non-null between construction and unbind; nulling it marks the binding as cleared.
   */
  private CameraSettingActivity target;

  /**
   * Parallel to CLICK_IDS, index for index, so unbind can remove exactly the listeners set here.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public CameraSettingActivity_ViewBinding(CameraSettingActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it.
   */
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    // The base binding runs first, so the tool bar's views are bound before this screen's.
    super(target, source);

    // Kept so unbind knows which activity's fields to clear.
    this.target = target;

    // Every lookup throws if the id is absent from the layout or the view is not of the given
    // type. A layout missing any of these rows therefore fails at bind time rather than on first
    // use.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.cv_delete = Utils.findRequiredViewAsType(source, R.id.cv_delete, "field 'cv_delete'", CardView.class);
    target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", TextView.class);
    target.cv_custom = Utils.findRequiredViewAsType(source, R.id.cv_custom, "field 'cv_custom'", CardView.class);
    // These groups are cast to LinearLayout, so changing their container type in the layout breaks
    // the binding.
    target.group_base = Utils.findRequiredViewAsType(source, R.id.group_base, "field 'group_base'", LinearLayout.class);
    target.group_cloud = Utils.findRequiredViewAsType(source, R.id.group_cloud, "field 'group_cloud'", LinearLayout.class);
    target.group_pwd = Utils.findRequiredViewAsType(source, R.id.group_pwd, "field 'group_pwd'", LinearLayout.class);
    // Bound as a plain View, so any view type is accepted for this id.
    target.unbindV = Utils.findRequiredView(source, R.id.cv_unbind_device, "field 'unbindV'");
    target.cv_reset = Utils.findRequiredViewAsType(source, R.id.cv_reset, "field 'cv_reset'", CardView.class);
    // The switches get no listener here; only the ids in CLICK_IDS are wired to onViewClicked.
    target.switchHumanTrack = Utils.findRequiredViewAsType(source, R.id.switch_human_track, "field 'switchHumanTrack'", SwitchButton.class);
    target.switchHumanFrame = Utils.findRequiredViewAsType(source, R.id.switch_human_frame, "field 'switchHumanFrame'", SwitchButton.class);
    target.switchLed = Utils.findRequiredViewAsType(source, R.id.switch_led, "field 'switchLed'", SwitchButton.class);
    target.switchAlarmPush = Utils.findRequiredViewAsType(source, R.id.switch_alarm_push, "field 'switchAlarmPush'", SwitchButton.class);
    target.switchTamperAlarm = Utils.findRequiredViewAsType(source, R.id.switch_tamper_alarm, "field 'switchTamperAlarm'", SwitchButton.class);
    target.switchEncodeMode = Utils.findRequiredViewAsType(source, R.id.switch_encode_mode, "field 'switchEncodeMode'", SwitchButton.class);
    target.sv_setting = Utils.findRequiredViewAsType(source, R.id.sv_setting, "field 'sv_setting'", ScrollView.class);
    // This row is also in CLICK_IDS, so the same view is both a field and a click target, as are
    // the cloud and SD card rows below.
    target.layoutBatteryManager = Utils.findRequiredView(source, R.id.layout_battery_manager, "field 'layoutBatteryManager'");
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    target.layoutEmptyDevice = Utils.findRequiredViewAsType(source, R.id.layoutEmptyDevice, "field 'layoutEmptyDevice'", ConstraintLayout.class);
    target.layoutCloud = Utils.findRequiredViewAsType(source, R.id.layout_cloud, "field 'layoutCloud'", RelativeLayout.class);
    target.tvDetectionAlarm = Utils.findRequiredViewAsType(source, R.id.tv_detection_alarm, "field 'tvDetectionAlarm'", TextView.class);
    target.layoutEncodeMode = Utils.findRequiredView(source, R.id.layout_encode_mode, "field 'layoutEncodeMode'");
    target.layoutTamperAlarm = Utils.findRequiredView(source, R.id.layout_tamper_alarm, "field 'layoutTamperAlarm'");
    target.layoutSdCard = Utils.findRequiredView(source, R.id.layout_sd_card, "field 'layoutSdCard'");
    target.layoutHumanTrack = Utils.findRequiredViewAsType(source, R.id.layout_human_track, "field 'layoutHumanTrack'", RelativeLayout.class);
    target.layoutHostMessage = Utils.findRequiredViewAsType(source, R.id.layout_host_message, "field 'layoutHostMessage'", RelativeLayout.class);
    target.layoutHumanFrame = Utils.findRequiredViewAsType(source, R.id.layout_human_frame, "field 'layoutHumanFrame'", RelativeLayout.class);
    target.layoutInstallGuide = Utils.findRequiredView(source, R.id.layout_install_guide, "field 'layoutInstallGuide'");
    // layout_receive_alarm is a field only: it is not in CLICK_IDS and gets no click listener
    // here.
    target.layout_receive_alarm = Utils.findRequiredView(source, R.id.layout_receive_alarm, "field 'layout_receive_alarm'");
    target.layoutFaceDetection = Utils.findRequiredView(source, R.id.layout_face_detection, "field 'layoutFaceDetection'");
    target.layoutLocationManager = Utils.findRequiredView(source, R.id.layout_location_manager, "field 'layoutLocationManager'");
    target.layoutLed = Utils.findRequiredViewAsType(source, R.id.layout_led, "field 'layoutLed'", RelativeLayout.class);
    target.layoutLightMotion = Utils.findRequiredViewAsType(source, R.id.layout_light_motion, "field 'layoutLightMotion'", RelativeLayout.class);
    target.layoutLightSetting = Utils.findRequiredViewAsType(source, R.id.layout_light_setting, "field 'layoutLightSetting'", RelativeLayout.class);
    target.layoutLightSchedule = Utils.findRequiredViewAsType(source, R.id.layout_light_schedule, "field 'layoutLightSchedule'", RelativeLayout.class);
    target.layout_setting_image = Utils.findRequiredViewAsType(source, R.id.layout_setting_image, "field 'layout_setting_image'", RelativeLayout.class);
    target.layout_sound_settings = Utils.findRequiredViewAsType(source, R.id.layout_sound_settings, "field 'layout_sound_settings'", RelativeLayout.class);
    target.layoutMessageSetting = Utils.findRequiredViewAsType(source, R.id.layout_message_setting, "field 'layoutMessageSetting'", RelativeLayout.class);
    target.layout_time_settings = Utils.findRequiredViewAsType(source, R.id.layout_time_settings, "field 'layout_time_settings'", RelativeLayout.class);
    target.layoutSleep = Utils.findRequiredViewAsType(source, R.id.layout_sleep, "field 'layoutSleep'", RelativeLayout.class);
    // rl_ai and rl_experience are separate ids from layout_ai, which is the only one of the three
    // in CLICK_IDS.
    target.rl_ai = Utils.findRequiredViewAsType(source, R.id.rl_ai, "field 'rl_ai'", RelativeLayout.class);
    target.layout_ring = Utils.findRequiredViewAsType(source, R.id.layout_ring, "field 'layout_ring'", RelativeLayout.class);
    target.layoutOnvifSettings = Utils.findRequiredView(source, R.id.layout_onvif_settings, "field 'layoutOnvifSettings'");
    target.layout_ai = Utils.findRequiredViewAsType(source, R.id.layout_ai, "field 'layout_ai'", RelativeLayout.class);
    target.rl_experience = Utils.findRequiredViewAsType(source, R.id.rl_experience, "field 'rl_experience'", RelativeLayout.class);
    target.layoutShare = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare'");
    // The device bind row is the first entry of CLICK_IDS and is also kept as a field.
    target.deviceBindV = Utils.findRequiredView(source, R.id.layout_iot_device_bind, "field 'deviceBindV'");
    target.ivUpdateRedDot = Utils.findRequiredViewAsType(source, R.id.iv_update_red_dot, "field 'ivUpdateRedDot'", ImageView.class);
    target.tvShareSn = Utils.findRequiredViewAsType(source, R.id.tv_share_sn, "field 'tvShareSn'", TextView.class);
    target.tvShareHost = Utils.findRequiredViewAsType(source, R.id.tv_share_host, "field 'tvShareHost'", TextView.class);
    target.layoutEchoShow = Utils.findRequiredView(source, R.id.layout_echo_show, "field 'layoutEchoShow'");
    target.layoutChromeCast = Utils.findRequiredView(source, R.id.layout_chrome_cast, "field 'layoutChromeCast'");
    // One listener per id; with 27 ids the loop fills all 27 slots of clickViews.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // The label names the handler in the exception text if the id is missing.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
      // has run, so a quick double tap calls onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed on, so onViewClicked can tell the rows apart by its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CameraSettingActivity target = this.target;
    // Calling unbind a second time throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulls every bound field, in the order the constructor bound them, so the activity holds no
    // views after unbind.
    target.btnDelete = null;
    target.cv_delete = null;
    target.btn_reset = null;
    target.cv_custom = null;
    target.group_base = null;
    target.group_cloud = null;
    target.group_pwd = null;
    target.unbindV = null;
    target.cv_reset = null;
    target.switchHumanTrack = null;
    target.switchHumanFrame = null;
    target.switchLed = null;
    target.switchAlarmPush = null;
    target.switchTamperAlarm = null;
    target.switchEncodeMode = null;
    target.sv_setting = null;
    target.layoutBatteryManager = null;
    target.ivEmpty = null;
    target.layoutEmptyDevice = null;
    target.layoutCloud = null;
    target.tvDetectionAlarm = null;
    target.layoutEncodeMode = null;
    target.layoutTamperAlarm = null;
    target.layoutSdCard = null;
    target.layoutHumanTrack = null;
    target.layoutHostMessage = null;
    target.layoutHumanFrame = null;
    target.layoutInstallGuide = null;
    target.layout_receive_alarm = null;
    target.layoutFaceDetection = null;
    target.layoutLocationManager = null;
    target.layoutLed = null;
    target.layoutLightMotion = null;
    target.layoutLightSetting = null;
    target.layoutLightSchedule = null;
    target.layout_setting_image = null;
    target.layout_sound_settings = null;
    target.layoutMessageSetting = null;
    target.layout_time_settings = null;
    target.layoutSleep = null;
    target.rl_ai = null;
    target.layout_ring = null;
    target.layoutOnvifSettings = null;
    target.layout_ai = null;
    target.rl_experience = null;
    target.layoutShare = null;
    target.deviceBindV = null;
    target.ivUpdateRedDot = null;
    target.tvShareSn = null;
    target.tvShareHost = null;
    target.layoutEchoShow = null;
    target.layoutChromeCast = null;

    // Removing the listeners drops the views' references to target held by the anonymous
    // listeners, and nulling each slot means the binding holds no views either.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
    // The base class clears its own bindings last, after this screen's fields.
    super.unbind();
  }
}
