/*
 * Covers two things the main screen and screens in general do for a signed-in user. With the
 * keep-alive preference set, the main screen starts a foreground service whose notification's
 * channel, text and tap target are checked. Restarting the cloud drops the session, so the main
 * screen's requests raise the SDK's offsite-login flag. The login screen then shows no dialog,
 * while the main screen shows the login-expired dialog on its next resume.
 */
package com.dormelin.weeye.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.SplashActivity;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.user.LoginActivity;
import com.fenrofen.sdk.FenrofenSmartSdk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the main screen starts for keep-alive, and the login-expired dialog every screen checks on resume. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveAndSessionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runs the cloud around each test; the session test swaps its server field for a new one.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @Test
    public void keepAliveOnTheMainScreenStartsFrontServiceWhoseNotificationOpensTheSplash() {
        // commit() writes at once, so the preference is in place before the main screen reads it.
        app.getSharedPreferences("fenrofen_preference", Context.MODE_PRIVATE).edit().putBoolean("keep_alive", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        // Drains started-service intents until the foreground service appears; assertNotNull fails
        // clearly if the queue runs out first.
        do {
            started = shadowOf(app).getNextStartedService();
            assertNotNull("FrontService started", started);
        } while (!started.getComponent().getClassName().equals(FrontService.class.getName()));

        // create() runs the service's onCreate, after which the shadow holds the notification it
        // passed to startForeground.
        FrontService service = Robolectric.buildService(FrontService.class, started).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("FrontService", notification.getChannelId());
        assertEquals(app.getString(R.string.com_keep_msg_open), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent of the notification's content PendingIntent is what a tap would launch.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void endedSessionShowsLoginExpiredOnResumeButNotOnTheLoginScreen() throws Exception {
        // A restarted cloud knows no session: the main screen's requests are answered "session ended".
        cloud.server.stop();
        // The new server goes back into the rule's field, so the rule stops this one after the
        // test.
        cloud.server = TestCloud.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The SDK sets this static flag once the cloud answers that the session has ended.
        TestCloud.waitUntil(() -> FenrofenSmartSdk.isOffsiteLogin);

        Robolectric.buildActivity(LoginActivity.class).setup();
        // The login screen is set up while the flag is raised, yet no dialog may be shown there.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // The check runs on resume, so a pause and resume of the already open main screen brings
        // the dialog up.
        main.pause().resume();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.toast_login_expire), message.getText().toString());
    }
}
