/*
 * Turns a push message into navigation. The string msgType picks the route: ALERT_MESSAGE opens
 * the device-message screen when a user is logged in, and the login screen otherwise, with an
 * empty bundle. Any other type opens the splash route. Every route is started with NEW_TASK and
 * SINGLE_TOP, so the screen can open in a new task and is reused if it is already on top.
 */
package com.fenrofen.base.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenrofen.base.entity.app_bean.MqttPushMessage;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceMessageStatus;

public class MqttPushUtils {
    /**
     * Compared by string value in the switch below, so the push payload must carry exactly "0" for
     * alerts.
     */
    public static final String ALERT_MESSAGE = "0";
    public static void getIntentAction(Context context, MqttPushMessage mqttPushMessage) {
        String msgType = mqttPushMessage.getMsgType();
        Bundle bundle = new Bundle();
        // msgType must be non-null, because a switch on a null String throws NullPointerException.
        switch (msgType) {
            case ALERT_MESSAGE:
                if (FenrofenUser.getInstance().isLogin()) {
                    DeviceMessageStatus deviceMessageStatus = new DeviceMessageStatus();
                    deviceMessageStatus.setDeviceName(mqttPushMessage.getDeviceName());
                    // The device ID must be a decimal number string, so "1024" becomes 1024L;
                    // anything else throws NumberFormatException before navigation.
                    deviceMessageStatus.setDeviceID(Long.parseLong(mqttPushMessage.getDeviceID()));
                    deviceMessageStatus.setDeviceUUID(mqttPushMessage.getUuid());
                    bundle.putSerializable("msgInfo", deviceMessageStatus);
                    // Channel is optional: when it is empty, neither the object's channel nor the
                    // CHANNEL_ID extra is set, so the receiver must handle the key being absent.
                    if (!TextUtils.isEmpty(mqttPushMessage.getChannel())) {
                        deviceMessageStatus.setChannel(Integer.parseInt(mqttPushMessage.getChannel()));
                        bundle.putInt("CHANNEL_ID", Integer.parseInt(mqttPushMessage.getChannel()));
                    }
                    // The same device data is also passed as separate string extras, and DEVICE_ID
                    // keeps the raw string that was parsed above.
                    bundle.putString("DEVICE_NAME", mqttPushMessage.getDeviceName());
                    bundle.putString("DEVICE_ID", mqttPushMessage.getDeviceID());
                    bundle.putString("DEVICE_UUID", mqttPushMessage.getUuid());
                    ARouterUtil.goActivity("/app/message/device", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                } else {
                    ARouterUtil.goActivity("/app/login/activity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                }
                break;
            default:
                ARouterUtil.goActivity("/app/splash/activity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP, bundle);
                break;
        }
    }
}
