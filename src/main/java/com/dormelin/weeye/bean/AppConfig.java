package com.dormelin.weeye.bean;

/**
 * One entry of the app-config cache as it is saved: its key and its data.
 */
public class AppConfig {
    public AppConfigKey key;
    public AppConfigData data;

    public AppConfig() {
    }

    public AppConfig(AppConfigKey key, AppConfigData data) {
        this.key = key;
        this.data = data;
    }
}
