package com.elvifen.module_add_device.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.contract.ResetDeviceContract;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;
import com.fenrofen.base.common.Distribution;

import javax.inject.Inject;

/**
 * The reset guide: the device's type, its voice prompt, the phone's Wi-Fi (handed on as the
 * network to set the device up on) and the set-up method that follows, by the flow's
 * DistributionType.
 */
public class ResetDevicePresenter extends VoicePromptPresenter implements ResetDeviceContract.Presenter {
    private final ResetDeviceContract.View view;
    private Context context;
    /** The chime's network cable is plugged in: the next step is the chime's own hotspot. */
    public boolean isInsertReticle;

    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            readWifiName();
        }
    };

    @Inject
    public ResetDevicePresenter(ResetDeviceContract.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        this.context = context;
        bundle = extras != null ? extras : new Bundle();
        isInsertReticle = bundle.getBoolean(ChimeProNetActivity.INSERTRETICLE, false);
        voicePrompt = new VoicePrompt(context, R.raw.voice_add_reset);
    }

    /** Follows the phone's Wi-Fi while the screen shows. */
    public void registerWifi() {
        context.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        readWifiName();
    }

    public void unRegisterWifi() {
        context.unregisterReceiver(wifiReceiver);
    }

    /** Keeps the name of the Wi-Fi the phone is on (if any) as the network for the device. */
    private void readWifiName() {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null || info.getNetworkId() == -1 ? null : info.getSSID();
        if (ssid != null && !ssid.equals(WifiManager.UNKNOWN_SSID)) {
            bundle.putString(AddSeriesTypeActivity.WIFINAME, ssid.replaceAll("^\"|\"$", ""));
        }
    }

    /** Goes on to the set-up method of the flow's DistributionType. */
    public void clickNext() {
        switch (bundle.getInt("DistributionType", Distribution.DISTRIBUTION_QR)) {
            case Distribution.DISTRIBUTION_SMART:
                view.goSmartWiFiActivity(bundle);
                break;
            case Distribution.DISTRIBUTION_AP:
            case Distribution.DISTRIBUTION_CHIME:
                view.goRouterWiFiActivity(bundle);
                break;
            case Distribution.DISTRIBUTION_4G:
                view.goChimeScanCodeActivity(bundle);
                break;
            case Distribution.DISTRIBUTION_WIRED:
                view.goConnectDeviceActivity(bundle);
                break;
            default:
                view.goConfigWifiActivity(bundle);
                break;
        }
    }
}
