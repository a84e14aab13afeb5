package com.fenrofen.family.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** Creates a family. A screen the app only names: it reads the extras it is sent and shows its title. */
@Route(path = "/module_family/home/create")
public class HomeCreateActivity extends SimpleActivity {
    public HomeCreateActivity() {
        super(R.string.home_create_family);
    }
}
