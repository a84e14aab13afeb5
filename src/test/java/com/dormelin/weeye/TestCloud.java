package com.dormelin.weeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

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
        final int[] outcome = {0};
        FenrofenUser.getInstance().login(ACCOUNT, PASSWORD, new IBaseModelCallback<UserInfo>() {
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
        assertEquals("sign-in with the seeded account", 1, outcome[0]);
    }
}
