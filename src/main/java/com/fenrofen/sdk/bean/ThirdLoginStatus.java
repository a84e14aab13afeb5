package com.fenrofen.sdk.bean;

/**
 * Whether an account signed in through a third party may bind an email, and whether it has one.
 */
public class ThirdLoginStatus {
    public boolean bindEnable;
    public boolean bindState;
}
