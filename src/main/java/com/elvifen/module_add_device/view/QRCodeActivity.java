/*
 * Displays a device-adding QR code that the presenter builds. While the screen is in front it
 * keeps the screen on and at full brightness, and the user moves on from it to SmartWiFiActivity.
 * onCreate injects the presenter and hands it either the saved state or the intent extras.
 * initView then requests a QR token, and the presenter answers through showGetQRCodeToken and
 * showQRCode. initView also subscribes to RxBus Distribution events, and a successful one stores a
 * serial number that the next button adds to the bundle. A RESULT_OK with data from the Wi-Fi or
 * help screen is passed back, and the screen finishes.
 */
package com.elvifen.module_add_device.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.contract.QRCodeContract;
import com.elvifen.module_add_device.di.components.DaggerQRCodeComponent;
import com.elvifen.module_add_device.di.modules.QRCodeModule;
import com.elvifen.module_add_device.presenter.QRCodePresenter;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Constant;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.statistic.StatInterface;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 设备添加二维码界面
 */

public class QRCodeActivity extends BaseActivity implements QRCodeContract.View {
    @BindView(R2.id.tv_secret)
    public TextView tv_secret;

    @Inject
    QRCodePresenter presenter;

    @BindView(R2.id.qr_code_image)
    public ImageView qrCodeImage;
    @BindView(R2.id.btn_refresh)
    public ImageView btnRefresh;
    @BindView(R2.id.tv_next)
    public TextView tvNext;
    @BindView(R2.id.rl_code)
    RelativeLayout rl_code;

    /**
     * Holds the RxBus subscription and is disposed in onDestroy, so events stop reaching a
     * destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private ArrayList<CameraInfo> myDeviceList = new ArrayList<>();

    /**
     * Null until a successful Distribution event arrives; each later success overwrites it.
     */
    private String toAddSnNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*设置屏幕常亮*/
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_qrcode);
        CustomUiManager.initStatusBar(this, toolbarLayout);

        // Injection has to come before initData, which is the first use of presenter.
        DaggerQRCodeComponent.builder().qRCodeModule(new QRCodeModule(this)).build().inject(this);

        initData(savedInstanceState);
        initView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // The presenter refills the saved Bundle in onSaveInstanceState, so a recreated activity
        // restores it instead of reading the extras again.
        presenter.initData(this,savedInstanceState == null ? bundle : savedInstanceState);
    }

    @Override
    public void initView() {
        /** 适配暗色 **/
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and up, this keeps forced dark mode from recoloring the QR code area.
            rl_code.setForceDarkAllowed(false);
        }

        setTitle(getString(R.string.add_scan_qrcode));
        // Only a device whose language is "zh" gets the alternative next-button text.
        if ("zh".equals(getResources().getConfiguration().locale.getLanguage())) {
            tvNext.setText(R.string.add_hear_hint);
        }
        // When the secret flag is on, tv_secret is shown, and tapping it switches the presenter to
        // secret mode and requests a new token.
        if (Constant.isOpenSecret) {
            tv_secret.setVisibility(View.VISIBLE);
            tv_secret.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.setSecret(true);
                    presenter.getQRCodeToken();
                }
            });
        }
        if (Constant.densityDpi > 0) {
            // post runs after layout, when the width is known. Setting the height to that width
            // makes the image square, so a measured width of 900 px gives 900 × 900.
            qrCodeImage.post(() -> {
                int width = qrCodeImage.getWidth();
                /** 需修改动态添加控件的布局对象，不然改变无效**/
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) qrCodeImage.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                qrCodeImage.setLayoutParams(layoutParams);
            });
        }
        presenter.getQRCodeToken();

        registerDistributionEvent();
    }

    private void registerDistributionEvent() {
        // The subscription works on an io thread but delivers on the main thread, so toAddSnNum is
        // written on the same thread that onViewClicked reads it.
        Disposable disposable = RxBus.getInstance().toObservable(RxEvent.Distribution.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(distribution -> {
                    if (distribution.isSuccess) {
                        Logger.i("tag", "--->addDevice---this: " + 1);
                        toAddSnNum = distribution.distributionInfo.getData().getSnNum();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventRecorder.recordEnterQRShowToAddDevice();
    }

    /**
     * 恢复屏幕亮度，设置成全亮
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 255 maps to 255 / 255.0 = 1.0, full brightness for this window only.
        setBrightness(this, 255);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores the brightness the presenter reports; a value of 0 or less hands control back
        // to the system.
        setBrightness(this, presenter.getMyBrightness());
    }

    /**
     * 设置当前Activity的屏幕亮度
     *
     * @param screenBrightness :1到255,如果是0则表示恢复默认
     */
    public void setBrightness(Activity activity, int screenBrightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Float division keeps fractional levels, so 128 gives about 0.502 rather than the 0
        // integer division would produce.
        if (0 >= screenBrightness)
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        else
            lp.screenBrightness = (screenBrightness / 255.0F);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onActivityDestory();
        // Ends the Distribution subscription registered in initView.
        compositeDisposable.dispose();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 35 comes from the Wi-Fi step and 55 from the help screen, both started in onViewClicked.
        if (requestCode == 35 ||requestCode == 55) {
            dealSearchCameraData(resultCode, data);
        }
    }

    private void dealSearchCameraData(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // A RESULT_OK that carries no data leaves this screen open.
            if (data != null) {
                setResult(RESULT_OK,data);
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }


    @OnClick({R2.id.iv_back, R2.id.btn_refresh, R2.id.tv_next, R2.id.tv_help})
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_help) {
            // Records a statistics event before opening the help screen with request code 55.
            StatInterface.getInstance().addData(null,"020602");
            start2ActivityForResult(ScanQRFailedActivity.class, presenter.getBundle(), 55);
        } else if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.btn_refresh) {
            // Shows the loading state, then requests a fresh token; the presenter's callbacks hide
            // or show btnRefresh.
            showLoading();
            presenter.getQRCodeToken();
        } else if (id == R.id.tv_next) {
            // The serial from a successful Distribution event goes along as "addSnNum"; without
            // one, the presenter's bundle is passed unchanged.
            if (!TextUtils.isEmpty(toAddSnNum)) {
                Bundle bundle = presenter.getBundle();
                bundle.putString("addSnNum", toAddSnNum);

                start2ActivityForResult(SmartWiFiActivity.class, bundle, 35);
            } else {
                start2ActivityForResult(SmartWiFiActivity.class, presenter.getBundle(), 35);
            }
        }
    }

    @Override
    public void showGetQRCodeToken(boolean isloading) {
        // The refresh button is hidden while a token is loading and shown again when loading ends.
        if (isloading) {
            btnRefresh.setVisibility(View.GONE);
        } else {
            btnRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showQRCode(Bitmap bitmap) {
        qrCodeImage.setImageBitmap(bitmap);
        // Next is enabled here, when a QR bitmap is shown.
        tvNext.setEnabled(true);
    }
}
