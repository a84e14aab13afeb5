/*
 * Reports each connectivity change to its listener, choosing one of three callbacks from the
 * active network.
 */
package com.fenrofen.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Tells its listener, on each connectivity change, whether the phone is now on Wi-Fi (and which),
 * on mobile data or without a network.
 */
public class WifiReceiver extends BroadcastReceiver {

    public interface WifiChangeListener {
        void changeWifi(android.net.wifi.WifiInfo wifiInfo);

        void connectTraffic();

        void disConnected();
    }

    private final WifiChangeListener listener;

    public WifiReceiver(WifiChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as disconnected.
        if (info == null || !info.isConnected()) {
            listener.disConnected();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            // WifiManager is taken from the application context, which avoids holding an Activity
            // through the system service.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            listener.changeWifi(wifi.getConnectionInfo());
        } else {
            // Any connected type other than Wi-Fi, such as mobile data, is reported as traffic.
            listener.connectTraffic();
        }
    }
}
