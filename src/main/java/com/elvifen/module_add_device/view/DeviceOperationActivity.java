/*
 * Shows the step before QR code scanning when a device is added: a sketch image chosen from the
 * device type, and for doorbells from the bell type as well, plus an optional voice prompt. The
 * injected presenter supplies both type ids from the launch extras or the saved state. It handles
 * the sound only when the add-device voice setting equals 1, and reports the sound state back
 * through switchSoundIcon. Next opens QRCodeActivity with request code 36, and a successful result
 * that carries data is forwarded to this screen's caller before the screen closes.
 */
package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.DeviceOperationContract;
import com.elvifen.module_add_device.di.components.DaggerDeviceOperationComponent;
import com.elvifen.module_add_device.di.modules.DeviceOperationModule;
import com.elvifen.module_add_device.presenter.DeviceOperationPresenter;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.GeneralGlideShowUtil;
import com.fenrofen.sdk.common.DeviceType;

import javax.inject.Inject;

public class DeviceOperationActivity extends BaseActivity implements DeviceOperationContract.View {

    @BindView(R.id.sdv_sketch)
    ImageView sdv_sketch;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.iv_sound_img)
    ImageView iv_sound_img;

    private int deviceTypeId;
    private int bellTypeId;
    private Bundle bundle;

    @Inject
    DeviceOperationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        // Injection must come before any presenter call below. presenter.initData has to run
        // before initData reads the ids from it, and initData has to run before initView uses
        // them.
        DaggerDeviceOperationComponent.builder()
                .deviceOperationModule(new DeviceOperationModule(this))
                .build()
                .inject(this);
        bundle = getIntent().getExtras();
        // After recreation the saved state is used instead of the extras. It holds the launch
        // extras that onSaveInstanceState copied into it.
        presenter.initData(this, savedInstanceState == null ? bundle : savedInstanceState);
        initData();
        initView();
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.initSoundPlay();
        } else {
            iv_sound_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        deviceTypeId = presenter.getDeviceTypeID();
        bellTypeId = presenter.getBellTypeID();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.add_operation_title));
        // The IPC sketch is the default, so device types missing from the switch still show an
        // image.
        int resid = R.mipmap.scan_qr_code_ipc;
        switch (deviceTypeId) {
            case DeviceType.NVR:
            case DeviceType.IPC:
            case DeviceType.BABY_MONITOR:
                resid = R.mipmap.scan_qr_code_ipc;
                break;
            case DeviceType.DOORBELL:
                // Bell type 3 gets its own sketch, and any other bell type uses the other doorbell
                // image.
                if (bellTypeId == 3) {
                    resid = R.mipmap.scan_qr_code_bell7;
                } else {
                    resid = R.mipmap.scan_qr_code_5c;
                }
                break;
            case DeviceType.BATTERY_CAMERA:
                resid = R.mipmap.scan_qr_code_battery_camera;
                break;
            case DeviceType.FLIGHT_CAMERA:
                resid = R.mipmap.scan_qr_code_flight_camera;
                break;
        }
        GeneralGlideShowUtil.toImgShow(sdv_sketch, resid);
    }

    @OnClick({R.id.tv_next, R.id.iv_sound_img, R.id.iv_back})
    public void onNextClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            intoNextStep(QRCodeActivity.class, bundle, 36);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_sound_img) {
            // The voice setting is checked again at click time, so the icon does nothing while the
            // setting is off.
            if (CustomUiManager.getAddDeviceVoice(this) == 1) {
                presenter.clickSoundIcon();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (bundle != null) {
            // Copying the extras lets onCreate give the presenter the same keys after the activity
            // is recreated.
            outState.putAll(bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 36 and 66 are handled in the same way.
        switch (requestCode) {
            case 36:
                dealSearchCameraData(resultCode, data);
                break;
            case 66:
                dealSearchCameraData(resultCode, data);
                break;
        }
    }

    private void dealSearchCameraData(int resultCode, Intent data) {
        // A result that is not RESULT_OK, or that has no data, keeps this screen open for another
        // try.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recorded on every start, including each return from the scan screen.
        EventRecorder.recordEnterQRScanGuide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sound setup on resume is paired with releasePool on pause, and both sit behind the same
        // voice setting check.
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.initSoundIcon();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            presenter.releasePool();
        }
    }

    @Override
    public void switchSoundIcon(boolean isOpen) {
        if (isOpen) {
            iv_sound_img.setImageResource(R.mipmap.sound_img_on);
        } else {
            iv_sound_img.setImageResource(R.mipmap.sound_img_off);
        }
    }
}
