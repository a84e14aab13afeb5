/*
 * Tests the main screen's messages tab: the pages that a push notification opens, answers to share
 * invitations, the feedback topic list and the tab's red dot. start builds a MainActivity with a
 * notify code and keeps its controller in mains, and tearDown pauses every one of them. next takes
 * the next activity started on the application, checks its class and builds it from that intent,
 * so successive calls consume starts in the order they happened. shareMessages selects the share
 * page's second tab and waits for its row count; answer taps a row, presses a dialog button and
 * waits for the row's state text.
 */
package com.dormelin.weeye.view.fragment;

import static com.dormelin.weeye.TestCloud.row;
import static com.dormelin.weeye.TestCloud.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.customer.ProblemFeedBackTopicActivity;
import com.dormelin.weeye.view.activity.message.CommonMsgWrapperActivity;
import com.dormelin.weeye.view.activity.message.NewShareMsgActivity;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The main screen's messages tab: its pages, opened by a push or a tap, and its red dot. */
@RunWith(RobolectricTestRunner.class)
public class MessageSquareFragmentTest {
    /**
     * Used both to build intents and to read the queue of activities started on the application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    /**
     * Every main screen built is kept here so that tearDown can pause it.
     */
    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** The main screens leave the foreground, as a later one would make them. */
    @After
    public void tearDown() {
        mains.forEach(ActivityController::pause);
    }

    /** The main screen as the splash opens it for a push tapped (key_notify_msg; 0: none). */
    private ActivityController<MainActivity> start(int notifyMsg) {
        // setup runs create, start and resume, which is when the notify code is read.
        mains.add(Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("key_notify_msg", notifyMsg)).setup());
        return mains.get(mains.size() - 1);
    }

    /** Taps the messages tab, then its entry {@code entry}. */
    private static void tapEntry(MainActivity main, int entry) {
        ((ViewGroup) main.nv_bottom_tap.getChildAt(2)).getChildAt(1).performClick();
        // The entry views are looked up on the main activity, where the messages tab lays them
        // out.
        main.findViewById(entry).performClick();
    }

    /** The next screen started, which must be a {@code type}, built. */
    private <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the entry it returns, and returns null when none is left,
        // in which case getComponent throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(RecyclerView list, int position) {
        // Rows show their text in android.R.id.text1.
        return ((TextView) row(list, position).findViewById(android.R.id.text1)).getText().toString();
    }

    /** The share page's messages, once {@code count} are shown. */
    private static RecyclerView shareMessages(NewShareMsgActivity share, int count) {
        ((TabLayout) share.findViewById(R.id.tab_share)).getTabAt(1).select();
        // Fragment 1 is the page of tab 1, and its view exists only once the tab has been selected
        // and laid out.
        RecyclerView list = share.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    /** Taps message {@code position} and answers with dialog button {@code button}; waits for the new state. */
    private void answer(RecyclerView list, int position, int button, int state) {
        row(list, position).performClick();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Compares with the resource text, so the wait ends only when the row shows the answered
        // state.
        runUntil(() -> app.getString(state).equals(((TextView) row(list, position).findViewById(R.id.tv_state)).getText().toString()));
    }

    @Test
    public void systemPushOpensTheSystemPageWithTheAccountsMessagesOnce() {
        // Notify code 13 selects tab 1 and opens the system page.
        ActivityController<MainActivity> controller = start(13);
        assertEquals(1, controller.get().getTabSelect());
        CommonMsgWrapperActivity page = next(CommonMsgWrapperActivity.class);
        assertEquals(app.getString(R.string.msg_system_title), page.title.getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The account's system page holds exactly two messages.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Welcome", text(list, 0));
        assertEquals("Service notice", text(list, 1));
        // The push was read once: back on the main screen, no page opens again.
        controller.pause().resume();
        // Pausing and resuming runs onResume again; no start in the queue shows the notify code
        // was handled once.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void sharePushOpensTheSharePageWhereInvitationsAreAcceptedOrRejected() {
        // Code 8 first starts the wrapper page, then the share page; both starts are consumed in
        // that order.
        start(8);
        next(CommonMsgWrapperActivity.class);
        RecyclerView list = shareMessages(next(NewShareMsgActivity.class), 4);
        // Alex's invitation to Beach house, and Alex's request to join Cottage.
        answer(list, 0, com.fenrofen.base.R.id.btn_custom_dialog_positive, R.string.home_share_msg_accepted);
        // Row 2 is answered with the negative button, so it shows the rejected state.
        answer(list, 2, com.fenrofen.base.R.id.btn_custom_dialog_negative, R.string.home_share_msg_rejected);
        // The accepted invitation was for family f5, so it must now be among the account's
        // families.
        boolean member = false;
        for (FenrofenFamily family : TestCloud.families()) {
            member |= family.getFamilyId().equals("f5");
        }
        assertTrue("the user joined Beach house", member);
        // The rejected request leaves the second family with no members entry in the cloud state.
        assertNull("Alex was not let into Cottage", cloud.server.state().getAsJsonArray("families").get(1).getAsJsonObject().get("members"));
    }

    @Test
    public void feedbackEntryListsTheUsersTopicsAndOpensOne() {
        // A topic is added to the cloud state before the screen opens, so the list fetches it.
        cloud.server.state().add("feedbackTopics", JsonParser.parseString(
                "[{\"topic\":\"t-1\",\"userID\":10001,\"content\":\"The camera goes offline at night.\"}]"));
        // Notify code 0 means no push, so the page is reached through the tab instead.
        tapEntry(start(0).get(), R.id.tv_feedback_msg);
        CommonMsgWrapperActivity page = next(CommonMsgWrapperActivity.class);
        assertEquals(app.getString(R.string.user_feedback), page.title.getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("The camera goes offline at night.", text(list, 0));
        row(list, 0).performClick();
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(ProblemFeedBackTopicActivity.class.getName(), topic.getComponent().getClassName());
        // Tapping a topic starts ProblemFeedBackTopicActivity with the topic id in the "topic"
        // extra.
        assertEquals("t-1", topic.getStringExtra("topic"));
    }

    @Test
    public void messagesDotLightsForAWaitingInvitationUntilItIsAnswered() {
        // Alex has no unread alarms; Demo's invitation to Home (the last message) waits for Alex's answer.
        TestCloud.signIn("alex@example.com", "alex1234");
        // Opened after the switch of account, so the dot reflects that account's messages.
        ActivityController<MainActivity> controller = start(0);
        MainActivity main = controller.get();
        // The dot is the child tagged "hint" inside the messages tab item.
        View dot = ((ViewGroup) ((ViewGroup) main.nv_bottom_tap.getChildAt(2)).getChildAt(1)).findViewWithTag("hint");
        runUntil(200, () -> dot.getVisibility() == View.VISIBLE);
        tapEntry(main, R.id.tv_share_msg);
        next(CommonMsgWrapperActivity.class);
        // Row 3 is the last of the four messages, the invitation that is waiting for an answer.
        answer(shareMessages(next(NewShareMsgActivity.class), 4), 3, com.fenrofen.base.R.id.btn_custom_dialog_positive, R.string.home_share_msg_accepted);
        // Resuming rechecks the unread state, which clears the dot once the invitation is
        // answered.
        controller.pause().resume();
        runUntil(200, () -> dot.getVisibility() == View.GONE);
    }
}
