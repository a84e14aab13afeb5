package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.presenter.VoicePrompt;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.GeneralGlideShowUtil;

/**
 * First step of adding a device: power it on. Once the user confirms, Next opens the reset guide
 * with the flow's extras (deviceTypeID, DistributionType, for a chime its DEVICE_SNNUM); a
 * RESULT_OK from the steps after it is passed back up.
 */
public class PowerOnActivity extends BaseActivity {
    private static final int REQUEST_RESET = 58;

    ImageView sdv_sketch;
    ImageView iv_play_sound;
    RelativeLayout layout_play;
    CheckBox cb_confirm;
    TextView tv_next;
    TextView tv_power_on_title;
    TextView tv_power_on_des;

    private Bundle bundle;
    private VoicePrompt voicePrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_on);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setTitle(getString(R.string.add_power_on_title));
        GeneralGlideShowUtil.toImgShow(sdv_sketch, R.mipmap.add_power_on_device);
        cb_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> tv_next.setEnabled(isChecked));
        voicePrompt = new VoicePrompt(this, R.raw.voice_add_power_on);
        if (CustomUiManager.getAddDeviceVoice(this) != 1) {
            layout_play.setVisibility(View.GONE);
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
            intoNextStep(ResetDeviceActivity.class, bundle, REQUEST_RESET);
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_play_sound || id == R.id.layout_play) {
            switchSoundIcon(voicePrompt.toggle());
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
