package com.dormelin.weeye.view.pop;

import android.content.Context;
import android.view.View;

import com.dormelin.weeye.R;

/**
 * Says that customer service replied to a feedback; "view" tells the listener.
 */
public class FeedbackServiceTipDialog extends MainTipDialog {

    public FeedbackServiceTipDialog(Context context, View.OnClickListener listener) {
        super(context, R.string.main_feedback_reply_tip, R.string.main_feedback_view, listener);
    }
}
