package com.fenrofen.base.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenrofen.base.R;
import com.fenrofen.sdk.FenrofenUser;

/**
 * Helpers shared by the screens: dialogs, toasts, the words for a request's failure.
 */
public class CommonUtils {

    /** Forgets the saved sign-in, so that the next start asks for it again. */
    public static void clearAutoLoginData() {
        FenrofenUser.getInstance().clearSession();
    }

    /** What a failed request's code means to the user. */
    public static String getRequestDesc(Context context, int requestCode) {
        switch (requestCode) {
            case -1:
                return context.getString(R.string.toast_network_error);
            case 1007:
                return context.getString(R.string.toast_login_expire);
            default:
                return context.getString(R.string.toast_request_failed, requestCode);
        }
    }

    /** A dialog with one message and one OK button; not shown yet. */
    public static Dialog showDialog(Context context, String msg, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(R.string.com_ok, listener)
                .setCancelable(cancelable)
                .create();
    }

    public static void showToast(String msg) {
        ToastUtils.getInstance().showToast(msg);
    }
}
