package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Connects the phone to the chime's own hotspot (a screen only named by the add-device flow).
 */
public class ChimeApConnectActivity extends SimpleActivity {
    public ChimeApConnectActivity() {
        super(R.string.add_chime_ap_title);
    }
}
