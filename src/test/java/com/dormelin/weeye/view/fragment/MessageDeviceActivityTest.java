/*
 * Robolectric tests that drive the per-device alarm message screen against the fake cloud that
 * TestCloud.Running serves, whose JSON state a test can edit before it opens the screen. Each test
 * opens the screen through open, which wraps a DeviceMessageStatus in the intent and blocks until
 * the adapter holds a first page and the swipe refresh has stopped. The other helpers reach the
 * RecyclerView inside the pull-to-refresh view, scroll a row into existence before touching it,
 * and tap views and dialog buttons, then drain the main looper. The tests cover row labels,
 * colours and icons, filtering by kind and day, paging, marking read, deleting, the empty state,
 * the battery-camera tip, the AI feedback screen and the picture pager.
 */
package com.dormelin.weeye.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.message.ImageFeedbackActivity;
import com.dormelin.weeye.view.activity.message.ImagePagerActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.adapter.MessageDeviceAdapterNew;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageDeviceActivityTest {
    /**
     * Gives each test the fake cloud server; any edit to cloud.server.state() has to happen before
     * open, because the first page is fetched while the activity sets up.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    /**
     * Resolves the text through the application's resources, so the assertions follow the active
     * locale instead of hard-coded strings.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Opens the messages of the account's device {@code deviceID}; waits for its first page (at least {@code rows}). */
    private static MessageDeviceActivity open(long deviceID, int rows) {
        // Channel 0 is the plain-device case of the three-argument form.
        return open(deviceID, 0, rows);
    }

    /** Opens the messages of NVR channel {@code channel} (0: a plain device) of device {@code deviceID}; waits for its first page. */
    private static MessageDeviceActivity open(long deviceID, int channel, int rows) {
        // The title shows the name set here, which the first test reads back as "Device 2001".
        DeviceMessageStatus status = new DeviceMessageStatus();
        status.setDeviceID(deviceID);
        status.setChannel(channel);
        status.setDeviceName("Device " + deviceID);
        // The activity reads the status from the "msgInfo" extra, and it does so during setup,
        // which runs create, start and resume; the extra therefore has to be in the intent before
        // the build.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDeviceActivity.class).putExtra("msgInfo", status);
        MessageDeviceActivity activity = Robolectric.buildActivity(MessageDeviceActivity.class, intent).setup().get();
        // Waiting for the count alone could return while a refresh is still replacing the data, so
        // the refresh indicator must also have stopped; with rows 0, as for the empty device 2007,
        // only those two conditions and a set adapter are awaited.
        TestCloud.waitUntil(() -> adapter(activity) != null && adapter(activity).getData().size() >= rows
                && !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // getRefreshableView unwraps the RecyclerView held by the pull-to-refresh container.
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_to_refresh_view)).getRefreshableView();
    }

    private static MessageDeviceAdapterNew adapter(Activity activity) {
        // Returns null until the fragment sets its adapter, which is why the wait in open checks
        // for null first.
        return (MessageDeviceAdapterNew) list(activity).getAdapter();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // A RecyclerView only creates holders for laid-out positions, so it scrolls there first;
        // findViewHolderForAdapterPosition returns null until layout has reached that row.
        list.scrollToPosition(position);
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    /**
     * The ids come in adapter order, so indexOf gives a row position that row and rowText can
     * take.
     */
    private static List<Long> ids(Activity activity) {
        List<Long> ids = new ArrayList<>();
        for (DeviceAlarmMessage message : adapter(activity).getData()) {
            ids.add(message.getMsgID());
        }
        return ids;
    }

    /** Taps the view {@code id}, then lets the main thread run (the bound taps take one per frame). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialogButton(int id) {
        // Acts on the most recently shown dialog only, so call it right after the tap that opens
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDaysMessagesShowNewestFirstWithTheirKindsUnreadColourAndSignedPictures() {
        // Device 2001 fills a ten-row first page; the paging test shows two older messages beyond
        // it, twelve in all.
        MessageDeviceActivity activity = open(2001, 10);
        assertEquals("Device 2001", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(10, adapter(activity).getData().size());
        // Row 0 is a sound alarm, whose label is the kind name followed by the measured level.
        assertEquals(text(R.string.device_setting_sound_detection) + " 58db", rowText(activity, 0, R.id.text_type_v));
        assertEquals("19:55:00", rowText(activity, 0, R.id.txt_time_v));
        // An unread row colours its time with text_message_unread; row 1, already read, uses
        // light_gray.
        assertEquals(ContextCompat.getColor(activity, R.color.text_message_unread),
                ((TextView) row(activity, 0).findViewById(R.id.txt_time_v)).getCurrentTextColor());
        assertEquals(text(R.string.device_setting_motion_detection), rowText(activity, 1, R.id.text_type_v));
        assertEquals(ContextCompat.getColor(activity, R.color.light_gray),
                ((TextView) row(activity, 1).findViewById(R.id.txt_time_v)).getCurrentTextColor());
        // Row 7 is a face alarm, labelled with the recognised name from the alarm data rather than
        // with a kind.
        assertEquals("Anna", rowText(activity, 7, R.id.text_type_v));

        String picture = adapter(activity).getData().get(0).getImageUrl1();
        // The picture URL points at the fake server's alarm image path and carries a Signature
        // query parameter; the message of the assertion is the URL itself, shown if it fails.
        assertTrue(picture, picture.startsWith(cloud.server.url() + "/alarm-img/alarm/2001/50013.jpg?") && picture.contains("Signature="));
        // FileUtil maps the signed URL to a file-scheme URI, the form the image views are given.
        assertEquals("file", FileUtil.getFileUri(activity, picture).getScheme());
    }

    @Test
    public void aDoorbellsCallsTellWhoAnsweredAndTheirPicturesComeSignedFromS3() {
        // Device 2002 is a doorbell with two call messages on its first page.
        MessageDeviceActivity activity = open(2002, 2);
        assertEquals(text(R.string.device_visit), rowText(activity, 0, R.id.text_type_v));
        // An answered call prefixes answered_call with the account that answered; the missed call
        // in row 1 has no name.
        assertEquals("Demo " + text(R.string.answered_call), rowText(activity, 0, R.id.tv_type_extra));
        assertEquals(text(R.string.missed_call), rowText(activity, 1, R.id.tv_type_extra));
        String picture = adapter(activity).getData().get(1).getImageUrl1();
        // This device's pictures are signed with an X-Amz-Signature parameter instead of the plain
        // Signature of device 2001.
        assertTrue(picture, picture.startsWith(cloud.server.url() + "/alarm-img/alarm/2002/50002.jpg?") && picture.contains("X-Amz-Signature="));
        assertEquals("file", FileUtil.getFileUri(activity, picture).getScheme());
    }

    @Test
    public void anotherKindOrDayReloadsTheList() {
        MessageDeviceActivity activity = open(2001, 10);
        click(activity, R.id.tv_msg_type);
        // The kind dialog's content holds one TextView per kind, and the loop taps the one reading
        // alarm_move.
        ViewGroup kinds = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < kinds.getChildCount(); i++) {
            if (((TextView) kinds.getChildAt(i)).getText().toString().equals(text(R.string.alarm_move))) {
                kinds.getChildAt(i).performClick();
            }
        }
        // The motion filter leaves seven messages, each with image alert type 1 or 2.
        TestCloud.waitUntil(() -> adapter(activity).getData().size() == 7);
        assertEquals(text(R.string.alarm_move), ((TextView) activity.findViewById(R.id.tv_msg_type)).getText().toString());
        for (DeviceAlarmMessage message : adapter(activity).getData()) {
            assertTrue(message.getImageAlertType() == 1 || message.getImageAlertType() == 2);
        }

        RecyclerView days = activity.findViewById(R.id.rv_day);
        // Position 14 of the day strip is a day holding only message 50014; scrolling first makes
        // its holder exist so it can be tapped.
        days.scrollToPosition(14);
        TestCloud.waitUntil(() -> days.findViewHolderForAdapterPosition(14) != null);
        days.findViewHolderForAdapterPosition(14).itemView.performClick();
        TestCloud.waitUntil(() -> adapter(activity).getData().size() == 1);
        assertEquals(50014L, adapter(activity).getData().get(0).getMsgID());
    }

    @Test
    public void theLoadMoreRowAppendsTheNextPage() {
        MessageDeviceActivity activity = open(2001, 10);
        RecyclerView list = list(activity);
        // The last adapter item is the load-more row past the data, and binding it fetches the
        // next page: 10 + 2 = 12 rows, with the oldest, 50001, last at index 11.
        list.scrollToPosition(adapter(activity).getItemCount() - 1);
        TestCloud.waitUntil(() -> adapter(activity).getData().size() == 12);
        assertEquals(50001L, (long) ids(activity).get(11));
    }

    @Test
    public void markingSelectedRowsReadReachesTheCloud() {
        MessageDeviceActivity activity = open(2001, 10);
        // Edit mode shows the bottom bar, and a tapped row is then selected instead of opened.
        click(activity, R.id.edit);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_view).getVisibility());
        row(activity, 0).performClick();
        // The count text is the selected label with the number appended, here 1.
        assertEquals(text(R.string.msg_alarm_detail_selected) + 1, ((TextView) activity.findViewById(R.id.selected_count)).getText().toString());
        // Marking read flags the row "Y" locally and leaves edit mode at once, which hides the
        // bottom bar.
        click(activity, R.id.pps_message_mark_btn);
        assertEquals("Y", adapter(activity).getData().get(0).getIsRead());
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_view).getVisibility());

        List<List<String>> unreadDays = new ArrayList<>();
        // Queries the cloud directly through the SDK for the days of device 2001, channel 0, that
        // still hold unread alarms; an empty answer proves the mark reached the server. The
        // callback runs later, so the list is filled asynchronously and waited on.
        FenrofenUser.getInstance().getAlertMsgHas(2001, 0, new IBaseModelCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                unreadDays.add(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
        TestCloud.waitUntil(() -> !unreadDays.isEmpty());
        assertTrue(unreadDays.get(0).isEmpty());
    }

    @Test
    public void deletingAsksForASelectionThenRemovesTheConfirmedRowsForGood() {
        MessageDeviceActivity activity = open(2001, 10);
        click(activity, R.id.edit);
        // Deleting with nothing selected only shows toast_unselect.
        click(activity, R.id.btn_delete);
        assertEquals(text(R.string.toast_unselect), ShadowToast.getTextOfLatestToast());

        row(activity, 0).performClick();
        row(activity, 1).performClick();
        click(activity, R.id.btn_delete);
        clickDialogButton(R.id.btn_custom_dialog_positive);
        assertEquals(text(R.string.toast_delete_success), ShadowToast.getTextOfLatestToast());
        // Two of the ten rows are removed locally: 10 - 2 = 8.
        assertEquals(8, adapter(activity).getData().size());
        assertTrue(!ids(activity).contains(50013L) && !ids(activity).contains(50012L));

        // A refresh refetches from the cloud: of the twelve messages, ten remain, so the page
        // fills to ten and now reaches 50001, while the two deleted ids stay away.
        activity.getSupportFragmentManager().getFragments().forEach(f -> ((MessageDeviceFragment) f).onRefresh());
        TestCloud.waitUntil(() -> adapter(activity).getData().size() == 10 && ids(activity).contains(50001L));
        assertTrue(!ids(activity).contains(50013L) && !ids(activity).contains(50012L));
    }

    @Test
    public void deletingAllOfAnNvrChannelsDayKeepsThemGoneOnTheReload() {
        // Adds copies of alarms 0 and 2 as messages 50101 and 50102 on channel 2 of device 2005;
        // deepCopy keeps the originals unchanged in the array.
        JsonArray alarms = cloud.server.state().getAsJsonArray("alarmMessages");
        for (int i = 0; i < 2; i++) {
            JsonObject alarm = alarms.get(i * 2).getAsJsonObject().deepCopy();
            alarm.addProperty("msgID", 50101 + i);
            alarm.addProperty("deviceID", "2005");
            alarm.addProperty("channel", 2);
            alarms.add(alarm);
        }
        // Waits for both added messages of that channel.
        MessageDeviceActivity activity = open(2005, 2, 2);
        click(activity, R.id.edit);
        click(activity, R.id.select_all);
        click(activity, R.id.btn_delete);
        clickDialogButton(R.id.btn_custom_dialog_positive);
        // The list reloads from the cloud at once; the deleted messages stay deleted.
        TestCloud.waitUntil(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
        // Once the reload after the delete ends, the channel's day has no messages left.
        assertEquals(0, adapter(activity).getData().size());
    }

    @Test
    public void aDeviceWithoutMessagesShowsTheEmptyText() {
        // Device 2007 has no messages, so open waits for nothing but the adapter and the end of
        // the refresh.
        MessageDeviceActivity activity = open(2007, 0);
        // The empty-state text is awaited because it can appear after open has returned.
        TestCloud.waitUntil(() -> activity.findViewById(R.id.tv_list_state) != null);
        assertEquals(text(R.string.toast_null_alert), ((TextView) activity.findViewById(R.id.tv_list_state)).getText().toString());
        // Edit is hidden when there is nothing to select.
        assertEquals(View.GONE, activity.findViewById(R.id.edit).getVisibility());
    }

    @Test
    public void theTipOnAFrequentAlarmBatteryCameraSpacesItsAlarmsOut() {
        // Opening device 2003 raises the tip dialog after the load, hence the wait for a showing
        // dialog.
        open(2003, 0);
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(text(R.string.alert_message_oneclick_optimization),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_title)).getText().toString());
        // Kept so the wait can tell when a new dialog replaces it after the positive button.
        Dialog tip = ShadowDialog.getLatestDialog();
        clickDialogButton(R.id.btn_custom_dialog_positive);
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != tip);
        assertEquals(text(R.string.alert_message_oneclick_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_title)).getText().toString());

        // The positive answer writes the device's settings to the cloud: both alarm frequency and
        // SD record duration become 30.
        DeviceParams params = TestCloud.deviceParams();
        assertEquals(30, params.getAlarmFrequency());
        assertEquals(30, params.getSdRecordDuration());
    }

    @Test
    public void anAiRecognizedPictureOpensTheFeedbackWhichReachesTheCloud() {
        MessageDeviceActivity activity = open(2001, 10);
        // The position is looked up because it depends on the ordering of the data.
        int position = ids(activity).indexOf(50005L);
        // The ivAiPerson badge marks a recognised picture; tapping that row starts
        // ImageFeedbackActivity for a result instead of the pager.
        assertEquals(View.VISIBLE, row(activity, position).findViewById(R.id.ivAiPerson).getVisibility());
        row(activity, position).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageFeedbackActivity.class.getName(), started.getComponent().getClassName());

        // Built from the captured intent, so the feedback screen receives the message the list
        // sent.
        ImageFeedbackActivity feedback = Robolectric.buildActivity(ImageFeedbackActivity.class, started).setup().get();
        RecyclerView choices = feedback.findViewById(R.id.recyclerView);
        TestCloud.waitUntil(() -> choices.findViewHolderForAdapterPosition(0) != null);
        assertEquals(text(R.string.feedback_person_mistaken),
                ((TextView) choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        feedback.findViewById(R.id.cbPolicy).performClick();
        feedback.findViewById(R.id.btnAdd).performClick();
        // Ticking the policy box without picking a reason only shows ai_feedback_tip.
        assertEquals(text(R.string.ai_feedback_tip), ShadowToast.getTextOfLatestToast());

        // With the first reason picked, the submit reaches the cloud; the screen shows the success
        // toast and finishes with RESULT_OK.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        feedback.findViewById(R.id.btnAdd).performClick();
        TestCloud.waitUntil(feedback::isFinishing);
        assertEquals(text(R.string.feeback_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
    }

    @Test
    public void theFeedbackFindsTheMessageTheListSendsItAndWithoutOneCloses() {
        MessageDeviceActivity activity = open(2001, 10);
        int position = ids(activity).indexOf(50005L);
        // Starts the feedback the same way the list does, from the fragment, with the position and
        // the page's data.
        ImageFeedbackActivity.startImageFeedback(activity.getSupportFragmentManager().getFragments().get(0), position, adapter(activity).getData());
        ImageFeedbackActivity feedback = Robolectric.buildActivity(ImageFeedbackActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        assertFalse(feedback.isFinishing());
        RecyclerView choices = feedback.findViewById(R.id.recyclerView);
        TestCloud.waitUntil(() -> choices.findViewHolderForAdapterPosition(0) != null);
        assertEquals(text(R.string.feedback_person_mistaken),
                ((TextView) choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());

        // Started without any message in its intent, the feedback screen finishes during setup.
        assertTrue(Robolectric.buildActivity(ImageFeedbackActivity.class).setup().get().isFinishing());
    }

    private static int icon(View row) {
        // getCreatedFromResId reports the drawable resource the ImageView was given, so icons
        // compare by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_message_type)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowShowsItsKindsIconAndANamelessFaceLeavesNoEarlierLabel() {
        // Copies alarm 5, a face alarm, as unread message 50016 without faceName; its time puts it
        // on the day at strip position 14.
        JsonObject face = cloud.server.state().getAsJsonArray("alarmMessages").get(5).getAsJsonObject().deepCopy();
        face.addProperty("msgID", 50016);
        face.addProperty("time", "2026-12-15 21:00:00");
        face.addProperty("isRead", 0);
        face.remove("faceName");
        cloud.server.state().getAsJsonArray("alarmMessages").add(face);
        MessageDeviceActivity activity = open(2001, 10);
        // Row 0 carries the noise icon and row 1 the move icon, chosen by each row's kind.
        assertEquals(R.drawable.ic_alarm_noise_1, icon(row(activity, 0)));
        assertEquals(R.drawable.ic_alarm_move_0, icon(row(activity, 1)));

        RecyclerView days = activity.findViewById(R.id.rv_day);
        days.scrollToPosition(14);
        TestCloud.waitUntil(() -> days.findViewHolderForAdapterPosition(14) != null);
        days.findViewHolderForAdapterPosition(14).itemView.performClick();
        TestCloud.waitUntil(() -> ids(activity).contains(50016L));
        int position = ids(activity).indexOf(50016L);
        // The nameless face gets an empty label; a holder earlier bound to a named face must not
        // keep that name.
        assertEquals("", rowText(activity, position, R.id.text_type_v));
        assertEquals(R.drawable.ic_alarm_face_1, icon(row(activity, position)));
    }

    @Test
    public void readRowsDeletedRightAfterAnotherDeviceIsPickedGo() {
        MessageDeviceActivity activity = open(2001, 10);
        // The activity hosts a single fragment, the MessageDeviceFragment.
        MessageDeviceFragment fragment = (MessageDeviceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        DeviceMessageStatus other = new DeviceMessageStatus();
        other.setDeviceID(2002);
        other.setDeviceName("Device 2002");
        // Switches the fragment to device 2002 without waiting for its load, so the adapter still
        // holds the rows of 2001 when the delete below runs.
        fragment.updateNewDeviceMsg(other);
        // Flags row 0, message 50013, before asking the presenter to delete it as read.
        adapter(activity).getData().get(0).setDelMsgFlag(2);
        fragment.presenter.deleteAlertMsgIsRead(java.util.Collections.singletonList(50013L));
        // No wait is needed: the row is gone as soon as the call returns.
        assertFalse(ids(activity).contains(50013L));
    }

    /** Whether the page that {@code pager} shows asks for the picture of {@code message}, as the list loads it. */
    private static boolean shows(ViewPager pager, DeviceAlarmMessage message) {
        // A ViewPager keeps neighbouring pages as children too; the page in view is the one whose
        // left edge equals the current scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                PipelineDraweeController shown = (PipelineDraweeController) ((SimpleDraweeView) pager.getChildAt(i)).getController();
                // Builds a request from the same file URI the list uses and asks the shown
                // controller whether it requests that image.
                return shown.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri(FileUtil.getFileUri(pager.getContext(), message.getImageUrl1())).build());
            }
        }
        return false;
    }

    @Test
    public void aTappedPictureOpensAmongTheOthersAndASwipeShowsTheNext() {
        MessageDeviceActivity activity = open(2001, 10);
        // Row 1 is a plain motion alarm, so the tap starts the picture pager with startActivity
        // rather than for a result.
        row(activity, 1).performClick();
        ImagePagerActivity pictures = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        assertTrue(shows(pager, adapter(activity).getData().get(1)));

        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 8; step++) {
            // Nine events 20 ms apart: down at step 0, up at step 8, moves in between.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The x coordinate falls from 0.9 to 0.1 of the width, a leftward drag of 80% that
            // pages forward.
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, action, pager.getWidth() * (0.9f - step * 0.1f), 100, 0));
        }
        // The page settles on the frame drawn once its scroll has run (Robolectric draws none).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Applies the scroll the settle has reached, since no frame is drawn to call
        // computeScroll.
        pager.computeScroll();
        assertTrue(shows(pager, adapter(activity).getData().get(2)));
    }
}
