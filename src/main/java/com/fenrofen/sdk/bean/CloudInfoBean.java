/*
 * Holds one device model's promotion data and the seller's contacts, with a nested class for the
 * contacts. It has getters only and no constructor besides the default one, so until filled by
 * other means tp and afterSaleInfo read null and both flags read false.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** One device model's promotion: cloud and AI trials, and the seller's after-sales contacts. */
public class CloudInfoBean implements Serializable {
    private String tp;
    private boolean cloudOpen;
    private boolean aiOpen;
    private AfterSaleInfo afterSaleInfo;

    public String getTp() {
        return tp;
    }

    /**
     * A primitive boolean, so a model with no value reads as false rather than null.
     */
    public boolean getCloudOpen() {
        return cloudOpen;
    }

    public boolean getAiOpen() {
        return aiOpen;
    }

    public AfterSaleInfo getAfterSaleInfo() {
        return afterSaleInfo;
    }

    /**
     * Must stay Serializable because the outer bean holds one in a non-transient field; otherwise
     * serializing the outer bean throws NotSerializableException.
     */
    public static class AfterSaleInfo implements Serializable {
        private String email;
        private String facebook;
        private String phone;

        public String getEmail() {
            return email;
        }

        public String getFacebook() {
            return facebook;
        }

        public String getPhone() {
            return phone;
        }
    }
}
