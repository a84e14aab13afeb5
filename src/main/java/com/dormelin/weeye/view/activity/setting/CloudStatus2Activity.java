package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A screen the app only names: it reads the extras it is sent (cameraInfo) and shows its title. */
public class CloudStatus2Activity extends SimpleActivity {
    public CloudStatus2Activity() {
        super(R.string.hub_cloud);
    }
}
