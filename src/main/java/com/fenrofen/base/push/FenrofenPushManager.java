/*
 * Shows push notifications for the signed-in account and routes a tapped one to its screen.
 * initPush starts a polling loop on the main thread that reads the feed and shows one notification
 * per message. Each notification carries its JSON payload to PushClickReceiver, which hands it to
 * onMessageClick, and MqttPushUtils picks the screen from the parsed message. Each initPush call
 * starts a new loop and ends earlier ones.
 */
package com.fenrofen.base.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.base.R;
import com.fenrofen.base.util.NotificationUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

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

    /**
     * The payload is the same JSON that showPush put into the tap intent.
     */
    public void onMessageClick(Context context, String payload) {
        MqttPushUtils.getIntentAction(context, GsonUtil.fromJson(payload, MqttPushMessage.class));
    }

    /**
     * The wait in milliseconds after each answer, so there are at most about 20 reads a minute.
     */
    private static final long PUSH_FEED_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Counts subscriptions; a feed read of an earlier one stops. */
    private int subscription;
    /**
     * Gives each shown notification its own id and PendingIntent request code.
     */
    private int notificationId;

    /**
     * Subscribes to the push feed of the signed-in account (stand-in push service: the feed is
     * read every few seconds while signed in); each message shows its notification.
     */
    public void initPush(Application application) {
        // Incrementing first makes every running loop's run stale, so that loop stops at its next
        // check.
        readPushFeed(application, ++subscription);
    }

    private void readPushFeed(Application application, int run) {
        // A loop also ends when the user signs out, and only a new initPush call restarts it.
        if (run != subscription || !FenrofenUser.getInstance().isLogin()) {
            return;
        }
        FenrofenUser.getInstance().getPushMessages(new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The response must be a JSON array, and each element's JSON text becomes one
                // payload.
                for (JsonElement message : JsonParser.parseString(response).getAsJsonArray()) {
                    showPush(application, message.toString());
                }
                // The next read is scheduled only after this one answers, so reads never overlap.
                handler.postDelayed(() -> readPushFeed(application, run), PUSH_FEED_MS);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // A failed read is retried after the same delay, so errors do not end the loop.
                handler.postDelayed(() -> readPushFeed(application, run), PUSH_FEED_MS);
            }
        });
    }

    /** A doorbell call ("2") rings on the call channel, others go on the message channel; a tap leads to onMessageClick. */
    private void showPush(Context context, String payload) {
        MqttPushMessage message = GsonUtil.fromJson(payload, MqttPushMessage.class);
        int id = ++notificationId;
        Intent tap = new Intent(context, PushClickReceiver.class).putExtra(PushClickReceiver.PAYLOAD, payload);
        // Distinct request codes keep the PendingIntents apart. With a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the payload of earlier notifications, and all of
        // them would open the newest message.
        PendingIntent intent = PendingIntent.getBroadcast(context, id, tap, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification;
        // Alert messages name their device in the text, while types other than alerts and calls
        // get the generic system text.
        if (MqttPushUtils.ALERT_MESSAGE.equals(message.getMsgType())) {
            notification = NotificationUtils.getMsgNotification(context, context.getString(R.string.push_alarm_msg, message.getDeviceName()), intent);
        } else if (DOORBELL_CALL.equals(message.getMsgType())) {
            notification = NotificationUtils.getCallNotification(context, context.getString(R.string.push_call_msg, message.getDeviceName()), intent);
        } else {
            notification = NotificationUtils.getMsgNotification(context, context.getString(R.string.push_system_msg), intent);
        }
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * The msgType value that marks a doorbell call.
     */
    public static final String DOORBELL_CALL = "2";
}
