/*
 * Runs the customer-service chat screen in Robolectric against TestCloud's server and checks both
 * the on-screen rows and the server's JSON state. Before each test, MainActivity is opened and the
 * run waits until the IoT controller reports a broker connection. A conversation is then opened
 * through CustomerServiceActivity.start, and helpers read the server's workOrderMessages array for
 * one work order. That lets assertions compare what the user typed, or what a photo or video
 * produced, with what reached the work order. The tests cover text, photo and short-video sends, a
 * send that fails while the cloud is stopped and is retried after a restart, and a first message
 * that opens a new work order.
 */
package com.dormelin.weeye.view.activity.customer;

import static com.dormelin.weeye.TestCloud.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.message.CustomerMessageActivity;
import com.fenrofen.base.route_name.route_interface.AppInterface;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** The customer-service conversation: sending over the IoT broker connection, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {
    /**
     * The rule starts the cloud for each test. Its server field is replaced when a test restarts
     * the cloud, so the helpers read cloud.server on every call instead of keeping a reference.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set before each test. open() launches from it, so the intent it starts is found in its
     * shadow.
     */
    private MainActivity main;

    @Before
    public void connect() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sends go over the broker connection, so no test begins until the controller's static
        // isConnected flag is true.
        TestCloud.runUntil(() -> FenrofenIotController.isConnected);
    }

    /** The conversation of work order {@code woNo} as a device's customer-service info opens it. */
    private ActivityController<CustomerServiceActivity> open(String woNo) {
        // start() is called with main as the context, so the intent lands in main's shadow. The
        // next line takes that intent and builds the screen from it through setup(), which runs
        // create, start and resume.
        CustomerServiceActivity.start(main, "cs-7", woNo, 1, "weeye", "SNIPC0002001", "IPC010203");
        return Robolectric.buildActivity(CustomerServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_customer_msg)).setText(text);
        chat.findViewById(R.id.tv_customer_send).performClick();
    }

    private static RecyclerView list(Activity chat) {
        return chat.findViewById(R.id.rv_customer_record);
    }

    /** The last row's view {@code id}. */
    private static TextView last(Activity chat, int id) {
        RecyclerView list = list(chat);
        // The last row sits at itemCount minus one: with three records that is position 2. With an
        // empty adapter the index would be -1, so callers wait for rows to exist first.
        return TestCloud.row(list, list.getAdapter().getItemCount() - 1).findViewById(id);
    }

    private JsonArray messages(String woNo) {
        // The server state is read on every call, so a later call sees messages the broker stored
        // after an earlier one.
        return cloud.server.state().getAsJsonObject("workOrderMessages").getAsJsonArray(woNo);
    }

    private JsonObject newest(String woNo) {
        // The newest message is at size minus one: with three stored messages that is index 2.
        return messages(woNo).get(messages(woNo).size() - 1).getAsJsonObject();
    }

    @Test
    public void aTextAPhotoAndAShortVideoReachTheWorkOrderAndItsRowAndAnEmptyBoxSendsNothing() {
        CustomerServiceActivity chat = open("WO-1002").get();
        // The history load is awaited first. The seeded work order holds two messages, and both
        // the list and the server are checked against that count below.
        waitUntil(() -> list(chat).getAdapter().getItemCount() == 2);
        // A box holding only spaces adds neither a row nor a server message, so both counts stay
        // at 2.
        send(chat, "  ");
        assertEquals(2, list(chat).getAdapter().getItemCount());
        assertEquals(2, messages("WO-1002").size());

        send(chat, "It is the front door bell.");
        // Before the broker's answer is taken in, it is being sent.
        assertEquals(CustomerRecord.SENDING, chat.getList().get(2).sendStatus);
        // Both conditions are needed. The row's status view disappearing and a third message on
        // the server together show the broker accepted the send.
        waitUntil(() -> last(chat, R.id.tv_record_status).getVisibility() == View.GONE && messages("WO-1002").size() == 3);
        assertEquals("It is the front door bell.", newest("WO-1002").get("content").getAsString());
        assertEquals("10001", newest("WO-1002").get("from").getAsString());

        // A photo from the camera goes up to the user's storage and its link to the work order.
        chat.findViewById(R.id.iv_customer_photo).performClick();
        // The photo counts as the fourth message only once it is stored and its row no longer
        // shows a status.
        waitUntil(() -> messages("WO-1002").size() == 4 && last(chat, R.id.tv_record_status).getVisibility() == View.GONE);
        assertEquals("image", newest("WO-1002").get("type").getAsString());

        // Both permissions are granted before rightText is tapped. That tap starts
        // ShortVideoActivity for a result, and recording needs camera and audio.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        chat.rightText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, started.intent).setup().get();
        video.findViewById(R.id.record).performClick();
        // Recording is kept running until the seek bar reaches 3, so the second tap stops a
        // recording that has some length.
        waitUntil(() -> ((SeekBar) video.findViewById(R.id.seek_bar)).getProgress() >= 3);
        video.findViewById(R.id.record).performClick();
        // Work posted after the stop runs on the main looper, so the looper is drained before
        // finish is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        video.findViewById(R.id.layout_finish).performClick();
        // The two activities were built separately, so the video screen's result code is handed to
        // the chat by hand, with no data intent.
        shadowOf(chat).receiveResult(started.intent, shadowOf(video).getResultCode(), null);
        // The row appears at once with the video label, before the upload has finished.
        assertEquals(chat.getString(R.string.customer_msg_video), last(chat, R.id.tv_record_content).getText().toString());
        waitUntil(() -> messages("WO-1002").size() == 5 && last(chat, R.id.tv_record_status).getVisibility() == View.GONE);
        assertEquals("video", newest("WO-1002").get("type").getAsString());
        String link = newest("WO-1002").get("content").getAsString();
        // The storage key is whatever follows "/customer-files/" in the link. For example,
        // ".../customer-files/customer/10001/a.mp4" gives "customer/10001/a.mp4", and
        // storedObjects maps that key to a size above zero.
        String key = link.substring(link.indexOf("/customer-files/") + "/customer-files/".length());
        assertTrue(link, cloud.server.state().getAsJsonObject("storedObjects").get(key).getAsLong() > 0);

        // A separately built conversation list shows WO-1002 at position 1, and its newest
        // message, the video, appears as the video label.
        RecyclerView conversations = Robolectric.buildActivity(CustomerMessageActivity.class).setup().get().findViewById(R.id.rv_alarm);
        waitUntil(() -> conversations.findViewHolderForAdapterPosition(1) != null);
        assertEquals(chat.getString(R.string.customer_msg_video),
                ((TextView) TestCloud.row(conversations, 1).findViewById(R.id.tv_customer_message)).getText().toString());

        // Opened again, the conversation shows the photo from a copy downloaded from its link.
        CustomerServiceActivity again = open("WO-1002").get();
        waitUntil(() -> again.getList().size() == 5);
        // Row 3 is the photo. Asking for it lays the row out, and the wait then expects that
        // record's path to name a non-empty local file.
        TestCloud.row(list(again), 3);
        waitUntil(() -> again.getList().get(3).path != null && new File(again.getList().get(3).path).length() > 0);
    }

    @Test
    public void aTextSentWhileTheCloudIsStoppedFailsAndATapSendsItAgainOnceItIsBack() throws Exception {
        // The controller is kept so pause and resume can make the screen check the connection
        // again and update the offline banner.
        ActivityController<CustomerServiceActivity> controller = open("WO-1002");
        CustomerServiceActivity chat = controller.get();
        View offline = chat.findViewById(R.id.tv_customer_offline);
        assertEquals(View.GONE, offline.getVisibility());
        waitUntil(() -> list(chat).getAdapter().getItemCount() == 2);
        cloud.server.stop();
        waitUntil(() -> !FenrofenIotController.isConnected);
        // The banner is only re-evaluated on resume, so the test cycles pause and resume after the
        // connection drops.
        controller.pause().resume();
        assertEquals(View.VISIBLE, offline.getVisibility());
        send(chat, "Are you there?");
        // With no connection, the send ends in the failed label on the last row rather than in a
        // sent state.
        waitUntil(() -> chat.getString(R.string.customer_msg_send_failed).equals(last(chat, R.id.tv_record_status).getText().toString()));

        // restart returns a new server object. It is stored back in the rule so messages() and
        // newest() read the new server.
        cloud.server = TestCloud.restart(cloud.server);
        waitUntil(() -> FenrofenIotController.isConnected);
        controller.pause().resume();
        assertEquals(View.GONE, offline.getVisibility());
        ((View) last(chat, R.id.tv_record_status).getParent()).performClick();
        waitUntil(() -> last(chat, R.id.tv_record_status).getVisibility() == View.GONE);
        assertEquals("Are you there?", newest("WO-1002").get("content").getAsString());
    }

    @Test
    public void aQuestionsFirstMessageOpensAWorkOrderWhereTheConversationGoesOn() {
        ((AppInterface) ARouter.getInstance().build("/app/appInterface").navigation()).startCustomerService(app, "2001", "en", 0, "1", "The camera goes offline", "q-7");
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("The camera goes offline", chat.title.getText().toString());
        send(chat, "Since yesterday.");
        JsonArray orders = cloud.server.state().getAsJsonArray("workOrders");
        // Sent, and answered by the automatic answer once the broker names the work order it opened.
        String auto = chat.getString(R.string.customer_auto_receive);
        // The seed holds three work orders, so the one this first message opens is the fourth, at
        // index 3. Record 0 is the user's message, and the last row must show the automatic
        // answer.
        waitUntil(() -> orders.size() == 4 && chat.getList().get(0).sendStatus == CustomerRecord.SENT && auto.equals(last(chat, R.id.tv_record_content).getText().toString()));
        JsonObject order = orders.get(3).getAsJsonObject();
        String woNo = order.get("workOrderNo").getAsString();
        assertEquals("weeye", order.get("brand").getAsString());
        assertEquals("q-7", order.getAsJsonObject("question").get("questionId").getAsString());
        assertEquals("Since yesterday.", newest(woNo).get("content").getAsString());

        // The broker pushes a support reply into the new work order, and the open chat shows it as
        // its last row.
        cloud.server.broker.replyToWorkOrder(woNo, "Please restart it.");
        waitUntil(() -> "Please restart it.".equals(last(chat, R.id.tv_record_content).getText().toString()));
        send(chat, "Done.");
        // Three messages are stored: "Since yesterday.", the support reply and "Done.".
        waitUntil(() -> messages(woNo).size() == 3);
    }
}
