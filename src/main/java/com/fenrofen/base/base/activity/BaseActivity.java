package com.fenrofen.base.base.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.fenrofen.base.R;
import com.fenrofen.base.common.PermissionCallBack;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.view.SwitchButton;

/**
 * A screen with the app's tool bar (layout activity_actionbar): its views are bound by
 * BaseActivity_ViewBinding when the screen sets its content, each one optional.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
    public RelativeLayout toolbarLayout;
    public TextView title;
    public ImageView ivBack;
    public ImageView ivSubmit;
    public ImageView ivMulti;
    public ImageView ivSwitchList;
    public TextView rightText;
    public TextView tvLeftSet;
    private static final int PERMISSION_REQUEST = 0x52;
    private PermissionCallBack permissionCallBack;
    /** Tells which runtime permissions the app holds. */
    protected RxPermissions rxPermissions = new RxPermissions(this);

    /** Whether the status bar takes the tool bar's colour when the content is set (a screen may turn it off). */
    public boolean isChangeToolbar = true;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /** Gives the status bar the tool bar's colour. */
    protected void setStatusBar() {
        if (isChangeToolbar) {
            CustomUiManager.initStatusBar(this, toolbarLayout);
        }
    }

    /** The tool bar's back arrow closes the screen. */
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Shows {@code checked} on the switch while it is disabled, so that listeners which act only
     * on an enabled switch send nothing.
     */
    public void setSwitch(SwitchButton switchButton, boolean checked) {
        switchButton.setEnabled(false);
        switchButton.setChecked(checked);
        switchButton.setEnabled(true);
    }

    /** Flips the switch back (a refused or cancelled change) without its listeners sending anything. */
    public void setSwitchBack(SwitchButton switchButton) {
        setSwitch(switchButton, !switchButton.isChecked());
    }

    /** The tool bar of a screen that lays out its own (view binding) instead of binding the fields. */
    public void setToolbarLayout(RelativeLayout toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
    }

    /** Asks for {@code permissions} (those not held yet); the callback hears whether all were granted. */
    public void requestPermission(PermissionCallBack callBack, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callBack.permissionGranted();
            return;
        }
        permissionCallBack = callBack;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || permissionCallBack == null) {
            return;
        }
        PermissionCallBack callBack = permissionCallBack;
        permissionCallBack = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                callBack.permissionDenied();
                return;
            }
        }
        callBack.permissionGranted();
    }

    /** What a screen does when a permission it needs is refused: says so. */
    protected void permissionDenied() {
        showToast(R.string.toast_need_permission);
    }

    /** Opens the next step of a flow with {@code bundle} as its extras, for a result under {@code requestCode}. */
    public void intoNextStep(Class<?> next, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, next);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Shows {@code text} as the tool bar's title (also where the content was set as a View, with no binding). */
    public void setTitle(String text) {
        super.setTitle(text);
        if (title == null) {
            title = findViewById(R.id.tv_title);
        }
        if (title != null) {
            title.setText(text);
        }
    }
}
