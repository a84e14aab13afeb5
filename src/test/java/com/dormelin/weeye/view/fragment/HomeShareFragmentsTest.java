/*
 * Robolectric tests of NewShareMsgActivity's two tabs: the share tab lists families from a cache
 * seeded in Preference, and the messages tab lists the user's family share messages from the
 * cloud. Tests act through row views and the activity's rightText button, then check both the
 * screen and what the SDK reads back through messages(), which waits for the asynchronous
 * callback.
 */
package com.dormelin.weeye.view.fragment;

import static com.dormelin.weeye.TestCloud.row;
import static com.dormelin.weeye.TestCloud.runUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.message.NewShareMsgActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Family sharing in NewShareMsgActivity: the families to share and the family share messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeShareFragmentsTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);
    private NewShareMsgActivity activity;

    @Test
    public void sharePageListsOnlyOwnedFamiliesWithTheirRoomsAndDevices() {
        // The share page reads families from this cache, so it is filled from the cloud before the
        // activity is built.
        Preference.getPreference().setCacheFamilyList(TestCloud.families());
        activity = Robolectric.buildActivity(NewShareMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fl_share_content).findViewById(R.id.recyclerView);
        runUntil(() -> list.getChildCount() > 0);
        // Home, Cottage and the unnamed family are the user's; Parents' home is not. The last row is the footer.
        assertEquals(4, list.getAdapter().getItemCount());
        // Home's row counts its two rooms and six devices, the same as the home tab shows.
        assertEquals("2 rooms | 6 devices", ((TextView) row(list, 0).findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.v_create_home).getVisibility());
    }

    @Test
    public void deleteRemovesOnlySelectedMessagesThatMayBeDeleted() {
        RecyclerView list = openMessages();
        // The first press of rightText turns on selection, and the second deletes what is
        // selected.
        activity.rightText.performClick();
        // The waiting invitation cannot be selected; the notice can.
        row(list, 0).performClick();
        row(list, 1).performClick();
        runUntil(() -> row(list, 1).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_select).getVisibility());
        activity.rightText.performClick();
        // Four messages less the selected notice leave three, both on screen and as the SDK reads
        // them back, with hm1 still first.
        runUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, messages().size());
        assertEquals("hm1", messages().get(0).msgID);
    }

    @Test
    public void sentAndReceivedInvitationsReadDifferentlyAndOnlyTheOneInvitedAccepts() {
        RecyclerView list = openMessages();
        assertEquals("Alex invites you to join the family Beach house.", text(row(list, 0), R.id.tv_msg));
        assertEquals("You invited Alex to join the family Home.", text(row(list, 3), R.id.tv_msg));

        // Accepting an invitation the user sent fails with request error 1002, and that message's
        // dealFlag becomes 2.
        accept(row(list, 3));
        runUntil(() -> activity.getString(R.string.toast_request_failed, 1002).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, messages().get(3).dealFlag);
        // Accepting the received invitation succeeds and the row's state text reads accepted.
        accept(row(list, 0));
        runUntil(() -> activity.getString(R.string.home_share_msg_accepted).equals(text(row(list, 0), R.id.tv_state)));
    }

    @Test
    public void leavingBeforeTheMessagesArriveIsQuiet() {
        ActivityController<NewShareMsgActivity> controller = Robolectric.buildActivity(NewShareMsgActivity.class).setup();
        // The messages fragment is the second in the fragment manager and is read here without
        // selecting its tab.
        View messages = controller.get().getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter().getItemCount() == 4);
        // A pull starts a reload and the activity is destroyed before it answers; the two-second
        // wait lets the answer arrive, and the test passes if nothing throws.
        TestCloud.pullDown(messages.findViewById(R.id.swipeRefreshLayout));
        controller.pause().stop().destroy();
        long end = System.currentTimeMillis() + 2000;
        runUntil(() -> System.currentTimeMillis() > end);
    }

    private static void accept(View row) {
        // Clicks the row, then the positive button of the dialog it opens.
        row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive).performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RecyclerView openMessages() {
        // Builds the activity, selects the messages tab and waits until four messages are listed
        // and rightText is showing.
        activity = Robolectric.buildActivity(NewShareMsgActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_share);
        tabs.getTabAt(1).select();
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recyclerView);
        runUntil(() -> list.getAdapter().getItemCount() == 4 && activity.rightText.getVisibility() == View.VISIBLE);
        return list;
    }

    private static List<FamilyShareMsg> messages() {
        List<List<FamilyShareMsg>> answer = new ArrayList<>();
        // Asks the SDK for the messages and waits until the callback answers; a failure stores
        // null, which is then returned.
        FenrofenUser.getInstance().getFamilyShareMessages(new IBaseModelCallback<List<FamilyShareMsg>>() {
            @Override
            public void onSuccess(List<FamilyShareMsg> data) {
                answer.add(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                answer.add(null);
            }
        });
        runUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }
}
