/*
 * Builds the app's two-button dialog. The Builder collects a title, a message, button texts and
 * listeners; create asks newDialog for an instance, fills in the title and message, and wires each
 * button through setButton. A subclass Builder overrides newDialog to supply its own dialog class
 * and layout. That layout must still carry the title, message and both button ids, because create
 * looks up every one of them. Each create call makes a new dialog from the Builder's current
 * values.
 */
package com.fenrofen.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrofen.base.R;

/**
 * The app's dialog: a title, a message and up to two buttons. A button's listener decides whether
 * the dialog closes; a button without a listener closes it.
 */
public class CustomDialog extends Dialog {
    /**
     * Protected so that subclasses can read the text back from the same view.
     */
    protected final TextView messageView;

    protected CustomDialog(Context context, int layoutId) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        messageView = findViewById(R.id.tv_custom_dialog_message);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    private void setButton(int id, String text, DialogInterface.OnClickListener listener, int which) {
        // A null text leaves this button as the layout defines it: no text, no visibility change
        // and no click listener.
        if (text == null) {
            return;
        }
        TextView button = findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Without a listener, a tap only dismisses the dialog. With a listener, the dialog stays
        // open unless the listener closes it, and the listener receives this dialog and which
        // (BUTTON_POSITIVE or BUTTON_NEGATIVE).
        button.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else {
                listener.onClick(this, which);
            }
        });
    }

    public static class Builder {
        protected final Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        protected CustomDialog newDialog() {
            return new CustomDialog(context, R.layout.dialog_custom);
        }

        public CustomDialog create() {
            CustomDialog dialog = newDialog();
            ((TextView) dialog.findViewById(R.id.tv_custom_dialog_title)).setText(title);
            dialog.setMessage(message);
            dialog.setButton(R.id.btn_custom_dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            dialog.setButton(R.id.btn_custom_dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }
    }
}
