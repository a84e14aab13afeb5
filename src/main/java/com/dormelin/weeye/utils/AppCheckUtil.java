package com.dormelin.weeye.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dormelin.weeye.BuildConfig;
import com.dormelin.weeye.R;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.callback.IBaseModelCallback;

/**
 * Checks made while the app runs: a newer app version, and the push connection.
 */
public class AppCheckUtil {
    private static final AppCheckUtil INSTANCE = new AppCheckUtil();

    public static AppCheckUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the cloud for the newest version; a newer one is offered in a dialog (when
     * {@code showUpdate}), else {@code showLatestToast} says the app is up to date.
     */
    public void checkVersion(Activity activity, boolean showUpdate, boolean showLatestToast) {
        FenrofenUser.getInstance().checkAppVersion(new IBaseModelCallback<AppUpdateVersion1>() {
            @Override
            public void onSuccess(AppUpdateVersion1 version) {
                if (activity.isFinishing()) {
                    return;
                }
                if (version != null && version.versionCode > BuildConfig.VERSION_CODE) {
                    if (showUpdate) {
                        CommonUtils.showDlg(activity, activity.getString(R.string.main_new_version_title), version.content,
                                activity.getString(R.string.device_update), (dialog, which) -> {
                                    dialog.dismiss();
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                                }, activity.getString(R.string.com_cancel), null, true);
                    }
                } else if (showLatestToast) {
                    CommonUtils.showToast(R.string.main_version_latest);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /** Connects the push (MQTT) and IoT broker connections again when the signed-in user lacks one. */
    public void checkMqttIotInfo(Activity activity) {
        FenrofenUser user = FenrofenUser.getInstance();
        if (user.isLogin() && (!user.isMqttConnected() || !FenrofenIotController.isConnected)) {
            user.connectMqttServer(FenrofenApplication.getInstance());
        }
    }
}
