/*
 * Drives the day/night screen with Robolectric against the test cloud that the rule provides. Each
 * test makes a camera current through SettingsCamera, opens ImageSettingActivity, clicks one of
 * its rows, and builds DayNightActivity from the intent that click started. One test checks that a
 * pick the living room camera accepts moves the selection marker and is stored on the device. The
 * other checks that a pick the garden camera refuses leaves the marker where it was.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.fenrofen.sdk.bean.DeviceParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayNightActivityTest {
    /**
     * The test cloud wraps each test; SettingsCamera.select and TestCloud.deviceParams below talk
     * to it, so they only work while it runs.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    /** Opens the image settings' row {@code rowId} and the screen it starts. */
    private static DayNightActivity openFromImageSettings(int rowId) {
        ImageSettingActivity image = Robolectric.buildActivity(ImageSettingActivity.class).setup().get();
        image.findViewById(rowId).performClick();
        // The started intent is reused as it is, so DayNightActivity gets exactly the extras the
        // row click set rather than a hand-built set.
        Intent next = shadowOf(image).getNextStartedActivity();
        return Robolectric.buildActivity(DayNightActivity.class, next).setup().get();
    }

    private static boolean marked(RecyclerView list, int position) {
        // notifyDataSetChanged only schedules a rebind; idling the main looper runs it, so the
        // holder read next shows the current selection and not the one bound earlier.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Returns whether the row's selection icon is shown; a position without a bound holder
        // would throw here instead of returning false.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aModeTheDeviceAcceptsMovesTheSelection() {
        SettingsCamera.select("2001");
        DayNightActivity activity = openFromImageSettings(R.id.layout_full_color_mode);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 1 is read back below as fullColorMode 1 with dayNightMode 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestCloud.waitForToast(R.string.toast_set_success);
        assertEquals(true, marked(list, 1));
        assertEquals(false, marked(list, 0));
        DeviceParams device = TestCloud.deviceParams();
        assertEquals(1, device.getFullColorMode());
        assertEquals(0, device.getDayNightMode());
    }

    @Test
    public void aModeTheDeviceRefusesLeavesTheSelection() {
        // The garden camera has no day/night mode.
        SettingsCamera.select("2003");
        DayNightActivity activity = openFromImageSettings(R.id.layout_day_night_mode);
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // The garden camera refuses this pick: the failure toast appears and the marker must stay
        // on position 0.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestCloud.waitForToast(R.string.toast_setting_fail);
        assertEquals(true, marked(list, 0));
        assertEquals(false, marked(list, 2));
    }
}
