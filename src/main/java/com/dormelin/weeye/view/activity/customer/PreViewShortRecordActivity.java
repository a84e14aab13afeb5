package com.dormelin.weeye.view.activity.customer;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The preview of the short video just recorded. A screen the app only names: it shows its title. */
public class PreViewShortRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.customer_short_video_preview));
    }
}
