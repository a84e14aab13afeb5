/*
 * Shows the failure screen after a device search or connection attempt fails, adapting texts and
 * buttons to the device type from the launch extras. onCreate reads the extras first, then builds
 * the view and plays a bounce-in animation on the content. For certain device and distribution
 * types it also shows a non-cancelable dialog whose only button broadcasts an app-exit request.
 * The buttons return a retry result to the caller, open help, go to the main page or open another
 * connection method. Results coming back with RESULT_OK are passed up to this screen's caller, and
 * the back key is swallowed.
 */
package com.elvifen.module_add_device.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.sdk.common.DeviceType;

public class SearchDeviceFailedActivity extends BaseActivity {
    @BindView(R2.id.sdv_sketch)
    SimpleDraweeView sdvSketch;
    @BindView(R2.id.tv_other_method)
    TextView tvOtherMethod;
    @BindView(R2.id.tv_fail_des)
    TextView tv_fail_des;

    @BindView(R2.id.tv_help)
    TextView tv_help;
    @BindView(R2.id.ivRetry)
    ImageView ivRetry;


    private int deviceTypeID;
    private int distributionType;

    /**
     * Launch extras, kept so the NVR_NEUTRAL branch of onViewClicked can pass them on unchanged.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device_failed);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        initData();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventRecorder.recordEnterApConfigFailToAddDevice();
    }


    @Override
    public void initData() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras both fields stay 0; with extras, a missing type defaults to IPC and a
            // missing distribution to 0.
            deviceTypeID = bundle.getInt("deviceTypeID", DeviceType.IPC);
            distributionType = bundle.getInt("DistributionType", 0);
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.com_connect_camera));
        initFailedView();
        initDialog();
        // The left text replaces the hidden back arrow as the route to the main page; the title is
        // padded 48dp on the left, converted to pixels by DisplayUtil.
        ivBack.setVisibility(View.GONE);
        tvLeftSet.setVisibility(View.VISIBLE);
        tvLeftSet.setText(getString(R.string.add_back_main_page));
        title.setPadding(DisplayUtil.dip2px(this,48),0,0,0);
    }

    private void initFailedView() {
        // NVR and CHIME hide the other-method button. CAMERA_4G and NVR_NEUTRAL relabel it as
        // retry and hide help, and NVR_NEUTRAL also hides the retry icon. Every other type keeps
        // the layout's defaults.
        if (deviceTypeID == DeviceType.NVR || deviceTypeID == DeviceType.CHIME) {
            tvOtherMethod.setVisibility(View.GONE);
        }else if (deviceTypeID==DeviceType.CAMERA_4G){
            tv_help.setVisibility(View.GONE);
            tv_fail_des.setText(getString(R.string.add_fail_des2));
            tvOtherMethod.setText(getString(R.string.alert_retry));
        }else if (deviceTypeID==DeviceType.NVR_NEUTRAL){
            tv_help.setVisibility(View.GONE);
            ivRetry.setVisibility(View.GONE);
            tv_fail_des.setText(getString(R.string.add_nvr_fail_des));
            tvOtherMethod.setText(getString(R.string.alert_retry));
        }

        Uri uri = Uri.parse("res://" + getPackageName() + "/" + R.drawable.icon_search_failed);
        sdvSketch.setImageURI(uri);

        RelativeLayout layoutDetail = findViewById(R.id.layout_content);
        // The content starts 500 pixels above its place and drops back with a bounce over one
        // second.
        TranslateAnimation translate = new TranslateAnimation(0f, 0f, -500f, 0f);
        translate.setInterpolator(new BounceInterpolator());
        translate.setDuration(1000);
        layoutDetail.startAnimation(translate);
    }


    public void initDialog(){
        // Closes the dialog, then sends the exit_app action broadcast with msgId 1.
        DialogInterface.OnClickListener myOnClickListener = (dialog, which) -> {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra("msgId", 1);
            intent.setAction("com.fenrofen.test.exit_app");
            sendBroadcast(intent);
        };

        CustomDialog dialog = showSelectDlg(this, getString(R.string.alert_tips), getString(R.string.add_connect_fail), getString(R.string.add_back_main_page), myOnClickListener, false);
        // The dialog is always built but shown only for FLIGHT_CAMERA with smart distribution, or
        // for any other type with AP distribution. For example, an IPC added by QR never sees it.
        if (deviceTypeID == DeviceType.FLIGHT_CAMERA) {
            if (distributionType==Distribution.DISTRIBUTION_SMART){
                dialog.show();

            }
        } else {
            if (distributionType == Distribution.DISTRIBUTION_AP) {
                dialog.show();
            }
        }
    }

    /**
     * Returns null when building fails. A null positiveStr gives a dialog without a button, and
     * cancelFlag false stops both back-key and outside-touch dismissal.
     */
    public CustomDialog showSelectDlg(Context context, String title,
                                      String message, String positiveStr,
                                      android.content.DialogInterface.OnClickListener positiveListener,
                                      boolean cancelFlag) {
        CustomDialog dialog = null;
        try {
            CustomDialog.Builder builder = new CustomDialog.Builder(context);
            builder.setTitle(title).setMessage(message);
            if (positiveStr != null) {
                builder.setPositiveButton(positiveStr, positiveListener);
            }
            dialog = builder.create();
            dialog.setCancelable(cancelFlag);
            dialog.setCanceledOnTouchOutside(cancelFlag);
        } catch (Exception e) {
            return null;
        }
        return dialog;
    }

    /**
     * Retry returns RESULT_OK with back_home 3 to the caller. For the other-method button, type 7
     * just closes this screen, type 11 opens ConnectDeviceActivity with this screen's extras, and
     * any other type opens DistributionActivity with distribution type 1 and request code 36.
     */
    @OnClick({R2.id.tv_left_set, R2.id.tv_help, R2.id.tv_other_method, R2.id.layout_retry})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // This local bundle hides the field of the same name; only the NVR_NEUTRAL branch uses the
        // launch extras, via this.bundle.
        Bundle bundle = new Bundle();
        int id = view.getId();
        if (id == R.id.tv_left_set) {
            ARouterUtil.goActivity("/app/main/activity");
        } else if (id == R.id.layout_retry) {//点击重试
            bundle.putInt("back_home", 3);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.tv_help) {//帮助
            startActivity(new Intent(SearchDeviceFailedActivity.this,ScanQRFailedActivity.class));
        } else if (id == R.id.tv_other_method) {//其他方法
            if (deviceTypeID==DeviceType.CAMERA_4G){
                finish();
            }else if (deviceTypeID==DeviceType.NVR_NEUTRAL){
                start2Activity(ConnectDeviceActivity.class, this.bundle);
            }else {
                bundle.putInt("deviceTypeID", deviceTypeID);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_QR);
                bundle.putBoolean("show_other", true);
                start2ActivityForResult(DistributionActivity.class, bundle, 36);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. An OK result from DistributionActivity (code 36) or any other
        // child is handed unchanged to this screen's caller and the screen closes; other results
        // leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returning true for both the press and the release keeps the back key from the default
        // handling, so back never closes this screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

}
