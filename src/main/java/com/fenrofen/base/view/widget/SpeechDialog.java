/*
 * Shows a fixed speaking text in a plain dialog without a title; the padding of 48 is in raw
 * pixels, so its size varies with screen density.
 */
package com.fenrofen.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.fenrofen.base.R;

/**
 * Shown while the user talks to a device (one-way talk).
 */
public class SpeechDialog extends Dialog {
    public SpeechDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.home_speaking);
        setContentView(text);
    }
}
