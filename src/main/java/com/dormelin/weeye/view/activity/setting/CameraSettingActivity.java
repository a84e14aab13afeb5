/*
 * Shows the settings list for one camera or device and sends each row to its sub-screen. onCreate
 * binds the views, injects CameraSettingPresenter, shows the loading view and passes the intent
 * extras to the presenter. initView then picks rows from the presenter's CameraInfo: it strips
 * them down for a shared device or filters them by capability fields, and showItemBySpecial with
 * isGroupVisible settles NVR, IoT and section visibility last. Switch states come from the
 * presenter's cached DeviceParams and are applied only while getParamsStatus is 1, which
 * ShowGetDeviceParams sets; row taps and most switch changes wait for that state too. Requests go
 * through the presenter, its results come back through the CameraSettingContract.View callbacks,
 * and each finish call returns the camera info and closePreview flag to the caller.
 */
package com.dormelin.weeye.view.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.AppUpdateUtil;
import com.fenrofen.base.util.AppUtil;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.cloudconfig.ConfigUtils;
import com.fenrofen.device.common.IoTDeviceBindActivity;
import com.fenrofen.device.nvr.NvrInformationActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CloudInfoBean;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.di.components.setting.DaggerCameraSettingComponent;
import com.dormelin.weeye.di.modules.setting.CameraSettingModule;
import com.dormelin.weeye.presenter.setting.CameraSettingContract;
import com.dormelin.weeye.presenter.setting.CameraSettingPresenter;
import com.dormelin.weeye.view.CommonWebViewActivity;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.setting.setup.GuideRightPlaceActivity;
import com.dormelin.weeye.view.activity.setting.share.DeviceSettingShareActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Registered with ARouter under this path so it can be opened by path string; whatever extras the
 * caller supplies reach the presenter through initData.
 */
@Route(path = "/app/device/set/activity")
public class CameraSettingActivity extends BaseActivity implements CameraSettingContract.View {


