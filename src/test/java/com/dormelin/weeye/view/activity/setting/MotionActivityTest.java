/*
 * Exercises MotionActivity's motion settings against the test cloud. The first three tests make
 * the living room camera current, then switch detection off, pick a sensitivity, and try a night
 * human-detection switch that the camera refuses. Each of these waits for the asynchronous reply
 * before checking the screen and then the device or the cached parameters. The last test instead
 * sets a CameraInfo by hand for a camera the cloud cannot reach and opens the screen with a
 * "SystemMessage" type. There the parameter read at start fails, and the page has to stay hidden.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.utils.GsonUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotionActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    @Test
    public void switchingMotionDetectionOffHidesItsRowsAndReachesTheDevice() {
        SettingsCamera.select("2001");
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class).setup().get();
        View sensitivity = activity.findViewById(R.id.layout_sensitivity);
        assertEquals(View.VISIBLE, sensitivity.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_alarm_plan).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_camera_mode2).getVisibility());

        // The reply arrives asynchronously, so the test polls until the sensitivity row hides
        // before it checks the other row and the device.
        activity.findViewById(R.id.switch_motion).performClick();
        TestCloud.waitUntil(() -> sensitivity.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_alarm_plan).getVisibility());
        assertEquals(0, TestCloud.deviceParams().getMotionDetEnable());
    }

    @Test
    public void aSensitivityPickIsAppliedAndMarked() {
        SettingsCamera.select("2001");
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list offers three sensitivity rows.
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestCloud.waitForToast(R.string.toast_set_success);
        // The row at position 2 is stored on the device as sensitivity 3.
        assertEquals(3, TestCloud.deviceParams().getMotionSensitivity());
        list.getAdapter().notifyDataSetChanged();
        // After notifyDataSetChanged the holder can be null until layout runs again, so the test
        // polls for it before reading it.
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_select).getVisibility());
        // Unselected rows hide their icon with INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void aChangeTheDeviceRefusesPutsTheSwitchBack() {
        // The living room camera has no night-time human detection: it refuses the setting.
        SettingsCamera.select("2001");
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class).setup().get();
        SwitchButton night = activity.findViewById(R.id.switch_human_night);

        night.performClick();
        // The switch flips at once on click, before any reply; only the failure toast makes it
        // flip back.
        assertTrue(night.isChecked());
        TestCloud.waitForToast(R.string.toast_setting_fail);
        assertFalse(night.isChecked());
        // The cached parameters still hold motion detection 1, so the refused request left the
        // cache as it was.
        assertEquals(1, FenrofenUser.getInstance().getCachedDeviceParams().getMotionDetEnable());
    }

    @Test
    public void fromASystemMessageTheParametersAreReadFirstAndAFailureLeavesThePageHidden() {
        TestCloud.signIn();
        // A camera the cloud cannot reach any more.
        FenrofenUser.getInstance().setCameraInfo(GsonUtil.fromJson("{\"deviceID\":\"2999\",\"snNum\":\"SNGONE\"}", CameraInfo.class));
        // With the "SystemMessage" type the activity reads the parameters itself before showing
        // anything; here that read fails, a toast_fail appears and layoutParent stays GONE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionActivity.class).putExtra("type", "SystemMessage");
        MotionActivity activity = Robolectric.buildActivity(MotionActivity.class, intent).setup().get();

        TestCloud.waitForToast(R.string.toast_fail);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutParent).getVisibility());
    }
}
