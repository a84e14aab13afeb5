/*
 * Scans a QR code to add a device, either live through the zxing CaptureFragment or from an image
 * picked from storage, and routes the decoded text. Camera permission is requested first; once
 * granted, initCameraView installs the fragment, whose view callback wires the flash toggle, album
 * picker and help link. Both decode paths handle results the same way: for a 4G camera the raw
 * text becomes CameraInfoSn and goes to AddWiredActivity; otherwise it is parsed as JSON into
 * ChimeQRData and startAction builds a new chime bundle for PowerOnActivity. Failures show a toast
 * and showError restarts scanning after a one-second timer, which onPause disposes.
 */
package com.elvifen.module_add_device.view.chime;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.view.AddWiredActivity;
import com.elvifen.module_add_device.view.NoFindCodeHelpActivity;
import com.elvifen.module_add_device.view.PowerOnActivity;
import com.google.gson.annotations.SerializedName;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.GsonUtil;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.sdk.common.DeviceType;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.camera.CameraManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ChimeScanCodeActivity extends BaseActivity {
    public static final String DEVICE_SNNUM = "DEVICE_SNNUM";
    /**
     * Prepended to the scanned serial; for sn "A1B2", DEVICE_SNNUM becomes "STRN_A1B2".
     */
    public static final String DEVICE_PREFIX = "STRN_";
    /**
     * Seconds showError waits before restarting the scan.
     */
    private static final int ERROR_RETRY_TIME = 1;
    /**
     * Request code that onActivityResult matches for the image picker.
     */
    private static final int REQUEST_IMAGE = 0x10;
    private CaptureFragment captureFragment;
    private Bundle bundle;
    private boolean isOpenFlash;
    private ImageView flashOpen;
    private TextView desc_scan_code;
    /**
     * Taken from extras with DeviceType.IPC as default; only CAMERA_4G changes routing here.
     */
    private int deviceTypeID;
    /**
     * Latest scheduled scan restart; onPause disposes it.
     */
    private Disposable restartDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chime_scancode);
        CustomUiManager.initStatusBar(this, this.toolbarLayout);
        initToolbar();
        bundle = getIntent().getExtras();
        deviceTypeID = bundle.getInt("deviceTypeID", DeviceType.IPC);
        // The camera view is built only from the permission-granted callback.
        requestCameraPermission();
    }

    private void initToolbar() {
        this.setTitle(this.getString(R.string.add_scan_qrcode));
        this.ivSubmit.setImageResource(R.drawable.icon_edit_code);
        this.ivSubmit.setVisibility(View.VISIBLE);
        // The toolbar edit icon opens manual serial entry with the incoming bundle.
        this.ivSubmit.setOnClickListener(view -> start2Activity(ChimeInputSnNumActivity.class, bundle));
    }

    private void initCameraView() {
        captureFragment = new CaptureFragment();
        // initCustomView later looks up flash_open, desc_scan_code and album_open in this layout.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.fragment_chime_scancode);
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                // 4G camera: the incoming bundle is extended with the raw scan text and passed on.
                if (deviceTypeID == DeviceType.CAMERA_4G){
                    bundle.putInt("deviceTypeID",DeviceType.CAMERA_4G);
                    bundle.putInt("DistributionType",Distribution.DISTRIBUTION_4G);
                    bundle.putString("CameraInfoSn",result);
                    Intent intent = new Intent(ChimeScanCodeActivity.this, AddWiredActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    // Other types: the text is read as JSON with keys "s" and "t"; startAction
                    // treats a null result or a missing sn as a failure.
                    ChimeQRData chimeQRData = GsonUtil.fromJson(result, ChimeQRData.class);
                    startAction(chimeQRData);
                }

            }

            @Override
            public void onAnalyzeFailed() {
                showError();
            }
        });

        // commit() runs the transaction later, so the view callback set on the next line is in
        // place before the fragment creates its view.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fl, captureFragment).commit();
        captureFragment.setViewInitCallBack(view -> initCustomView(view));
    }

    private void initCustomView(View view) {
        flashOpen = view.findViewById(R.id.flash_open);
        desc_scan_code = view.findViewById(R.id.desc_scan_code);
        flashOpen.setOnClickListener(view1 -> {
            // Flips the flag, applies it to the camera, then swaps the icon to match.
            isOpenFlash = !isOpenFlash;
            changeFlashLight(isOpenFlash);
            if (isOpenFlash) {
                flashOpen.setImageResource(R.drawable.chime_scan_open_flash);
            } else {
                flashOpen.setImageResource(R.drawable.chime_scan_close_flash);
            }
        });
        // setFlags replaces every paint flag with underline alone, so anti-aliasing is turned back
        // on in the next step.
        desc_scan_code.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        desc_scan_code.getPaint().setAntiAlias(true);//抗锯齿

        ImageView album_open = view.findViewById(R.id.album_open);
        album_open.setOnClickListener(v -> {
            // Lets the user pick any openable image; the result comes back to onActivityResult
            // under REQUEST_IMAGE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_IMAGE);
        });

        desc_scan_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored, so only one help screen opens.
                if (!NoDoubleClickUtil.isDoubleClick()){
                    start2Activity(NoFindCodeHelpActivity.class,bundle);
                }
            }
        });
        CameraManager.get();
        CameraManager.isFullScreen = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turns the torch off and resets the icon on pause, and cancels any pending restart so
        // restart does not run while the screen is paused.
        if (isOpenFlash) {
            isOpenFlash = false;
            flashOpen.setImageResource(R.drawable.chime_scan_close_flash);
            changeFlashLight(isOpenFlash);
        }
        if (restartDisposable != null) {
            restartDisposable.dispose();
        }
    }

    private void requestCameraPermission() {
        PermissionCallBack permissionCallBack = new PermissionCallBack() {
            @Override
            public void permissionGranted() {
                initCameraView();
            }

            @Override
            public void permissionDenied() {
                // Denial ends the screen, since scanning needs the camera.
                showToast(R.string.toast_need_permission);
                finish();
            }
        };

        requestPermission(permissionCallBack, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only image-pick results carrying data are decoded; FileUtil turns the content Uri into a
        // file path for analyzeBitmap.
        if (requestCode == REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                CodeUtils.analyzeBitmap(FileUtil.getFilePathByUri(ChimeScanCodeActivity.this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        if (deviceTypeID == DeviceType.CAMERA_4G){
                            bundle.putInt("deviceTypeID",DeviceType.CAMERA_4G);
                            bundle.putInt("DistributionType",Distribution.DISTRIBUTION_4G);
                            bundle.putString("CameraInfoSn",result);
                            Intent intent = new Intent(ChimeScanCodeActivity.this, AddWiredActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }else {
                            ChimeQRData chimeQRData = GsonUtil.fromJson(result, ChimeQRData.class);
                            startAction(chimeQRData);
                        }
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showError();
                    }
                });
            }

        }
    }

    private void startAction(ChimeQRData chimeQRData) {
        // A null parse result, a null sn or an empty sn all count as a failed scan.
        if (chimeQRData == null || chimeQRData.sn == null || chimeQRData.sn.isEmpty()) {
            showError();
        } else {
            // A new bundle is built, so unlike the 4G path the incoming extras are not forwarded.
            Bundle bundle = new Bundle();
            bundle.putInt("deviceTypeID", DeviceType.CHIME);
            bundle.putInt("DistributionType", Distribution.DISTRIBUTION_CHIME);
            bundle.putString(DEVICE_SNNUM, DEVICE_PREFIX + chimeQRData.sn);
            Intent intent = new Intent(ChimeScanCodeActivity.this, PowerOnActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }

    }

    private void showError() {
        showToast(this.getString(R.string.toast_fail));
        // Each failure schedules its own restart on the main thread; the field keeps only the
        // latest.
        restartDisposable = Observable.timer(ERROR_RETRY_TIME, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(a -> captureFragment.restart());
    }

    /**
     * Gson target for the chime QR JSON: "s" maps to sn and "t" to tp.
     */
    class ChimeQRData {
        @SerializedName("s")
        public String sn;
        @SerializedName("t")
        public String tp;
    }


    //开关闪光灯
    public void changeFlashLight(boolean openFlashLight) {
        // Any exception, such as no camera being open, is only logged and the flash stays as it
        // was.
        try {
            Camera camera = CameraManager.get().getCamera();
            Camera.Parameters parameter = camera.getParameters();
            // On uses torch mode and restarts the preview after applying the parameters; off
            // applies the off mode only.
            if (openFlashLight) {
                //开启
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameter);
                camera.startPreview();
            } else {
                //关闭
                parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
