package com.dormelin.weeye.view.activity.setting.chime;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A chime's settings (the chime is FenrofenUser's current camera). A screen the app only names: it reads the extras it is sent and shows its title. */
public class ChimeSettingActivity extends SimpleActivity {
    public ChimeSettingActivity() {
        super(R.string.home_title_chime_setting);
    }
}
