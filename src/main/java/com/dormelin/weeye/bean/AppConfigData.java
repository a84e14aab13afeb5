package com.dormelin.weeye.bean;

/**
 * A cached user agreement and privacy policy, with the version the cloud gave them.
 */
public class AppConfigData {
    public int version;
    public String userAgreement;
    public String privacyPolicy;

    public AppConfigData() {
    }

    public AppConfigData(int version, String userAgreement, String privacyPolicy) {
        this.version = version;
        this.userAgreement = userAgreement;
        this.privacyPolicy = privacyPolicy;
    }
}
