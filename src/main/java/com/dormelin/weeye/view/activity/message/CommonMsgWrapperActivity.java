package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * The messages on a screen of their own, opened on page "bundle_key_page" (1 share, 2 system,
 * 3 feedback and customer service). Page 3 hands on to the customer messages' own screen.
 */
public class CommonMsgWrapperActivity extends BaseActivity {
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.msg_tab_title));
        page = getIntent().getIntExtra("bundle_key_page", 0);
        if (page == 3) {
            startActivity(new Intent(this, CustomerMessageActivity.class));
            finish();
        }
    }
}
