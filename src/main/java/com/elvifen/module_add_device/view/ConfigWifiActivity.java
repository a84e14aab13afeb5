package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.adapter.ImageGuideAdapter;
import com.elvifen.module_add_device.presenter.VoicePrompt;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;

import java.util.Collections;

import me.relex.circleindicator.CircleIndicator;

/**
 * The Wi-Fi step of a QR set-up: the phone's Wi-Fi must suit the device. Once the user confirms,
 * Next opens the QR scan guide with the flow's extras; a RESULT_OK from the steps after it is
 * passed back up.
 */
public class ConfigWifiActivity extends BaseActivity {
    private static final int REQUEST_OPERATION = 57;

    ImageView iv_play_sound;
    ViewPager viewPager;
    TextView tv_des;
    TextView tv_des_title;
    CheckBox cb_confirm;
    TextView tv_next;
    CircleIndicator indicator;

    private Bundle bundle;
    private VoicePrompt voicePrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_wifi);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setTitle(getString(R.string.add_config_wifi_title));
        viewPager.setAdapter(new ImageGuideAdapter(this, Collections.singletonList(
                Uri.parse("res://" + getPackageName() + "/" + R.mipmap.add_config_wifi_router).toString())));
        indicator.setVisibility(View.GONE);
        cb_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> tv_next.setEnabled(isChecked));
        voicePrompt = new VoicePrompt(this, R.raw.voice_add_wifi);
        if (CustomUiManager.getAddDeviceVoice(this) != 1) {
            iv_play_sound.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CustomUiManager.getAddDeviceVoice(this) == 1) {
            voicePrompt.init();
            switchSoundIcon(voicePrompt.isOn());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        voicePrompt.release();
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

    private void switchSoundIcon(boolean isOpen) {
        iv_play_sound.setImageResource(isOpen ? R.mipmap.sound_img_on : R.mipmap.sound_img_off);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
