/*
 * Builds Notification objects for three channels: call (high importance, ringtone, full-screen
 * intent), message (high importance) and silent (min importance, no sound or vibration). Each
 * private builder first calls fitAndroidO so that its channel exists on API 26 and above, then
 * gets the channel's string id from getChannelId. The public get*Notification methods only build
 * and return the notification; posting it with an id is left to the caller. A channel's sound and
 * importance are fixed by the system once it is created, so later changes to the settings in
 * fitAndroidO only reach fresh installs or new channel ids.
 */
package com.fenrofen.base.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.fenrofen.base.R;

public class NotificationUtils {
    /**
     * Channel type codes: any value other than CHANNEL_CALL or CHANNEL_MSG is treated as the
     * silent channel by both fitAndroidO and getChannelId.
     */
    public static final int CHANNEL_NO_TIP = 0;
    public static final int CHANNEL_MSG = 1;
    public static final int CHANNEL_CALL = 2;
    /**
     * The IDs are what the system stores per channel; the names are what users see in the app's
     * notification settings.
     */
    private static final String CHANNEL_ID_NO_TIP = "no-tip";
    private static final String CHANNEL_NAME_NO_TIP = "silent";
    private static final String CHANNEL_ID_MSG = "msg";
    private static final String CHANNEL_NAME_MSG = "messages";
    private static final String CHANNEL_ID_CALL = "bell-call";
    private static final String CHANNEL_NAME_CALL = "cloudedge-call";

    /**
     * Builder for incoming-call alerts, which ensures the call channel exists first so the
     * builder's channel id is valid on API 26 and above.
     */
    private static NotificationCompat.Builder getFullScreenBuilder(Context context, String message, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fitAndroidO(manager, CHANNEL_CALL);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(CHANNEL_CALL));
        // DEFAULT_ALL and PRIORITY_MAX only govern behaviour below API 26; from API 26 the call
        // channel's own importance, sound and vibration apply.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.mipmap.ic_small_app);
        builder.setContentText(message);
        builder.setTicker(message);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setCategory(Notification.CATEGORY_CALL);

        // Default large icon; getCallNotificationWithLargeICON replaces it afterwards with a
        // caller-chosen drawable.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_incoming_call);
        builder.setLargeIcon(largeIcon);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
            // A full-screen intent with highPriority true lets the system launch contentIntent
            // directly, for example on a locked screen. Without an intent the notification has
            // neither a tap action nor a full-screen launch.
            builder.setFullScreenIntent(contentIntent, true);
        }
        return builder;
    }

    public static Notification getCallNotificationWithLargeICON(Context context, String message, PendingIntent contentIntent, int id) {
        NotificationCompat.Builder builder = getFullScreenBuilder(context, message, contentIntent);
        // The ringtone set here applies below API 26; from API 26 the sound set on the call
        // channel is used.
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        // id is a drawable resource whose decoded bitmap overrides the default call icon set in
        // getFullScreenBuilder.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), id);
        builder.setLargeIcon(largeIcon);
        return builder.build();
    }

    public static Notification getCallNotification(Context context, String message, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = getFullScreenBuilder(context, message, contentIntent);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        return builder.build();
    }

    /**
     * Message builder on the msg channel: no category, priority or full-screen intent, and it
     * auto-cancels on tap.
     */
    private static NotificationCompat.Builder getBuilder(Context context, String message, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fitAndroidO(manager, CHANNEL_MSG);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(CHANNEL_MSG));
        builder.setDefaults(
                Notification.DEFAULT_ALL
        );
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.mipmap.ic_small_app);
        builder.setContentText(message);
        builder.setTicker(message);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        builder.setAutoCancel(true);
        return builder;
    }

    public static Notification getMsgNotification(Context context, String message, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = getBuilder(context, message, contentIntent);
        return builder.build();
    }

    /**
     * Silent builder: onlyAlertOnce keeps updates to the same notification from alerting again,
     * and autoCancel false keeps it shown after a tap.
     */
    private static NotificationCompat.Builder getMinBuilder(Context context, String message, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fitAndroidO(manager, CHANNEL_NO_TIP);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId(CHANNEL_NO_TIP));

        builder.setOnlyAlertOnce(true)
                .setVibrate(new long[]{0})
                .setSound(null);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setSmallIcon(R.mipmap.ic_small_app);
        builder.setContentText(message);
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(false);
        return builder;
    }

    public static Notification getMinNotification(Context context, String message, PendingIntent contentIntent) {
        NotificationCompat.Builder builder = getMinBuilder(context, message, contentIntent);
        return builder.build();
    }

    /**
     * Creates the requested channel only if none with that id exists yet; recreating an existing
     * channel would not change its sound or importance anyway. Below API 26 this does nothing, and
     * builders ignore the channel id.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void fitAndroidO(NotificationManager mManager, int channelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if (channelType == CHANNEL_CALL) {
                NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_CALL);
                if (mChannel == null) {
                    mChannel = new NotificationChannel(CHANNEL_ID_CALL, CHANNEL_NAME_CALL, NotificationManager.IMPORTANCE_HIGH);
                    //设置呼吸灯
                    mChannel.enableLights(true);
                    //是否在桌面icon右上角展示小红点
                    mChannel.setShowBadge(false);
                    //锁屏时显示通知内容
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    //设置震动
                    mChannel.enableVibration(true);

                    // The ringtone is attached with communication-request usage, so the channel
                    // plays it as a call-style alert instead of the default notification sound.
                    mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE), new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST)
                            .build());
                    mManager.createNotificationChannel(mChannel);
                } else {
                    Log.i("notification---", "fitAndroidO: not null ");
                }
            } else if (channelType == CHANNEL_MSG) {
                NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_MSG);
                if (mChannel == null) {
                    mChannel = new NotificationChannel(CHANNEL_ID_MSG, CHANNEL_NAME_MSG, NotificationManager.IMPORTANCE_HIGH);
                    //设置呼吸灯
                    mChannel.enableLights(true);
                    //是否在桌面icon右上角展示小红点
                    mChannel.setShowBadge(false);
                    //锁屏时显示通知内容
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    //设置震动
                    mChannel.enableVibration(true);
                    mManager.createNotificationChannel(mChannel);
                } else {
                    Log.i("notification---", "fitAndroidO: not null ");
                }
            } else {
                NotificationChannel mChannel = mManager.getNotificationChannel(CHANNEL_ID_NO_TIP);
                if (mChannel == null) {
                    // IMPORTANCE_MIN gives no sound or heads-up and places the notification low in
                    // the shade, matching the silent builder.
                    mChannel = new NotificationChannel(CHANNEL_ID_NO_TIP, CHANNEL_NAME_NO_TIP, NotificationManager.IMPORTANCE_MIN);
                    mChannel.enableLights(false);
                    //是否在桌面icon右上角展示小红点
                    mChannel.setShowBadge(false);
                    mManager.createNotificationChannel(mChannel);
                }
            }
        }
    }

    /**
     * Maps a type code to its channel id, for example 2 to "bell-call" and 1 to "msg"; any other
     * value, such as 5, gives "no-tip".
     */
    public static String getChannelId(int channelType) {
        if (channelType == CHANNEL_CALL) {
            return CHANNEL_ID_CALL;
        } else if (channelType == CHANNEL_MSG) {
            return CHANNEL_ID_MSG;
        } else {
            return CHANNEL_ID_NO_TIP;
        }
    }
}
