/*
 * Stand-in for Firebase Crashlytics (crash reporting; no Firebase project exists here): only the
 * members the app calls. It keeps the user id that reports would carry; nothing is sent.
 */
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
