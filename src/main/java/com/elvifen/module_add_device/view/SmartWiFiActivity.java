package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Connects the device to the Wi-Fi (addSnNum) (a screen only named by the add-device flow).
 */
public class SmartWiFiActivity extends SimpleActivity {
    public SmartWiFiActivity() {
        super(R.string.add_smart_wifi_title);
    }
}
