package com.dormelin.weeye.view.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** A screen the app only names: it reads the extras it is sent (cameraInfo) and shows its title. */
@Route(path = "/app/device/video/encrypt")
public class VideoEncryptActivity extends SimpleActivity {
    public VideoEncryptActivity() {
        super(R.string.hub_pwd);
    }
}
