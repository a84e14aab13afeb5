package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A screen the app only names: it reads the extras it is sent (cameraInfo) and shows its title. */
public class RingSettingActivity extends SimpleActivity {
    public RingSettingActivity() {
        super(R.string.hub_ring);
    }
}
