package com.fenrofen.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.callback.IStringResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's configuration as the cloud sets it for the account (switches such as the four-video
 * view, the rating prompt, statistics, the main screen's navigation). The last one read is kept,
 * so a start uses it before the cloud answers again.
 */
public class AppConfigManager {
    private static final String PREFS = "app_config";
    private static final String KEY_CONFIG = "config";
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    public interface AppConfigCallback {
        void onSuccess();

        void onFailed();

        void downloadLanguageComplete();
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return FenrofenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Reads the configuration from the cloud and keeps it. */
    public void getConfigurations(AppConfigCallback callback) {
        FenrofenUser.getInstance().getConfigurations(new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                prefs().edit().putString(KEY_CONFIG, response).apply();
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed();
            }
        });
    }

    /** The kept value of {@code key}, or {@code def} before the cloud has set it. */
    public int getInt(String key, int def) {
        return config().optInt(key, def);
    }

    public String getString(String key, String def) {
        return config().optString(key, def);
    }

    private JSONObject config() {
        try {
            return new JSONObject(prefs().getString(KEY_CONFIG, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
