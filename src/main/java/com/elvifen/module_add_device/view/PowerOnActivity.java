package com.elvifen.module_add_device.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.GeneralGlideShowUtil;

/**
 * First step of adding a device: power it on. Once the user confirms, Next opens the reset guide
 * with the flow's extras (deviceTypeID, DistributionType, for a chime its DEVICE_SNNUM); a
 * RESULT_OK from the steps after it is passed back up.
 */
public class PowerOnActivity extends ConfirmStepActivity {
    private static final int REQUEST_RESET = 58;

    ImageView sdv_sketch;
    RelativeLayout layout_play;
    TextView tv_power_on_title;
    TextView tv_power_on_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStep(R.layout.activity_power_on, R.string.add_power_on_title, R.raw.voice_add_power_on);
        GeneralGlideShowUtil.toImgShow(sdv_sketch, R.mipmap.add_power_on_device);
        if (CustomUiManager.getAddDeviceVoice(this) != 1) {
            layout_play.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            intoNextStep(ResetDeviceActivity.class, bundle, REQUEST_RESET);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_play_sound || id == R.id.layout_play) {
            switchSoundIcon(voicePrompt.toggle());
        }
    }
}
