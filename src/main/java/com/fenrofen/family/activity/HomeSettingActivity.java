package com.fenrofen.family.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The settings of the family Preference.getOperatingFamily() names. A screen the app only names: it reads the extras it is sent and shows its title. */
@Route(path = "/module_family/home/setting")
public class HomeSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.home_title_family_setting));
    }
}
