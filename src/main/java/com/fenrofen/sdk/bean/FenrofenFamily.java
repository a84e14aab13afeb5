package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FenrofenFamily implements Serializable {
    private String familyId;
    private String familyName;
    /** The owner's name (for a default family name). */
    private String userName;
    /** The signed-in user owns the family (else is a member). */
    private boolean owner;
    private List<FenrofenRoom> roomList = new ArrayList<>();
    /** Every device of the family, in rooms or not. */
    private ArrayList<CameraInfo> familyDeviceList = new ArrayList<>();
    /** Marked in the family list as the one shown. */
    private boolean check;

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

    public String getUserName() {
        return userName;
    }

    public boolean isOwner() {
        return owner;
    }

    public List<FenrofenRoom> getRoomList() {
        return roomList;
    }

    public List<CameraInfo> getFamilyDeviceList() {
        return familyDeviceList;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
