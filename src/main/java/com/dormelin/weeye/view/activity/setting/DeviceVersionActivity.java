package com.dormelin.weeye.view.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A screen the app only names: it reads the extras it is sent (cameraInfo) and shows its title. */
@Route(path = "/app/device/update/activity")
public class DeviceVersionActivity extends SimpleActivity {
    public DeviceVersionActivity() {
        super(R.string.hub_firmware);
    }
}
