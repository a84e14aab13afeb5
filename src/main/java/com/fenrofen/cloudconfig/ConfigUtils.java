package com.fenrofen.cloudconfig;

import android.content.Context;

import com.fenrofen.base.util.AppConfigManager;

/**
 * The cloud's configuration of the app's services, as AppConfigManager keeps it.
 */
public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    /** Whether this build's customer service is open (configuration key supportCustomerService, on unless set to 0). */
    public boolean isSupportCustomerService(Context context) {
        return AppConfigManager.getInstance().getInt("supportCustomerService", 1) == 1;
    }
}
