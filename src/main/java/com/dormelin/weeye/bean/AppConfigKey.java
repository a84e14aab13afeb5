package com.dormelin.weeye.bean;

import java.util.Objects;

/**
 * What the app-config cache is keyed by: the phone's language, the country code and the phone
 * code.
 */
public class AppConfigKey {
    public String langType;
    public String countryCode;
    public String phoneCode;

    public AppConfigKey() {
    }

    public AppConfigKey(String langType, String countryCode, String phoneCode) {
        this.langType = langType;
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
    }

    /** The key as one text, or null while the language is unknown. */
    public String getKey() {
        return langType == null ? null : langType + "_" + countryCode + "_" + phoneCode;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppConfigKey && Objects.equals(getKey(), ((AppConfigKey) o).getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey());
    }
}
