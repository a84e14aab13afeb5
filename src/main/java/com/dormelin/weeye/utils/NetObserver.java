/*
 * Registers one default-network callback per caller Context. On each network gained or lost, it
 * passes the listener WifiUtil's current info, read from the application context. stop with the
 * same Context unregisters it. start calls stop first, so starting twice for one Context replaces
 * the callback instead of adding a second one.
 */
package com.dormelin.weeye.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.fenrofen.base.util.WifiUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a screen when the phone's network comes or goes (as WifiUtil describes it), from start()
 * until stop().
 */
public class NetObserver {
    /**
     * Keyed by the Context given to start, not by its application context, so stop must get that
     * same object. The map keeps that Context referenced until stop removes it.
     */
    private static final Map<Context, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();

    public interface NetListener {
        void onNetChanged(String netInfo);
    }

    public static void start(Context context, NetListener listener) {
        stop(context);
        Context app = context.getApplicationContext();
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                listener.onNetChanged(WifiUtil.getNetInfo(app));
            }

            @Override
            public void onLost(Network network) {
                listener.onNetChanged(WifiUtil.getNetInfo(app));
            }
        };
        ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).registerDefaultNetworkCallback(callback);
        callbacks.put(context, callback);
    }

    public static void stop(Context context) {
        // remove returns null for a Context that was never started or is already stopped, so stop
        // then does nothing.
        ConnectivityManager.NetworkCallback callback = callbacks.remove(context);
        if (callback != null) {
            ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(callback);
        }
    }
}
