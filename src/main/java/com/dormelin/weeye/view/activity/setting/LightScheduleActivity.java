package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
public class LightScheduleActivity extends SimpleActivity {
    public LightScheduleActivity() {
        super(R.string.hub_light_schedule);
    }
}
