/*
 * Base screen that handles the exit broadcast receiver, a single shared loading dialog,
 * Activity-start helpers and the "logged in elsewhere" flow. onCreate registers the receiver and
 * onDestroy removes it. setContentView(int) creates the loading dialog and binds ButterKnife
 * views. Every onResume checks the SDK flag isOffsiteLogin. If it is set, showTokenChangeDialog
 * disconnects MQTT, stops the floating preview through an ARouter service and shows a
 * login-expired dialog. That dialog's button clears auto-login data and calls the application's
 * tokenChange. The showLoading overloads share one dialog fragment and the isShowLoading flag.
 */
package com.fenrofen.base.base.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.base.R;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.base.BaseView;
import com.fenrofen.base.receiver.ExitAppReceiver;
import com.fenrofen.base.route_name.route_interface.LoginActivityContextInterface;
import com.fenrofen.base.route_name.route_interface.PreviewServiceInterface;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.ToastUtils;
import com.fenrofen.base.view.widget.ProgressLoadingDialog;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.utils.Logger;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements BaseView {

    /**
     * Simple name of the runtime subclass, so log lines name the concrete screen.
     */
    public String TAG = getClass().getSimpleName();

    private ProgressLoadingDialog mProgressDialog;
    /**
     * Set when a showLoading call shows the dialog and cleared only by dismissLoading. While it is
     * true, both showLoading overloads return at once. stopProgressDialog dismisses without
     * touching it.
     */
    private boolean isShowLoading = false;

    /**
     * Filled by createConfigurationContext from the configuration that the override produces.
     */
    protected int currentOrientation;

    private ExitAppReceiver tokenChangeReceiver;

    /**
     * Built the first time showTokenChangeDialog gets past its early returns, then reused for the
     * life of this activity.
     */
    private Dialog mTokenChangeDialog;

    /**
     * Button handler of the login-expired dialog: closes it, drops saved auto-login data, then
     * lets the application react to the token change.
     */
    public DialogInterface.OnClickListener mCancelListener = (dialog, which) -> {
        dialog.dismiss();
        CommonUtils.clearAutoLoginData();
        FenrofenApplication.getInstance().tokenChange();
    };

    /** Every screen closes on the app's exit broadcast (the main screen by its own rule). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegisterTokenReceiver in onDestroy.
        registerExitAppReceiver();
    }

    @Override
    protected void onDestroy() {
        unRegisterTokenReceiver();
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super.setContentView, so the layout's views exist when ButterKnife binds
        // them. Each call replaces the loading dialog with a new instance.
        createProgressLoadingDialog();
        bindToButterKnife();
    }

    protected void createProgressLoadingDialog() {
        // Locks on the activity, the same lock the showLoading overloads use for their lazy
        // creation.
        synchronized (this) {
            mProgressDialog = new ProgressLoadingDialog();
        }
    }

    protected void bindToButterKnife() {
        ButterKnife.bind(this);

    }

    @Override
    public Context createConfigurationContext(Configuration overrideConfiguration) {
        // For example, an override that requests landscape stores ORIENTATION_LANDSCAPE here.
        currentOrientation = super.createConfigurationContext(overrideConfiguration).getResources().getConfiguration().orientation;
        return super.createConfigurationContext(overrideConfiguration);
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void initView() {
    }

    public void updateView() {

    }

    public void initData() {
    }

    @Override
    public boolean isViewClose() {
        // Lets callers skip UI work once the screen is going away.
        return isFinishing() || isDestroyed();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showToast(int msgId) {
        // Resolves the resource id to text and reuses the long toast.
        String msg = getString(msgId);
        showToast(msg);
    }

    @Override
    public void showLoading(String msg) {
        if (isFinishing())
            return;

        // Only one show at a time. For example, showLoading("A") followed by showLoading("B")
        // keeps "A" on screen.
        if (isShowLoading) {
            return;
        }
        synchronized (this) {
            if (getProgressDialog() == null) {
                mProgressDialog = new ProgressLoadingDialog();
            }
        }
        Bundle bundle = new Bundle();
        // Message and the is_cancel flag reach the dialog as fragment arguments.
        bundle.putBoolean("is_cancel", false);
        bundle.putString("msg", msg);
        mProgressDialog.setArguments(bundle);
        // A fragment that is already added, visible or being removed is not shown again, since
        // FragmentManager rejects adding the same fragment twice.
        if (mProgressDialog.isAdded() || mProgressDialog.isVisible() || mProgressDialog.isRemoving()) {

        } else {
            isShowLoading = true;
            getProgressDialog().show(getSupportFragmentManager(), "DialogFragment");
        }
    }

    @Override
    public void dismissLoading() {
        // Any exception from dismiss is logged and swallowed, and the flag is already cleared at
        // that point.
        try {
            if (getProgressDialog() != null) {
                isShowLoading = false;
                getProgressDialog().dismiss();
            }
        } catch (Exception ex) {
            Logger.e(getClass().getName(), ex.getMessage());
        }
    }

    @Override
    public void showLoading() {
        // Defaults to a cancelable dialog.
        showLoading(true);
    }

    @Override
    public void showLoading(boolean cancelable) {
        if (isFinishing())
            return;

        if (isShowLoading) {
            return;
        }

        synchronized (this) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressLoadingDialog();
            }
        }
        Bundle bundle = new Bundle();
        // Cancelable is set on the dialog itself, and the text is always the alert_loading string.
        mProgressDialog.setCancelable(cancelable);
        bundle.putString("msg", getString(R.string.alert_loading));
        mProgressDialog.setArguments(bundle);
        if (mProgressDialog.isAdded() || mProgressDialog.isVisible() || mProgressDialog.isRemoving()) {

        } else {
            isShowLoading = true;
            getProgressDialog().show(getSupportFragmentManager(), "DialogFragment");
        }
    }

    public ProgressLoadingDialog getProgressDialog() {
        return mProgressDialog;
    }

    @Override
    public void stopProgressDialog() {
        // Dismisses quietly but leaves isShowLoading as it was.
        try {
            if (getProgressDialog() != null) {
                getProgressDialog().dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds an explicit intent to the given class; the overloads below add extras and/or a
     * request code.
     */
    public void start2Activity(Class className) {
        Intent intent = new Intent();
        intent.setClass(this, className);
        startActivity(intent);
    }

    public void start2Activity(Class className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void start2ActivityForResult(Class className, int code) {
        Intent intent = new Intent();
        intent.setClass(this, className);
        startActivityForResult(intent, code);
    }

    public void start2ActivityForResult(Class className, Bundle bundle, int code) {
        Intent intent = new Intent();
        intent.setClass(this, className);
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }


    @Override
    public void showRequestErrorDesc(int requestCode) {
        // Turns a request code into user text with CommonUtils.getRequestDesc.
        showToast(CommonUtils.getRequestDesc(this, requestCode));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground checks again whether the account was logged in elsewhere.
        checkLogout();
    }

    protected void checkLogout() {
        if (FenrofenSmartSdk.isOffsiteLogin) {
            Log.e(TAG,"showTokenChangeDialog 000000000000");
            showTokenChangeDialog();
        }

    }

    /**
     * Disconnecting MQTT, stopping the floating window and clearing currentFloatCamera happen
     * before any of the early returns, so they run even when no dialog appears.
     */
    public void showTokenChangeDialog() {
//        关闭长连接
        FenrofenUser.getInstance().disConnectMqttService();
        //结束悬浮
        PreviewServiceInterface previewService = (PreviewServiceInterface) ARouter.getInstance().build("/app/previewService/stop").navigation();
        previewService.stopFloatWindow(this);
        FenrofenApplication.getInstance().currentFloatCamera = null;

        // When the application's activityCount is 0, no dialog is shown and the flag is left true,
        // so a later onResume calls this again.
        if (FenrofenApplication.getInstance().activityCount == 0){
            Logger.i("tag","不弹异地登录");
            FenrofenSmartSdk.isOffsiteLogin = true;
            return;
        }
//        判断是否是登录界面
        LoginActivityContextInterface loginActivityContext = (LoginActivityContextInterface) ARouter.getInstance().build("/app/login/activityis").navigation();
        // The login screen itself never shows the dialog.
        boolean isLogin = loginActivityContext.isLogin(BaseAppCompatActivity.this);
        if (isLogin){return;}

        if (null == mTokenChangeDialog) {
            mTokenChangeDialog = CommonUtils.showDialog(this,getString(R.string.toast_login_expire),mCancelListener,false);
        }
        // The dialog is not shown while the loading dialog is visible, and the flag stays true for
        // a retry. If the dialog is already showing, this call clears the flag. So after a first
        // call shows the dialog, the next onResume that finds it still open resets isOffsiteLogin.
        if (!mTokenChangeDialog.isShowing()) {
            if (!mProgressDialog.isVisible()){
                mTokenChangeDialog.show();
            }
        } else {
            FenrofenSmartSdk.isOffsiteLogin = false;
        }
    }

    public void registerExitAppReceiver() {
        // A new receiver is created on each call, listening for a single action.
        tokenChangeReceiver = new ExitAppReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenrofen.test.exit_app");
        registerReceiver(tokenChangeReceiver, intentFilter);
    }

    public void unRegisterTokenReceiver() {
        // Skips the call when no receiver was ever registered.
        if (null != tokenChangeReceiver) {
            unregisterReceiver(tokenChangeReceiver);
        }
    }

}
