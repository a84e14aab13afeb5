/*
 * Shows the reset-device guide step of the add-device flow. After the presenter is injected and
 * loaded with extras (from the launching intent, or from saved state on recreation), the location
 * permission is checked; only once it is granted are the device and bell type read from the
 * presenter and the title, guide image and description filled in. The next button is enabled only
 * while the confirm box is checked, and tapping it lets the presenter choose the following screen,
 * which it opens through one of the go methods. A RESULT_OK coming back from any later screen is
 * passed to the caller and closes this one. Wi-Fi registration is tied to onResume/onStop, and
 * sound handling to onResume/onPause when add-device voice is enabled.
 */
package com.elvifen.module_add_device.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.ImageGuideAdapter;
import com.elvifen.module_add_device.contract.ResetDeviceContract;
import com.elvifen.module_add_device.di.components.DaggerResetDeviceComponent;
import com.elvifen.module_add_device.di.modules.ResetDeviceModule;
import com.elvifen.module_add_device.presenter.ResetDevicePresenter;
import com.elvifen.module_add_device.view.chime.ChimeScanCodeActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.sdk.common.DeviceType;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class ResetDeviceActivity extends BaseActivity implements ResetDeviceContract.View {

    /**
     * Injected in onCreate; every presenter call depends on the injection at the start of onCreate
     * having already run.
     */
    @Inject
    ResetDevicePresenter presenter;

    @BindView(R2.id.iv_play_sound)
    ImageView iv_play_sound;

    @BindView(R2.id.tv_des_title)
    TextView tv_des_title;
    @BindView(R2.id.tv_des)
    TextView tv_des;
    @BindView(R2.id.cb_confirm)
    CheckBox cb_confirm;
    @BindView(R2.id.tv_next)
    TextView tv_next;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.indicator)
    CircleIndicator indicator;

    private ImageGuideAdapter adapter;

    /**
     * Set in initData from the presenter and read by initView's switch and by the page listener.
     */
    private int deviceTypeID;

    /**
     * Only the doorbell branch reads it, where the value 2 picks a different guide image.
     */
    private int bellTypeID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_device);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        // Injection has to come before presenter.initData on the next line, otherwise presenter is
        // still null.
        DaggerResetDeviceComponent.builder()
                .resetDeviceModule(new ResetDeviceModule(this))
                .build()
                .inject(this);
        // On recreation the saved state holds the presenter's bundle written by
        // onSaveInstanceState, so the presenter gets the same extras either way.
        presenter.initData(this, savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        // View setup is held back until the permission outcome is known; permissionGranted does
        // it.
        handleLocationPermission();
    }

    /**
     * Reached either directly from the permission check or from the request callback. initData
     * must run before initView because the switch reads deviceTypeID.
     */
    protected void permissionGranted() {
        initData();
        initView();
        // A voice setting of 1 enables sound; with any other value the sound icon is hidden. The
        // same test guards onResume, onPause and the sound-icon click.
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.initSoundPlay();
        } else {
            iv_play_sound.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        deviceTypeID = presenter.getDeviceTypeID();
        bellTypeID = presenter.getBellTypeID();
    }

    @Override
    public void initView() {
        List<String> imgs = new ArrayList<>();
        switch (deviceTypeID) {
            case DeviceType.NVR:
            case DeviceType.IPC:
            case DeviceType.BABY_MONITOR:
                setTitle(getString(R.string.add_camera));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc);
                break;

            case DeviceType.DOORBELL:   //门铃
                setTitle(getString(R.string.add_doorbell));
                // bellTypeID 2 shows the bell5c image; any other value shows the second IPC image.
                if (bellTypeID == 2) {
                    imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_bell5c);
                } else {
                    imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_2);
                }
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                tv_des.setText(getString(R.string.add_reset_des));
                indicator.setVisibility(View.GONE);
                break;

            case DeviceType.BATTERY_CAMERA:
                setTitle(getString(R.string.add_battery_camera_add));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_battery_camera);
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                tv_des.setText(getString(R.string.add_camera_des));
                indicator.setVisibility(View.GONE);
                break;
            case DeviceType.FLIGHT_CAMERA:
                setTitle(getString(R.string.add_flight_camera));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_flight_camera);
                tv_des_title.setText(getString(R.string.add_reset_des_title));
                tv_des.setText(getString(R.string.add_camera_des));
                indicator.setVisibility(View.GONE);
                break;
            case DeviceType.CHIME:
                setTitle(getString(R.string.add_chime_pro));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_chime);
                break;

            // The 4G camera also relabels the next button as start connect.
            case DeviceType.CAMERA_4G:
                setTitle(getString(R.string.add_4G_camera));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_battery_camera);
                tv_des.setText(getString(R.string.add_reset_click_des3));
                tv_next.setText(getString(R.string.add_start_connect));
                break;

            case DeviceType.JINGLE4:
                setTitle(getString(R.string.add_jingle4));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_jingle4);
                tv_des.setText(getString(R.string.add_reset_click_des3));
                break;

            default:
                setTitle(getString(R.string.add_camera));
                imgs.add("res://" + getPackageName() + "/" + R.mipmap.add_device_reset_ipc_1);
                indicator.setVisibility(View.GONE);
                break;
        }
        adapter = new ImageGuideAdapter(this, imgs);
        viewPager.setAdapter(adapter);
        // The indicator is linked to the pager only when there is more than one page; each branch
        // above currently adds exactly one image.
        if (imgs.size() > 1) {
            indicator.setViewPager(viewPager);
        }
        // The listener fires only on page changes, so the first page keeps the texts set by the
        // switch until the user swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 shows des_1, except for doorbells, which get des_2 like every later page.
                if (position == 0) {
                    if (deviceTypeID == DeviceType.DOORBELL) {
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(getString(R.string.add_reset_des_2));
                    } else {
                        tv_des_title.setText(getString(R.string.add_reset_des_title));
                        tv_des.setText(getString(R.string.add_reset_des_1));
                    }
                } else {
                    tv_des_title.setText(getString(R.string.add_reset_des_title));
                    tv_des.setText(getString(R.string.add_reset_des_2));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The next button follows the box: enabled while checked, disabled when unchecked. Its
        // state before the first toggle comes from the layout.
        cb_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        });
    }

    private void handleLocationPermission() {
        boolean hasNotGranted;
        // From Android 10 (Q) on, both fine and coarse location must be granted; on older versions
        // coarse alone is enough. The request itself always asks for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasNotGranted = !(rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                    && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION));
        } else {
            hasNotGranted = !rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (hasNotGranted) {
            showLocationPermissionDesc();
        } else {
            permissionGranted();
        }
    }

    /**
     * The callback hands the outcome back to this activity's permissionGranted or
     * permissionDenied.
     */
    private void requestLocationPermission() {
        PermissionCallBack callBack = new PermissionCallBack() {
            @Override
            public void permissionGranted() {
                ResetDeviceActivity.this.permissionGranted();
            }

            @Override
            public void permissionDenied() {
                ResetDeviceActivity.this.permissionDenied();
            }
        };
        requestPermission(callBack, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private void showLocationPermissionDesc() {
        // The OK button dismisses the explanation and only then starts the system permission
        // request.
        CommonUtils.showDialog(this, getString(R.string.com_need_location_permission),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestLocationPermission();
                    }
                }, false);
    }

    @Override
    protected void permissionDenied() {
        showLocationPermissionDialog();
    }

    private void showLocationPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.alert_tips));
        builder.setMessage(getString(R.string.alert_guide_grant_permissions));

        //设置取消按钮
        builder.setNegativeButton(getString(R.string.com_cancel), (dialog, which) -> finish());
        //设置确定按钮
        builder.setPositiveButton(getString(R.string.com_ok), (dialog, which) -> {
            //确认后跳转到应用详情界面
            startAppSettings();
        });
        builder.setCancelable(false);
        builder.show();
    }

    private void startAppSettings() {
        // Opens this app's system details page through a "package:" URI. The screen then finishes,
        // so coming back from settings does not resume it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including when returning from a later step.
        EventRecorder.recordEnterResetDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the icon state is restored on resume; the sound resources are released in onPause
        // under the same voice check.
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.initSoundIcon();
        }
        // Paired with unRegisterWifi in onStop.
        presenter.registerWifi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.releasePool();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result whose extras carry back_home equal to 3 is ignored, so this screen stays open
        // whatever the result code is.
        if(data != null && data.getExtras() != null && data.getExtras().getInt("back_home") == 3){
            return;
        }
        switch (requestCode) {
            default:
                // Every request code is handled alike: RESULT_OK forwards the data to the caller
                // and closes this screen, unwinding the flow; other results leave it open.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }


    @OnClick({R2.id.tv_next, R2.id.iv_play_sound, R2.id.iv_back})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_next) {
            // When the presenter's isInsertReticle flag is set, clickNext is skipped and
            // ChimeApConnectActivity opens directly with the presenter's bundle and code 60.
            if (!presenter.isInsertReticle) {
                presenter.clickNext();
            } else {
                intoNextStep(ChimeApConnectActivity.class, presenter.bundle, 60);
            }
        } else if (viewId == R.id.iv_play_sound) {
            // Without voice enabled the icon is already hidden in permissionGranted, so this check
            // only guards stray clicks.
            if (CustomUiManager.getAddDeviceVoice(this) == 1) {
                presenter.clickSoundIcon();
            }
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Dismissing loading here means any message shown through this path also ends a running
     * progress indicator.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        dismissLoading();
    }

    @Override
    public void switchSoundIcon(boolean state) {
        if (state) {
            iv_play_sound.setImageResource(R.mipmap.sound_img_on);
        } else {
            iv_play_sound.setImageResource(R.mipmap.sound_img_off);
        }
    }

    /**
     * The go methods are called by the presenter once it has chosen the next step. Their request
     * codes differ, except for 35, which two of them share, but onActivityResult treats all codes
     * alike.
     */
    @Override
    public void goRouterWiFiActivity(Bundle bundle) {
        intoNextStep(RouterWiFiActivity.class, bundle, 60);
    }

    @Override
    public void goConfigWifiActivity(Bundle bundle) {
        intoNextStep(ConfigWifiActivity.class, bundle, 61);
    }

    @Override
    public void goDeviceOperationActivity(Bundle bundle) {
        intoNextStep(DeviceOperationActivity.class, bundle, 57);
    }

    @Override
    public void goChimeScanCodeActivity(Bundle bundle) {
        intoNextStep(ChimeScanCodeActivity.class, bundle, 35);
    }

    @Override
    public void goConnectDeviceActivity(Bundle bundle) {
        intoNextStep(ConnectDeviceActivity.class, bundle, 93);
    }

    @Override
    public void goSmartWiFiActivity(Bundle bundle) {
        intoNextStep(SmartWiFiActivity.class, bundle, 35);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the registration made in onResume.
        presenter.unRegisterWifi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's extras are saved so that onCreate hands them back to it on recreation.
        outState.putAll(presenter.bundle);
    }
}
