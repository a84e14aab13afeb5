package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The time plans of the current camera: its alarm plan when extra "isAlarmPlan" is true. */
public class SleepTimeListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        boolean isAlarmPlan = getIntent().getBooleanExtra("isAlarmPlan", false);
        setTitle(getString(isAlarmPlan ? R.string.device_setting_alarm_plan : R.string.device_setting_sleep_plan));
    }
}
