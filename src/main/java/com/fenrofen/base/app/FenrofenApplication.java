package com.fenrofen.base.app;

import com.fenrofen.base.common.CommonData;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenrofen.base.R;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.device.common.IoTDeviceBindActivity;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: sets up what every screen needs (the SDK and its server, ARouter, Fresco) and
 * keeps track of the open screens.
 */
public class FenrofenApplication extends Application {
    private static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";

    private static FenrofenApplication instance;

    /** The screen in front, and how many screens are started (0: the app is in the background). */
    public Activity currentActivity;
    public int activityCount;
    /** The camera shown in the floating preview window, if any. */
    public CameraInfo currentFloatCamera;

    private final List<Activity> activities = new ArrayList<>();

    public static FenrofenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonData.mNowContext = this;
        FenrofenSdk.getInstance().init(this);
        FenrofenSmartSdk.apiServer = getString(R.string.api_server);
        FenrofenSmartSdk.mqttServer = getString(R.string.mqtt_server);
        UserRequestManager.apiUrl = FenrofenSmartSdk.apiServer;
        ARouter.init(this);
        loadRoutes();
        Fresco.initialize(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * ARouter finds the route tables that arouter-compiler wrote by scanning the APK's dex files;
     * where there are none to scan (the JVM host), the tables are handed to it by name.
     */
    private void loadRoutes() {
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(ROUTE_ROOT).newInstance()).loadInto(groups);
            // ARouter's own group holds the interceptor service that every navigation goes through.
            ((IRouteRoot) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi").newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                ARouter.getInstance().addRouteGroup(group.newInstance());
            }
            // IoTDeviceBindActivity is Kotlin, which arouter-compiler does not see: its route is added here.
            ARouter.getInstance().addRouteGroup(routes -> routes.put("/module_device/common/bind", RouteMeta.build(
                    RouteType.ACTIVITY, IoTDeviceBindActivity.class, "/module_device/common/bind", "module_device", -1, Integer.MIN_VALUE)));
            // ARouter looked the interceptor service up while its own group was not yet known.
            Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
            afterInit.setAccessible(true);
            afterInit.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route table is missing", e);
        }
    }

    public boolean isRunBackground() {
        return activityCount == 0;
    }

    /** The session has ended (signed in elsewhere, or expired): forget it and return to sign-in. */
    public void tokenChange() {
        FenrofenUser.getInstance().clearSession();
        finishAll();
        ARouterUtil.goActivity("/app/login/activity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, new Bundle());
    }

    /** Closes the app: tells the listening screens through the exit broadcast, then closes the rest. */
    public void exitApp(int msgId) {
        Intent intent = new Intent("com.fenrofen.test.exit_app");
        intent.putExtra("msgId", msgId);
        sendBroadcast(intent);
        finishAll();
    }

    private void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    private class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    }
}
