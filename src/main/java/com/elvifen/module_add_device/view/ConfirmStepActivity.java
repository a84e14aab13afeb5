package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.presenter.VoicePrompt;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;

/**
 * An add-device step with a voice prompt that the user confirms before Next, keeping the flow's
 * extras; a RESULT_OK from the steps after it is passed back up.
 */
public abstract class ConfirmStepActivity extends BaseActivity {
    ImageView iv_play_sound;
    CheckBox cb_confirm;
    TextView tv_next;

    Bundle bundle;
    VoicePrompt voicePrompt;

    /** Shows {@code layout} titled {@code title}, with {@code sound} as its prompt; Next follows the confirm box. */
    void initStep(int layout, int title, int sound) {
        setContentView(layout);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        setTitle(getString(title));
        cb_confirm.setOnCheckedChangeListener((buttonView, isChecked) -> tv_next.setEnabled(isChecked));
        voicePrompt = new VoicePrompt(this, sound);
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

    void switchSoundIcon(boolean isOpen) {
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
