package com.dormelin.weeye.view.activity.customer;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** The preview of the short video just recorded. A screen the app only names: it shows its title. */
public class PreViewShortRecordActivity extends SimpleActivity {
    public PreViewShortRecordActivity() {
        super(R.string.customer_short_video_preview);
    }
}
