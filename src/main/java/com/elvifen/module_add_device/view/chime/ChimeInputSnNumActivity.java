package com.elvifen.module_add_device.view.chime;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Takes the chime's serial number typed in (a screen only named by the add-device flow).
 */
public class ChimeInputSnNumActivity extends SimpleActivity {
    public ChimeInputSnNumActivity() {
        super(R.string.add_input_sn_title);
    }
}
