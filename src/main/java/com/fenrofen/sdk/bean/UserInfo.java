/*
 * Holds the signed-in account's details as private fields with getters only, so nothing in the
 * class sets them. It is Serializable, so it can be passed or stored as a whole.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * The signed-in account, as the cloud's login answer gives it.
 */
public class UserInfo implements Serializable {
    private long userID;
    private String userAccount;
    /**
     * The token from the login answer; the class keeps no expiry or refresh for it.
     */
    private String token;
    private String nickName;
    private String imageUrl;
    private String countryCode;
    private String phoneCode;
    private int loginType;

    public long getUserID() {
        return userID;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public int getLoginType() {
        return loginType;
    }
}
