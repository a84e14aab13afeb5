package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.PrepInstallBellContract;

import javax.inject.Inject;

/**
 * The doorbell installation step: its voice prompt.
 */
public class PrepInstallBellPresenter implements PrepInstallBellContract.Presenter {
    private final PrepInstallBellContract.View view;
    private VoicePrompt voicePrompt;

    @Inject
    public PrepInstallBellPresenter(PrepInstallBellContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        voicePrompt = new VoicePrompt(context, R.raw.voice_add_install_bell);
    }

    public void initSoundPlay() {
        voicePrompt.init();
    }

    /** Shows the icon as the prompts stand, loading the prompt again after a pause. */
    public void initSoundIcon() {
        voicePrompt.init();
        view.switchSoundIcon(voicePrompt.isOn());
    }

    public void clickSoundIcon() {
        view.switchSoundIcon(voicePrompt.toggle());
    }

    public void releasePool() {
        voicePrompt.release();
    }
}
