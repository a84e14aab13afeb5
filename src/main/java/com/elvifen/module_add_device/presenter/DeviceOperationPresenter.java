/*
 * On initData, keeps the flow's extras in the inherited bundle and binds the scan-QR sound as the
 * inherited voice prompt. The base class then loads, toggles and releases that prompt.
 */
package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.DeviceOperationContract;

import javax.inject.Inject;

/**
 * The QR scan guide: the device's type and its voice prompt.
 */
public class DeviceOperationPresenter extends VoicePromptPresenter implements DeviceOperationContract.Presenter {
    @Inject
    public DeviceOperationPresenter(DeviceOperationContract.View view) {
        super(view);
    }

    @Override
    public void initData(Context context, Bundle extras) {
        // An empty bundle on null extras lets getDeviceTypeID fall back to IPC instead of failing.
        bundle = extras != null ? extras : new Bundle();
        voicePrompt = new VoicePrompt(context, R.raw.voice_add_scan_qr);
    }
}
