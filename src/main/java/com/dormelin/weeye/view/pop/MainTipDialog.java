package com.dormelin.weeye.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dormelin.weeye.R;

/**
 * A tip with a cancel button and one action: the action closes the tip and tells the listener.
 */
class MainTipDialog extends Dialog {

    MainTipDialog(Context context, int message, int action, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_util_common);
        ((TextView) findViewById(R.id.tvDialogMessage)).setText(message);
        TextView positive = findViewById(R.id.positiveButton);
        positive.setText(action);
        positive.setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
        findViewById(R.id.negativeButton).setOnClickListener(v -> dismiss());
    }
}
