package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Picks the router Wi-Fi for the device (CHIME_FLAG_WIFI_INFO, INSERTRETICLE) (a screen only named by the add-device flow).
 */
public class RouterWiFiActivity extends SimpleActivity {
    public RouterWiFiActivity() {
        super(R.string.add_router_wifi_title);
    }
}
