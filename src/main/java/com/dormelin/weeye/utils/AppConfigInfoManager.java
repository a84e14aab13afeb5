/*
 * Fetches the user agreement and privacy policy config for a language, country code and phone
 * code, keeping a versioned copy of each combination in memory and in MMKV. get first calls
 * redirect, then asks getAppConfig for anything newer than the local version. It returns either
 * the newer server data, which it stores, or the local copy. sAppConfigMap is the shared cache:
 * filled from storage when the class loads, read through getFromLocal and written through
 * saveToLocal.
 */
package com.dormelin.weeye.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.AppConfigInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.utils.MMKVUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.weeye.bean.AppConfig;
import com.dormelin.weeye.bean.AppConfigData;
import com.dormelin.weeye.bean.AppConfigKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppConfigInfoManager {

    private static final String APP_CONFIG_INFO = "app_config_info";

    /**
     * Cache keyed by language, country code and phone code; each write rewrites the stored copy as
     * one JSON list.
     */
    private static HashMap<AppConfigKey, AppConfigData> sAppConfigMap = new HashMap<>();

    static {
        // Runs once at class load, so the cache holds the stored entries before the first get.
        getAllFromSp();
    }

    private static void saveToSp(AppConfigKey key, AppConfigData data) {
        ArrayList<AppConfig> configs = new ArrayList<>();
        Iterator<Map.Entry<AppConfigKey, AppConfigData>> entriesIterator = sAppConfigMap.entrySet().iterator();
        while (entriesIterator.hasNext()) {
            Map.Entry<AppConfigKey, AppConfigData> entry = entriesIterator.next();
            AppConfig appConfig = new AppConfig(entry.getKey(), entry.getValue());
            configs.add(appConfig);
        }
        // The whole map is serialized, not just the passed entry, so the stored list holds every
        // entry cached at the time of the write.
        String save = JSON.toJSONString(configs);
        MMKVUtil.setData(APP_CONFIG_INFO, save);
    }

    private static void getAllFromSp() {
        String save = MMKVUtil.getData(APP_CONFIG_INFO);
        // Empty or absent storage leaves the cache empty; parsed entries are added under their own
        // key.
        if (!TextUtils.isEmpty(save)) {
            List<AppConfig> appConfigs = JSONArray.parseArray(save, AppConfig.class);
            if (appConfigs != null && !appConfigs.isEmpty()) {
                for (AppConfig appConfig : appConfigs) {
                    sAppConfigMap.put(appConfig.key, appConfig.data);
                }
            }
        }
    }

    private static void getFromSp(AppConfigKey key) {

    }

    private static AppConfigData getFromLocal(AppConfigKey key) {
        getFromSp(key);
        AppConfigData data = sAppConfigMap.get(key);
        // A missing entry becomes a version 0 placeholder with null texts, cached but not stored,
        // so the server is asked for any version above 0.
        if (data == null) {
            data = new AppConfigData(0, null, null);
            sAppConfigMap.put(key, data);
        }
        return data;
    }

    private static void saveToLocal(AppConfigKey key, AppConfigData data) {
        // An entry whose key returns null from getKey is neither cached nor stored.
        if (key.getKey() == null)
            return;
        sAppConfigMap.put(key, data);
        saveToSp(key, data);
    }

    public static synchronized void get(Object tag, String countryCode, String phoneCode, IBaseModelCallback<AppConfigData> callback) {
        String langType = SdkUtils.getLangType(FenrofenSdk.getInstance().getContext());
        FenrofenUser.getInstance().redirect(tag, countryCode, phoneCode, "a", new IRedirectCallback() {
            @Override
            public void onSuccess() {
                AppConfigKey appConfigKey = new AppConfigKey(langType, countryCode, phoneCode);
                AppConfigData fromLocal = getFromLocal(appConfigKey);
                FenrofenUser.getInstance().getAppConfig(tag, fromLocal.version, new IBaseModelCallback<AppConfigInfo>() {
                    @Override
                    public void onSuccess(AppConfigInfo info) {
                        AppConfigData appConfigData;
                        // Server data replaces the local copy only when its version is higher.
                        // Example: local 2 and server 3 stores and returns version 3, while a null
                        // info or server version 2 returns the local copy, which may be the empty
                        // placeholder.
                        if (info != null && info.version > fromLocal.version) {
                            appConfigData = new AppConfigData(info.version, info.userAgreement, info.privacyPolicy);
                            saveToLocal(appConfigKey, appConfigData);
                        } else {
                            appConfigData = fromLocal;
                        }
                        callback.onSuccess(appConfigData);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        callback.onFailed(errorCode, errorMsg);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFailed(errorCode, errorMsg);
            }
        });
    }

    /**
     * Cancels the requests issued with this tag, which is the tag passed to get.
     */
    public static void cancel(Object tag) {
        FenrofenUser.getInstance().cancelRequest(tag);
    }

}
