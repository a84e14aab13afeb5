package com.elvifen.module_add_device.view;

import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * Offers the other set-up methods (deviceTypeID, DistributionType, show_other) (a screen only named by the add-device flow).
 */
public class DistributionActivity extends BaseActivity {
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.add_distribution_title));
    }
}
