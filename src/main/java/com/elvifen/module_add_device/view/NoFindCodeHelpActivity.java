package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Tells where a device's code is printed (a screen only named by the add-device flow).
 */
public class NoFindCodeHelpActivity extends SimpleActivity {
    public NoFindCodeHelpActivity() {
        super(R.string.add_no_find_code_title);
    }
}
