package com.dormelin.weeye.view.pop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.dormelin.weeye.R;

/**
 * How to delete cloud recordings: the whole day (1) or, for full-time cloud recording (type 1), a
 * stretch of time picked on the timeline (0). A choice closes the dialog and goes to the callback.
 */
public class CloudDeleteWayDialog extends Dialog {

    public interface Callback {
        void callback(int selectIndex);
    }

    public CloudDeleteWayDialog(Context context, int type, Callback callback) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cloud_delete_way);
        findViewById(R.id.tv_delete_day).setOnClickListener(v -> {
            dismiss();
            callback.callback(1);
        });
        View range = findViewById(R.id.tv_delete_range);
        range.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        range.setOnClickListener(v -> {
            dismiss();
            callback.callback(0);
        });
        findViewById(R.id.tv_delete_cancel).setOnClickListener(v -> dismiss());
    }
}
