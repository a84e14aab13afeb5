package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns the cloud's answers into the SDK's beans.
 */
public class JsonUtil {

    /** The device list answer (a JSON list of devices): every device, and the chimes among them. */
    public static FenrofenDevice getFenrofenDevice(String json) {
        FenrofenDevice device = new FenrofenDevice();
        List<CameraInfo> list = GsonUtil.fromJson(json, new TypeToken<List<CameraInfo>>() {
        }.getType());
        if (list != null) {
            for (CameraInfo camera : list) {
                device.getAllList().add(camera);
                if (camera.isChime()) {
                    device.getChimes().add(camera);
                }
            }
        }
        return device;
    }

    /** Every device of the list, one after another. */
    public static ArrayList FenrofenDeviceToCameraInfo(FenrofenDevice fenrofenDevice) {
        return new ArrayList<>(fenrofenDevice.getAllList());
    }

    /**
     * Copies a device's capabilities ({@code caps}: a JSON object of CameraInfo fields, e.g. an NVR
     * channel's {"led":1}) onto {@code cameraInfo}; unknown names are skipped.
     */
    public static void getCameraCapability(CameraInfo cameraInfo, String caps) {
        for (Map.Entry<String, JsonElement> cap : JsonParser.parseString(caps).getAsJsonObject().entrySet()) {
            try {
                Field field = CameraInfo.class.getDeclaredField(cap.getKey());
                field.setAccessible(true);
                field.set(cameraInfo, GsonUtil.fromJson(cap.getValue().toString(), field.getGenericType()));
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Logger.e("JsonUtil", "unknown capability " + cap.getKey());
            }
        }
    }
}
