package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** The current camera's sound and light alarm. */
public class SoundLightAlarmActivity extends SimpleActivity {
    public SoundLightAlarmActivity() {
        super(R.string.device_setting_sound_light_alarm);
    }
}
