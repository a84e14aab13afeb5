package com.dormelin.weeye.view.activity.user;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * The user's feedback on the app.
 */
public class FeedbackActivity extends SimpleActivity {
    public FeedbackActivity() {
        super(R.string.main_feedback_title);
    }
}
