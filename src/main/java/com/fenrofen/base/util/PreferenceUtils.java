package com.fenrofen.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.base.app.FenrofenApplication;

/**
 * The app's own settings, kept across starts.
 */
public class PreferenceUtils {
    private static final String PREFS = "fenrofen_preference";
    private static final String CONSENT_POLICY = "consent_policy";
    private static final String BELL_ACCEPT_MSG = "bell_accept_msg";
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return FenrofenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether the user has agreed to the user agreement and privacy policy. */
    public boolean getConsentPolicy() {
        return prefs().getBoolean(CONSENT_POLICY, false);
    }

    public void setConsentPolicy(boolean agreed) {
        prefs().edit().putBoolean(CONSENT_POLICY, agreed).apply();
    }

    /** The doorbell call answered last, as "msgID-deviceID-timeStamp", or "". */
    public String getBellAcceptMsg() {
        return prefs().getString(BELL_ACCEPT_MSG, "");
    }
}
