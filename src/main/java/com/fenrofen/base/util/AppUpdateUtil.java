package com.fenrofen.base.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes the user to the app's page in the store, to update it.
 */
public class AppUpdateUtil {

    public static void goAppStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance().showToast(activity.getString(com.fenrofen.base.R.string.toast_no_app_store));
        }
    }
}
