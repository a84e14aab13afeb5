package com.fenrofen.base.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the screen it was made for when the app's exit broadcast (com.fenrofen.test.exit_app)
 * arrives. It holds that screen itself: the context a receiver is handed is not always the one
 * that registered it.
 */
public class ExitAppReceiver extends BroadcastReceiver {
    private final Activity screen;

    /** For a receiver that decides itself what to close (it overrides onReceive). */
    public ExitAppReceiver() {
        this(null);
    }

    public ExitAppReceiver(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        screen.finish();
    }
}
