package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.common.DeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a device supports, read from the capabilities the cloud lists for it. */
public class FenrofenDeviceUtil {

    public static boolean isLowPowerDevice(CameraInfo cameraInfo) {
        return cameraInfo.isLowPowerDevice();
    }

    /** Event recordings of a set length: firmware 57 on, on a device that does not record all the time (rec 0). */
    public static boolean isSupportEventRecordingDuration(CameraInfo cameraInfo) {
        return cameraInfo.getVer() >= 57 && cameraInfo.getRec() == 0;
    }

    /** The alarm interval can be set: firmware 22 on, with the intervals offered in afq. */
    public static boolean isSupportAlarmFrequency(CameraInfo cameraInfo) {
        return cameraInfo.getVer() >= 22 && cameraInfo.getAfq() > 0;
    }

    /** The length of the card's event recordings can be set (as for event recordings). */
    public static boolean isSupportSdRecordingDuration(CameraInfo cameraInfo) {
        return isSupportEventRecordingDuration(cameraInfo);
    }

    /** One camera channel of an NVR (channel ids start at 1). */
    public static boolean isNvrChannel(CameraInfo cameraInfo) {
        return cameraInfo.getDevTypeID() == DeviceType.NVR_NEUTRAL && cameraInfo.getNvrChannelId() > 0;
    }

    /** Battery devices report their battery and power use. */
    public static boolean isSupportPowerManagement(CameraInfo cameraInfo) {
        return isLowPowerDevice(cameraInfo);
    }

    /** Battery devices sense people by PIR; mains cameras detect motion in the picture. */
    public static boolean isSupportPir(CameraInfo cameraInfo) {
        return isLowPowerDevice(cameraInfo);
    }

    public static boolean isSupportMotion(CameraInfo cameraInfo) {
        return !isLowPowerDevice(cameraInfo);
    }

    /** Voice bells raise an alarm when taken off the wall. */
    public static boolean isSupportTamperAlarm(CameraInfo cameraInfo) {
        return cameraInfo.getDevTypeID() == DeviceType.VOICEBELL;
    }

    /** A device the app can talk through has a speaker (vtk 0 and 2: no talk). */
    public static boolean isSupportSpeakerVolume(CameraInfo cameraInfo) {
        return cameraInfo.getVtk() != 0 && cameraInfo.getVtk() != 2;
    }

    /** bel: the bells a doorbell drives, 1 mechanical, 2 wireless, 4 radio signal. */
    public static boolean isSupportMechanicalBell(CameraInfo cameraInfo) {
        return (cameraInfo.getBel() & 1) != 0;
    }

    public static boolean isSupportWirelessBell(CameraInfo cameraInfo) {
        return (cameraInfo.getBel() & 2) != 0;
    }

    public static boolean isSupportRadioSignal(CameraInfo cameraInfo) {
        return (cameraInfo.getBel() & 4) != 0;
    }

    /** A doorbell that plays a message the owner left to visitors (hmg). */
    public static boolean isSupportHostMessage(CameraInfo cameraInfo) {
        return cameraInfo.getHmg() > 0;
    }

    /** A floodlight camera's model (flm): 2 has two PIR sensors. */
    public static int getFlightCameraModel(CameraInfo cameraInfo) {
        return cameraInfo.getFlm();
    }

    /** The devices of the list as the screens show them, one after another. */
    public static List ParsingDevice(FenrofenDevice fenrofenDevice) {
        return new ArrayList<>(fenrofenDevice.getAllList());
    }

    /** The device reaches the cloud through an IoT hub (its parameters are IoT data points). */
    public static boolean isIothub(CameraInfo cameraInfo) {
        return cameraInfo.isIot();
    }

    /** Every family's devices, one after another. */
    public static List<CameraInfo> getAllFamilyDeviceList(List<FenrofenFamily> families) {
        List<CameraInfo> devices = new ArrayList<>();
        for (FenrofenFamily family : families) {
            devices.addAll(family.getFamilyDeviceList());
        }
        return devices;
    }

    /** Every family's devices by deviceID. */
    public static Map<String, CameraInfo> getAllFamilyDeviceMap(List<FenrofenFamily> families) {
        Map<String, CameraInfo> devices = new HashMap<>();
        for (CameraInfo device : getAllFamilyDeviceList(families)) {
            devices.put(device.getDeviceID(), device);
        }
        return devices;
    }
}
