package com.fenrofen.base.push;

import android.content.Context;

import com.fenrofen.base.entity.app_bean.MqttPushMessage;
import com.fenrofen.base.util.MqttPushUtils;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * Where a tapped push notification leads: its payload (JSON) names the screen.
 */
public class FenrofenPushManager {
    private static final FenrofenPushManager INSTANCE = new FenrofenPushManager();

    public static FenrofenPushManager getInstance() {
        return INSTANCE;
    }

    public void onMessageClick(Context context, String payload) {
        MqttPushUtils.getIntentAction(context, GsonUtil.fromJson(payload, MqttPushMessage.class));
    }
}
