package com.elvifen.module_add_device.view.chime;

import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * Takes the chime's serial number typed in (a screen only named by the add-device flow).
 */
public class ChimeInputSnNumActivity extends BaseActivity {
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.add_input_sn_title));
    }
}
