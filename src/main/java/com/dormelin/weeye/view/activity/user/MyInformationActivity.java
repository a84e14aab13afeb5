package com.dormelin.weeye.view.activity.user;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * The user's own information (picture, nickname, account).
 */
public class MyInformationActivity extends SimpleActivity {
    public MyInformationActivity() {
        super(R.string.main_my_information_title);
    }
}
