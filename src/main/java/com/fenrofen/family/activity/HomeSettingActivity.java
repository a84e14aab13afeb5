package com.fenrofen.family.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** The settings of the family Preference.getOperatingFamily() names. A screen the app only names: it reads the extras it is sent and shows its title. */
@Route(path = "/module_family/home/setting")
public class HomeSettingActivity extends SimpleActivity {
    public HomeSettingActivity() {
        super(R.string.home_title_family_setting);
    }
}
