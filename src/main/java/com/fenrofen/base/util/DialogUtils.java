/*
 * Builds custom-layout dialogs and shows them at once, returning the live Dialog to the caller.
 * The three showDialog overloads all feed showCommonDialog, which inflates dialog_util_common,
 * replaces the title, message and button labels only when they are given, and wires each button to
 * the caller's listener or to a plain dismiss. It then sizes the window to wrap its content and
 * shows it. showConfirmDialog is a separate single-button path on dialog_util_confirm that always
 * sets its texts and has no dismiss fallback.
 */
package com.fenrofen.base.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrofen.base.R;

public class DialogUtils {

    /**
     * Message-only form: the title and both button labels keep whatever text the layout defines,
     * both buttons simply dismiss, and the dialog is cancelable.
     */
    public static Dialog showDialog(Context context, CharSequence msg) {
        return showCommonDialog(context, null, msg, null, null, null, null, true);
    }

    /**
     * Same as the message-only form, but the caller decides whether back press may close the
     * dialog.
     */
    public static Dialog showDialog(Context context, CharSequence msg, boolean cancelable) {
        return showCommonDialog(context, null, msg, null, null, null, null, cancelable);
    }

    /**
     * Full form: a null or empty label keeps the layout's text, and a null listener makes that
     * button just dismiss.
     */
    public static Dialog showDialog(Context context, CharSequence tvDialogTitle, CharSequence tvDialogMessage,
                                    CharSequence negativeButton, DialogInterface.OnClickListener onNegativeClickListener,
                                    CharSequence positiveButton, DialogInterface.OnClickListener onPositiveClickListener, boolean cancelable) {
        return showCommonDialog(context, tvDialogTitle, tvDialogMessage, negativeButton, onNegativeClickListener,
                positiveButton, onPositiveClickListener, cancelable);
    }

    /**
     * Shared builder behind every showDialog overload; it inflates with a null parent because the
     * view becomes the dialog's content view further down.
     */
    private static Dialog showCommonDialog(Context context, CharSequence tvDialogTitle, CharSequence tvDialogMessage,
                                           CharSequence negativeButton, DialogInterface.OnClickListener onNegativeClickListener,
                                           CharSequence positiveButton, DialogInterface.OnClickListener onPositiveClickListener, boolean cancelable) {
        final Dialog dialog = new Dialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_util_common, null);
        TextView dialogTitle = rootView.findViewById(R.id.tvDialogTitle);
        TextView dialogMessage = rootView.findViewById(R.id.tvDialogMessage);
        TextView btnNegative = rootView.findViewById(R.id.negativeButton);
        TextView btnPositive = rootView.findViewById(R.id.positiveButton);

        // TextUtils.isEmpty is true for both null and "", so in either case the layout's default
        // text stays instead of being blanked.
        if (!TextUtils.isEmpty(tvDialogTitle)) {
            dialogTitle.setText(tvDialogTitle);
        }

        if (!TextUtils.isEmpty(tvDialogMessage)) {
            dialogMessage.setText(tvDialogMessage);
        }

        if (!TextUtils.isEmpty(negativeButton)) {
            btnNegative.setText(negativeButton);
        }

        if (!TextUtils.isEmpty(positiveButton)) {
            btnPositive.setText(positiveButton);
        }

        // With a listener set, the dialog is not dismissed here; the listener receives the dialog
        // and must close it itself.
        btnNegative.setOnClickListener(v -> {
            if (onNegativeClickListener != null) {
                // The which argument is 0 for the negative button and 1 for the positive one, not
                // the framework's DialogInterface.BUTTON_* values, so shared listeners must check
                // for 0 and 1.
                onNegativeClickListener.onClick(dialog, 0);
            } else {
                dialog.dismiss();
            }
        });

        btnPositive.setOnClickListener(v -> {
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onClick(dialog, 1);
            } else {
                dialog.dismiss();
            }
        });

        // With cancelable false, back press does not close the dialog, leaving the buttons as the
        // only way out.
        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // LinearLayout's WRAP_CONTENT is the constant inherited from ViewGroup.LayoutParams, so it
        // is valid for the window's layout params and sizes the window to the inflated view.
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(rootView);
        dialog.show();
        // Returned already showing, so the caller can keep it and dismiss it later.
        return dialog;
    }


    /**
     * Single-button variant: title, content and button text are set even when null, which leaves
     * the TextView empty. The click passes the dialog and 1 to positiveListener, and that listener
     * decides whether to dismiss.
     */
    public static Dialog showConfirmDialog(Context context, CharSequence title, CharSequence msg, CharSequence positiveText, DialogInterface.OnClickListener positiveListener, boolean cancelable) {
        final Dialog dialog = new Dialog(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_util_confirm, null);
        TextView tvDialogTitle = rootView.findViewById(R.id.tvDialogTitle);
        TextView tvDialogContent = rootView.findViewById(R.id.tvDialogContent);
        TextView positiveButton = rootView.findViewById(R.id.positiveButton);

        tvDialogTitle.setText(title);
        tvDialogContent.setText(msg);
        positiveButton.setText(positiveText);

        positiveButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(dialog, 1);
            }
        });

        dialog.setCancelable(cancelable);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.setContentView(rootView);
        dialog.show();
        return dialog;
    }
}
