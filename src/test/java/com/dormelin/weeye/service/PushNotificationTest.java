/*
 * Exercises the push feed for the signed-in account: a message is queued in the cloud state, the
 * push manager is started, and the test polls the notification manager's shadow until
 * notifications appear. The message type picks the result. An alarm ("0") posts on channel "msg"
 * and its tap opens device messages for camera 2001. A doorbell call ("2") posts on "bell-call" as
 * a call-category notification, and a system message ("1") adds a second "msg" notification.
 */
package com.dormelin.weeye.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.fenrofen.base.push.FenrofenPushManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The push feed of the signed-in user: its notifications and where a tap leads. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    /**
     * Replaces the whole "pushes" object on each call, so exactly this one message is queued for
     * the test account, always for camera 2001.
     */
    private void push(String msgType) {
        JsonObject message = new JsonObject();
        message.addProperty("msgType", msgType);
        message.addProperty("deviceID", "2001");
        message.addProperty("deviceName", "Living room camera");
        message.addProperty("uuid", "uuid-2001");
        JsonObject pushes = new JsonObject();
        JsonArray queued = new JsonArray();
        queued.add(message);
        pushes.add(TestCloud.ACCOUNT, queued);
        cloud.server.state().add("pushes", pushes);
    }

    /**
     * Every notification the app has posted, as recorded by the shadow notification manager.
     */
    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void alarmPushShowsNotificationWhoseTapOpensDeviceMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        push("0");
        // Started after the message is queued so the manager's first fetch finds it.
        FenrofenPushManager.getInstance().initPush(app);
        TestCloud.waitUntil(() -> posted().size() == 1);
        Notification notification = posted().get(0);
        assertEquals("msg", notification.getChannelId());

        // send() fires the PendingIntent as a tap would; the activity start can come later, so the
        // wait peeks before taking it.
        notification.contentIntent.send();
        TestCloud.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDeviceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", started.getStringExtra("DEVICE_ID"));
    }

    @Test
    public void doorbellCallPushRingsAndSystemPushIsAMessage() {
        push("2");
        FenrofenPushManager.getInstance().initPush(RuntimeEnvironment.getApplication());
        TestCloud.waitUntil(() -> posted().size() == 1);
        Notification notification = posted().get(0);
        assertEquals("bell-call", notification.getChannelId());
        assertEquals(Notification.CATEGORY_CALL, notification.category);

        // Queued while the push manager is already running, to check it picks up a later message
        // as well.
        push("1");
        TestCloud.runUntil(() -> posted().size() == 2);
        // The new notification must be a different object from the call notification and be on the
        // "msg" channel.
        assertTrue(posted().stream().anyMatch(system -> system != notification && "msg".equals(system.getChannelId())));
    }
}
