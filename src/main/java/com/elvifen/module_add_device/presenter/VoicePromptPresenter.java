package com.elvifen.module_add_device.presenter;

import android.os.Bundle;

import com.fenrofen.sdk.common.DeviceType;

/**
 * The presenter of an add-device step with a voice prompt: the screen's sound icon follows the
 * prompts. The flow's extras (where the step keeps them) tell the device's type.
 */
public abstract class VoicePromptPresenter {
    /** A step's screen with the voice prompt icon. */
    public interface View {
        /** Shows the voice prompt icon as on or off. */
        void switchSoundIcon(boolean isOpen);
    }

    private final View view;
    VoicePrompt voicePrompt;
    /** The flow's extras, handed on to the next step. */
    public Bundle bundle;

    VoicePromptPresenter(View view) {
        this.view = view;
    }

    public int getDeviceTypeID() {
        return bundle.getInt("deviceTypeID", DeviceType.IPC);
    }

    public int getBellTypeID() {
        return bundle.getInt("bellTypeID", 0);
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