    /**
     * Filled by the Dagger component in onCreate, so nothing that touches the presenter may run
     * before that inject call.
     */
    @Inject
    public CameraSettingPresenter presenter;

    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.cv_delete)
    CardView cv_delete;
    @BindView(R.id.btn_reset)
    TextView btn_reset;
    @BindView(R.id.cv_custom)
    CardView cv_custom;
    /**
     * Section container; its final visibility is recomputed by isGroupVisible from its children,
     * so the VISIBLE calls made on it earlier in showItemByCapability are not what the user ends
     * up seeing.
     */
    @BindView(R.id.group_base)
    LinearLayout group_base;
    @BindView(R.id.group_cloud)
    LinearLayout group_cloud;
    @BindView(R.id.group_pwd)
    LinearLayout group_pwd;
    /**
     * Unbind row, made visible only for an IoT device that reports a bind device id; hideUnbindBtn
     * hides it again.
     */
    @BindView(R.id.cv_unbind_device)
    View unbindV;
    @BindView(R.id.cv_reset)
    CardView cv_reset;
    @BindView(R.id.switch_human_track)
    SwitchButton switchHumanTrack;
    @BindView(R.id.switch_human_frame)
    SwitchButton switchHumanFrame;

    @BindView(R.id.switch_led)
    SwitchButton switchLed;

    /**
     * Checked means push is on, matching a closePush value of 0 on the camera info.
     */
    @BindView(R.id.switch_alarm_push)
    SwitchButton switchAlarmPush;

    @BindView(R.id.switch_tamper_alarm)
    SwitchButton switchTamperAlarm;

    @BindView(R.id.switch_encode_mode)
    SwitchButton switchEncodeMode;

    /**
     * The settings list and layoutEmptyDevice are toggled as a pair by showEmpty and
     * showScrollView, so exactly one of them is on screen.
     */
    @BindView(R.id.sv_setting)
    ScrollView sv_setting;
    @BindView(R.id.layout_battery_manager)
    View layoutBatteryManager;
    /**
     * Holds the loading drawable that Glide loads in onCreate while the list is still hidden.
     */
    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;
    @BindView(R.id.layoutEmptyDevice)
    ConstraintLayout layoutEmptyDevice;

    @BindView(R.id.layout_cloud)
    RelativeLayout layoutCloud;

    @BindView(R.id.tv_detection_alarm)
    TextView tvDetectionAlarm;

    @BindView(R.id.layout_encode_mode)
    View layoutEncodeMode;

    @BindView(R.id.layout_tamper_alarm)
    View layoutTamperAlarm;

    @BindView(R.id.layout_sd_card)
    View layoutSdCard;

    @BindView(R.id.layout_human_track)
    RelativeLayout layoutHumanTrack;
    @BindView(R.id.layout_host_message)
    RelativeLayout layoutHostMessage;
    @BindView(R.id.layout_human_frame)
    RelativeLayout layoutHumanFrame;
    @BindView(R.id.layout_install_guide)
    View layoutInstallGuide;

    @BindView(R.id.layout_receive_alarm)
    View layout_receive_alarm;
    @BindView(R.id.layout_face_detection)
    View layoutFaceDetection;
    @BindView(R.id.layout_location_manager)
    View layoutLocationManager;

    @BindView(R.id.layout_led)
    RelativeLayout layoutLed;

    @BindView(R.id.layout_light_motion)
    RelativeLayout layoutLightMotion;

    @BindView(R.id.layout_light_setting)
    RelativeLayout layoutLightSetting;

    @BindView(R.id.layout_light_schedule)
    RelativeLayout layoutLightSchedule;

    @BindView(R.id.layout_setting_image)
    RelativeLayout layout_setting_image;
    @BindView(R.id.layout_sound_settings)
    RelativeLayout layout_sound_settings;
    @BindView(R.id.layout_message_setting)
    RelativeLayout layoutMessageSetting;

    @BindView(R.id.layout_time_settings)
    RelativeLayout layout_time_settings;
    @BindView(R.id.layout_sleep)
    RelativeLayout layoutSleep;

    @BindView(R.id.rl_ai)
    RelativeLayout rl_ai;
    @BindView(R.id.layout_ring)
    RelativeLayout layout_ring;
    @BindView(R.id.layout_onvif_settings)
    View layoutOnvifSettings;
    @BindView(R.id.layout_ai)
    RelativeLayout layout_ai;
    @BindView(R.id.rl_experience)
    RelativeLayout rl_experience;
    @BindView(R.id.layout_share)
    View layoutShare;
    @BindView(R.id.layout_iot_device_bind)
    View deviceBindV;
    /**
     * Update marker on the firmware row, shown by getDeviceVersion when the firmware check reports
     * upgradeStatus 1 and hidden after a successful upgrade result.
     */
    @BindView(R.id.iv_update_red_dot)
    ImageView ivUpdateRedDot;
    /**
     * Serial shown in the share info block; initStatus replaces it with the params' serial for an
     * NVR channel.
     */
    @BindView(R.id.tv_share_sn)
    TextView tvShareSn;
    @BindView(R.id.tv_share_host)
    TextView tvShareHost;
    @BindView(R.id.layout_echo_show)
    View layoutEchoShow;
    @BindView(R.id.layout_chrome_cast)
    View layoutChromeCast;
    /**
     * Guard for the alarm push listener: while false, the next listener run is taken to come from
     * code that restores the switch, and that run only sets the flag back to true without sending
     * a request.
     */
    boolean isSetting = true;

    /**
     * Which card of the rotation is showing: 0 for the experience card, 1 for the AI card;
     * initCloud starts it at 0.
     */
    private int index;
    /**
     * Message code for the card rotation; it is the only code setHandler reacts to.
     */
    private final int CHANGE_TOP_EX = 0x10001;

    /**
     * Alternates rl_ai and rl_experience. Index 0 means the experience card is showing and the AI
     * card comes in next; index 1 is the reverse. Each message schedules the next one 3000 ms
     * later, so once started the rotation keeps going until onDestroy removes the next one.
     */
    private final Handler setHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other code are ignored and do not schedule a follow-up, so only
            // this code keeps the rotation alive.
            if (msg.what == CHANGE_TOP_EX) {
                if (index == 0) {
                    rl_ai.setAnimation(AnimationUtils.makeInAnimation(CameraSettingActivity.this, true));
                    rl_ai.setVisibility(View.VISIBLE);
                    rl_experience.setVisibility(View.GONE);
                    rl_experience.setAnimation(AnimationUtils.makeOutAnimation(CameraSettingActivity.this, false));
                    index = 1;
                } else {
                    rl_ai.setVisibility(View.GONE);
                    rl_ai.setAnimation(AnimationUtils.makeOutAnimation(CameraSettingActivity.this, false));
                    rl_experience.setAnimation(AnimationUtils.makeInAnimation(CameraSettingActivity.this, true));
                    rl_experience.setVisibility(View.VISIBLE);
                    index = 0;
                }
                setHandler.sendEmptyMessageDelayed(CHANGE_TOP_EX, 3000);
            }
        }
    };

    /**
     * True when showMotion counted exactly one detection feature; layout_detection_alarm then
     * opens the motion or PIR screen directly instead of the combined detection screen.
     */
    private boolean showMotion = false;
    /**
     * Set to false only when showMotion counts zero features, and nothing sets it back; initView
     * then hides the detection row.
     */
    private boolean showAlarmManager = true;
    /**
     * PIR support is checked before motion support in showMotion, so a device that supports both
     * ends with 0 here.
     */
    private int motionType = 0;// 0:motion  1:PIR

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before any bound view is used, and the Dagger inject before
        // initData, because initData and initView both read the presenter.
        super.onCreate(savedInstanceState);
        CustomUiManager.cameraSettingActivity(this);
        ButterKnife.bind(this);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        DaggerCameraSettingComponent.builder().cameraSettingModule(new CameraSettingModule(this)).build().inject(this);
        // The list starts hidden behind the loading view; for an owned device it stays that way
        // until showScrollView is called.
        showEmpty();
        Glide.with(this).load(R.drawable.request_loadding).into(ivEmpty);
        // initData must run before initView, since initView reads the CameraInfo that the
        // presenter builds from the extras.
        initData();
        initView();

    }

    @Override
    public void initData() {
        super.initData();
        // Extras are forwarded only when present; without them the presenter receives nothing from
        // this activity.
        if (getIntent().getExtras() != null) {
            presenter.initData(this, getIntent().getExtras());
        }
    }

    @Override
    public void initView() {
        super.initView();
        // An NVR channel is titled with CommonUtils' channel name and any other device with its
        // device name; onActivityResult repeats the same choice after each OK result.
        if (FenrofenDeviceUtil.isNvrChannel(presenter.getCameraInfo())) {
            setTitle(CommonUtils.getNvrChannelName(this, presenter.getCameraInfo()));
        } else {
            setTitle(presenter.getCameraInfo().getDeviceName());
        }
        if (presenter.getCameraInfo() == null) {
            return;
        }

        // 推送
        int dcb = presenter.getCameraInfo().getClosePush();
        // closePush 0 shows as checked and any other value as unchecked.
        setSwitch(switchAlarmPush, dcb == 0);
        // Turning push off asks for confirmation first, while turning it on sends the request at
        // once. Cancel sets isSetting to false before checking the switch again, so if that
        // setChecked reaches this listener, the run only resets the flag and sends nothing.
        switchAlarmPush.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isSetting) {
                if (!isChecked) {
                    // The dialog cannot be dismissed by back or a tap outside, so the switch is
                    // only left off once the request is sent.
                    CommonUtils.showCustomPicDialog(CameraSettingActivity.this, getResources().getString(R.string.alert_close_push_title),
                            getResources().getString(R.string.alert_close_push_des),
                            getString(R.string.com_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Requests go out only while the switch is enabled; initSwitch
                                    // disables a switch while it flips the state in code, which
                                    // lets listeners tell that change apart from a user tap.
                                    if (buttonView.isEnabled()) {
                                        showLoading();
                                        // isChecked is false on this path, so 1 is sent, which is
                                        // the closePush value for push off; the mapping is checked
                                        // to 0 and unchecked to 1.
                                        presenter.switchAlarmPush(isChecked ? 0 : 1);
                                    }
                                }
                            },
                            getString(R.string.com_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    isSetting = false;
                                    switchAlarmPush.setChecked(true);
                                }
                            }, false);
                } else {
                    if (buttonView.isEnabled()) {
                        showLoading();
                        presenter.switchAlarmPush(isChecked ? 0 : 1);
                    }
                }
            } else {
                isSetting = true;
            }
        });

        // 防拆: the device's removeProtectEnable, set again by initStatus once params are read.
        DeviceParams tamperParams = presenter.getCacheDeviceParams();
        // With no cached params the tamper switch shows as off until initStatus applies the real
        // value.
        boolean isOpenDcb = tamperParams != null && tamperParams.getRemoveProtectEnable() == 1;
        setSwitch(switchTamperAlarm, isOpenDcb);

        switchTamperAlarm.setOnCheckedChangeListener((buttonView, isChecked) -> {
        });
        // 删除设备
        btnDelete.setOnClickListener(v -> {
            CommonUtils.showDlg(this, getString(R.string.tip_tips), getString(R.string.alert_delete), getString(R.string.com_ok), positiveClick, getString(R.string.com_cancel), negativeClick,true);
        });

        // 恢复出厂
        btn_reset.setOnClickListener(v -> {
            // Reset needs params loaded successfully (status 1). Unlike row taps, a status of -1
            // or 2 here only shows the wait toast and does not start a new fetch.
            if (getParamsStatus == 0) {
                showToast(getString(R.string.toast_wait));
                return;
            }
            if (getParamsStatus == 2 || getParamsStatus == -1) {
                showToast(getString(R.string.toast_wait));
                return;
            }
            CommonUtils.showDlg(this, getString(R.string.tip_tips), getString(R.string.com_alert_reset), getString(R.string.com_ok), positiveResetClick, getString(R.string.com_cancel), negativeClick,true);
        });

        // A device with a non-empty relay license id never shows the SD card row, whatever
        // showItemByCapability decides later.
        if (!presenter.getCameraInfo().getRelayLicenseID().isEmpty()) {
            layoutSdCard.setVisibility(View.GONE);
        }
        CameraInfo cameraInfo = presenter.getCameraInfo();
        if (FenrofenDeviceUtil.isSupportPowerManagement(cameraInfo)) {
            layoutBatteryManager.setVisibility(View.VISIBLE);
        } else {
            layoutBatteryManager.setVisibility(View.GONE);
        }
        // A device the user may not control is one shared from another account. The host account
        // and serial are shown, editable sections are hidden, and the list is revealed at once;
        // only this branch calls showScrollView here.
        if(!cameraInfo.isAllowControl()){
            // 分享过来的设备
            Logger.d("user---","1");
            findViewById(R.id.layout_share_info).setVisibility(View.VISIBLE);
            tvShareHost.setText(cameraInfo.getUserAccount());
            tvShareSn.setText(cameraInfo.getSnNum());
            hideItemIfShare();
            showScrollView();
        }else {
            Logger.d("user---","2");
            // showMotion is called for its side effects on showMotion, motionType and
            // showAlarmManager.
            showMotion(cameraInfo);
            showMotion(cameraInfo);
            // showAlarmManager is false only when showMotion counted no detection features at all.
            if (!showAlarmManager) {
                findViewById(R.id.layout_detection_alarm).setVisibility(View.GONE);
            }
            showItemByCapability();
        }
        // Runs for both shared and owned devices, and its isGroupVisible call is what settles
        // section visibility after all rows are chosen.
        showItemBySpecial(cameraInfo);

    }

    @Override
    public void showScrollView() {
        // Switches only while the empty view is showing, so repeated calls leave the list as it
        // is.
        if (layoutEmptyDevice.getVisibility() == View.VISIBLE) {
            sv_setting.setVisibility(View.VISIBLE);
            layoutEmptyDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        sv_setting.setVisibility(View.GONE);
        layoutEmptyDevice.setVisibility(View.VISIBLE);
    }


    /**
     * Asks the promotion service about this device's tp and configures the experience, AI and
     * after-sale cards from the answer. Only the first entry of the returned list is used; an
     * empty list, a null result or an error leaves the cards as they are.
     */
    private void initCloud(CameraInfo cameraInfo) {
        List<String> tpList = new ArrayList<>();
        tpList.add(cameraInfo.getTp());
        FenrofenUser.getInstance().getPromotion(tpList, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    Logger.i(TAG, "--->getPromotion: 2---" + result);
                    List<CloudInfoBean> cloudInfoBeans = GsonUtil.fromJson(result, new TypeToken<List<CloudInfoBean>>() {
                    });
                    if (cloudInfoBeans != null && cloudInfoBeans.size() > 0) {
                        // The experience card needs three things: cloud open, after-sale info
                        // present, and a non-empty after-sale email.
                        if (cloudInfoBeans.get(0).getCloudOpen() && cloudInfoBeans.get(0).getAfterSaleInfo() != null && !AppUtil.isNull(cloudInfoBeans.get(0).getAfterSaleInfo().getEmail())) {
                            rl_experience.setVisibility(View.VISIBLE);
                            rl_experience.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    // The experience screen gets FenrofenUser's current camera
                                    // info, not the presenter's copy.
                                    bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                                    start2Activity(CloudExActivity.class, bundle);
                                }
                            });
                        } else {
                            rl_experience.setVisibility(View.GONE);
                        }
                        // With AI open and the experience card already visible, the two cards
                        // rotate: index 0 means the experience card is showing, and the first swap
                        // comes 3000 ms later. Otherwise the AI card is simply shown.
                        if (cloudInfoBeans.get(0).getAiOpen()) {
                            layout_ai.setVisibility(View.VISIBLE);
                            if (rl_experience.getVisibility() == View.VISIBLE) {
                                index = 0;
                                setHandler.sendEmptyMessageDelayed(CHANGE_TOP_EX, 3000);
                            } else {
                                rl_ai.setVisibility(View.VISIBLE);
                            }
                            rl_ai.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                                    start2Activity(AiExActivity.class, bundle);
                                }
                            });
                            // Re-runs the special-case and section pass now that layout_ai is
                            // visible; for NVR and IoT devices this hides layout_ai again, and
                            // group containers are recomputed.
                            showItemBySpecial(cameraInfo);
                        } else {
                            layout_ai.setVisibility(View.GONE);
                            rl_ai.setVisibility(View.GONE);
                        }

                        if (cloudInfoBeans.get(0).getAfterSaleInfo() != null) {
                            // The after-sale card is hidden only when email, Facebook and phone
                            // are all empty. Any one of them is enough to show it, and all three
                            // are passed on in the bundle.
                            if (TextUtils.isEmpty(cloudInfoBeans.get(0).getAfterSaleInfo().getEmail()) &&
                                    TextUtils.isEmpty(cloudInfoBeans.get(0).getAfterSaleInfo().getFacebook())
                                    && TextUtils.isEmpty(cloudInfoBeans.get(0).getAfterSaleInfo().getPhone())) {
                                cv_custom.setVisibility(View.GONE);
                            } else {
                                cv_custom.setVisibility(View.VISIBLE);
                                cv_custom.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // NoDoubleClickUtil drops a second tap that comes too soon
                                        // after the first, so only one AfterSalesActivity is
                                        // opened.
                                        if (NoDoubleClickUtil.isDoubleClick()) {
                                            return;
                                        }
                                        Bundle bundle = new Bundle();
                                        bundle.putString("AfterSaleEmail", cloudInfoBeans.get(0).getAfterSaleInfo().getEmail());
                                        bundle.putString("AfterSalePhone", cloudInfoBeans.get(0).getAfterSaleInfo().getPhone());
                                        bundle.putString("Facebook", cloudInfoBeans.get(0).getAfterSaleInfo().getFacebook());
                                        bundle.putString("sn", cameraInfo.getSnNum());
                                        bundle.putString("tp", cameraInfo.getTp());
                                        start2Activity(AfterSalesActivity.class, bundle);
                                    }
                                });
                            }
                        } else {
                            cv_custom.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }


    /**
     * 动检
     */
    private boolean showMotion(CameraInfo cameraInfo) {
        // Starts from 4 and adjusts for dcb, PIR, motion, bcd and tamper support. Example: dcb 0,
        // no PIR, motion supported, bcd 0 and no tamper gives 4 - 1 - 1 - 1 = 1, so the method
        // returns true with motionType 0. The same device without motion support gives 0, and
        // showAlarmManager turns false. A null camera info returns false and leaves the fields
        // unchanged.
        if (cameraInfo != null) {
            //根据能力值显示设置项
            int itemCount = 4;
            if (cameraInfo.getDcb() > 0) {
                itemCount += 1;
            }
            if (!FenrofenDeviceUtil.isSupportPir(cameraInfo)) {
                itemCount -= 1;
            } else {
                motionType = 1;
            }
            if (!FenrofenDeviceUtil.isSupportMotion(cameraInfo)) {
                itemCount -= 1;
            } else {
                motionType = 0;
            }
            if (cameraInfo.getBcd() <= 0) {
                itemCount -= 1;
            }
            if (!FenrofenDeviceUtil.isSupportTamperAlarm(cameraInfo)) {
                itemCount -= 1;
            }
            // showMotion is overwritten on each call, while showAlarmManager is only ever moved to
            // false here.
            this.showMotion = itemCount == 1;

            if (itemCount == 0) {
                this.showAlarmManager = false;
            }
            return itemCount == 1;
        }
        return false;

    }


    /**
     * Shared-device view: single rows are hidden directly, and GoneView hides every non-TextView
     * child of each section as well as the section itself. Because isGroupVisible only shows a
     * section when one of its non-TextView children is visible, these sections stay hidden unless
     * a later step shows a row inside them.
     */
    private void hideItemIfShare() {
        findViewById(R.id.layout_device_name).setVisibility(View.GONE);
        findViewById(R.id.layout_device_info).setVisibility(View.GONE);
        findViewById(R.id.layout_install_guide).setVisibility(View.GONE);
        layout_ai.setVisibility(View.GONE);
        findViewById(R.id.layout_firmware_version).setVisibility(View.GONE);
        cv_reset.setVisibility(View.GONE);
        GoneView((LinearLayout) findViewById(R.id.group1));
        GoneView((LinearLayout) findViewById(R.id.group2));
        GoneView((LinearLayout) findViewById(R.id.group3));
        GoneView((LinearLayout) findViewById(R.id.group_light));
        GoneView((LinearLayout) findViewById(R.id.group_base));
        GoneView((LinearLayout) findViewById(R.id.group_ring));
        GoneView((LinearLayout) findViewById(R.id.group_iot));
        GoneView((LinearLayout) findViewById(R.id.group_cloud));
        GoneView((LinearLayout) findViewById(R.id.group_pwd));
        GoneView((LinearLayout) findViewById(R.id.group_human));
    }

    private void showItemByCapability() {
        CameraInfo cameraInfo = presenter.getCameraInfo();
        // Only device type 6 keeps the tamper row.
        if (cameraInfo.getDevTypeID() != 6) {
            layoutTamperAlarm.setVisibility(View.GONE);
        }
        int evs = cameraInfo.getEvs();
        if (evs != 1) {
            // SD support comes from the sd field when ver is 6 or more. Older firmware counts as
            // supported unless the device type is 6. Example: ver 5 with type 6 gives sd 0, which
            // hides the row; ver 5 with type 4 gives 1, which keeps it. An evs of 1 skips this
            // check.
            int sd = cameraInfo.getVer() >= 6 ? cameraInfo.getSd() : (cameraInfo.getDevTypeID() == 6 ? 0 : 1);
            if (sd != 1) {
                layoutSdCard.setVisibility(View.GONE);
            }
        }
        // App configuration can hide the SD row regardless of what the device supports.
        if (CustomUiManager.getSdCardManagerEnable(this) == 0) {
            layoutSdCard.setVisibility(View.GONE);
        }
        boolean isShowCloud = CustomUiManager.getCloudStorageEnable(this) == 1;
        // The cloud row needs all three: the app's cloud switch set to 1, cst above 0 and the
        // master account.
        if (isShowCloud && cameraInfo.getCst() > 0 && cameraInfo.isMaster()) {
            layoutCloud.setVisibility(View.VISIBLE);
            group_cloud.setVisibility(View.VISIBLE);
        } else {
            layoutCloud.setVisibility(View.GONE);
        }
        //pwd
        group_pwd.setVisibility(View.GONE);

        // Only the master account may share the device.
        if (!cameraInfo.isMaster()) {
            layoutShare.setVisibility(View.GONE);
        }

        if (cameraInfo.getVec() <= 0) {
            layoutEncodeMode.setVisibility(View.GONE);
        } else {
            layoutEncodeMode.setVisibility(View.VISIBLE);
            group_cloud.setVisibility(View.VISIBLE);
        }


        // The human tracking listener is attached only when ptr is positive. It sends 1 or 0 for
        // checked or unchecked, and initHumanStatus then applies the cached state.
        if (cameraInfo.getPtr() <= 0) {
            layoutHumanTrack.setVisibility(View.GONE);
        } else {
            switchHumanTrack.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.isEnabled()) {
                    showLoading();
                    presenter.switchHumanTrack(isChecked ? 1 : 0);
                }
            });
            initHumanStatus();
        }
        int pdt = cameraInfo.getPdt();
        // Bit value 2 of pdt marks human detection, and -1 is excluded separately because all its
        // bits are set. Example: ver 12 with pdt 3 gives 3 & 2 = 2, so the row shows; pdt 1 gives
        // 0, so it stays hidden.
        if (cameraInfo.getVer() >= 12 && pdt != -1 && 2 == (pdt & 2)) {//支持人体检测
            initHumanStatus();
            layoutHumanFrame.setVisibility(View.VISIBLE);
            switchHumanFrame.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.isEnabled()) {
                    showLoading();
                    presenter.switchHumanFrame(isChecked ? 1 : 0);
                }
            });
        } else {
            layoutHumanFrame.setVisibility(View.GONE);
        }

        if (cameraInfo.getSvc() <= 0) {
            layoutOnvifSettings.setVisibility(View.GONE);
        } else {
            layoutOnvifSettings.setVisibility(View.VISIBLE);
            group_cloud.setVisibility(View.VISIBLE);
        }
        // With neither svc nor vec, both rows go and the section is hidden unless the cloud row is
        // showing. Otherwise initStatus attaches the encode-mode listener, which only happens once
        // params are loaded; ShowGetDeviceParams calls initStatus again after a fetch.
        if (cameraInfo.getSvc() <= 0 && cameraInfo.getVec() <= 0) {
            layoutEncodeMode.setVisibility(View.GONE);
            layoutOnvifSettings.setVisibility(View.GONE);
            if (layoutCloud.getVisibility() == View.GONE) {
                group_cloud.setVisibility(View.GONE);
            }
        } else {
            initStatus();
        }
        boolean isEchoShowOpen = CustomUiManager.getEchoShowEnable(this) == 1;
        // Echo Show needs both the app's Echo Show switch set to 1 and a positive ecs; Chromecast
        // below follows the same pattern with cct.
        if (!isEchoShowOpen || presenter.cameraInfo.getEcs() <= 0) {
            layoutEchoShow.setVisibility(View.GONE);
        }
        boolean isCastOpen = CustomUiManager.getChromeCastEnable(this) == 1;
        if (!isCastOpen || presenter.cameraInfo.getCct() <= 0) {
            layoutChromeCast.setVisibility(View.GONE);
        }

        // The install guide is shown only to the master account and never for device types 6, 1, 9
        // or 7.
        if (!cameraInfo.isMaster() || cameraInfo.getDevTypeID() == 6
                || cameraInfo.getDevTypeID() == 1
                || cameraInfo.getDevTypeID() == 9
                || cameraInfo.getDevTypeID() == 7) {
            layoutInstallGuide.setVisibility(View.GONE);
        }
        if (cameraInfo.getFcr() <= 0) {
            layoutFaceDetection.setVisibility(View.GONE);
        }

        // The LED row shows when led is positive. Its listener follows the params state: while
        // loading (0) it warns and flips the switch back; with status -1 or 2 it also starts a
        // fetch; only at status 1 does it send the request, without a loading dialog.
        if (cameraInfo.getLed() <= 0) {
            layoutLed.setVisibility(View.GONE);
        } else {
            layoutLed.setVisibility(View.VISIBLE);
            group_base.setVisibility(View.VISIBLE);
            initLedStatus();
            switchLed.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (getParamsStatus == 0) {
                    showToast(getString(R.string.toast_wait));
                    initSwitch(switchLed);
                    return;
                }
                if (getParamsStatus == 2 || getParamsStatus == -1) {
                    getDeviceParams();
                    initSwitch(switchLed);
                    showToast(getString(R.string.toast_wait));
                    return;
                }
                if (buttonView.isEnabled()) {
                    presenter.switchLed(isChecked ? 1 : 0);
                }
            });
        }


        boolean is12Mode = CustomUiManager.getTwelveHourEnable(this) == 1;
        if (cameraInfo.isMaster()) {
            // && binds tighter than ||, so this reads (ttp > 0 and 12-hour mode enabled) or tmz >
            // 0. Example: ttp 1 with 12-hour mode off and tmz 0 hides the row; tmz 1 shows it
            // whatever ttp is.
            if (cameraInfo.getTtp() > 0 && is12Mode || cameraInfo.getTmz() > 0) {
                layout_time_settings.setVisibility(View.VISIBLE);
                group_base.setVisibility(View.VISIBLE);
            } else {
                layout_time_settings.setVisibility(View.GONE);
            }
        } else {
            layout_time_settings.setVisibility(View.GONE);
        }

        int flk = cameraInfo.getFlk();
        boolean isImageSetting;
        // From ver 6 on, image settings follow flp. Older firmware shows them except for device
        // types 4 and 6 and except when the four characters that end two before the end of tp
        // match the literal. For a tp of length 8, substring(2, 6) takes the characters at indices
        // 2 to 5.
        if (cameraInfo.getVer() >= 6) {
            isImageSetting = cameraInfo.getFlp() > 0;
        } else {
            isImageSetting = cameraInfo.getDevTypeID() != 4 && cameraInfo.getDevTypeID() != 6;

            String tp = cameraInfo.getTp();

            if (tp != null && tp.length() >= 6) {
                String type = tp.substring(tp.length() - 6, tp.length() - 2);
                if ("0402".equals(type)) {
                    isImageSetting = false;
                }
            }
        }
        // Any one of flicker, day/night or the image flag above is enough to show the image
        // settings row.
        if (flk > 0 || cameraInfo.getDnm() > 0 || isImageSetting) {// 显示图像设置
            layout_setting_image.setVisibility(View.VISIBLE);
            group_base.setVisibility(View.VISIBLE);
        } else {
            layout_setting_image.setVisibility(View.GONE);
        }

        // Sound settings show when speaker volume, rae or men is supported.
        if (FenrofenDeviceUtil.isSupportSpeakerVolume(cameraInfo) ||
                cameraInfo.getRae() > 0 || cameraInfo.getMen() > 0) {
            layout_sound_settings.setVisibility(View.VISIBLE);
            group_base.setVisibility(View.VISIBLE);

        } else {
            layout_sound_settings.setVisibility(View.GONE);
        }
        // flt 1 gives separate motion and schedule rows, flt 2 a single light-settings row, and
        // any other value no light rows.
        if (cameraInfo.getFlt() == 1) {
            layoutLightMotion.setVisibility(View.VISIBLE);
            layoutLightSchedule.setVisibility(View.VISIBLE);
            layoutLightSetting.setVisibility(View.GONE);
        } else if (cameraInfo.getFlt() == 2) {
            layoutLightMotion.setVisibility(View.GONE);
            layoutLightSchedule.setVisibility(View.GONE);
            layoutLightSetting.setVisibility(View.VISIBLE);

        } else {
            layoutLightMotion.setVisibility(View.GONE);
            layoutLightSchedule.setVisibility(View.GONE);
            layoutLightSetting.setVisibility(View.GONE);

        }
        // On ver 60 or later a positive lot brings the light-settings row back even when flt hid
        // it.
        if (cameraInfo.getVer() >= 60 && cameraInfo.getLot() > 0) {
            layoutLightSetting.setVisibility(View.VISIBLE);
        }
        boolean isMechanicalBell = CustomUiManager.getMechanicalBellEnable(this) == 1;
        boolean isWirelessBell = CustomUiManager.getWirelessBellEnable(this) == 1;
        boolean isNewVersion = cameraInfo.getVer() >= 8;
        boolean isSupportBell = false;
        // Bell support is only considered from ver 8. A mechanical or wireless bell counts only
        // when the app also enables that kind, while radio signal support counts on its own.
        if (isNewVersion) {
            if (isMechanicalBell && FenrofenDeviceUtil.isSupportMechanicalBell(cameraInfo)) {
                isSupportBell = true;
            }
            if (isWirelessBell && FenrofenDeviceUtil.isSupportWirelessBell(cameraInfo)) {
                isSupportBell = true;
            }
            if (FenrofenDeviceUtil.isSupportRadioSignal(cameraInfo)) {
                isSupportBell = true;
            }
        }

        if (isSupportBell) {
            layout_ring.setVisibility(View.VISIBLE);
        } else {
            layout_ring.setVisibility(View.GONE);
        }
        if (FenrofenDeviceUtil.isSupportHostMessage(cameraInfo)) {
            layoutHostMessage.setVisibility(View.VISIBLE);
        } else {
            layoutHostMessage.setVisibility(View.GONE);
        }
        if (cameraInfo.getDevTypeID() != 6) {
            layoutMessageSetting.setVisibility(View.GONE);
        }

        // From ver 9, slp decides the sleep row; older firmware shows it unless the presenter
        // reports a low-power device.
        if (cameraInfo.getVer() >= 9) {
            if (cameraInfo.getSlp() > 0) {
                layoutSleep.setVisibility(View.VISIBLE);
            } else {
                layoutSleep.setVisibility(View.GONE);
            }
        } else {
            if (presenter.isLowPowerDevice()) {
                layoutSleep.setVisibility(View.GONE);
            } else {
                layoutSleep.setVisibility(View.VISIBLE);
            }
        }
        // The night light row needs both ver 49 or later and a positive rgb.
        if (cameraInfo.getVer() < 49 || cameraInfo.getRgb() <= 0) {
            findViewById(R.id.layout_night_light).setVisibility(View.GONE);
        }

        if (cameraInfo.getRbt() > 0) {
            cv_reset.setVisibility(View.VISIBLE);
        } else {
            cv_reset.setVisibility(View.GONE);
        }
        // The promotion and customer-service lookups run only for the master account, so shared
        // devices never get the experience, AI or help button.
        if (cameraInfo.isMaster()) {
            layoutLocationManager.setVisibility(View.VISIBLE);
            initCloud(cameraInfo);
            initCustom(cameraInfo.getSnNum(), cameraInfo.getTp());
        } else {
            layoutLocationManager.setVisibility(View.GONE);
        }
        // layout_ai starts hidden; initCloud's callback can make it visible later when the
        // promotion reports AI open.
        layout_ai.setVisibility(View.GONE);
    }

    private void showItemBySpecial(CameraInfo cameraInfo) {
        // nvr
        if (11 == cameraInfo.getDevTypeID()) {
            layoutInstallGuide.setVisibility(View.GONE);
            layoutShare.setVisibility(View.GONE);
            layoutLocationManager.setVisibility(View.GONE);
            layout_receive_alarm.setVisibility(View.GONE);
            layout_ai.setVisibility(View.GONE);
            cv_reset.setVisibility(View.GONE);
            cv_delete.setVisibility(View.GONE);
            if (cameraInfo.getNvrChannelType() == 1) {
                findViewById(R.id.layout_led).setVisibility(View.GONE);
                findViewById(R.id.layout_firmware_version).setVisibility(View.GONE);
            }
        }
        // iot
        if (12 == cameraInfo.getDevTypeID()) {
            deviceBindV.setVisibility(View.VISIBLE);
            layout_receive_alarm.setVisibility(View.GONE);
            layoutInstallGuide.setVisibility(View.GONE);
            layoutShare.setVisibility(View.GONE);
            layout_ai.setVisibility(View.GONE);
            NewIoTDeviceInfo iotDeviceInfo = null;
            // The unbind row is configured only when the camera info is actually a
            // NewIoTDeviceInfo with a non-empty bind device id; otherwise it keeps its layout
            // visibility.
            if (cameraInfo instanceof NewIoTDeviceInfo) {
                iotDeviceInfo = (NewIoTDeviceInfo) cameraInfo;
            }
            if (iotDeviceInfo != null && !TextUtils.isEmpty(iotDeviceInfo.getBindDeviceID())) {
                unbindV.setVisibility(View.VISIBLE);
                unbindV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The outcome comes back through hideUnbindBtn, which hides this row.
                        presenter.unbindDevice();
                    }
                });
            }
        } else {
            deviceBindV.setVisibility(View.GONE);
        }
        isGroupVisible();
    }

    /**
     * Hides all nine section containers first, then filterView shows again each one that has a
     * visible non-TextView child, so a section whose rows are all hidden collapses along with its
     * header.
     */
    private void isGroupVisible() {
        LinearLayout group1 = findViewById(R.id.group1);
        LinearLayout group2 = findViewById(R.id.group2);
        LinearLayout group3 = findViewById(R.id.group3);
        LinearLayout group_light = findViewById(R.id.group_light);
        LinearLayout group_ring = findViewById(R.id.group_ring);
        LinearLayout group_human = findViewById(R.id.group_human);
        LinearLayout group_iot = findViewById(R.id.group_iot);

        group1.setVisibility(View.GONE);
        group_cloud.setVisibility(View.GONE);
        group2.setVisibility(View.GONE);
        group3.setVisibility(View.GONE);
        group_base.setVisibility(View.GONE);
        group_light.setVisibility(View.GONE);
        group_ring.setVisibility(View.GONE);
        group_human.setVisibility(View.GONE);
        group_iot.setVisibility(View.GONE);
        filterView(group1);
        filterView(group2);
        filterView(group3);
        filterView(group_base);
        filterView(group_light);
        filterView(group_ring);
        filterView(group_cloud);
        filterView(group_iot);
        filterView(group_human);

    }

    /**
     * Acts only at status 1 with cached params; -1, 0 and 2 return at once. Applies tamper and
     * H.265 switches and the serial, greys out the ONVIF row and hides its arrow while H.265 is on
     * and ovf is below 1, then attaches the encode-mode listener.
     */
    public void initStatus() {
        if (getParamsStatus == 0) {
            return;
        }
        if (getParamsStatus == 2 || getParamsStatus == -1) {
            return;
        }
        DeviceParams deviceParams = presenter.getCacheDeviceParams();
        if (deviceParams == null) {
            return;
        }
        if (FenrofenDeviceUtil.isNvrChannel(presenter.getCameraInfo())) {
            // For an NVR channel the serial comes from the device params, not from the channel's
            // camera info.
            tvShareSn.setText(presenter.getCacheDeviceParams().getSnNum());
        } else {
            tvShareSn.setText(presenter.getCameraInfo().getSnNum());
        }

        setSwitch(switchTamperAlarm, deviceParams.getRemoveProtectEnable() == 1);
        //H.265
        setSwitch(switchEncodeMode, deviceParams.getH265Enable() == 1);
        if (deviceParams.getH265Enable() == 1 && presenter.getCameraInfo().getOvf() < 1) {
            ((TextView) findViewById(R.id.tv_onvif)).setTextColor(ContextCompat.getColor(this, R.color.font_light));
            findViewById(R.id.iv_arrow).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.tv_onvif)).setTextColor(ContextCompat.getColor(this, R.color.font_dark));
            findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }
        switchEncodeMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (getParamsStatus == 0) {
                showToast(getString(R.string.toast_wait));
                return;
            }
            if (getParamsStatus == 2 || getParamsStatus == -1) {
                getDeviceParams();
                showToast(getString(R.string.toast_wait));
                return;
            }
            if (buttonView.isEnabled()) {
                // Turning H.265 on goes through the showAlarm confirmation; turning it off sends 0
                // at once with a loading dialog.
                if (isChecked) {
                    showAlarm();
                } else {
                    showLoading();
                    presenter.switchH265Enable(0);
                }
            }
        });
    }

    /**
     * Same gate as initStatus; it only applies the cached LED value, so it can be called again
     * after a set request or a fetch.
     */
    public void initLedStatus() {
        // 设备是否打开LED灯
        if (getParamsStatus == 0) {
            return;
        }
        if (getParamsStatus == 2 || getParamsStatus == -1) {
            return;
        }
        DeviceParams deviceParams = presenter.getCacheDeviceParams();
        if (deviceParams == null) {
            return;
        }
        setSwitch(switchLed, deviceParams.getLedEnable() == 1);
    }

    /**
     * Same gate as initStatus; it updates both human switches from the cache whether or not each
     * row is visible.
     */
    public void initHumanStatus() {
        if (getParamsStatus == 0) {
            return;
        }
        if (getParamsStatus == 2 || getParamsStatus == -1) {
            return;
        }
        DeviceParams deviceParams = presenter.getCacheDeviceParams();
        if (deviceParams == null) {
            return;
        }
        // 追踪
        setSwitch(switchHumanTrack, deviceParams.getHumanTrackEnable() == 1);
        // 画框
        setSwitch(switchHumanFrame, deviceParams.getHumanFrameEnable() == 1);
    }

    /**
     * Can only turn the container visible, never hide it, so callers hide it first. TextView
     * children count as headers, so a section holding a header plus only GONE rows stays hidden.
     */
    private void filterView(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (!(view instanceof TextView) && view.getVisibility() == View.VISIBLE) {
                linearLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    /**
     * Leaves TextView children as they are and hides the container itself, so the header
     * disappears with the section.
     */
    private void GoneView(LinearLayout linearLayout) {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (!(view instanceof TextView)) {
                view.setVisibility(View.GONE);
            }
        }
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Delete confirmation: shows loading and asks the presenter to delete; negativeClick is shared
     * by the delete and reset dialogs.
     */
    private DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
        dialog.dismiss();
        showLoading();
        presenter.deleteDevice();
    };

    private DialogInterface.OnClickListener negativeClick = (dialog, which) -> dialog.dismiss();

    /**
     * Reset confirmation; the result arrives in showSwitchResetDevice, which dismisses the loading
     * dialog.
     */
    private DialogInterface.OnClickListener positiveResetClick = (dialog, which) -> {
        dialog.dismiss();
        showLoading();
        presenter.resetDevice();
    };

    /**
     * Only getDeviceParams sets 0, and only ShowGetDeviceParams sets 1 or 2. The refetch in
     * onActivityResult calls the presenter directly, so the status stays 1 while that fetch runs.
     */
    private int getParamsStatus = -1;//-1:未开始获取参数,0:正在获取中,1:获取成功,2:获取失败

    private void getDeviceParams() {
        getParamsStatus = 0;
        presenter.getDeviceParams();
    }

    /**
     * Lets the presenter read the same state through the View interface.
     */
    @Override
    public int getParamsStatus() {
        return getParamsStatus;
    }

    /**
     * A failure marks status 2, so the next row tap or LED toggle retries the fetch. A success
     * applies all cached switch states, runs the protocol version check and asks whether a
     * firmware update exists.
     */
    @Override
    public void ShowGetDeviceParams(boolean isSuccess) {
        dismissLoading();
        if (!isSuccess) {
            getParamsStatus = 2;
        } else {
            getParamsStatus = 1;
            initStatus();
            initLedStatus();
            initHumanStatus();
            initVersion();
            getDeviceVersion(presenter.getCameraInfo());//升级小红点
        }

    }
    /**
     * Prompts an app update when the device's protocol version is above 10. Example: 11 opens the
     * dialog and 10 does not. The store is opened only if the activity is still alive when OK is
     * tapped.
     */
    private void initVersion(){
        DeviceParams deviceParams = presenter.getCacheDeviceParams();
        if (deviceParams==null){
            return;
        }
        int protocolVersion = deviceParams.getSupport_version();
        if (10<protocolVersion){
            CommonUtils.showDlg(this, getString(R.string.alert_tips), getString(R.string.com_support_version), getString(R.string.com_ok), (dialog, which) -> {
                if (!isDestroyed()) {
                    AppUpdateUtil.goAppStore(this);
                }
                dialog.dismiss();
            }, getString(R.string.com_cancel), (dialog, which) -> dialog.dismiss(),true);
        }

    }

    /**
     * A success broadcasts RefreshDevices over RxBus so other screens reload the device list. A
     * failure flips the switch back with isSetting false, so the listener does not send the
     * reverse request.
     */
    @Override
    public void switchAlarmPush(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(getString(R.string.toast_set_success));
            RxBus.getInstance().post(new RxEvent.RefreshDevices(true));
        } else {
            showToast(getString(R.string.toast_setting_fail));
            if (switchAlarmPush.isChecked()) {
                isSetting = false;
                switchAlarmPush.setChecked(false);
            } else {
                isSetting = false;
                switchAlarmPush.setChecked(true);
            }
        }
    }

    @Override
    public void showSetNickname(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(R.string.device_update_name_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
    }

    /**
     * On success the activity finishes at once, and the refresh event is posted 500 ms later.
     * finish also returns the camera info and closePreview flag.
     */
    @Override
    public void showDeleteDevice(boolean isSuccess) {
        if (isSuccess) {
            Handler handler = new Handler();
            handler.postDelayed(() -> RxBus.getInstance().post(new RxEvent.RefreshDevices(true)), 500);
            finish();
        } else {
            showToast(R.string.toast_fail);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored entirely, including the title refresh.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (FenrofenDeviceUtil.isNvrChannel(presenter.getCameraInfo())) {
            setTitle(CommonUtils.getNvrChannelName(this, presenter.getCameraInfo()));
        } else {
            setTitle(presenter.getCameraInfo().getDeviceName());
        }
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            // Request 13 comes from the firmware and device info screens. A reported success hides
            // the update marker and reloads params; closePreview is stored on the presenter and,
            // when true, also ends this screen.
            if (requestCode == 13) {
                presenter.setClosePreview(bundle.getBoolean("closePreview", false));
                if (bundle.getBoolean("isSuccess", false)) {
                    //小红点
                    ivUpdateRedDot.setVisibility(View.GONE);
                    presenter.getDeviceParams();
                }
                if (bundle.getBoolean("closePreview", false)) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putBoolean("closePreview", true);
                    intent.putExtras(extras);
                    // finish overwrites this result with its own extras, but closePreview there
                    // comes from presenter.isClosePreview(), which was just set to true, so the
                    // caller still receives it.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }


    /**
     * The dialog is not cancelable, so the switch stays on only after OK sends the request; Cancel
     * turns it off with setSwitch.
     */
    private void showAlarm() {
        CommonUtils.showDlg(this, getString(R.string.alert_tips), getString(R.string.alert_speed_mode), getString(R.string.com_ok), (dialog, which) -> {
            dialog.dismiss();
            showLoading();
            presenter.switchH265Enable(1);
        }, getString(R.string.com_cancel), (dialog, which) -> {
            dialog.dismiss();
            setSwitch(switchEncodeMode, false);
        },false);
    }

    @Override
    public void showSwitchH265Enable(boolean isSuccess) {
        dismissLoading();
        // Re-applies the cached params whatever the outcome, so the H.265 switch and the ONVIF row
        // follow the cache rather than the tap.
        initStatus();
        if (isSuccess) {
            showToast(getString(R.string.toast_set_success));
        } else {
            showToast(getString(R.string.toast_setting_fail));
        }
    }

    @Override
    public void showSwitchResetDevice(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(R.string.toast_set_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
    }

    /**
     * A success re-reads the LED state from the cache; a failure flips the switch back with
     * initSwitch, which disables it during the flip.
     */
    @Override
    public void showSwitchLed(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(R.string.toast_set_success);
            initLedStatus();
        } else {
            showToast(R.string.toast_setting_fail);
            initSwitch(switchLed);
        }
    }

    @Override
    public void showSwitchHumanTrack(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(R.string.toast_set_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
        // Both outcomes re-apply the cached human tracking and frame states, so the switches
        // follow the cache.
        initHumanStatus();
    }

    @Override
    public void showSwitchHumanFrame(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            showToast(R.string.toast_set_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
        initHumanStatus();
    }

    @Override
    public void hideUnbindBtn() {
        unbindV.setVisibility(View.GONE);
    }

    /**
     * Skipped unless the cloud configuration supports customer service. With a non-empty customer
     * id, the toolbar's ivSubmit button becomes a help button that opens CustomerServiceActivity
     * with the id, work order, cloud type, brand, serial and tp. A failure leaves the button
     * untouched.
     */
    private void initCustom(String sn, String tp) {
        //判断是否显示customer 服务
        boolean isSupported = ConfigUtils.getInstance().isSupportCustomerService(this);

        if (!isSupported) {
            return;
        }
        FenrofenUser.getInstance().getCustomerServiceInfo(sn, tp, new IBaseModelCallback<CustomerInfo>() {
            @Override
            public void onSuccess(CustomerInfo customerInfo) {
                if (customerInfo.getCustomerId() != null && !customerInfo.getCustomerId().isEmpty()) {
                    ivSubmit.setVisibility(View.VISIBLE);
                    ivSubmit.setImageResource(R.drawable.ic_label_online_help);
                    ivSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NoDoubleClickUtil.isDoubleClick()) {
                                return;
                            }
                            CustomerServiceActivity.start(CameraSettingActivity.this, customerInfo.getCustomerId(), customerInfo.getWoNo(),
                                    customerInfo.getCloudType(), customerInfo.getBrand(), sn, tp);
                        }
                    });
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {

            }
        });
    }

    @OnClick({R.id.layout_iot_device_bind, R.id.layout_pwd, R.id.layout_detection_alarm, R.id.layout_device_info, R.id.layout_message_setting, R.id.layout_setting_image, R.id.layout_light_motion, R.id.layout_light_schedule, R.id.layout_light_setting, R.id.layout_time_settings, R.id.layout_sound_settings, R.id.layout_sd_card, R.id.layout_share, R.id.layout_install_guide, R.id.layout_firmware_version, R.id.layout_cloud, R.id.layout_night_light, R.id.layout_location_manager, R.id.layout_ring, R.id.layout_onvif_settings, R.id.layout_face_detection, R.id.layout_host_message, R.id.layout_sleep, R.id.layout_ai, R.id.layout_battery_manager, R.id.layout_echo_show, R.id.layout_chrome_cast})
    public void onViewClicked(View view) {
        // Rows open only at status 1. While loading (0) a tap just shows the wait toast; with
        // status -1 or 2 it also starts a fetch, so a tap after a failure retries.
        if (getParamsStatus == 0) {
            showToast(getString(R.string.toast_wait));
            return;
        }
        if (getParamsStatus == 2 || getParamsStatus == -1) {
            getDeviceParams();
            showToast(getString(R.string.toast_wait));
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Request codes used here: 10 cloud, 4 SD card, 13 firmware and device info, 65 detection,
        // 62 light motion, 61 light schedule and settings, 67 ONVIF, 45 host message. Some screens
        // get the presenter's camera info, others FenrofenUser's current one.
        switch (view.getId()) {
            case R.id.layout_share:
                intent.setClass(this, DeviceSettingShareActivity.class);
                bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_cloud:
                intent.setClass(this, CloudStatus2Activity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivityForResult(intent, 10);
                break;
            case R.id.layout_pwd:
                bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                start2Activity(VideoEncryptActivity.class, bundle);
                break;
            case R.id.layout_sound_settings:
                intent.setClass(this, SoundSettingActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_time_settings:
                intent.setClass(this, TimeSettingActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_setting_image:
                intent.setClass(this, ImageSettingActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_message_setting:
                start2Activity(MessageSettingActivity.class, bundle);
                break;
            case R.id.layout_sd_card:
                intent.setClass(this, SdCardActivity.class);
                startActivityForResult(intent, 4);
                break;
            case R.id.layout_firmware_version:
                intent.setClass(this, DeviceVersionActivity.class);
                startActivityForResult(intent, 13);
                break;
            case R.id.layout_battery_manager:
                intent.setClass(this, BatteryManagerTotalActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_night_light:
                start2Activity(NightLightSettingActivity.class);
                break;
            case R.id.layout_device_info:
                // For an NVR channel, the camera info is also stored as FenrofenUser's current camera
                // before the information screen opens.
                if (presenter.cameraInfo != null && presenter.cameraInfo.getNvrChannelId() > 0) {
                    FenrofenUser.getInstance().setCameraInfo(presenter.cameraInfo);
                    intent.setClass(this, NvrInformationActivity.class);
                    bundle.putSerializable("cameraInfo", presenter.cameraInfo);
                    bundle.putSerializable("channelId", presenter.cameraInfo.getNvrChannelId());
                    intent.putExtras(bundle);
                } else {
                    intent.setClass(this, DeviceInfoActivity.class);
                }

                startActivityForResult(intent, 13);
                break;
            case R.id.layout_install_guide:
                bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                start2Activity(GuideRightPlaceActivity.class, bundle);
                break;
            case R.id.layout_ai:
                bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                start2Activity(AiAnalyzeActivity.class, bundle);
                break;
            case R.id.layout_detection_alarm:
                // The single-feature case picks the motion or PIR screen by motionType; otherwise
                // the combined detection screen opens. All three use request 65.
                if (showMotion) {
                    if (motionType == 0) {
                        intent.setClass(this, MotionActivity.class);
                        startActivityForResult(intent, 65);
                    } else {
                        intent.setClass(this, PirActivity.class);
                        startActivityForResult(intent, 65);
                    }
                } else {
                    intent.setClass(this, DetectionAlarmActivity.class);
                    startActivityForResult(intent, 65);
                }
                break;
            case R.id.layout_light_motion:
                // Flight camera model 2 opens the double-PIR screen; every other model opens the
                // single light PIR screen.
                if (FenrofenDeviceUtil.getFlightCameraModel(presenter.getCameraInfo()) == 2) {
                    start2ActivityForResult(PirDoubleActivity.class, bundle, 62);
                } else {
                    start2ActivityForResult(LightPirActivity.class, bundle, 62);
                }
                break;
            case R.id.layout_light_schedule:
                start2ActivityForResult(LightScheduleActivity.class, bundle, 61);
                break;
            case R.id.layout_light_setting:
                start2ActivityForResult(LightSettingActivity.class, bundle, 61);
                break;
            case R.id.layout_location_manager:
                intent.setClass(this, LocationManagerActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_ring:
                intent.setClass(this, RingSettingActivity.class);
                bundle.putSerializable("cameraInfo", FenrofenUser.getInstance().getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.layout_onvif_settings:
                Intent onvifIntent = new Intent(this, OnvifSettingActivity.class);
                startActivityForResult(onvifIntent, 67);
                break;
            case R.id.layout_host_message:
                // The leave-message screen opens only after RECORD_AUDIO is granted; a denial
                // shows a toast.
                requestPermission(new PermissionCallBack() {
                    @Override
                    public void permissionGranted() {
                        start2ActivityForResult(LeaveMessageActivity.class, bundle, 45);
                    }

                    @Override
                    public void permissionDenied() {
                        showToast(R.string.toast_need_permission);
                    }
                }, "android.permission.RECORD_AUDIO");
                break;
            case R.id.layout_iot_device_bind:
                bundle.putString("deviceID", presenter.getCameraInfo().getDeviceID());
                bundle.putInt("deviceTypeID", presenter.getCameraInfo().getDevTypeID());
                start2Activity(IoTDeviceBindActivity.class, bundle);
                break;
            case R.id.layout_sleep:
                start2Activity(SleepModeActivity.class, bundle);
                break;
            case R.id.layout_echo_show:
                // The help page URL is built on the SDK's apiUrl, so it follows whichever server
                // the SDK is set to.
                CommonWebViewActivity.createWebView(this,UserRequestManager.apiUrl + "/img/77/en/Alexa_en.html", "EchoShow",1);
                break;
            case R.id.layout_chrome_cast:
                CommonWebViewActivity.createWebView(this,UserRequestManager.apiUrl + "/img/77/en/Google_Assistant.html", "ChromeCast",1);
                break;
            case R.id.layout_face_detection:
                intent.setClass(this, FaceRecognitionChooseActivity.class);
                bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks the firmware code from the cached params against the server. For an NVR channel the
     * params' serial and tp replace the channel's own. The marker is hidden when the returned
     * protocol version is empty or above 10; otherwise upgradeStatus 1 shows it. Example: "8" with
     * status 1 shows it, "12" hides it.
     */
    private void getDeviceVersion(CameraInfo cameraInfo) {
        DeviceParams deviceParams = presenter.getCacheDeviceParams();
        if (deviceParams == null) {
            return;
        }
        String version = deviceParams.getFirmwareCode();
        String snNum = cameraInfo.getSnNum();
        String type = cameraInfo.getTp();
        if (cameraInfo != null && 11 == cameraInfo.getDevTypeID()
                && cameraInfo.getNvrChannelId() > 0) {
            snNum = deviceParams.getSnNum();
            type = deviceParams.getTp();
        }
        FenrofenUser.getInstance().checkNewFirmwareForDev(version, snNum, type,
                new ICheckNewFirmwareForDevCallback() {
                    @Override
                    public void onSuccess(DeviceUpgradeInfo deviceUpgradeInfo) {
                        if (TextUtils.isEmpty(deviceUpgradeInfo.getAppProtocolVer())
                                || (AppUtil.toInt(deviceUpgradeInfo.getAppProtocolVer())
                                > 10)) {
                            ivUpdateRedDot.setVisibility(View.GONE);
                            return;
                        }
                        if (deviceUpgradeInfo.getUpgradeStatus() == 1) {
                            ivUpdateRedDot.setVisibility(View.VISIBLE);
                        } else {
                            ivUpdateRedDot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * Flips the switch with it disabled, so a listener that checks isEnabled before sending will
     * not issue a request for this change.
     */
    public void initSwitch(SwitchButton switchButton) {
        if (switchButton.isChecked()) {
            switchButton.setEnabled(false);
            switchButton.setChecked(false);
            switchButton.setEnabled(true);
        } else {
            switchButton.setEnabled(false);
            switchButton.setChecked(true);
            switchButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued rotation message stops the self-rescheduling loop, so no further
        // message touches the cards after destroy.
        setHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Any finish call goes through here: the presenter is finished first, then the result
        // always carries the current camera info and closePreview flag with RESULT_OK.
        presenter.finish();
        Intent intent = new Intent();
        Bundle extras = new Bundle();
        extras.putSerializable("cameraInfo", presenter.getCameraInfo());
        extras.putBoolean("closePreview", presenter.isClosePreview());
        intent.putExtras(extras);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
