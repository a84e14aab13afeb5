package com.fenrofen.sdk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices as the cloud lists them.
 */
public class FenrofenDevice {
    private List<CameraInfo> allList = new ArrayList<>();
    private List<CameraInfo> chimes = new ArrayList<>();

    public List<CameraInfo> getAllList() {
        return allList;
    }

    public List<CameraInfo> getChimes() {
        return chimes;
    }
}
