package com.fenrofen.base.util.statistic;

import com.fenrofen.sdk.utils.Logger;

import java.util.Map;

/**
 * The app's usage statistics: each entry is an event id with its values (written to the log).
 */
public class StatInterface {
    private static final StatInterface INSTANCE = new StatInterface();

    public static StatInterface getInstance() {
        return INSTANCE;
    }

    /** Switched by the cloud's configuration (buried-point switch). */
    private boolean enabled = true;

    public void enable(boolean enabled) {
        this.enabled = enabled;
    }

    public void addData(Map<String, ?> data, String eventId) {
        if (!enabled) {
            return;
        }
        Logger.i("StatInterface", eventId + " " + data);
    }
}
