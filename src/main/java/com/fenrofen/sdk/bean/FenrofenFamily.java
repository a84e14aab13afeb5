package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class FenrofenFamily implements Serializable {
    private String familyId;
    private String familyName;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }
}
