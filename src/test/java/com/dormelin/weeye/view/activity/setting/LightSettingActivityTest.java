/*
 * Checks LightSettingActivity's brightness slider for two cameras. The garden camera shows the
 * layoutFlight3T block, and a brightness it accepts is read back from the device. The living room
 * camera shows layoutFlight and refuses the change. After that refusal, both the slider and its
 * label must return to the device's own value.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LightSettingActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    /** Drags the slider to {@code progress} and lets go. */
    private static void slide(SeekBar seekBar, int progress) {
        // setProgress calls no start or stop tracking callbacks, so the release is simulated by
        // invoking the listener's onStopTrackingTouch by hand.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    @Test
    public void aBrightnessChangeIsApplied() {
        // The garden camera is a floodlight of the flt 2 kind.
        SettingsCamera.select("2003");
        LightSettingActivity activity = Robolectric.buildActivity(LightSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layoutFlight3T.getVisibility());
        assertEquals(View.GONE, activity.layoutFlight.getVisibility());
        // The starting 50 comes from the device's parameters, so the later 80 is a real change.
        assertEquals(50, activity.seekBarBrightness.getProgress());

        slide(activity.seekBarBrightness, 80);
        TestCloud.waitForToast(R.string.toast_set_success);
        assertEquals(80, TestCloud.deviceParams().getLightBrightness());
    }

    @Test
    public void aRefusedBrightnessGoesBackToTheDevicesOne() {
        // The living room camera has no floodlight.
        SettingsCamera.select("2001");
        LightSettingActivity activity = Robolectric.buildActivity(LightSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layoutFlight.getVisibility());

        slide(activity.seekBarBrightness, 70);
        TestCloud.waitForToast(R.string.toast_setting_fail);
        // After the refusal the slider goes back to 0, the living room camera's value, and the
        // label is formatted with that same 0.
        assertEquals(0, activity.seekBarBrightness.getProgress());
        assertEquals(activity.getString(R.string.device_setting_light_brightness_value, 0), activity.tvBrightness.getText().toString());
    }
}
