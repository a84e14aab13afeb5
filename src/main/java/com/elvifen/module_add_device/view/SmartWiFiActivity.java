package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Connects the device to the Wi-Fi (addSnNum) (a screen only named by the add-device flow), then
 * hands on to the device search with the flow's extras and passes its result back up.
 */
public class SmartWiFiActivity extends SimpleActivity {
    public SmartWiFiActivity() {
        super(R.string.add_smart_wifi_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            intoNextStep(SearchDeviceActivity.class, bundle, 35);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
