package com.fenrofen.sdk.bean;

/**
 * The cloud's user agreement and privacy policy for the app, and their version.
 */
public class AppConfigInfo {
    public int version;
    public String userAgreement;
    public String privacyPolicy;
}
