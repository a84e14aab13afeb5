package com.dormelin.weeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/**
 * The tests' side of the host: the stand-in cloud started in-process with the SDK pointed at it,
 * and waiting for answers that arrive on the main thread.
 */
public final class TestCloud {
    public static final String ACCOUNT = "demo@example.com";
    public static final String PASSWORD = "demo1234";

    private TestCloud() {
    }

    /** Starts a fresh cloud from the seed data and points the SDK at it. */
    public static CloudServer start() throws IOException {
        CloudServer cloud = CloudServer.start(0);
        FenrofenSmartSdk.apiServer = cloud.url();
        FenrofenSmartSdk.mqttServer = cloud.brokerUrl();
        // ARouter initialises once per JVM and keeps the first test's application, from which its
        // navigation() starts screens: point it at this test's application.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return cloud;
    }

    /** A fresh cloud from the seed data on the ports of the stopped {@code cloud}, where the app still looks for it. */
    public static CloudServer restart(CloudServer cloud) throws IOException {
        return CloudServer.start(URI.create(cloud.url()).getPort(), URI.create(cloud.brokerUrl()).getPort());
    }

    /** Runs the main thread until {@code condition} holds; fails after thirty seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Signs the seeded account in through the SDK. */
    public static void signIn() {
        signIn(ACCOUNT, PASSWORD);
    }

    /** Signs {@code account} in through the SDK. */
    public static void signIn(String account, String password) {
        final int[] outcome = {0};
        FenrofenUser.getInstance().login(account, password, new IBaseModelCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                outcome[0] = 1;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                outcome[0] = -1;
            }
        });
        waitUntil(() -> outcome[0] != 0);
        assertEquals("sign-in of " + account, 1, outcome[0]);
    }

    /**
     * A fresh cloud around each test, as a JUnit rule: started before the test's @Before (and signed in to when
     * {@code signedIn}), stopped after its @After.
     */
    public static final class Running implements TestRule {
        private final boolean signedIn;
        /** The cloud of the running test; a test that starts another one puts it here. */
        public CloudServer server;

        public Running(boolean signedIn) {
            this.signedIn = signedIn;
        }

        @Override
        public Statement apply(Statement base, Description description) {
            return new Statement() {
                @Override
                public void evaluate() throws Throwable {
                    server = start();
                    try {
                        if (signedIn) {
                            signIn();
                        }
                        base.evaluate();
                    } finally {
                        FenrofenUser.getInstance().disConnectMqttService();
                        server.stop();
                    }
                }
            };
        }
    }

    /** Runs the main thread, its clock going on by 100 ms at a time, until {@code condition} holds; fails after ten seconds. */
    public static void runUntil(BooleanSupplier condition) {
        runUntil(100, condition);
    }

    /** Runs the main thread, its clock going on by {@code stepMillis} at a time, until {@code condition} holds; fails after ten seconds. */
    public static void runUntil(long stepMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Waits until the latest toast shows the app's string {@code text}. */
    public static void waitForToast(int text) {
        waitUntil(() -> RuntimeEnvironment.getApplication().getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The laid-out row {@code position} of {@code list}, scrolled to. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pulls {@code layout} down, as to refresh it: its refresh listener is told, as the layout tells it
     * when its spinner's animation ends (Robolectric draws no animation).
     */
    public static void pullDown(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in account's families as the cloud lists them now; null when it refuses. */
    public static List<FenrofenFamily> families() {
        List<List<FenrofenFamily>> answer = new ArrayList<>();
        FenrofenUser.getInstance().getFamilyList(new IFamilyListCallback() {
            @Override
            public void onSuccess(List<FenrofenFamily> list) {
                answer.add(list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                answer.add(null);
            }
        });
        waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The signed-in account's devices as the cloud lists them now; null when it refuses. */
    public static FenrofenDevice devices() {
        List<FenrofenDevice> answer = new ArrayList<>();
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice fenrofenDevice) {
                answer.add(fenrofenDevice);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                answer.add(null);
            }
        });
        waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The account's device {@code deviceID} as the cloud lists it now, or null. */
    public static CameraInfo device(String deviceID) {
        CameraInfo found = null;
        FenrofenDevice devices = devices();
        for (CameraInfo info : devices == null ? List.<CameraInfo>of() : devices.getAllList()) {
            if (deviceID.equals(info.getDeviceID())) {
                found = info;
            }
        }
        return found;
    }

    /** The current camera's parameters read afresh from the device; null when they cannot be read. */
    public static DeviceParams deviceParams() {
        List<DeviceParams> answer = new ArrayList<>();
        FenrofenUser.getInstance().getDeviceParams(new IGetDeviceParamsCallback() {
            @Override
            public void onSuccess(DeviceParams deviceParams) {
                answer.add(deviceParams);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                answer.add(null);
            }
        });
        waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
