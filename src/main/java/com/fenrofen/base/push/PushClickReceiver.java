/*
 * Forwards the payload of a tapped notification's broadcast to FenrofenPushManager.
 */
package com.fenrofen.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A tapped push notification: its payload goes to FenrofenPushManager.onMessageClick.
 */
public class PushClickReceiver extends BroadcastReceiver {
    /**
     * The extra key that showPush writes the JSON payload under.
     */
    static final String PAYLOAD = "payload";

    @Override
    public void onReceive(Context context, Intent intent) {
        FenrofenPushManager.getInstance().onMessageClick(context, intent.getStringExtra(PAYLOAD));
    }
}
