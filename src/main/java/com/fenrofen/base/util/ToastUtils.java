/*
 * Shows toasts through one shared instance, always on the application context.
 */
package com.fenrofen.base.util;

import android.widget.Toast;

import com.fenrofen.base.app.FenrofenApplication;

/**
 * Shows toasts from anywhere, on the application's context.
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread.
        Toast.makeText(FenrofenApplication.getInstance(), msg, duration).show();
    }
}
