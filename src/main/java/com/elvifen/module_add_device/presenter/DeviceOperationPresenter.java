package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.DeviceOperationContract;

import javax.inject.Inject;

/**
 * The QR scan guide: the device's type and its voice prompt.
 */
public class DeviceOperationPresenter implements DeviceOperationContract.Presenter {
    private final DeviceOperationContract.View view;
    private Bundle bundle;
    private VoicePrompt voicePrompt;

    @Inject
    public DeviceOperationPresenter(DeviceOperationContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        bundle = extras != null ? extras : new Bundle();
        voicePrompt = new VoicePrompt(context, R.raw.voice_add_scan_qr);
    }

    public int getDeviceTypeID() {
        return bundle.getInt("deviceTypeID", 2);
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
