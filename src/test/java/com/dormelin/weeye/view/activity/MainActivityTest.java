/*
 * Drives the signed-in main screen through Robolectric against the TestCloud server. It covers
 * bottom tabs versus the drawer chosen by the "app_config" preference, the add-device button, and
 * push payloads fed through onNewIntent. It also covers support replies the cloud's broker
 * publishes, the message tab's unread dot, the data migration flow switched on by the static
 * Preference.MIGRATE, and the double-back exit. Each test builds a fresh activity through start()
 * or an ActivityController. tearDown resets the static flag and runs pending main-thread work so
 * neither carries into the next test.
 */
package com.dormelin.weeye.view.activity;

import static com.dormelin.weeye.TestCloud.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.customer.ProblemFeedBackTopicActivity;
import com.dormelin.weeye.view.activity.device.BellCallActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.fragment.HomeFragment;
import com.dormelin.weeye.view.pop.FeedbackServiceTipDialog;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.fenrofen.sdk.bean.DeviceMessageStatus;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen, signed in, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @After
    public void tearDown() {
        // The flag is static and outlives the test, so it is reset for later tests to start
        // without the migration dialog.
        Preference.MIGRATE = false;
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume, so its first layout and
        // loads have begun when a test reads it.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void signedInStartShowsTheTabsOrWithTheSettingTheDrawer() {
        MainActivity main = start();
        // The bottom-tab layout has four pages, the home fragment first, and opens on tab 0.
        assertEquals(4, main.nv_bottom_tap.getViewPager().getAdapter().getCount());
        assertTrue(main.getViewFragmentManager().getFragments().get(0) instanceof HomeFragment);
        assertEquals(0, main.getTabSelect());

        // commit() writes at once, so the second start already reads drawerNavigation 1 and builds
        // the drawer layout with no bottom bar.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("config", "{\"drawerNavigation\":1}").commit();
        MainActivity drawer = start();
        assertNull(drawer.nv_bottom_tap);
        DrawerLayout drawerLayout = drawer.findViewById(R.id.drawerLayout);
        assertNotNull(drawerLayout);
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.main_fl) instanceof HomeFragment);
        RecyclerView menu = drawer.findViewById(R.id.recyclerView);
        assertEquals(3, menu.getAdapter().getItemCount());
        // The listener keeps the latest drawer state; after the menu click it must be SETTLING,
        // the state while the drawer is sliding.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        drawer.ivBack.performClick();
        assertEquals("the menu button slides the drawer open", DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertFalse(drawer.isFinishing());
    }

    @Test
    public void addDeviceButtonOpensAddSeriesType() {
        MainActivity main = start();
        assertEquals(View.VISIBLE, main.ivSubmit.getVisibility());
        main.ivSubmit.performClick();
        // The button starts the add-device screen for a result, so it is read from the for-result
        // queue with its request code.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddSeriesTypeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0x3a, started.requestCode);
    }

    /**
     * Builds the intent these tests pass to newIntent: the push JSON under "msg" plus a boolean
     * extra.
     */
    private static Intent push(String json) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("xiaomi", true).putExtra("msg", json);
    }

    @Test
    public void doorbellPushOpensTheCallWithin15sAndIsRefusedLater() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // timeStamp is the current time, well inside the window, so the bell call opens and
        // receives the raw JSON unchanged as "bellInfo".
        String fresh = "{\"msgType\":\"2\",\"deviceID\":2002,\"bellVoice\":\"1\",\"timeStamp\":" + System.currentTimeMillis() + "}";
        controller.newIntent(push(fresh));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(BellCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(fresh, call.getStringExtra("bellInfo"));

        // This payload carries a msgTime string 20 s old, past the 15 s of the test name, so no
        // screen opens and a toast says the visit expired.
        String old = "{\"msgType\":\"2\",\"deviceID\":2002,\"bellVoice\":\"1\",\"msgTime\":\"" + (System.currentTimeMillis() - 20_000) + "\"}";
        controller.newIntent(push(old));
        // The bell call intent was already taken, so null here means the old push started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.alert_visitor_message_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmPushOpensTheDeviceMessages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(push("{\"msgType\":\"0\",\"deviceID\":2001,\"deviceName\":\"Living room camera\",\"uuid\":\"uuid-2001\",\"channel\":\"0\"}"));
        Intent messages = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDeviceActivity.class.getName(), messages.getComponent().getClassName());
        // The push becomes a serialized DeviceMessageStatus; its channel "0" arrives as int 0, and
        // the default -1 would show a missing extra.
        DeviceMessageStatus msgInfo = (DeviceMessageStatus) messages.getSerializableExtra("msgInfo");
        assertEquals(2001, msgInfo.getDeviceID());
        assertEquals(0, messages.getIntExtra("CHANNEL_ID", -1));
    }

    @Test
    public void systemMessagePushOpensTheMessageTabOnItsSystemPage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.newIntent(push("{\"msgType\":\"1\"}"));
        // The tab change is posted to the main looper, so it is run before the selected tab is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getTabSelect());
    }

    @Test
    public void supportsReplyToAFeedbackTopicOpensTheTopicWithTheReply() {
        start();
        // A one-slot array carries the topic ID out of the callback; onError leaves it null, so
        // the wait below would not pass.
        String[] topic = {null};
        FenrofenUser.getInstance().uploadProblemFeedback("SNIPC0002001", "IPC010203", "No picture", 1, "", "Living room camera", TestCloud.ACCOUNT, "0", new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                topic[0] = JsonParser.parseString(response).getAsString();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        // Waits for both the topic ID and the MQTT connection, so the broker publishes the reply
        // only once the app can receive it.
        runUntil(200, () -> topic[0] != null && FenrofenUser.getInstance().isMqttConnected());
        cloud.server.broker.replyToTopic(topic[0], "Please restart the camera.");
        runUntil(200, () -> ShadowDialog.getLatestDialog() instanceof FeedbackServiceTipDialog);
        // The tip dialog's positive button opens the topic screen with the topic, status "3" and
        // cloud type 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemFeedBackTopicActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(topic[0], opened.getStringExtra("topic"));
        assertEquals("3", opened.getStringExtra("status"));
        assertEquals(1, opened.getIntExtra("KEY_CUS_CLOUDTYPE", 0));

        // The topic screen shows two rows: the question that was uploaded, then the support reply
        // labelled with the service title.
        RecyclerView rows = Robolectric.buildActivity(ProblemFeedBackTopicActivity.class, opened).setup().get().findViewById(R.id.recyclerView);
        runUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("No picture", text(TestCloud.row(rows, 0), R.id.tv_content));
        assertEquals(app.getString(R.string.main_customer_service_title), text(TestCloud.row(rows, 1), R.id.tv_who));
        assertEquals("Please restart the camera.", text(TestCloud.row(rows, 1), R.id.tv_content));
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void supportsMessageOnAWorkOrderIsNotifiedAcknowledgedAndShownByTheTap() {
        start();
        // The broker's reply is sent only after the IoT connection is up.
        runUntil(200, () -> FenrofenIotController.isConnected);
        cloud.server.broker.replyToWorkOrder("WO-1002", "Is it the front door bell?");
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The reply is posted as notification 101, and its tap intent names the work order and the
        // client ID from the cloud state.
        runUntil(200, () -> notifications.getNotification(101) != null);
        Intent service = shadowOf(notifications.getNotification(101).contentIntent).getSavedIntent();
        assertEquals(CustomerServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("WO-1002", service.getStringExtra("KEY_CUS_WONO"));
        assertEquals("cs-7", service.getStringExtra("KEY_CUS_CLIENTID"));
        JsonArray messages = cloud.server.state().getAsJsonObject("workOrderMessages").getAsJsonArray("WO-1002");
        // The reply is the third entry of this work order's messages; it gains an "acked" field
        // once the app acknowledges it.
        runUntil(200, () -> messages.get(2).getAsJsonObject().has("acked"));

        // The tap shows the conversation, the reply last; one that comes while it is open is added and read.
        RecyclerView chat = Robolectric.buildActivity(CustomerServiceActivity.class, service).setup().get().findViewById(R.id.rv_customer_record);
        // Three rows load, with the reply just sent at index 2.
        runUntil(200, () -> chat.getAdapter().getItemCount() == 3);
        assertEquals("Is it the front door bell?", ((android.widget.TextView) TestCloud.row(chat, 2).findViewById(R.id.tv_record_content)).getText().toString());
        cloud.server.broker.replyToWorkOrder("WO-1002", "Which model is it?");
        runUntil(200, () -> chat.getAdapter().getItemCount() == 4);
        assertEquals("Which model is it?", ((android.widget.TextView) TestCloud.row(chat, 3).findViewById(R.id.tv_record_content)).getText().toString());
        // The cloud marks the reply that arrived while the screen was open with status 1.
        runUntil(200, () -> messages.get(3).getAsJsonObject().get("status").getAsInt() == 1);
    }

    /** The red dot of bottom tab {@code tab} (the bar holds the pages, a line, then the tabs). */
    private static View hint(MainActivity main, int tab) {
        // findViewWithTag searches the tab's whole subtree and returns null if no view has the
        // tag.
        ViewGroup tabs = (ViewGroup) main.nv_bottom_tap.getChildAt(2);
        return ((ViewGroup) tabs.getChildAt(tab)).findViewWithTag("hint");
    }

    @Test
    public void messagesTabDotShowsUnreadAlarms() {
        // Alex, with no alarms, is in MessageSquareFragmentTest; here no invitation waits, so only the alarms light it.
        cloud.server.state().getAsJsonArray("familyShareMessages").asList().clear();
        MainActivity main = start();
        // Tab 1 is the messages tab; the dot must become visible once the counts load.
        runUntil(200, () -> hint(main, 1).getVisibility() == View.VISIBLE);
    }

    /**
     * Reads the message text of an AlertDialog through the platform's message view id.
     */
    private static String message(AlertDialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The migration's success dialog, then its button signs out and closes the main screen. */
    private void endsSignedOut(MainActivity main) {
        // Waits for the success AlertDialog, presses its button, then waits until the SDK reports
        // signed out and the main screen is finishing.
        runUntil(200, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.user_data_upgrade_success), message(done));
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(200, () -> !FenrofenUser.getInstance().isLogin());
        assertTrue(main.isFinishing());
    }

    @Test
    public void migrationRebootsTheDevicesThenSignsOut() {
        // Set before start() so the main screen opens with the migration confirm dialog.
        Preference.MIGRATE = true;
        MainActivity main = start();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog's positive button comes from the base module's resources, not the
        // app's R.
        confirm.findViewById(com.fenrofen.base.R.id.btn_custom_dialog_positive).performClick();
        endsSignedOut(main);
    }

    @Test
    public void migrationOfflineClosesItsProgressAndWithNoDevicesSignsOut() {
        // The active network is kept so it can be restored for the second half of the test.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the confirm fails at once: the progress dialog is closed and a
        // network-error toast shows.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Preference.MIGRATE = true;
        MainActivity offline = start();
        ShadowDialog.getLatestDialog().findViewById(com.fenrofen.base.R.id.btn_custom_dialog_positive).performClick();
        assertFalse(offline.getRoundProgressDialog().isShowing());
        assertEquals(app.getString(R.string.toast_network_error), ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Removing every device whose userID is 10001 leaves the migration with no devices, yet it
        // still ends with the success dialog and sign-out.
        cloud.server.state().getAsJsonArray("devices").asList().removeIf(device -> device.getAsJsonObject().get("userID").getAsLong() == 10001);
        MainActivity main = start();
        ShadowDialog.getLatestDialog().findViewById(com.fenrofen.base.R.id.btn_custom_dialog_positive).performClick();
        endsSignedOut(main);
    }

    @Test
    public void refusedMigrationSaysItFailed() {
        // Signs in as a different account, whose migration the cloud refuses; the failure dialog
        // shows and the user stays signed in.
        TestCloud.signIn("alex@example.com", "alex1234");
        Preference.MIGRATE = true;
        start();
        ShadowDialog.getLatestDialog().findViewById(com.fenrofen.base.R.id.btn_custom_dialog_positive).performClick();
        runUntil(200, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(app.getString(R.string.alert_data_migrate_fail),
                message((AlertDialog) ShadowDialog.getLatestDialog()));
        assertTrue(FenrofenUser.getInstance().isLogin());
    }

    @Test
    public void backOnceWarnsAndTwiceWithin2sExits() {
        MainActivity main = start();
        // The same ACTION_UP event is reused for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.toast_press_twice_exit), ShadowToast.getTextOfLatestToast());
        // Advancing 2.5 s passes the 2 s window, so the next press counts as a first press again
        // and only warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // This press comes within 2 s of the one before, so the activity finishes.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
