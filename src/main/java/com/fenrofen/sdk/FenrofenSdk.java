package com.fenrofen.sdk;

import android.content.Context;

/**
 * Holds the application context the SDK works in.
 */
public class FenrofenSdk {
    private static final FenrofenSdk INSTANCE = new FenrofenSdk();
    private Context context;

    public static FenrofenSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        FenrofenUser.getInstance().forgetLoadedState();
    }

    public Context getContext() {
        return context;
    }
}
