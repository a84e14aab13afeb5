/*
 * Checks, on the garden camera, the work mode in CameraModeActivity and the custom values in
 * CameraCustomActivity. The work mode screen is opened with a "workmode" extra. Refusals are
 * produced by stopping the rule's server, and the shown mode or switch must then stay as it was.
 * Accepted changes are confirmed by reading the device parameters back from the test cloud.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.sdk.bean.DeviceParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The work mode and the custom mode's values. */
@RunWith(RobolectricTestRunner.class)
public class WorkModeTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    private static CameraModeActivity openWorkMode(int workMode) {
        // The extra sets the mode the screen starts on; every test here starts on 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraModeActivity.class).putExtra("workmode", workMode);
        return Robolectric.buildActivity(CameraModeActivity.class, intent).setup().get();
    }

    @Test
    public void choosingAWorkModeReachesTheDevice() throws InterruptedException {
        SettingsCamera.select("2003");
        CameraModeActivity activity = openWorkMode(0);
        // A real sleep is needed so that the click below is not ignored as a double click.
        Thread.sleep(510);

        activity.findViewById(R.id.rl_mode_performance).performClick();
        // getMode changes only after the reply, so the test polls for it before reading the
        // device.
        TestCloud.waitUntil(() -> activity.getMode() == 1);
        assertEquals(1, TestCloud.deviceParams().getWorkMode());
    }

    @Test
    public void aRefusedWorkModeLeavesTheSelection() throws InterruptedException {
        SettingsCamera.select("2003");
        CameraModeActivity activity = openWorkMode(0);
        // With the server stopped, the mode request fails.
        cloud.server.stop();
        Thread.sleep(510); // NoDoubleClickUtil measures real time
        activity.findViewById(R.id.rl_mode_performance).performClick();
        // The dialog has to be both shown and dismissed, which marks the request as finished
        // before the mode is checked.
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, activity.getMode());
    }

    @Test
    public void aHumanDetectionChangeTheDeviceRefusesPutsTheSwitchBack() {
        SettingsCamera.select("2003");
        CameraCustomActivity activity = Robolectric.buildActivity(CameraCustomActivity.class).setup().get();
        SwitchButton day = activity.findViewById(R.id.switch_human_day);
        // The current state is recorded rather than assumed, since it comes from the device.
        boolean shown = day.isChecked();
        cloud.server.stop();

        day.performClick();
        TestCloud.waitForToast(R.string.toast_setting_fail);
        assertEquals(shown, day.isChecked());
    }

    @Test
    public void savingCustomValuesReachesTheDevice() {
        // The garden camera: battery, firmware 57, no esd bits (the last three lengths), afq 0x3, pdt 0x9.
        SettingsCamera.select("2003");
        CameraCustomActivity activity = Robolectric.buildActivity(CameraCustomActivity.class).setup().get();
        // This camera shows only the day human-detection row, with no night row and no general
        // switch.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_human_day).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_human_night).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.switch_human_detection).getVisibility());
        RecyclerView lengths = activity.findViewById(R.id.recyclerView);
        RecyclerView frequencies = activity.findViewById(R.id.recycler_view_alarm_frequency);
        assertEquals(3, lengths.getAdapter().getItemCount());
        assertEquals(2, frequencies.getAdapter().getItemCount());

        lengths.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Each click sends its own request and shows its own toast; waiting for the count to reach
        // 1 and then 2 keeps the two requests in order, and only the latest toast text is checked.
        TestCloud.waitUntil(() -> ShadowToast.shownToastCount() == 1);
        frequencies.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestCloud.waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_set_success), ShadowToast.getTextOfLatestToast());
        DeviceParams device = TestCloud.deviceParams();
        // The length row at position 1 is stored as duration 60 with type 0, and the frequency row
        // at position 1 is stored as 30.
        assertEquals(60, device.getSdRecordDuration());
        assertEquals(0, device.getSdRecordType());
        assertEquals(30, device.getAlarmFrequency());
    }
}
