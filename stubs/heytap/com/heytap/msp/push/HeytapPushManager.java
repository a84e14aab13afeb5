/*
 * Stand-in for Heytap push (com.heytap.msp, the push service of OPPO phones; not served by the
 * registry): only the member the app calls. No push service runs here, so there is no system
 * prompt for it to raise.
 */
package com.heytap.msp.push;

public class HeytapPushManager {

    /** Would ask the system to let the app post notifications; without the service, nothing to ask. */
    public static void requestNotificationPermission() {
    }
}
