package com.dormelin.weeye.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the app listening for doorbell calls while it runs. The calls come through the push
 * feed (FenrofenPushManager rings them on the call channel); its subscriptions are held until
 * clearDisposable().
 */
public class BellCallService extends Service {
    private static final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** Drops the service's subscriptions (the app is closing). */
    public static void clearDisposable() {
        compositeDisposable.clear();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
