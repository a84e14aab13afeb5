/*
 * Holds the application context and an optional IoT login-status listener in one shared instance;
 * init must run before the context is read, as FenrofenUser's preferences need it.
 */
package com.fenrofen.sdk;

import android.content.Context;

/**
 * Holds the application context the SDK works in.
 */
public class FenrofenSdk {
    private static final FenrofenSdk INSTANCE = new FenrofenSdk();
    private Context context;
    private FenrofenIotLoginStatusListener iotLoginStatusListener;

    /** Told the IoT login status: 1 connected, 2 signed out, 3 connecting, 11 reconnecting, 12 failed. */
    public interface FenrofenIotLoginStatusListener {
        void onStatus(int status);
    }

    public static FenrofenSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeping the application context, not the one passed, avoids holding an activity past its
        // life.
        this.context = context.getApplicationContext();
        // Makes FenrofenUser reread its session from preferences under this context.
        FenrofenUser.getInstance().forgetLoadedState();
    }

    public Context getContext() {
        return context;
    }

    public void setFenrofenIotLoginStatusListener(FenrofenIotLoginStatusListener listener) {
        this.iotLoginStatusListener = listener;
    }

    void reportIotLoginStatus(int status) {
        if (iotLoginStatusListener != null) {
            iotLoginStatusListener.onStatus(status);
        }
    }
}
