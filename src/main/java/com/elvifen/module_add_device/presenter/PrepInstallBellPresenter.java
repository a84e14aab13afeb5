/*
 * Binds the doorbell installation sound as the voice prompt that the base class loads, toggles and
 * releases. Unlike the scan guide, initData does not store the extras.
 */
package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.PrepInstallBellContract;

import javax.inject.Inject;

/**
 * The doorbell installation step: its voice prompt.
 */
public class PrepInstallBellPresenter extends VoicePromptPresenter implements PrepInstallBellContract.Presenter {
    @Inject
    public PrepInstallBellPresenter(PrepInstallBellContract.View view) {
        super(view);
    }

    @Override
    public void initData(Context context, Bundle extras) {
        voicePrompt = new VoicePrompt(context, R.raw.voice_add_install_bell);
    }
}
