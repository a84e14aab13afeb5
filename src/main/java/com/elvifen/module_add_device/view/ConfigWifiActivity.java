package com.elvifen.module_add_device.view;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.adapter.ImageGuideAdapter;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;

import java.util.Collections;

import me.relex.circleindicator.CircleIndicator;

/**
 * The Wi-Fi step of a QR set-up: the phone's Wi-Fi must suit the device. Once the user confirms,
 * Next opens the QR scan guide with the flow's extras; a RESULT_OK from the steps after it is
 * passed back up.
 */
public class ConfigWifiActivity extends ConfirmStepActivity {
    private static final int REQUEST_OPERATION = 57;

    ViewPager viewPager;
    TextView tv_des;
    TextView tv_des_title;
    CircleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStep(R.layout.activity_config_wifi, R.string.add_config_wifi_title, R.raw.voice_add_wifi);
        viewPager.setAdapter(new ImageGuideAdapter(this, Collections.singletonList(
                Uri.parse("res://" + getPackageName() + "/" + R.mipmap.add_config_wifi_router).toString())));
        indicator.setVisibility(View.GONE);
        if (CustomUiManager.getAddDeviceVoice(this) != 1) {
            iv_play_sound.setVisibility(View.GONE);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_next) {
            intoNextStep(DeviceOperationActivity.class, bundle, REQUEST_OPERATION);
        } else if (id == R.id.iv_play_sound) {
            switchSoundIcon(voicePrompt.toggle());
        } else if (id == R.id.tv_help) {
            CommonUtils.showDialog(this, getString(R.string.add_config_wifi_help), (dialog, which) -> dialog.dismiss(), true);
        }
    }
}
