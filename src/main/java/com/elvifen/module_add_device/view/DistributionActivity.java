package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Offers the other set-up methods (deviceTypeID, DistributionType, show_other) (a screen only named by the add-device flow).
 */
public class DistributionActivity extends SimpleActivity {
    public DistributionActivity() {
        super(R.string.add_distribution_title);
    }
}
