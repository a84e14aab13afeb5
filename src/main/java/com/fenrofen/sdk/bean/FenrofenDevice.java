/*
 * Holds the account's device list and cuts it into views by device type. allList is the one source
 * that the type getters read. Each call scans it again and returns a fresh list, so the next call
 * picks up any change to allList. Chimes sit in a list of their own that no filter reads.
 */
package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.common.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices as the cloud lists them.
 */
public class FenrofenDevice {
    private List<CameraInfo> allList = new ArrayList<>();
    private List<CameraInfo> chimes = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so adding to it changes what every type getter finds.
     */
    public List<CameraInfo> getAllList() {
        return allList;
    }

    /** The serials of all the devices. */
    public ArrayList<String> getAllListSn2() {
        ArrayList<String> serials = new ArrayList<>();
        // One serial per device, in the order of allList.
        for (CameraInfo info : allList) {
            serials.add(info.getSnNum());
        }
        return serials;
    }

    public List<CameraInfo> getChimes() {
        return chimes;
    }

    public List<CameraInfo> getNvrs() {
        return ofType(DeviceType.NVR, DeviceType.NVR_NEUTRAL);
    }

    public List<CameraInfo> getIpcs() {
        return ofType(DeviceType.IPC, DeviceType.BABY_MONITOR);
    }

    public List<CameraInfo> getDoorBells() {
        return ofType(DeviceType.DOORBELL);
    }

    public List<CameraInfo> getVoiceBells() {
        return ofType(DeviceType.VOICEBELL);
    }

    public List<CameraInfo> getFourthGenerations() {
        return ofType(DeviceType.CAMERA_4G);
    }

    public List<CameraInfo> getBatteryCameras() {
        return ofType(DeviceType.BATTERY_CAMERA);
    }

    public List<CameraInfo> getFlightCameras() {
        return ofType(DeviceType.FLIGHT_CAMERA);
    }

    /** The devices of the list whose type is one of {@code types}. */
    private List<CameraInfo> ofType(int... types) {
        // A new list that keeps the order of allList. For example, with NVR and NVR_NEUTRAL as the
        // types, a list holding an IPC and then an NVR yields only the NVR.
        List<CameraInfo> devices = new ArrayList<>();
        for (CameraInfo info : allList) {
            for (int type : types) {
                if (info.getDevTypeID() == type) {
                    devices.add(info);
                }
            }
        }
        return devices;
    }
}
