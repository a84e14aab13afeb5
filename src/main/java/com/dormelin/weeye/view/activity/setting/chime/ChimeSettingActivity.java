package com.dormelin.weeye.view.activity.setting.chime;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** A chime's settings (the chime is FenrofenUser's current camera). A screen the app only names: it reads the extras it is sent and shows its title. */
public class ChimeSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.home_title_chime_setting));
    }
}
