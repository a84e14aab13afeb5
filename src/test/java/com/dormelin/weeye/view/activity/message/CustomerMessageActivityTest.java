package com.dormelin.weeye.view.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.fenrofen.sdk.FenrofenIotController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The customer messages, reached from the messages screen's page 3, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class CustomerMessageActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @Test
    public void pageThreeListsEachWorkOrdersNewestMessageAndAFailureShowsTheFailedState() {
        // As MainActivity.toMsgActivity(3) opens it.
        Intent page3 = new Intent(RuntimeEnvironment.getApplication(), CommonMsgWrapperActivity.class).putExtra("bundle_key_page", 3);
        Intent next = shadowOf(Robolectric.buildActivity(CommonMsgWrapperActivity.class, page3).setup().get()).getNextStartedActivity();
        assertEquals(CustomerMessageActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<CustomerMessageActivity> controller = Robolectric.buildActivity(CustomerMessageActivity.class, next).setup();
        CustomerMessageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm);
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // WO-1001's newest entry is support's unread answer (dot); WO-1002's is the user's own (no dot).
        assertRow(list, 0, "Please try the 2.4 GHz network.", View.VISIBLE);
        assertRow(list, 1, "It is the front door bell.", View.GONE);
        View failed = activity.findViewById(R.id.layout_load_failed);
        assertEquals(View.GONE, failed.getVisibility());

        // Back on the screen with the cloud unreachable: the reload fails.
        cloud.server.stop();
        controller.pause().resume();
        TestCloud.waitUntil(() -> failed.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSupportMessageReloadsTheOpenList() {
        Robolectric.buildActivity(MainActivity.class).setup();
        TestCloud.runUntil(() -> FenrofenIotController.isConnected);
        RecyclerView list = Robolectric.buildActivity(CustomerMessageActivity.class).setup().get().findViewById(R.id.rv_alarm);
        TestCloud.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        cloud.server.broker.replyToWorkOrder("WO-1002", "Is it the front door bell?");
        TestCloud.runUntil(() -> "Is it the front door bell?".equals(((TextView) TestCloud.row(list, 1).findViewById(R.id.tv_customer_message)).getText().toString()));
    }

    private static void assertRow(RecyclerView list, int position, String message, int dot) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(message, ((TextView) row.findViewById(R.id.tv_customer_message)).getText().toString());
        assertEquals(dot, row.findViewById(R.id.v_customer_message_dot).getVisibility());
    }
}
