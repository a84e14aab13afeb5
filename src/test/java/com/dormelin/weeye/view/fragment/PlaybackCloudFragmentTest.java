/*
 * Tests the cloud playback page of SingleVideoPlayActivity opened the way the message list opens
 * it: play type 2, isFromMessage, and the time of an alarm. camera takes a device as TestCloud
 * lists it and sets its cloud status, open builds the page and keeps its controller for tearDown
 * to destroy, and alarms reads the ids shown in the page's alarm list. Status 0 shows the unopened
 * panel, 4 the expired text, and 3 loads the day's alarms, which the tests page through and tap to
 * seek. The remaining tests check that a range edit abandoned on one screen throws no RxJava error
 * into the next one, and that a failing picture token shows the loader's error toast.
 */
package com.dormelin.weeye.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.play.PlaybackCloudControlMode;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.activity.setting.CloudStatus2Activity;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackCloudFragmentTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);
    /**
     * open replaces it, so a test that opens twice must destroy the first screen itself, as the
     * range test does.
     */
    private ActivityController<SingleVideoPlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The account's device {@code deviceID} as the cloud lists it, its cloud status then set by the test. */
    private static CameraInfo camera(String deviceID, int cloudStatus) {
        CameraInfo camera = TestCloud.device(deviceID);
        // The status is set on this object before open puts it into the intent.
        camera.setCloudStatus(cloudStatus);
        return camera;
    }

    /** The cloud page of {@code camera}, opened as the message list opens it for an alarm of 16 December. */
    private SingleVideoPlayActivity open(CameraInfo camera) {
        // The type is the same 2 that the seek test passes to getPlayVideoMode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleVideoPlayActivity.class)
                .putExtra("cameraInfo", camera).putExtra("type", 2)
                .putExtra("isFromMessage", true).putExtra("time", "2026-12-16 10:10:00");
        controller = Robolectric.buildActivity(SingleVideoPlayActivity.class, intent).setup();
        return controller.get();
    }

    private static List<Long> alarms(SingleVideoPlayActivity activity) {
        List<Long> ids = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.alarm_msg_recyclerview);
        // The adapter is typed with wildcards, so each item is cast to DeviceAlarmMessage.
        for (Object message : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((DeviceAlarmMessage) message).getMsgID());
        }
        return ids;
    }

    @Test
    public void anUnsubscribedCameraShowsTheUnopenedPanelWhoseButtonOpensThePlans() {
        // Cloud status 0 shows the unopened panel and loads no alarms.
        SingleVideoPlayActivity activity = open(camera("2001", 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cloud_status).getVisibility());
        assertEquals(text(R.string.cloud_service_status_unopened), ((TextView) activity.findViewById(R.id.tv_cloud_des)).getText().toString());
        assertEquals(0, alarms(activity).size());

        activity.findViewById(R.id.tv_open_cloud).performClick();
        // The open button starts CloudStatus2Activity for a result, carrying the same camera.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CloudStatus2Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", ((CameraInfo) started.getSerializableExtra("cameraInfo")).getDeviceID());
    }

    @Test
    public void anExpiredCameraShowsTheExpiredText() {
        // Cloud status 4 shows the expired text in the same panel.
        SingleVideoPlayActivity activity = open(camera("2001", 4));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cloud_status).getVisibility());
        assertEquals(text(R.string.cloud_service_status_expired), ((TextView) activity.findViewById(R.id.tv_cloud_des)).getText().toString());
    }

    @Test
    public void aSubscribedCamerasDayListsItsAlarmsFromItsFirstRecordingWithoutSoundsAndSeeksToATappedOne() {
        // Status 3 hides the panel and loads the day's alarms.
        SingleVideoPlayActivity activity = open(camera("2001", 3));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_cloud_status).getVisibility());
        TestCloud.waitUntil(() -> alarms(activity).size() == 7);
        assertEquals(50012L, (long) alarms(activity).get(0));
        // The list starts at 50012 and leaves out 50013, 50008 and 50004, the sound alarms.
        assertFalse(alarms(activity).contains(50013L) || alarms(activity).contains(50008L) || alarms(activity).contains(50004L));

        RecyclerView list = activity.findViewById(R.id.alarm_msg_recyclerview);
        // Scrolling to the end loads one more alarm, making eight, and 50001 still stays out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestCloud.waitUntil(() -> alarms(activity).size() == 8);
        assertFalse(alarms(activity).contains(50001L));

        int position = alarms(activity).indexOf(50005L);
        list.scrollToPosition(position);
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Tapping 50005 seeks the cloud play mode to its time: hour 9, minute 30 of day 16.
        PlaybackCloudControlMode mode = (PlaybackCloudControlMode) activity.getPresenter().getPlayVideoMode(2);
        assertEquals(9, mode.mChangeHour);
        assertEquals(30, mode.mChangeMinute);
        assertEquals(16, mode.mChangeDay);
    }

    /** Picks a range to delete on the timeline: the delete button, then the range in the dialog it asks. */
    private static void editARange(SingleVideoPlayActivity activity) {
        ((ViewGroup) activity.findViewById(R.id.ll_cloud_features)).getChildAt(3).performClick();
        // The delete feature is the fourth child of ll_cloud_features; its dialog's
        // tv_delete_range starts picking a range.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_range).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRangeEditLeftWithItsScreenIsNotCancelledFromTheNextOne() {
        List<Throwable> errors = new ArrayList<>();
        // Sends every RxJava error into the list, so an error from the first screen's streams
        // makes the equality check fail instead of going to the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            editARange(open(camera("2002", 3)));
            // The first screen is torn down while its range edit is still open.
            controller.pause().stop().destroy();
            SingleVideoPlayActivity next = open(camera("2002", 3));
            editARange(next);
            assertEquals(View.VISIBLE, next.findViewById(R.id.rl_bottom).getVisibility());
            // The right title text ends the new screen's range edit, which hides the bottom bar.
            next.rightText.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new ArrayList<Throwable>(), errors);
            assertEquals(View.GONE, next.findViewById(R.id.rl_bottom).getVisibility());
        } finally {
            // Cleared in finally, so later tests get RxJava's default error handling back even
            // when an assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    public void aPictureTokenFailureShowsTheLoadersError() {
        // The fake cloud refuses the picture token for device 2008.
        SingleVideoPlayActivity activity = open(camera("2008", 3));
        assertNotNull(activity);
        // The expected toast is the app's description for request code 1002.
        String error = CommonUtils.getRequestDesc(activity, 1002);
        // The toast comes after the failed request, so the test waits for it.
        TestCloud.waitUntil(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }
}
