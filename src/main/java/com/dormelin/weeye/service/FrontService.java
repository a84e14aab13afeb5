/*
 * Keeps the app process in the foreground by running a service with a persistent notification, and
 * also serves as the exit path for the whole app. Callers use the static startFrontService and
 * stopFrontService. These share the static isStart flag and the disposable container with the
 * running instance. onCreate builds the notification through getNotificationBuilder and calls
 * startForeground. A start intent whose flags equal exactly FLAG_ACTIVITY_NEW_TASK makes
 * onStartCommand stop this service and shut the app down instead.
 */
package com.dormelin.weeye.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.util.KeepUtils;
import com.dormelin.weeye.R;
import com.dormelin.weeye.SplashActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 保活前台服务
 */
public class FrontService extends Service {
    /**
     * Notification id passed to startForeground; it must stay nonzero because startForeground
     * rejects an id of 0.
     */
    private static final int FOREGROUNDID = 0x1010;
    /**
     * Set in onCreate and cleared in stopFrontService; startFrontService sends no start request
     * while it is true.
     */
    private static boolean isStart;

    /**
     * Static so stopFrontService can dispose it without the service instance; onCreate replaces it
     * with a fresh container each time.
     */
    private static CompositeDisposable compositeDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    private RxBus rxBus;

    @Override
    public void onCreate() {
        super.onCreate();
        isStart = true;
        rxBus = RxBus.getInstance();
        compositeDisposable = new CompositeDisposable();
        Intent alarmIntent = new Intent(this, SplashActivity.class);
        // REORDER_TO_FRONT brings an existing SplashActivity forward when the notification is
        // tapped, rather than stacking a new one.
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent1 = PendingIntent.getService(this, 0, new Intent(this, FrontService.class), PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder = getNotificationBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder.setGroup("FrontService").setGroupSummary(false);
        }
        Notification notification = mBuilder.setContentIntent(PendingIntent.getActivity(this, 0, alarmIntent, 0))
                .setSmallIcon(getApplicationInfo().icon)
                .setColor(getResources().getColor(R.color.color_main))
                .setSound(null)
                .setContentText(getString(R.string.com_keep_msg_open))
                .build();

            // This must happen in onCreate: on Android O and later, a service started with
            // startForegroundService has to enter the foreground shortly after it starts.
            startForeground(FOREGROUNDID, notification);
    }

    private NotificationCompat.Builder getNotificationBuilder() {
        Context context = this;
        NotificationCompat.Builder mBuilder;
        // The channel id is the class simple name. Creating a channel with an existing id adds no
        // second channel, so repeated onCreate calls reuse it.
        String CHANNEL_ONE_ID = FrontService.class.getSimpleName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence CHANNEL_ONE_NAME = getText(R.string.android_app_name);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            mBuilder = new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
        }
        return mBuilder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only an exact flag value of FLAG_ACTIVITY_NEW_TASK triggers shutdown; a null intent
        // falls through to the default handling.
        if (intent != null && intent.getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            stopFrontService(getApplicationContext());
            // When keep-alive is off, the bell call service is cleared and stopped and the process
            // ends with System.exit, so exitApp below is reached only when keep-alive is on.
            if (!KeepUtils.isKeepAlive()) {
                BellCallService.clearDisposable();
                stopService(new Intent(this, BellCallService.class));
                System.exit(0);
            }
            FenrofenApplication.getInstance().exitApp(0);
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startFrontService(Context context) {
        // Once onCreate has run, this guard blocks a second start request. On O and later the app
        // must use startForegroundService when starting from the background.
        if (!isStart)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(new Intent(context, FrontService.class));
            } else {
                context.startService(new Intent(context, FrontService.class));
            }
    }

    public static void stopFrontService(Context context) {
        // Null until the first onCreate, hence the check.
        if (compositeDisposable != null)
            compositeDisposable.dispose();
        context.stopService(new Intent(context, FrontService.class));
        isStart = false;
    }
}
