package com.fenrofen.base.common;

import android.view.View;

import com.alibaba.sdk.android.oss.OSSClient;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the app keeps in memory while it runs: the families and devices last read from the cloud.
 */
public class Preference {
    private static final Preference INSTANCE = new Preference();
    /** Set when the account's data must move to another region's cloud; the main screen then offers it. */
    public static boolean MIGRATE;
    /** The country whose cloud the data moves to, or empty for the account's own. */
    public static String MIGRATE_COUNTRY_CODE;

    private List<FenrofenFamily> cacheFamilyList;
    private boolean play = true;
    private List<CameraInfo> cacheDeviceList = new ArrayList<>();
    private Map<String, CameraInfo> cacheDeviceMap = new HashMap<>();
    private FenrofenFamily currentFamily;
    private FenrofenFamily operatingFamily;
    private List<CameraInfo> noRoomDeviceList = new ArrayList<>();
    /** The first home card's live-view and all-options buttons, for the new-user guide. */
    public View playView;
    public View setView;

    public static Preference getPreference() {
        return INSTANCE;
    }

    /** The account's devices as last read from the cloud (null before they are read). */
    public static FenrofenDevice getFenrofenDevice() {
        return FenrofenUser.getInstance().getFenrofenDevice();
    }

    /** Whether the add-device steps play their voice prompts. */
    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    /** The families, or null before they are first read. */
    public List<FenrofenFamily> getCacheFamilyList() {
        return cacheFamilyList;
    }

    public void setCacheFamilyList(List<FenrofenFamily> cacheFamilyList) {
        this.cacheFamilyList = cacheFamilyList;
    }

    /** Every family's devices (never null). */
    public List<CameraInfo> getCacheDeviceList() {
        return cacheDeviceList;
    }

    public void setCacheDeviceList(List<CameraInfo> cacheDeviceList) {
        this.cacheDeviceList = cacheDeviceList;
    }

    /** Every family's devices by deviceID (never null). */
    public Map<String, CameraInfo> getCacheDeviceMap() {
        return cacheDeviceMap;
    }

    public void setCacheDeviceMap(Map<String, CameraInfo> cacheDeviceMap) {
        this.cacheDeviceMap = cacheDeviceMap;
    }

    /** The family the home page shows, or null before the families are read. */
    public FenrofenFamily getCurrentFamily() {
        return currentFamily;
    }

    public void setCurrentFamily(FenrofenFamily currentFamily) {
        this.currentFamily = currentFamily;
    }

    /** The family a family screen works on, or null. */
    public FenrofenFamily getOperatingFamily() {
        return operatingFamily;
    }

    public void setOperatingFamily(FenrofenFamily operatingFamily) {
        this.operatingFamily = operatingFamily;
    }

    /** The current family's own devices that are in no room. */
    public List<CameraInfo> getNoRoomDeviceList() {
        return noRoomDeviceList;
    }

    public void setNoRoomDeviceList(List<CameraInfo> noRoomDeviceList) {
        this.noRoomDeviceList = noRoomDeviceList;
    }

    /** The message list's text and picture, for the message guide (none while no list shows them). */
    public View msgDesView;
    public View msgImgView;
    /** The alarm pictures' cloud storage client and bucket of the message list open now. */
    private OSSClient oss;
    private String bucket;

    public void setOss(OSSClient oss) {
        this.oss = oss;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }
}
