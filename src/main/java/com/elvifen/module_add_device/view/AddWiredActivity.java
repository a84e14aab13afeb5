package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Sets up a wired device found on the LAN (CameraInfoSn, CameraInfoConfigIp, deviceTypeID, DistributionType) (a screen only named by the add-device flow).
 */
public class AddWiredActivity extends SimpleActivity {
    public AddWiredActivity() {
        super(R.string.add_wired_title);
    }
}
