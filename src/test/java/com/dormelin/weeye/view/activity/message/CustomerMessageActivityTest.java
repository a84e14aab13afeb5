/*
 * Tests the customer-message list, which shows one row per work order with its newest message, a
 * time and an unread dot. The first test reaches it through MainActivity's bottom bar and
 * CommonMsgWrapperActivity, and the second builds it directly. Data comes from TestCloud's server:
 * one test adds a message to the state before loading and then stops the server to force a failed
 * reload. The other pushes a support reply over the broker and expects the open list to update.
 */
package com.dormelin.weeye.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.fenrofen.sdk.FenrofenIotController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The customer messages, reached from the messages tab's page 3, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMessageActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @Test
    public void pageThreeListsEachWorkOrdersNewestMessageAndAFailureShowsTheFailedState() {
        // The user's newest entry in WO-1002 is a picture.
        JsonObject picture = JsonParser.parseString("{\"from\": \"10001\", \"status\": 1, \"t\": 1765200000000, "
                + "\"content\": \"customer-files/10001/bell.jpg\", \"type\": \"image\"}").getAsJsonObject();
        // The picture is added to the server state before any screen opens, so the first load sees
        // it as WO-1002's newest entry. Its t is in milliseconds and is the time row 1 must show.
        cloud.server.state().getAsJsonObject("workOrderMessages").getAsJsonArray("WO-1002").add(picture);
        // The messages tab's customer-service entry: page 3, sub 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.nv_bottom_tap.getChildAt(2)).getChildAt(1).performClick();
        main.findViewById(R.id.tv_customer_msg).performClick();
        Intent page3 = shadowOf(main).getNextStartedActivity();
        // The wrapper built from the tab's intent starts CustomerMessageActivity at once. The test
        // follows that started intent rather than building the list directly.
        Intent next = shadowOf(Robolectric.buildActivity(CommonMsgWrapperActivity.class, page3).setup().get()).getNextStartedActivity();
        assertEquals(CustomerMessageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CustomerMessageActivity> controller = Robolectric.buildActivity(CustomerMessageActivity.class, next).setup();
        CustomerMessageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm);
        // The test waits until row 1 has a holder, so both rows are bound before they are read.
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // WO-1001's newest entry is support's unread answer (dot); WO-1002's is the user's own picture (no dot).
        assertRow(list, 0, "Please try the 2.4 GHz network.", 1765003600000L, View.VISIBLE);
        assertRow(list, 1, activity.getString(R.string.com_customer_msg_picture), 1765200000000L, View.GONE);
        View failed = activity.findViewById(R.id.layout_load_failed);
        assertEquals(View.GONE, failed.getVisibility());

        // Back on the screen with the cloud unreachable: the reload fails.
        cloud.server.stop();
        // Resuming reloads the list. With the server stopped that load fails, and the failed
        // layout becomes visible.
        controller.pause().resume();
        TestCloud.waitUntil(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSupportMessageReloadsTheOpenList() {
        // MainActivity is built only to bring up the broker connection, which the pushed reply
        // needs.
        Robolectric.buildActivity(MainActivity.class).setup();
        TestCloud.runUntil(() -> FenrofenIotController.isConnected);
        RecyclerView list = Robolectric.buildActivity(CustomerMessageActivity.class).setup().get().findViewById(R.id.rv_alarm);
        TestCloud.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The reply is pushed into WO-1002, which is row 1, and the open list must reload to show
        // it as that row's message.
        cloud.server.broker.replyToWorkOrder("WO-1002", "Is it the front door bell?");
        TestCloud.runUntil(() -> "Is it the front door bell?".equals(((TextView) TestCloud.row(list, 1).findViewById(R.id.tv_customer_message)).getText().toString()));
    }

    private static void assertRow(RecyclerView list, int position, String message, long time, int dot) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(message, ((TextView) row.findViewById(R.id.tv_customer_message)).getText().toString());
        // The expected time uses the same pattern and the default locale and time zone as the
        // screen, so the comparison holds wherever the tests run.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)),
                ((TextView) row.findViewById(R.id.tv_customer_message_time)).getText().toString());
        assertEquals(dot, row.findViewById(R.id.v_customer_message_dot).getVisibility());
    }
}
